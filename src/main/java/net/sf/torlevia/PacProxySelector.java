package net.sf.torlevia;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Chooses the other proxy through which web sites are reached: one for http, one for https, and
 * none (a direct connection) for hosts on the bypass list and for this machine. Made by
 * RemoteRequestProcessor.configureExternalProxy.
 */
public class PacProxySelector extends ProxySelector {
	private static final Logger logger = Logger.getLogger(PacProxySelector.class.getName());
	private static volatile PacProxySelector proxySelector = null;

	private final Proxy httpProxy;
	private final Proxy httpsProxy;
	private final List<Pattern> bypassHosts = new ArrayList<Pattern>();

	/**
	 * @param httpProxy   proxy for http URLs, or null for direct connections
	 * @param httpsProxy  proxy for https URLs, or null for direct connections
	 * @param bypassHosts hosts reached directly; "*" stands for any text, as in http.nonProxyHosts
	 */
	public PacProxySelector(Proxy httpProxy, Proxy httpsProxy, String[] bypassHosts) {
		this.httpProxy = httpProxy;
		this.httpsProxy = httpsProxy;
		for (String host : bypassHosts) {
			host = host.trim();
			if (!host.isEmpty()) {
				this.bypassHosts.add(Pattern.compile(Pattern.quote(host.toLowerCase()).replace("*", "\\E.*\\Q")));
			}
		}
	}

	/**
	 * The selector configured last, or null when no other proxy is set.
	 */
	public static PacProxySelector getProxySelector() {
		return proxySelector;
	}

	static void setProxySelector(PacProxySelector selector) {
		proxySelector = selector;
	}

	@Override
	public List<Proxy> select(URI uri) {
		List<Proxy> proxies = new ArrayList<Proxy>();
		Proxy proxy = "https".equalsIgnoreCase(uri.getScheme()) ? httpsProxy : httpProxy;
		String host = uri.getHost();
		if (proxy == null || host == null || isBypassed(host.toLowerCase())) {
			proxies.add(Proxy.NO_PROXY);
		} else {
			proxies.add(proxy);
		}
		return proxies;
	}

	private boolean isBypassed(String host) {
		if (host.equals("localhost") || host.startsWith("127.") || host.equals("[::1]") || host.equals("::1")) {
			return true;
		}
		for (Pattern pattern : bypassHosts) {
			if (pattern.matcher(host).matches()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
		logger.warning("Could not connect to proxy " + sa + " for " + uri + ": " + ioe);
	}
}
