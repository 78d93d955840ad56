/*
 * Replaces each element access on the object-repository variable, such as $objRepository["login"],
 * with a double-quoted string of the mapped value, editing the buffer as nodes are visited.
 */
package net.sf.torlevia.refactor;

import java.util.HashMap;
import java.util.Map;

import org.mozilla.javascript.ast.AstNode;
import org.mozilla.javascript.ast.ElementGet;
import org.mozilla.javascript.ast.NodeVisitor;

public class ORNodeVisitor implements NodeVisitor {
	private StringBuilder script;
	private Map<String, String> objRepoMap = new HashMap<String, String>();
	private int delta = 0;
	private String objVariable;

	public ORNodeVisitor(StringBuilder script, Map<String, String> objRepoMap) {
		this.script = script;
		this.objRepoMap = objRepoMap;
		objVariable = "$objRepository";
	}

	public ORNodeVisitor(StringBuilder script, Map<String, String> objRepoMap,
			String objVariable) {
		this.script = script;
		this.objRepoMap = objRepoMap;
		this.objVariable = objVariable;
	}

	public boolean visit(AstNode node) {

		int nodeType = node.getType();
		// 36: element access, e.g. obj["key"]
		if (nodeType == 36) {
			ElementGet eg = (ElementGet) node;
			String obj = eg.getTarget().toSource();
			if (objVariable.equals(obj)) {
				int start = node.getAbsolutePosition();
				int end = start + node.getLength();
				// Both quote kinds are stripped to form the key; a key absent from the map gives
				// the text "null" in quotes.
				String str = eg.getElement().toSource().replace("\"", "")
						.replace("'", "");
				String ss = "\"" + objRepoMap.get(str) + "\"";
				script.replace(delta + start, delta + end, ss);
				// Later parse offsets are shifted by this running change so they still point at
				// the right text.
				delta += ss.length() - (end - start);
			}
		}
		return true;
	}

	public String getScript() {
		return script.toString();
	}

}
