/*
 * Renames names carrying the global or local prefix to the matching fake prefix, choosing per name
 * from where it appears: under a node of type 128, declared earlier or here in the enclosing
 * function, or otherwise. Each rename goes straight into the buffer, with delta shifting parse
 * offsets onto the edited text.
 */
package net.sf.torlevia.refactor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.mozilla.javascript.ast.AstNode;
import org.mozilla.javascript.ast.FunctionNode;
import org.mozilla.javascript.ast.Name;
import org.mozilla.javascript.ast.NodeVisitor;
import org.mozilla.javascript.ast.VariableInitializer;

public class VarNodeVisitor implements NodeVisitor {
	private StringBuilder script;
	private Map<String, ArrayList<String>> initializedVariables = new HashMap<String, ArrayList<String>>();
	int delta = 0;
	private String global;
	private String fakeGlobal;
	private String local;
	private String fakeLocal;

	public VarNodeVisitor(StringBuilder script) {
		this.script = script;

		global = "$g_";
		local = "$l_";
		fakeGlobal = "$fg_";
		fakeLocal = "$fl_";
	}

	public VarNodeVisitor(StringBuilder script, String global,
			String fakeGlobal, String local, String fakeLocal) {
		this.script = script;

		this.global = global;
		this.fakeGlobal = fakeGlobal;

		this.local = local;
		this.fakeLocal = fakeLocal;
	}

	public String getScript() {
		return script.toString();
	}

	/**
	 * Walks up to the nearest function node and returns its name, or null when the node lies in no
	 * function.
	 */
	private String getParentFunction(AstNode node) {

		AstNode parent = node.getParent();
		if (parent == null) {
			return null;
		}

		// 113: function node
		if (parent.getType() == 113) {
			FunctionNode fnParent = (FunctionNode) parent;
			Name function = fnParent.getFunctionName();
			// anonymous functions share the empty name
			return function == null ? "" : function.getIdentifier();
		}

		String name = getParentFunction(parent);
		if (name != null) {
			return name;
		}
		return null;
	}

	/**
	 * Also creates the empty list the first time a function is asked about, which visit relies on
	 * before adding to it.
	 */
	private boolean isVariableInitialized(String var, String name) {
		ArrayList<String> list = initializedVariables.get(name);
		if (list == null) {
			list = new ArrayList<String>();
			initializedVariables.put(name, list);
		}
		if (list.contains(var))
			return true;
		return false;
	}

	public boolean visit(AstNode node) {
		int nodeType = node.getType();
		// 39: name
		if (nodeType == 39) {
			AstNode parent = node.getParent();
			int parentType = parent.getType();
			// names directly under a function node (function name, params)
			// are left alone; others get fakeGlobal or fakeLocal
			if (parentType != 113) {
				int startIx = node.getAbsolutePosition();
				int endIx = startIx + node.getLength();
				String var = node.toSource();
				if (parentType == 128) {
					fakeGlobal(startIx, endIx, var);
				} else {
					String name = getParentFunction(node);
					// Declarations are tracked per function name, so a declared name goes through
					// fakeGlobal at every later use; in function f, var $g_a = 1; $g_a++; both
					// become $fg_a.
					if (name != null) {
						if (isVariableInitialized(var, name)) {
							fakeGlobal(startIx, endIx, var);
						} else if (parent instanceof VariableInitializer) {
							ArrayList<String> list = initializedVariables
									.get(name);
							list.add(var);
							initializedVariables.put(name, list);
							fakeGlobal(startIx, endIx, var);
						} else {
							fakeLocal(startIx, endIx, var);
						}
					} else {
						// Names outside any function go through fakeLocal.
						fakeLocal(startIx, endIx, var);
					}
				}
			}
		}
		return true;
	}

	/**
	 * Only names starting with the global prefix change, so a declared $l_ name stays as it is.
	 */
	private void fakeGlobal(int startIx, int endIx, String var) {
		if (var.startsWith(global)) {
			String newVar = var.replace(global, fakeGlobal);
			script.replace(delta + startIx, delta + endIx, newVar);
			delta += newVar.length() - (endIx - startIx);
		}
	}

	private void fakeLocal(int startIx, int endIx, String var) {
		if (var.startsWith(local)) {
			String newVar = var.replace(local, fakeLocal);
			script.replace(delta + startIx, delta + endIx, newVar);
			delta += newVar.length() - (endIx - startIx);
		}
	}
}
