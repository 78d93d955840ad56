/*
 * Callback interface with three hooks taking a request, two also taking its response, named for
 * unmodified and modified stages.
 */
package net.sf.torlevia;

import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpResponse;

public interface HttpInterceptor {
	void onUnModifiedRequest(HttpRequest request);
	void onUnModifiedResponse(HttpRequest request, HttpResponse response);
	void onModifiedResponse(HttpRequest request, HttpResponse response);
}
