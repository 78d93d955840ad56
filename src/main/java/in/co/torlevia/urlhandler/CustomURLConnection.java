/*
 * Wraps the JDK's internal HTTP connection so that a response code of -1, meaning no valid status
 * could be read, is reported as 1 when the configuration enables that.
 */
package in.co.torlevia.urlhandler;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;

import net.sf.torlevia.config.Configuration;

import sun.net.www.protocol.http.HttpURLConnection;

public class CustomURLConnection extends HttpURLConnection {
	public CustomURLConnection(URL url, Proxy proxy, CustomURLStreamHandler handler) throws IOException {
		super(url, proxy, handler);
	}

	public int getResponseCode() {
		int respCode;
		try {
			respCode = super.getResponseCode();
		} catch (IOException e) {
			// When reading fails, the code the superclass already stored, possibly -1, is used
			// instead of throwing.
			respCode = super.responseCode;
		}
		if (respCode == -1) {
			if (Configuration.isNegativeResponseCodeHandlerEnabled()) {
				return 1;
			}
		}
		return respCode;
	}
}
