/*
 * Rewrites a script by moving accessor calls into named keys. Each call to a keyword function
 * whose arguments are only literals or nested relation or keyword calls is replaced in the shared
 * buffer with a "$"-prefixed key, and a "var KEY = VALUE;" line is recorded for it. Nested keyword
 * calls are pulled out first into keys of their own, so a stored value can refer to other keys.
 * The key map starts from the repository's entries, so a value already stored gets its existing
 * key back.
 */
package net.sf.torlevia.refactor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.logging.Logger;

import net.sf.torlevia.playback.SahiScript;
import net.sf.torlevia.record.AccessorRepository;

import org.mozilla.javascript.ast.AstNode;
import org.mozilla.javascript.ast.AstRoot;
import org.mozilla.javascript.ast.FunctionCall;
import org.mozilla.javascript.ast.NodeVisitor;
import org.mozilla.javascript.ast.StringLiteral;

public class ARNodeVisitor implements NodeVisitor {
	private static final Logger logger = Logger.getLogger(ARNodeVisitor.class
			.getCanonicalName());

	private StringBuilder script;
	private ArrayList<String> keyWords;
	/**
	 * Insertion-ordered key to value map, seeded from the repository and extended as calls are
	 * replaced, so a lookup by value returns the earliest key.
	 */
	private LinkedHashMap<String, String> arKeyValueMap = new LinkedHashMap<String, String>();
	/**
	 * Declaration lines for this script, each kept once, in the order produced.
	 */
	private ArrayList<String> arKeyValue = new ArrayList<String>();
	/**
	 * Calls accepted inside accessor arguments even when they are not keywords themselves.
	 */
	private ArrayList<String> relationApis = new ArrayList<String>();
	private AccessorRepository repo = null;

	/**
	 * Total length change from replacements made so far; added to a parse offset it gives the
	 * offset in the edited buffer, as long as earlier edits lie before that offset.
	 */
	int delta = 0;

	public ARNodeVisitor(StringBuilder script, ArrayList<String> keyWords,
			AccessorRepository repo) {
		this.script = script;
		this.keyWords = keyWords;
		this.repo = repo;
		this.initRelationApisList();
		this.createArKeyValueMap();
	}

	private void initRelationApisList() {
		relationApis.add("_near");
		relationApis.add("_in");
		relationApis.add("_rightOf");
		relationApis.add("_leftOf");
		relationApis.add("_leftOrRightOf");
		relationApis.add("_under");
		relationApis.add("_above");
		relationApis.add("_aboveOrUnder");
		relationApis.add("_parentNode");
		relationApis.add("_parentCell");
		relationApis.add("_parentRow");
		relationApis.add("_parentTable");
	}

	public boolean visit(AstNode node) {
		int nodeType = node.getType();
		// 38: function call
		if (nodeType == 38) {
			FunctionCall fc = (FunctionCall) node;
			String fnName = fc.getTarget().toSource();
			if (keyWords.contains(fnName)) {
				List<AstNode> args = fc.getArguments();
				String line = getProcessedFunctionLine(fc);
				// Calls with variables or other expressions among their arguments stay in place,
				// and returning true lets their children be visited.
				if (isValidArgument(args)) {
					int start = node.getAbsolutePosition();
					int end = start + node.getLength();
					// The key comes from the line before nested calls are pulled out; if the
					// rewritten value already has an entry, that entry's key is used instead.
					String arKey = getARKey(line);
					StringBuilder sb = new StringBuilder(line);
					visitARNode(sb);
					if (arKeyValueMap.values().contains(sb.toString())) {
						arKey = getARKeyByValue(arKeyValueMap, sb.toString());
					} else {
						arKeyValueMap.put(arKey, sb.toString());
					}
					addARKeyValue(arKey, sb.toString());
					// Example: the 13-character call _link("Save") replaced by the 11-character
					// key $_LINK_SAVE shifts later text by -2, which is added to delta.
					script.replace(delta + start, delta + end, arKey);
					delta += arKey.length() - (end - start);
					// Returning false skips the call's children, which are now part of the key's
					// value.
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Returns true for an empty list; each argument must be a number, string or regexp literal, or
	 * a relation or keyword call whose own arguments pass the same test.
	 */
	private boolean isValidArgument(List<AstNode> arguments) {
		for (int i = 0; i < arguments.size(); i++) {
			AstNode arg = arguments.get(i);
			int argType = arg.getType();
			// 40, 41, 48: number, string and regexp literals
			if (argType == 40 || argType == 41 || argType == 48) {
				continue;
			} else if (argType == 38) {
				FunctionCall fCall = (FunctionCall) arg;
				String fnName = fCall.getTarget().toSource();
				if (relationApis.contains(fnName)
						|| keyWords.contains(fnName)) {
					List<AstNode> fnNodes = fCall.getArguments();
					if (isValidArgument(fnNodes)) {
						continue;
					}
				}
				return false;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Reparses the buffer, takes the last keyword call met, replaces its text with a key and
	 * records it, then repeats until only the outer call is left. If _a and _b are keywords,
	 * _a("x", _b("y")) becomes _a("x", $_B_Y).
	 */
	private void visitARNode(StringBuilder sb) {

		AstRoot rootNode = SahiScript.parse(sb.toString(), true, "");
		ReverseNodeVisitor nv = new ReverseNodeVisitor(this.keyWords);
		rootNode.visitAll(nv);

		Stack<AstNode> reversed = nv.getReversed();
		if (reversed.size() > 1) {
			AstNode node = reversed.pop();
			FunctionCall fc = (FunctionCall) node;
			String line = getProcessedFunctionLine(fc);

			int start = node.getAbsolutePosition();
			int end = start + node.getLength();
			String arKey = getARKey(line);
			sb.replace(start, end, arKey);
			arKeyValueMap.put(arKey, line);
			addARKeyValue(arKey, line);
			visitARNode(sb);
		}
	}

	/**
	 * Rebuilds the call with ", " between arguments and nested calls rebuilt the same way, so
	 * calls differing only in spacing give the same text; string literals keep their quote
	 * character and get backslash, that quote, newline and carriage return escaped again.
	 */
	private String getProcessedFunctionLine(FunctionCall fc) {
		List<AstNode> args = fc.getArguments();
		String fnName = fc.getTarget().toSource();
		StringBuilder sb = new StringBuilder();
		sb.append(fnName + "(");
		for (int i = 0; i < args.size(); i++) {
			AstNode arg = args.get(i);
			if (i != 0) {
				sb.append(", ");
			}
			if (arg instanceof FunctionCall) {
				sb.append(getProcessedFunctionLine((FunctionCall) arg));
			} else if (arg instanceof StringLiteral) {
				StringLiteral sl = (StringLiteral) arg;
				char q = sl.getQuoteCharacter();
				String value = q + sl.getValue().replace("\\", "\\\\").replace("" + q, "\\" + q)
						.replace("\n", "\\n").replace("\r", "\\r") + q;
				sb.append(value);
			} else {
				sb.append(arg.toSource());
			}
		}
		sb.append(")");
		return sb.toString();
	}

	// builds a "$"-prefixed key from the upper-cased value with special
	// characters removed
	public String getARKey(String value) {

		// Example: _link("Save") upper-cases to _LINK("SAVE"), loses the quotes and ")" to give
		// _LINK(SAVE, then "(" becomes "_", giving $_LINK_SAVE.
		String tempKey = "$"
				+ value.toUpperCase().replaceAll("[^a-zA-Z0-9(_]", "")
						.replaceAll("\\(\\_|\\(", "_");// regex exp to replace
														// all "(_"
		// "(" to "_"

		if (arKeyValueMap != null && arKeyValueMap.values().contains(value)) {
			// A value already stored keeps its key.
			String modifiedARKey = getARKeyByValue(arKeyValueMap, value);
			if (modifiedARKey != null) {
				tempKey = modifiedARKey;
				return tempKey;
			}
		}
		// When nothing but those characters and spaces remains, the value is cut before its first
		// comma for the prefix check below, so _link("Save", 2) compares as _link("Save".
		String val = value.replaceAll("[a-zA-Z0-9()_,$\"]", "").trim(); // remove
																		// all
																		// "a-ZA-Z0-9()_,$""
		if (arKeyValueMap != null) {
			Set<String> keySet = arKeyValueMap.keySet();
			int counter = -1;
			if (val.length() == 0 && value.indexOf(",") != -1) {
				value = value.substring(0, value.indexOf(","));
			}
			// Counts keys equal to tempKey or tempKey plus a "_" number whose value does not start
			// with this value; with $_LINK_SAVE already mapped to _link('Save'), the new key
			// becomes $_LINK_SAVE_0.
			for (String arKey : keySet) {
				String arValue = arKeyValueMap.get(arKey);
				if (arKey.matches("^\\" + tempKey + "(_\\d*)?")) {
					if (!arValue.startsWith(value)) {
						counter++;
					}
				}
			}
			tempKey += counter > -1 ? ("_" + counter) : "";// numeric suffix
															// for clashing keys
		}
		return tempKey;
	}

	public void createArKeyValueMap() {
		LinkedHashMap<String, String> arKeyValMap = repo.getArKeyValMap();
		if (arKeyValMap != null) {
			arKeyValueMap.putAll(arKeyValMap);
		}
	}

	/**
	 * Linear search returning the first key in insertion order whose value equals the given one,
	 * or null.
	 */
	public String getARKeyByValue(LinkedHashMap<String, String> map,
			String value) {
		for (Map.Entry<String, String> entry : map.entrySet()) {
			if (value.equals(entry.getValue())) {
				return entry.getKey();
			}
		}
		return null;
	}

	/**
	 * An identical line is kept once, so a key reused by several calls yields one declaration.
	 */
	private void addARKeyValue(String key, String value) {
		String s = "var " + key + " = " + value + ";";
		if (!arKeyValue.contains(s))
			arKeyValue.add(s);
	}

	public String getScript() {
		return script.toString();
	}

	public ArrayList<String> getARKeyValue() {
		return arKeyValue;
	}

}
