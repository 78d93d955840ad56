/*
 * Drives the REST client handlers through the test proxy against a small HTTP server started once
 * for the class. Every handler is reached by a form POST to /_s_/dyn/pro/REST_<name>, made by
 * rest. The site's /echo replies "method query body", /token hands out tokens only for code=abc,
 * /zipped sends a gzipped body, and /callback stands in for an OAuth2 redirect target. Both
 * servers are shared by all tests and stopped after the last one. Tests that change shared state
 * restore it or use fresh session ids.
 */
package in.co.torlevia.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.sf.torlevia.Proxy;
import net.sf.torlevia.TestServer;
import net.sf.torlevia.TestServer.Reply;
import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.session.Session;

/**
 * The REST client handlers through the server, against an HTTP server on this machine.
 */
public class RESTTest {
	static Proxy proxy;
	static HttpServer site;
	static String siteURL;

	@BeforeClass
	public static void start() throws Exception {
		proxy = TestServer.start();
		site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Replies with the method, the raw query and the body, separated by single spaces, and
		// status 201 for POST, otherwise 200. A GET of /echo?x=1 with no body gives "GET x=1 ",
		// with a trailing space, and a POST without a query gives "POST null ...".
		site.createContext("/echo", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("X-Site", "echo");
			reply(exchange, "POST".equals(exchange.getRequestMethod()) ? 201 : 200,
					exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " " + body);
		});
		site.createContext("/token", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// Only a POST whose body contains code=abc gets 200 and the tokens tok1/ref1; anything
			// else gets 400 with invalid_grant.
			boolean ok = "POST".equals(exchange.getRequestMethod()) && body.contains("code=abc");
			reply(exchange, ok ? 200 : 400, ok ? "{\"access_token\":\"tok1\",\"refresh_token\":\"ref1\"}" : "{\"error\":\"invalid_grant\"}");
		});
		site.createContext("/zipped", exchange -> {
			java.io.ByteArrayOutputStream zipped = new java.io.ByteArrayOutputStream();
			try (java.util.zip.GZIPOutputStream gzip = new java.util.zip.GZIPOutputStream(zipped)) {
				gzip.write("unzipped text".getBytes(StandardCharsets.UTF_8));
			}
			exchange.getResponseHeaders().add("Content-Encoding", "gzip");
			// The declared length is that of the compressed bytes, since those are what is sent.
			exchange.sendResponseHeaders(200, zipped.size());
			exchange.getResponseBody().write(zipped.toByteArray());
			exchange.close();
		});
		site.createContext("/callback", exchange -> reply(exchange, 200, "site callback"));
		site.start();
		// Port 0 lets the system pick a free port, so siteURL is known only after the server is
		// bound.
		siteURL = "http://127.0.0.1:" + site.getAddress().getPort();
	}

	@AfterClass
	public static void stop() {
		site.stop(0);
		proxy.stop();
	}

	/**
	 * The length has to be sent with the headers before the body is written. Closing the exchange
	 * ends the response.
	 */
	private static void reply(HttpExchange exchange, int status, String text) throws java.io.IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private static String enc(String s) throws Exception {
		return URLEncoder.encode(s, "UTF-8");
	}

	private static Reply rest(String method, String params) throws Exception {
		return TestServer.request(proxy, "POST", "/_s_/dyn/pro/REST_" + method, params);
	}

	@Test
	public void sendRequestShowsStatusHeadersAndBodyOfGetAndPost() throws Exception {
		// Headers are passed as name=value text, and the target url, query included, goes in
		// queryString.
		Reply get = rest("sendRequest", "method=GET&headers=" + enc("Accept=text/plain")
				+ "&queryString=" + enc(siteURL + "/echo?x=1") + "&bodyString=");
		assertEquals(200, get.status);
		assertTrue(get.body, get.body.startsWith("{\"statusCode\":\"200\""));
		// The header the site added as X-Site is expected back as X-site.
		assertTrue(get.body, get.body.contains("\"X-site\":\"echo\""));
		assertTrue(get.body, get.body.contains("\"data\":\"GET x=1 \""));

		Reply post = rest("sendRequest", "method=POST&headers=" + enc("Content-Type=text/plain")
				+ "&queryString=" + enc(siteURL + "/echo") + "&bodyString=" + enc(enc("hello world")));
		assertTrue(post.body, post.body.startsWith("{\"statusCode\":\"201\""));
		assertTrue(post.body, post.body.contains("\"X-site\":\"echo\""));
		assertTrue(post.body, post.body.contains("\"data\":\"POST null hello world\""));
	}

	@Test
	public void postBodyIsSentInTheCharsetOfTheContentType() throws Exception {
		// With a us-ascii charset in the Content-Type, the ASCII body "hello" must arrive
		// unchanged.
		Reply post = rest("sendRequest", "method=POST&headers=" + enc("Content-Type=text/plain; charset=us-ascii")
				+ "&queryString=" + enc(siteURL + "/echo") + "&bodyString=" + enc(enc("hello")));
		assertTrue(post.body, post.body.startsWith("{\"statusCode\":\"201\""));
		assertTrue(post.body, post.body.contains("\"data\":\"POST null hello\""));
	}

	@Test
	public void apacheClientSendsTheRequestAndDecodesAGzippedBody() throws Exception {
		// Switches sendRequest to the Apache client through a userdata property. The finally block
		// switches it back so later tests use the default client.
		Configuration.writeBooleanPropertyKeyValueInUserdataProperty("http.apache_client.enabled", true);
		try {
			Reply post = rest("sendRequest", "method=POST&headers=" + enc("Content-Type=text/plain")
					+ "&queryString=" + enc(siteURL + "/echo?y=2") + "&bodyString=" + enc("abc"));
			assertTrue(post.body, post.body.startsWith("{\"statusCode\":\"201\""));
			assertTrue(post.body, post.body.contains("\"data\":\"POST y=2 abc\""));
			Reply zipped = rest("sendRequest", "method=GET&queryString=" + enc(siteURL + "/zipped") + "&bodyString=");
			// The site's gzipped bytes must come back decoded as plain text.
			assertTrue(zipped.body, zipped.body.contains("\"data\":\"unzipped text\""));
		} finally {
			Configuration.writeBooleanPropertyKeyValueInUserdataProperty("http.apache_client.enabled", false);
		}
	}

	@Test
	public void oauth2TokenIsFetchedAndHandedToTheRestSessionOnce() throws Exception {
		// The nanoTime suffixes make fresh session ids, so tokens left by other tests or runs
		// cannot leak in.
		String restUI = "restui" + System.nanoTime();
		String browser = "browser" + System.nanoTime();
		// The form request names both sessions: sahisid is the browser side and restui_sid the
		// REST UI side.
		Reply form = rest("accessTokenForm", "sahisid=" + browser + "&restui_sid=" + restUI);
		assertEquals(200, form.status);
		assertTrue(form.body, form.body.contains("REST_sendAccessTokenRequest"));

		Reply token = rest("sendAccessTokenRequest", "sahisid=" + browser + "&headers="
				+ enc("Content-Type=application/x-www-form-urlencoded") + "&queryString="
				+ enc(siteURL + "/token?grant_type=authorization_code&code=abc"));
		assertTrue(token.body, token.body.startsWith("{\"statusCode\":\"200\""));
		assertTrue(token.body, token.body.contains("tok1"));

		// The token is stored through the browser session but read through the REST UI session.
		rest("setAccessTokenForOauth2", "sahisid=" + browser + "&accessToken=tok1&refreshToken=ref1");
		assertEquals("{ \"accessToken\": \"tok1\" }", rest("getAccessTokenForOauth2", "sahisid=" + restUI).body);
		assertEquals("{ \"refreshToken\": \"ref1\" }", rest("getRefreshTokenForOauth2", "sahisid=" + restUI).body);
		// A second read of the access token gives "null", so the token is handed over once, and
		// the browser session does not keep it either.
		assertEquals("{ \"accessToken\": \"null\" }", rest("getAccessTokenForOauth2", "sahisid=" + restUI).body);
		assertEquals("{ \"accessToken\": \"null\" }", rest("getAccessTokenForOauth2", "sahisid=" + browser).body);
	}

	@Test
	public void accessTokenRequestWithoutAQueryIsPostedWithAnEmptyBody() throws Exception {
		Reply token = rest("sendAccessTokenRequest", "sahisid=browser" + System.nanoTime() + "&headers="
				+ enc("Content-Type=application/x-www-form-urlencoded") + "&queryString=" + enc(siteURL + "/echo"));
		assertTrue(token.body, token.body.startsWith("{\"statusCode\":\"201\""));
		// With no query on the url, the POST still goes out with an empty body; the echo shows no
		// query (null) and an empty body.
		assertTrue(token.body, token.body.contains("\"data\":\"POST null \""));
	}

	@Test
	public void authorizationCodeOnItsWayToTheRedirectURIOpensTheAccessTokenForm() throws Exception {
		String browser = "browser" + System.nanoTime();
		assertEquals("site callback", throughProxy("/callback?code=c1", browser));
		// set by the authorization form through SessionState_setVar
		Session.getInstance(browser).setVariable("isRestUiOAuth2Session", "1");
		String form = throughProxy("/callback?code=c2", browser);
		assertTrue(form, form.contains("value=\"c2\""));
		assertEquals("c2", Session.getInstance(browser).getVariable("OAuth2AuthorizationCode"));
		assertEquals("site callback", throughProxy("/callback", browser));
	}

	private static String throughProxy(String path, String sessionId) throws Exception {
		// Makes the connection use the test server as an HTTP proxy, so the handler sees the
		// request on its way to the site.
		java.net.Proxy viaServer = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", proxy.getPort()));
		HttpURLConnection connection = (HttpURLConnection) new URL(siteURL + path).openConnection(viaServer);
		// The sahisid cookie selects which server session handles the request.
		connection.setRequestProperty("Cookie", "sahisid=" + sessionId);
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toString(StandardCharsets.UTF_8);
		}
	}

	@Test
	public void requestHistoryIsKeptPerTypeAndCleared() throws Exception {
		rest("setRequestHistory", "type=Get&data=" + enc("GET " + siteURL + "/echo"));
		rest("setRequestHistory", "type=Get&data=" + enc("GET " + siteURL + "/echo?x=2"));
		// Entries are kept in the order they were added. Replacing ", " with "," makes the check
		// independent of the list's spacing.
		assertEquals("[\"GET " + siteURL + "/echo\",\"GET " + siteURL + "/echo?x=2\"]",
				rest("getRequestHistory", "type=Get").body.replace(", ", ","));
		// A type with no history, or one just cleared, yields a list holding one empty string, not
		// an empty list.
		assertEquals("[\"\"]", rest("getRequestHistory", "type=Post").body);
		rest("clearHistory", "type=Get");
		assertEquals("[\"\"]", rest("getRequestHistory", "type=Get").body);
	}

	@Test
	public void oauth1HeaderCarriesTheHmacSha1SignatureOfTheRequest() throws Exception {
		// The request asks for method "get", yet the signature is checked against a base string
		// starting with "GET".
		String header = rest("getAuthValue", "method=get&url=" + enc(siteURL + "/echo") + "&parameters=" + enc("b=2&a=1")
				+ "&body=&oauth_consumer_key=ck&oauth_consumer_secret=cs&oauth_token=tk&oauth_token_secret=ts"
				+ "&oauth_signature_method=HMAC-SHA1&oauth_version=1.0").body;
		assertTrue(header, header.startsWith("OAuth "));
		Map<String, String> oauth = new TreeMap<String, String>();
		// Collects each key="value" pair of the header and URL-decodes the value.
		Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(header);
		while (m.find()) {
			oauth.put(m.group(1), java.net.URLDecoder.decode(m.group(2), "UTF-8"));
		}
		String signature = oauth.remove("oauth_signature");
		// The TreeMap keeps the parameters sorted by key. The request's own parameters a and b are
		// signed together with the oauth_ ones, even though they were sent in the order b, a.
		Map<String, String> params = new TreeMap<String, String>(oauth);
		params.put("a", "1");
		params.put("b", "2");
		StringBuilder paramString = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			paramString.append(paramString.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(enc(e.getValue()));
		}
		// The base string is the method, the encoded url and the encoded joined parameters, joined
		// by "&".
		String base = "GET&" + enc(siteURL + "/echo") + "&" + enc(paramString.toString());
		Mac mac = Mac.getInstance("HmacSHA1");
		// The HMAC key is the consumer secret and the token secret joined by "&", here "cs&ts".
		mac.init(new SecretKeySpec("cs&ts".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
		String expected = java.util.Base64.getEncoder().encodeToString(mac.doFinal(base.getBytes(StandardCharsets.UTF_8)));
		assertEquals(expected, signature);
	}

	@Test
	public void oauth1HeaderIsMadeForAJsonBody() throws Exception {
		String header = rest("getAuthValue", "method=post&url=" + enc(siteURL + "/echo") + "&parameters=&body=" + enc("{\"a\":1}")
				+ "&oauth_consumer_key=ck&oauth_consumer_secret=cs&oauth_token=tk&oauth_token_secret=ts"
				+ "&oauth_signature_method=HMAC-SHA1&oauth_version=1.0").body;
		// For a JSON body, only the presence of a non-empty signature is checked, not its value.
		assertTrue(header, header.startsWith("OAuth ") && header.matches(".*oauth_signature=\"[^\"]+\".*"));
	}
}
