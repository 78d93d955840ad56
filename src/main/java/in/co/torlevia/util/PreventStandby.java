/*
 * Keeps the machine from going idle by pressing and releasing a configured key in a background
 * thread, sleeping a configured delay between presses, until that thread is interrupted.
 * getInstance hands out one shared instance, and initiate returns at once when the feature is
 * disabled in Configuration.
 */
package in.co.torlevia.util;

import java.awt.AWTException;
import java.awt.Robot;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

public class PreventStandby {
    private static Logger logger = Configuration.getLogger("in.co.torlevia.util.PreventStandby");
    private static PreventStandby obj = null;
    private Thread thread;

    /**
     * return singleton object of PreventStandby class
     * @return obj
     */
    public static PreventStandby getInstance(){
        if (obj == null) {
            obj = new PreventStandby();
        }
        return obj;
    }
    
    /**
     * used to prevent standby mode by repeatedly pressing a configured java key after a configured delay
     */
    public void initiate(){
        
        try {

            boolean isPreventStandby = Configuration.isPreventStandbyEnabled();

            if(isPreventStandby == false){
                return;
            }

            final long delay = Configuration.getTimeDelayBetweenKeyPressToPreventStandby();
            final int keycode = Configuration.getJavaKeyCodeToPreventStandby();
            // Robot creation throws AWTException when the platform does not allow low-level input
            // control, as in a headless environment; the catch below then leaves no thread
            // running.
            final Robot robot = new Robot();

            // A new thread is started only when none exists or the previous one has ended, so
            // calling initiate again while one runs starts no second presser.
            if(thread == null || thread.isAlive() == false){
                thread = new Thread(new Runnable() {
                    public void run(){    
                        // The loop reads the thread field, so it stops once the currently stored
                        // thread is interrupted.
                        while(thread.isInterrupted() == false){
                            robot.keyPress(keycode);
                            robot.keyRelease(keycode);
                            Utils.sleep(delay);
                        }
                    }
                });
                thread.start();
            }

        } catch (AWTException e) {
            e.printStackTrace();
        }
    }
    
}
