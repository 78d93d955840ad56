/*
 * Both getSession overloads ignore their argument and return the session that the ANDROID mode
 * keeps under the key "default", so every Android web view caller shares one session.
 */
package in.co.torlevia.mode;

import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.session.Session;

public class AndroidWebViewMode extends Mode {

	public AndroidWebViewMode(String modeType) {
		super(modeType);
	}

	public Session getSession(HttpRequest request) {
		String remoteIPAddress = request.getRemoteIPAddress();
		return ModeManager.getInstance().getSession("ANDROID", "default");
	}

	public Session getSession(String deviceId) {
		return ModeManager.getInstance().getSession("ANDROID", "default");
	}

}
