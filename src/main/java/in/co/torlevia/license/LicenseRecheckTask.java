/*
 * Runs one delayed license re-check on its own thread. It sleeps for the configured polling time
 * and gives up if polling was stopped meanwhile. Otherwise it asks the checker for a fresh license
 * and reads the reset time from the reply, or from the reply carried by a LicenseException. If the
 * reply's "true" flag is set, it requests exit and disposes the root frame. If not, it hands the
 * products and reset time back to the checker's startLicensePolling, which continues the polling
 * loop.
 */
package in.co.torlevia.license;

import in.co.torlevia.util.de.schlichtherle.util.ObfuscatedString;

import java.awt.Frame;
import java.util.List;

import javax.swing.JOptionPane;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

final class LicenseRecheckTask implements Runnable {

    private LicenseCheckerNew checker;

    private List products;

    LicenseRecheckTask(LicenseCheckerNew checker, List products) {
        this.checker = checker;
        this.products = products;
    }

    @Override
    public final void run() {
        Utils.sleep(Configuration.licensePollingTime());
        // Exit if polling stopped
        if (LicenseCheckerNew.pollingStopped) {
            return;
        }
        boolean trialExpired = false;
        // Stays 0 when the request fails with anything other than LicenseException.
        int resetAt = 0;
        try {
            LicenseResponse response = this.checker.fetchLicense(this.products);
            String trialExpiredKey = new ObfuscatedString(new long[]{3676346768354324984L, 6796102883768243774L}).toString();
            trialExpired = "true".equals(response.values.get(trialExpiredKey));
            String resetAtKey = new ObfuscatedString(new long[]{-5915156916100961024L, -8722577198629763988L, -6746858068498854710L}).toString();
            resetAt = Integer.parseInt((String) response.values.get(resetAtKey));
        } catch (LicenseException ex) {
            String resetAtKey = new ObfuscatedString(new long[]{-5915156916100961024L, -8722577198629763988L, -6746858068498854710L}).toString();
            // A rejected check still carries the server reply, so the reset time is taken from the
            // exception's response.
            resetAt = Integer.parseInt((String) ex.response.values.get(resetAtKey));
        } catch (Exception ignored) {}

        // Returns without calling startLicensePolling, so no further re-check is started from this
        // task.
        if (trialExpired) {
            LicenseCheckerNew.exitRequested = true;
            Frame owner = JOptionPane.getRootFrame();
            owner.dispose();
            return;
        }
        this.checker.startLicensePolling(this.products, resetAt);
    }
}
