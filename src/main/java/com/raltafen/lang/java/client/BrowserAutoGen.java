package com.raltafen.lang.java.client;

import net.sf.torlevia.playback.ApplicationType;
import net.sf.torlevia.rhino.RhinoScriptRunner;
import net.sf.torlevia.util.Utils;

/**
 * Each public method only formats one call to a browser-side function as text and hands it to
 * executeSahi, or to libEval when a result is read back. For example, click(e) builds "_click(" +
 * quoted(e) + ")". Arguments are positional and joined with ", ", so their order must match the
 * parameter order of the called function. Shorter overloads leave trailing arguments out of the
 * text entirely rather than sending a placeholder.
 */
public class BrowserAutoGen extends BrowserBase {
	public BrowserAutoGen(String browserName){
		// The short constructors default to host "localhost" and port 9999.
		this(browserName, "localhost", 9999);
	}

	public BrowserAutoGen(String browserPath, String browserProcessName, String browserOption){
		this(browserPath, browserProcessName, browserOption, "localhost", 9999);
	}

	/**
	 * Assigns browserPath, browserOption, browserProcessName, host and port, but not browserName,
	 * and generates a new sessionId. Like the (name, host, port) constructor, it sets fields
	 * itself instead of passing them to a BrowserBase constructor.
	 */
	public BrowserAutoGen(String browserPath, String browserProcessName, String browserOption, String host, int port){
		this.host = host;
		this.port = port;
		this.browserPath = browserPath;
		this.browserOption = browserOption;
		this.browserProcessName = browserProcessName;
		sessionId = Utils.generateId();
	}

	/**
	 * Assigns only browserName, host and port plus a new sessionId; browserPath, browserOption and
	 * browserProcessName are not touched here.
	 */
	public BrowserAutoGen(String browserName, String host, int port){
		this.browserName = browserName;
		this.host = host;
		this.port = port;
		sessionId = Utils.generateId();
	}

	public BrowserAutoGen(String browserName, ApplicationType type){
		this(browserName, type, "localhost", 9999);
	}

	/**
	 * Everything, sessionId included, is left to BrowserBase; nothing is assigned here.
	 */
	public BrowserAutoGen(String browserName, ApplicationType type, String host, int port){
		super(browserName, type, host, port);
	}

	public BrowserAutoGen(String browserName, ApplicationType type, boolean flag){
		super(browserName, type, flag);
	}

	public BrowserAutoGen(ApplicationType type){
		super(type);
	}

	public BrowserAutoGen(ApplicationType type, String host, int port){
		super(type, host, port);
	}

	public BrowserAutoGen(ApplicationType type, boolean flag){
		super(type, flag);
	}

	/**
	 * Assigns nothing; host, port and sessionId are whatever the implicit BrowserBase no-argument
	 * constructor leaves.
	 */
	public BrowserAutoGen(){
	}

	public BrowserAutoGen(ApplicationType type, RhinoScriptRunner runner){
		super(type, runner);
	}

    /**
     * Both values are sent as arguments and the comparison happens in the called script function,
     * not in Java. Unlike the action methods, the assert methods declare no ExecutionException.
     */
    public void areEqual(String expected, String actual){
		executeSahi("_assertEqual" + "(" + quoted(expected) + ", " + quoted(actual) + ")");
	}

	public void areEqual(String expected, String actual, String message){
		executeSahi("_assertEqual" + "(" + quoted(expected) + ", " + quoted(actual) + ", " + quoted(message) + ")");
	}

	public void areNotEqual(String expected, String actual){
		executeSahi("_assertNotEqual" + "(" + quoted(expected) + ", " + quoted(actual) + ")");
	}

	public void areNotEqual(String expected, String actual, String message){
		executeSahi("_assertNotEqual" + "(" + quoted(expected) + ", " + quoted(actual) + ", " + quoted(message) + ")");
	}

	/**
	 * The condition is already evaluated in Java, so only its resulting value reaches _assertTrue.
	 */
	public void isTrue(Boolean condition1, String message){
		executeSahi("_assertTrue" + "(" + quoted(condition1) + ", " + quoted(message) + ")");
	}

	public void isTrue(Boolean condition){
		executeSahi("_assertTrue" + "(" + quoted(condition) + ")");
	}

	public void isFalse(Boolean condition, String messageForUser){
		executeSahi("_assertFalse" + "(" + quoted(condition) + ", " + quoted(messageForUser) + ")");
	}

	public void isFalse(Boolean condition){
		executeSahi("_assertFalse" + "(" + quoted(condition) + ")");
	}

	/**
	 * Uses libEval instead of executeSahi because the position is returned, via toIntegerArray()
	 * on the evaluated result.
	 */
	public Integer[] positionInImage (String imageNamePatterns) throws ExecutionException {
		return libEval("_positionInImage" + "(" + quoted(imageNamePatterns) + ")").toIntegerArray();
	}

	/**
	 * The int spread is boxed to Integer before it reaches quoted.
	 */
	public Integer[] positionInImage (String imageNamePatterns, int spread) throws ExecutionException {
		return libEval("_positionInImage" + "(" + quoted(imageNamePatterns) + ", " + quoted(spread) + ")").toIntegerArray();
	}

	public Integer[] positionInImage (String imageNamePatterns, int spread, Double maxDiffInPercent) throws ExecutionException {
		return libEval("_positionInImage" + "(" + quoted(imageNamePatterns) + ", " + quoted(spread) + ", " + quoted(maxDiffInPercent) + ")").toIntegerArray();
	}

	/**
	 * A single flag sent as the only argument; it is not stored on this object.
	 */
	public void setAccessorIgnoreCase(Boolean ignoreCase) throws ExecutionException {
		executeSahi("_setAccessorIgnoreCase" + "(" + quoted(ignoreCase) + ")");
	}

	public void click (ElementStub element, String clickOptions) throws ExecutionException {
		executeSahi("_click" + "(" + quoted(element) + ", " + quoted(clickOptions) + ")");
	}

	public void click (ElementStub element) throws ExecutionException {
		executeSahi("_click" + "(" + quoted(element) + ")");
	}

	public void doubleClick (ElementStub element, String doubleClickOptions) throws ExecutionException {
		executeSahi("_doubleClick" + "(" + quoted(element) + ", " + quoted(doubleClickOptions) + ")");
	}

	public void doubleClick (ElementStub element) throws ExecutionException {
		executeSahi("_doubleClick" + "(" + quoted(element) + ")");
	}

	public void rightClick (ElementStub element, String rightClickOptions) throws ExecutionException {
		executeSahi("_rightClick" + "(" + quoted(element) + ", " + quoted(rightClickOptions) + ")");
	}

	public void rightClick (ElementStub element) throws ExecutionException {
		executeSahi("_rightClick" + "(" + quoted(element) + ")");
	}

	public void mouseDown (ElementStub element, Boolean isRightMouseButton, String options) throws ExecutionException {
		executeSahi("_mouseDown" + "(" + quoted(element) + ", " + quoted(isRightMouseButton) + ", " + quoted(options) + ")");
	}

	public void mouseDown (ElementStub element, Boolean isRightMouseButton) throws ExecutionException {
		executeSahi("_mouseDown" + "(" + quoted(element) + ", " + quoted(isRightMouseButton) + ")");
	}

	public void mouseDown (ElementStub element) throws ExecutionException {
		executeSahi("_mouseDown" + "(" + quoted(element) + ")");
	}

	public void mouseUp (ElementStub element, Boolean isRightMouseButton, String options) throws ExecutionException {
		executeSahi("_mouseUp" + "(" + quoted(element) + ", " + quoted(isRightMouseButton) + ", " + quoted(options) + ")");
	}

	public void mouseUp (ElementStub element, Boolean isRightMouseButton) throws ExecutionException {
		executeSahi("_mouseUp" + "(" + quoted(element) + ", " + quoted(isRightMouseButton) + ")");
	}

	public void mouseUp (ElementStub element) throws ExecutionException {
		executeSahi("_mouseUp" + "(" + quoted(element) + ")");
	}

	public void mouseOver (ElementStub element, String options) throws ExecutionException {
		executeSahi("_mouseOver" + "(" + quoted(element) + ", " + quoted(options) + ")");
	}

	public void mouseOver (ElementStub element) throws ExecutionException {
		executeSahi("_mouseOver" + "(" + quoted(element) + ")");
	}

	public void check (ElementStub checkboxOrRadioElement) throws ExecutionException {
		executeSahi("_check" + "(" + quoted(checkboxOrRadioElement) + ")");
	}

	public void uncheck (ElementStub checkboxOrRadioElement) throws ExecutionException {
		executeSahi("_uncheck" + "(" + quoted(checkboxOrRadioElement) + ")");
	}

	/**
	 * The Java name is choose, but the called function is _setSelected; every choose overload must
	 * keep that name.
	 */
	public void choose (ElementStub selectElement, String optionText, Boolean triggerOnChange) throws ExecutionException {
		executeSahi("_setSelected" + "(" + quoted(selectElement) + ", " + quoted(optionText) + ", " + quoted(triggerOnChange) + ")");
	}

	/**
	 * A bare null as the second argument will not compile, because the String, Integer, String[]
	 * and Integer[] overloads all accept it; a cast picks one.
	 */
	public void choose (ElementStub selectElement, String optionText) throws ExecutionException {
		executeSahi("_setSelected" + "(" + quoted(selectElement) + ", " + quoted(optionText) + ")");
	}

	public void choose (ElementStub selectElement, Integer optionIndex, Boolean triggerOnChange) throws ExecutionException {
		executeSahi("_setSelected" + "(" + quoted(selectElement) + ", " + quoted(optionIndex) + ", " + quoted(triggerOnChange) + ")");
	}

	public void choose (ElementStub selectElement, Integer optionIndex) throws ExecutionException {
		executeSahi("_setSelected" + "(" + quoted(selectElement) + ", " + quoted(optionIndex) + ")");
	}

	public void choose (ElementStub selectElement, String[] optionTexts, Boolean triggerOnChange) throws ExecutionException {
		executeSahi("_setSelected" + "(" + quoted(selectElement) + ", " + quoted(optionTexts) + ", " + quoted(triggerOnChange) + ")");
	}

	public void choose (ElementStub selectElement, String[] optionTexts) throws ExecutionException {
		executeSahi("_setSelected" + "(" + quoted(selectElement) + ", " + quoted(optionTexts) + ")");
	}

	public void choose (ElementStub selectElement, Integer[] optionIndices, Boolean triggerOnChange) throws ExecutionException {
		executeSahi("_setSelected" + "(" + quoted(selectElement) + ", " + quoted(optionIndices) + ", " + quoted(triggerOnChange) + ")");
	}

	public void choose (ElementStub selectElement, Integer[] optionIndices) throws ExecutionException {
		executeSahi("_setSelected" + "(" + quoted(selectElement) + ", " + quoted(optionIndices) + ")");
	}

	/**
	 * These ten overloads differ only in whether the value and the third argument are single or
	 * array, String or Integer. Each passes its arguments through unchanged, so the caller's
	 * static types decide the form sent. A literal null third argument is ambiguous here too.
	 */
	public void setValueFromList (ElementStub textFieldOrDiv, String value, String choiceListElementOrId) throws ExecutionException {
		executeSahi("_setValueFromList" + "(" + quoted(textFieldOrDiv) + ", " + quoted(value) + ", " + quoted(choiceListElementOrId) + ")");
	}

	public void setValueFromList (ElementStub textFieldOrDiv, String value, Integer optionIndex) throws ExecutionException {
		executeSahi("_setValueFromList" + "(" + quoted(textFieldOrDiv) + ", " + quoted(value) + ", " + quoted(optionIndex) + ")");
	}

	public void setValueFromList (ElementStub textFieldOrDiv, String value, String[] choiceListElementOrId) throws ExecutionException {
		executeSahi("_setValueFromList" + "(" + quoted(textFieldOrDiv) + ", " + quoted(value) + ", " + quoted(choiceListElementOrId) + ")");
	}

	public void setValueFromList (ElementStub textFieldOrDiv, String value, Integer[] optionIndices) throws ExecutionException {
		executeSahi("_setValueFromList" + "(" + quoted(textFieldOrDiv) + ", " + quoted(value) + ", " + quoted(optionIndices) + ")");
	}

	public void setValueFromList (ElementStub textFieldOrDiv, String value) throws ExecutionException {
		executeSahi("_setValueFromList" + "(" + quoted(textFieldOrDiv) + ", " + quoted(value) + ")");
	}

	public void setValueFromList (ElementStub textFieldOrDiv, String[] values, String choiceListElementOrId) throws ExecutionException {
		executeSahi("_setValueFromList" + "(" + quoted(textFieldOrDiv) + ", " + quoted(values) + ", " + quoted(choiceListElementOrId) + ")");
	}

	public void setValueFromList (ElementStub textFieldOrDiv, String[] values, Integer optionIndex) throws ExecutionException {
		executeSahi("_setValueFromList" + "(" + quoted(textFieldOrDiv) + ", " + quoted(values) + ", " + quoted(optionIndex) + ")");
	}

	public void setValueFromList (ElementStub textFieldOrDiv, String[] values, String[] choiceListElementOrId) throws ExecutionException {
		executeSahi("_setValueFromList" + "(" + quoted(textFieldOrDiv) + ", " + quoted(values) + ", " + quoted(choiceListElementOrId) + ")");
	}

	public void setValueFromList (ElementStub textFieldOrDiv, String[] values, Integer[] optionIndices) throws ExecutionException {
		executeSahi("_setValueFromList" + "(" + quoted(textFieldOrDiv) + ", " + quoted(values) + ", " + quoted(optionIndices) + ")");
	}

	public void setValueFromList (ElementStub textFieldOrDiv, String[] values) throws ExecutionException {
		executeSahi("_setValueFromList" + "(" + quoted(textFieldOrDiv) + ", " + quoted(values) + ")");
	}

	/**
	 * Typed Object rather than ElementStub, so any value is accepted and sent through quoted.
	 */
	public void expand (Object treeNodeIcon, String options) throws ExecutionException {
		executeSahi("_expand" + "(" + quoted(treeNodeIcon) + ", " + quoted(options) + ")");
	}

	public void expand (Object treeNodeIcon) throws ExecutionException {
		executeSahi("_expand" + "(" + quoted(treeNodeIcon) + ")");
	}

	public void collapse (Object treeNodeIcon, String options) throws ExecutionException {
		executeSahi("_collapse" + "(" + quoted(treeNodeIcon) + ", " + quoted(options) + ")");
	}

	public void collapse (Object treeNodeIcon) throws ExecutionException {
		executeSahi("_collapse" + "(" + quoted(treeNodeIcon) + ")");
	}

	public void dragDrop (ElementStub fromElement, ElementStub toElement, String dragOptions) throws ExecutionException {
		executeSahi("_dragDrop" + "(" + quoted(fromElement) + ", " + quoted(toElement) + ", " + quoted(dragOptions) + ")");
	}

	public void dragDrop (ElementStub fromElement, ElementStub toElement) throws ExecutionException {
		executeSahi("_dragDrop" + "(" + quoted(fromElement) + ", " + quoted(toElement) + ")");
	}

	/**
	 * clientDrop is the optional fourth argument; the three-argument overload omits it from the
	 * call.
	 */
	public void dragDropXY (ElementStub fromElement, Integer toX, Integer toY, Boolean clientDrop) throws ExecutionException {
		executeSahi("_dragDropXY" + "(" + quoted(fromElement) + ", " + quoted(toX) + ", " + quoted(toY) + ", " + quoted(clientDrop) + ")");
	}

	public void dragDropXY (ElementStub fromElement, Integer toX, Integer toY) throws ExecutionException {
		executeSahi("_dragDropXY" + "(" + quoted(fromElement) + ", " + quoted(toX) + ", " + quoted(toY) + ")");
	}

	public void dropFile (String filePath, ElementStub fileInputOrDesktop) throws ExecutionException {
		executeSahi("_dropFile" + "(" + quoted(filePath) + ", " + quoted(fileInputOrDesktop) + ")");
	}

	/**
	 * tapCount is optional; the one-argument overload omits it.
	 */
	public void tap (ElementStub element, Integer tapCount) throws ExecutionException {
		executeSahi("_tap" + "(" + quoted(element) + ", " + quoted(tapCount) + ")");
	}

	public void tap (ElementStub element) throws ExecutionException {
		executeSahi("_tap" + "(" + quoted(element) + ")");
	}

	/**
	 * fingers is optional; the one-argument overload omits it.
	 */
	public void touch (ElementStub element, Integer fingers) throws ExecutionException {
		executeSahi("_touch" + "(" + quoted(element) + ", " + quoted(fingers) + ")");
	}

	public void touch (ElementStub element) throws ExecutionException {
		executeSahi("_touch" + "(" + quoted(element) + ")");
	}

	public void touchStart (ElementStub element) throws ExecutionException {
		executeSahi("_touchStart" + "(" + quoted(element) + ")");
	}

	public void touchEnd (ElementStub element) throws ExecutionException {
		executeSahi("_touchEnd" + "(" + quoted(element) + ")");
	}

	public void touchCancel (ElementStub element) throws ExecutionException {
		executeSahi("_touchCancel" + "(" + quoted(element) + ")");
	}

	/**
	 * singleStepMove is optional; the overload below omits it.
	 */
	public void touchMove (ElementStub element, Integer x, Integer y, Boolean singleStepMove) throws ExecutionException {
		executeSahi("_touchMove" + "(" + quoted(element) + ", " + quoted(x) + ", " + quoted(y) + ", " + quoted(singleStepMove) + ")");
	}

	public void touchMove (ElementStub element, Integer x, Integer y) throws ExecutionException {
		executeSahi("_touchMove" + "(" + quoted(element) + ", " + quoted(x) + ", " + quoted(y) + ")");
	}

	/**
	 * Only the four-argument form exists here, so leaveFingersDown must always be given.
	 */
	public void swipe (ElementStub element, Integer deltaX, Integer deltaY, Boolean leaveFingersDown) throws ExecutionException {
		executeSahi("_swipe" + "(" + quoted(element) + ", " + quoted(deltaX) + ", " + quoted(deltaY) + ", " + quoted(leaveFingersDown) + ")");
	}

	/**
	 * The third argument is typed Object, so any value may be passed as it stands.
	 */
	public void setValue (ElementStub inputElementOrName, String value, Object force_fireEventsOptional) throws ExecutionException {
		executeSahi("_setValue" + "(" + quoted(inputElementOrName) + ", " + quoted(value) + ", " + quoted(force_fireEventsOptional) + ")");
	}

	public void setValue (ElementStub inputElementOrName, String value) throws ExecutionException {
		executeSahi("_setValue" + "(" + quoted(inputElementOrName) + ", " + quoted(value) + ")");
	}

	public void keyDown (ElementStub element, String keyChar, String options) throws ExecutionException {
		executeSahi("_keyDown" + "(" + quoted(element) + ", " + quoted(keyChar) + ", " + quoted(options) + ")");
	}

	public void keyDown (ElementStub element, String keyChar) throws ExecutionException {
		executeSahi("_keyDown" + "(" + quoted(element) + ", " + quoted(keyChar) + ")");
	}

	/**
	 * The Integer keyCode and String keyChar overloads make a bare null second argument ambiguous.
	 * The keyLocation forms put keyLocation before options, so (e, code, location) and (e, code,
	 * options) differ only in the type of the third argument.
	 */
	public void keyDown (ElementStub element, Integer keyCode, String options) throws ExecutionException {
		executeSahi("_keyDown" + "(" + quoted(element) + ", " + quoted(keyCode) + ", " + quoted(options) + ")");
	}

	public void keyDown (ElementStub element, Integer keyCode) throws ExecutionException {
		executeSahi("_keyDown" + "(" + quoted(element) + ", " + quoted(keyCode) + ")");
	}

	public void keyDown (ElementStub element, Integer keyCode, Integer keyLocation, String options) throws ExecutionException {
		executeSahi("_keyDown" + "(" + quoted(element) + ", " + quoted(keyCode) + ", " + quoted(keyLocation) + ", " + quoted(options) + ")");
	}

	public void keyDown (ElementStub element, Integer keyCode, Integer keyLocation) throws ExecutionException {
		executeSahi("_keyDown" + "(" + quoted(element) + ", " + quoted(keyCode) + ", " + quoted(keyLocation) + ")");
	}

	public void keyUp (ElementStub element, String keyChar, String options) throws ExecutionException {
		executeSahi("_keyUp" + "(" + quoted(element) + ", " + quoted(keyChar) + ", " + quoted(options) + ")");
	}

	public void keyUp (ElementStub element, String keyChar) throws ExecutionException {
		executeSahi("_keyUp" + "(" + quoted(element) + ", " + quoted(keyChar) + ")");
	}

	/**
	 * Same overload layout as keyDown: keyChar or keyCode, then an optional keyLocation, then
	 * optional options.
	 */
	public void keyUp (ElementStub element, Integer keyCode, String options) throws ExecutionException {
		executeSahi("_keyUp" + "(" + quoted(element) + ", " + quoted(keyCode) + ", " + quoted(options) + ")");
	}

	public void keyUp (ElementStub element, Integer keyCode) throws ExecutionException {
		executeSahi("_keyUp" + "(" + quoted(element) + ", " + quoted(keyCode) + ")");
	}

	public void keyUp (ElementStub element, Integer keyCode, Integer keyLocation, String options) throws ExecutionException {
		executeSahi("_keyUp" + "(" + quoted(element) + ", " + quoted(keyCode) + ", " + quoted(keyLocation) + ", " + quoted(options) + ")");
	}

	public void keyUp (ElementStub element, Integer keyCode, Integer keyLocation) throws ExecutionException {
		executeSahi("_keyUp" + "(" + quoted(element) + ", " + quoted(keyCode) + ", " + quoted(keyLocation) + ")");
	}

	public void keyPress (ElementStub element, String text, String options) throws ExecutionException {
		executeSahi("_keyPress" + "(" + quoted(element) + ", " + quoted(text) + ", " + quoted(options) + ")");
	}

	public void keyPress (ElementStub element, String text) throws ExecutionException {
		executeSahi("_keyPress" + "(" + quoted(element) + ", " + quoted(text) + ")");
	}

	public void keyPress (ElementStub element, Integer keyCode, String options) throws ExecutionException {
		executeSahi("_keyPress" + "(" + quoted(element) + ", " + quoted(keyCode) + ", " + quoted(options) + ")");
	}

	public void keyPress (ElementStub element, Integer keyCode) throws ExecutionException {
		executeSahi("_keyPress" + "(" + quoted(element) + ", " + quoted(keyCode) + ")");
	}

	/**
	 * An Integer[] sends several key codes in one _keyPress call instead of one call per code.
	 */
	public void keyPress (ElementStub element, Integer[] keyCodes, String options) throws ExecutionException {
		executeSahi("_keyPress" + "(" + quoted(element) + ", " + quoted(keyCodes) + ", " + quoted(options) + ")");
	}

	public void keyPress (ElementStub element, Integer[] keyCodes) throws ExecutionException {
		executeSahi("_keyPress" + "(" + quoted(element) + ", " + quoted(keyCodes) + ")");
	}

	public void type (ElementStub element, String text) throws ExecutionException {
		executeSahi("_type" + "(" + quoted(element) + ", " + quoted(text) + ")");
	}

	public void setPassword (ElementStub pwdElement, String pwd) throws ExecutionException {
		executeSahi("_setPassword" + "(" + quoted(pwdElement) + ", " + quoted(pwd) + ")");
	}

	public void focus (ElementStub element) throws ExecutionException {
		executeSahi("_focus" + "(" + quoted(element) + ")");
	}

	public void removeFocus (ElementStub element) throws ExecutionException {
		executeSahi("_removeFocus" + "(" + quoted(element) + ")");
	}

	public void blur (ElementStub element) throws ExecutionException {
		executeSahi("_blur" + "(" + quoted(element) + ")");
	}

	/**
	 * fromIndex and toIndex are passed as given, with no check here on range or order.
	 */
	public void selectRange (ElementStub textBoxOrArea, Integer fromIndex, Integer toIndex) throws ExecutionException {
		executeSahi("_selectRange" + "(" + quoted(textBoxOrArea) + ", " + quoted(fromIndex) + ", " + quoted(toIndex) + ")");
	}

	/**
	 * Two texts are sent as separate arguments; the one-text overload below sends a single
	 * selectText.
	 */
	public void selectTextRange (ElementStub element, String text1, String text2) throws ExecutionException {
		executeSahi("_selectTextRange" + "(" + quoted(element) + ", " + quoted(text1) + ", " + quoted(text2) + ")");
	}

	public void selectTextRange (ElementStub element, String selectText) throws ExecutionException {
		executeSahi("_selectTextRange" + "(" + quoted(element) + ", " + quoted(selectText) + ")");
	}

	/**
	 * noWait is an optional trailing flag; the one-argument form leaves it out.
	 */
	public void navigateTo (String url, Boolean noWait) throws ExecutionException {
		executeSahi("_navigateTo" + "(" + quoted(url) + ", " + quoted(noWait) + ")");
	}

	public void navigateTo (String url) throws ExecutionException {
		executeSahi("_navigateTo" + "(" + quoted(url) + ")");
	}

	public void typeNative (String text) throws ExecutionException {
		executeSahi("_typeNative" + "(" + quoted(text) + ")");
	}

	public void typeKeyCodeNative (Integer keyCode) throws ExecutionException {
		executeSahi("_typeKeyCodeNative" + "(" + quoted(keyCode) + ")");
	}

	public void focusWindow () throws ExecutionException {
		executeSahi("_focusWindow" + "()");
	}

	/**
	 * width and height are trailing and positional, so height can't be sent without width.
	 */
	public void windowAction (String action, Integer width, Integer height) throws ExecutionException {
		executeSahi("_windowAction" + "(" + quoted(action) + ", " + quoted(width) + ", " + quoted(height) + ")");
	}

	public void windowAction (String action, Integer width) throws ExecutionException {
		executeSahi("_windowAction" + "(" + quoted(action) + ", " + quoted(width) + ")");
	}

	public void windowAction (String action) throws ExecutionException {
		executeSahi("_windowAction" + "(" + quoted(action) + ")");
	}

	/**
	 * startCount and endCount are trailing flags; endCount can only be sent together with
	 * startCount and buttonName, because arguments are positional.
	 */
	public void clickNative (ElementStub element, String buttonName, Boolean startCount, Boolean endCount) throws ExecutionException {
		executeSahi("_clickNative" + "(" + quoted(element) + ", " + quoted(buttonName) + ", " + quoted(startCount) + ", " + quoted(endCount) + ")");
	}

	public void clickNative (ElementStub element, String buttonName, Boolean startCount) throws ExecutionException {
		executeSahi("_clickNative" + "(" + quoted(element) + ", " + quoted(buttonName) + ", " + quoted(startCount) + ")");
	}

	public void clickNative (ElementStub element, String buttonName) throws ExecutionException {
		executeSahi("_clickNative" + "(" + quoted(element) + ", " + quoted(buttonName) + ")");
	}

	public void clickNative (ElementStub element) throws ExecutionException {
		executeSahi("_clickNative" + "(" + quoted(element) + ")");
	}

	public void rightClickNative (ElementStub element, String modifiers) throws ExecutionException {
		executeSahi("_rightClickNative" + "(" + quoted(element) + ", " + quoted(modifiers) + ")");
	}

	public void rightClickNative (ElementStub element) throws ExecutionException {
		executeSahi("_rightClickNative" + "(" + quoted(element) + ")");
	}

	public void doubleClickNative (ElementStub element, String modifiers) throws ExecutionException {
		executeSahi("_doubleClickNative" + "(" + quoted(element) + ", " + quoted(modifiers) + ")");
	}

	public void doubleClickNative (ElementStub element) throws ExecutionException {
		executeSahi("_doubleClickNative" + "(" + quoted(element) + ")");
	}

	/**
	 * Only the five- and four-argument forms exist here, so modifiers must always be supplied.
	 */
	public void clickNativeXY (Integer x, Integer y, String modifiers, Boolean startCount, Boolean endCount) throws ExecutionException {
		executeSahi("_clickNativeXY" + "(" + quoted(x) + ", " + quoted(y) + ", " + quoted(modifiers) + ", " + quoted(startCount) + ", " + quoted(endCount) + ")");
	}

	public void clickNativeXY (Integer x, Integer y, String modifiers, Boolean startCount) throws ExecutionException {
		executeSahi("_clickNativeXY" + "(" + quoted(x) + ", " + quoted(y) + ", " + quoted(modifiers) + ", " + quoted(startCount) + ")");
	}

}
