/*
 * Talks to the license server and reports its answers on the console. fetchLicense and
 * notifyLicenseServer build URL-encoded queries. fetchLicenseMap encrypts each query with
 * LicenseCipher, POSTs it through sendHttpRequest, then decrypts and parses the reply into a map.
 * On success fetchLicense writes the encrypted license value under the userdata config path. On
 * failure it logs an audit event, turns auditing off and throws LicenseException carrying the
 * response. Static fields keep state across calls and instances: whether the start event was
 * logged, the notice and alert, and the latest expiry messages.
 */
package in.co.torlevia.license;

import com.raltafen.audit.client.AuditEventType;
import com.raltafen.audit.client.Auditer;

import in.co.torlevia.SahiProductType;
import in.co.torlevia.util.de.schlichtherle.util.ObfuscatedString;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

final class LicenseServerClient {

    /**
     * Set after the first successful check, so the start event is logged once per run however many
     * checks succeed.
     */
    static boolean auditStarted = false;
    /**
     * Notice received from the license server
     */
    static String noticeText = null;

    /**
     * Alert received from the license server
     */
    static String alertText = null;
    /**
     * Holds messages for recently expired, and soon to expire products
     */
    static String expiryMessages = "";

    LicenseServerClient() {
    }

    /**
     * Sends the encrypted payload to the license server
     * and parses its decrypted response into a map
     */
    static Map fetchLicenseMap(String payload) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // The request body is the UTF-8 query encrypted with the same cipher used to decrypt the
        // reply, so both directions share one key.
        byte[] decryptedPayload = LicenseCipher.runDesCipher(payload.getBytes("utf-8"), Cipher.ENCRYPT_MODE);
        String actionSeg = new ObfuscatedString(new long[]{-1986379369269614344L, -2482276808708011550L}).toString();
        // The endpoint is the configured server base URL plus one built-in path segment.
        String checkerURL = Configuration.licenseServerUrl + "/" + actionSeg;
        byte[] bytes = sendHttpRequest(checkerURL, "POST", decryptedPayload);
        // The reply bytes may come from the error stream on a 4xx or 5xx code; they must still
        // decrypt cleanly, or a cipher exception reaches the caller.
        String decryptedRequest = new String(LicenseCipher.runDesCipher(bytes, Cipher.DECRYPT_MODE), "UTF-8");
        return Utils.parseQueryString(decryptedRequest);
    }

    /**
     * values maps product full names to remaining days as strings. Products absent from it add
     * nothing, and a non-numeric value throws NumberFormatException. Messages are concatenated
     * with no separator.
     */
    static void buildExpiryMessages(Map values, List verifiedProductTypes) {
        // Cleared first, so the text reflects only the latest reply rather than piling up across
        // checks.
        expiryMessages = "";
        for (Iterator iterator = verifiedProductTypes.iterator(); iterator.hasNext(); ) {
            SahiProductType type = (SahiProductType) iterator.next();
            String fullName = type.fullName;
            String strval = (String) values.get(fullName);
            if (strval != null) {
                Integer days = Integer.parseInt(strval);
                String message = "";
                message = expiryCheck(fullName, days);
                expiryMessages = expiryMessages + message;
            }
        }
    }

    /**
     * Returns a warning only inside the configured window. With a window of 15: days -2 gives "has
     * expired.", 0 gives "will expire today.", 3 gives "will expire in 3 days.", and 20 gives "".
     */
    private static String expiryCheck(String productName, Integer days) {
        int pollingDays = Configuration.getLicenseExpiryDays();
        if (days <= pollingDays) {
            if (days < 0) {
                return "Your " + productName + " license has expired.";
            } else if (days == 0) {
                return "Your " + productName + " license will expire today.";
            } else if (days <= pollingDays) {
                return "Your " + productName + " license will expire in " + days + " days.";
            }
        }
        return "";
    }

    /**
     * Fixed-width dashed line printed between each console message block.
     */
    static void printSeparator() {
        System.out.println("---------------------------------------------------------------------------------------------------");
    }

    /**
     * Skips each of notice, alert and expiry text when it is null or blank, so an empty reply
     * prints nothing here.
     */
    static void printNotices(final String noticeText, final String alertText) {
        final String noticePrefix = new ObfuscatedString(new long[]{4798528420144362654L, 7117669437354116995L, 4948090503984637020L}).toString();
        final String alertPrefix = new ObfuscatedString(new long[]{-4902051048329543389L, -4523885213551073539L, -5234656452752339091L}).toString();
        if (!Utils.isBlankOrNull(noticeText)) {
            System.out.println(noticePrefix + noticeText);
            printSeparator();
        }
        if (!Utils.isBlankOrNull(alertText)) {
            System.out.println(alertPrefix + alertText);
            printSeparator();
        }
        if (!Utils.isBlankOrNull(expiryMessages)) {
            System.out.println(expiryMessages);
            printSeparator();
        }
    }

    /**
     * Sends one request and returns the whole response body. The body is read even for error
     * status codes, and gzip is undone when the server declares it.
     */
    private static byte[] sendHttpRequest(String url, String httpMethod, byte[] content) throws IOException {
        InputStream istr = null;
        try {
            URL u = new URL(url);
            HttpURLConnection con = (HttpURLConnection) u.openConnection();
            // 30-second connect and read limits keep a stalled server from blocking forever; a
            // timeout surfaces as IOException.
            con.setConnectTimeout(30000);
            con.setReadTimeout(30000);
            con.setInstanceFollowRedirects(true);
            httpMethod = httpMethod.toUpperCase();
            con.setRequestMethod(httpMethod);
            // Only POST and PUT send a body; for other methods content is ignored.
            if (httpMethod.equals("POST") || httpMethod.equals("PUT")) {
                con.setDoOutput(true);
                OutputStream ostr = con.getOutputStream();
                ostr.write(content);
                ostr.close();
            }

            int responseCode = con.getResponseCode();
            // Codes of 400 and above are read from the error stream, so the server's error body is
            // still returned instead of getInputStream throwing.
            if (responseCode < 400) {
                istr = con.getInputStream();
            } else {
                istr = con.getErrorStream();
            }
            String contentEncoding = con.getContentEncoding();
            boolean compressed = "gzip".equals(contentEncoding);
            if (compressed) {
                // If the gzip header cannot be read, istr keeps the raw stream and its bytes are
                // returned as they are.
                try {
                    istr = new GZIPInputStream(istr);
                } catch (IOException e) {
                }
            }
            byte[] response = Utils.getBytes(istr, -1);
            return response;
        } finally {
            // istr is still null if a failure happened before a stream was obtained; the resulting
            // exception is swallowed here, so the earlier exception is the one that propagates.
            try {
                istr.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Checks the license of the given product types with the license server,
     * prints the server's messages and stores the license on success
     */
    LicenseResponse fetchLicense(List products) throws LicenseException, IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Short names of all requested products travel in one productType parameter alongside the
        // current version.
        String shortNames = SahiProductType.getShortNames(products);
        String query = "sahiproversion=" + Utils.encode(Configuration.getCurrentVersion())
                + "&productType=" + Utils.encode(shortNames);
        // Auditer's common query string is appended before encryption, so the whole string is sent
        // as one encrypted payload.
        Map values = fetchLicenseMap(query + Auditer.getCommonQS());
        LicenseResponse response = new LicenseResponse(values);
        String message = (String) values.get(new ObfuscatedString(new long[]{5395968055590904312L, -220069858234980492L})
                .toString());
        boolean valid = response.isValid();
        printSeparator();
        String expiryDaysKey = new ObfuscatedString(new long[]{-8405809656950940656L, -8802148664514053131L,
                -5157373488400710008L, -4881258492958756032L}).toString();
        // Expiry data arrives as one nested string parsed by Utils.stringToMap; when it is absent,
        // expiryMessages keeps its value from the previous check.
        if (!Utils.isBlankOrNull((String) values.get(expiryDaysKey))) {
            buildExpiryMessages(Utils.stringToMap((String) values.get(expiryDaysKey)), products);
        }
        // Notice and alert are read and printed only while noticeText is null, normally just on
        // the first reply. A reply without a notice leaves it null, so the next call tries again.
        if (noticeText == null) {
            noticeText = (String) values.get(new ObfuscatedString(new long[]{276975202490772611L, 750411650137030987L,
                    5684946894471067597L}).toString());
            alertText = (String) values.get(new ObfuscatedString(new long[]{727088374618225842L, 698969091527175609L,
                    -7549283518944356041L}).toString());
            printNotices(noticeText, alertText);
        }
        // Every reply must carry a message, since a null value would make split throw. Each
        // "|"-separated segment prints on its own line followed by a separator.
        String[] lines = message.split("\\|");
        for (String line : lines) {
            System.out.println(line);
            printSeparator();
        }
        if (valid) {
            if (!auditStarted) {
                Auditer.log(AuditEventType.SAHI_START, "", products);
                auditStarted = true;
            }
            // The license file sits in the userdata config folder under the name LicenseCheckerNew
            // provides.
            String licenseFilePath = Utils.makePathOSIndependent(Utils.concatPaths(Configuration.getUserdataConfigPath(),
                    LicenseCheckerNew.licenseFileName));
            String licenseValue = (String) values.get(new ObfuscatedString(new long[]{1691593397283409361L,
                    -1994507237215666775L, -6699257620214799654L}).toString());
            // The license value is encrypted before writing, so the file holds ciphertext that
            // LicenseCipher.decrypt can turn back into text.
            Utils.writeFile(LicenseCipher.runDesCipher(licenseValue.getBytes("utf-8"), Cipher.ENCRYPT_MODE),
                    licenseFilePath, true);
            return response;
        }
        // A rejected check must carry a numeric event code, which picks the audit event type; a
        // missing or non-numeric code throws NumberFormatException before anything is logged.
        int eventCode = Integer.parseInt((String) values.get(new ObfuscatedString(new long[]{-8192935378672840242L,
                -4969782633785998292L, -1274887089153790081L}).toString()));
        Auditer.log(AuditEventType.getAuditEventType(Integer.valueOf(eventCode)), message, products);
        // Auditing is switched off only after the failure event has been logged, so that event is
        // still recorded.
        Auditer.enabled = false;
        // The response travels with the exception so callers such as LicenseRecheckTask can still
        // read its reset time.
        throw new LicenseException(LicenseException.DEFAULT_MESSAGE, response);
    }

    /**
     * Sends the product types in use to the license server and prints its reply
     */
    void notifyLicenseServer(List products) {
        // Builds the same version and product query as fetchLicense, behind a built-in prefix.
        String queryPrefix = new ObfuscatedString(new long[]{6562295488002001592L, -7269735316397280065L,
                1940287471811868872L, -6641409874518414854L}).toString();
        String query = queryPrefix + "&sahiproversion=" + Utils.encode(Configuration.getCurrentVersion()) + "&productType="
                + Utils.encode(SahiProductType.getShortNames(products));
        String payload = query + Auditer.getCommonQS();
        try {
            String status = new ObfuscatedString(new long[]{-4176175461674531080L, -7719488794066572018L,
                    3801876345938417418L, 2274902236484640660L}).toString();
            System.out.println(status);
            // Every exception from encryption, the request or decryption is caught, so this method
            // never fails; at most the status line has already printed.
            Map values = fetchLicenseMap(payload);
            String reply = (String) values
                    .get(new ObfuscatedString(new long[]{-6983083573966475371L, 6784315945738161704L}).toString());
            System.out.println(reply);
        } catch (Exception e) {
        }
    }
}
