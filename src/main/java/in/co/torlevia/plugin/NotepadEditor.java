/*
 * Generates two editor support files from the script API keyword lists: an autocomplete file built
 * from scratch, and a syntax file whose three keyword lists are rewritten in place.
 * createApisForNotepadFiles runs the steps in the order they need. Accessor keywords and
 * config-file lines fill apisList, the autocomplete file is written from that list, and then the
 * syntax file is parsed, walked to find its keyword elements, and saved back. The steps share
 * instance fields, so dBuilder must be set and the lists filled before either create method runs.
 */
package in.co.torlevia.plugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.playback.SahiScript;
import net.sf.torlevia.util.Utils;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NotepadEditor {
	private static final Logger logger = Logger.getLogger("in.co.torlevia.plugin.NotepadEditor");
	DocumentBuilderFactory dFactory = DocumentBuilderFactory.newInstance();
	DocumentBuilder dBuilder;
	Document doc;
	TransformerFactory transformerFactory = TransformerFactory.newInstance();
	Transformer transformer;
	/**
	 * Every autocomplete keyword, with accessor keywords first and then the action and misc ones,
	 * in read order with duplicates kept.
	 */
	ArrayList<String> apisList = new ArrayList<String>();
	/**
	 * Replaced by the loaded accessor keywords; it also becomes the syntax file's Words2 list.
	 */
	ArrayList<String> accessorApisList = new ArrayList<String>();
	ArrayList<String> actionAndMiscApisList = new ArrayList<String>();
	HashMap<String, List<String>> apisMap = new HashMap<String, List<String>>();
	HashMap<String, Node> nodeMap = new HashMap<String, Node>();
	/**
	 * Result of the latest write. A create method that fails before writing returns the previous
	 * value, which is null at first.
	 */
	String status;
	File file;

	public void createApisForNotepadFiles(){
		try{
			// do not resolve external entities when parsing the syntax file
			dFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dBuilder = dFactory.newDocumentBuilder();
			accessorApisList = SahiScript.loadARKeyWords();
			apisList.addAll(accessorApisList);
			// Runs after the accessor load, so action and misc keywords follow the accessor
			// keywords in apisList.
			generateActionAndMiscApis();
			createSahiXmlFile("editors/notepad++/plugin/APIs/sahi.xml");
			createSahiSynXmlFile("editors/notepad++/sahi_syn.xml");
		}catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Depth-first walk over element nodes only; text and other nodes are skipped, and each element
	 * that has attributes is checked for a keyword list.
	 */
	private void printNode(NodeList nodeList) {
		for (int count = 0; count < nodeList.getLength(); count++) {
			Node tempNode = nodeList.item(count);
			if (tempNode.getNodeType() == Node.ELEMENT_NODE) {
				if (tempNode.hasAttributes()) {
					NamedNodeMap namedNodeMap = tempNode.getAttributes();
					generateApisList(namedNodeMap, tempNode);
				} //endof if(tempNode.hasAttributes())
				if (tempNode.hasChildNodes()) {
					printNode(tempNode.getChildNodes());
				}  //endof if(tempNode.hasChildNodes())
			} //endof if(tempNode.getNodeType() == Node.ELEMENT_NODE)
		}//endof for
	}//endof printNode()


	/**
	 * For a keywords element (in any case), an attribute whose value is Words1, Words2 or Words3
	 * (in any case) records the element, whatever the attribute's name. If several elements share
	 * a value, the last one in document order wins.
	 */
	public void generateApisList(NamedNodeMap namedNodeMap, Node tempNode){
		for (int i = 0; i < namedNodeMap.getLength(); i++) {
			String nodeName = tempNode.getNodeName();
			if(nodeName.equalsIgnoreCase("keywords")){
				Node node = namedNodeMap.item(i);
				if(node.getNodeValue().equalsIgnoreCase("Words1")){
					// split keeps inner empties: "int  long" gives ["int", "", "long"], which
					// getJavaApis joins back as "int  long " with a trailing space.
					apisMap.put("xmlJavaKeywords", Arrays.asList(tempNode.getTextContent().split(" ")));
					nodeMap.put("javaKeywordNode", tempNode);
				}else if(node.getNodeValue().equalsIgnoreCase("Words2")){
					nodeMap.put("words2KeywordsNode", tempNode);
				}else if(node.getNodeValue().equalsIgnoreCase("Words3")){
					nodeMap.put("words3KeywordsNode", tempNode);
				}
			}//endif
		}//endfor

	}

	public String createSahiXmlFile(String filePath){
		try{
			// The file is recreated empty first. Its name contains "sahi.xml", which sends
			// writeDataToXml down the autocomplete branch.
			Utils.deleteFile(filePath);
			Utils.createNewFile(new File(filePath));
			file = new File(Configuration.getAbsolutePath(filePath));
			status = writeDataToXml(file);
		}catch(IOException e){
			e.printStackTrace();
		}
		return status;
	}

	public String createSahiSynXmlFile(String filePath){
		try {
			file = new File(Configuration.getAbsolutePath(filePath));
			doc = dBuilder.parse(file);
			if (doc.hasChildNodes()) {
				printNode(doc.getChildNodes());
			} //endof if
			status = writeDataToXml(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
	
	/**
	 * Picks what to write from the file name. "sahi.xml" builds a new document, "sahi_syn.xml"
	 * (which does not contain "sahi.xml") edits the parsed one, and any other name saves doc as it
	 * stands. Any exception is logged without its detail and yields "Failure".
	 */
	public String writeDataToXml(File file) {
		try {
			transformer = transformerFactory.newTransformer();
			Attr attrType;
			if (file.getName().contains("sahi.xml")) {
				doc = dBuilder.newDocument();
				transformer.setOutputProperty(OutputKeys.ENCODING, "Windows-1252");
				Element root = doc.createElement("NotepadPlus");
				doc.appendChild(root);
				Element autoComplete = doc.createElement("AutoComplete");
				root.appendChild(autoComplete);
				attrType = doc.createAttribute("ignoreCase");
				attrType.setValue("no");
				autoComplete.setAttributeNode(attrType);
				attrType = doc.createAttribute("paramSeparator");
				attrType.setValue(",");
				autoComplete.setAttributeNode(attrType);
				attrType = doc.createAttribute("startFunc");
				attrType.setValue("(");
				autoComplete.setAttributeNode(attrType);
				attrType = doc.createAttribute("stopFunc");
				attrType.setValue(")");
				autoComplete.setAttributeNode(attrType);
				attrType = doc.createAttribute("terminal");
				attrType.setValue(";");
				autoComplete.setAttributeNode(attrType);
				// One KeyWord element per apisList entry, in list order, with duplicates kept.
				for (int i = 0; i < apisList.size(); i++) {
					Element keywordName = doc.createElement("KeyWord");
					Attr attrType1 = doc.createAttribute("name");
					attrType1.setValue(apisList.get(i));
					keywordName.setAttributeNode(attrType1);
					autoComplete.appendChild(keywordName);
				} //endof for
			} else if(file.getName().contains("sahi_syn.xml")){
					String javaKeywords = "";
					String accessorApis = "";
					String actionAndMiscApis = "";
					// These come from printNode. If the syntax file lacks any of the three lists,
					// a null here throws, the file is not rewritten, and the result is "Failure".
					Node javaKeywordsNode = nodeMap.get("javaKeywordNode");
					Node word2KeywordsNode = nodeMap.get("words2KeywordsNode");
					Node word3KeywordsNode = nodeMap.get("words3KeywordsNode");
					javaKeywords = getJavaApis(javaKeywordsNode);
					accessorApis = getAccessorApis(word2KeywordsNode);
					actionAndMiscApis = getActionAndMiscApis(word3KeywordsNode);
					javaKeywordsNode.setTextContent(javaKeywords);
					word2KeywordsNode.setTextContent(accessorApis);
					word3KeywordsNode.setTextContent(actionAndMiscApis);
			}//end of else if
			DOMSource source = new DOMSource(doc);
			StreamResult result = new StreamResult(file);
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(source, result);
			logger.info("Successfully in Added the Apis in "+ file.getName());
			return "Success";
		} catch (Exception e) {
			logger.info("Failed in Adding the Apis in "+ file.getName());
			return "Failure";
		}
	}
	
	
	/**
	 * Rebuilds the Words1 text from the split words in apisMap, each followed by one space:
	 * ["int", "long"] gives "int long ".
	 */
	public String getJavaApis(Node javaKeywordsNode) {
		String javaKeywords = "";
		for (int i = 0; i <apisMap.get("xmlJavaKeywords").size(); i++) {
			javaKeywords += apisMap.get("xmlJavaKeywords").get(i) + " ";
		}
		return javaKeywords;
	}
	
	/**
	 * Joins the accessor keywords with a space before each: ["a", "b"] gives " a b".
	 */
	public String getAccessorApis(Node word2KeywordsNode) {
		String accessorApis = "";
		for (int i = 0; i < accessorApisList.size(); i++) {
			accessorApis += " " + accessorApisList.get(i);
		}
		return accessorApis;
	}
	
	public String getActionAndMiscApis(Node word3KeywordsNode) {
		String actionAndMiscApis = "";
		for (int i = 0; i < actionAndMiscApisList.size(); i++) {
			actionAndMiscApis += " " + actionAndMiscApisList.get(i);
		}
		return actionAndMiscApis;
	}


	/**
	 * Reads four files of the base folder. Line endings are normalised to LF, and
	 * every non-empty line is kept with its commas removed, e.g. "a,b" becomes "ab". Lines holding
	 * only whitespace are kept.
	 */
	public void generateActionAndMiscApis() {
		String miscFunctions = Utils.readFileAsString(new File(Configuration.getAbsolutePath("config/misc_functions.txt")));
		String schedulerFunctions = Utils.readFileAsString(new File(Configuration.getAbsolutePath("config/scheduler_functions.txt")));
		String normalFunctions = Utils.readFileAsString(new File(Configuration.getAbsolutePath("config/normal_functions.txt")));
		String notepadManualfunctions = Utils.readFileAsString(new File(Configuration.getAbsolutePath("config/notepad_manual.txt")));

		// Joining with CRLF keeps one file's last line from merging with the next file's first
		// line.
		String allApis = miscFunctions + "\r\n" + schedulerFunctions + "\r\n" + normalFunctions + "\r\n" + notepadManualfunctions;
		String[] apis = allApis.replaceAll("\r\n", "\n").replaceAll("\r", "\n").split("\n");
		for (String s : apis) {
			if (s != null && s.length() > 0) {
				s = s.replace(",", "");
				actionAndMiscApisList.add(s);
			}
		}
		// Appended after the accessor keywords; calling this method again appends the same lines a
		// second time.
		apisList.addAll(actionAndMiscApisList);
	}

	public static void main(String[] args) {
		Configuration.init();
		NotepadEditor notepadEditor = new NotepadEditor();
		notepadEditor.createApisForNotepadFiles();
	}
}
