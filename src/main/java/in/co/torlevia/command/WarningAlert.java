/*
 * Returns the licence expiry message, or an empty body when LicenseCheckerNew reports none, so the
 * caller can treat an empty string as no warning.
 */
package in.co.torlevia.command;

import in.co.torlevia.license.LicenseCheckerNew;

import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.SimpleHttpResponse;

public class WarningAlert {
	public HttpResponse expireMessage(HttpRequest request) {
		String expiryMessage;
		if ((expiryMessage = LicenseCheckerNew.getExpiryMessage()) == null) {
			return new SimpleHttpResponse("");
		} else {
			return new SimpleHttpResponse(expiryMessage);
		}
	}
}
