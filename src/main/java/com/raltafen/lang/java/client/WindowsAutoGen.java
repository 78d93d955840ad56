/*
 * Client for Windows applications that passes ApplicationType.WINDOWS to each BrowserAutoGen
 * constructor and offers one factory method per control kind. Each factory hands its kind name,
 * this instance and the caller's arguments, unchanged, to createElementStub. The returned
 * ElementStub is therefore tied to this client, and the kind string is the only thing that differs
 * between these methods.
 */
package com.raltafen.lang.java.client;

import net.sf.torlevia.playback.ApplicationType;
import net.sf.torlevia.rhino.RhinoScriptRunner;

public class WindowsAutoGen extends BrowserAutoGen{

	/**
	 * Must be static: an instance field cannot be read in a super(...) argument, because the
	 * object is not yet initialised there.
	 */
	private static ApplicationType applicationType = ApplicationType.WINDOWS;
	public WindowsAutoGen() {
			super(applicationType);
	}

	public WindowsAutoGen(String host, int port) {
			super(applicationType, host, port);
	}

	public WindowsAutoGen(RhinoScriptRunner scriptRunner) {
			super(applicationType, scriptRunner);
	}

	/**
	 * The flag is forwarded unchanged; its meaning lies in BrowserAutoGen.
	 */
	public WindowsAutoGen(boolean defaultScriptRunner) {
			super(applicationType, defaultScriptRunner);
	}
  /**
   * Kind strings are sent exactly as written, so renaming a string changes which stub kind is
   * requested even if the method name stays.
   */
  public ElementStub generic(Object... args){
    return createElementStub("generic", this, args);
  }
  /**
   * Overrides send the same kind name as the inherited method, but with this Windows-typed client
   * as the stub's owner.
   */
  @Override
  public ElementStub button(Object... args){
    return createElementStub("button", this, args);
  }
  public ElementStub calendar(Object... args){
    return createElementStub("calendar", this, args);
  }
  @Override
  public ElementStub checkbox(Object... args){
    return createElementStub("checkbox", this, args);
  }
  @Override
  public ElementStub select(Object... args){
    return createElementStub("select", this, args);
  }
  public ElementStub custom(Object... args){
    return createElementStub("custom", this, args);
  }
  public ElementStub datagrid(Object... args){
    return createElementStub("datagrid", this, args);
  }
  public ElementStub dataitem(Object... args){
    return createElementStub("dataitem", this, args);
  }
  public ElementStub document(Object... args){
    return createElementStub("document", this, args);
  }
  @Override
  public ElementStub textbox(Object... args){
    return createElementStub("textbox", this, args);
  }
  public ElementStub group(Object... args){
    return createElementStub("group", this, args);
  }
  @Override
  public ElementStub header(Object... args){
    return createElementStub("header", this, args);
  }
  public ElementStub headeritem(Object... args){
    return createElementStub("headeritem", this, args);
  }
  @Override
  public ElementStub link(Object... args){
    return createElementStub("link", this, args);
  }
  @Override
  public ElementStub image(Object... args){
    return createElementStub("image", this, args);
  }
  @Override
  public ElementStub list(Object... args){
    return createElementStub("list", this, args);
  }
  public ElementStub listview(Object... args){
    return createElementStub("listview", this, args);
  }
  public ElementStub listitem(Object... args){
    return createElementStub("listitem", this, args);
  }
  public ElementStub menu(Object... args){
    return createElementStub("menu", this, args);
  }
  public ElementStub menubar(Object... args){
    return createElementStub("menubar", this, args);
  }
  public ElementStub menuitem(Object... args){
    return createElementStub("menuitem", this, args);
  }
  public ElementStub pane(Object... args){
    return createElementStub("pane", this, args);
  }
  public ElementStub progressbar(Object... args){
    return createElementStub("progressbar", this, args);
  }
  @Override
  public ElementStub radio(Object... args){
    return createElementStub("radio", this, args);
  }
  public ElementStub scrollbar(Object... args){
    return createElementStub("scrollbar", this, args);
  }
  /**
   * The kind string matches the method name letter for letter, so callers and requests use the
   * same spelling.
   */
  public ElementStub seperator(Object... args){
    return createElementStub("seperator", this, args);
  }
  public ElementStub slider(Object... args){
    return createElementStub("slider", this, args);
  }
  public ElementStub spinner(Object... args){
    return createElementStub("spinner", this, args);
  }
  public ElementStub splitbutton(Object... args){
    return createElementStub("splitbutton", this, args);
  }
  public ElementStub statusbar(Object... args){
    return createElementStub("statusbar", this, args);
  }
  public ElementStub tab(Object... args){
    // tab and tabitem are separate kinds, like the other container and item pairs in this class.
    return createElementStub("tab", this, args);
  }
  public ElementStub tabitem(Object... args){
    return createElementStub("tabitem", this, args);
  }
  @Override
  public ElementStub table(Object... args){
    return createElementStub("table", this, args);
  }
  public ElementStub text(Object... args){
    return createElementStub("text", this, args);
  }
  public ElementStub thumb(Object... args){
    return createElementStub("thumb", this, args);
  }
  public ElementStub titlebar(Object... args){
    return createElementStub("titlebar", this, args);
  }
  public ElementStub toolbar(Object... args){
    return createElementStub("toolbar", this, args);
  }
  public ElementStub tooltip(Object... args){
    return createElementStub("tooltip", this, args);
  }
  /**
   * tree, treeitem, treeview and treeviewitem are four distinct kinds, not aliases of one another.
   */
  public ElementStub tree(Object... args){
    return createElementStub("tree", this, args);
  }
  public ElementStub treeitem(Object... args){
    return createElementStub("treeitem", this, args);
  }
  public ElementStub treeviewitem(Object... args){
    return createElementStub("treeviewitem", this, args);
  }
  public ElementStub treeview(Object... args){
    return createElementStub("treeview", this, args);
  }
  /**
   * Like every factory here, it does not check the arguments; any validation happens in
   * createElementStub or later.
   */
  public ElementStub window(Object... args){
    return createElementStub("window", this, args);
  }

}
