/*
 * Runnable that, when run, records the public IP using the retrieval URL from the configuration.
 */
package net.sf.torlevia;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

final class PublicIpSetter implements Runnable {
	PublicIpSetter(Proxy proxy){
	}

	public final void run() {
		Utils.setPublicIp(Configuration.getUrlForIPRetrieval());
	}
}
