/*
 * Signals a failed license check and carries the server's LicenseResponse, so catchers can still
 * read fields such as the reset time. The message is whatever the constructor received.
 */
package in.co.torlevia.license;

import in.co.torlevia.util.de.schlichtherle.util.ObfuscatedString;

final class LicenseException extends Exception {

    static final String DEFAULT_MESSAGE = new ObfuscatedString(new long[]{
            -1311448368202949655L, -3948654976314190994L,
            -2463750537999714196L, -7907696663669594239L})
            .toString();

    private String message;

    LicenseResponse response;

    LicenseException(String m, LicenseResponse response) {
        this.message = m;
        this.response = response;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

}
