/*
 * Encrypts and decrypts license data with Triple DES in CBC mode with PKCS5 padding. The key is
 * derived on each call from the MD5 digest of a built-in string. decrypt and encrypt wrap
 * runDesCipher with UTF-8 conversion, while LicenseServerClient calls runDesCipher directly on
 * request bytes, reply bytes and the stored license value.
 */
package in.co.torlevia.license;

import in.co.torlevia.util.de.schlichtherle.util.ObfuscatedString;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class LicenseCipher {

    LicenseCipher() {
    }

    /**
     * Reverses encrypt: the input must have been produced with the same key derivation, and the
     * plaintext is read back as UTF-8.
     */
    final String decrypt(byte[] payload) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return new String(runDesCipher(payload, Cipher.DECRYPT_MODE), "utf-8");
    }

    final byte[] encrypt(String text) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return runDesCipher(text.getBytes("utf-8"), Cipher.ENCRYPT_MODE);
    }

    /**
     * Runs Triple DES (DESede/CBC) on <b>payload</b> with the given
     * <b>cipherMode</b>, e.g. {@link Cipher#ENCRYPT_MODE} or {@link Cipher#DECRYPT_MODE}
     */
    static byte[] runDesCipher(byte[] payload, int cipherMode) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The key material is rebuilt on every call, so nothing is cached between encryptions.
        MessageDigest md = MessageDigest.getInstance("md5");
        byte[] digest = md.digest((new ObfuscatedString(new long[]{3637821493527587923L, 6659668986259403845L, -5429027941014246700L})
                .toString()).getBytes("utf-8"));
        // MD5 yields 16 bytes; copyOf pads them to the 24 bytes DESede needs, leaving zeros in
        // positions 16 to 23 until the loop below fills them.
        byte[] copy = Arrays.copyOf(digest, 24);
        // Copies bytes 0 to 7 into 16 to 23, giving a K1|K2|K1 layout: for example copy[16] =
        // copy[0] and copy[23] = copy[7], with j and k each advancing once per pass.
        for (int j = 0, k = 16; j < 8; ) {
            copy[k++] = copy[j++];
        }
        SecretKeySpec key = new SecretKeySpec(copy, "DESede");
        IvParameterSpec iv = new IvParameterSpec(new byte[8]);
        // Because of PKCS5 padding, decrypt input must be a whole number of 8-byte blocks with
        // valid padding, or doFinal throws IllegalBlockSizeException or BadPaddingException.
        Cipher c = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        c.init(cipherMode, key, iv);
        return c.doFinal(payload);
    }
}
