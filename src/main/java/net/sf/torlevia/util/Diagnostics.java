/*
 * Runnable probe that runs the platform's process-list command with the image-name placeholder
 * replaced by "dummy". It sets the static TASKLIST_STATUS flag when the command runs without an
 * exception and otherwise only logs the message.
 */
package net.sf.torlevia.util;

import java.util.logging.Logger;

public class Diagnostics implements Runnable{
    private final static Logger logger = Logger.getLogger("net.sf.torlevia.util.Diagnostics");

    public static boolean TASKLIST_STATUS = false;

    public void run() {
        String tasklistCmd = OSUtils.getPIDListCommand().replace("$imageName", "dummy");

        try {
            Utils.executeCommand(Utils.getCommandTokens(tasklistCmd));
            TASKLIST_STATUS = true;
        } catch (Exception e) {
            logger.info(e.getMessage());
        }
    }
}
