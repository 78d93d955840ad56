/*
 * Renames function parameters starting with the global prefix to the fake prefix, along with every
 * whole-word use inside the same function's text, and also collects the source of function calls
 * and string tokens. Each edit is logged so later parse offsets can be mapped onto the already
 * edited buffer.
 */
package net.sf.torlevia.refactor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.mozilla.javascript.ast.AstNode;
import org.mozilla.javascript.ast.FunctionNode;
import org.mozilla.javascript.ast.NodeVisitor;

public class ParamNodeVisitor implements NodeVisitor {
	private StringBuilder script;
	int delta = 0;
	private String global;
	private String fakeGlobal;

	private HashMap<String, ArrayList<String>> tokensMap = new HashMap<String, ArrayList<String>>();
	private ArrayList<String> functionCallList = new ArrayList<String>();
	private ArrayList<String> stringTokenList = new ArrayList<String>();

	private String parentTypeToken;

	// Each entry is {position at the time of the edit, length change}, in the order applied.
	private List<int[]> edits = new ArrayList<int[]>();

	/**
	 * Shifts a parse offset by each logged change made strictly before it; with edits {10, 2} and
	 * {30, 2}, 40 becomes 44 while 10 stays 10.
	 */
	private int toCurrent(int pos) {
		for (int[] e : edits)
			if (e[0] < pos)
				pos += e[1];
		return pos;
	}

	public ParamNodeVisitor(StringBuilder script) {
		this.script = script;

		global = "$g_";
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
			// The function's range is mapped to current offsets so renames in earlier functions do
			// not misplace it.
			int start = toCurrent(fnNode.getAbsolutePosition());
			int end = toCurrent(fnNode.getAbsolutePosition() + fnNode.getLength());
			List<AstNode> params = fnNode.getParams();
			for (AstNode p : params) {
				String param = p.toSource();
				if (param.startsWith(global)) {
					// "$" goes back into the name before it is written into the script.
					String newParam = param.replace(global, fakeGlobal).replace("__SAHIDOLLAR__", "$");
					// The lookarounds stop a match inside a longer name: $g_a does not match in
					// $g_ab or x$g_a.
					Matcher m = Pattern.compile("(?<![\\w$])" + Pattern.quote(param)
							+ "(?![\\w$])").matcher(script).region(start, end);
					List<Integer> found = new ArrayList<Integer>();
					while (m.find())
						found.add(m.start());
					int change = newParam.length() - param.length();
					// Replacing from the last match backwards keeps earlier match offsets valid.
					for (int i = found.size() - 1; i >= 0; i--) {
						script.replace(found.get(i), found.get(i) + param.length(), newParam);
						edits.add(new int[] { found.get(i), change });
						delta += change;
					}
					// Widens the range by the growth, e.g. two uses of $g_user renamed to
					// $fgp_user add 4, so the next parameter is searched over the whole function.
					end += found.size() * change;
				}
			}

		} else if (nodeType == 38) {
			String functionCall = node.toSource();
			functionCallList.add(functionCall);
		} else if (nodeType == 41) {
			String stringToken = node.toSource();
			// setTokenTypeForParent must be called before visiting, since startsWith fails on a
			// null prefix.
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
