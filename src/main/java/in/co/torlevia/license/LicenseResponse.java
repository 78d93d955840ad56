/*
 * Wraps the decrypted key-value map returned by the license server and reads typed fields from it.
 * Numeric getters parse string values, and a missing key makes them throw NumberFormatException.
 * parseResponseMap turns a separator-delimited list of name=value entries into a map of Boolean
 * values.
 */
package in.co.torlevia.license;

import in.co.torlevia.util.de.schlichtherle.util.ObfuscatedString;

import java.util.HashMap;
import java.util.Map;

import net.sf.torlevia.util.Utils;

final class LicenseResponse {

    Map values;

    LicenseResponse(Map values) {
        this.values = values;
    }

    /**
     * Null or blank input gives an empty map. Each entry must contain "=", or reading parts[1]
     * throws. Values go through Boolean.valueOf, so "a=true" stores TRUE and "b=yes" stores FALSE.
     */
    static Map parseResponseMap(String messageStr) {
        Map messages = new HashMap();
        if (Utils.isBlankOrNull(messageStr)) return messages;
        String separator = new ObfuscatedString(new long[]{-6035041645596526517L, -6438015388179760006L, 5264738323881920274L, -7608527193381584312L}).toString();
        String[] valuesString = messageStr.split(separator);
        for (int i = 0; i < valuesString.length; i++) {
            String theAlert = valuesString[i];
            String[] parts = theAlert.split("=");
            messages.put(parts[0], Boolean.valueOf(parts[1]));
        }
        return messages;
    }

    int getResetAt() {
        return Integer.parseInt((String) values.get(new ObfuscatedString(new long[]{-5915156916100961024L,
                -8722577198629763988L, -6746858068498854710L}).toString()));
    }

    Map getMessages() {
        // The messages field holds a nested list in the format parseResponseMap reads.
        return parseResponseMap((String) values.get(new ObfuscatedString(new long[]{4158928836578936091L,
                3891963475796856095L, 2791946435022885251L, 3259993773659878855L}).toString()));
    }

    String getMessage() {
        return (String) values.get(new ObfuscatedString(new long[]{5395968055590904312L, -220069858234980492L}).toString());
    }

    Long getLongValue() {
        return Long.parseLong((String) values.get(new ObfuscatedString(new long[]{-9115136707251876183L,
                2077129559416926311L}).toString()));
    }

    boolean isValid() {
        // Only the exact string "true" counts, and a missing key gives false.
        return "true".equals(values.get(new ObfuscatedString(new long[]{3676346768354324984L, 6796102883768243774L}).toString()));
    }
}
