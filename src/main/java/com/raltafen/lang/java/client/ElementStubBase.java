package com.raltafen.lang.java.client;

/**
 * An element accessor as the script writes it: the accessor name (type) and its arguments
 * (identifiers), e.g. type "link" with identifiers {"Sign in"} is _link("Sign in").
 */
public class ElementStubBase {
	protected String type;
	protected Object[] identifiers;

	public ElementStubBase(String type) {
		this(type, new Object[0]);
	}

	public ElementStubBase(String type, Object... identifiers) {
		this.type = type;
		this.identifiers = identifiers == null ? new Object[0] : identifiers;
	}

	public ElementStub getElementStub() {
		return (ElementStub) this;
	}

	public String getType() {
		return type;
	}

	public Object[] getIdentifiers() {
		return identifiers;
	}
}
