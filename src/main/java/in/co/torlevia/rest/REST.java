/*
 * Sends one HTTP request through an HttpURLConnection and wraps the reply as an HttpResponse whose
 * body stream has not yet been read. The body is written according to the Content-Type header:
 * form-urlencoded bodies get a few characters escaped, multipart bodies are either sent as they
 * are or rebuilt from key=value pairs (with file and base64 entries), and any other type is
 * encoded with its declared charset. The six-argument readURL first adds an Authorization header,
 * either Basic or an OAuth 1.0 signature built by getSignatureBaseString, getParameterString and
 * calculateOAuthSign, and then delegates to the five-argument readURL. Any exception during
 * sending becomes a response with status 5001, which convertResponseToJson reports as statusCode
 * "500.1".
 */
package in.co.torlevia.rest;

import in.co.torlevia.rest.mime.MimeTable;
import in.co.torlevia.util.Base64Codec;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.ProxySelector;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import net.sf.torlevia.ApacheHttpURLConnection;
import net.sf.torlevia.PacProxySelector;
import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.SimpleHttpResponse;
import net.sf.torlevia.util.Utils;

public class REST {
    private Logger logger = Logger.getLogger(REST.class.toString());
    public static Map<String, Properties> sessionStore = new HashMap<String, Properties>();
    public REST() {
    }

    /**
     * Main request path. It returns a response that holds the connection and its unread input or
     * error stream. Any exception in here, including bad URLs, I/O failures, unknown charsets or a
     * rejected method name, is caught and turned into a SimpleHttpResponse carrying the exception
     * text and status 5001.
     */
    public HttpResponse readURL(Map headers, String body, String urlStr, String methodType, boolean hasCredentials) {
        try {
            URL url = new URL(urlStr);
            HttpURLConnection connection = null;
            // The Apache-backed connection is used only when configuration enables it and
            // hasCredentials is false; otherwise the JDK connection from url.openConnection is
            // used.
            if (Configuration.isApacheClientEnabled() && !hasCredentials) {
                connection = ApacheHttpURLConnection.openConnection(url, "");
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }
            connection.setDefaultUseCaches(true);
            connection.setUseCaches(true);
            // The PAC selector, when present, becomes the JVM-wide default ProxySelector, so it
            // also affects every later connection in the process and not just this one.
            PacProxySelector proxySelector = PacProxySelector.getProxySelector();
            if (proxySelector != null) {
                ProxySelector.setDefault(proxySelector);
            }
            connection.setInstanceFollowRedirects(true);
            // Request headers must be set before getOutputStream or getResponseCode connects,
            // because HttpURLConnection rejects request properties after it has connected.
            setConnectionRequestHeaders(headers, connection);
            OutputStream outputStreamToHost;

            int responseCode = -1;
            // methodType must be non-null. Upper-casing lets "post" and "POST" take the same
            // branch below.
            methodType = methodType.toUpperCase();
            connection.setRequestMethod(methodType);
            // Only these four methods send a body, and getOutputStream also opens the connection.
            // For any other method the body argument is ignored.
            if (methodType.equals("POST") || methodType.equals("PUT") || methodType.equals("PATCH") || methodType.equals("DELETE")) {
                connection.setDoOutput(true);
                outputStreamToHost = connection.getOutputStream();
                // The lookup uses the exact key "Content-Type". A header stored under another
                // spelling, such as "content-type", falls through to the raw write at the end of
                // this branch.
                if (headers.get("Content-Type") != null) {
                    String contentType = (String) headers.get("Content-Type");
                    if (contentType.indexOf("form-urlencoded") != -1) {
                        // Only ( ) ! * and ' are escaped. The bytes are then written in the
                        // platform default charset.
                        body = encodeSpecialChars(body);
                        outputStreamToHost.write(body.getBytes());
                    } else if (contentType.indexOf("multipart/form-data") != -1) {
                        int boundaryIdx = contentType.indexOf("boundary=");
                        int boundartLen = "boundary=".length();
                        // With "multipart/form-data; boundary=abc" the delimiter line becomes
                        // "--abc". Everything after "boundary=" is taken, with quotes stripped.
                        // Without a boundary parameter, a fixed prefix plus the current
                        // milliseconds is used.
                        String boundaryName = boundaryIdx >= 0 ? "--" + Utils.stripQuotes(contentType.substring(boundaryIdx + boundartLen)) : "---sahiRestBoundary" + System.currentTimeMillis();
                        // A body that already starts with the declared delimiter is treated as a
                        // complete multipart payload. Any other body is parsed as &-separated
                        // key=value pairs and rebuilt part by part.
                        if (boundaryIdx != -1 && body.startsWith(boundaryName)) {
                            outputStreamToHost.write(body.getBytes());
                        } else {
                            // The writer buffers text over the same stream that file bytes are
                            // written to directly. It must therefore be flushed before each direct
                            // write, or the part headers would land after the file content.
                            PrintWriter multipartWriter = new PrintWriter(outputStreamToHost);
                            Map<String, List<String>> map = null;
                            String paramStr = body;
                            map = prepareParametersMap(paramStr);
                            String fileBboundaryTemplate =
                                    boundaryName + "\r\n"
                                            + "Content-Disposition: form-data; name=\"<name>\"; "
                                            + "filename=\"<filename>\"\r\n"
                                            + "Content-Type: <mime>";
                            String boundaryTemplate =
                                    boundaryName + "\r\n"
                                            + "Content-Disposition: form-data; name=\"<name>\"";
                            // Parts follow HashMap iteration order, not the order in the body. A
                            // key given several times produces one part per value, in the order
                            // the values appeared.
                            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                                for (String value : entry.getValue()) {
                                    // A marker prefix may appear anywhere in the value, and text
                                    // before it is dropped. If a value holds both prefixes, the
                                    // file prefix wins.
                                    int sahiFileIdx = value.indexOf("sahi-file://");
                                    int sahiBase64Idx = value.indexOf("sahi-base64://");
                                    int sahiFileLen = "sahi-file://".length();
                                    int sahiBase64Len = "sahi-base64://".length();
                                    if (sahiFileIdx != -1) {
                                        String fileName = value.substring(sahiFileIdx + sahiFileLen);
                                        // The whole file is read into memory before it is written
                                        // out.
                                        byte[] fileContent = Utils.readFile(fileName);
                                        // A file name with no known MIME type is labelled
                                        // application/octet-stream.
                                        String mime = MimeTable.getMimeTypeByFileName(fileName);
                                        multipartWriter.print(
                                                fileBboundaryTemplate
                                                        .replace("<name>", entry.getKey())
                                                        .replace("<filename>", new File(
                                                                fileName).getName())
                                                        .replace("<mime>", mime != null ? mime
                                                                : "application/octet-stream"));
                                        multipartWriter.print("\r\n");
                                        multipartWriter.print("\r\n");
                                        multipartWriter.flush();
                                        outputStreamToHost.write(fileContent);
                                        // This trailing CRLF stays buffered until the next part's
                                        // flush or the final flush after the closing delimiter,
                                        // which still keeps it in order.
                                        multipartWriter.print("\r\n");
                                    } else if (sahiBase64Idx != -1) {
                                        // The base64 form is prefix, then file name, then ';',
                                        // then data; for example prefix + "report.bin;<data>"
                                        // gives the file name "report.bin". A value with no ';'
                                        // makes the end index 0, so substring throws and the
                                        // request ends with status 5001.
                                        String fileName = value.substring(sahiBase64Idx + sahiBase64Len, Math.max(value.indexOf(";"), 0));
                                        int fileContentStartIndex = value.indexOf(";") + 1;
                                        byte[] fileContent = Base64Codec.fromBase64(value.substring(Math.max(fileContentStartIndex, 0)));
                                        String mime = MimeTable.getMimeTypeByFileName(fileName);
                                        multipartWriter.print(
                                                fileBboundaryTemplate
                                                        .replace("<name>", entry.getKey())
                                                        .replace("<filename>", new File(
                                                                fileName).getName())
                                                        .replace("<mime>", mime != null ? mime
                                                                : "application/octet-stream"));
                                        multipartWriter.print("\r\n");
                                        multipartWriter.print("\r\n");
                                        multipartWriter.flush();
                                        outputStreamToHost.write(fileContent);
                                        multipartWriter.print("\r\n");
                                        multipartWriter.flush();
                                    } else {
                                        // A plain field part is the header line, a blank line, the
                                        // value and then CRLF. The value is written without any
                                        // escaping.
                                        multipartWriter.print(boundaryTemplate.replace("<name>", entry.getKey()));
                                        multipartWriter.print("\r\n");
                                        multipartWriter.print("\r\n");
                                        multipartWriter.print(value);
                                        multipartWriter.print("\r\n");
                                        multipartWriter.flush();
                                    }
                                }
                            }
                            // The closing delimiter is the boundary line followed by "--".
                            multipartWriter.print(boundaryName + "--\r\n");
                            multipartWriter.flush();
                        }
                    } else {
                        // For example, "application/json; charset=UTF-8" encodes the body as
                        // UTF-8. If there is no charset parameter, the platform default is used.
                        String charset = getCharsetFromContentType(contentType);
                        if (Utils.isBlankOrNull(charset)) {
                            outputStreamToHost.write(body.getBytes());
                        } else {
                            outputStreamToHost.write(body.getBytes(charset));
                        }
                    }
                } else {
                    outputStreamToHost.write(body.getBytes());
                }
                // The request body must be complete and closed before getResponseCode reads the
                // reply.
                outputStreamToHost.close();
            }
            InputStream connectionInputStream = null;
            // getResponseCode sends the request if it has not been sent yet. Codes 400 and above
            // are read from getErrorStream, which can be null when the server sent no body.
            responseCode = connection.getResponseCode();
            if (responseCode < 400) {
                connectionInputStream = connection.getInputStream();
            } else {
                connectionInputStream = connection.getErrorStream();
            }
            // Only an exact "gzip" Content-Encoding is unwrapped. GZIPInputStream reads the gzip
            // header when it is built, so if that fails the original stream is kept and the
            // exception is ignored.
            boolean isGZIP=(("gzip".equals(connection.getContentEncoding())));
            if (isGZIP) {
                try{
                    connectionInputStream=new GZIPInputStream(connectionInputStream);
                }catch(IOException e){
                }
            }
            HttpResponse response = new HttpResponse(connectionInputStream, connection);
            response.setStatus(responseCode);
            // The start time is taken after the status line has been received, not when the
            // request began.
            response.setResponseStartTime(new Date());
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            HttpResponse response = new SimpleHttpResponse(e.toString());
            // 5001 is not a real HTTP status. convertResponseToJson recognises it and reports it
            // as "500.1".
            response.setStatus(5001);
            return response;
        }
    }

    /**
     * Creates a new <code>HttpURLConnection</code> object after
     * parsing the supplied URL and sends the request with the
     * given headers and body.
     *
     * @param headers    Headers used for the HttpURLConnection.
     * @param body       Request Body
     * @param urlStr     URL string
     * @param methodType the HTTP method
     * @return Object of type <code> HttpResponse </code> containing the response
     * returned after calling the URL
     */
    public HttpResponse readURL(Map headers, String body, String urlStr, String methodType) {
        // Passes hasCredentials as false, so the Apache-backed connection is used whenever
        // configuration enables it.
        return readURL(headers, body, urlStr, methodType, false);
    }

    /**
     * Splits a form-style string into a key-to-values map. For example, "a=1&a=x%20y&b" gives
     * {a:[1, "x y"]}: pairs without '=' and empty tokens are dropped. Values are URL-decoded as
     * UTF-8, and the raw value is kept if decoding throws, while keys are never decoded.
     */
    private Map<String, List<String>> prepareParametersMap(String paramStr) {
        Map<String, List<String>> map = new HashMap<String, List<String>>();
        // The placeholder token is turned into '&' first, so it separates pairs exactly like a
        // real ampersand.
        paramStr = paramStr.replaceAll("__SahiAmpersandSahi__", "&");
        StringTokenizer tokenizer = new StringTokenizer(paramStr, "&");
        while (tokenizer.hasMoreTokens()) {
            String keyVal = tokenizer.nextToken();
            int eqIx = keyVal.indexOf('=');
            if (eqIx != -1) {
                String key = keyVal.substring(0, eqIx);
                String value = "";
                if (eqIx + 1 <= keyVal.length()) {
                    value = keyVal.substring(eqIx + 1);
                }
                if (map.containsKey(key)) {
                    List<String> values = map.get(key);
                    try {
                        values.add(URLDecoder.decode(value, "UTF8"));
                    } catch (Exception e) {
                        values.add(value);
                    }
                    map.put(key, values);
                } else {
                    try {
                        map.put(key, new ArrayList<String>(Arrays.asList(new String[]{URLDecoder.decode(value, "UTF8")})));
                    } catch (Exception e) {
                        map.put(key, new ArrayList<String>(Arrays.asList(new String[]{value})));
                    }
                }
            }
        }
        return map;
    }

    /**
     * Escapes only ( ) ! * and ', and leaves existing %XX sequences alone; for example "f(x)!"
     * becomes "f%28x%29%21". The same escaping is applied to the query parameters before signing
     * and to the query string before sending, so the signed text matches what goes on the wire.
     */
    private String encodeSpecialChars(String body) {
        body = body.replace("(", "%28")
                .replace(")", "%29")
                .replace("!", "%21")
                .replace("*", "%2A")
                .replace("'", "%27");
        return body;
    }

    /**
     * Returns the input unchanged if UTF-8 is reported as unsupported. A malformed escape makes
     * URLDecoder throw IllegalArgumentException, which is not caught here.
     */
    private String decode(String toDecode) {
        String decoded = toDecode;
        try {
            decoded = URLDecoder.decode(toDecode, "UTF8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decoded;
    }

    /**
     * Same as the six-argument form with hasCredentials set to false.
     */
    public HttpResponse readURL(Map<String, String> headers, String body, String queryString, String methodType, Map<String, String> authInfo) {
        return readURL(headers, body, queryString, methodType, authInfo, false);
    }
    /**
     * queryString must contain '?'. Without it, substring(0, -1) throws, and because this method
     * has no catch the exception reaches the caller instead of becoming status 5001. A non-empty
     * authInfo must contain "authType".
     */
    public HttpResponse readURL(Map<String, String> headers, String body, String queryString, String methodType, Map<String, String> authInfo, boolean hasCredentials) {
        TreeMap<String, String> oAuthParams = new TreeMap();
        String urlStr = queryString.substring(0, queryString.indexOf('?'));
        String parameter = queryString.substring(queryString.indexOf('?') + 1);
        String authType = authInfo.isEmpty() ? "" : authInfo.get("authType");
        String authValue = "";
        // OAuth 1.0 signs the method, the base URL (everything before '?') and the escaped query
        // parameters. The oauth_* values are kept in a TreeMap so the Authorization header lists
        // them in sorted key order.
        if (authType.equalsIgnoreCase("OAuth 1.0")) {
            Map<String, String> requestData = new HashMap();
            requestData.put("requestMethod", methodType.toUpperCase());
            requestData.put("url", urlStr);
            requestData.put("parameters", encodeSpecialChars(parameter));
            String bodyContentType = headers.get("Content-Type");
            // The body is part of the signature only when there is no Content-Type or it is
            // form-urlencoded. Other body types are signed as an empty body.
            requestData.put("body", bodyContentType == null || bodyContentType.indexOf("form-urlencoded") != -1 ? body : "");
    		oAuthParams.put("oauth_version", authInfo.get("oauth_version"));
            oAuthParams.put("oauth_consumer_key", authInfo.get("oauth_consumer_key"));
            oAuthParams.put("oauth_token", authInfo.get("oauth_token"));
            // A new nonce and timestamp are made on every call, so each request carries a
            // different signature.
            oAuthParams.put("oauth_nonce", getNonce());
            oAuthParams.put("oauth_timestamp", getTimeStamp());
            oAuthParams.put("oauth_signature_method", authInfo.get("oauth_signature_method"));            
            String consumerSecret = authInfo.get("oauth_consumer_secret");
            String tokenSecret = authInfo.get("oauth_token_secret");
            String oAuthSignature = generateHMAC_SHA1(requestData, oAuthParams, consumerSecret, tokenSecret);
            // The signature is added only after signing, so it is never part of its own base
            // string.
            oAuthParams.put("oauth_signature", oAuthSignature);
            authValue = getAuthHeaderValue(oAuthParams);
            // This writes into the caller's headers map and replaces any Authorization header
            // already there.
            headers.put("Authorization", authValue);
        } else if (authType.equalsIgnoreCase("Basic Auth")) {
        	authValue = calculateBasicOauthSign(authInfo);
        	headers.put("Authorization", authValue);
        }
        // The query string gets the same five-character escaping that was applied to the
        // parameters before signing.
        return readURL(headers, body, encodeSpecialChars(queryString), methodType, hasCredentials);
    }

    /**
     * A method to set the Headers corresponding to a <code>HttpURLConnectionObject</code>. The headers are extracted from
     * the supplied <code>Map</code>; colons in header names are removed.
     *
     * @param headers    the <code>Map</code> containing the headers.
     * @param connection the <code>HttpURLConnection</code> for which the headers <br>have to be set
     */
    private void setConnectionRequestHeaders(Map headers, HttpURLConnection connection) {
        Iterator iterator = headers.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String value = (String) headers.get(key);
            // addRequestProperty adds a value rather than replacing one. So keys "X-A:" and "X-A"
            // both end up as values of a single X-A header.
            if (key.contains(":")) {
                key = key.replace(":", "");
            }
            connection.addRequestProperty(key, value);
        }
    }

    /**
     * Builds a JSON string with statusCode (as a string, e.g. "200"), headers and data. A 5001
     * response becomes statusCode "500.1" with empty headers and the error text as data. The body
     * bytes are decoded as UTF-8.
     */
    public String convertResponseToJson(HttpResponse response) {
        String jsonResponse = "";
        if (response.status() == 5001) {
            String dataStr;
            try {
                dataStr = new String(response.data(), "UTF8");
            } catch (UnsupportedEncodingException e) {
                dataStr = new String(response.data());
            }
            jsonResponse = "{\"statusCode\":\"500.1\", \"headers\":{}, \"data\":" +
                    Utils.quoted(dataStr) + "}";
            return jsonResponse;
        }
        Iterator<String> headersIterator = response.headers().keysIterator();
        String jsonHeaders = "";
        while (headersIterator.hasNext()) {
            String header = headersIterator.next();
            // A separator is added only when another header follows, so the list has no trailing
            // comma.
            jsonHeaders = jsonHeaders + "\"" + header + "\":" + Utils.quoted(response.getHeader(header));
            if (headersIterator.hasNext()) {
                jsonHeaders = jsonHeaders + ", ";
            }
        }
        String dataStr;
        try {
            dataStr = new String(response.data(), "UTF8");
        } catch (UnsupportedEncodingException e) {
            dataStr = new String(response.data());
        }
        jsonResponse = "{\"statusCode\":\"" + response.status() + "\", \"headers\":{" + jsonHeaders
                + "}, \"data\":" + Utils.quoted(dataStr) + "}";
        return jsonResponse;
    }

    /**
     * Parses "a=1&b=x=y&c" into {a:"1", b:"x=y"}. The split is at the first '=', entries without
     * '=' are dropped, values are not URL-decoded, and a repeated key keeps its last value. A null
     * or blank input gives an empty map.
     */
    public Map<String, String> getHeadersMap(String headers) {
        Map<String, String> result = new HashMap();
        if (Utils.isBlankOrNull(headers)) {
            return result;
        }
        String[] headersArr = headers.split("&");
        for (int i = 0; i < headersArr.length; i++) {
            int keyValueSeparatorIndex = headersArr[i].indexOf("=");
            if (keyValueSeparatorIndex != -1) {
                String headerKey = headersArr[i].substring(0, keyValueSeparatorIndex);
                String headerValue = headersArr[i].substring(keyValueSeparatorIndex + 1, headersArr[i].length());
                result.put(headerKey, headerValue);
            }
        }
        return result;
    }

    /**
     * Returns "Basic " followed by the base64 of "userName:passWord", with the bytes taken in the
     * platform default charset; a missing key is written as the text "null". javax.xml.bind is
     * tried first, and java.util.Base64 is used only when that class is absent. Both are reached
     * by reflection, so neither is needed at compile time. Any other failure returns an empty
     * string.
     */
    public String calculateBasicOauthSign(Map<String, String> authInfo) {
        String data = authInfo.get("userName") + ":" + authInfo.get("passWord");
		try {
			Class dataTypeConverter = Class.forName("javax.xml.bind.DatatypeConverter");
			// new String("").getBytes().getClass() is byte[].class, which selects the byte[]
			// overload. The receiver passed to invoke is ignored because the method is static.
			Method method = dataTypeConverter.getMethod("printBase64Binary", new String("").getBytes().getClass());
			Object response = method.invoke(dataTypeConverter, new Object[]{data.getBytes()});
			return "Basic " + response.toString().trim();
		} catch (ClassNotFoundException cnfe) {
			try {
				Class base64 = Class.forName("java.util.Base64");
				Method getEncoder = base64.getMethod("getEncoder");
				Object encoderObj = getEncoder.invoke(base64);
				Class base64Encoder = Class.forName("java.util.Base64$Encoder");
				Method encodeToString = base64Encoder.getMethod("encodeToString", new String("").getBytes().getClass());
				Object response = encodeToString.invoke(encoderObj, new Object[]{data.getBytes()});
				return "Basic " + response.toString().trim();
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
    }

    /**
     * Despite the method name, the algorithm comes from oauth_signature_method. The key is
     * encode(consumerSecret) + "&" + encode(tokenSecret), so an empty token secret gives a key
     * ending in '&'. Both secrets must be non-null, because percentEncode dereferences its
     * argument.
     */
    public String generateHMAC_SHA1(Map<String, String> requestData, TreeMap<String, String> oAuthParams, String consumerSecret, String tokenSecret) {
        String signatureBaseString = this.getSignatureBaseString(requestData, oAuthParams);
        String signingKey = percentEncode(consumerSecret) + "&" + (percentEncode(tokenSecret));
        return this.calculateOAuthSign(signingKey, signatureBaseString, oAuthParams.get("oauth_signature_method"));
    }

    /**
     * Maps OAuth method names to JCA names. PLAINTEXT returns the key itself, unsigned. Any other
     * name goes to Mac.getInstance unchanged, and an unknown or null name ends in the outer catch,
     * returning "". The MAC is base64-encoded through sun.misc.BASE64Encoder if that class exists,
     * otherwise through java.util.Base64, both via reflection.
     */
    public String calculateOAuthSign(String key, String data, String oAuthAlgo) {
        String oAuthSign = "";
        try {
			if (oAuthAlgo.equalsIgnoreCase("HMAC-SHA1")) oAuthAlgo = "HmacSHA1";
			else if (oAuthAlgo.equalsIgnoreCase("HMAC-SHA256")) oAuthAlgo = "HmacSHA256";
			else if (oAuthAlgo.equalsIgnoreCase("PLAINTEXT")) return key;
			// The key and the data are converted to bytes in the platform default charset.
			SecretKey signingKey = new SecretKeySpec(key.getBytes(), oAuthAlgo);
			Mac mac = Mac.getInstance(oAuthAlgo);
			mac.init(signingKey);
        	try {
        		Class encoder = Class.forName("sun.misc.BASE64Encoder");
        		Method method = encoder.getMethod("encode", new String("").getBytes().getClass());
        		Object response = method.invoke(encoder.newInstance(), new Object[]{mac.doFinal(data.getBytes())});
        		oAuthSign = response.toString().trim();
        	} catch (ClassNotFoundException cnfe) {
    			try {
    				Class base64 = Class.forName("java.util.Base64");
    				Method getEncoder = base64.getMethod("getEncoder");
    				Object encoderObj = getEncoder.invoke(base64);
    				Class base64Encoder = Class.forName("java.util.Base64$Encoder");
    				Method encodeToString = base64Encoder.getMethod("encodeToString", new String("").getBytes().getClass());
    				Object response = encodeToString.invoke(encoderObj, new Object[]{mac.doFinal(data.getBytes())});
    				oAuthSign = response.toString().trim();
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oAuthSign;
    }

    /**
     * The base string is METHOD&encode(url)&encode(parameterString). The method is appended
     * without encoding, so it must already be upper case, as both callers make it.
     */
    public String getSignatureBaseString(Map<String, String> requestData, TreeMap<String, String> oAuthParams) {
    	StringBuilder sb = new StringBuilder();
        sb.append(requestData.get("requestMethod"));
        sb.append("&");
        sb.append(this.percentEncode(requestData.get("url")));
        sb.append("&");
        sb.append(this.percentEncode(this.getParameterString(requestData.get("parameters"), requestData.get("body"), oAuthParams)));
        return sb.toString();
    }

    /**
     * Merges the oauth_* values, then the query pairs, then the body pairs into one TreeMap. A
     * later source overwrites an earlier one on the same key, so each key keeps one value. For
     * example, query "b=2&a=1" sorts to "a=1&b=2&oauth_...". Keys are ordered by String.compareTo,
     * so upper-case letters sort before lower-case ones. Values are URL-decoded and then
     * percent-encoded again.
     */
    public String getParameterString(String requestParams, String requestBody, TreeMap<String, String> oAuthParams) {
        TreeMap<String, String> sortedParams = new TreeMap<String, String>();
        sortedParams.putAll(oAuthParams);
        String[] requestParamsArray = new String[0], requestBodyArray = new String[0];
        if (requestParams.length() > 0) {
            requestParamsArray = requestParams.split("&");
            for (String element : requestParamsArray) {
                // A limit of 2 keeps '=' inside values: "x=a=b" gives key "x" and value "a=b". All
                // whitespace is removed from keys.
                String[] keyValue = element.split("=", 2);
                String key = keyValue[0].replaceAll("\\s+", "");
                String value = keyValue.length > 1 ? decode(keyValue[1]) : "";
                sortedParams.put(key, value);
            }
        }
        if (requestBody.length() > 0) {
            requestBodyArray = requestBody.split("&");
            for (String element : requestBodyArray) {
                String[] keyValue = element.split("=", 2);
                String key = keyValue[0].replaceAll("\\s+", "");
                String value = keyValue.length > 1 ? decode(keyValue[1]) : "";
                sortedParams.put(key, value);
            }
        }
        StringBuilder sb = new StringBuilder();
        String delimiter = "";
        for (String key : sortedParams.keySet()) {
            sb.append(delimiter);
            sb.append(this.percentEncode(key)).append("=").append(this.percentEncode(sortedParams.get(key)));
            delimiter = "&";
        }
        return sb.toString();
    }
    
    /**
     * The result has the form OAuth k1="v1",k2="v2", with no space after the commas. Keys and
     * values are percent-encoded, and order follows the map's own iteration, which is sorted for
     * the TreeMap callers.
     */
    public String getAuthHeaderValue(Map<String, String> oAuthParams) {
        StringBuilder sb = new StringBuilder("OAuth ");
        String delimiter = "";
        for (String key : oAuthParams.keySet()) {
            sb.append(delimiter);
            sb.append(this.percentEncode(key)).append("=").append("\"").append(this.percentEncode(oAuthParams.get(key))).append("\"");
            delimiter = ",";
        }
        return sb.toString();
    }

    /**
     * Spaces are hidden behind a marker before Utils.encode runs and come back as %20. Afterwards
     * "%7E" is turned back into '~' and '*' into "%2A". The input must be non-null.
     */
    public String percentEncode(String toEncode) {
    	toEncode = toEncode.replace(" ", "SAHI_ESCAPE_SPACE");
    	return Utils.encode(toEncode).replace("SAHI_ESCAPE_SPACE", "%20").replace("%7E", "~").replace("*","%2A");
    }

    /**
     * Unix time in seconds, rounded rather than truncated; for example 1500 ms gives "2".
     */
    public String getTimeStamp() {
        return Long.toString(Math.round((new Date().getTime()) / 1000.0));
    }

    public String getNonce() {
        return Utils.getUUID();
    }

    /**
     * Builds an OAuth Authorization header value from request parameters without sending anything.
     * The "method" parameter must be present. Parameters and body are signed as given, without the
     * five-character escaping that readURL applies.
     */
    public String getAuthValue(HttpRequest request) {
        TreeMap<String, String> oAuthParams = new TreeMap();
        Map<String, String> requestData = new HashMap();        
        requestData.put("requestMethod", request.getParameter("method").toUpperCase());
        requestData.put("url", request.getParameter("url"));
        requestData.put("parameters", request.getParameter("parameters"));
        requestData.put("body", request.getParameter("body"));
        oAuthParams.put("oauth_consumer_key", request.getParameter("oauth_consumer_key"));
        oAuthParams.put("oauth_nonce", getNonce());
        oAuthParams.put("oauth_signature_method", request.getParameter("oauth_signature_method"));
        oAuthParams.put("oauth_timestamp", getTimeStamp());
        oAuthParams.put("oauth_token", request.getParameter("oauth_token"));
        oAuthParams.put("oauth_version", request.getParameter("oauth_version"));
        String consumerSecret = request.getParameter("oauth_consumer_secret");
        String tokenSecret = request.getParameter("oauth_token_secret");
        String oAuthSignature = generateHMAC_SHA1(requestData, oAuthParams, consumerSecret, tokenSecret);
        oAuthParams.put("oauth_signature", oAuthSignature);
        return getAuthHeaderValue(oAuthParams);
    }

	/**
	 * For example, "text/plain; charset=UTF-8" yields "UTF-8". The match is case-insensitive. No
	 * match returns null, which the caller treats like a blank charset.
	 */
	private String getCharsetFromContentType(String contentType) {
		String regex = "charset=([^()<>@,;:\\\\\"/[\\\\]?.=\\s]*)";
		return getFirstMatchFromRegex(regex, contentType);
	}

	/**
	 * The pattern is compiled on every call. The result is group 1 of the first match, or null
	 * when nothing matches.
	 */
	private String getFirstMatchFromRegex(String regex, String input) {
		Pattern pattern = Pattern.compile(regex,Pattern.CASE_INSENSITIVE|Pattern.UNICODE_CASE);
		Matcher matcher = pattern.matcher(input);
		if (matcher.find()){
			return matcher.group(1);
		}else{
			return null;
		}
	}
}
