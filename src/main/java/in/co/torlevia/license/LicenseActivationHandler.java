package in.co.torlevia.license;

import java.util.List;
import java.util.Map;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

/**
 * Stores the entered product key, stops polling and re-checks the pending product types
 */
final class LicenseActivationHandler extends ProductKeyDialog {

    /**
     * The checker instance which will be used to check licence
     */
    private LicenseCheckerNew checker;

    /**
     * The pending product types to check license for
     */
    private List pendingProducts;

    LicenseActivationHandler(LicenseCheckerNew checker, List availableProductTypes, Map offlineActivator, List pendingProductTypes) {
        super(availableProductTypes, offlineActivator);
        this.checker = checker;
        this.pendingProducts = pendingProductTypes;
    }

    /**
     * Updates product key value in the product key file,
     * stops the thread which checks and re-checks for product keys.
     */
    @Override
    public final void logProductKey(String productKey) {
        LicenseCheckerNew.pollingStopped = true;
        if (LicenseCheckerNew.pollingThread != null) {
            LicenseCheckerNew.pollingThread.interrupt();
        }
        super.cancelExitTimer();
        // update key only if a product key file is used
        if(this.hasProductKeyFile() && !Utils.isBlankOrNull(productKey)) {
            String productKeyFile = Configuration.productKeyFilePath();
            Utils.writeFile(productKey, productKeyFile, true);
        }
        this.checker.checkProductTypes(this.pendingProducts);
        return;
    }
}
