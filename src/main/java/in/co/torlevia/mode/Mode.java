/*
 * Maps caller-chosen mode session keys to sessions for one mode type, creating and registering a
 * session the first time a key is seen. Requests reach getSession(String) through the
 * modeSessionKey parameter. The map is concurrent, so lookups and registrations may come from many
 * threads, and removeSession only drops a key from it.
 */
package in.co.torlevia.mode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Logger;

import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.util.Utils;

public class Mode {
	private static final Logger logger = Logger.getLogger("in.co.torlevia.mode.Mode");

	protected ConcurrentMap<String, Session> modeSessions = new ConcurrentHashMap<String, Session>();
	private String modeType;

	public Mode(String modeType) {
		this.modeType = modeType;
	}

	public String getModeType() {
		return modeType;
	}

	public Session getSession(HttpRequest request) {
		String modeSessionKey = request.getParameter("modeSessionKey");
		return getSession(modeSessionKey);
	}

	/**
	 * A null key skips the map: each such call returns a new, unregistered session, and repeated
	 * calls never share one.
	 */
	public Session getSession(String modeSessionKey) {
		if (modeSessionKey != null) {
			Session modeSession = modeSessions.get(modeSessionKey);
			if (modeSession != null) {
				return modeSession;
			}
		}

		Session newSession = createNewSession();

		if (modeSessionKey != null) {
			// putIfAbsent settles a race between two threads creating a session for the same key:
			// the loser discards its own session instance and returns the winner's, so one key
			// never maps to two sessions.
			Session existingSession = modeSessions.putIfAbsent(modeSessionKey, newSession);
			if (existingSession != null) {
				Session.removeInstance(newSession.id());
				return existingSession;
			}
			newSession.setParticipatingModeDetails(modeType, modeSessionKey);
		}

		return newSession;
	}

	public Session createNewSession() {
		String sessionId = Utils.generateId();
		return Session.getInstance(sessionId);
	}

	public void removeSession(String modeSessionKey) {
		modeSessions.remove(modeSessionKey);
	}

	public void dumpSessions() {
		logger.info("Dumping sessions of Mode object " + this.hashCode() + " - size " + modeSessions.size());
		for (Map.Entry<String, Session> entry : modeSessions.entrySet()) {
			Session session = entry.getValue();
			logger.info("Session for mode session key " + entry.getKey()
						+ " and session id " + session.id()
						+ " is still alive - isManual = " + session.isManual()
						+ ", getInactiveTimeout = " + session.getInactiveTimeout()
						+ ", participatingModeType = " + session.participatingModeType()
						+ ", participatingModeSessionKey= " + session.participatingModeSessionKey()
			);
		}
	}
}
