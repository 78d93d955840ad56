/*
 * Upgrades a userdata folder, given as the second argument, from a template folder given as the
 * first, with backslashes turned into slashes in both. When userdata already exists, it first
 * copies bin, certgen, extlib, extrajs, scripts, config/db, config/reports and the top-level
 * config files into a timestamped sibling backup folder, logging each copy there. Only after that
 * does it delete browser, config/db and config/reports. It then copies template content into
 * userdata, keeping most existing user files and refreshing a few named ones. Any exception is
 * printed and ends the run at the step that threw it.
 */
package net.sf.torlevia.installer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.sf.torlevia.util.FileUtils;
import net.sf.torlevia.util.Utils;

public class PostInstall {

    public static void main(String[] args) {
        String userdataTemplatePath = args[0].replace("\\", "/");
        String userdataPath = args[1].replace("\\", "/");
        // The quoted '_' is a literal, so the suffix reads day-month-year, an underscore, then
        // hour-minute-second, with no colons in the folder name.
        SimpleDateFormat date = new SimpleDateFormat("dd-MM-yyyy'_'HH-mm-ss");

        // The backup is a sibling of userdata: for /x/userdata it becomes /x/userdata_ followed by
        // the formatted time, and the install log sits inside it.
        String userdataBackup = userdataPath + "_" + date.format(new Date());
        String installTextPath = userdataBackup + "/installer_log.txt";

        try {
            // When userdataPath is not an existing directory, this whole backup and cleanup block
            // is skipped and only the template copies below run.
            if(new File(userdataPath).isDirectory()) {
                if(new File(userdataPath + "/bin").exists()) {
                    System.out.println("Creating backup of userdata/bin folder");
                    // Each folder is backed up only if present, and its log line is written only
                    // after its copy returns, so a copy that throws leaves no entry.
                    FileUtils.copyDir(userdataPath + "/bin", userdataBackup + "/bin");
                    Utils.writeFile("Copied " + userdataPath + "/bin to " + userdataBackup + "\n", installTextPath, false);
                }
                if(new File(userdataPath + "/certgen").exists()) {
                    System.out.println("Creating backup of userdata/certgen folder");
                    FileUtils.copyDir(userdataPath + "/certgen", userdataBackup + "/certgen");
                    Utils.writeFile("Copied " + userdataPath + "/certgen to " + userdataBackup + "\n", installTextPath, false);
                }
                if(new File(userdataPath + "/extlib").exists()) {
                    System.out.println("Creating backup of userdata/extlib folder");
                    FileUtils.copyDir(userdataPath + "/extlib", userdataBackup + "/extlib");
                    Utils.writeFile("Copied " + userdataPath + "/extlib to " + userdataBackup + "\n", installTextPath, false);
                }
                if(new File(userdataPath + "/extrajs").exists()) {
                    System.out.println("Creating backup of userdata/extrajs folder");
                    FileUtils.copyDir(userdataPath + "/extrajs", userdataBackup + "/extrajs");
                    Utils.writeFile("Copied " + userdataPath + "/extrajs to " + userdataBackup + "\n", installTextPath, false);
                }
                if(new File(userdataPath + "/scripts").exists()) {
                    System.out.println("Creating backup of userdata/scripts folder");
                    FileUtils.copyDir(userdataPath + "/scripts", userdataBackup + "/scripts");
                    Utils.writeFile("Copied " + userdataPath + "/scripts to " + userdataBackup + "\n", installTextPath, false);
                }
                // db and reports must be backed up here because the steps further down delete both
                // from userdata.
                if(new File(userdataPath + "/config/db").exists()) {
                    System.out.println("Creating backup of userdata/config/db folder");
                    FileUtils.copyDir(userdataPath + "/config/db", userdataBackup + "/config/db");
                    Utils.writeFile("Copied " + userdataPath + "/config/db to " + userdataBackup + "\n", installTextPath, false);
                }
                if(new File(userdataPath + "/config/reports").exists()) {
                    System.out.println("Creating backup of userdata/config/reports folder");
                    FileUtils.copyDir(userdataPath + "/config/reports", userdataBackup + "/config/reports");
                    Utils.writeFile("Copied " + userdataPath + "/config/reports to " + userdataBackup + "\n", installTextPath, false);
                }

                File configFolder = new File(userdataPath + "/config");
                // Only plain files directly under config are backed up here, since its subfolders
                // db and reports were handled above. If config is absent, listFiles returns null,
                // the loop throws into the catch at the end, and every later step is skipped.
                File[] listOfFiles = configFolder.listFiles();
                for (File file:listOfFiles) {
                    if(!file.isDirectory()) {
                        String fileName = file.getName();
                        String dest = userdataBackup + "/config/" + fileName;
                        System.out.println("Creating backup of userdata/config/" + fileName);
                        FileUtils.copyFile(file, new File(dest));
                        Utils.writeFile("Copied " + file + " to " + dest + "\n", installTextPath, false);
                    }
                }

                //If the browser folder exists then remove it.
                if(new File(userdataPath + "/browser").exists()) {
                    System.out.println("Deleting userdata/browser folder");
                    // browser is removed without any backup copy.
                    Utils.deleteDir(new File(userdataPath + "/browser"));
                    Utils.writeFile("Deleted " + userdataPath + "/browser\n", installTextPath, false);
                }

                //If db and reports folder exists then delete it.
                if(new File(userdataPath + "/config/db").exists()) {
                    System.out.println("Deleting userdata/config/db folder");
                    Utils.deleteDir(new File(userdataPath + "/config/db"));
                    Utils.writeFile("Deleted " + userdataPath + "/config/db\n", installTextPath, false);
                }
                if(new File(userdataPath + "/config/reports").exists()) {
                    System.out.println("Deleting userdata/config/reports folder");
                    Utils.deleteDir(new File(userdataPath + "/config/reports"));
                    Utils.writeFile("Deleted " + userdataPath + "/config/reports\n", installTextPath, false);
                }
            }

            // From here on the template is copied into userdata whether or not the backup block
            // ran.
            if(new File(userdataTemplatePath + "/bin").exists()) {
                System.out.println("Creating userdata/bin folder");
                FileUtils.copyDir(userdataTemplatePath + "/bin", userdataPath + "/bin");
            }

            if(new File(userdataTemplatePath + "/config/accessor_metadata").exists()) {
                System.out.println("Creating userdata/config/accessor_metadata folder");
                FileUtils.copyDir(userdataTemplatePath + "/config/accessor_metadata",
                    userdataPath + "/config/accessor_metadata");

            }

            // reports was deleted above, so only the README from the template goes back into it.
            if(new File(userdataTemplatePath + "/config/reports/README.txt").exists()) {
                System.out.println("Creating userdata/config/reports/README.txt");
                FileUtils.copyFile(new File(userdataTemplatePath + "/config/reports/README.txt"),
                        new File(userdataPath + "/config/reports/README.txt"));
            }


            File userdataTemplateConfigFolder = new File(userdataTemplatePath + "/config");
            // As with the backup loop, a missing template config folder makes listFiles return
            // null and ends the run in the catch.
            File[] listOfFiles = userdataTemplateConfigFolder.listFiles();
            for (File file:listOfFiles) {
                if(!file.isDirectory()) {
                    String fileName = file.getName();
                    File dest = new File(userdataPath + "/config/" + fileName);

                    // user_extensions.js is copied from the template every time; other top-level
                    // config files are copied only when userdata lacks them, so existing user
                    // settings are kept.
                    if("user_extensions.js".equals(fileName)) {
                        System.out.println("Creating userdata/config/" + fileName);
                        FileUtils.copyFile(file, dest);
                    }

                    // For user_extensions.js this check then finds the file just copied and skips
                    // a second copy. Example: if the template has a.properties and
                    // user_extensions.js and userdata already has a.properties, only
                    // user_extensions.js is copied.
                    if(!dest.exists()) {
                        System.out.println("Creating userdata/config/" + fileName);
                        FileUtils.copyFile(file, dest);
                    }
                }

            }

            // The device lists come from the template's parent folder, not from the template
            // itself, and land in userdata/config.
            if(new File(userdataTemplatePath + "/../android_devices.xml").exists()) {
                System.out.println("Creating userdata/config/android_devices.xml");
                FileUtils.copyFile(new File(userdataTemplatePath + "/../android_devices.xml"), new File(userdataPath + "/config/android_devices.xml"));
            }

            if(new File(userdataTemplatePath + "/../ios_devices.xml").exists()) {
                System.out.println("Creating userdata/config/ios_devices.xml");
                FileUtils.copyFile(new File(userdataTemplatePath + "/../ios_devices.xml"), new File(userdataPath + "/config/ios_devices.xml"));
            }

            if(new File(userdataTemplatePath + "/logs").exists()) {
                System.out.println("Creating userdata/logs folder");
                FileUtils.copyDir(userdataTemplatePath + "/logs", userdataPath + "/logs");
            }

            // When userdata already has scripts, the user's scripts are left in place:
            // global_include.sah is added only if missing, while apis.sah and polymer-apis.sah are
            // copied whenever the template has them. Without a user scripts folder, the whole
            // template scripts folder is copied.
            if(new File(userdataTemplatePath + "/scripts").exists()) {
                if(new File(userdataPath + "/scripts").exists()) {
                    File src = new File(userdataTemplatePath + "/scripts/global_include.sah");
                    File dest = new File(userdataPath + "/scripts/global_include.sah");
                    if (src.exists() && ! dest.exists()) {
                        System.out.println("Creating userdata/scripts/global_include.sah");
                        FileUtils.copyFile(src, dest);
                    }

                    src = new File(userdataTemplatePath + "/scripts/apis.sah");
                    if (src.exists()) {
                        dest = new File(userdataPath + "/scripts/apis.sah");
                        System.out.println("Creating userdata/scripts/apis.sah");
                        FileUtils.copyFile(src, dest);
                    }

                    src = new File(userdataTemplatePath + "/scripts/polymer-apis.sah");
                    if (src.exists()) {
                        dest = new File(userdataPath + "/scripts/polymer-apis.sah");
                        System.out.println("Creating userdata/scripts/polymer-apis.sah");
                        FileUtils.copyFile(src, dest);
                    }
                } else {
                    System.out.println("Creating userdata/scripts folder");
                    FileUtils.copyDir(userdataTemplatePath + "/scripts", userdataPath + "/scripts");
                }
            }

            // .gitignore is copied whenever the template has one.
            File gitIgnore = new File(userdataTemplatePath + "/.gitignore");
            if (gitIgnore.exists()) {
                System.out.println("Creating userdata/.gitignore");
                FileUtils.copyFile(gitIgnore, new File(userdataPath + "/.gitignore"));
            }

        } catch (Exception e) {
            // Errors are only printed, so main still returns normally after a failed step, and the
            // steps after it do not run.
            e.printStackTrace();
        }
    }
}
