/*
 * Windows application client that adds alternate names for four element kinds. combobox, edit,
 * hyperlink and radiobutton forward their arguments unchanged to select, textbox, link and radio
 * in WindowsAutoGen.
 */
package com.raltafen.lang.java.client;

import net.sf.torlevia.rhino.RhinoScriptRunner;

public class Windows extends WindowsAutoGen{

	/**
	 * Implicitly runs the no-argument WindowsAutoGen constructor.
	 */
	public Windows() {
	}

	public Windows(String host, int port) {
		super(host, port);
	}

	public Windows(RhinoScriptRunner scriptRunner) {
		super(scriptRunner);
	}

	public Windows(boolean defaultScriptRunner) {
		super(defaultScriptRunner);
	}

    public ElementStub combobox(Object... args) {
        return super.select(args);
    }

    public ElementStub edit(Object... args) {
        return super.textbox(args);
    }

    public ElementStub hyperlink(Object... args) {
        return super.link(args);
    }
    public ElementStub radiobutton(Object... args) {
        return super.radio(args);
    }
}
