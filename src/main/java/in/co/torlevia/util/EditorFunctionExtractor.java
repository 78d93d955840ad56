/*
 * Parses a JavaScript snippet with Rhino, collects the literal and name nodes used as call
 * arguments or property targets, and derives a $-prefixed variable name for each so the snippet
 * can be rewritten with variables in place of those values. The constructors build state in a
 * fixed order: modifyContent may wrap the snippet, getParameterNodes collects nodes and records
 * declared names in varNodes, and initiliazeNamesAndValues turns each node into a {value, name}
 * pair. getModifiedString and replaceVariables index combinedPairs by the same position as nodes,
 * so they rely on one pair per node.
 */
package in.co.torlevia.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

import org.mozilla.javascript.CompilerEnvirons;
import org.mozilla.javascript.Parser;
import org.mozilla.javascript.Token;
import org.mozilla.javascript.ast.AstNode;
import org.mozilla.javascript.ast.AstRoot;
import org.mozilla.javascript.ast.ElementGet;
import org.mozilla.javascript.ast.FunctionCall;
import org.mozilla.javascript.ast.FunctionNode;
import org.mozilla.javascript.ast.InfixExpression;
import org.mozilla.javascript.ast.NodeVisitor;
import org.mozilla.javascript.ast.PropertyGet;
import org.mozilla.javascript.ast.VariableInitializer;

public class EditorFunctionExtractor {
	/**
	 * Full editor text, parsed only to find the function enclosing the selected line range given
	 * by startLineNum and endLineNum (lines count from 1).
	 */
	String editorText;
	int startLineNum, endLineNum;
	StringBuilder content;
	List<AstNode> nodes;
	/**
	 * Also added to varNodes when used, so the wrapper's name is never extracted;
	 * getModifiedString strips the declaration and the last closing brace again.
	 */
	String funcNameToHandleReturnStmt = "sahiEncloseReturn";
	String funcDeclaration = "function " + funcNameToHandleReturnStmt + "() {";
	String funcClosing = "}";
	/**
	 * pairs holds the {value, name} pairs shown to the caller; combinedPairs holds every pair in
	 * node order and may get new arrays from replaceVariables; extra_pairs holds pairs judged to
	 * repeat a value inside a nested call.
	 */
	ArrayList<String[]> pairs = new ArrayList<String[]>();
	ArrayList<String[]> combinedPairs = new ArrayList<String[]>();
	ArrayList<String[]> extra_pairs = new ArrayList<String[]>();
	/**
	 * Scratch words taken from the arguments of a reserved call and used to build one name;
	 * cleared after each named node.
	 */
	ArrayList<String> temp = new ArrayList<String>();
	/**
	 * Keeps the original pair arrays; ArrayList.contains on arrays compares identity, so lookups
	 * in extra_pairs must use these, not the possibly replaced entries of combinedPairs.
	 */
	ArrayList<String[]> combined_Pairs_Raw = new ArrayList<String[]>();
	/**
	 * Source text of names declared with var; any node whose trimmed source equals one of these is
	 * not extracted.
	 */
	ArrayList<String> varNodes = new ArrayList<String>();
	/**
	 * When a node's parent call targets one of these names, the call's other arguments feed into
	 * the node's variable name.
	 */
	String reservedFunctions[] = new String[] { "_setValue", "_setPassword", "_setSelected", "_setFile", "_setFile2", "_setFile3", "_assert", "_assertTrue", "_assertNotTrue",
			"_assertFalse", "_assertNull", "_assertNotNull", "_assertExists", "_assertVisible", "_assertNotVisible", "_assertNotExists", "_assertEqual", "_assertEqualArrays", "_assertNotEqual",
			"_assertContainsText", "_assertNotContainsText", "_assertEqualImages", "_assertSnapShot" };

	/**
	 * A run of characters other than letters, digits and $ followed by a lowercase letter; the run
	 * is dropped and the letter uppercased, e.g. "$user name" becomes "$userName".
	 */
	private static final Pattern replacePatterns = Pattern.compile("([^A-Za-z0-9\\$]+)([a-z])");
	private static final Pattern removePatterns = Pattern.compile("[^A-Za-z0-9\\$]");
	private static final Pattern dollarPatterns = Pattern.compile("^[$]*$");

	public EditorFunctionExtractor(String input) {
		this.content = new StringBuilder(input);
		this.nodes = getParameterNodes();
		initiliazeNamesAndValues();
	}

	public EditorFunctionExtractor(String editorText, String input, int startLineNum, int endLineNum) {
		this.editorText = editorText;
		this.startLineNum = startLineNum;
		this.endLineNum = endLineNum;
		this.content = new StringBuilder(input);
		// Must run before getParameterNodes, because it may replace content with a wrapped
		// version.
		modifyContent();
		this.nodes = getParameterNodes();
		initiliazeNamesAndValues();
	}

	private void modifyContent() {
		CompilerEnvirons env = CompilerEnvirons.ideEnvirons();
		env.setStrictMode(false);
		env.setLanguageVersion(Configuration.getRhinoLanguageVersion());
		Parser p = new Parser(env);
		AstRoot root = p.parse(editorText.toString(), "", 1);

		NodeVisitor nodeVisitor = new NodeVisitor() {
			public boolean visit(AstNode node) {
				int nodeType = node.getType();
				// 113: function node
				if (nodeType == 113) {
					FunctionNode functionNode = (FunctionNode) node;
					int functionBaseLineNo = functionNode.getBaseLineno();
					int functionEndLineNo = functionNode.getEndLineno();
					if ((startLineNum >= functionBaseLineNo) && (endLineNum <= functionEndLineNo)) {
						Parser p = new Parser();
						try {
							p.parse(content.toString(), "", 1);
						} catch (Exception e) {
							// selection does not parse on its own (e.g. a bare return), so wrap it in a function
							content = new StringBuilder(funcDeclaration + content.toString() + funcClosing);
							varNodes.add(funcNameToHandleReturnStmt);
						}
						return false;
					}
					return true;
				}
				return true;
			}
		};
		root.visitAll(nodeVisitor);
	}

	/**
	 * This function will return list of parameter values that needs to be replaced with variables.
	 * @returns String[]
	 */
	public String[] getParameters() {
		String[] result = new String[nodes.size()];
		for (int i = 0; i < nodes.size(); i++) {
			result[i] = nodes.get(i).toSource().toString();
		}
		return result;
	}

	/**
	 * This function will return list of nodes that needs to be replaced with variables.
	 * @returns list of AstNode
	 */
	private List<AstNode> getParameterNodes() {
		CompilerEnvirons env = CompilerEnvirons.ideEnvirons();
		env.setLanguageVersion(Configuration.getRhinoLanguageVersion());
		Parser p = new Parser(env);
		AstRoot root = p.parse(content.toString(), "", 1);
		// Collected nodes; their absolute positions are offsets into content, which
		// getModifiedString uses to splice in names.
		final List<AstNode> output = new ArrayList<AstNode>();

		NodeVisitor nodeVisitor = new NodeVisitor() {
			public boolean visit(AstNode node) {
				int nodeType = node.getType();
				// A call's arguments are walked by hand and false is returned, so visitAll does
				// not descend into the call again; visit(child) re-enters this same visitor for
				// nested calls and property gets.
				if (nodeType == Token.CALL) {
					FunctionCall functionCallNode = (FunctionCall) node;
					List<AstNode> arguments = functionCallNode.getArguments();

					AstNode targetNode = functionCallNode.getTarget();
					if (targetNode instanceof PropertyGet) {
						handlePropertyGetNode(output, targetNode);
					}
					for (int i = 0; i < arguments.size(); i++) {
						AstNode child = arguments.get(i);
						int childType = child.getType();

						if (visitRecursively(childType)) {
							visit(child);
						} else if (child instanceof InfixExpression) { // $_("Date")+'\/'+$_("Month")+'\/2016'; is a infix expression with 2 nodes have "$_(Date)" and "$_(Month)"
							InfixExpression infixExpression = (InfixExpression) child;
							AstNode leftNode = infixExpression.getLeft();
							visitOrAddNodes(output, leftNode);

							AstNode rightNode = infixExpression.getRight();
							visitOrAddNodes(output, rightNode);
						}
						// Each argument is offered too; addToOutputNodeList's contains check keeps
						// a node added earlier from appearing twice.
						addToOutputNodeList(output, child);
					}
					return false;
				} else if (nodeType == Token.GETPROP) {
					PropertyGet propertyGet = (PropertyGet) node;
					AstNode target = propertyGet.getTarget();
					if (target != null) {
						if ((target instanceof FunctionCall) || target.getType() == Token.NAME) {
							visitOrAddNodes(output, target);
						}
					}
				} else if (nodeType == 126) { // 126: variable declaration
					// The instanceof check guards the cast, since the numeric type alone is not
					// relied on to mean a VariableInitializer.
					if (node instanceof VariableInitializer) {
						VariableInitializer variableInitializer = (VariableInitializer) node;
						AstNode variableInitializerTarget = variableInitializer.getTarget();
						if (variableInitializerTarget != null && variableInitializerTarget.getType() == Token.NAME) {
							varNodes.add(variableInitializerTarget.toSource().trim());
						}
					}
				}
				// Every visited node is offered; isValidNodeTypeForExtraction rejects all but
				// literals and names that pass its checks.
				addToOutputNodeList(output, node);
				return true;
			}

			// Handles a.b(...) and a[i].b(...): the object before the dot is offered, a call there
			// is walked, and for an element access both the array and the index are offered.
			public void handlePropertyGetNode(final List<AstNode> output, AstNode node) {
				PropertyGet propertyGet = (PropertyGet) node;
				AstNode propertyTargetNode = propertyGet.getTarget();

				addToOutputNodeList(output, propertyTargetNode);

				if (propertyTargetNode instanceof FunctionCall) {
					visit(propertyTargetNode);
				} else if (propertyTargetNode instanceof ElementGet) {
					ElementGet elementGetNode = (ElementGet) propertyTargetNode;
					AstNode elementGetTargetNode = elementGetNode.getTarget();
					addToOutputNodeList(output, elementGetTargetNode);
					addToOutputNodeList(output, elementGetNode.getElement());
				}
			}

			public void visitOrAddNodes(final List<AstNode> output, AstNode node) {
				int nodeType = node.getType();
				if (visitRecursively(nodeType))
					visit(node);
				addToOutputNodeList(output, node);
			}
		};
		root.visitAll(nodeVisitor);

		return output;
	}

	public boolean visitRecursively(int nodeType) {
		if (nodeType == Token.CALL || nodeType == Token.GETPROP)
			return true;
		return false;
	}

	/**
	 * Exclusions are checked before the accepted types, so order matters: in x.y the name y is
	 * rejected because its parent is a property get, while $v in $v.y passes; var targets and
	 * function names are also rejected.
	 */
	public boolean isValidNodeTypeForExtraction(AstNode node) {
		int nodeType = node.getType();
		AstNode parent = node.getParent();
		String source = node.toSource().trim();
		// Comparison is by text, so after var w = ..., a later foo(w) does not extract w either.
		if (varNodes.contains(source))
			return false;

		/*
		 * We may get variable Initializer, Function as NAME. 
		 * Primary case is to handle if getting variable Initializer node.
		 * In most case they may be some commands.
		 * EX: var w = call(sahiSprintf("$_0000"))...
		 * in this case if getting $_0000 value then it should replacing
		 */
		else if (nodeType == Token.NAME && parent != null && parent instanceof PropertyGet && !source.startsWith("$"))
			return false;
		else if (parent != null && (parent instanceof VariableInitializer || (nodeType == Token.NAME && parent instanceof FunctionNode)))
			return false;
		else if (nodeType == Token.STRING || nodeType == Token.NUMBER || nodeType == Token.TRUE || nodeType == Token.FALSE || nodeType == Token.NULL || nodeType == Token.NAME
				|| nodeType == 66 || nodeType == Token.REGEXP)
			return true;
		return false;
	}

	// to populate the list from the nodes content to modify
	public void addToOutputNodeList(final List<AstNode> output, AstNode child) {

		if (isValidNodeTypeForExtraction(child)) {
			int childType = child.getType();
			Pattern p = Pattern.compile("[A-Z0-9]*");
			// Examples: a NAME MAX_COUNT becomes "MAXCOUNT" and $_0000 becomes "0000", both all
			// capitals or digits and skipped; userName keeps lowercase and is added. A bare $
			// gives "", which the pattern also matches.
			String source = child.toSource().replace("$_", "").replace("$", "").replaceAll("_", "");
			if (!(childType == Token.NAME && p.matcher(source).matches()) && !output.contains(child)) { // add to output list if the child is not a NAME or if its a NAME it's not all capitals
				output.add(child);
			}
		}
	}

	/**
	 * Returns null for values already starting with $. Worked example: "\"user name\"" becomes
	 * $"user name", Pascal-cased to $UserName" and stripped of the quote, giving $UserName; 42
	 * becomes $42, then $X42.
	 */
	public static String makeVariable(String variable) {

		if (!variable.startsWith("$")) {
			variable = "$" + variable;
			variable = variable.trim();
			variable = convertStringToPascalCase(variable);
			variable = removePatterns.matcher(variable).replaceAll("");
			while (variable.endsWith("_")) {
				variable = variable.substring(0, variable.length() - 1);
			}
			// parseInt fails on letters and also on digits beyond int range, so "12345678901"
			// keeps the name $12345678901.
			try {
				// checking whether var is only number or not, if it's number then its replacing with "$X" + intvar
				int intVar = Integer.parseInt(variable.substring(1));
				variable = "$X" + intVar;
			}
			// checking for conditions like "$_" and "$__"
			catch (Exception e) {
				// A value made only of separators, such as "__", leaves just $, which is replaced
				// with $Xi.
				String temp = dollarPatterns.matcher(variable).replaceAll("");
				if (Utils.isBlankOrNull(temp)) {
					variable = "$Xi";
				}
			}
			return variable;
		} else
			return null;
	}

	/**
	 * Lowercases first, then uppercases each letter after a separator run and the character after
	 * the leading $.
	 */
	private static String convertStringToPascalCase(String variable) {
		variable = variable.toLowerCase();
		Matcher m = replacePatterns.matcher(variable);
		StringBuffer sb = new StringBuffer();

		while (m.find()) {
			// The replacement is a single letter, so it holds no $ or backslash that
			// appendReplacement would treat specially.
			m.appendReplacement(sb, m.group(2).toUpperCase());
		}
		m.appendTail(sb);

		sb.setCharAt(1, Character.toUpperCase(sb.charAt(1)));
		return sb.toString();
	}

	/*
	*to get modified string value which has replaced values as variables
	*/
	public String getModifiedString(boolean addRowsForExtraParams) {

		// Works from the last node to the first, so a replacement cannot shift the offsets of
		// nodes earlier in the text. This relies on nodes being in source order. A copy of content
		// is edited, so the offsets hold for every call.
		StringBuilder content = new StringBuilder(this.content);
		for (int i = nodes.size() - 1; i >= 0; i--) {
			// Extras are matched through combined_Pairs_Raw because replaceVariables may have
			// swapped the arrays in combinedPairs.
			if (combinedPairs.get(i)[1] == null || (!addRowsForExtraParams && extra_pairs.contains(combined_Pairs_Raw.get(i)))) {
				continue;
			}

			int start = nodes.get(i).getAbsolutePosition();
			int end = start + nodes.get(i).getLength();

			content.replace(start, end, combinedPairs.get(i)[1]);
		}
		String modifiedContent = content.toString();
		if (modifiedContent.indexOf(funcNameToHandleReturnStmt) == -1)
			return modifiedContent;
		else {
			// The wrapper's closing brace is the last one in the text, so only that occurrence is
			// removed, then the declaration text.
			int lastindex = content.lastIndexOf(funcClosing);

			if (lastindex != -1) {
				content = content.replace(lastindex, lastindex + 1, "");
			}
			modifiedContent = content.toString().replace(funcDeclaration, "");
		}

		return modifiedContent;
	}

	/*
	 * To return name and its value
	 * @returns array of pairs
	 */
	public String[][] getAllNameValuePairs(boolean addExtraNameValuePairs) {
		// Returns fresh two-element arrays, so edits to the result do not change the stored pairs.
		ArrayList<String[]> pairs_temp = new ArrayList<String[]>();
		if (addExtraNameValuePairs)
			pairs_temp.addAll(combinedPairs);
		else
			pairs_temp.addAll(pairs);
		String[][] array2D = new String[pairs_temp.size()][];

		for (int i = 0; i < pairs_temp.size(); i++) {
			String[] array = new String[2];
			array[0] = pairs_temp.get(i)[0];
			array[1] = pairs_temp.get(i)[1];
			array2D[i] = array;
		}
		return array2D;
	}

	/*
	 * Used to initiliaze the name and value pairs to replace nodes with names
	 */
	private void initiliazeNamesAndValues() {
		boolean visit = false;
		for (int i = 0; i < nodes.size(); i++) {
			visit = false;
			AstNode parent = nodes.get(i).getParent();
			if (parent instanceof FunctionCall) {
				FunctionCall func = (FunctionCall) parent;
				// Compared by exact source text, so a call through an object prefix does not count
				// as reserved.
				String funcName = func.getTarget().toSource();
				if (Arrays.asList(reservedFunctions).contains(funcName))
					visit = true;
			}

			if (visit) {
				// The call's source is parsed again into a fresh tree; only its text is used, not
				// its positions.
				String line = parent.toSource();
				Parser p = new Parser();
				AstRoot root = p.parse(line, "", 1);
				NodeVisitor nodeVisitor = new NodeVisitor() {
					public boolean visit(AstNode node) {
						int nodeType = node.getType();
						if (nodeType == Token.CALL) {
							FunctionCall func = (FunctionCall) node;
							List<AstNode> arguments = func.getArguments();

							for (int i = 0; i < arguments.size(); i++) {
								AstNode child = arguments.get(i);
								int childType = child.getType();
								if (childType == Token.CALL)
									visit(child);

								if (childType == Token.STRING || childType == Token.NUMBER)
									temp.add(child.toSource().replace("\"", ""));
								else if (childType == Token.NAME && child.toSource().charAt(0) == '$') {
									// Example: $_foo_bar becomes "foo_bar", then the part after
									// the first underscore, "bar".
									String childSource = child.toSource().replace("$_", "").replace("$", "");
									int ix = childSource.indexOf("_");
									if (ix != -1) {
										childSource = childSource.substring(ix + 1);
									}
									temp.add(childSource);
								}
							}
							return false;
						}
						return true;
					}
				};
				root.visitAll(nodeVisitor);
			}

			AstNode node_temp = nodes.get(i);
			String value = node_temp.toSource();
			int nodeType = node_temp.getType();
			String name = null;

			// In case of variable, name is variable itself .
			if (nodeType == Token.NAME && value.charAt(0) == '$')
				name = value;
			else {
				name = makeVariable(temp.size() > 1 ? removeValueFromTemp(value) : value);
			}

			if (name != null) {
				String[] pair = new String[] { value, name };
				combinedPairs.add(pair);
				String nameTemp = removePatterns.matcher(name).replaceAll("");
				nameTemp = nameTemp.trim().toLowerCase();
				String valTemp = removePatterns.matcher(value).replaceAll("");
				valTemp = valTemp.trim().toLowerCase();
				// in case when two variables with same values are passed
				// EX: text_email("654321","654321")
				if (((nodeType == Token.STRING && Utils.stripQuotes(valTemp).equals(nameTemp.substring(1))) || (nodeType == Token.NUMBER && Utils.stripQuotes("x" + valTemp).equals(nameTemp.substring(1))))) {
					AstNode parentNode = node_temp.getParent();
					if (parentNode != null && parentNode.getParent() != null) {
						String parentSource = parentNode.toSource().trim();
						String parentOfParentSourec = parentNode.getParent().toSource().trim();
						parentOfParentSourec = parentOfParentSourec.substring(0, parentOfParentSourec.length() - 1);
						if (parentSource.equals(parentOfParentSourec)) {
							pairs.add(pair);
						} else
							extra_pairs.add(pair);
					}
				} else
					pairs.add(pair);
				temp.clear();
			}
		}
		// Snapshot taken before any renaming, for identity lookups in extra_pairs.
		combined_Pairs_Raw.addAll(combinedPairs);
	}

	/**
	 * Drops the value from the first or last slot, then joins the rest in reverse order, each
	 * followed by "_": ["a", "b"] gives "b_a_".
	 */
	private String removeValueFromTemp(String value) {
		value = value.replace("\"", "");
		//check for both first and last
		if (temp.get(0).equals(value)) {
			temp.remove(0);
		} else if (temp.get(temp.size() - 1).equals(value)) {
			temp.remove(temp.size() - 1);
		}

		String modified = "";

		for (int i = temp.size() - 1; i >= 0; i--) {
			modified = modified + temp.get(i) + "_";
		}

		return modified;
	}

	/*
	 * Replaces the names with the given updated names before building the modified string
	 */
	public String getModifiedString(String[] names, boolean addRowsForExtraParams) {
		replaceVariables(names, addRowsForExtraParams);
		return getModifiedString(addRowsForExtraParams);
	}

	private void replaceVariables(String[] names, boolean addRowsForExtraParams) {
		int k = 0;
		// When extras are excluded, an extra pair takes the same name as the next visible pair
		// without consuming it; pairs past the last given name keep their names.
		for (int i = 0; i < names.length; k++) {
			boolean increaseI = true;
			if ((!addRowsForExtraParams) && extra_pairs.contains(combined_Pairs_Raw.get(k))) {
				increaseI = false;
			}
			String arr[] = new String[2];
			arr[0] = combinedPairs.get(k)[0];
			arr[1] = names[i];
			combinedPairs.set(k, arr);
			if (increaseI) {
				i++;
			}
		}
	}

	/**
	 * Names of the visible pairs in order, matching the order replaceVariables consumes names when
	 * extras are excluded.
	 */
	public String[] getKeys() {
		String[] array = new String[pairs.size()];
		for (int i = 0; i < pairs.size(); i++) {
			array[i] = pairs.get(i)[1];
		}
		return array;
	}
}
