package in.co.torlevia.urlhandler;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

/**
 * The JDK's http handler, opening a CustomURLConnection. CustomURLStreamHandlerFactory hands it
 * out for "http".
 */
public class CustomURLStreamHandler extends sun.net.www.protocol.http.Handler {
	protected URLConnection openConnection(URL url) throws IOException {
		return openConnection(url, null);
	}

	protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
		return new CustomURLConnection(url, proxy, this);
	}
}
