package net.sf.torlevia.util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XMLUtils {

	/**
	 * The text of the first element named tagName under el, at any depth; null when there is
	 * none. An empty element gives "".
	 */
	public static String getTextFromXMLNode(String tagName, Element el) {
		NodeList nodes = el.getElementsByTagName(tagName);
		if (nodes.getLength() == 0) {
			return null;
		}
		return nodes.item(0).getTextContent();
	}

	public static String getTextValue(Element el, String tagName) {
		return getTextFromXMLNode(tagName, el);
	}
}
