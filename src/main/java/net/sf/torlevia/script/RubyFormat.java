package net.sf.torlevia.script;

import java.util.List;

import net.sf.torlevia.playback.ApplicationType;

/**
 * A recorded step written as Ruby for the Ruby client: as JavaFormat, on the driver object
 * <code>@browser</code>, with method names in snake case and no semicolons, e.g.
 * <code>_click(_link("Login"))</code> becomes <code>@browser.link("Login").click</code> and
 * <code>_setValue(_textbox("q"), "x")</code> becomes <code>@browser.textbox("q").value = "x"</code>.
 */
public class RubyFormat extends JavaFormat {

	public RubyFormat(ScriptObject scriptObject, ApplicationType applicationType) {
		super(scriptObject, applicationType);
		this.controllerMode = "RUBY";
	}

	@Override
	protected String driver(ApplicationType applicationType) {
		return "@" + super.driver(applicationType);
	}

	@Override
	protected String method(String fn) {
		return super.method(fn).replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
	}

	@Override
	protected String call(String method, List<String> args) {
		return args.isEmpty() ? method : super.call(method, args);
	}

	@Override
	protected String end() {
		return "";
	}

	@Override
	protected String elementCall(String accessor, String fn, List<String> args) {
		if (fn.equals("_setValue") && args.size() == 1) {
			return accessor + ".value = " + args.get(0);
		}
		return super.elementCall(accessor, fn, args);
	}
}
