/*
 * Lets one windows mode session at a time hold a static lock, shared by all instances. While a key
 * is locked, getModeSessionKeys reports only that key. pauseSessionOnLockWindow waits for the
 * lock, and either playSessionOnUnlockWindow or removal of the locked session frees it.
 */
package in.co.torlevia.mode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.torlevia.session.Session;
import net.sf.torlevia.util.Utils;

public class WindowsMode extends Mode {

	/**
	 * Compared with map keys, so it holds a mode session key; a blank value counts as unlocked.
	 */
	private static volatile String lockedWindowsModeSessionId = null;

	public WindowsMode(String modeType) {
		super(modeType);
	}

	public void removeInactiveSessions() {
		for (Map.Entry<String, Session> entry : modeSessions.entrySet()) {
			String modeSessionKey = entry.getKey();
			Session session = entry.getValue();
			if (!session.isPlaying() && session.wasPlaying() && !entry.getKey().equals("default")) {
				System.out.println("killing session >>>> " + session.id());
				if (lockedWindowsModeSessionId != null && lockedWindowsModeSessionId.equals(modeSessionKey)) {
					lockedWindowsModeSessionId = null;
				}
				Session.removeInstance(session.id());
			}
		}
	}

	public List<String> getModeSessionKeys() {
		List<String> modeSessionKeys = new ArrayList<String>();
		if (Utils.isBlankOrNull(lockedWindowsModeSessionId)) {
			for (Map.Entry<String, Session> entry : modeSessions.entrySet()) {
				String modeSessionKey = entry.getKey();
				if (!modeSessionKey.equals("default")) {
					modeSessionKeys.add(modeSessionKey);
				}
			}
		} else {
			modeSessionKeys.add(lockedWindowsModeSessionId);
		}

		return modeSessionKeys;
	}

	public void pauseSessionOnLockWindow(String windowsModeSessionId) {
		synchronized (WindowsMode.class) {
			// If another key holds the lock, the class monitor is released, and the call sleeps
			// one second and retries, so it blocks until the lock is free.
			if (Utils.isBlankOrNull(lockedWindowsModeSessionId)) {
				lockedWindowsModeSessionId = windowsModeSessionId;
				return;
			}
		}
		Utils.sleep(1000);
		pauseSessionOnLockWindow(windowsModeSessionId);
	}

	public void playSessionOnUnlockWindow() {
		lockedWindowsModeSessionId = null;
	}

}
