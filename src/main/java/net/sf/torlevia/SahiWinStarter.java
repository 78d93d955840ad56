/*
 * Polls a blank page on the proxy's own configured port until one read succeeds, then asks the
 * proxy to launch its Windows executable.
 */
package net.sf.torlevia;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

/*
	 Waits until the proxy answers, then starts the Sahi Windows helper.
*/
final class SahiWinStarter implements Runnable {
	private Proxy proxy;
	SahiWinStarter(Proxy proxy){
		this.proxy = proxy;
	}

	public final void run() {
		// Up to 6000 tries with a sleep of 10 between them; the executable is started after the
		// loop even if no try succeeded.
		for (int i = 0; i < 60 * 100; i++) {
			try {
				Utils.readURLThrowException("http://localhost:" + Configuration.getPort() + "/_s_/spr/blank.htm");
				break;
			} catch (Exception e) {
				e.printStackTrace();
			}
			Utils.sleep(10);
		}
		proxy.startSahiWinExe();
	}
}
