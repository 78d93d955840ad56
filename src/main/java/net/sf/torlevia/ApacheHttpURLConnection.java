/*
 * Emulates java.net.HttpURLConnection on top of an Apache HttpClient. Callers set the method and
 * request headers and write a body into an in-memory buffer. connect() then builds one request
 * from that state, executes it, and stores the status, response headers and content stream for the
 * getters to read. Clients are built by openConnection and cached per non-empty session id in a
 * static map, so later connections of the same session reuse one client and its connection pool.
 * Redirects are not followed, cookies are ignored, and gzip and brotli bodies are decoded through
 * a shared decoder map. The body and headers are read only inside connect, so request setup must
 * happen before it.
 */
package net.sf.torlevia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.Permission;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLContext;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.auth.AuthOption;
import org.apache.http.auth.AuthScheme;
import org.apache.http.auth.AuthSchemeProvider;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.MalformedChallengeException;
import org.apache.http.auth.NTCredentials;
import org.apache.http.client.AuthenticationStrategy;
import org.apache.http.client.RedirectStrategy;
import org.apache.http.client.config.CookieSpecs;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.EntityBuilder;
import org.apache.http.client.entity.InputStreamFactory;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.NoopHostnameVerifier;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.auth.NTLMSchemeFactory;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.client.WinHttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.apache.http.protocol.HttpContext;
import org.brotli.dec.BrotliInputStream;

/*
 * A wrapper class designed to emulate a HttpURLConnection
 * instance but internally using Apache http comons client instance.
 */

public class ApacheHttpURLConnection extends HttpURLConnection {
    private static Logger logger = Logger.getLogger(ApacheHttpURLConnection.class.getName());

    /**
     * Filled by setRequestProperty and addRequestProperty; copied into the outgoing request during
     * connect.
     */
    private HttpHeaders2 requestHeaders = new HttpHeaders2();
    /**
     * Returned by getOutputStream; read in full only when connect runs for a post-like method, so
     * bytes written for other methods are never sent.
     */
    private ByteArrayOutputStream requestPayloadByteStream = new ByteArrayOutputStream(); // could grow big
    /**
     * Filled by connect with the status line under a null key, then each response header in order;
     * the indexed and named header getters read from here.
     */
    private HttpHeaders2 responseHeaders = new HttpHeaders2();
    private CloseableHttpClient httpClient;
    /**
     * Kept open after connect so contentStream stays readable; disconnect closes it.
     */
    private CloseableHttpResponse cresp;
    private String sessionId;
    /**
     * Entity content of the response, or null when the response had no entity; getInputStream and
     * getErrorStream both return this same stream.
     */
    private InputStream contentStream;

    /**
     * When true, newly built clients use NoopHostnameVerifier, so HTTPS host names are not matched
     * against certificates; clients already cached for a session keep the verifier they were built
     * with.
     */
    public static boolean avoidHostnameVerificationForSSl = false;
    /**
     * When set, new clients without explicit NTLM credentials are built with WinHttpClients
     * instead of HttpClients.
     */
    private static boolean isUseTransparentAuth = false;
    /**
     * Used by new clients when openConnection is given no SSL context; if this is null too,
     * SSLContexts.createDefault() is used.
     */
    private static SSLContext defaultSSLContext = null;
    /**
     * Methods whose buffered body is attached as an entity; matched with case-sensitive equals
     * against the request method.
     */
    private static String[] methodsToHandleAsPost = {"POST", "PUT", "DELETE", "PATCH", "PROPFIND"};
    /**
     * setRequestMethod stores any string here unchecked; connect passes it as-is to
     * RequestBuilder.create.
     */
    private String requestMethod = "GET"; // default

    /**
     * Maps a Content-Encoding token to its decoder factory and is handed to every client built in
     * openConnection; LinkedHashMap keeps the registration order gzip, x-gzip, br.
     */
    private static Map<String, InputStreamFactory> contentDecoderMap = new LinkedHashMap<String, InputStreamFactory>();

    static {
        // Wraps the raw entity stream so gzip-encoded bodies reach the caller already
        // decompressed.
        InputStreamFactory GZIP =  // needed for 'Accept-Encoding: gzip'
            new InputStreamFactory() {
                public InputStream create(final InputStream instream) throws IOException {
                    return new GZIPInputStream(instream);
                }

            };

        InputStreamFactory BR =  // needed for 'Accept-Encoding: br'
            new InputStreamFactory() {
                public InputStream create(final InputStream instream) throws IOException {
                    return new BrotliInputStream(instream);
                }

            };
        // x-gzip shares the gzip decoder.
        contentDecoderMap.put("gzip", GZIP);
        contentDecoderMap.put("x-gzip", GZIP);
        contentDecoderMap.put("br", BR);

    }

    /**
     * No NTLM credentials; the SSL context falls back to the configured or library default.
     */
    public static ApacheHttpURLConnection openConnection(URL url, String sessionId) {
	 return ApacheHttpURLConnection.openConnection(url, sessionId, false, null, null, null, null);
    }

    public static ApacheHttpURLConnection openConnection(URL url, String sessionId, SSLContext sslContext) {
	 return ApacheHttpURLConnection.openConnection(url, sessionId, false, null, null, null, sslContext);
    }

    /**
     * Returns a connection on the client cached for sessionId if one exists, ignoring every other
     * argument in that case. Otherwise it builds a client from the auth and SSL arguments and
     * caches it under sessionId. A null or empty sessionId is never cached, so each such call
     * builds a fresh client.
     */
    public static ApacheHttpURLConnection openConnection(URL url, String sessionId, boolean hasNtlmCredentials,
    	  String domain, String username, String password, SSLContext sslContext) {
	CloseableHttpClient httpClient = getApacheCommonsClient(sessionId);
	if(httpClient != null) {
	    return new ApacheHttpURLConnection(url, sessionId, httpClient);
	}
	// Logs only the last six characters of the id; for example, 'abcdefghij' prints as 'efghij',
	// and ids of six or fewer characters print whole.
	if(logger.isLoggable(Level.FINE) && sessionId != null && !sessionId.isEmpty()) {
	    logger.fine(String.format("Creating new HttpClient for session %s\n", 
		sessionId.substring(Math.max(0, sessionId.length() - 6))));
	}
	
	HttpClientBuilder builder = null;

	// Transparent auth applies only without explicit credentials; when hasNtlmCredentials is true,
	// the HttpClients path is taken regardless of the flag.
	if(useTransparentAuth() && !hasNtlmCredentials) {
	    builder = WinHttpClients.custom();
	}
		else{
			builder = HttpClients.custom();
			if(hasNtlmCredentials) {
				// NTLM is registered as the only auth scheme, and any auth scope is answered with
				// the given user, password and domain; the workstation argument is null.
				Registry<AuthSchemeProvider> authSchemeRegistry = RegistryBuilder.<AuthSchemeProvider>create()
				.register("NTLM", new NTLMSchemeFactory())
				.build();
				BasicCredentialsProvider credsProvider = new BasicCredentialsProvider();
				credsProvider.setCredentials(AuthScope.ANY, new NTCredentials(username, password, null, domain));
				builder
				.setDefaultAuthSchemeRegistry(authSchemeRegistry)
				.setDefaultCredentialsProvider(credsProvider);
			}
			else{
				// Without credentials, a strategy that never reports an auth request means 401
				// responses come straight back to the caller without a retry.
				builder.disableAuthCaching()
				.setTargetAuthenticationStrategy(new AuthenticationStrategy() {
					public Queue<AuthOption> select(Map<String, Header> challenges, HttpHost authhost,
					  HttpResponse response, HttpContext context)
					  throws MalformedChallengeException {

					  return null;
					}

					public boolean isAuthenticationRequested(HttpHost authhost, HttpResponse response,
					  HttpContext context) {
						return false;
					}

					public Map<String, Header> getChallenges(HttpHost authhost, HttpResponse response,
						  HttpContext context) throws MalformedChallengeException {
						return null;
					}

					public void authSucceeded(HttpHost authhost, AuthScheme authScheme, HttpContext context) {
					}

					public void authFailed(HttpHost authhost, AuthScheme authScheme, HttpContext context) {

					}
				});
			}
		}

		// default SSL context
    	SSLConnectionSocketFactory sslConnectionSocketFactory = null;
    	// Precedence is the sslContext argument first, then the one set by setSSLContext, then the
    	// library default.
    	if(sslContext == null) {
			sslContext = defaultSSLContext != null ? defaultSSLContext : org.apache.http.ssl.SSLContexts.createDefault();
	    	}

    	if(ApacheHttpURLConnection.avoidHostnameVerificationForSSl) {
    		sslConnectionSocketFactory = new SSLConnectionSocketFactory(
				sslContext, NoopHostnameVerifier.INSTANCE);
    	} else {
    		sslConnectionSocketFactory = new SSLConnectionSocketFactory(
		sslContext);
    	}

    	// Each newly built client gets its own pool, with http going to plain sockets and https to
    	// the SSL factory above.
    	PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager(RegistryBuilder.
    	    <ConnectionSocketFactory> create()
    	    .register("http", PlainConnectionSocketFactory.getSocketFactory())
    	    .register("https", sslConnectionSocketFactory)
    	    .build());

    	// Increase max total connection to 100
    	connectionManager.setMaxTotal(100);

    	// cookies are ignored by the client
			builder
			.setDefaultRequestConfig(RequestConfig.custom().setCookieSpec(CookieSpecs.IGNORE_COOKIES).build())
			.setConnectionManager(connectionManager)
			.setConnectionManagerShared(true)
			.setRoutePlanner(new SystemDefaultRoutePlanner(ProxySelector.getDefault()))

    	 // need this custom override to avoid following redirects
			.setRedirectStrategy( new RedirectStrategy() {
			    
			    // Always false, so 3xx responses reach the caller with their Location header and
			    // the caller handles any redirect itself.
			    public boolean isRedirected(final HttpRequest request,
	    	    	final HttpResponse response,
	    	    	final HttpContext context) throws ProtocolException {
	    		return false;
	    	    }

	    	    public HttpUriRequest getRedirect(final HttpRequest request,
	    	    	final HttpResponse response,
	    	    	final HttpContext context) throws ProtocolException {
	    		return null;
	    	    }
			})
			.setContentDecoderRegistry(contentDecoderMap);
			// build new client and add to map for reuse
			httpClient = builder.build();
			// Stored only for a non-empty sessionId; the put replaces any client already under
			// that id.
			addApacheCommonsClient(sessionId, httpClient);
		return new ApacheHttpURLConnection(url, sessionId, httpClient);
    }

    public static boolean useTransparentAuth() {
	return isUseTransparentAuth;
    }

    /**
     * Affects only clients built after the call; clients already cached for a session keep the
     * builder type they were made with.
     */
    public static void setTransparentAuth(boolean set) {
	isUseTransparentAuth = set;
    }

    /**
     * Like the flags above, this is read only when a new client is built.
     */
    public static void setSSLContext(SSLContext sslContext) {
	defaultSSLContext = sslContext;
    }

    /**
     * Entries are only ever added, never removed, so a session keeps its client for as long as
     * this class stays loaded.
     */
    private static ConcurrentMap<String, CloseableHttpClient> existingClientInstances = new ConcurrentHashMap<String, CloseableHttpClient>();
    /**
     * Returns null for a null or empty id, which makes openConnection build a client without
     * caching it.
     */
    private static CloseableHttpClient getApacheCommonsClient(String sessionId) {
	if (sessionId != null && !sessionId.isEmpty()) {
	    return existingClientInstances.get(sessionId);
	}

	return null;
    }

    private static void addApacheCommonsClient(String sessionId, CloseableHttpClient client) {
	if (sessionId != null && !sessionId.isEmpty()) {
    		existingClientInstances.put(sessionId, client);
	}
	return;
    }

    protected ApacheHttpURLConnection(URL u) {
	super(u);
    }

    public ApacheHttpURLConnection(URL url, String sessionId, CloseableHttpClient httpClient) {
	super(url);
	this.sessionId = sessionId;
	this.httpClient = httpClient;
    }

    /**
     * Closes only the response, which also ends its content stream; the cached client and its pool
     * stay open. Does nothing before connect.
     */
    public void disconnect() {
    	if (cresp == null) {
    	    return;
    	}
    	try {
    	    cresp.close();
    	} catch(IOException e) {
    	    e.printStackTrace();
    	}
    }

    /**
     * Always false, even when the route planner picked a proxy from the default ProxySelector.
     */
    public boolean usingProxy() {
    	return false;
    }

    /**
     * Builds the request from the stored method, URL, buffered body and request headers, executes
     * it on the session client, and stores the status, headers and content stream; it does not
     * check connected, so each direct call sends a new request.
     */
    public void connect() throws IOException {
		URI uri = null ;
		try{
		    // The URL string is tried first as is; a URISyntaxException, for example from an
		    // unescaped space, is dropped so the multi-argument constructor below can quote the
		    // parts instead.
		    uri = new URI(url.toString());
		}
		catch(URISyntaxException e1){uri = null;}
    	try {
					RequestBuilder requestBuilder = RequestBuilder.create(getRequestMethod());

					if(uri == null){
					  uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(),
						    url.getQuery(), url.getRef());
					}

					requestBuilder.setUri(uri);


			boolean postLikeMethod = false;
			// A method counts as post-like only on an exact match, so 'post' in lower case does
			// not match 'POST' and its body is not sent.
			for (int i = 0; i < getHandleAsPostMethod().length; i++) {
			    if(getHandleAsPostMethod()[i].equals(getRequestMethod())) {
				postLikeMethod = true;
				break;
			    }
			}

			boolean dontAddContentLength = false;
			// The whole buffer is copied into one byte array, so the body is held in memory twice
			// while the entity is built.
			if(postLikeMethod) {
				// could block if content size is more
				byte[] requestPayloadByteArray = requestPayloadByteStream.toByteArray();
				if (requestPayloadByteArray.length > 0) { // only attach an entity when there is a payload
				    EntityBuilder entityBuilder = EntityBuilder.create();
				    entityBuilder.setBinary(requestPayloadByteArray);
				    requestBuilder.setEntity(entityBuilder.build());
				    dontAddContentLength = true; // apache client does it for us. So, don't change it
				}
				else {
				    // With an empty body no entity is attached, and a caller-set content-length
				    // header is still copied below.
				    logger.fine("Content length is zero for request method=" + getRequestMethod() +
					", url=" + url.toString());
				}
			}


			// add headers
			for(Map.Entry<String, List<String>> header: requestHeaders.getHeaderFields().entrySet()) {

							// Once an entity is attached, a caller-set Content-Length of any
							// letter case is skipped, since the entity supplies the length;
							// without an entity the header passes through.
							if(dontAddContentLength && header.getKey().equalsIgnoreCase("content-length")) {
								continue;
							}
							for(String value : header.getValue()) {
								// Each stored value becomes its own header line, so a key added
								// twice is sent twice.
								requestBuilder = requestBuilder.addHeader(header.getKey(), value);
							}
			}

			HttpUriRequest httpUriRequest = requestBuilder.build();
			if(logger.isLoggable(Level.FINE) && sessionId != null && !sessionId.isEmpty()) {
			    logger.fine(String.format("Executing apache commons request for session [%s] %s\n",
				sessionId.substring(Math.max(0, sessionId.length() - 6)), httpUriRequest.getRequestLine())
			    );
			}

			// At FINE level the request headers are printed to standard output rather than to the
			// logger.
			if(logger.isLoggable(Level.FINE)) {
			    Header[] requestheaders = httpUriRequest.getAllHeaders();
			    for(Header header: requestheaders) {
				System.out.printf("%s: %s\n", header.getName(), header.getValue());
			    }
			}
			cresp = httpClient.execute(httpUriRequest);
			// Set only after execute returns, so on failure connected stays false and the next
			// getResponseCode or getInputStream call tries connect again.
			connected = true;
			Header[] headers = cresp.getAllHeaders();
			// add status line as first-header. Request methods will parse this when reading http response
			responseHeaders.setHeader(null, cresp.getStatusLine().toString());
			responseCode = cresp.getStatusLine().getStatusCode();
			for(Header header: headers) {
			    if(logger.isLoggable(Level.FINE)) {
				  System.out.printf("%s: %s\n", header.getName(), header.getValue());
			    }
				  // addHeader keeps repeated response headers, such as several Set-Cookie lines,
				  // as separate values under one key.
				  responseHeaders.addHeader(header.getName(), header.getValue());
			}
			HttpEntity httpEntity = cresp.getEntity();
			// the response is not closed here, since that would also close the content stream
			if(httpEntity != null) {
			    // When the Content-Encoding has a decoder in the registry, this stream yields
			    // decoded bytes.
			    contentStream = httpEntity.getContent();
			}

		} catch(IOException ioe) {
		    // IOExceptions pass through unchanged; any other failure, such as a URISyntaxException
		    // or a runtime exception, is printed and then wrapped in an IOException.
		    throw ioe;
		} catch(Exception e) {
		    System.out.println("Exception while connecting using Apache http client : " + e);
		    e.printStackTrace();
		    throw new IOException("Exception while connecting using Apache http client", e);
		}
    }

    /**
     * Replaces the shared array for every connection in the process; each connect reads it afresh,
     * so even already-open instances see the change.
     */
    public static void setMethodsToHandleAsPost(String[] postLikeMethods) {
	methodsToHandleAsPost = postLikeMethods;
    }

    public static String[] getHandleAsPostMethod() {
	return methodsToHandleAsPost;
    }

    /**
     * Index 0 holds the status line with a null key; later indexes follow the order in which
     * connect added the response headers.
     */
    public String getHeaderFieldKey(int n)   {
    		return responseHeaders.getKey(n);
    }

    public void setFixedLengthStreamingMode(int contentLength)  {
    		super.setFixedLengthStreamingMode(contentLength);
    }

    public void setChunkedStreamingMode(int chunklen)  {
    		super.setChunkedStreamingMode(chunklen);
    }

    /**
     * Index 0 returns the status line, matching what HttpURLConnection callers expect from
     * getHeaderField(0).
     */
    public String getHeaderField(int n)   {
    		return responseHeaders.getValue(n);
    }

    public void setInstanceFollowRedirects(boolean followRedirects)   {
    		super.setInstanceFollowRedirects(followRedirects);
    }

    public boolean getInstanceFollowRedirects()   {
    		return super.getInstanceFollowRedirects();
    }

    /**
     * Accepts any string at any time; only the value present when connect runs is used.
     */
    public void setRequestMethod(String method) throws java.net.ProtocolException {
    	requestMethod = method;
    }

    public String getRequestMethod() {
    	return requestMethod;
    }

    /**
     * Connects on the first call; later calls return the stored code without sending a new
     * request.
     */
    public int getResponseCode() throws IOException {
		if(!connected) {
		    connect();
		}
		return responseCode;
    }

    public String getResponseMessage() throws IOException   {
    		return super.getResponseMessage();
    }

    public long getHeaderFieldDate(String name, long Default)   {
    		return super.getHeaderFieldDate(name, Default);
    }

    public Permission getPermission() throws IOException  {
    		return super.getPermission();
    }

    /**
     * Returns the same stream as getInputStream for any status code, and null before connect,
     * since it does not trigger a connect itself.
     */
    public InputStream getErrorStream() {
    		return contentStream;
    }

    public void setConnectTimeout(int timeout) {
    		super.setConnectTimeout(timeout);
    }

    public int getConnectTimeout()   {
    		return super.getConnectTimeout();
    }

    public void setReadTimeout(int timeout) {
    		super.setReadTimeout(timeout);
    }

    public int getReadTimeout()   {
    		return super.getReadTimeout();
    }

    public URL getURL() {
    		return super.getURL();
    }

    public int getContentLength()   {
    		return super.getContentLength();
    }

    /**
     * A missing or non-numeric header gives -1, because the null or bad string makes parseLong
     * throw; for example, '1024' gives 1024 and 'abc' gives -1.
     */
    public long getContentLengthLong() {
    	String value = getHeaderField("content-length");
    	try {
    	    return Long.parseLong(value);
    	}
    	catch(Exception e) {return -1;}
    }

    public String getContentType()   {
    		return super.getContentType();
    }

    public String getContentEncoding()  {
    		return super.getContentEncoding();
    }

    public long getExpiration()   {
    		return super.getExpiration();
    }

    public long getDate()   {
    		return super.getDate();
    }

    public long getLastModified() {
    		return super.getLastModified();
    }

    /**
     * A null name returns the status line, because findValue maps null to the first line.
     */
    public String getHeaderField(String name) {
    		return responseHeaders.findValue(name);
    }

    public Map<String, List<String>> getHeaderFields() {
    			return responseHeaders.getHeaderFields();
    }

    /**
     * A missing header makes parseInt(null) throw NumberFormatException, so both missing and
     * non-numeric values return Default.
     */
    public int getHeaderFieldInt(String name, int Default)  {
    		int retInt = Default;
    		try {
    			retInt = Integer.parseInt(responseHeaders.findValue(name));
    		} catch (NumberFormatException e) {}
    		return retInt;
    }

    public long getHeaderFieldLong(String name, long Default) {
    	String value = getHeaderField(name);
    	try {
    	    return Long.parseLong(value);
    	}
    	catch(Exception e) {return Default;}
    }

    /**
     * Always null; the body is available only through getInputStream.
     */
    public Object getContent() throws IOException {
    		return null;
    }

    public Object getContent(Class[] classes) throws IOException {
    		return null;
    }

    /**
     * Returns null after connect when the response carried no entity.
     */
    public InputStream getInputStream() throws IOException {
    		if(!connected) {
    		    connect();
    		}
    		return contentStream;
    }

    /**
     * Returns the buffer itself; nothing is flushed to the network here, and its bytes are sent
     * only when connect runs for a post-like method.
     */
    public OutputStream getOutputStream() throws IOException {
		return requestPayloadByteStream;
    }

    public String toString() {
    	return super.toString();
    }

    public void setDoInput(boolean doinput) {
		super.setDoInput(doinput);
    }

    public boolean getDoInput() {
		return super.getDoInput();
    }

    public void setDoOutput(boolean dooutput) {
      super.setDoOutput(dooutput);
    }

    public boolean getDoOutput()  {
		return super.getDoOutput();
    }

    public void setUseCaches(boolean usecaches) {
		super.setUseCaches(usecaches);
    }

    public boolean getUseCaches() {
		return super.getUseCaches();
    }

    public void setIfModifiedSince(long ifmodifiedsince) {
		super.setIfModifiedSince(ifmodifiedsince);
    }

    public long getIfModifiedSince() {
		return super.getIfModifiedSince();
    }

    public boolean getDefaultUseCaches()  {
		return super.getDefaultUseCaches();
    }

    public void setDefaultUseCaches(boolean defaultusecaches) {
		super.setDefaultUseCaches(defaultusecaches);
    }

    /**
     * Replaces the first value stored for the key instead of adding one, and unlike
     * addRequestProperty it does not check connected.
     */
    public void setRequestProperty(String key, String value) {
	requestHeaders.setHeader(key, value);
    }

    public void addRequestProperty(String key, String value) {

	if(connected) {
	    throw new IllegalStateException("Already connected");
	}
	if(key == null) {
	    throw new NullPointerException ("Key is null");
	}

	if(requestHeaders == null) {
	    this.requestHeaders = new HttpHeaders2();
	}

	requestHeaders.addHeader(key, value);
    }

    public String getRequestProperty(String key) {
	return requestHeaders.findValue(key);
    }

    /**
     * Returns the live header map of requestHeaders, so changes the caller makes to it alter the
     * headers sent on connect.
     */
    public Map<String, List<String>> getRequestProperties() {
	return requestHeaders.getHeaderFields();
    }
}
