/*
 * Turns calls of the Java client into script steps, e.g.
 *   browser.link("Login").click();  ->  _click(_link("Login"));
 *   browser.textbox("q").near(browser.cell("a")).setValue("x");  ->  _setValue(_textbox("q", _near(_cell("a"))), "x");
 * The server puts the Java text in place of the marker in the middle and runs this file; its value is the steps, one a line.
 * Each call makes an expression; an expression used by a later call (as its element or argument) is no step of its own.
 */
(function () {
	var relations = {near: 1, "in": 1, rightOf: 1, leftOf: 1, leftOrRightOf: 1, under: 1, above: 1, aboveOrUnder: 1,
		parentNode: 1, parentCell: 1, parentRow: 1, parentTable: 1};
	var names = {choose: "setSelected"};
	var made = [];
	function Expr(text) {
		this.text = text;
		this.used = false;
		made.push(this);
	}
	function lit(v) {
		if (v instanceof Expr) {
			v.used = true;
			return v.text;
		}
		if (v instanceof Array) {
			var a = [];
			for (var i = 0; i < v.length; i++) a.push(lit(v[i]));
			return "[" + a.join(", ") + "]";
		}
		if (typeof v == "string") return JSON.stringify(v);
		return String(v);
	}
	function call(name, args, first) {
		var a = first ? [first] : [];
		for (var i = 0; i < args.length; i++) a.push(lit(args[i]));
		return new Expr("_" + (names[name] || name) + "(" + a.join(", ") + ")");
	}
	Expr.prototype.__noSuchMethod__ = function (name, args) {
		this.used = true;
		if (relations[name]) {
			var inner = this.text.substring(0, this.text.length - 1);
			var rel = call(name, args);
			rel.used = true;
			return new Expr(inner + (/\($/.test(inner) ? "" : ", ") + rel.text + ")");
		}
		return call(name, args, this.text);
	};
	function Driver() {}
	Driver.prototype.__noSuchMethod__ = function (name, args) {
		return call(name, args);
	};
	var browser = new Driver(), windows = new Driver(), sap = new Driver();
	function assertEquals(a, b) { return call("assertEqual", [a, b]); }
	function assertTrue(a) { return call("assert", [a]); }
	function assertFalse(a) { return call("assertNotTrue", [a]); }

	<java_string>

	var steps = [];
	for (var i = 0; i < made.length; i++) {
		if (!made[i].used) steps.push(made[i].text + ";");
	}
	return steps.join("\n");
})();
