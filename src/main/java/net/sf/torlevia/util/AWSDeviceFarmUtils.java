/*
 * Holds AWS Device Farm settings for Android and iOS runs and turns command templates from a
 * properties file into command strings. The static initializer loads aws_devicefarm.properties
 * from the userdata config folder only when mobile automation is enabled. init() then copies the
 * values into static fields, reads the two test-spec template files and can run a shell command to
 * find the host's public name. Callers use updateTestSpec* to write a filled-in test spec, the
 * get*Command methods to build upload, status, delete and schedule-run commands by replacing
 * $-placeholders, and parseJSON to read JSON text through Rhino. All state is static and is set
 * once when the class loads.
 */
package net.sf.torlevia.util;

import java.util.Properties;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.json.JsonParser;

public class AWSDeviceFarmUtils {

    private static final Logger logger = Logger.getLogger(AWSDeviceFarmUtils.class.getCanonicalName());

    /**
     * Filled once by the static initializer. It stays empty when mobile automation is disabled or
     * when loading fails.
     */
    private static Properties awsDeviceFarmProperties = new Properties();

    // android properties
    private static String projectARN;
    private static String mainAppARN;
    private static String sahiAppARN;
    private static String sahiAppTestARN;
    private static String scheduleRunCommand;
    private static String testSpecCreateUploadCommand;
    private static String testName;
    private static String testSpecData;
    private static boolean deleteTestSpec;
    private static String testSpecUploadCommand;
    private static String getUploadCommand;
    private static String deleteUploadCommand;
    private static String awsGetPublicHostNameCommand;
    /**
     * The trimmed output of awsGetPublicHostNameCommand, used for $HOST in both test specs. It
     * stays null when that command is blank.
     */
    private static String awsPublicDNS;

    // iOS properties
    private static String projectARNIOS;
    private static String mainAppARNIOS;
    private static String sahiAppTestARNIOS;
    private static String scheduleRunCommandIOS;
    private static String testSpecCreateUploadCommandIOS;
    private static String testNameIOS;
    private static String testSpecDataIOS;
    /**
     * Parsed as an integer from the properties. A missing or non-numeric value makes init throw,
     * and the static block then logs the error.
     */
    private static int maxDeviceLoadTimeIOS;
    private static boolean deleteTestSpecIOS;

    static {
        // When disabled, no properties are read and every field keeps its Java default: null
        // strings, false flags and zero.
        if (Configuration.isMobileAutomationEnabled()) {
            String awsDeviceFarmPropertiesPath = Utils.concatPaths(Configuration.getUserdataConfigPath(),
                    "aws_devicefarm.properties");
            // Any exception from loading or from init is logged at info level and swallowed. The
            // class still loads, but every field not yet assigned when the exception occurred
            // keeps its default.
            try {
                Configuration.loadProperties(awsDeviceFarmPropertiesPath, awsDeviceFarmProperties);
                init();
            } catch (Exception e) {
                logger.info(e.getMessage());
            }
        }
    }

    /**
     * Assignments run top to bottom. A failure midway, such as a missing test-spec file, a failing
     * host-name command or a bad load time, leaves every later field unset. That includes all iOS
     * values when an Android step fails.
     */
    private static void init() throws Exception {

        // android
        projectARN = awsDeviceFarmProperties.getProperty("android.aws.devicefarm.project.arn");
        mainAppARN = awsDeviceFarmProperties.getProperty("android.aws.devicefarm.main_app.arn");
        sahiAppARN = awsDeviceFarmProperties.getProperty("android.aws.devicefarm.sahi_app.arn");
        sahiAppTestARN = awsDeviceFarmProperties.getProperty("android.aws.devicefarm.sahi_app_test.arn");
        scheduleRunCommand = awsDeviceFarmProperties.getProperty("android.aws.devicefarm.schedule_run.command");
        testSpecCreateUploadCommand = awsDeviceFarmProperties
                .getProperty("android.aws.devicefarm.create.upload.test_spec.command");
        testName = awsDeviceFarmProperties.getProperty("android.aws.devicefarm.test.name");
        // Only the exact lowercase value "true" enables deletion; a missing or different value
        // means false.
        deleteTestSpec = "true"
                .equals(awsDeviceFarmProperties.getProperty("android.aws.devicefarm.delete.test_spec.after.execution"));
        testSpecData = Utils
                .readFileAsString(Utils.concatPaths(Configuration.getUserdataConfigPath(), "android_aws_devicefarm_testspec.txt"));
        testSpecUploadCommand = awsDeviceFarmProperties.getProperty("aws.devicefarm.upload.test_spec.command");
        getUploadCommand = awsDeviceFarmProperties.getProperty("aws.devicefarm.get_upload.command");
        deleteUploadCommand = awsDeviceFarmProperties.getProperty("aws.devicefarm.delete_upload.command");

        awsGetPublicHostNameCommand = awsDeviceFarmProperties.getProperty("aws.ec2.get.public_hostname.command");
        // Runs an external command while the class loads. The output is trimmed so trailing
        // whitespace does not end up in $HOST.
        if (!Utils.isBlankOrNull(awsGetPublicHostNameCommand)) {
            awsPublicDNS = Utils.executeCommand(awsGetPublicHostNameCommand).trim();
        }

        // iOS
        projectARNIOS = awsDeviceFarmProperties.getProperty("ios.aws.devicefarm.project.arn");
        mainAppARNIOS = awsDeviceFarmProperties.getProperty("ios.aws.devicefarm.main_app.arn");
        sahiAppTestARNIOS = awsDeviceFarmProperties.getProperty("ios.aws.devicefarm.sahi_app_test.arn");
        scheduleRunCommandIOS = awsDeviceFarmProperties.getProperty("ios.aws.devicefarm.schedule_run.command");
        testSpecCreateUploadCommandIOS = awsDeviceFarmProperties
                .getProperty("ios.aws.devicefarm.create.upload.test_spec.command");
        testNameIOS = awsDeviceFarmProperties.getProperty("ios.aws.devicefarm.test.name");
        deleteTestSpecIOS = "true"
                .equals(awsDeviceFarmProperties.getProperty("ios.aws.devicefarm.delete.test_spec.after.execution"));
        testSpecDataIOS = Utils
                .readFileAsString(Utils.concatPaths(Configuration.getUserdataConfigPath(), "ios_aws_devicefarm_testspec.txt"));
        maxDeviceLoadTimeIOS = Integer
                .parseInt(awsDeviceFarmProperties.getProperty("ios.aws.devicefarm.max_device_load_time"));
    }

    /**
     * Fills $HOST with the public host name, $PORT with the configured port and $MODE_SESSION_KEY
     * with the device id, then writes the result to fileName.
     */
    public static void updateTestSpec(String deviceId, String fileName) {
        String testSpec = testSpecData.replace("$HOST", awsPublicDNS).replace("$PORT", "" + Configuration.getPort())
                .replace("$MODE_SESSION_KEY", deviceId);
        Utils.writeFile(testSpec, fileName, true);
    }

    /**
     * Checks the required values in the order shown and throws on the first blank one. The
     * host-name command is checked because the test spec depends on awsPublicDNS.
     */
    public static String getScheduleRunCommand(String devicePoolARN, String testSpecARN) throws Exception {
        if (Utils.isBlankOrNull(projectARN)) {
            throw new Exception("Project ARN is not specified.");
        }
        if (Utils.isBlankOrNull(mainAppARN)) {
            throw new Exception("Main app ARN is not specified.");
        }
        if (Utils.isBlankOrNull(testSpecARN)) {
            throw new Exception("Test specification ARN is not specified.");
        }
        if (Utils.isBlankOrNull(sahiAppARN)) {
            throw new Exception("Sahi app ARN is not specified.");
        }
        if (Utils.isBlankOrNull(sahiAppTestARN)) {
            throw new Exception("Sahi app test ARN is not specified.");
        }
        if (Utils.isBlankOrNull(scheduleRunCommand)) {
            throw new Exception("AWS devicefarm schedule-run command is not specified.");
        }
        if (Utils.isBlankOrNull(awsGetPublicHostNameCommand)) {
            throw new Exception("AWS EC2 get public hostname command is not specified.");
        }

        // String.replace substitutes every occurrence of each $-placeholder, not just the first.
        return scheduleRunCommand.replace("$projectARN", projectARN).replace("$sahiAppARN", sahiAppARN)
                .replace("$devicePoolARN", devicePoolARN).replace("$testName", testName)
                .replace("$testSpecARN", testSpecARN).replace("$sahiAppTestARN", sahiAppTestARN)
                .replace("$mainAppARN", mainAppARN);
    }

    /**
     * Performs no checks; the template and project ARN come straight from init.
     */
    public static String getTestSpecCreateUploadCommand(String uploadName) {
        return testSpecCreateUploadCommand.replace("$projectARN", projectARN).replace("$uploadName", uploadName);
    }

    public static boolean deleteTestSpec() {
        return deleteTestSpec;
    }

    /**
     * Fills the test-spec path and the upload URL into the upload template.
     */
    public static String getTestSpecUploadCommand(String testSpecPath, String uploadURL) {
        return testSpecUploadCommand.replace("$testSpecPath", testSpecPath).replace("$uploadURL", uploadURL);
    }

    /**
     * Reuses the get-upload template, filling only $uploadARN.
     */
    public static String getCommandToCheckTestSpecUploadStatus(String uploadARN) {
        return getUploadCommand.replace("$uploadARN", uploadARN);
    }

    public static String getDeleteUploadCommand(String uploadARN) {
        return deleteUploadCommand.replace("$uploadARN", uploadARN);
    }

    /**
     * Enters a Rhino context in interpreted mode (optimization level -1). With primitive wrapping
     * off, strings and numbers come back as plain Java values. A JSON syntax error prints the
     * input and stack trace and returns null. The finally block exits the context to balance the
     * enter on this thread.
     */
    public static Object parseJSON(String json) {
        Context cx = Context.enter();
        cx.getWrapFactory().setJavaPrimitiveWrap(false);
        cx.setOptimizationLevel(-1);

        ScriptableObject scope = cx.initStandardObjects();
        JsonParser jp = new JsonParser(cx, scope);
        try {
            return jp.parseValue(json);
        } catch (JsonParser.ParseException e) {
            System.out.println(json);
            e.printStackTrace();
        } finally {
            Context.exit();
        }
        return null;
    }

    // iOS

    public static boolean isAWSDeviceFarmConfiguredForIOS() {
        // Returns true only when the iOS project ARN starts with the Device Farm ARN prefix; a
        // blank or different value gives false.
        return !Utils.isBlankOrNull(projectARNIOS) && projectARNIOS.startsWith("arn:aws:devicefarm:");
    }

    /**
     * Works like the Android version with the iOS template, and also fills $NUM_TESTS with a fixed
     * count.
     */
    public static void updateTestSpecIOS(String deviceId, String fileName) {
        String testSpec = testSpecDataIOS.replace("$HOST", awsPublicDNS).replace("$PORT", "" + Configuration.getPort())
                .replace("$MODE_SESSION_KEY", deviceId).replace("$NUM_TESTS", "10");
        Utils.writeFile(testSpec, fileName, true);
    }

    /**
     * Same checks as the Android version, except that the iOS side has no separate app ARN to
     * check.
     */
    public static String getScheduleRunCommandIOS(String devicePoolARN, String testSpecARN) throws Exception {
        if (Utils.isBlankOrNull(projectARNIOS)) {
            throw new Exception("Project ARN is not specified.");
        }
        if (Utils.isBlankOrNull(mainAppARNIOS)) {
            throw new Exception("Main app ARN is not specified.");
        }
        if (Utils.isBlankOrNull(testSpecARN)) {
            throw new Exception("Test specification ARN is not specified.");
        }
        if (Utils.isBlankOrNull(sahiAppTestARNIOS)) {
            throw new Exception("Sahi app test ARN is not specified.");
        }
        if (Utils.isBlankOrNull(scheduleRunCommandIOS)) {
            throw new Exception("AWS devicefarm schedule-run command is not specified.");
        }
        if (Utils.isBlankOrNull(awsGetPublicHostNameCommand)) {
            throw new Exception("AWS EC2 get public hostname command is not specified.");
        }

        return scheduleRunCommandIOS.replace("$projectARN", projectARNIOS).replace("$devicePoolARN", devicePoolARN)
                .replace("$testName", testNameIOS).replace("$testSpecARN", testSpecARN)
                .replace("$sahiAppTestARN", sahiAppTestARNIOS).replace("$mainAppARN", mainAppARNIOS);
    }

    /**
     * Performs no checks; it relies on the template and project ARN that init set.
     */
    public static String getTestSpecCreateUploadCommandIOS(String uploadName) {
        return testSpecCreateUploadCommandIOS.replace("$projectARN", projectARNIOS).replace("$uploadName", uploadName);
    }

    public static boolean deleteTestSpecIOS() {
        return deleteTestSpecIOS;
    }

    /**
     * Read from the properties file. It stays zero if init never reached that assignment.
     */
    public static int getMaxDeviceLoadTimeIOS() {
        return maxDeviceLoadTimeIOS;
    }

}
