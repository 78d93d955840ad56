/*
 * Turns a test script into the code the runner evaluates, and offers static helpers for single
 * steps. The constructor stores the path, the parent chain and the included-file set, then calls
 * the subclass's loadScript, which must end in setScript; setScript keeps the original text and
 * stores the rewrite from modify. Both modify and listFunctions reach included scripts through
 * ScriptFactory, and modify hands each child the same includedFiles set. The three keyword lists
 * are read lazily from the config folder and cached in static fields; other statics convert a step
 * to and from a JSON form and add or remove the _sahi. prefix on keyword calls.
 */
package net.sf.torlevia.playback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.mozilla.javascript.CompilerEnvirons;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Parser;
import org.mozilla.javascript.Token;
import org.mozilla.javascript.ast.ArrayLiteral;
import org.mozilla.javascript.ast.AstNode;
import org.mozilla.javascript.ast.AstRoot;
import org.mozilla.javascript.ast.Block;
import org.mozilla.javascript.ast.ExpressionStatement;
import org.mozilla.javascript.ast.FunctionCall;
import org.mozilla.javascript.ast.FunctionNode;
import org.mozilla.javascript.ast.IfStatement;
import org.mozilla.javascript.ast.KeywordLiteral;
import org.mozilla.javascript.ast.Loop;
import org.mozilla.javascript.ast.Name;
import org.mozilla.javascript.ast.NodeVisitor;
import org.mozilla.javascript.ast.NumberLiteral;
import org.mozilla.javascript.ast.ObjectLiteral;
import org.mozilla.javascript.ast.ObjectProperty;
import org.mozilla.javascript.ast.PropertyGet;
import org.mozilla.javascript.ast.RegExpLiteral;
import org.mozilla.javascript.ast.Scope;
import org.mozilla.javascript.ast.StringLiteral;
import org.mozilla.javascript.ast.UnaryExpression;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

/**
 * A test script: JavaScript with $variables, _include and step calls.
 * <p>
 * setScript parses the text to Rhino's AST and rewrites it for the runner: each call of a
 * function of config/scheduler_functions.txt (a browser step) becomes
 * <code>_sahi.schedule("step text", "debug info")</code>, where the step text keeps literals and
 * accessor calls (config/misc_functions.txt) as written and puts the value of any other
 * expression in, through <code>_sahi.s_v(expr)</code>; <code>_include("x.sah")</code> at statement
 * level is replaced by the rewritten text of the included script, once per run. The functions of
 * config/normal_functions.txt run on the server, in the runner.
 */
public abstract class SahiScript {
	/**
	 * Loaded on first use by the synchronized getters below and never reloaded, so later edits to
	 * the config files are not seen by this class.
	 */
	private static ArrayList<String> schedulerKeyWords;
	private static ArrayList<String> normalKeyWords;
	private static ArrayList<String> miscKeyWords;

	/**
	 * May be null, which getFQN and modify allow for.
	 */
	protected String filePath;
	protected String scriptName;
	/**
	 * Paths of the including scripts, outermost first; includeText copies the list and appends
	 * this file for each child, so sibling includes do not share it.
	 */
	protected ArrayList<Object> parents;
	protected HashSet<Object> includedFiles;
	/**
	 * Both start empty, so the getters return "" rather than null if setScript has not run.
	 */
	private String original = "";
	private String script = "";

	public SahiScript(String filePath, ArrayList<Object> parents, String scriptName, HashSet<Object> includedFiles) {
		this.filePath = filePath;
		this.parents = parents == null ? new ArrayList<Object>() : parents;
		this.scriptName = scriptName;
		this.includedFiles = includedFiles == null ? new HashSet<Object>() : includedFiles;
		// Runs during construction, before any subclass field initializers, so an override may
		// only rely on what this constructor has already set.
		loadScript(filePath);
	}

	/**
	 * Reads the script from where it lives and calls setScript.
	 */
	protected abstract void loadScript(String path);

	/**
	 * The full path of a script named in _include, from this script.
	 */
	public String getFQN(String scriptName) {
		// Absolute paths and URLs are taken as they are, whatever this script's own location.
		if (new File(scriptName).isAbsolute() || scriptName.startsWith("http://") || scriptName.startsWith("https://")) {
			return scriptName;
		}
		if (filePath == null) {
			return scriptName;
		}
		if (filePath.startsWith("http://") || filePath.startsWith("https://")) {
			return filePath.substring(0, filePath.lastIndexOf('/') + 1) + scriptName;
		}
		return Utils.concatPaths(new File(filePath).getParent(), scriptName);
	}

	public void setScript(String contents) {
		this.original = contents == null ? "" : contents;
		// The rewrite happens once here; getScript only returns the stored result.
		this.script = modify(this.original);
	}

	/**
	 * The rewritten script that the runner evaluates.
	 */
	public String getScript() {
		return script;
	}

	public String getOriginal() {
		return original;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getScriptName() {
		return scriptName;
	}

	/**
	 * Lines "name,filePath,arg1,arg2" for each function this script and its includes declare;
	 * each include is listed once.
	 */
	public String listFunctions(List<String> allIncludes) {
		StringBuilder sb = new StringBuilder();
		// Parses the original text, not the rewrite, so _include calls are still visible; only
		// top-level statements are read, so functions or includes nested in blocks are not listed.
		AstRoot root = parse(original, true, filePath);
		for (AstNode node : statements(root)) {
			// A function declared as "function login(u, p)" in a.sah gives the line
			// "login,a.sah,u,p"; unnamed function statements are skipped.
			if (node instanceof FunctionNode && ((FunctionNode) node).getFunctionName() != null) {
				FunctionNode fn = (FunctionNode) node;
				sb.append(fn.getFunctionName().getIdentifier()).append(",").append(filePath);
				for (AstNode param : fn.getParams()) {
					sb.append(",").append(param.toSource());
				}
				sb.append("\n");
			} else if (node instanceof ExpressionStatement) {
				String include = includedPath(((ExpressionStatement) node).getExpression());
				if (include != null) {
					String fqn = getFQN(include);
					// The shared list is filled before recursing, so two includes of one path, or
					// an include cycle, produce the functions only once.
					if (!allIncludes.contains(fqn)) {
						allIncludes.add(fqn);
						sb.append(new ScriptFactory().getScript(fqn).listFunctions(allIncludes));
					}
				}
			}
		}
		return sb.toString();
	}

	private static List<AstNode> statements(AstRoot root) {
		List<AstNode> list = new ArrayList<AstNode>();
		// Iterating an AstRoot yields its top-level statements, each of which is an AstNode.
		for (org.mozilla.javascript.Node n : root) {
			list.add((AstNode) n);
		}
		return list;
	}

	/**
	 * The path of a statement _include("path") / _includeAR("path"), or null.
	 */
	private static String includedPath(AstNode expr) {
		if (expr instanceof FunctionCall) {
			FunctionCall call = (FunctionCall) expr;
			String name = functionName(call);
			// Only a string-literal first argument counts; _include($path) returns null and stays
			// in the script as an ordinary call.
			if (("_include".equals(name) || "_includeAR".equals(name)) && call.getArguments().size() > 0
					&& call.getArguments().get(0) instanceof StringLiteral) {
				return ((StringLiteral) call.getArguments().get(0)).getValue();
			}
		}
		return null;
	}

	private static String functionName(FunctionCall call) {
		AstNode target = call.getTarget();
		if (target instanceof Name) {
			return ((Name) target).getIdentifier();
		}
		// Matches both bare calls and calls on _sahi, so "_sahi._click(x)" yields "_click"; any
		// other target, such as obj.f() or a call result, yields null and is never taken for a
		// step or an include.
		if (target instanceof PropertyGet && "_sahi".equals(((PropertyGet) target).getTarget().toSource())) {
			return ((PropertyGet) target).getProperty().getIdentifier();
		}
		return null;
	}

	private String modify(final String source) {
		AstRoot root = parse(source, true, filePath);
		// Replacements are gathered first and applied afterwards, because editing the text during
		// the walk would move the offsets of nodes still to be visited.
		final List<int[]> spans = new ArrayList<int[]>();
		final List<String> texts = new ArrayList<String>();
		final ArrayList<String> scheduler = getActionKeyWords();
		root.visit(new NodeVisitor() {
			public boolean visit(AstNode node) {
				if (node instanceof ExpressionStatement) {
					String include = includedPath(((ExpressionStatement) node).getExpression());
					if (include != null) {
						spans.add(span(node));
						texts.add(includeText(include));
						// Returning false stops the walk from entering the replaced node, so
						// collected spans never nest and are met in source order.
						return false;
					}
				}
				if (node instanceof FunctionCall) {
					String name = functionName((FunctionCall) node);
					if (name != null && scheduler.contains(name)) {
						spans.add(span(node));
						DebugInfo debugInfo = new DebugInfo(node.getLineno(), filePath == null ? "" : filePath);
						texts.add("_sahi.schedule(" + stepExpression(node, source) + ", " + Utils.quoted(debugInfo.toString()) + ")");
						return false;
					}
				}
				return true;
			}
		});
		StringBuilder sb = new StringBuilder(source);
		// Replacing from the last span backwards keeps the start offsets of earlier spans valid,
		// since only text after them changes length.
		for (int i = spans.size() - 1; i >= 0; i--) {
			sb.replace(spans.get(i)[0], spans.get(i)[1], texts.get(i));
		}
		return sb.toString();
	}

	private static int[] span(AstNode node) {
		int start = node.getAbsolutePosition();
		return new int[] { start, start + node.getLength() };
	}

	private String includeText(String include) {
		String fqn = getFQN(include);
		if (includedFiles.contains(fqn)) {
			// A path already inlined in this run gives empty text, so the repeated _include
			// statement simply disappears.
			return "";
		}
		// Marked before the child is built, so the set handed on already holds this path while the
		// child's own includes are resolved.
		includedFiles.add(fqn);
		ArrayList<Object> newParents = new ArrayList<Object>(parents);
		newParents.add(filePath);
		SahiScript included = new ScriptFactory().getScript(fqn, newParents, includedFiles);
		return included.getScript();
	}

	/**
	 * A JavaScript expression giving the step text of a call: literals and keyword calls as
	 * written, the value of anything else through _sahi.s_v.
	 */
	static String stepExpression(AstNode node, String source) {
		StringBuilder sb = new StringBuilder();
		appendStep(node, source, sb);
		// The pieces from appendStep are already escaped for a double-quoted string, so only the
		// outer quotes are added here.
		return "\"" + sb.toString() + "\"";
	}

	private static void appendStep(AstNode node, String source, StringBuilder sb) {
		// Calls of accessor or step keywords are written out by name, with each argument handled
		// in turn; a call of any other function falls to the last branch and is evaluated through
		// _sahi.s_v.
		if (node instanceof FunctionCall && functionName((FunctionCall) node) != null
				&& (loadARKeyWords().contains(functionName((FunctionCall) node))
						|| getActionKeyWords().contains(functionName((FunctionCall) node)))) {
			FunctionCall call = (FunctionCall) node;
			sb.append(functionName(call)).append("(");
			List<AstNode> args = call.getArguments();
			for (int i = 0; i < args.size(); i++) {
				if (i > 0) {
					sb.append(", ");
				}
				appendStep(args.get(i), source, sb);
			}
			sb.append(")");
		} else if (isLiteral(node)) {
			// A negated number is rebuilt from its operand, so "- 5" becomes "-5".
			String literal = node instanceof UnaryExpression ? "-" + text(((UnaryExpression) node).getOperand(), source) : text(node, source);
			// Newlines and carriage returns are escaped too, so a multi-line literal still yields
			// a one-line string expression.
			sb.append(Utils.escapeDoubleQuotesAndBackSlashes(literal).replace("\n", "\\n").replace("\r", "\\r"));
		} else {
			// Closes the string, concatenates the runtime value and reopens it: $term inside
			// _setValue(_textbox("q"), $term) gives "_setValue(_textbox(\"q\"), " +
			// _sahi.s_v($term) + ")".
			sb.append("\" + _sahi.s_v(").append(text(node, source)).append(") + \"");
		}
	}

	private static boolean isLiteral(AstNode node) {
		if (node instanceof StringLiteral || node instanceof NumberLiteral || node instanceof RegExpLiteral) {
			return true;
		}
		if (node instanceof KeywordLiteral) {
			// true, false and null count as literals; this does not, so its value is taken at run
			// time.
			return node.getType() != Token.THIS;
		}
		if (node instanceof UnaryExpression && node.getType() == Token.NEG) {
			// Only a minus before a number literal counts; -x goes through _sahi.s_v.
			return ((UnaryExpression) node).getOperand() instanceof NumberLiteral;
		}
		return false;
	}

	private static String text(AstNode node, String source) {
		int start = node.getAbsolutePosition();
		// Slices the source exactly as written, so node offsets must come from parsing this same
		// string.
		return source.substring(start, start + node.getLength());
	}

	public static AstRoot parse(String source, boolean recordComments, String sourceName) {
		CompilerEnvirons env = new CompilerEnvirons();
		env.setRecordingComments(recordComments);
		env.setRecordingLocalJsDocComments(recordComments);
		env.setLanguageVersion(Context.VERSION_ES6);
		env.setIdeMode(false);
		// Line numbers start at 1, which is what the DebugInfo of each step records.
		return new Parser(env).parse(source, sourceName == null ? "" : sourceName, 1);
	}

	/**
	 * The node itself when it is a block (a braced block parses as a Scope), otherwise a block
	 * holding it, put in the node's place in its if or loop.
	 */
	public static AstNode ensureBlockExists(AstNode node) {
		if (node instanceof Block || node instanceof Scope) {
			return node;
		}
		// A null node yields an empty Block that is attached to nothing.
		AstNode parent = node == null ? null : node.getParent();
		Block block = new Block();
		if (node != null) {
			block.addStatement(node);
		}
		if (parent instanceof IfStatement) {
			IfStatement ifStatement = (IfStatement) parent;
			// Any node that is not the then part is taken to be the else part.
			if (ifStatement.getThenPart() == node) ifStatement.setThenPart(block); else ifStatement.setElsePart(block);
		} else if (parent instanceof Loop) {
			((Loop) parent).setBody(block);
		}
		// Under any parent other than an if or a loop the block is only returned, not put in
		// place.
		return block;
	}

	/**
	 * {script root, path relative to it} for a path under one of the script roots; otherwise
	 * {parent folder, file name}.
	 */
	public static String[] breakIntoScriptRootAndRelativePath(String path) {
		String p = Utils.makePathOSIndependent(path);
		for (String root : Configuration.getScriptRoots(true)) {
			if (p.startsWith(root)) {
				return new String[] { root, p.substring(root.length()) };
			}
		}
		File file = new File(p);
		// A bare file name gives {"", "b.sah"}; otherwise the parent folder ends with "/".
		String parent = file.getParent() == null ? "" : Utils.makePathOSIndependent(file.getParent()) + "/";
		return new String[] { parent, file.getName() };
	}

	/**
	 * The $variables the code uses, in order of first use, joined by ",".
	 */
	public static String getVariables(String code) {
		LinkedHashSet<String> names = new LinkedHashSet<String>();
		// A plain text match, so $names inside strings and comments count too; "$a + $b + $a"
		// gives "$a,$b", and null gives "".
		Matcher m = Pattern.compile("\\$[A-Za-z_0-9]+").matcher(code == null ? "" : code);
		while (m.find()) {
			names.add(m.group());
		}
		return String.join(",", names);
	}

	/**
	 * A step such as <code>_click(_link("x"))</code> as JSON:
	 * <code>{"fn":"_click","args":[{"fn":"_link","args":["x"]}]}</code>; an argument that is no
	 * literal or call is <code>{"expr":"source"}</code>. A context (a window or frame) is added as
	 * "context".
	 */
	public static String convertStepToJSON(String step) {
		return convertStepToJSON(step, null);
	}

	public static String convertStepToJSON(String step, String context) {
		AstRoot root = parse(step, false, "");
		List<AstNode> statements = statements(root);
		StringBuilder sb = new StringBuilder();
		// Only a single expression statement is broken down; several statements, declarations or
		// an empty step become one {"expr": ...} object.
		if (statements.size() == 1 && statements.get(0) instanceof ExpressionStatement) {
			toJSON(((ExpressionStatement) statements.get(0)).getExpression(), step, sb);
		} else {
			sb.append("{\"expr\":").append(Utils.quoted(step)).append("}");
		}
		// The context is added only when the result is an object, just before its closing brace:
		// ...]} becomes ...],"context":"w"}.
		if (!Utils.isBlankOrNull(context) && sb.charAt(0) == '{') {
			sb.insert(sb.length() - 1, ",\"context\":" + Utils.quoted(context));
		}
		return sb.toString();
	}

	private static void toJSON(AstNode node, String source, StringBuilder sb) {
		// Any call whose name functionName can read is turned into fn/args, keyword or not.
		if (node instanceof FunctionCall && functionName((FunctionCall) node) != null) {
			FunctionCall call = (FunctionCall) node;
			sb.append("{\"fn\":").append(Utils.quoted(functionName(call))).append(",\"args\":[");
			List<AstNode> args = call.getArguments();
			for (int i = 0; i < args.size(); i++) {
				if (i > 0) {
					sb.append(",");
				}
				toJSON(args.get(i), source, sb);
			}
			sb.append("]}");
		} else if (node instanceof StringLiteral) {
			// getValue drops the source quotes, so 'x' and "x" give the same JSON string.
			sb.append(Utils.quoted(((StringLiteral) node).getValue()));
		} else if (node instanceof NumberLiteral || node instanceof KeywordLiteral && node.getType() != Token.THIS) {
			sb.append(text(node, source));
		} else if (node instanceof ArrayLiteral) {
			sb.append("[");
			List<AstNode> elements = ((ArrayLiteral) node).getElements();
			for (int i = 0; i < elements.size(); i++) {
				if (i > 0) {
					sb.append(",");
				}
				toJSON(elements.get(i), source, sb);
			}
			sb.append("]");
		} else if (node instanceof ObjectLiteral) {
			sb.append("{");
			List<ObjectProperty> props = ((ObjectLiteral) node).getElements();
			for (int i = 0; i < props.size(); i++) {
				if (i > 0) {
					sb.append(",");
				}
				AstNode key = props.get(i).getLeft();
				// String keys use their value, other keys such as identifiers or numbers their
				// source text.
				sb.append(Utils.quoted(key instanceof StringLiteral ? ((StringLiteral) key).getValue() : key.toSource())).append(":");
				toJSON(props.get(i).getRight(), source, sb);
			}
			sb.append("}");
		} else {
			// Variables, regular expressions, negative numbers, this and other expressions keep
			// their source text in an "expr" object.
			sb.append("{\"expr\":").append(Utils.quoted(text(node, source))).append("}");
		}
	}

	/**
	 * The step text back from the JSON of convertStepToJSON.
	 */
	public static String convertJSONToStep(String json) {
		// The parentheses make a leading "{" parse as an object literal rather than a block; the
		// input must be a single expression, otherwise the cast or get(0) throws.
		AstRoot root = parse("(" + json + ")", false, "");
		AstNode expr = ((ExpressionStatement) statements(root).get(0)).getExpression();
		while (expr instanceof org.mozilla.javascript.ast.ParenthesizedExpression) {
			expr = ((org.mozilla.javascript.ast.ParenthesizedExpression) expr).getExpression();
		}
		return fromJSON(expr);
	}

	private static String fromJSON(AstNode node) {
		if (node instanceof ObjectLiteral) {
			String fn = null;
			String expr = null;
			AstNode args = null;
			for (ObjectProperty prop : ((ObjectLiteral) node).getElements()) {
				AstNode key = prop.getLeft();
				String k = key instanceof StringLiteral ? ((StringLiteral) key).getValue() : key.toSource();
				if ("fn".equals(k)) {
					// The "fn" and "expr" values must be string literals, or the cast throws.
					fn = ((StringLiteral) prop.getRight()).getValue();
				} else if ("args".equals(k)) {
					args = prop.getRight();
				} else if ("expr".equals(k)) {
					expr = ((StringLiteral) prop.getRight()).getValue();
				}
			}
			// fn takes precedence over expr, and any "context" key is ignored, so
			// {"fn":"_click","args":[{"fn":"_link","args":["x"]}]} gives _click(_link("x")).
			if (fn != null) {
				StringBuilder sb = new StringBuilder(fn).append("(");
				if (args instanceof ArrayLiteral) {
					List<AstNode> elements = ((ArrayLiteral) args).getElements();
					for (int i = 0; i < elements.size(); i++) {
						if (i > 0) {
							sb.append(", ");
						}
						sb.append(fromJSON(elements.get(i)));
					}
				}
				return sb.append(")").toString();
			}
			if (expr != null) {
				return expr;
			}
			// An object with neither key is rebuilt as a JavaScript object literal, quoting keys
			// that are not plain identifiers.
			StringBuilder sb = new StringBuilder("{");
			List<ObjectProperty> props = ((ObjectLiteral) node).getElements();
			for (int i = 0; i < props.size(); i++) {
				AstNode key = props.get(i).getLeft();
				String k = key instanceof StringLiteral ? ((StringLiteral) key).getValue() : key.toSource();
				sb.append(i > 0 ? ", " : "").append(k.matches("[A-Za-z_$][\\w$]*") ? k : Utils.quoted(k)).append(": ")
						.append(fromJSON(props.get(i).getRight()));
			}
			return sb.append("}").toString();
		}
		if (node instanceof StringLiteral) {
			return Utils.quoted(((StringLiteral) node).getValue());
		}
		if (node instanceof ArrayLiteral) {
			StringBuilder sb = new StringBuilder("[");
			List<AstNode> elements = ((ArrayLiteral) node).getElements();
			for (int i = 0; i < elements.size(); i++) {
				if (i > 0) {
					sb.append(", ");
				}
				sb.append(fromJSON(elements.get(i)));
			}
			return sb.append("]").toString();
		}
		// Numbers, true, false, null and anything else are written back from their source.
		return node.toSource();
	}

	/**
	 * Adds "_sahi." before every call of a keyword: _click(...) becomes _sahi._click(...).
	 */
	public static String modifyFunctionNames(String code) {
		if (code == null) {
			return null;
		}
		// Matches an underscore name followed by optional spaces and "(", not preceded by a word
		// character, $ or a dot, so obj._click( and an existing _sahi._click( are left alone; text
		// inside strings is matched as well.
		Matcher m = Pattern.compile("(?<![\\w$.])(_[A-Za-z0-9]+)(\\s*\\()").matcher(code);
		StringBuffer sb = new StringBuffer();
		ArrayList<String> keyWords = getKeyWords();
		while (m.find()) {
			// Names in no keyword list are kept unchanged, so _myHelper(1) stays as written.
			String replacement = keyWords.contains(m.group(1)) ? "_sahi." + m.group(1) + m.group(2) : m.group();
			// quoteReplacement keeps a $ in the matched text from being read as a group reference.
			m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * modifyFunctionNames for steps carried inside JSON strings, whose quotes are escaped.
	 */
	public static String modifyFunctionNamesInJSON(String json) {
		return modifyFunctionNames(json);
	}

	/**
	 * Removes the "_sahi." that modifyFunctionNames adds.
	 */
	public static String stripSahiFromFunctionNames(String code) {
		// Strips the prefix from any _name( call after _sahi., keyword or not, keeping any spaces
		// before the parenthesis.
		return code == null ? null : code.replaceAll("(?<![\\w$])_sahi\\.(_[A-Za-z0-9]+\\s*\\()", "$1");
	}

	/**
	 * All functions of the three lists.
	 */
	public static synchronized ArrayList<String> getKeyWords() {
		// A new list on each call, so callers may change it; a name found in two files appears
		// twice.
		ArrayList<String> all = new ArrayList<String>(getActionKeyWords());
		all.addAll(getNormalKeyWords());
		all.addAll(loadARKeyWords());
		return all;
	}

	/**
	 * The browser steps: config/scheduler_functions.txt.
	 */
	public static synchronized ArrayList<String> getActionKeyWords() {
		// Returns the cached list itself, shared by every caller; synchronized so that concurrent
		// first calls load the file once.
		if (schedulerKeyWords == null) {
			schedulerKeyWords = loadList("scheduler_functions.txt");
		}
		return schedulerKeyWords;
	}

	/**
	 * The functions run on the server: config/normal_functions.txt.
	 */
	public static synchronized ArrayList<String> getNormalKeyWords() {
		if (normalKeyWords == null) {
			normalKeyWords = loadList("normal_functions.txt");
		}
		return normalKeyWords;
	}

	/**
	 * The element accessors and other functions used inside steps: config/misc_functions.txt.
	 */
	public static synchronized ArrayList<String> loadARKeyWords() {
		if (miscKeyWords == null) {
			miscKeyWords = loadList("misc_functions.txt");
		}
		return miscKeyWords;
	}

	private static ArrayList<String> loadList(String fileName) {
		ArrayList<String> list = new ArrayList<String>();
		File file = new File(Utils.concatPaths(Configuration.getConfigPath(), fileName));
		// A missing file gives an empty list, so none of its functions are treated as keywords.
		if (!file.exists()) {
			return list;
		}
		// Accepts any line ending; lines are trimmed, and blank or repeated names within the file
		// are dropped.
		for (String line : Utils.readFileAsString(file).split("\r\n|\r|\n")) {
			line = line.trim();
			if (line.length() > 0 && !list.contains(line)) {
				list.add(line);
			}
		}
		return list;
	}
}
