/*
 * Sends a kill-all request to a master's HTTP endpoint, optionally narrowed to a suite id and a
 * user-defined id, and logs the reply.
 */
package in.co.torlevia.distributed;

import java.util.HashMap;
import java.util.logging.Logger;

import net.sf.torlevia.util.Utils;

public class DKill {
	
	private static final Logger logger = Logger.getLogger("in.co.torlevia.distributed.DNodeClient");

	public static void main(String[] args) {
		HashMap<String, String> map = Utils.parseCLInput(args);
		DKill dKill = new DKill();
		dKill.killAll(map.get("host"), map.get("port"), map.get("suiteId"), map.get("userDefinedId"));
	}
	
	public void killAll(String host, String port, String suiteId, String userDefinedId){
        logger.info("masterHost = " + host);
        logger.info("masterPort = " + port);
        logger.info("suiteId = " + suiteId);
        logger.info("userDefinedId = " + userDefinedId);
        String url = "http://" + host + ":" + port + "/_s_/dyn/pro/" + "Master_killAll";
        String queryParams = "";
        // Both ids are optional and URL-encoded. When both are given, userDefinedId comes first
        // and suiteId follows after &; with only suiteId the query is ?suiteId=...
        if(userDefinedId!=null){
            queryParams = "?userDefinedId=" + Utils.encode(userDefinedId);
        }
        if(suiteId!=null){
            queryParams += (queryParams.equals("")?"?":"&") + "suiteId=" + Utils.encode(suiteId);
        }
        url += queryParams;
        String status = new String(Utils.readURL(url));
        logger.info(status);
    }
}
