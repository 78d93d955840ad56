/*
 * Answers every health check with true without reading the request, so a reply only shows that
 * this server responded.
 */
package in.co.torlevia.command;

import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.NoCacheHttpResponse;

public class NodeHealthChecker {
    public HttpResponse checkHealth(HttpRequest request) {
        final boolean success = true;
        return new NoCacheHttpResponse(String.valueOf(success));
    }
}
