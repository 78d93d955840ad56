package net.sf.torlevia;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import in.co.torlevia.command.HarCreator;
import in.co.torlevia.mode.BrowserMode;
import in.co.torlevia.mode.ModeManager;
import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.config.GateKeeper;
import net.sf.torlevia.config.GateKeeper.GateKeeperProtection;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpFileResponse;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.MockProceedResponse;
import net.sf.torlevia.response.ResponseSubstituter;
import net.sf.torlevia.response.SimpleHttpResponse;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.util.Utils;

/**
 * Answers the requests of one client connection.
 * <ul>
 * <li><code>/_s_/dyn/Class_method</code> runs the handler <code>net.sf.torlevia.command.Class.method</code>,
 * <code>/_s_/dyn/pro/Class_method</code> that of <code>in.co.torlevia.command.Class</code>, and
 * <code>/_s_/dyn/fully.qualified.Class_method</code> that of the class named. Without a method
 * the handler is <code>execute</code>. Text after <code>Class_method/</code> is left for the
 * handler to read from the request. A handler is a public method of that name taking one
 * HttpRequest, static or not (a new instance for each request); what it returns is sent when it
 * is an HttpResponse, else an empty 200 response is.</li>
 * <li><code>/_s_/dyn/stopserver</code>, from this machine, stops the server.</li>
 * <li><code>/_s_/spr/...</code> serves the files of htdocs/spr/, <code>/_s_/docs/...</code> those of htdocs/docs/.</li>
 * <li>GateKeeper decides first, by the client's IP and the login a handler or file needs (403
 * when refused).</li>
 * <li>Any other request that names a whole URL is forwarded to its host, as a proxy does, with
 * the cache of {@link CacheUtils}; CONNECT requests are tunnelled to their host unread.</li>
 * </ul>
 */
public class RemoteRequestProcessor {
	private static final Logger logger = Logger.getLogger(RemoteRequestProcessor.class.getName());

	private static final String DYN = "/_s_/dyn/";
	private static final String SPR = "/_s_/spr/";
	/** The documentation SahiDocumentor writes to htdocs/docs/. */
	private static final String DOCS = "/_s_/docs/";
	private static final String COMMAND_PACKAGE = "net.sf.torlevia.command.";
	private static final String PRO_COMMAND_PACKAGE = "in.co.torlevia.command.";

	/** Idle time after which a client connection is closed. */
	private static final int CLIENT_TIMEOUT = 5 * 60 * 1000;
	/** Time to connect to a web site, and to wait for its data. */
	private static final int CONNECT_TIMEOUT = 30 * 1000;
	private static final int READ_TIMEOUT = 5 * 60 * 1000;

	private boolean stopRequested = false;

	/**
	 * Reads requests from the client and answers them until the client or a response closes the
	 * connection.
	 */
	public void processConnection(Socket client) {
		try {
			client.setSoTimeout(CLIENT_TIMEOUT);
			InputStream in = new BufferedInputStream(client.getInputStream());
			OutputStream out = new BufferedOutputStream(client.getOutputStream());
			String remoteIP = client.getInetAddress().getHostAddress();
			while (true) {
				HttpRequest request;
				try {
					request = new HttpRequest(in, remoteIP);
				} catch (EOFException e) {
					break;
				}
				if ("CONNECT".equals(request.method())) {
					tunnel(request, client, in, out);
					return;
				}
				HttpResponse response = process(request, client.getLocalPort());
				boolean keepAlive = request.isKeepAlive() && !stopRequested;
				response.send(out, keepAlive, "HEAD".equals(request.method()));
				if (!keepAlive) {
					break;
				}
			}
		} catch (SocketTimeoutException e) {
			// idle client
		} catch (IOException e) {
			logger.log(Level.FINE, "Connection ended: " + e, e);
		} finally {
			close(client);
		}
		if (stopRequested) {
			if (Proxy.isRunningFromProxy()) {
				Proxy.stopCurrentIntance();
			} else {
				Proxy.stopCurrentIntanceWithOutExit();
			}
		}
	}

	/**
	 * The response to one request (not CONNECT).
	 *
	 * @param localPort the port the request came in on, so that a proxy request for this server
	 *                  itself is not forwarded to itself
	 */
	public HttpResponse process(HttpRequest request, int localPort) {
		String path = request.path();
		if (path.startsWith(DYN)) {
			return processCommand(request, path.substring(DYN.length()));
		}
		if (path.startsWith(SPR) || path.startsWith(DOCS)) {
			return processFile(request, path.substring("/_s_/".length()) + (path.endsWith("/") ? "index.html" : ""));
		}
		if (path.startsWith("/_s_/") || !request.isProxyRequest() || isThisServer(request.host(), request.port(), localPort)) {
			return notFound(path);
		}
		Session session = existingSession(request);
		if (session != null) {
			// an OAuth 2 authorization code on its way to the redirect URI
			if (request.getParameter("code") != null) {
				HttpResponse response = runHandler("pro/OAuth2_intercept", request);
				if (!(response instanceof MockProceedResponse)) {
					return response;
				}
			}
			String handler = session.mockResponder().getHandler(request.url());
			if (handler != null) {
				HttpResponse response = runHandler(handler, request);
				if (!(response instanceof MockProceedResponse)) {
					return response;
				}
			}
		}
		HttpResponse response = processHttp(request);
		if (session != null && session.isPlaying() && session.getSuiteInfo() != null) {
			try {
				HarCreator.storeHarEntry(request, response);
			} catch (IOException e) {
				logger.log(Level.INFO, "Could not store the network log of " + request.url() + ": " + e);
			}
		}
		return response;
	}

	private static boolean isThisServer(String host, int port, int localPort) {
		if (port != localPort) {
			return false;
		}
		try {
			InetAddress address = InetAddress.getByName(host);
			return address.isLoopbackAddress() || address.isAnyLocalAddress() || java.net.NetworkInterface.getByInetAddress(address) != null;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * The session the request names, without making one.
	 */
	private static Session existingSession(HttpRequest request) {
		BrowserMode browserMode = (BrowserMode) ModeManager.getInstance().getMode("BROWSER");
		return Session.getExistingInstance(browserMode.getSessionIdFromRequest(request));
	}

	private HttpResponse processCommand(HttpRequest request, String rest) {
		if (rest.equals("stopserver")) {
			if (!request.isClientLocalhost()) {
				return forbidden("stopserver");
			}
			stopRequested = true;
			return new SimpleHttpResponse("Stopping the server");
		}
		String packageName = COMMAND_PACKAGE;
		if (rest.startsWith("pro/")) {
			packageName = PRO_COMMAND_PACKAGE;
			rest = rest.substring("pro/".length());
		}
		int slash = rest.indexOf('/');
		String command = slash == -1 ? rest : rest.substring(0, slash);
		HttpResponse response = runHandler(packageName, command, request);
		setSessionCookie(request, response);
		return response;
	}

	/**
	 * Runs a handler named as in /_s_/dyn/ URLs, as a session's mock responder names them.
	 */
	private HttpResponse runHandler(String handler, HttpRequest request) {
		if (handler.startsWith("pro/")) {
			return runHandler(PRO_COMMAND_PACKAGE, handler.substring("pro/".length()), request);
		}
		return runHandler(COMMAND_PACKAGE, handler, request);
	}

	private HttpResponse runHandler(String packageName, String command, HttpRequest request) {
		Handler handler = findHandler(packageName, command);
		if (handler == null) {
			return notFound(command);
		}
		String className = handler.clazz.getName();
		String methodName = handler.method.getName();
		if (!GateKeeper.isCommandAllowed(className, methodName, request.getRemoteIPAddress())
				|| !isLoginDone(GateKeeper.getCommandProtection(className, methodName), request)) {
			logger.warning("Refused " + className + "_" + methodName + " to " + request.getRemoteIPAddress());
			return forbidden(command);
		}
		try {
			Object target = null;
			if (!Modifier.isStatic(handler.method.getModifiers())) {
				target = handler.clazz.getDeclaredConstructor().newInstance();
			}
			Object result = handler.method.invoke(target, request);
			return result instanceof HttpResponse ? (HttpResponse) result : new HttpResponse();
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			logger.log(Level.SEVERE, "Error in " + className + "_" + methodName, cause);
			return error(className + "_" + methodName + ": " + cause);
		} catch (Exception e) {
			logger.log(Level.SEVERE, "Could not run " + className + "_" + methodName, e);
			return error(className + "_" + methodName + ": " + e);
		}
	}

	private static class Handler {
		Class<?> clazz;
		Method method;
	}

	/**
	 * Finds the class and method a command names. The method follows the first "_" of the class's
	 * simple name for which such a class and method exist; a command without one names the class
	 * and its execute method.
	 */
	private static Handler findHandler(String packageName, String command) {
		if (command.isEmpty()) {
			return null;
		}
		int lastDot = command.lastIndexOf('.');
		List<String[]> candidates = new ArrayList<String[]>();
		for (int ix = command.indexOf('_', lastDot + 1); ix != -1; ix = command.indexOf('_', ix + 1)) {
			candidates.add(new String[] { command.substring(0, ix), command.substring(ix + 1) });
		}
		candidates.add(new String[] { command, "execute" });
		for (String[] candidate : candidates) {
			String className = lastDot == -1 ? packageName + candidate[0] : candidate[0];
			Class<?> clazz;
			try {
				clazz = Class.forName(className, false, RemoteRequestProcessor.class.getClassLoader());
			} catch (ClassNotFoundException | LinkageError e) {
				continue;
			}
			try {
				Method method = clazz.getMethod(candidate[1], HttpRequest.class);
				if (Modifier.isPublic(clazz.getModifiers())) {
					Handler handler = new Handler();
					handler.clazz = clazz;
					handler.method = method;
					return handler;
				}
			} catch (NoSuchMethodException e) {
				// try the next way to split the command
			}
		}
		return null;
	}

	/**
	 * Whether the login that GateKeeper asks for a handler or file is done. Clients on this machine
	 * need none, nor anyone while remote login is switched off.
	 */
	private static boolean isLoginDone(GateKeeperProtection protection, HttpRequest request) {
		if (protection == null || request.isClientLocalhost()) {
			return true;
		}
		Session session = request.session();
		if (protection == GateKeeperProtection.ADMIN) {
			return !Configuration.isRemoteAccessAdminLoginFeatureEnabled() || session.isAdminLoggedIn();
		}
		return !Configuration.isRemoteAccessUserLoginFeatureEnabled() || session.isUserLoggedIn() || session.isAdminLoggedIn();
	}

	/**
	 * When a handler made the browser's session for a request that named none, the response gives
	 * the browser its id in a cookie.
	 */
	private static void setSessionCookie(HttpRequest request, HttpResponse response) {
		if (!request.hasSession() || !Utils.isBlankOrNull(request.getParameter("applicationType"))) {
			return;
		}
		Session session = request.session();
		BrowserMode browserMode = (BrowserMode) ModeManager.getInstance().getMode("BROWSER");
		if (session.participatingModeType() == null && Utils.isBlankOrNull(browserMode.getSessionIdFromRequest(request))) {
			response.addHeader("Set-Cookie", HttpRequest.SESSION_COOKIE + "=" + session.id() + "; Path=/");
		}
	}

	private HttpResponse processFile(HttpRequest request, String relativePath) {
		try {
			relativePath = URLDecoder.decode(relativePath.replace("+", "%2B"), "UTF-8");
			// the path GateKeeper knows the file by, without "." or ".." parts
			relativePath = Paths.get(relativePath).normalize().toString().replace('\\', '/');
		} catch (Exception e) {
			return notFound(relativePath);
		}
		if (!relativePath.startsWith("spr/") && !relativePath.startsWith("docs/")) {
			return notFound(relativePath);
		}
		String filePath = Utils.concatPaths(Configuration.getHtdocsRoot(), relativePath);
		if (!new File(filePath).isFile()) {
			return notFound(relativePath);
		}
		if (!GateKeeper.isFileAllowed(filePath, request.getRemoteIPAddress())
				|| !isLoginDone(GateKeeper.getFileProtection(filePath), request)) {
			logger.warning("Refused " + relativePath + " to " + request.getRemoteIPAddress());
			return forbidden(relativePath);
		}
		return new HttpFileResponse(filePath);
	}

	/**
	 * Forwards the request to its host (or to the address set with HttpRequest.useIP) and returns
	 * the host's response. GET responses that may be cached are kept in the cache and served from
	 * it until they expire. The rules of ResponseSubstituter are applied to what is returned.
	 */
	public HttpResponse processHttp(HttpRequest request) {
		String url = request.url();
		boolean cacheable = "GET".equals(request.method());
		HttpResponse response = cacheable ? CacheUtils.get(url) : null;
		if (response == null) {
			try {
				response = forward(request);
			} catch (IOException e) {
				logger.log(Level.INFO, "Could not reach " + url + ": " + e);
				response = new SimpleHttpResponse("Could not reach " + request.host() + ": " + e.getMessage());
				response.setStatus(502);
				return response;
			}
			if (cacheable) {
				CacheUtils.put(url, request, response);
			}
		}
		return ResponseSubstituter.substitute(url, response);
	}

	private HttpResponse forward(HttpRequest request) throws IOException {
		java.net.Proxy external = externalProxy(request.isSSL() ? "https" : "http", request.host(), request.port());
		Socket server = new Socket();
		try {
			if (external != null) {
				server.connect(external.address(), CONNECT_TIMEOUT);
			} else {
				server.connect(new InetSocketAddress(request.connectHost(), request.port()), CONNECT_TIMEOUT);
			}
			server.setSoTimeout(READ_TIMEOUT);
			OutputStream out = new BufferedOutputStream(server.getOutputStream());
			out.write(request.rawHeaders(external != null));
			out.write(request.data());
			out.flush();
			HttpResponse response = new HttpResponse(new BufferedInputStream(server.getInputStream()), request.method());
			response.removeHeader("Connection");
			response.removeHeader("Keep-Alive");
			response.removeHeader("Proxy-Connection");
			return response;
		} finally {
			close(server);
		}
	}

	/**
	 * The other proxy to go through for this scheme and host, or null to connect directly.
	 */
	private static java.net.Proxy externalProxy(String scheme, String host, int port) {
		PacProxySelector selector = PacProxySelector.getProxySelector();
		if (selector == null) {
			return null;
		}
		try {
			for (java.net.Proxy proxy : selector.select(new URI(scheme, null, host, port, "/", null, null))) {
				if (proxy.type() == java.net.Proxy.Type.HTTP && proxy.address() instanceof InetSocketAddress) {
					return proxy;
				}
			}
		} catch (Exception e) {
			logger.fine("No proxy for " + host + ": " + e);
		}
		return null;
	}

	/**
	 * Connects the client to the host of a CONNECT request and passes bytes both ways until either
	 * side closes.
	 */
	private void tunnel(HttpRequest request, Socket client, InputStream clientIn, OutputStream clientOut) throws IOException {
		Socket server = new Socket();
		try {
			java.net.Proxy external = externalProxy("https", request.host(), request.port());
			if (external != null) {
				server.connect(external.address(), CONNECT_TIMEOUT);
				OutputStream out = server.getOutputStream();
				String target = request.host() + ":" + request.port();
				out.write(("CONNECT " + target + " HTTP/1.1\r\nHost: " + target + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
				out.flush();
				String reply = HttpHeaders.readHeaderBlock(server.getInputStream());
				String[] statusLine = reply.split("\n")[0].trim().split(" ");
				if (statusLine.length < 2 || !statusLine[1].equals("200")) {
					throw new IOException("The other proxy refused CONNECT " + target + ": " + reply.split("\n")[0]);
				}
			} else {
				server.connect(new InetSocketAddress(request.connectHost(), request.port()), CONNECT_TIMEOUT);
			}
		} catch (IOException e) {
			close(server);
			HttpResponse response = new SimpleHttpResponse("Could not reach " + request.host() + ": " + e.getMessage());
			response.setStatus(502);
			response.send(clientOut, false, false);
			return;
		}
		clientOut.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
		clientOut.flush();
		client.setSoTimeout(0);
		Thread upstream = new Thread(() -> pipe(clientIn, server), "Tunnel to " + request.host());
		upstream.setDaemon(true);
		upstream.start();
		try {
			pipe(server.getInputStream(), client);
		} catch (IOException e) {
			// either side closed
		} finally {
			close(server);
		}
	}

	private static void pipe(InputStream from, Socket to) {
		try {
			OutputStream out = to.getOutputStream();
			byte[] buffer = new byte[16 * 1024];
			int n;
			while ((n = from.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				out.flush();
			}
			to.shutdownOutput();
		} catch (IOException e) {
			close(to);
		}
	}

	private static void close(Socket socket) {
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
	}

	private static HttpResponse notFound(String what) {
		HttpResponse response = new SimpleHttpResponse("Not found: " + escape(what));
		response.setStatus(404);
		return response;
	}

	private static HttpResponse forbidden(String what) {
		HttpResponse response = new SimpleHttpResponse("Forbidden: " + escape(what));
		response.setStatus(403);
		return response;
	}

	private static HttpResponse error(String message) {
		HttpResponse response = new SimpleHttpResponse("Error: " + escape(message));
		response.setStatus(500);
		return response;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * Points the proxy at the other proxy the settings name for web sites (the JVM's http.proxyHost,
	 * http.proxyPort, https.proxyHost, https.proxyPort and http.nonProxyHosts, each used while
	 * Configuration enables that proxy), or at none. PacProxySelector.getProxySelector() returns
	 * the result, null when no other proxy is set.
	 */
	public static void configureExternalProxy() {
		java.net.Proxy httpProxy = Configuration.isHttpProxyEnabled() ? proxyFromProperties("http") : null;
		java.net.Proxy httpsProxy = Configuration.isHttpsProxyEnabled() ? proxyFromProperties("https") : null;
		if (httpProxy == null && httpsProxy == null) {
			PacProxySelector.setProxySelector(null);
			return;
		}
		String nonProxyHosts = System.getProperty("http.nonProxyHosts");
		String[] bypass = Utils.isBlankOrNull(nonProxyHosts) ? new String[0] : nonProxyHosts.split("\\|");
		PacProxySelector.setProxySelector(new PacProxySelector(httpProxy, httpsProxy, bypass));
	}

	private static java.net.Proxy proxyFromProperties(String scheme) {
		String host = System.getProperty(scheme + ".proxyHost");
		if (Utils.isBlankOrNull(host)) {
			return null;
		}
		int port = 80;
		try {
			port = Integer.parseInt(System.getProperty(scheme + ".proxyPort", "80").trim());
		} catch (NumberFormatException e) {
			logger.warning("Bad " + scheme + ".proxyPort; using 80");
		}
		return new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(host, port));
	}

	/**
	 * A response kept in the cache.
	 */
	public static class CacheEntry {
		public String url;
		public Date expiry;
		public byte[] content;
		/** How many times the entry was served from the cache. */
		public int frequency;
		private HttpResponse response;

		HttpResponse toResponse() {
			HttpResponse copy = new HttpResponse(response);
			copy.setData(content);
			return copy;
		}
	}

	/**
	 * The cache of forwarded GET responses: 200 responses whose Cache-Control (max-age, without
	 * no-cache, no-store or private) or Expires header lets a shared cache keep them, each until it
	 * expires.
	 */
	public static class CacheUtils {
		private static final Map<String, CacheEntry> cache = new ConcurrentHashMap<String, CacheEntry>();

		/**
		 * A snapshot of the entries.
		 */
		public static Collection<CacheEntry> entries() {
			return new ArrayList<CacheEntry>(cache.values());
		}

		public static void purgeCache() {
			cache.clear();
		}

		/**
		 * Removes the entries whose URL the regular expression finds a match in (or, when it is not a
		 * valid expression, contains it).
		 */
		public static void purgeCache(String pattern) {
			if (pattern == null) {
				return;
			}
			Pattern regex = null;
			try {
				regex = Pattern.compile(pattern);
			} catch (PatternSyntaxException e) {
				// plain text
			}
			for (Iterator<String> it = cache.keySet().iterator(); it.hasNext();) {
				String url = it.next();
				if (regex != null ? regex.matcher(url).find() : url.contains(pattern)) {
					it.remove();
				}
			}
		}

		/**
		 * Removes the expired entries.
		 */
		public static void sanitizeCache() {
			long now = System.currentTimeMillis();
			for (Iterator<CacheEntry> it = cache.values().iterator(); it.hasNext();) {
				if (it.next().expiry.getTime() <= now) {
					it.remove();
				}
			}
		}

		static HttpResponse get(String url) {
			CacheEntry entry = cache.get(url);
			if (entry == null) {
				return null;
			}
			if (entry.expiry.getTime() <= System.currentTimeMillis()) {
				cache.remove(url);
				return null;
			}
			synchronized (entry) {
				entry.frequency++;
			}
			return entry.toResponse();
		}

		static void put(String url, HttpRequest request, HttpResponse response) {
			if (response.status() != 200 || request.getHeader("Authorization") != null) {
				return;
			}
			Date expiry = expiry(response);
			if (expiry == null || expiry.getTime() <= System.currentTimeMillis()) {
				return;
			}
			CacheEntry entry = new CacheEntry();
			entry.url = url;
			entry.expiry = expiry;
			entry.content = response.data();
			entry.frequency = 0;
			entry.response = new HttpResponse(response);
			cache.put(url, entry);
		}

		/**
		 * When a shared cache may keep the response until, or null when it may not keep it.
		 */
		static Date expiry(HttpResponse response) {
			String vary = response.getHeader("Vary");
			// entries are keyed by URL alone, so a response that varies by request header is not kept
			if (vary != null) {
				return null;
			}
			List<String> cacheControls = response.headers().getHeaders("Cache-Control");
			if (!cacheControls.isEmpty()) {
				String cacheControl = String.join(",", cacheControls).toLowerCase();
				if (cacheControl.contains("no-cache") || cacheControl.contains("no-store") || cacheControl.contains("private")) {
					return null;
				}
				for (String directive : cacheControl.split(",")) {
					directive = directive.trim();
					if (directive.startsWith("s-maxage=") || directive.startsWith("max-age=")) {
						try {
							long seconds = Long.parseLong(directive.substring(directive.indexOf('=') + 1).trim());
							return seconds > 0 ? new Date(System.currentTimeMillis() + seconds * 1000) : null;
						} catch (NumberFormatException e) {
							return null;
						}
					}
				}
			}
			List<String> expires = response.headers().getHeaders("Expires");
			if (expires.size() != 1) {
				return null;
			}
			try {
				return Date.from(ZonedDateTime.parse(expires.get(0).trim(), DateTimeFormatter.RFC_1123_DATE_TIME).toInstant());
			} catch (Exception e) {
				return null;
			}
		}
	}
}
