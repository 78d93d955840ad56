/*
 * Gives scripts a set of iOS element finders on top of BrowserAutoGen. Each constructor forwards
 * to the base class with the shared ApplicationType.IOS value, so the base is always set up for
 * that type. Every finder does the same thing: it passes a fixed tag string, this instance and the
 * caller's attrs to createElementStub and returns the stub. The methods therefore differ only in
 * the tag they send. Methods marked @Override replace the inherited finders of the same name.
 */
package com.raltafen.lang.java.client;

import net.sf.torlevia.playback.ApplicationType;
import net.sf.torlevia.rhino.RhinoScriptRunner;

public class IOS extends BrowserAutoGen {

	/**
	 * Static and shared by all instances, and handed to the base by each of the four constructors,
	 * so the base class always receives ApplicationType.IOS.
	 */
	private static ApplicationType applicationType = ApplicationType.IOS;

	/**
	 * Shortest form: only the host and the iOS type reach the base, with no session id, process
	 * number or runner.
	 */
	public IOS(String host) {
		super(host, applicationType);
	}

	/**
	 * Passes an existing sahiSid and process number through unchanged, after the host and type, in
	 * the order the base constructor takes them.
	 */
	public IOS(String host, String sahiSid, int process) {
		super(host, applicationType, sahiSid, process);
	}

	/**
	 * Uses the literal host "default". blnCreateSahi is forwarded as is, so whatever setup it
	 * switches on is decided in the base class.
	 */
	public IOS(boolean blnCreateSahi) {
		super("default", applicationType, blnCreateSahi);
	}

	/**
	 * Binds to an already running RhinoScriptRunner instead of a host. SahiCapabilities.getIOS
	 * builds instances this way.
	 */
	public IOS(RhinoScriptRunner cl) {
		super(applicationType, cl);
	}

	/**
	 * Sends the fixed script text _sahi.disconnectDevice() through executeSahi. Any
	 * ExecutionException from that call reaches the caller unchanged.
	 */
	public void disconnectDevice() throws ExecutionException {
		executeSahi("_sahi.disconnectDevice()");
	}

	/**
	 * This override keeps the plain tag: label("OK") passes tag "label" and attrs {"OK"} to
	 * createElementStub, and the other plain-tag overrides work the same way.
	 */
	@Override
	public ElementStub label(Object... attrs) {
		return createElementStub("label", this, attrs);
	}

	@Override
	public ElementStub textbox(Object... attrs) {
		return createElementStub("textbox", this, attrs);
	}

	@Override
	public ElementStub textarea(Object... attrs) {
		return createElementStub("textarea", this, attrs);
	}

	@Override
	public ElementStub password(Object... attrs) {
		return createElementStub("password", this, attrs);
	}

	@Override
	public ElementStub button(Object... attrs) {
		return createElementStub("button", this, attrs);
	}

	/**
	 * Accepts free attrs like every other finder here, unlike JavaApplication.cell, which takes a
	 * table stub, a row and a column.
	 */
	@Override
	public ElementStub cell(Object... attrs) {
		return createElementStub("cell", this, attrs);
	}

	@Override
	public ElementStub table(Object... attrs) {
		return createElementStub("table", this, attrs);
	}

	public ElementStub gridView(Object... attrs) {
		return createElementStub("mGridView", this, attrs);
	}

	/**
	 * picker and pickerWheel send distinct tags, iPicker and iPickerWheel.
	 */
	public ElementStub picker(Object... attrs) {
		return createElementStub("iPicker", this, attrs);
	}

	public ElementStub pickerWheel(Object... attrs) {
		return createElementStub("iPickerWheel", this, attrs);
	}

	public ElementStub datePicker(Object... attrs) {
		return createElementStub("iDatePicker", this, attrs);
	}

	/**
	 * Here the method name equals its tag, mSwitch, prefix included.
	 */
	public ElementStub mSwitch(Object... attrs) {
		return createElementStub("mSwitch", this, attrs);
	}

	public ElementStub slider(Object... attrs) {
		return createElementStub("iSlider", this, attrs);
	}

	public ElementStub view(Object... attrs) {
		return createElementStub("mView", this, attrs);
	}

	public ElementStub pageIndicator(Object... attrs) {
		return createElementStub("iPageIndicator", this, attrs);
	}

	public ElementStub progressBar(Object... attrs) {
		return createElementStub("mProgressBar", this, attrs);
	}

	public ElementStub activityIndicator(Object... attrs) {
		return createElementStub("iActivityIndicator", this, attrs);
	}

	public ElementStub segmentedControl(Object... attrs) {
		return createElementStub("iSegmentedControl", this, attrs);
	}

	public ElementStub navigationBar(Object... attrs) {
		return createElementStub("iNavigationBar", this, attrs);
	}

	public ElementStub window(Object... attrs) {
		return createElementStub("iWindow", this, attrs);
	}

	/**
	 * alert sends iAlert; dialog further down sends a separate tag, iDialog.
	 */
	public ElementStub alert(Object... attrs) {
		return createElementStub("iAlert", this, attrs);
	}

	/**
	 * key and keyboard use different tags, iKey and iKeyboard.
	 */
	public ElementStub key(Object... attrs) {
		return createElementStub("iKey", this, attrs);
	}

	public ElementStub keyboard(Object... attrs) {
		return createElementStub("iKeyboard", this, attrs);
	}

	/**
	 * image is an override but keeps the plain tag "image", while icon below sends iIcon.
	 */
	@Override
	public ElementStub image(Object... attrs) {
		return createElementStub("image", this, attrs);
	}

	public ElementStub icon(Object... attrs) {
		return createElementStub("iIcon", this, attrs);
	}

	public ElementStub searchView(Object... attrs) {
		return createElementStub("mSearchView", this, attrs);
	}

	/**
	 * Although it is an override, map sends the prefixed tag iMap. link and any below follow the
	 * same pattern, unlike the other overrides.
	 */
	@Override
	public ElementStub map(Object... attrs) {
		return createElementStub("iMap", this, attrs);
	}

	public ElementStub webView(Object... attrs) {
		return createElementStub("mWebView", this, attrs);
	}

	public ElementStub dialog(Object... attrs) {
		return createElementStub("iDialog", this, attrs);
	}

	public ElementStub tabWidget(Object... attrs) {
		return createElementStub("mTabWidget", this, attrs);
	}

	public ElementStub tabGroup(Object... attrs) {
		return createElementStub("iTabGroup", this, attrs);
	}

	/**
	 * tab, tabGroup and tabWidget each send their own tag: iTab, iTabGroup and mTabWidget.
	 */
	public ElementStub tab(Object... attrs) {
		return createElementStub("iTab", this, attrs);
	}

	public ElementStub toolbar(Object... attrs) {
		return createElementStub("mToolbar", this, attrs);
	}

	public ElementStub statusBar(Object... attrs) {
		return createElementStub("iStatusBar", this, attrs);
	}

	public ElementStub scrollView(Object... attrs) {
		return createElementStub("mScrollView", this, attrs);
	}

	public ElementStub scrollBar(Object... attrs) {
		return createElementStub("iScrollBar", this, attrs);
	}

	/**
	 * radio keeps the plain tag, while radioGroup right after it sends mRadioGroup.
	 */
	@Override
	public ElementStub radio(Object... attrs) {
		return createElementStub("radio", this, attrs);
	}

	public ElementStub radioGroup(Object... attrs) {
		return createElementStub("mRadioGroup", this, attrs);
	}

	@Override
	public ElementStub checkbox(Object... attrs) {
		return createElementStub("checkbox", this, attrs);
	}

	public ElementStub menu(Object... attrs) {
		return createElementStub("iMenu", this, attrs);
	}

	public ElementStub menuItem(Object... attrs) {
		return createElementStub("iMenuItem", this, attrs);
	}

	public ElementStub menuBar(Object... attrs) {
		return createElementStub("iMenuBar", this, attrs);
	}

	public ElementStub menuBarItem(Object... attrs) {
		return createElementStub("iMenuBarItem", this, attrs);
	}

	public ElementStub popUpButton(Object... attrs) {
		return createElementStub("iPopUpButton", this, attrs);
	}

	public ElementStub menuButton(Object... attrs) {
		return createElementStub("iMenuButton", this, attrs);
	}

	public ElementStub toolbarButton(Object... attrs) {
		return createElementStub("iToolbarButton", this, attrs);
	}

	public ElementStub sheet(Object... attrs) {
		return createElementStub("iSheet", this, attrs);
	}

	public ElementStub drawer(Object... attrs) {
		return createElementStub("iDrawer", this, attrs);
	}

	public ElementStub disclosureTriangle(Object... attrs) {
		return createElementStub("iDisclosureTriangle", this, attrs);
	}

	public ElementStub comboBox(Object... attrs) {
		return createElementStub("iComboBox", this, attrs);
	}

	public ElementStub popover(Object... attrs) {
		return createElementStub("iPopover", this, attrs);
	}

	/**
	 * tableRow and tableColumn send iTableRow and iTableColumn, while the cell and table overrides
	 * above keep plain tags.
	 */
	public ElementStub tableRow(Object... attrs) {
		return createElementStub("iTableRow", this, attrs);
	}

	public ElementStub tableColumn(Object... attrs) {
		return createElementStub("iTableColumn", this, attrs);
	}

	public ElementStub outline(Object... attrs) {
		return createElementStub("iOutline", this, attrs);
	}

	public ElementStub outlineRow(Object... attrs) {
		return createElementStub("iOutlineRow", this, attrs);
	}

	public ElementStub browser(Object... attrs) {
		return createElementStub("iBrowser", this, attrs);
	}

	public ElementStub toggle(Object... attrs) {
		return createElementStub("iToggle", this, attrs);
	}

	/**
	 * Overridden with the prefixed tag, so link(...) here passes iLink to createElementStub rather
	 * than a plain tag.
	 */
	@Override
	public ElementStub link(Object... attrs) {
		return createElementStub("iLink", this, attrs);
	}

	public ElementStub incrementArrow(Object... attrs) {
		return createElementStub("iIncrementArrow", this, attrs);
	}

	public ElementStub decrementArrow(Object... attrs) {
		return createElementStub("iDecrementArrow", this, attrs);
	}

	public ElementStub timeline(Object... attrs) {
		return createElementStub("iTimeline", this, attrs);
	}

	public ElementStub ratingIndicator(Object... attrs) {
		return createElementStub("iRatingIndicator", this, attrs);
	}

	public ElementStub valueIndicator(Object... attrs) {
		return createElementStub("iValueIndicator", this, attrs);
	}

	public ElementStub splitGroup(Object... attrs) {
		return createElementStub("iSplitGroup", this, attrs);
	}

	public ElementStub splitter(Object... attrs) {
		return createElementStub("iSplitter", this, attrs);
	}

	public ElementStub relevanceIndicator(Object... attrs) {
		return createElementStub("iRelevanceIndicator", this, attrs);
	}

	public ElementStub colorWell(Object... attrs) {
		return createElementStub("iColorWell", this, attrs);
	}

	public ElementStub helpTag(Object... attrs) {
		return createElementStub("iHelpTag", this, attrs);
	}

	public ElementStub matte(Object... attrs) {
		return createElementStub("iMatte", this, attrs);
	}

	public ElementStub dockItem(Object... attrs) {
		return createElementStub("iDockItem", this, attrs);
	}

	public ElementStub ruler(Object... attrs) {
		return createElementStub("iRuler", this, attrs);
	}

	public ElementStub rulerMarker(Object... attrs) {
		return createElementStub("iRulerMarker", this, attrs);
	}

	public ElementStub grid(Object... attrs) {
		return createElementStub("iGrid", this, attrs);
	}

	public ElementStub levelIndicator(Object... attrs) {
		return createElementStub("iLevelIndicator", this, attrs);
	}

	public ElementStub layoutArea(Object... attrs) {
		return createElementStub("iLayoutArea", this, attrs);
	}

	public ElementStub layoutItem(Object... attrs) {
		return createElementStub("iLayoutItem", this, attrs);
	}

	public ElementStub handle(Object... attrs) {
		return createElementStub("iHandle", this, attrs);
	}

	public ElementStub stepper(Object... attrs) {
		return createElementStub("iStepper", this, attrs);
	}

	public ElementStub touchBar(Object... attrs) {
		return createElementStub("iTouchBar", this, attrs);
	}

	public ElementStub statusItem(Object... attrs) {
		return createElementStub("iStatusItem", this, attrs);
	}

	public ElementStub group(Object... attrs) {
		return createElementStub("iGroup", this, attrs);
	}

	public ElementStub application(Object... attrs) {
		return createElementStub("iApplication", this, attrs);
	}

	/**
	 * any sends iAny. attrs are forwarded without checks, so a bare any() passes a zero-length
	 * array.
	 */
	@Override
	public ElementStub any(Object... attrs) {
		return createElementStub("iAny", this, attrs);
	}

}
