/*
 * Timer task that ends the JVM with status 0 when run.
 */
package in.co.torlevia.license;

import java.util.TimerTask;

final class ExitTask extends TimerTask {
    ExitTask(ProductKeyDialog dialog) {
    }

    @Override
    public final void run() {
        System.exit(0);
    }
}
