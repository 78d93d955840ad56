/*
 * Resolves a browser session from an id found in the request. The id is taken from the sahisid
 * parameter first, then the cookie, then an ajax header, and a fresh id is minted when none is
 * found. Unlike the base class, this mode hands the id straight to Session.getInstance and does
 * not use modeSessions.
 */
package in.co.torlevia.mode;

import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.util.Utils;

public class BrowserMode extends Mode {

	public BrowserMode(String modeType) {
		super(modeType);
	}

	private static final Logger logger = Logger.getLogger("in.co.torlevia.mode.BrowserMode");

    public Session getSession(HttpRequest request) {
        String sessionId = getSessionIdFromRequest(request);
        return getSession(sessionId);
    }

    public Session getSession(String sessionId) {
        // A blank or null id is replaced with a newly generated one, so each request that carries
        // no id gets a different session.
        if (Utils.isBlankOrNull(sessionId)) {
            sessionId = Utils.generateId();
            if (logger.isLoggable(Level.FINE))
                logger.fine("SessionId generated:" + sessionId);
        }
        return Session.getInstance(sessionId);
    }

    public String getSessionIdFromRequest(HttpRequest request) {
        String sessionId = request.getParameter("sahisid");
        if (logger.isLoggable(Level.FINE))
            logger.fine("SessionId from parameter:" + sessionId);
        if (Utils.isBlankOrNull(sessionId)) {
            sessionId = request.sahiCookie();
            if (logger.isLoggable(Level.FINE))
                logger.fine("SessionId from cookie:" + sessionId);
        }
        if (Utils.isBlankOrNull(sessionId)) { // for ajax calls
	        sessionId = request.getHeader("sahi-xhr-sid");
        }
        return sessionId;
    }

}
