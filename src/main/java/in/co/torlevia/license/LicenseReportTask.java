/*
 * Waits the given delay, then asks the checker to schedule a re-check, but only if the license
 * thread is still marked active.
 */
package in.co.torlevia.license;

import java.util.List;

import net.sf.torlevia.util.Utils;

final class LicenseReportTask implements Runnable {

    private LicenseCheckerNew checker;

    private long delayMillis;

    private List products;

    LicenseReportTask(LicenseCheckerNew checker, long delay, List products) {
        this.checker = checker;
        this.delayMillis = delay;
        this.products = products;
    }

    @Override
    public final void run() {
        Utils.sleep(delayMillis);
        if (LicenseCheckerNew.licenseThreadActive) {
            this.checker.scheduleRecheck(products);
        }
    }
}
