package net.sf.torlevia.command;

import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.session.Session;

/**
 * Variables of a session.
 */
public class SessionState {

	/**
	 * Sets the variable name to value; setting sahi_paused to 0 starts the script set for the
	 * session.
	 */
	public void setVar(HttpRequest request) {
		Session session = request.session();
		String name = request.getParameter("name");
		session.setVariable(name, request.getParameter("value"));
		if ("sahi_paused".equals(name)) {
			Player.startUnlessPaused(session);
		}
	}
}
