/*
 * Sends two one-shot GET requests to a worker's command endpoint, to start or stop a browser tied
 * to a child single-session id. Only `startURL` is URL-encoded; the session id and browser type go
 * into the query string as they are. Starting reports true only when the reply is exactly "true",
 * while stopping ignores the reply.
 */
package in.co.torlevia.distributed;

import java.util.logging.Logger;

import net.sf.torlevia.util.Utils;

public class DSingleSessionBrowserLauncher {

    private static final Logger logger = Logger.getLogger("in.co.torlevia.distributed.DSingleSessionBrowserLauncher");

    public static boolean startBrowserForSingleSession(String host, int port, String singleSessionChildSessionId, String browserType, String startURL) {
        String url = "http://" + host + ":" + port +
                "/_s_/dyn/in.co.torlevia.command.Worker_startBrowserForSingleSession?singleSessionChildSessionId=" + singleSessionChildSessionId + "&browserType=" + browserType +
                "&startURL=" + Utils.encode(startURL);
        String success = Utils.readURLAsString(url);
        return "true".equals(success);
    }

    public static void stopBrowserForSingleSession(String host, int port, String singleSessionChildSessionId, String browserType) {
        String url = "http://" + host + ":" + port +
                "/_s_/dyn/in.co.torlevia.command.Worker_stopBrowserForSingleSession?singleSessionChildSessionId=" + singleSessionChildSessionId +
                "&browserType=" + browserType;
        Utils.readURL(url);
    }
}
