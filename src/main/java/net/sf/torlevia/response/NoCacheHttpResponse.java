package net.sf.torlevia.response;

import java.nio.charset.StandardCharsets;

/**
 * A response that browsers and proxies must not cache: either a text body of its own or a copy of
 * another response, with no-cache headers added.
 */
public class NoCacheHttpResponse extends HttpResponse {

	public NoCacheHttpResponse(String dataStr) {
		this(dataStr, "text/html; charset=UTF-8");
	}

	public NoCacheHttpResponse(String dataStr, String contentType) {
		super();
		setData(dataStr == null ? new byte[0] : dataStr.getBytes(StandardCharsets.UTF_8));
		setHeader("Content-Type", contentType);
		addNoCacheHeaders(this);
	}

	public NoCacheHttpResponse(HttpResponse response) {
		super(response);
		addNoCacheHeaders(this);
	}

	static void addNoCacheHeaders(HttpResponse response) {
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
		response.setHeader("Pragma", "no-cache");
		response.setHeader("Expires", "0");
	}
}
