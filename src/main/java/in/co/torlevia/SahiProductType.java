/*
 * Defines a fixed set of product types (PRO, DESKTOP, MOBILE, SAP), each with a short name,
 * display names, a license file name, a capability name and a pair of numeric ids. Each constant
 * registers itself in two static lookup maps as it is built. The static methods resolve a type
 * from its short name, full name or id. They also turn a list of types into a pipe-joined string
 * of short names and parse that string back into a list.
 */
package in.co.torlevia;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SahiProductType {
    public final String shortName;
    public final String fullName;
    public final String fullRunnerName;
    public final String licenseFileName;
    public final String capabilityName;
    public final int id;
    public final int runnerId;

    /**
     * These maps must be declared above the constants: static fields initialize in textual order,
     * and the constructor puts each new instance into them, so they would still be null otherwise.
     * LinkedHashMap keeps declaration order, so getAll yields PRO, DESKTOP, MOBILE, SAP.
     */
    private static Map<String, SahiProductType> map = new LinkedHashMap<String, SahiProductType>();
    private static Map<String, String> productFullNameShortNameMap = new LinkedHashMap<String, String>();

    private SahiProductType(String shortName, String fullName, String licenseFileName, int startId, String capabilityName) {
        this.shortName = shortName;
        this.fullName = fullName;
        this.fullRunnerName = fullName + " Runner";
        this.licenseFileName = licenseFileName;
        this.id = startId;
        // Each product owns two consecutive ids: PRO is 1 and its runner is 2, DESKTOP is 3 and 4,
        // MOBILE is 5 and 6, SAP is 7 and 8.
        this.runnerId = startId + 1;
        this.capabilityName = capabilityName;
        map.put(shortName, this);
        productFullNameShortNameMap.put(fullName, shortName);
    }

    public static final SahiProductType PRO = new SahiProductType("PRO", "Sahi Pro", "license.data", 1, "Browser");
    public static final SahiProductType DESKTOP = new SahiProductType("DESKTOP", "Sahi Pro Desktop", "license_desktop.data", 3, "Desktop");
    public static final SahiProductType MOBILE = new SahiProductType("MOBILE", "Sahi Pro Mobile", "license_mobile.data", 5, "Mobile");
    public static final SahiProductType SAP = new SahiProductType("SAP", "Sahi Pro SAP", "license.data", 7, "SAP");

    public static SahiProductType getProductType(String shortName) {
        if (shortName == null) return null;
        return map.get(shortName);
    }

    public static SahiProductType getProductTypeFromFullName(String fullName) {
        if (fullName == null) return null;
        String shorName = productFullNameShortNameMap.get(fullName);
        return getProductType(shorName);
    }

    /**
     * Both ids of each product are checked, so 4 gives "Sahi Pro Desktop Runner" and 3 gives "Sahi
     * Pro Desktop"; an id outside 1 to 8 gives null.
     */
    public static String getFullNameById(int id) {
        for (SahiProductType productType : map.values()) {
            if (productType.id == id) return productType.fullName;
            if (productType.runnerId == id) return productType.fullRunnerName;
        }
        return null;
    }

    public String toString() {
        return fullName;
    }

    public static Collection<SahiProductType> getAll() {
        return map.values();
    }

    /**
     * Joins the short names with "|", so [PRO, SAP] becomes "PRO|SAP"; an empty list gives "".
     */
    public static String getShortNames(List<SahiProductType> productTypes){
        String productTypeNames = "";
        for(int i=0;i<productTypes.size();i++){
            SahiProductType productType = productTypes.get(i);
            if(i!=0) productTypeNames += "|";
            productTypeNames += productType.shortName;
        }
        return productTypeNames;
    }

    /**
     * The pipe is escaped because split takes a regex. Names with no registered type are dropped,
     * so "PRO|X|SAP" gives [PRO, SAP]. The argument must not be null.
     */
    public static ArrayList<SahiProductType> getProductTypesFromShortNames(String shortNames){
        String[] split = shortNames.split("\\|");
        ArrayList<SahiProductType> types = new ArrayList<SahiProductType>(split.length);
        for (String name : split) {
            SahiProductType productType = getProductType(name);
            if(productType !=null) types.add(productType);
        }
        return types;
    }

    public static ArrayList<SahiProductType> getDefaultProductTypes() {
        ArrayList<SahiProductType> types = new ArrayList<SahiProductType>(1);
        types.add(SahiProductType.PRO);
        return types;
    }
}
