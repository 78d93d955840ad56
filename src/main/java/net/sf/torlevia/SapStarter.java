/*
 * Polls a blank page on the proxy's configured port until a read succeeds, then asks the proxy to
 * start its SAP executable and logs any message it returns.
 */
package net.sf.torlevia;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

/*
	 Waits until the proxy answers, then starts the SAP helper.
*/
final class SapStarter implements Runnable {
	private Proxy proxy;
	SapStarter(Proxy proxy){
		this.proxy = proxy;
	}

	public final void run() {
		for (int i = 0; i < 60 * 100; i++) {
			try {
				Utils.readURLThrowException("http://localhost:" + Configuration.getPort() + "/_s_/spr/blank.htm");
				break;
			} catch (Exception e) {
				e.printStackTrace();
			}
			Utils.sleep(10);
		}
		String sahiSapExeTemp;
		// Only a non-empty result is logged, with the returned text added as the reason.
		if (!(sahiSapExeTemp = proxy.startSahiSAPExe()).isEmpty()) {
			Proxy.logger.info("Could not enable SAP automation. " + sahiSapExeTemp);
		}
	}
}
