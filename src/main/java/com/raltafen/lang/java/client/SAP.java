/*
 * Thin subclass that exposes the four SAPAutoGen constructors unchanged, each passing its
 * arguments straight through.
 */
package com.raltafen.lang.java.client;

import net.sf.torlevia.rhino.RhinoScriptRunner;

public class SAP extends SAPAutoGen {

	public SAP() {
		super();
	}

	public SAP(String host, int process) {
		super(host, process);
	}

	public SAP(RhinoScriptRunner scriptRunner) {
		super(scriptRunner);
	}

	public SAP(boolean createSahiOpts) {
		super(createSahiOpts);
	}

}
