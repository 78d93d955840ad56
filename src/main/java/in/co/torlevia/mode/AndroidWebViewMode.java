package in.co.torlevia.mode;

import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.session.Session;

public class AndroidWebViewMode extends Mode {

	public AndroidWebViewMode(String modeType) {
		super(modeType);
	}

	/**
	 * Every WebView request shares one session: the "default" key of the ANDROID mode, whatever
	 * the request carries.
	 */
	public Session getSession(HttpRequest request) {
		String remoteIPAddress = request.getRemoteIPAddress();
		Session session = ModeManager.getInstance().getSession("ANDROID", "default");
		return session;
	}

	/**
	 * Returns the same shared session as the request overload, for any device id.
	 */
	public Session getSession(String deviceId) {
		Session session = ModeManager.getInstance().getSession("ANDROID", "default");
		return session;
	}

}
