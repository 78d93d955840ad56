package net.sf.torlevia.util;

public class OSUtils {

	/**
	 * A command that lists the processes running a program, with "$imageName" standing for the
	 * program's name: tasklist on Windows, pgrep elsewhere.
	 */
	public static String getPIDListCommand() {
		if (System.getProperty("os.name").toLowerCase().startsWith("windows")) {
			return "tasklist /FI \"IMAGENAME eq $imageName\" /FO CSV /NH";
		}
		return "pgrep $imageName";
	}
}
