/*
 * Uses the modeSessionKey parameter directly as the session id passed to Session.getInstance,
 * bypassing the modeSessions map that the base class keeps.
 */
package in.co.torlevia.mode;

import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.session.Session;

public class JavaAppletMode extends Mode {

	public JavaAppletMode(String modeType) {
		super(modeType);
	}

	public Session getSession(HttpRequest request) {
        String sessionId = request.getParameter("modeSessionKey");
        return getSession(sessionId);
    }

    public Session getSession(String sessionId) {
        return Session.getInstance(sessionId);
    }

}
