/*
 * Java-application client built on AppletAutoGen. The launchURL constructor also calls
 * launchJavaWSApplication with the URL once base setup is done.
 */
package com.raltafen.lang.java.client;

import net.sf.torlevia.playback.ApplicationType;
import net.sf.torlevia.rhino.RhinoScriptRunner;

public class JavaApplication extends AppletAutoGen {

	private static ApplicationType applicationType = ApplicationType.JAVA;

	public JavaApplication() {
		super(applicationType);
	}

	public JavaApplication(boolean blnCreateSahi) {
		super(blnCreateSahi);
	}

	public JavaApplication(String host, int process) {
		super(applicationType, host, process);
	}

	public JavaApplication(RhinoScriptRunner cl) {
		super(applicationType, cl);
	}

	public JavaApplication(String launchURL) {
		super(applicationType);
		launchJavaWSApplication(launchURL);
	}

	/**
	 * Both cell overloads send tag jvCell with the table stub, row and column. Here the column is
	 * given by name; in the next overload it is given by index.
	 */
	public ElementStub cell(ElementStub tableHandle, Integer row, String colName) {
		return createElementStub("jvCell", this, new Object[] { tableHandle, row, colName });
	}

	public ElementStub cell(ElementStub tableHandle, Integer row, Integer col) {
		return createElementStub("jvCell", this, new Object[] { tableHandle, row, col });
	}

}
