/*
 * Writes one key and value, given as arguments, into the property file named first; unlike the
 * mobile installer, any failure ends with exit status 1.
 */
package net.sf.torlevia.installer;

import net.sf.torlevia.util.Utils;

public class SAPPostInstall {
    public static void main(String[] args) {
        String filepath = args[0].replace("\\","/");
        String key =args[1];
        String value =args[2];

        try{
            Utils.writePropertyKeyValue(filepath, key, value, true);
        }catch(Exception e){
            e.printStackTrace();
            System.exit(1);
        }
    }
}
