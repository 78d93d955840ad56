/*
 * Collects every call whose target is a keyword in visiting order, so popping the stack yields the
 * last such call met first.
 */
package net.sf.torlevia.refactor;

import java.util.ArrayList;
import java.util.Stack;

import org.mozilla.javascript.ast.AstNode;
import org.mozilla.javascript.ast.FunctionCall;
import org.mozilla.javascript.ast.NodeVisitor;

public class ReverseNodeVisitor implements NodeVisitor {
	/**
	 * Returned by getReversed as the same instance, not a copy.
	 */
	private Stack<AstNode> reversed = new Stack<AstNode>();
	private ArrayList<String> keyWords = new ArrayList<String>();

	public ReverseNodeVisitor(ArrayList<String> keyWords) {
		this.keyWords = keyWords;
	}

	public boolean visit(AstNode node) {
		// 38: function call
		if (node.getType() == 38) {
			FunctionCall fc = (FunctionCall) node;
			String fnName = fc.getTarget().toSource();
			if (keyWords.contains(fnName)) {
				reversed.push(node);
			}
		}
		return true;
	}

	public Stack<AstNode> getReversed() {
		return reversed;
	}

}
