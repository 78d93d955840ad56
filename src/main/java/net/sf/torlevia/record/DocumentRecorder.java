/*
 * Appends each recorded command to the script file as a comment block that points to a screenshot,
 * followed by the command itself. The screenshot is taken on a background thread. record drops
 * calls when recording is off, when the command is null or "null", or when no file is set. It then
 * passes the running counter to recordDoc and stores the returned value, so each image name gets
 * its own number.
 */
package net.sf.torlevia.record;

import inco.sahi.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.playback.SahiScript;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.util.Utils;

/**
 * Recorder to create a script file with images and descriptions.
 */
public class DocumentRecorder extends Recorder {
    /**
     * Running image number. record replaces it with recordDoc's result, so it grows by one per
     * recorded command.
     */
    int counter = 0;


    public DocumentRecorder(){
    }
    public DocumentRecorder(Session session) {
        super(session);
    }

    @Override
    public void record(String cmd) {
        if (!isStarted) {
            return;
        }
        if (cmd == null || "null".equals(cmd)) {
            return;
        }
        if (file == null) {
            return;
        }
        logger.fine("Record:" + cmd);
        counter = recordDoc(cmd, file, counter);
        lastRecordedSteps.add(cmd);
    }

    public int recordDoc(String cmd, final File file, int counter) {
        return recordDoc(cmd, file, false, counter);
    }

    /**
     * Returns counter plus one even when writing fails, so the numbering keeps moving.
     */
    public int recordDoc(String cmd, final File file, boolean stripSahi, int counter) {
        if (stripSahi) {
            cmd = SahiScript.stripSahiFromFunctionNames(cmd);
        }
        try {
            String docFileName = file.getName();
            String folder = file.getParent();
            String scenarioLibName = getScenarioLibName();
            // In an interactive run with a scenario library set, the images folder and file names
            // follow the library file instead of the script file.
            if (isInteractiveRun() && !Utils.isBlankOrNull(scenarioLibName)) {
                File libFile = new File(scenarioLibName);
                docFileName = libFile.getName();
                folder = libFile.getParent();
            }


            String imagesFolder = Utils.concatPaths(folder, docFileName + "_images");
            Utils.createDirectory(imagesFolder);
            // Characters other than letters, digits, "." and "-" become "_". For example, doc
            // "login.sah", command _click(_button("Go")); counter 3 and format png give
            // "login.sah_click__button__Go____3.png".
            String imgFileName = docFileName + cmd.replaceAll("[^a-zA-Z0-9.-]", "_") + counter + "." + Configuration.getDocImageFormat();
            String imgFile = Utils.concatPaths(imagesFolder, imgFileName);
            // The snapshot first waits the configured time between steps on its own thread, so
            // this method returns without waiting for the image.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Utils.sleep(Configuration.getTimeBetweenSteps());
                    ImageUtils.takeSnapShot(imgFile, 0, 0, -1, -1, Configuration.getDocImageFormat(), Configuration.getDocImageResizePercentage());
                }
            }).start();
            // Appends a comment block to the script. It holds the screenshot path relative to the
            // folder chosen above and an empty description, followed by the command line.
            FileOutputStream out = new FileOutputStream(file, true);
            try {
                out.write("/**\n *".getBytes("UTF8"));
                out.write(("<screenshot>" + docFileName + "_images/" + imgFileName + "</screenshot>").getBytes("UTF8"));
                out.write("\n *".getBytes());
                out.write("<description></description>".getBytes());
                out.write("\n */\n".getBytes());
                out.write(cmd.getBytes("UTF8"));
                out.write("\n".getBytes("UTF8"));
                out.close();
                // Clearing the reference after a normal close means the finally block closes the
                // stream only when a write threw.
                out = null;
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ++counter;
    }
}
