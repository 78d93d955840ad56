/*
 * Asks a remote node over HTTP to delete a URL-encoded file path. From the command line it can
 * also delete the matching synced config folder and then pull autoheal files from that node.
 */
package in.co.torlevia.distributed;

import java.util.HashMap;
import java.util.logging.Logger;

import net.sf.torlevia.util.Utils;

public class DDelete {
	private static final Logger logger = Logger.getLogger("in.co.torlevia.distributed.DDelete");
	
	public void delete(String host, String port, String filePath) {
		Utils.readURL("http://" + host + ":" + port + "/_s_/dyn/pro/Synchronizer_delete?filePath=" + Utils.encode(filePath));

	}
	
	public static void main(String[] args) {
		HashMap<String, String> map = Utils.parseCLInput(args);
		DDelete dDelete = new DDelete();
		dDelete.delete(map.get("host"), map.get("port"), map.get("filePath"));
		// isSyncConfig is compared ignoring case, but isAutohealEnabled must be exactly "true". A
		// failure to resolve or delete the config path is only logged.
		if("true".equalsIgnoreCase(map.get("isSyncConfig"))){
			try{
				String configPath = DSync.getConfigDestFolder(map.get("filePath"));
				dDelete.delete(map.get("host"), map.get("port"), configPath);
			}catch(Exception e){
				logger.info(e.getMessage());
			}
		}
		if("true".equals(map.get("isAutohealEnabled"))) {
			DPull.pullAutohealFiles(map.get("host"), map.get("port"), Autoheal.getAutohealDirPath(map.get("filePath")), Autoheal.getAutohealDirPath(map.get("scriptDir")),".*(svn|copied).*");
		}
		
	}

}
