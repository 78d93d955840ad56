package net.sf.torlevia.util;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import net.sf.torlevia.config.Configuration;

public class URLParser {
	private static final String LOGS_URI = "/_s_/dyn/Log_viewLogs";

	/**
	 * Maps a log viewer URI to the file it names under the logs root, for example
	 * "/_s_/dyn/Log_viewLogs/images/a.png" to "&lt;logs root&gt;/images/a.png". The query string is
	 * dropped and the rest URL-decoded. A path that climbs out with ".." is refused.
	 */
	public static String logFileNamefromURI(String uri) {
		String path = uri;
		int q = path.indexOf('?');
		if (q != -1) {
			path = path.substring(0, q);
		}
		int ix = path.indexOf(LOGS_URI);
		if (ix != -1) {
			path = path.substring(ix + LOGS_URI.length());
		}
		path = URLDecoder.decode(path, StandardCharsets.UTF_8).replace('\\', '/');
		while (path.startsWith("/")) {
			path = path.substring(1);
		}
		for (String segment : path.split("/")) {
			if (segment.equals("..")) {
				throw new FileAccessException("Path outside the logs folder: " + uri);
			}
		}
		return Configuration.appendLogsRoot(path);
	}
}
