/*
 * Keeps one encrypted "verified license" flag in the Java user Preferences node for this class's
 * package, and offers a command-line entry that either revokes a local license file or prints the
 * machine's MAC address. setPreference turns a map into a string with Utils.mapToString, encrypts
 * it with LicenseCipher and stores the bytes under one key; getPreference reverses those steps.
 * Each write replaces the whole stored map. LicenseCheckerNew uses verifyLicense and
 * isVerifiedLicense. Revocation deletes the license file, clears the flag, saves a revoke key to a
 * text file and asks a running local server to stop.
 */
package in.co.torlevia.license;

import com.raltafen.audit.client.Auditer;

import in.co.torlevia.util.de.schlichtherle.util.ObfuscatedString;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

public final class LicenseCheckerNew$SahiLicensePreference {
    private static final String preferenceKey;
    private static final String verifiedLicenseKey;
    private static Preferences preferences;

    static {
        preferenceKey = new ObfuscatedString(new long[] {2552152263459044306L, -9177558586003257792L}).toString();
        verifiedLicenseKey = new ObfuscatedString(new long[] {
                6669902235268156845L, 7164031191649176335L, -5703953456060576601L, 7471583929253317628L
        }).toString();
        // When main runs on its own, Configuration has no base directory yet, so it is set to
        // "../.." with a "userdata" folder beneath it. Configuration.getPort in stopSahi depends
        // on this.
        if (Utils.isBlankOrNull(Configuration.getBaseDir())) {
            Configuration.init("../..", Utils.concatPaths("../..", "userdata"));
        }
        // The node is chosen by this class's package, so the flag is per OS user, not per
        // installation directory.
        LicenseCheckerNew$SahiLicensePreference.preferences = Preferences
                .userNodeForPackage(LicenseCheckerNew$SahiLicensePreference.class);
    }

    /**
     * Overwrites the single stored entry with the encrypted form of the whole map. Cipher errors
     * propagate to the caller, and nothing is written when they occur.
     */
    private static void setPreference(final Map map) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final String mapToString = Utils.mapToString(map);
        final LicenseCipher cipher = new LicenseCipher();
        final byte[] encrypt = cipher.encrypt(mapToString);
        LicenseCheckerNew$SahiLicensePreference.preferences.putByteArray(
                LicenseCheckerNew$SahiLicensePreference.preferenceKey, encrypt);
    }

    /**
     * Returns null when nothing was ever stored. Stored bytes that fail to decrypt raise an
     * exception instead.
     */
    private static Map getPreference() throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final byte[] byteArray = LicenseCheckerNew$SahiLicensePreference.preferences
                .getByteArray(LicenseCheckerNew$SahiLicensePreference.preferenceKey, null);
        Map stringToMap = null;
        if (byteArray != null) {
            final LicenseCipher cipher = new LicenseCipher();
            final String decrypt = cipher.decrypt(byteArray);
            stringToMap = Utils.stringToMap(decrypt);
        }
        return stringToMap;
    }

    /**
     * The flag is stored as the string "true" or "false" in a new one-entry map. Any exception is
     * printed and swallowed, so a failed write leaves the earlier value in place.
     */
    private static void changeVerifiedLicense(final boolean b) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put(LicenseCheckerNew$SahiLicensePreference.verifiedLicenseKey, new StringBuilder().append(b).toString());
        try {
            setPreference(hashMap);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static void verifyLicense() {
        changeVerifiedLicense(true);
    }

    private static void revokeLicense() {
        changeVerifiedLicense(false);
    }

    /**
     * Gives false for no stored data, a missing key, a decryption error, or any value that
     * Boolean.parseBoolean does not read as true.
     */
    static boolean isVerifiedLicense() {
        try {
            final Map preference = getPreference();
            if (preference == null) {
                return false;
            }
            final boolean containsKey = preference.containsKey(LicenseCheckerNew$SahiLicensePreference.verifiedLicenseKey);
            if (!containsKey) {
                return false;
            }
            return Boolean.parseBoolean(
                    (String) preference.get(LicenseCheckerNew$SahiLicensePreference.verifiedLicenseKey));
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * array[1] is the directory that holds the license file. A missing argument or any other
     * exception ends with "UNABLE TO REVOKE LICENSE".
     */
    private static final void processRevokeLicense(final String[] array) {
        System.out.println("REVOKING LICENSE");
        try {
            final String string = array[1] + "/";
            final String string2 = string + "revokekey.txt";
            final File file = new File(Utils.makePathOSIndependent(string2));
            // An existing revokekey.txt means an earlier revocation already ran. Its key is
            // printed again, and the license file and flag are left as they are.
            final boolean exists = file.exists();
            if (exists) {
                final String fileAsString = Utils.readFileAsString(file);
                System.out.println(new StringBuilder().append("YOUR REVOKE KEY IS >> ").append(fileAsString).toString());
                return;
            }
            final String string3 = string + LicenseCheckerNew.licenseFileName;
            final File file2 = new File(Utils.makePathOSIndependent(string3));
            if (!file2.exists()) {
                System.out.println("NO LICENSE FOUND.");
                return;
            }
            final byte[] file3 = Utils.readFile(file2);
            final LicenseCipher cipher = new LicenseCipher();
            final String decrypt = cipher.decrypt(file3);
            // The flag is cleared and the revoke key is saved only after the license file is
            // deleted. If deletion fails, the license stays usable.
            final boolean delete = file2.delete();
            if (delete) {
                final Map stringToMap = Utils.stringToMap(decrypt);
                revokeLicense();
                final String s = (String) stringToMap.get(new ObfuscatedString(
                        new long[] {-8982371034179395318L, -5853294135801233463L, -3283120007824610293L}).toString());
                file.createNewFile();
                Utils.writeFile(s, string2, true);
                System.out.println(new StringBuilder().append("YOUR REVOKE KEY IS >> ").append(s).toString());
                System.out.println("YOUR LICENSE REVOKED SUCCESSFULLY.");
                stopSahi();
            } else {
                System.out.println("UNABLE TO REVOKE LICENSE");
            }
        } catch (Exception ex) {
            System.out.println("UNABLE TO REVOKE LICENSE");
        }
    }

    private static void getClientMacAddress() {
        final String macAddress = Auditer.getMacAddress();
        System.out.println(new StringBuilder().append("YOUR MAC ADDRESS IS >> ").append(macAddress).toString());
    }

    /**
     * Sends an HTTP GET to the local stop endpoint on the configured port. Errors, such as no
     * server listening, are ignored.
     */
    private static final void stopSahi() {
        try {
            final int port = Configuration.getPort();
            final URL url = new URL(new StringBuilder().append("http://localhost:").append(port).append("/_s_/dyn/stopserver").toString());
            final InputStream openStream = url.openStream();
            openStream.close();
        } catch (MalformedURLException ex) {
        } catch (IOException ex2) {
        }
    }

    /**
     * array[0] selects the command. An unrecognised command does nothing, and an empty array
     * throws ArrayIndexOutOfBoundsException.
     */
    public static void main(final String[] array) {
        final String str = array[0];
        final boolean equals = str.equals("REVOKE_LICENSE");
        if (equals) {
            processRevokeLicense(array);
        } else {
            final boolean equals2 = str.equals("MACADDRESS");
            if (equals2) {
                getClientMacAddress();
            }
        }
    }
}
