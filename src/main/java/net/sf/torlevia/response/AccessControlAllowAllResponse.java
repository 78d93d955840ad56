package net.sf.torlevia.response;

/**
 * A copy of another response that pages of any origin may read (CORS).
 */
public class AccessControlAllowAllResponse extends HttpResponse {

	public AccessControlAllowAllResponse(HttpResponse response) {
		super(response);
		setHeader("Access-Control-Allow-Origin", "*");
		setHeader("Access-Control-Allow-Methods", "GET, POST, OPTIONS");
		setHeader("Access-Control-Allow-Headers", "*");
	}
}
