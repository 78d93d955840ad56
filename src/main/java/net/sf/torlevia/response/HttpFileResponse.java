package net.sf.torlevia.response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A file served as a response, typically a template under htdocs.
 * <p>
 * Placeholders: in a text file (HTML, JavaScript, CSS, XML, JSON, plain text), every
 * <code>${name}</code> whose name is a key of the given Properties is replaced by that key's
 * value. Other <code>${...}</code> text is left as it is. This is the one placeholder form of all
 * templates that handlers fill.
 * <p>
 * A missing file gives a 404 response.
 */
public class HttpFileResponse extends HttpResponse {
	private static final Logger logger = Logger.getLogger(HttpFileResponse.class.getName());

	private static final Map<String, String> contentTypes = new HashMap<String, String>();
	static {
		contentTypes.put("htm", "text/html; charset=UTF-8");
		contentTypes.put("html", "text/html; charset=UTF-8");
		contentTypes.put("js", "application/javascript; charset=UTF-8");
		contentTypes.put("css", "text/css; charset=UTF-8");
		contentTypes.put("json", "application/json; charset=UTF-8");
		contentTypes.put("xml", "text/xml; charset=UTF-8");
		contentTypes.put("xsl", "text/xml; charset=UTF-8");
		contentTypes.put("txt", "text/plain; charset=UTF-8");
		contentTypes.put("csv", "text/plain; charset=UTF-8");
		contentTypes.put("sah", "text/plain; charset=UTF-8");
		contentTypes.put("png", "image/png");
		contentTypes.put("gif", "image/gif");
		contentTypes.put("jpg", "image/jpeg");
		contentTypes.put("jpeg", "image/jpeg");
		contentTypes.put("svg", "image/svg+xml");
		contentTypes.put("ico", "image/x-icon");
		contentTypes.put("zip", "application/zip");
		contentTypes.put("jar", "application/java-archive");
		contentTypes.put("crt", "application/x-x509-ca-cert");
		contentTypes.put("der", "application/x-x509-ca-cert");
		contentTypes.put("pem", "application/x-pem-file");
	}

	private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}]*)\\}");

	/**
	 * File contents read with useFileCache, by path, with the file's last-modified time.
	 */
	private static final Map<String, Object[]> fileCache = new ConcurrentHashMap<String, Object[]>();

	public HttpFileResponse(String fileName) {
		this(fileName, null, false, false);
	}

	/**
	 * @param fileName     path of the file
	 * @param properties   values for the <code>${name}</code> placeholders; null for none
	 * @param noCache      adds headers that keep browsers and proxies from caching the response
	 * @param useFileCache reads the file through an in-memory copy, read again only when the file
	 *                     changes
	 */
	public HttpFileResponse(String fileName, Properties properties, boolean noCache, boolean useFileCache) {
		super();
		File file = new File(fileName);
		if (!file.isFile()) {
			logger.warning("File not found: " + fileName);
			setStatus(404);
			setHeader("Content-Type", "text/plain; charset=UTF-8");
			setData(("File not found: " + file.getName()).getBytes(StandardCharsets.UTF_8));
			return;
		}
		String contentType = contentType(file.getName());
		byte[] content;
		try {
			content = useFileCache ? readCached(file) : Files.readAllBytes(file.toPath());
		} catch (IOException e) {
			logger.warning("Could not read " + fileName + ": " + e);
			setStatus(500);
			return;
		}
		if (properties != null && isText(contentType)) {
			content = substitute(new String(content, StandardCharsets.UTF_8), properties).getBytes(StandardCharsets.UTF_8);
		}
		setHeader("Content-Type", contentType);
		setData(content);
		if (noCache) {
			NoCacheHttpResponse.addNoCacheHeaders(this);
		}
	}

	/**
	 * Replaces each <code>${name}</code> whose name is a key of the properties by its value.
	 */
	public static String substitute(String template, Properties properties) {
		Matcher matcher = PLACEHOLDER.matcher(template);
		StringBuffer sb = new StringBuffer();
		while (matcher.find()) {
			String value = properties.getProperty(matcher.group(1));
			matcher.appendReplacement(sb, Matcher.quoteReplacement(value != null ? value : matcher.group()));
		}
		matcher.appendTail(sb);
		return sb.toString();
	}

	private static byte[] readCached(File file) throws IOException {
		String key = file.getAbsolutePath();
		Object[] cached = fileCache.get(key);
		if (cached != null && ((Long) cached[0]).longValue() == file.lastModified()) {
			return (byte[]) cached[1];
		}
		long lastModified = file.lastModified();
		byte[] content = Files.readAllBytes(file.toPath());
		fileCache.put(key, new Object[] { Long.valueOf(lastModified), content });
		return content;
	}

	static String contentType(String fileName) {
		int dot = fileName.lastIndexOf('.');
		String ext = dot == -1 ? "" : fileName.substring(dot + 1).toLowerCase();
		String contentType = contentTypes.get(ext);
		if (contentType == null) {
			contentType = URLConnection.guessContentTypeFromName(fileName);
		}
		return contentType == null ? "application/octet-stream" : contentType;
	}

	static boolean isText(String contentType) {
		return contentType.startsWith("text/") || contentType.contains("javascript") || contentType.contains("json");
	}
}
