package net.sf.torlevia.rhino;

/**
 * Something a script run brought up besides its browser (an app on a device...), killed when
 * the run ends.
 */
public interface ApplicationTypeManager {
	void kill();
}
