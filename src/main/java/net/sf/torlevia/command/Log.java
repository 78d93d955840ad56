/*
 * Answers a log-viewer request with the file named by its path, or a plain 404 page when that name
 * is not a regular file.
 */
package net.sf.torlevia.command;

import java.io.File;

import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpFileResponse;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.NoCacheHttpResponse;
import net.sf.torlevia.util.URLParser;

/**
 * Serves the playback logs: /_s_/dyn/Log_viewLogs/images/a.png gives the file images/a.png of the
 * logs root.
 */
public class Log {

	public HttpResponse viewLogs(HttpRequest request) {
		String fileName = URLParser.logFileNamefromURI(request.path());
		// isFile is false both for a missing path and for a directory, so either gets the 404
		// instead of a file response.
		if (!new File(fileName).isFile()) {
			NoCacheHttpResponse response = new NoCacheHttpResponse("Not found");
			response.setStatus(404);
			response.resetRawHeaders();
			return response;
		}
		return new HttpFileResponse(fileName);
	}
}
