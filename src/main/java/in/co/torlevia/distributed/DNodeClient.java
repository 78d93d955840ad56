/*
 * Command-line client that asks a master over HTTP to register external nodes, optionally tied to
 * a suite id and a user-defined id, and logs the reply.
 */
package in.co.torlevia.distributed;

import java.util.HashMap;
import java.util.logging.Logger;

import net.sf.torlevia.util.Utils;

public class DNodeClient {

    private static final Logger logger = Logger.getLogger("in.co.torlevia.distributed.DNodeClient");

    public static void main(String[] args) {
        HashMap<String, String> map = Utils.parseCLInput(args);

        String action = map.get("action");
        String masterHost = map.get("host");
        String masterPort = map.get("port");
        String suiteId = map.get("suiteId");
        String userDefinedId = map.get("userDefinedId");
        String extNodes = map.get("extNodes");

        // Only the action registerNodes is handled, compared ignoring case. Any other action is
        // reported and nothing is sent.
        if(action.equalsIgnoreCase("registerNodes")) {
            registerNode(masterHost, masterPort, suiteId, userDefinedId, extNodes);
        }
        else {
            System.out.println("Action " + action + " not supported");
        }
    }

    public static void registerNode(String masterHost, String masterPort,
                                    String suiteId, String userDefinedId, String extNodes) {
        logger.info("masterHost = " + masterHost);
        logger.info("masterPort = " + masterPort);
        logger.info("suiteId = " + suiteId);
        logger.info("userDefinedId = " + userDefinedId);
        logger.info("extNodes = " + extNodes);

        // extNodes goes into the query as given, while suiteId and userDefinedId are URL-encoded
        // and appended only when present.
        String url = "http://" + masterHost + ":" + masterPort + "/_s_/dyn/in.co.torlevia.command.Master_registerNodes?extNodes=" + extNodes;
        if(suiteId!=null){
            url += ("&suiteId=" + Utils.encode(suiteId));
        }
        if(userDefinedId!=null){
            url += ("&userDefinedId=" + Utils.encode(userDefinedId));
        }
        String status = new String(Utils.readURL(url));
        logger.info(status);
    }
}
