package in.co.torlevia.license;

import in.co.torlevia.SahiProductType;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

/**
 * Stores the entered product key and syncs the product capabilities
 * enabled in userdata with the verified {@link SahiProductType}s
 */
final class ProductKeyUpdater extends ProductKeyDialog {

    ProductKeyUpdater(List availableProductTypes, Map offlineActivator) {
        super(availableProductTypes, null);
    }

    /**
     * Updates product key value in the product key file
     */
    @Override
    public final void logProductKey(String productKey) {
        // update key only if a product key file is used
        if (this.hasProductKeyFile() && !Utils.isBlankOrNull(productKey)) {
            String productKeyFile = Configuration.productKeyFilePath();
            Utils.writeFile(productKey, productKeyFile, true);
        }

        // get all currently enabled product types
        List enabledProductTypes = Configuration.getEnabledProductTypes();

        // if nothing is enabled in userdata, enable the capabilities
        // of all verified product types
        boolean noEnabledProductFound = enabledProductTypes.size() == 0;

        if (noEnabledProductFound) {
            for (Iterator iterator = LicenseCheckerNew.verifiedProductTypes.iterator(); iterator.hasNext(); ) {
                SahiProductType productType = (SahiProductType) iterator.next();
                String capabilityName = productType.capabilityName;
                String propertyName = "sahi." + capabilityName.toLowerCase() + "_automation.enabled";
                Configuration.writeBooleanPropertyKeyValueInUserdataProperty(propertyName, true);
            }
            return;
        }

        boolean productKeyTypesHaveNotChanged = LicenseCheckerNew.verifiedProductTypes.equals(enabledProductTypes);

        if (!productKeyTypesHaveNotChanged) {
            // Reset Licence based on captured ProductType
            LicenseCheckerNew.verifyProductTypes();
        }
    }
}
