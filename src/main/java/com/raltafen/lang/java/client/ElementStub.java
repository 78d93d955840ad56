package com.raltafen.lang.java.client;

/**
 * An element of the page or application, bound to the browser (session) whose steps act on it.
 */
public class ElementStub extends ElementStubAutoGen {

	public ElementStub(String type, BrowserAutoGen browser, Object[] identifiers) {
		super(type, browser, identifiers);
	}
}
