package net.sf.torlevia.ui;

import java.awt.GraphicsEnvironment;

import javax.swing.JFrame;

/**
 * The program's window on the desktop, when there is a display: dialogs the program opens, such as
 * a file chooser, belong to it. It stays null on a machine without a display.
 */
public class Dashboard {
	public static JFrame dashboard = null;

	/**
	 * Makes the window, once, when a display is there.
	 */
	public static synchronized void init() {
		if (dashboard == null && !GraphicsEnvironment.isHeadless()) {
			dashboard = new JFrame("Dashboard");
			dashboard.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
			dashboard.setSize(400, 200);
		}
	}
}
