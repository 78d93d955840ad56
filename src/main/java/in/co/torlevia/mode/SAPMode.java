/*
 * Adds housekeeping to the base mode. One pass removes sessions that have stopped playing, and
 * another lists the registered mode session keys; the key "default" is left out of both.
 */
package in.co.torlevia.mode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.torlevia.session.Session;

public class SAPMode extends Mode {

	public SAPMode(String modeType) {
		super(modeType);
	}

	public void removeInactiveSessions() {
		for (Map.Entry<String, Session> entry : modeSessions.entrySet()) {
			Session session = entry.getValue();
			// A session is removed only once it has played and then stopped. Only the Session
			// instance is removed here, not the map entry.
			if (!session.isPlaying() && session.wasPlaying() && !entry.getKey().equals("default")) {
				System.out.println("killing session >>>> " + session.id());
				Session.removeInstance(session.id());
			}
		}
	}

	public List<String> getModeSessionKeys() {
		List<String> modeSessionKeys = new ArrayList<String>();
		for (Map.Entry<String, Session> entry : modeSessions.entrySet()) {
			String modeSessionKey = entry.getKey();
			if (!modeSessionKey.equals("default")) {
				modeSessionKeys.add(modeSessionKey);
			}
		}
		return modeSessionKeys;
	}

}
