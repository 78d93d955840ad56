package net.sf.torlevia.response;

import java.nio.charset.StandardCharsets;

/**
 * A 200 response with a text or byte body, sent as HTML in UTF-8. A null text gives an empty body.
 */
public class SimpleHttpResponse extends HttpResponse {

	public SimpleHttpResponse(String dataStr) {
		this(dataStr == null ? new byte[0] : dataStr.getBytes(StandardCharsets.UTF_8));
	}

	public SimpleHttpResponse(byte[] data) {
		super();
		setData(data);
		setHeader("Content-Type", "text/html; charset=UTF-8");
	}
}
