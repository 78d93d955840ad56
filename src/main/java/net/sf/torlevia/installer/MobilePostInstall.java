/*
 * Sets one key in the property file named by the first argument, after turning __SPACE__ markers
 * in the key into spaces and, for the bundle id key, filling __UUID__ in the value with a
 * generated id.
 */
package net.sf.torlevia.installer;

import net.sf.torlevia.util.Utils;

public class MobilePostInstall {

    public static void main(String[] args) {
        String filepath = args[0].replace("\\", "/");
        String key = args[1];
        String value = args[2];

        try {
            if(key.indexOf("__SPACE__") != -1) {
                key = key.replace("__SPACE__", " ");
            }

            if(key.equals("export PRODUCT_BUNDLE_ID")) {
                String UUID = Utils.getUUID();
                value = value.replace("__UUID__", UUID);
            }
            Utils.writePropertyKeyValue(filepath, key, value, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
