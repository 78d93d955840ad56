package net.sf.torlevia.refactor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.mozilla.javascript.ast.AstNode;
import org.mozilla.javascript.ast.FunctionNode;
import org.mozilla.javascript.ast.NodeVisitor;

/**
 * Renames function parameters that start with global to start with fakeGlobal, throughout that
 * function's source.
 */
public class ParamNodeVisitor implements NodeVisitor {
	private StringBuilder script;
	int delta = 0;
	private String global;
	private String fakeGlobal;

	private HashMap<String, ArrayList<String>> tokensMap = new HashMap<String, ArrayList<String>>();
	private ArrayList<String> functionCallList = new ArrayList<String>();
	private ArrayList<String> stringTokenList = new ArrayList<String>();

	private String parentTypeToken;

	public ParamNodeVisitor(StringBuilder script) {
		this.script = script;

		global = "$g_";
		// "$" is swapped for a word-character placeholder. In a regex "$" is an anchor and in a
		// replacement a group reference, and \b never matches before a non-word "$".
		fakeGlobal = "$fgp_".replace("$", "__SAHIDOLLAR__");
	}

	public ParamNodeVisitor(StringBuilder script, String global,
			String fakeGlobal) {
		this.script = script;

		this.global = global;
		this.fakeGlobal = fakeGlobal.replace("$", "__SAHIDOLLAR__");
	}

	public boolean visit(AstNode node) {
		int nodeType = node.getType();
		// 113: function node
		if (nodeType == 113) {
			FunctionNode fnNode = (FunctionNode) node;
			String fnBody = fnNode.toSource();
			fnBody = fnBody.replace("$", "__SAHIDOLLAR__");
			int start = fnNode.getAbsolutePosition();
			int end = start + fnNode.getLength();
			List<AstNode> params = fnNode.getParams();
			for (AstNode p : params) {
				String param = p.toSource();
				if (param.startsWith(global)) {
					String newParam = param.replace(global, fakeGlobal);
					param = "\\b" + param.replace("$", "__SAHIDOLLAR__")
							+ "\\b";
					String newFnBody = fnBody.replaceAll(param, newParam);
					fnBody = newFnBody;
				}
			}
			// Restores "$" before the text goes back into the script. The shift is taken from the
			// restored length.
			fnBody = fnBody.replace("__SAHIDOLLAR__", "$");
			script.replace(delta + start, delta + end, fnBody);
			delta += fnBody.length() - (end - start);

		} else if (nodeType == 38) {
			String functionCall = node.toSource();
			functionCallList.add(functionCall);
		} else if (nodeType == 41) {
			String stringToken = node.toSource();
			// setTokenTypeForParent must be called before visiting string literals or type-66
			// nodes, since startsWith(null) throws.
			if (node.getParent().toSource().startsWith(parentTypeToken))
				stringTokenList.add(stringToken);
		} else if (nodeType == 66) {
			String stringToken = node.toSource();
			if (node.getParent().toSource().startsWith(parentTypeToken))
				stringTokenList.add(stringToken);
		}
		return true;
	}

	public HashMap<String, ArrayList<String>> getTokens() {
		tokensMap.put("call", functionCallList);
		tokensMap.put("stringToken", stringTokenList);
		return tokensMap;
	}

	public String getScript() {
		return script.toString();
	}

	public void setTokenTypeForParent(String parentTypeToken) {
		this.parentTypeToken = parentTypeToken;
	}

}
