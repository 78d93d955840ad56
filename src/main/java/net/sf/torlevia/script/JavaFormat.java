package net.sf.torlevia.script;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.sf.torlevia.playback.ApplicationType;
import net.sf.torlevia.playback.SahiScript;
import net.sf.torlevia.util.Utils;

import org.mozilla.javascript.ast.AstNode;
import org.mozilla.javascript.ast.AstRoot;
import org.mozilla.javascript.ast.ExpressionStatement;
import org.mozilla.javascript.ast.FunctionCall;
import org.mozilla.javascript.ast.Name;
import org.mozilla.javascript.ast.RegExpLiteral;
import org.mozilla.javascript.ast.StringLiteral;

/**
 * A recorded step written as Java for the Java client: the step is first written as a script
 * step by SahiFormat, then each call of it is turned into a call on the driver object, e.g.
 * <code>_click(_link("Login"))</code> becomes <code>browser.link("Login").click();</code> and
 * <code>_setValue(_textbox("q", _near(_cell("a"))), "x")</code> becomes
 * <code>browser.textbox("q").near(browser.cell("a")).setValue("x");</code>.
 */
public class JavaFormat extends ScriptFormat {

	/** The functions that place an accessor relative to another; written as chained calls. */
	protected static final List<String> RELATION_APIS = Arrays.asList("_near", "_in", "_rightOf", "_leftOf",
			"_leftOrRightOf", "_under", "_above", "_aboveOrUnder", "_parentNode", "_parentCell", "_parentRow",
			"_parentTable");

	/** Script functions whose client method has another name. */
	private static final HashMap<String, String> METHOD_NAMES = new HashMap<String, String>();
	static {
		METHOD_NAMES.put("_setSelected", "choose");
		METHOD_NAMES.put("_setFile3", "setFile");
	}

	protected ScriptObject scriptObject = null;
	protected ApplicationType applicationType = ApplicationType.BROWSER;
	private HashMap<String, String> assertionMap = null;

	public JavaFormat() {
		super("JAVA");
		initAssertions();
	}

	public JavaFormat(ScriptObject scriptObject, ApplicationType applicationType) {
		this();
		this.scriptObject = scriptObject;
		if (applicationType != null) {
			this.applicationType = applicationType;
		}
	}

	private void initAssertions() {
		assertionMap = new HashMap<String, String>();
		assertionMap.put("ASSERT_EXISTS", "assertTrue(<accessor>.exists());");
		assertionMap.put("ASSERT_VISIBLE", "assertTrue(<accessor>.isVisible());");
		assertionMap.put("ASSERT_EQUAL_TEXT", "assertEquals(<value>, <accessor>.getText());");
		assertionMap.put("ASSERT_EQUAL_VALUE", "assertEquals(<value>, <accessor>.getValue());");
		assertionMap.put("ASSERT_SELECTION", "assertEquals(<value>, <accessor>.getSelectedText());");
		assertionMap.put("ASSERT_CHECKED", "assertTrue(<accessor>.isChecked());");
		assertionMap.put("ASSERT_NOT_CHECKED", "assertFalse(<accessor>.isChecked());");
	}

	public String format() {
		return format(scriptObject);
	}

	public String format(ScriptObject scriptObject) {
		if (scriptObject == null) {
			return "";
		}
		return convertStep(new SahiFormat(scriptObject).format(), applicationType);
	}

	/**
	 * The accessors of the step (the accessor-repository value first), as an array literal.
	 */
	public String getAccessorString() {
		if (scriptObject == null) {
			return quoted(new ArrayList<String>());
		}
		ArrayList<String> accessors = new ArrayList<String>();
		for (String accessor : new SahiFormat(scriptObject).getAccessors()) {
			accessors.add(convertExpression(accessor, applicationType));
		}
		return quoted(accessors);
	}

	public String getAssertions(String accessor, String value, String type) {
		return super.getAssertions(assertionMap, convertExpression(accessor, applicationType), value, type);
	}

	public static String getDomainStep(String domain, ApplicationType applicationType) {
		return new JavaFormat().contextStep(Utils.isBlankOrNull(domain) ? "_selectDomain();"
				: "_selectDomain(" + Utils.quoted(domain) + ");", applicationType);
	}

	public static String getPopupStep(String popup, ApplicationType applicationType) {
		return new JavaFormat().contextStep(Utils.isBlankOrNull(popup) ? "_selectWindow();"
				: "_selectWindow(" + Utils.quoted(popup) + ");", applicationType);
	}

	public static String getWebcontextStep(String webcontext, ApplicationType applicationType) {
		return new JavaFormat().contextStep(Utils.isBlankOrNull(webcontext) ? "_mStopWebContext();"
				: "_mStartWebContext(" + Utils.quoted(webcontext) + ");", applicationType);
	}

	protected String contextStep(String sahiStep, ApplicationType applicationType) {
		return convertStep(sahiStep, applicationType) + "\n";
	}

	// ------------------------------------------------------------------ script step to client call

	/** The name of the driver object the steps are called on. */
	protected String driver(ApplicationType applicationType) {
		if (applicationType != null && applicationType.isWindows()) {
			return "windows";
		}
		if (applicationType != null && applicationType.isSAP()) {
			return "sap";
		}
		return "browser";
	}

	/** The client method for a script function: the name without its leading "_". */
	protected String method(String fn) {
		String name = METHOD_NAMES.get(fn);
		return name != null ? name : fn.replaceFirst("^_", "");
	}

	/** A call with its arguments: name(a, b). */
	protected String call(String method, List<String> args) {
		return method + "(" + String.join(", ", args) + ")";
	}

	/** The end of a statement. */
	protected String end() {
		return ";";
	}

	/** A call of the element: accessor.method(args). */
	protected String elementCall(String accessor, String fn, List<String> args) {
		return accessor + "." + call(method(fn), args);
	}

	/**
	 * A script step turned into client calls; a step that is not a plain call (a comment, an
	 * expression) is kept as a comment.
	 */
	protected String convertStep(String step, ApplicationType applicationType) {
		if (Utils.isBlankOrNull(step)) {
			return "";
		}
		if (step.startsWith("//")) {
			return step;
		}
		StringBuilder sb = new StringBuilder();
		AstRoot root = SahiScript.parse(step, false, "");
		for (org.mozilla.javascript.Node n : root) {
			AstNode statement = (AstNode) n;
			if (sb.length() > 0) {
				sb.append("\n");
			}
			if (statement instanceof ExpressionStatement && ((ExpressionStatement) statement).getExpression() instanceof FunctionCall) {
				FunctionCall fc = (FunctionCall) ((ExpressionStatement) statement).getExpression();
				String fn = fc.getTarget().toSource();
				List<AstNode> args = fc.getArguments();
				if (args.size() > 0 && isAccessor(args.get(0))) {
					List<String> rest = new ArrayList<String>();
					for (int i = 1; i < args.size(); i++) {
						rest.add(value(args.get(i), applicationType));
					}
					sb.append(elementCall(value(args.get(0), applicationType), fn, rest)).append(end());
				} else {
					List<String> all = new ArrayList<String>();
					for (AstNode arg : args) {
						all.add(value(arg, applicationType));
					}
					sb.append(driver(applicationType)).append(".").append(call(method(fn), all)).append(end());
				}
			} else {
				sb.append("// ").append(statement.toSource().trim().replace("\n", "\n// "));
			}
		}
		return sb.toString();
	}

	/** An accessor expression of the script, e.g. _link("a"), as a client expression. */
	protected String convertExpression(String expression, ApplicationType applicationType) {
		if (Utils.isBlankOrNull(expression)) {
			return expression;
		}
		AstRoot root = SahiScript.parse(expression, false, "");
		AstNode first = (AstNode) root.getFirstChild();
		if (first instanceof ExpressionStatement) {
			return value(((ExpressionStatement) first).getExpression(), applicationType);
		}
		return expression;
	}

	private boolean isAccessor(AstNode node) {
		return node instanceof FunctionCall && ((FunctionCall) node).getTarget().toSource().startsWith("_")
				&& !RELATION_APIS.contains(((FunctionCall) node).getTarget().toSource());
	}

	/** An argument as client code: accessors become calls on the driver, relations chained calls. */
	protected String value(AstNode node, ApplicationType applicationType) {
		if (node instanceof StringLiteral) {
			return Utils.quoted(((StringLiteral) node).getValue());
		}
		if (node instanceof RegExpLiteral) {
			return Utils.quoted(node.toSource());
		}
		if (node instanceof Name) {
			return node.toSource().replaceFirst("^\\$", "");
		}
		if (node instanceof FunctionCall && ((FunctionCall) node).getTarget().toSource().startsWith("_")) {
			FunctionCall fc = (FunctionCall) node;
			List<String> args = new ArrayList<String>();
			StringBuilder relations = new StringBuilder();
			for (AstNode arg : fc.getArguments()) {
				if (arg instanceof FunctionCall && RELATION_APIS.contains(((FunctionCall) arg).getTarget().toSource())) {
					FunctionCall rel = (FunctionCall) arg;
					List<String> relArgs = new ArrayList<String>();
					for (AstNode relArg : rel.getArguments()) {
						relArgs.add(value(relArg, applicationType));
					}
					relations.append(".").append(call(method(rel.getTarget().toSource()), relArgs));
				} else {
					args.add(value(arg, applicationType));
				}
			}
			return driver(applicationType) + "." + call(method(fc.getTarget().toSource()), args) + relations;
		}
		return node.toSource();
	}
}
