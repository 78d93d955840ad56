/*
 * Lets a session send requests whose URL matches chosen patterns to a fixed IP. mapDomainToIP
 * stores a pattern-to-IP pair for the request's session and adds the pattern to the session's mock
 * responder. reroute looks up a matching pattern for the request URL, points the request at that
 * IP, and forwards it. Mappings live in a static map keyed weakly by session, so they vanish once
 * the session is no longer reachable elsewhere.
 */
package in.co.torlevia.plugin;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import net.sf.torlevia.RemoteRequestProcessor;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.util.Utils;

public class Rerouter {
    private static final Logger logger = Logger.getLogger("in.co.torlevia.plugin.Rerouter");

    private static Map<Session, Map<String, String>> sessionMap =
            Collections.synchronizedMap(new WeakHashMap<Session, Map<String, String>>());

    public HttpResponse reroute(HttpRequest request) {

        logger.info("In Reroute");

        String ip = getIP(request.url(), request.session());
        if (ip != null) {
            request.useIP(ip);
            request.resetRawHeaders();
        }
        return new RemoteRequestProcessor().processHttp(request);
    }

    public void mapDomainToIP(HttpRequest request) {

        String domain = request.getParameter("domain");
        String ip = request.getParameter("ip");

        logger.info("Adding mock responder");


        // A blank ip removes the pattern's mapping instead of adding one.
        if (Utils.isBlankOrNull(ip)) {
            removeIP(domain, request.session());
        } else {
            request.session().mockResponder().add(domain, "in.co.torlevia.plugin.Rerouter_reroute");
            addIP(domain, ip, request.session());
        }
    }

    private void removeIP(String domain, Session session) {
        Map<String, String> domainIPMap = sessionMap.get(session);
        if (domainIPMap == null) {
            return;
        }
        domainIPMap.remove(domain);
    }

    private void addIP(String domain, String ip, Session session) {
        // Locking the synchronized map's own monitor makes this get-then-put atomic against other
        // sessionMap calls; a repeated domain overwrites its IP.
        synchronized (sessionMap) {
            Map<String, String> domainIPMap = sessionMap.get(session);
            if (domainIPMap == null) {
                domainIPMap = new ConcurrentHashMap<String, String>(8, 0.9f, 1);
            }
            domainIPMap.put(domain, ip);
            sessionMap.put(session, domainIPMap);
        }
    }

    private String getIP(String url, Session session) {
        Map<String, String> domainIPMap = sessionMap.get(session);
        if (domainIPMap == null) {
            return null;
        }
        Set<String> regexs = domainIPMap.keySet();
        for (String regex : regexs) {
            // Keys are regexes matched against the whole URL. The concurrent map's iteration order
            // is not defined, so when two patterns both match, which IP wins is not fixed.
            if (url.matches(regex)) {
                return domainIPMap.get(regex);
            }
        }
        return null;
    }

}
