/*
 * Supplies SAP element finders on top of BrowserAutoGen, with every constructor handing the shared
 * ApplicationType.SAP to the base class. Each finder passes a tag string, this instance and the
 * caller's attrs to createElementStub and returns the resulting stub. Every tag equals its method
 * name exactly, case included, so a tag can be read straight off the call.
 */
package com.raltafen.lang.java.client;

import net.sf.torlevia.playback.ApplicationType;
import net.sf.torlevia.rhino.RhinoScriptRunner;

public class SAPAutoGen extends BrowserAutoGen {

	/**
	 * Shared by all instances and passed by each of the four constructors, so the base class
	 * always sees ApplicationType.SAP.
	 */
	private static ApplicationType applicationType = ApplicationType.SAP;

	/**
	 * No host or runner is given; only the type reaches the base.
	 */
	public SAPAutoGen() {
		super(applicationType);
	}

	/**
	 * The type comes first here, then host and process, which is the reverse of SAP's own (host,
	 * process) argument order.
	 */
	public SAPAutoGen(String host, int process) {
		super(applicationType, host, process);
	}

	/**
	 * Reuses an existing runner; SAP's runner constructor passes its argument straight to this
	 * one.
	 */
	public SAPAutoGen(RhinoScriptRunner scriptRunner) {
		super(applicationType, scriptRunner);
	}

	/**
	 * createSahiOpts goes to the base after the type, so its effect is decided there.
	 */
	public SAPAutoGen(boolean createSahiOpts) {
		super(applicationType, createSahiOpts);
	}

	/**
	 * Like every finder below, this forwards attrs unchanged, so abapEditor() with no arguments
	 * passes a zero-length array.
	 */
	public ElementStub abapEditor(Object... attrs) {
		return createElementStub("abapEditor", this, attrs);
	}

	public ElementStub apoGrid(Object... attrs) {
		return createElementStub("apoGrid", this, attrs);
	}

	public ElementStub barChart(Object... attrs) {
		return createElementStub("barChart", this, attrs);
	}

	public ElementStub box(Object... attrs) {
		return createElementStub("box", this, attrs);
	}

	/**
	 * Overrides send a plain tag equal to their name, as button does here and checkbox, label,
	 * map, password, radio, table and textbox do below.
	 */
	@Override
	public ElementStub button(Object... attrs) {
		return createElementStub("button", this, attrs);
	}

	public ElementStub calendar(Object... attrs) {
		return createElementStub("calendar", this, attrs);
	}

	public ElementStub chart(Object... attrs) {
		return createElementStub("chart", this, attrs);
	}

	@Override
	public ElementStub checkbox(Object... attrs) {
		return createElementStub("checkbox", this, attrs);
	}

	public ElementStub colorSelector(Object... attrs) {
		return createElementStub("colorSelector", this, attrs);
	}

	/**
	 * combobox is all lower case in both name and tag; no camel-case comboBox finder is declared
	 * in this class.
	 */
	public ElementStub combobox(Object... attrs) {
		return createElementStub("combobox", this, attrs);
	}

	public ElementStub containerShell(Object... attrs) {
		return createElementStub("containerShell", this, attrs);
	}

	/**
	 * contextmenu and contextmenuItem send separate tags.
	 */
	public ElementStub contextmenu(Object... attrs) {
		return createElementStub("contextmenu", this, attrs);
	}

	public ElementStub contextmenuItem(Object... attrs) {
		return createElementStub("contextmenuItem", this, attrs);
	}

	public ElementStub ctextfield(Object... attrs) {
		return createElementStub("ctextfield", this, attrs);
	}

	public ElementStub customControl(Object... attrs) {
		return createElementStub("customControl", this, attrs);
	}

	public ElementStub dialogshell(Object... attrs) {
		return createElementStub("dialogshell", this, attrs);
	}

	public ElementStub dockShell(Object... attrs) {
		return createElementStub("dockShell", this, attrs);
	}

	/**
	 * eaiViewer2d and eaiViewer3d differ only by the digit in their tags.
	 */
	public ElementStub eaiViewer2d(Object... attrs) {
		return createElementStub("eaiViewer2d", this, attrs);
	}

	public ElementStub eaiViewer3d(Object... attrs) {
		return createElementStub("eaiViewer3d", this, attrs);
	}

	public ElementStub gosShell(Object... attrs) {
		return createElementStub("gosShell", this, attrs);
	}

	public ElementStub graphAdapt(Object... attrs) {
		return createElementStub("graphAdapt", this, attrs);
	}

	/**
	 * Sends plain gridView, whereas IOS.gridView sends mGridView for the same method name.
	 */
	public ElementStub gridView(Object... attrs) {
		return createElementStub("gridView", this, attrs);
	}

	public ElementStub htmlViewer(Object... attrs) {
		return createElementStub("htmlViewer", this, attrs);
	}

	@Override
	public ElementStub label(Object... attrs) {
		return createElementStub("label", this, attrs);
	}

	public ElementStub listContainer(Object... attrs) {
		return createElementStub("listContainer", this, attrs);
	}

	@Override
	public ElementStub map(Object... attrs) {
		return createElementStub("map", this, attrs);
	}

	public ElementStub menu(Object... attrs) {
		return createElementStub("menu", this, attrs);
	}

	/**
	 * menubar lowercases bar in both name and tag, unlike IOS.menuBar.
	 */
	public ElementStub menubar(Object... attrs) {
		return createElementStub("menubar", this, attrs);
	}

	public ElementStub messageWindow(Object... attrs) {
		return createElementStub("messageWindow", this, attrs);
	}

	public ElementStub netChart(Object... attrs) {
		return createElementStub("netChart", this, attrs);
	}

	/**
	 * The tag is the method name exactly as spelled, offficeIntegration, so callers must use this
	 * spelling.
	 */
	public ElementStub offficeIntegration(Object... attrs) {
		return createElementStub("offficeIntegration", this, attrs);
	}

	public ElementStub okCodeField(Object... attrs) {
		return createElementStub("okCodeField", this, attrs);
	}

	@Override
	public ElementStub password(Object... attrs) {
		return createElementStub("password", this, attrs);
	}

	public ElementStub picture(Object... attrs) {
		return createElementStub("picture", this, attrs);
	}

	public ElementStub popupWindow(Object... attrs) {
		return createElementStub("popupWindow", this, attrs);
	}

	@Override
	public ElementStub radio(Object... attrs) {
		return createElementStub("radio", this, attrs);
	}

	public ElementStub sapChart(Object... attrs) {
		return createElementStub("sapChart", this, attrs);
	}

	public ElementStub scrollbar(Object... attrs) {
		return createElementStub("scrollbar", this, attrs);
	}

	public ElementStub scrollContainer(Object... attrs) {
		return createElementStub("scrollContainer", this, attrs);
	}

	public ElementStub simpleContainer(Object... attrs) {
		return createElementStub("simpleContainer", this, attrs);
	}

	/**
	 * splitter sends splitter, while splitterContainer below sends its own tag.
	 */
	public ElementStub splitter(Object... attrs) {
		return createElementStub("splitter", this, attrs);
	}

	public ElementStub splitterContainer(Object... attrs) {
		return createElementStub("splitterContainer", this, attrs);
	}

	public ElementStub stage(Object... attrs) {
		return createElementStub("stage", this, attrs);
	}

	public ElementStub statusBar(Object... attrs) {
		return createElementStub("statusBar", this, attrs);
	}

	public ElementStub statusPane(Object... attrs) {
		return createElementStub("statusPane", this, attrs);
	}

	public ElementStub tab(Object... attrs) {
		return createElementStub("tab", this, attrs);
	}

	@Override
	public ElementStub table(Object... attrs) {
		return createElementStub("table", this, attrs);
	}

	/**
	 * tableCell is separate from the table override; cell itself is not overridden in this class.
	 */
	public ElementStub tableCell(Object... attrs) {
		return createElementStub("tableCell", this, attrs);
	}

	public ElementStub tabStrip(Object... attrs) {
		return createElementStub("tabStrip", this, attrs);
	}

	@Override
	public ElementStub textbox(Object... attrs) {
		return createElementStub("textbox", this, attrs);
	}

	public ElementStub textEdit(Object... attrs) {
		return createElementStub("textEdit", this, attrs);
	}

	public ElementStub titlebar(Object... attrs) {
		return createElementStub("titlebar", this, attrs);
	}

	public ElementStub toolbar(Object... attrs) {
		return createElementStub("toolbar", this, attrs);
	}

	public ElementStub toolbarButton(Object... attrs) {
		return createElementStub("toolbarButton", this, attrs);
	}

	public ElementStub toolbarControl(Object... attrs) {
		return createElementStub("toolbarControl", this, attrs);
	}

	/**
	 * tree, treeNode and treeNodeItem each send their own tag.
	 */
	public ElementStub tree(Object... attrs) {
		return createElementStub("tree", this, attrs);
	}

	public ElementStub treeNode(Object... attrs) {
		return createElementStub("treeNode", this, attrs);
	}

	public ElementStub treeNodeItem(Object... attrs) {
		return createElementStub("treeNodeItem", this, attrs);
	}

	public ElementStub userarea(Object... attrs) {
		return createElementStub("userarea", this, attrs);
	}

	/**
	 * Sends plain window, where IOS.window sends iWindow.
	 */
	public ElementStub window(Object... attrs) {
		return createElementStub("window", this, attrs);
	}

}
