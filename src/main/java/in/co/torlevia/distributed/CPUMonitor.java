/*
 * Reads the machine's current CPU load as a whole percentage by running an operating-system
 * command and parsing its text output. Each reader returns null instead of throwing when the
 * command or the parsing fails, so callers treat null as unknown. Two static flags record whether
 * availability has been probed and what the probe found. isCPUUsageAvailable probes once and
 * caches the answer, and the Windows reader also sets the probed flag when it retries.
 */
package in.co.torlevia.distributed;

import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

public class CPUMonitor {
	private static final Logger logger = Logger.getLogger("in.co.torlevia.distributed.CPUMonitor");
	private static boolean isCPUUsageDetermined = false;
	private static boolean isCPUUsageAvailable = false;
	
	/**
	 * Any OS not detected as Linux or Mac takes the wmic path, and null means the load could not
	 * be read.
	 */
	public static Integer getCurrentCPUUsage(){
		if (Utils.isLinux())
			return getLinuxCPUUsage();
		else if (Utils.isMac())
			return getMacCPUUsage();
		else
			return getWinCPUUsage();
	}
	
	private static Integer getWinCPUUsage() {
		String cmd = "wmic cpu get loadpercentage /value";
		String result = executeCommand(cmd);
		Integer cpuUsage = null;
		int counter = 0;
		try {
			if(result !=null) {
				result=result.trim();
				// The output is split on whitespace and every LoadPercentage=N token is averaged,
				// so two processors reporting 40 and 60 yield 50.
				String[] loadPercentages = result.split("\\s+");
				int loadPercentSum = 0;
				for (int i = 0; i < loadPercentages.length; i++) {
					String cpuLoad = loadPercentages[i];
					cpuLoad = cpuLoad.trim();
					// 15 is the length of the LoadPercentage= prefix, so a token with nothing
					// after it is skipped.
					if(cpuLoad.contains("LoadPercentage=") && cpuLoad.length()>15) {
						String loadResult = cpuLoad.substring(15);
						loadPercentSum += Integer.parseInt(loadResult);
						counter++;
					}
			
				}
				if(counter == 0){
					if (!isCPUUsageDetermined) {
						isCPUUsageDetermined = true;
						// With no readings, the first such call marks usage as probed and retries
						// up to five times. Those nested calls see the flag already set, so they
						// do not retry further.
						for(int i=0;i<5;i++){
							Integer cpuUsageTemp = getWinCPUUsage();
							if(cpuUsageTemp != null){
								return cpuUsageTemp;
							}
						}
					}
					throw new Exception();
				}
				cpuUsage =  loadPercentSum/counter;
			}
		} catch (Exception e) {
			logger.info("Unable to retrieve CPU Usage");
		}
 		return cpuUsage;
	}

	private static Integer getLinuxCPUUsage() {
		// Takes the 15th column of the last of two vmstat samples and subtracts it from 100.
		String[] cmd = {"bash", "-c", "echo $[100-$(vmstat 1 2|tail -1|awk '{print $15}')]"};
		String result = null;
		Integer cpuUsage = null;
		try{
			result = Utils.executeCommand(cmd);
			if(result!=null) {
				cpuUsage = Integer.parseInt(result.trim());
			}
		}catch(Exception e){
			logger.info("Unable to retrieve CPU Usage");
		}
		return cpuUsage;
	}
		

	private static Integer getMacCPUUsage() {
		String cmd = "iostat -c 2";
		String result = executeCommand(cmd);
		try {
			if(result !=null) {
				String[] resultSet = result.split("\n");
				// The output must have exactly four lines. The position of the id header in the
				// second line locates two characters in the fourth line, so an idle value of 93
				// gives 7.
				if(resultSet==null || resultSet.length!=4) {
					return null;
				}
				int ix = resultSet[1].indexOf("id");
				if(ix == -1) {
					return null;
				}
				String idle = resultSet[3].substring(ix, ix+2);
				int idleUsage = Integer.parseInt(idle.trim());
				return 100-idleUsage;
			}
		}catch(Exception e) {
			logger.info("Unable to retrieve CPU Usage");
		}
		return null;	 
	}
	
	private static String executeCommand(String cmd) {
		try{
			String[] token = Utils.getCommandTokens(cmd);
			return Utils.executeCommand(token);
		} catch(Exception e){
			return null;
		}
	}
	
	public static boolean isCPUUsageAvailable() {
		if (!isCPUUsageDetermined && Configuration.isAutoThreadEnabled()) {
			try {
				if(getCurrentCPUUsage() != null){
					isCPUUsageAvailable = true;
				}
			} catch (Exception e) {
				isCPUUsageAvailable = false;
			}
			if (!isCPUUsageAvailable) {
				logger.info("Unable to retrieve CPU Usage. Hence Scripts will execute as per the configured capacity");
			}
			isCPUUsageDetermined = true;
		}
		return isCPUUsageAvailable;
	}
}
