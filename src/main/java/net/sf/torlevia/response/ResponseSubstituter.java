package net.sf.torlevia.response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import net.sf.torlevia.config.Configuration;

/**
 * Rewrites the text of responses that the proxy passes on from web sites, by rules kept in
 * config/substitutions.xml (the userdata copy, else the one of the base folder):
 *
 * <pre>
 * &lt;substitutions&gt;
 *   &lt;substitution&gt;
 *     &lt;url&gt;regular expression found in the URL (optional: all URLs)&lt;/url&gt;
 *     &lt;pattern&gt;regular expression&lt;/pattern&gt;
 *     &lt;replacement&gt;text; $1... name groups of the pattern&lt;/replacement&gt;
 *   &lt;/substitution&gt;
 * &lt;/substitutions&gt;
 * </pre>
 *
 * Only uncompressed text bodies (HTML, JavaScript, CSS, JSON, XML, plain text) are rewritten.
 */
public class ResponseSubstituter {
	private static final Logger logger = Logger.getLogger(ResponseSubstituter.class.getName());
	static final String RULES_FILE = "config/substitutions.xml";

	private static List<Rule> rules = null;

	private static class Rule {
		Pattern url;
		Pattern pattern;
		String replacement;
	}

	/**
	 * Reads the rules file again; called after it is edited.
	 */
	public static synchronized void reloadRules() {
		rules = loadRules();
	}

	private static synchronized List<Rule> getRules() {
		if (rules == null) {
			rules = loadRules();
		}
		return rules;
	}

	private static List<Rule> loadRules() {
		List<Rule> loaded = new ArrayList<Rule>();
		File file = new File(Configuration.getAbsoluteUserPath(RULES_FILE));
		if (!file.isFile()) {
			file = new File(Configuration.getAbsolutePath(RULES_FILE));
		}
		if (!file.isFile()) {
			return loaded;
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document doc = factory.newDocumentBuilder().parse(file);
			NodeList nodes = doc.getElementsByTagName("substitution");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element el = (Element) nodes.item(i);
				String pattern = text(el, "pattern");
				if (pattern == null || pattern.isEmpty()) {
					continue;
				}
				Rule rule = new Rule();
				String url = text(el, "url");
				rule.url = url == null || url.isEmpty() ? null : Pattern.compile(url);
				rule.pattern = Pattern.compile(pattern);
				String replacement = text(el, "replacement");
				rule.replacement = replacement == null ? "" : replacement;
				loaded.add(rule);
			}
		} catch (Exception e) {
			logger.warning("Could not read " + file + ": " + e);
		}
		return loaded;
	}

	private static String text(Element parent, String tag) {
		NodeList list = parent.getElementsByTagName(tag);
		return list.getLength() == 0 ? null : list.item(0).getTextContent();
	}

	/**
	 * Applies the rules whose url matches to the response's body, in place, and returns the
	 * response.
	 */
	public static HttpResponse substitute(String url, HttpResponse response) {
		List<Rule> current = getRules();
		if (current.isEmpty()) {
			return response;
		}
		String contentType = response.getHeader("Content-Type");
		String contentEncoding = response.getHeader("Content-Encoding");
		if (contentType == null || !HttpFileResponse.isText(contentType.toLowerCase())
				|| (contentEncoding != null && !"identity".equalsIgnoreCase(contentEncoding.trim()))) {
			return response;
		}
		String body = null;
		for (Rule rule : current) {
			if (rule.url != null && !rule.url.matcher(url).find()) {
				continue;
			}
			if (body == null) {
				body = response.dataAsString();
			}
			body = rule.pattern.matcher(body).replaceAll(rule.replacement);
		}
		if (body != null) {
			response.setData(body.getBytes(response.charset()));
		}
		return response;
	}
}
