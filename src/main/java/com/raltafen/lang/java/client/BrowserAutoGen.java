package com.raltafen.lang.java.client;

import net.sf.torlevia.playback.ApplicationType;
import net.sf.torlevia.rhino.RhinoScriptRunner;
import net.sf.torlevia.util.Utils;
import java.util.List;
import java.util.Map;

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


/**
 * Each method writes one script call as text and hands it to executeSahi or libEval. Every
 * argument goes through quoted() in the same order as the Java parameters. Shorter overloads leave
 * trailing arguments out of the call text instead of sending a placeholder, so the script side
 * sees fewer arguments. Nothing checks the function names or argument order at compile time, so a
 * rename or reorder must also be made inside the string.
 */
  /**
   * x, y and button go out as three separate arguments. The two-argument overload below leaves the
   * button out of the call entirely.
   */
  public void clickNativeXY(Integer x, Integer y, String button) throws ExecutionException {
    executeSahi("_clickNativeXY(" + quoted(x) + ", " + quoted(y) + ", " + quoted(button) + ")");
  }

  public void clickNativeXY(Integer x, Integer y) throws ExecutionException {
    executeSahi("_clickNativeXY(" + quoted(x) + ", " + quoted(y) + ")");
  }

  /**
   * option follows the element in the call. Without it, the call carries only the element.
   */
  public void mouseOverNative(ElementStub element,String option) throws ExecutionException {
    executeSahi("_mouseOverNative(" + quoted(element) + ", " + quoted(option) + ")");
  }

  public void mouseOverNative(ElementStub element) throws ExecutionException {
    executeSahi("_mouseOverNative(" + quoted(element) + ")");
  }

  public void dragDropNative(ElementStub from, ElementStub to) throws ExecutionException {
    executeSahi("_dragDropNative(" + quoted(from) + ", " + quoted(to) + ")");
  }

  public void dragDropNativeXY(Integer fromX, Integer fromY, Integer toX, Integer toY) throws ExecutionException {
    executeSahi("_dragDropNativeXY(" + quoted(fromX) + ", " + quoted(fromY) + ", " + quoted(toX) + ", " + quoted(toY) + ")");
  }

  /**
   * simulateButton can only be given together with timeOutPeriod, because each shorter overload
   * drops arguments from the end.
   */
  public void setFile3(ElementStub fileBrowse,String file,String timeOutPeriod,ElementStub simulateButton) throws ExecutionException {
    executeSahi("_setFile3(" + quoted(fileBrowse) + ", " + quoted(file) + ", " + quoted(timeOutPeriod) + ", " + quoted(simulateButton) + ")");
  }

  public void setFile3(ElementStub fileBrowse,String file,String timeOutPeriod) throws ExecutionException {
    executeSahi("_setFile3(" + quoted(fileBrowse) + ", " + quoted(file) + ", " + quoted(timeOutPeriod) + ")");
  }

  public void setFile3(ElementStub fileBrowse,String file) throws ExecutionException {
    executeSahi("_setFile3(" + quoted(fileBrowse) + ", " + quoted(file) + ")");
  }

  /**
   * The String[] overloads build the same call text as the single-file ones. The only difference
   * is that the files array, not one file, is passed to quoted() in the second position.
   */
  public void setFile3(ElementStub fileBrowse,String[] files,String timeOutPeriod,ElementStub simulateButton) throws ExecutionException {
    executeSahi("_setFile3(" + quoted(fileBrowse) + ", " + quoted(files) + ", " + quoted(timeOutPeriod) + ", " + quoted(simulateButton) + ")");
  }

  public void setFile3(ElementStub fileBrowse,String[] files,String timeOutPeriod) throws ExecutionException {
    executeSahi("_setFile3(" + quoted(fileBrowse) + ", " + quoted(files) + ", " + quoted(timeOutPeriod) + ")");
  }

  public void setFile3(ElementStub fileBrowse,String[] files) throws ExecutionException {
    executeSahi("_setFile3(" + quoted(fileBrowse) + ", " + quoted(files) + ")");
  }

  /**
   * The two Boolean flags come after timeOutPeriod in a fixed order. So useAutoIT cannot be sent
   * without also sending timeOutPeriod and dontTriggerNativeEvent.
   */
  public void setFile2(ElementStub fileBrowse,String file,String timeOutPeriod,Boolean dontTriggerNativeEvent,Boolean useAutoIT) throws ExecutionException {
    executeSahi("_setFile2(" + quoted(fileBrowse) + ", " + quoted(file) + ", " + quoted(timeOutPeriod) + ", " + quoted(dontTriggerNativeEvent) + ", " + quoted(useAutoIT) + ")");
  }

  public void setFile2(ElementStub fileBrowse,String file,String timeOutPeriod,Boolean dontTriggerNativeEvent) throws ExecutionException {
    executeSahi("_setFile2(" + quoted(fileBrowse) + ", " + quoted(file) + ", " + quoted(timeOutPeriod) + ", " + quoted(dontTriggerNativeEvent) + ")");
  }

  public void setFile2(ElementStub fileBrowse,String file,String timeOutPeriod) throws ExecutionException {
    executeSahi("_setFile2(" + quoted(fileBrowse) + ", " + quoted(file) + ", " + quoted(timeOutPeriod) + ")");
  }

  public void setFile2(ElementStub fileBrowse,String file) throws ExecutionException {
    executeSahi("_setFile2(" + quoted(fileBrowse) + ", " + quoted(file) + ")");
  }

  /**
   * This array form keeps the same trailing-argument order as the single-file setFile2.
   */
  public void setFile2(ElementStub fileBrowse,String[] files,String timeOutPeriod,Boolean dontTriggerNativeEvent,Boolean useAutoIT) throws ExecutionException {
    executeSahi("_setFile2(" + quoted(fileBrowse) + ", " + quoted(files) + ", " + quoted(timeOutPeriod) + ", " + quoted(dontTriggerNativeEvent) + ", " + quoted(useAutoIT) + ")");
  }

  public void setFile2(ElementStub fileBrowse,String[] files,String timeOutPeriod,Boolean dontTriggerNativeEvent) throws ExecutionException {
    executeSahi("_setFile2(" + quoted(fileBrowse) + ", " + quoted(files) + ", " + quoted(timeOutPeriod) + ", " + quoted(dontTriggerNativeEvent) + ")");
  }

  public void setFile2(ElementStub fileBrowse,String[] files,String timeOutPeriod) throws ExecutionException {
    executeSahi("_setFile2(" + quoted(fileBrowse) + ", " + quoted(files) + ", " + quoted(timeOutPeriod) + ")");
  }

  public void setFile2(ElementStub fileBrowse,String[] files) throws ExecutionException {
    executeSahi("_setFile2(" + quoted(fileBrowse) + ", " + quoted(files) + ")");
  }

  /**
   * setFile takes no flags. Only timeOutPeriod may follow the file or files.
   */
  public void setFile(ElementStub fileBrowse,String file,String timeOutPeriod) throws ExecutionException {
    executeSahi("_setFile(" + quoted(fileBrowse) + ", " + quoted(file) + ", " + quoted(timeOutPeriod) + ")");
  }

  public void setFile(ElementStub fileBrowse,String file) throws ExecutionException {
    executeSahi("_setFile(" + quoted(fileBrowse) + ", " + quoted(file) + ")");
  }

  public void setFile(ElementStub fileBrowse,String[] files,String timeOutPeriod) throws ExecutionException {
    executeSahi("_setFile(" + quoted(fileBrowse) + ", " + quoted(files) + ", " + quoted(timeOutPeriod) + ")");
  }

  public void setFile(ElementStub fileBrowse,String[] files) throws ExecutionException {
    executeSahi("_setFile(" + quoted(fileBrowse) + ", " + quoted(files) + ")");
  }

  /**
   * This is the only download call that returns something. It goes through libEval and converts
   * the result with toString(). The other download calls use executeSahi and return nothing.
   */
  public String lastDownloadedFileName() throws ExecutionException {
    return libEval("_lastDownloadedFileName()").toString();
  }

  public void saveDownloadedAs(String filePath) throws ExecutionException {
    executeSahi("_saveDownloadedAs(" + quoted(filePath) + ")");
  }

  public void clearLastDownloadedFileName() throws ExecutionException {
    executeSahi("_clearLastDownloadedFileName()");
  }

  /**
   * url is typed Object and passed straight to quoted(), so the script receives whatever quoted()
   * produces for the runtime type.
   */
  public void sendHTMLResponseAfterFileDownload(Boolean sendJS,Object url) throws ExecutionException {
    executeSahi("_sendHTMLResponseAfterFileDownload(" + quoted(sendJS) + ", " + quoted(url) + ")");
  }

  public void sendHTMLResponseAfterFileDownload(Boolean sendJS) throws ExecutionException {
    executeSahi("_sendHTMLResponseAfterFileDownload(" + quoted(sendJS) + ")");
  }

  public void addToSession(String var) throws ExecutionException {
    executeSahi("_addToSession(" + quoted(var) + ")");
  }
  
  public void closeWindow(String description) throws ExecutionException {
    executeSahi("_closeWindow(" + quoted(description) + ")");
  }

  @Override
  public void closeWindow() throws ExecutionException {
    executeSahi("_closeWindow()");
  }

  /**
   * waitForPageLoad is sent only by this overload. The no-argument form below leaves it out of the
   * call.
   */
  public void closeBrowser(Boolean waitForPageLoad) throws ExecutionException {
    executeSahi("_closeBrowser(" + quoted(waitForPageLoad) + ")");
  }

  public void closeBrowser() throws ExecutionException {
    executeSahi("_closeBrowser()");
  }

  /**
   * widthHeight is sent as one array argument after description. The shorter overloads drop
   * widthHeight first, then description, then url.
   */
  public void openWindow(String url,String description,Integer[] widthHeight) throws ExecutionException {
    executeSahi("_openWindow(" + quoted(url) + ", " + quoted(description) + ", " + quoted(widthHeight) + ")");
  }

  public void openWindow(String url,String description) throws ExecutionException {
    executeSahi("_openWindow(" + quoted(url) + ", " + quoted(description) + ")");
  }

  public void openWindow(String url) throws ExecutionException {
    executeSahi("_openWindow(" + quoted(url) + ")");
  }
  
  public void openWindow() throws ExecutionException {
    executeSahi("_openWindow()");
  }

  /**
   * There is no shorter overload, so all three arguments are always placed in the call text.
   */
  public void setClientCertificate(String location,String password,String passwordLocation) throws ExecutionException {
    executeSahi("_setClientCertificate(" + quoted(location) + ", " + quoted(password) + ", " + quoted(passwordLocation) + ")");
  }

  /**
   * The alignment checks come in every mix of Integer and Integer[] for xOffset and yOffset. The
   * call text has the same shape in each; only the Java type handed to quoted() differs. The
   * script result is converted with toBoolean().
   */
  public Boolean areHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer[] yOffset) throws ExecutionException {
    return libEval("_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + ")").toBoolean();
  }

  /**
   * The assertion forms nest the check inside _assertTrue. message is the second argument of
   * _assertTrue, not of _areHorizontallyAligned, so it sits after the inner call's closing
   * parenthesis. The libEval result is not returned.
   */
  public void assertAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer[] yOffset,String message) throws ExecutionException {
    libEval("_assertTrue(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "), " + quoted(message) + ")");
  }

  /**
   * Without message, _assertTrue receives only the check.
   */
  public void assertAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer[] yOffset) throws ExecutionException {
    libEval("_assertTrue(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "))");
  }

  /**
   * This negated form uses _assertFalse. Otherwise its call text matches
   * assertAreHorizontallyAligned with the same arguments.
   */
  public void assertNotAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer[] yOffset,String message) throws ExecutionException {
    libEval("_assertFalse(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "), " + quoted(message) + ")");
  }

  public void assertNotAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer[] yOffset) throws ExecutionException {
    libEval("_assertFalse(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "))");
  }

  /**
   * An xOffset array combined with a single yOffset.
   */
  public Boolean areHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer yOffset) throws ExecutionException {
    return libEval("_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + ")").toBoolean();
  }

  public void assertAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer yOffset,String message) throws ExecutionException {
    libEval("_assertTrue(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "), " + quoted(message) + ")");
  }

  public void assertAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer yOffset) throws ExecutionException {
    libEval("_assertTrue(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "))");
  }

  public void assertNotAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer yOffset,String message) throws ExecutionException {
    libEval("_assertFalse(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "), " + quoted(message) + ")");
  }

  public void assertNotAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer yOffset) throws ExecutionException {
    libEval("_assertFalse(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "))");
  }

  /**
   * yOffset is omitted, so the call ends after xOffset.
   */
  public Boolean areHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset) throws ExecutionException {
    return libEval("_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ")").toBoolean();
  }

  public void assertAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset) throws ExecutionException {
    libEval("_assertTrue(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + "))");
  }

  public void assertNotAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset) throws ExecutionException {
    libEval("_assertFalse(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + "))");
  }

  /**
   * A single xOffset combined with a yOffset array.
   */
  public Boolean areHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset,Integer[] yOffset) throws ExecutionException {
    return libEval("_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + ")").toBoolean();
  }

  public void assertAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset,Integer[] yOffset,String message) throws ExecutionException {
    libEval("_assertTrue(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "), " + quoted(message) + ")");
  }

  public void assertAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset,Integer[] yOffset) throws ExecutionException {
    libEval("_assertTrue(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "))");
  }

  public void assertNotAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset,Integer[] yOffset,String message) throws ExecutionException {
    libEval("_assertFalse(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "), " + quoted(message) + ")");
  }

  public void assertNotAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset,Integer[] yOffset) throws ExecutionException {
    libEval("_assertFalse(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "))");
  }

  /**
   * Both offsets are single values here.
   */
  public Boolean areHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset,Integer yOffset) throws ExecutionException {
    return libEval("_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + ")").toBoolean();
  }

  public void assertAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset,Integer yOffset,String message) throws ExecutionException {
    libEval("_assertTrue(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "), " + quoted(message) + ")");
  }

  public void assertAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset,Integer yOffset) throws ExecutionException {
    libEval("_assertTrue(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "))");
  }

  public void assertNotAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset,Integer yOffset,String message) throws ExecutionException {
    libEval("_assertFalse(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "), " + quoted(message) + ")");
  }

  public void assertNotAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset,Integer yOffset) throws ExecutionException {
    libEval("_assertFalse(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "))");
  }

  /**
   * A single xOffset and no yOffset.
   */
  public Boolean areHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset) throws ExecutionException {
    return libEval("_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ")").toBoolean();
  }

  public void assertAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset) throws ExecutionException {
    libEval("_assertTrue(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + "))");
  }

  public void assertNotAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset) throws ExecutionException {
    libEval("_assertFalse(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + "))");
  }

  /**
   * Without offsets, the call carries only the two elements and align.
   */
  public Boolean areHorizontallyAligned(ElementStub element1,ElementStub element2,String align) throws ExecutionException {
    return libEval("_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ")").toBoolean();
  }

  public void assertAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align) throws ExecutionException {
    libEval("_assertTrue(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + "))");
  }

  public void assertNotAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align) throws ExecutionException {
    libEval("_assertFalse(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + "))");
  }

  /**
   * With no align, only the two elements are sent, and any offsets cannot be given either.
   */
  public Boolean areHorizontallyAligned(ElementStub element1,ElementStub element2) throws ExecutionException {
    return libEval("_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ")").toBoolean();
  }

  public void assertAreHorizontallyAligned(ElementStub element1,ElementStub element2) throws ExecutionException {
    libEval("_assertTrue(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + "))");
  }

  public void assertNotAreHorizontallyAligned(ElementStub element1,ElementStub element2) throws ExecutionException {
    libEval("_assertFalse(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + "))");
  }

  /**
   * The vertical checks follow the horizontal ones: same argument order and overload pattern, with
   * _areVerticallyAligned as the script function. The result is converted with toBoolean().
   */
  public Boolean areVerticallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer[] yOffset) throws ExecutionException {
    return libEval("_areVerticallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + ")").toBoolean();
  }

  /**
   * message belongs to _assertTrue and sits outside the parentheses of _areVerticallyAligned.
   */
  public void assertAreVerticallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer[] yOffset,String message) throws ExecutionException {
    libEval("_assertTrue(_areVerticallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "), " + quoted(message) + ")");
  }

  public void assertAreVerticallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer[] yOffset) throws ExecutionException {
    libEval("_assertTrue(_areVerticallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "))");
  }

  /**
   * This uses _assertFalse. Otherwise it is the same call text as the matching
   * assertAreVerticallyAligned.
   */
  public void assertNotAreVerticallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer[] yOffset,String message) throws ExecutionException {
    libEval("_assertFalse(_areVerticallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "), " + quoted(message) + ")");
  }

  public void assertNotAreVerticallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer[] yOffset) throws ExecutionException {
    libEval("_assertFalse(_areVerticallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "))");
  }

  /**
   * An xOffset array combined with a single yOffset, as in the horizontal overload of the same
   * shape.
   */
  public Boolean areVerticallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer yOffset) throws ExecutionException {
    return libEval("_areVerticallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + ")").toBoolean();
  }

  public void assertAreVerticallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer yOffset,String message) throws ExecutionException {
    libEval("_assertTrue(_areVerticallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "), " + quoted(message) + ")");
  }

  public void assertAreVerticallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer yOffset) throws ExecutionException {
    libEval("_assertTrue(_areVerticallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "))");
  }


// Generated browser-side helpers for checking vertical alignment, centering,
// and visibility of elements, with their assert and assert-not variants.

 // @formatter:off

    public void assertNotAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer[] offsets, Integer fuzzFactor , String message)  throws ExecutionException          {
        // The message is appended after the inner call's closing parenthesis, so it becomes the
        // second argument of _assertFalse and is never passed to _areVerticallyAligned. The built
        // text has the shape _assertFalse(_areVerticallyAligned(e1, e2, basis, offsets, fuzz),
        // message).
        libEval("_assertFalse(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offsets ) + ", " + quoted ( fuzzFactor ) + ")" + ", " + quoted (message) + ")");
    }

    /**
     * Same check without a message. The final ")" closes _assertFalse, and dropping it leaves the
     * script call unbalanced.
     */
    public void assertNotAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer[] offsets, Integer fuzzFactor )  throws ExecutionException          {
        libEval("_assertFalse(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offsets ) + ", " + quoted ( fuzzFactor ) + ")" + ")");
    }

    /**
     * The script's answer comes back through toBoolean. The assert forms below build the same
     * inner call but wrap it in _assertTrue or _assertFalse instead of returning it.
     */
    public Boolean areVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer[] offsets )  throws ExecutionException{
        return libEval(("_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offsets ) + ")")).toBoolean();
    }

    /**
     * Arguments reach the script purely by position, in the order they are concatenated here.
     * Swapping two quoted(...) terms still compiles, because everything is a string by then, but
     * the script reads the values in different slots.
     */
    public void assertAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer[] offsets )  throws ExecutionException           {
        libEval("_assertTrue(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offsets ) + ")" + ")");
    }

    public void assertNotAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer[] offsets )  throws ExecutionException          {
        libEval("_assertFalse(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offsets ) + ")" + ")");
    }

    /**
     * This form takes one offset and an array of fuzz factors. A bare null in the last slot cannot
     * choose between this and the Integer form below, so callers need a cast to pick one.
     */
    public Boolean areVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset, Integer[] fuzzFactors )  throws ExecutionException{
        return libEval(("_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ", " + quoted ( fuzzFactors ) + ")")).toBoolean();
    }

    /**
     * The message goes to _assertTrue as its second argument. The inner check gets exactly the
     * five values that areVerticallyAligned would send.
     */
    public void assertAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset, Integer[] fuzzFactors , String message)  throws ExecutionException           {
        libEval("_assertTrue(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ", " + quoted ( fuzzFactors ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset, Integer[] fuzzFactors )  throws ExecutionException           {
        libEval("_assertTrue(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ", " + quoted ( fuzzFactors ) + ")" + ")");
    }

    /**
     * This is the negated counterpart of the form above. Only the outer function name differs; the
     * inner text is built the same way.
     */
    public void assertNotAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset, Integer[] fuzzFactors , String message)  throws ExecutionException          {
        libEval("_assertFalse(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ", " + quoted ( fuzzFactors ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertNotAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset, Integer[] fuzzFactors )  throws ExecutionException          {
        libEval("_assertFalse(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ", " + quoted ( fuzzFactors ) + ")" + ")");
    }

    /**
     * Both trailing values are single Integers. The script receives them in the same two slots the
     * array forms use, so only the kind of quoted value differs.
     */
    public Boolean areVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset, Integer fuzzFactor )  throws ExecutionException{
        return libEval(("_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ", " + quoted ( fuzzFactor ) + ")")).toBoolean();
    }

    public void assertAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset, Integer fuzzFactor , String message)  throws ExecutionException           {
        libEval("_assertTrue(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ", " + quoted ( fuzzFactor ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset, Integer fuzzFactor )  throws ExecutionException           {
        libEval("_assertTrue(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ", " + quoted ( fuzzFactor ) + ")" + ")");
    }

    public void assertNotAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset, Integer fuzzFactor , String message)  throws ExecutionException          {
        libEval("_assertFalse(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ", " + quoted ( fuzzFactor ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertNotAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset, Integer fuzzFactor )  throws ExecutionException          {
        libEval("_assertFalse(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ", " + quoted ( fuzzFactor ) + ")" + ")");
    }

    /**
     * With four arguments the fuzz factor lands in the fourth slot. That is the same slot the
     * offset takes in the five-argument forms, because the script sees position, not the Java
     * parameter name.
     */
    public Boolean areVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer fuzzFactor )  throws ExecutionException{
        return libEval(("_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( fuzzFactor ) + ")")).toBoolean();
    }

    /**
     * The assert counterpart of the four-argument fuzz-factor check. Its text matches that check,
     * wrapped in _assertTrue.
     */
    public void assertAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer fuzzFactor )  throws ExecutionException           {
        libEval("_assertTrue(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( fuzzFactor ) + ")" + ")");
    }

    /**
     * This has the same Java parameter shape as the four-argument fuzz-factor forms but names the
     * value offset. The built string is identical in form, so the script gets the value in the
     * same fourth slot either way.
     */
    public void assertNotAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset )  throws ExecutionException          {
        libEval("_assertFalse(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ")" + ")");
    }

    /**
     * Later arguments are left out of the script call entirely rather than sent as empty values.
     * Whatever the script does for absent arguments therefore applies.
     */
    public Boolean areVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis )  throws ExecutionException{
        return libEval(("_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ")")).toBoolean();
    }

    public void assertAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis )  throws ExecutionException           {
        libEval("_assertTrue(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ")" + ")");
    }

    public void assertNotAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis )  throws ExecutionException          {
        libEval("_assertFalse(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ")" + ")");
    }

    /**
     * Only the two elements are sent. The coordinate basis is not part of the call at all.
     */
    public Boolean areVerticallyAligned ( ElementStub element1, ElementStub element2)  throws ExecutionException {
        return libEval(("_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")")).toBoolean();
    }

    public void assertAreVerticallyAligned ( ElementStub element1, ElementStub element2)  throws ExecutionException          {
        libEval("_assertTrue(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")"  + ")");
    }

    public void assertNotAreVerticallyAligned ( ElementStub element1, ElementStub element2)  throws ExecutionException         {
        libEval("_assertFalse(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")"  + ")");
    }

    /**
     * Offsets go as an array in the fourth slot. A bare null there cannot choose between this and
     * the single-Integer form, so callers need a cast.
     */
    public Boolean isCentered ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer[] offsets )  throws ExecutionException{
        return libEval(("_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offsets ) + ")")).toBoolean();
    }

    /**
     * The message belongs to _assertTrue, not to _isCentered. The centering check gets the same
     * four values as isCentered.
     */
    public void assertCentered ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer[] offsets , String message)  throws ExecutionException           {
        libEval("_assertTrue(_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offsets ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertCentered ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer[] offsets )  throws ExecutionException           {
        libEval("_assertTrue(_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offsets ) + ")" + ")");
    }

    public void assertNotCentered ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer[] offsets , String message)  throws ExecutionException          {
        libEval("_assertFalse(_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offsets ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertNotCentered ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer[] offsets )  throws ExecutionException          {
        libEval("_assertFalse(_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offsets ) + ")" + ")");
    }

    /**
     * A single offset goes in the same fourth slot as the array form. The script alone decides how
     * it tells the two apart.
     */
    public Boolean isCentered ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset )  throws ExecutionException{
        return libEval(("_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ")")).toBoolean();
    }

    public void assertCentered ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset , String message)  throws ExecutionException           {
        libEval("_assertTrue(_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertCentered ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset )  throws ExecutionException           {
        libEval("_assertTrue(_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ")" + ")");
    }

    public void assertNotCentered ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset , String message)  throws ExecutionException          {
        libEval("_assertFalse(_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertNotCentered ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset )  throws ExecutionException          {
        libEval("_assertFalse(_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ")" + ")");
    }

    /**
     * This is the shortest centering call: only the elements and the basis reach the script.
     */
    public Boolean isCentered ( ElementStub element1, ElementStub element2, String coordinateBasis )  throws ExecutionException{
        return libEval(("_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ")")).toBoolean();
    }

    public void assertCentered ( ElementStub element1, ElementStub element2, String coordinateBasis )  throws ExecutionException          {
        libEval("_assertTrue(_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ")"  + ")");
    }

    public void assertNotCentered ( ElementStub element1, ElementStub element2, String coordinateBasis )  throws ExecutionException         {
        libEval("_assertFalse(_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ")"  + ")");
    }

    /**
     * The elements are passed in the order given. Swapping them changes the call the script
     * receives.
     */
    public Boolean isVisiblyInside ( ElementStub element1, ElementStub element2)  throws ExecutionException {
        return libEval(("_isVisiblyInside(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")")).toBoolean();
    }

    public void assertVisiblyInside ( ElementStub element1, ElementStub element2 , String message)  throws ExecutionException          {
        libEval("_assertTrue(_isVisiblyInside(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertVisiblyInside ( ElementStub element1, ElementStub element2)  throws ExecutionException         {
        libEval("_assertTrue(_isVisiblyInside(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")"  + ")");
    }

    /**
     * The negation is _assertFalse around _isVisiblyInside. It does not call _isVisiblyOutside, so
     * "not inside" and "outside" are separate checks.
     */
    public void assertNotVisiblyInside ( ElementStub element1, ElementStub element2 , String message)  throws ExecutionException             {
        libEval("_assertFalse(_isVisiblyInside(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertNotVisiblyInside ( ElementStub element1, ElementStub element2)  throws ExecutionException             {
        libEval("_assertFalse(_isVisiblyInside(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")"  + ")");
    }

    /**
     * This is a separate script function, not derived from isVisiblyInside. Both can be false for
     * the same pair.
     */
    public Boolean isVisiblyOutside ( ElementStub element1, ElementStub element2)  throws ExecutionException {
        return libEval(("_isVisiblyOutside(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")")).toBoolean();
    }

    public void assertVisiblyOutside ( ElementStub element1, ElementStub element2 , String message)  throws ExecutionException          {
        libEval("_assertTrue(_isVisiblyOutside(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertVisiblyOutside ( ElementStub element1, ElementStub element2)  throws ExecutionException         {
        libEval("_assertTrue(_isVisiblyOutside(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")"  + ")");
    }

    /**
     * The negation is _assertFalse around _isVisiblyOutside. It is not a call to _isVisiblyInside.
     */
    public void assertNotVisiblyOutside ( ElementStub element1, ElementStub element2 , String message)  throws ExecutionException             {
        libEval("_assertFalse(_isVisiblyOutside(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertNotVisiblyOutside ( ElementStub element1, ElementStub element2)  throws ExecutionException             {
        libEval("_assertFalse(_isVisiblyOutside(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")"  + ")");
    }

    /**
     * All four trailing values are arrays. A bare null in the sixth slot cannot choose between
     * this and the Integer ix form, so it needs a cast.
     */
    public Boolean isVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini, Integer[] fuzzFactors)  throws ExecutionException {
        return libEval(("_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ", " + quoted ( fuzzFactors ) + ")")).toBoolean();
    }

    public void assertVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini, Integer[] fuzzFactors , String message)  throws ExecutionException          {
        libEval("_assertTrue(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ", " + quoted ( fuzzFactors ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini, Integer[] fuzzFactors)  throws ExecutionException         {
        libEval("_assertTrue(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ", " + quoted ( fuzzFactors ) + ")"  + ")");
    }

    public void assertNotVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini, Integer[] fuzzFactors , String message)  throws ExecutionException             {
        libEval("_assertFalse(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ", " + quoted ( fuzzFactors ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertNotVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini, Integer[] fuzzFactors)  throws ExecutionException             {
        libEval("_assertFalse(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ", " + quoted ( fuzzFactors ) + ")"  + ")");
    }

    /**
     * Here ix is sixth, after zoneini. The overload further down puts ix fifth, before zoneini,
     * and the script receives whichever order the chosen overload writes.
     */
    public Boolean isVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini, Integer ix )  throws ExecutionException{
        return libEval(("_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ", " + quoted ( ix ) + ")")).toBoolean();
    }

    public void assertVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini, Integer ix , String message)  throws ExecutionException           {
        libEval("_assertTrue(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ", " + quoted ( ix ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini, Integer ix )  throws ExecutionException           {
        libEval("_assertTrue(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ", " + quoted ( ix ) + ")" + ")");
    }

    public void assertNotVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini, Integer ix , String message)  throws ExecutionException          {
        libEval("_assertFalse(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ", " + quoted ( ix ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertNotVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini, Integer ix )  throws ExecutionException          {
        libEval("_assertFalse(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ", " + quoted ( ix ) + ")" + ")");
    }

    /**
     * This form has five arguments, and the sixth slot is not sent at all.
     */
    public Boolean isVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini)  throws ExecutionException {
        return libEval(("_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ")")).toBoolean();
    }

    /**
     * The assert wraps the same five-argument check. The "+ ")"" closes _assertTrue.
     */
    public void assertVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini)  throws ExecutionException         {
        libEval("_assertTrue(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ")"  + ")");
    }

    public void assertNotVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini)  throws ExecutionException             {
        libEval("_assertFalse(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ")"  + ")");
    }

    /**
     * Here ix is fifth and zoneini sixth, the reverse of the earlier ix form. The script sees the
     * integer where the other form puts the zone array. With nulls in both slots, Java cannot
     * choose between the two overloads without casts.
     */
    public Boolean isVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer ix, Integer[] zoneini )  throws ExecutionException{
        return libEval(("_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( ix ) + ", " + quoted ( zoneini ) + ")")).toBoolean();
    }

    /**
     * The message goes to _assertTrue. The inner call keeps this form's order, with ix before
     * zoneini.
     */
    public void assertVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer ix, Integer[] zoneini , String message)  throws ExecutionException           {
        libEval("_assertTrue(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( ix ) + ", " + quoted ( zoneini ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer ix, Integer[] zoneini )  throws ExecutionException           {
        libEval("_assertTrue(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( ix ) + ", " + quoted ( zoneini ) + ")" + ")");
    }

    /**
     * This is the negated form with a message, keeping the ix-before-zoneini order. The message is
     * again the second argument of _assertFalse.
     */
    public void assertNotVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer ix, Integer[] zoneini , String message)  throws ExecutionException          {
        libEval("_assertFalse(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( ix ) + ", " + quoted ( zoneini ) + ")" + ", " + quoted (message) + ")");
    }


 // @formatter:on


/*
 * Visibility query and assertion helpers. Each one builds a script expression from its
 * arguments and runs it through libEval.
 */

    /**
     * In this overload ahead is a single value but below is an array. Java picks an overload from
     * the compile-time argument types, so the same call with a scalar below goes to the
     * five-argument-type variant further down. The script text is identical in both, so only
     * quoted decides how each form is written.
     */
    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer[] iframeIndex, Integer ahead, Integer[] below) throws ExecutionException {
        // The arguments appear in the same fixed order in every overload because the script call
        // reads them by position. Swapping ahead and below inside the string would silently swap
        // their meaning, and the compiler would not notice.
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    /**
     * The expression must evaluate to something toBoolean can convert. That is why this form calls
     * _isVisiblyOn bare instead of wrapping it in an assertion as the void variants do.
     */
    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer[] iframeIndex, Integer ahead, Integer below) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + ")").toBoolean();
    }

    /**
     * msg is passed as the second argument of _assertTrue, outside the closing parenthesis of
     * _isVisiblyOn. Moving it one parenthesis inward would hand it to _isVisiblyOn as an extra
     * positional argument instead of the assertion message.
     */
    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer[] iframeIndex, Integer ahead, Integer below, String msg) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    /**
     * Without msg the assertion receives only the visibility result, so the script decides what a
     * failure reports.
     */
    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer[] iframeIndex, Integer ahead, Integer below) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    /**
     * As in the positive form, the message belongs to _assertFalse, not to the inner visibility
     * call.
     */
    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer[] iframeIndex, Integer ahead, Integer below, String msg) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    /**
     * This is the scalar-below counterpart of the overload at the top of the class. Both exist
     * because an Integer and an Integer[] cannot share one parameter slot.
     */
    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer[] iframeIndex, Integer ahead, Integer below) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    /**
     * Shorter overloads leave trailing arguments out of the expression entirely rather than
     * writing a placeholder. The script therefore receives fewer arguments, not empty ones; for
     * example, this call sends five arguments instead of six.
     */
    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer[] iframeIndex, Integer ahead) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ")").toBoolean();
    }

    /**
     * The value libEval returns is not read in the assert variants. Any failure has to surface
     * from libEval itself, for example as the declared ExecutionException.
     */
    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer[] iframeIndex, Integer ahead) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + "))");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer[] iframeIndex, Integer ahead) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + "))");
    }

    /**
     * Only four arguments are sent here: both elements plus the window and iframe selectors.
     */
    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer[] iframeIndex) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer[] iframeIndex) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + "))");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer[] iframeIndex) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + "))");
    }

    /**
     * From here on iframeIndex is a single Integer rather than an array. The expression text does
     * not change, so the difference reaches the script only through how quoted renders a scalar
     * versus an array.
     */
    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead, Integer[] below) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + ")").toBoolean();
    }

    /**
     * With msg, the nesting is _assertTrue(_isVisiblyOn(...), msg). The message is the only
     * argument that sits outside the visibility call.
     */
    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead, Integer[] below, String msg) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead, Integer[] below) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead, Integer[] below, String msg) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead, Integer[] below) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead, Integer below) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead, Integer below, String msg) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead, Integer below) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead, Integer below, String msg) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead, Integer below) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    /**
     * As in the array-iframe group, omitting below here means the expression closes after ahead
     * rather than passing a trailing value.
     */
    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + "))");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + "))");
    }

    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead, Integer[] below) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead, Integer[] below, String msg) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead, Integer[] below) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead, Integer[] below, String msg) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead, Integer[] below) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    /**
     * All four selectors here are single values. The expression is still built the same way, so a
     * change to argument order must be made in every group at once to keep them consistent.
     */
    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead, Integer below) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead, Integer below, String msg) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead, Integer below) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead, Integer below, String msg) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead, Integer below) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    /**
     * This is the five-argument form with scalar window index array and scalar iframe. Like its
     * siblings, it differs from the array version only in the Java signature.
     */
    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + "))");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + "))");
    }

    /**
     * Four arguments are sent: the two elements, the window index array and a single iframe index.
     */
    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + "))");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + "))");
    }

    /**
     * This is the smallest form. Beyond the two elements, only windowIndex is sent to the script.
     */
    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + "))");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + "))");
    }

    /**
     * In this last group windowIndex is a single Integer. Callers passing one window index reach
     * these overloads, while those passing an array reach the ones above.
     */
    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer windowIndex, Integer[] iframeIndex, Integer[] ahead, Integer[] below) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + ")").toBoolean();
    }

    /**
     * The message stays outside _isVisiblyOn, as in every other assertion that takes msg.
     */
    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer windowIndex, Integer[] iframeIndex, Integer[] ahead, Integer[] below, String msg) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer windowIndex, Integer[] iframeIndex, Integer[] ahead, Integer[] below) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer windowIndex, Integer[] iframeIndex, Integer[] ahead, Integer[] below, String msg) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer windowIndex, Integer[] iframeIndex, Integer[] ahead, Integer[] below) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    /**
     * below is a single value while ahead is an array, mirroring the mixed forms in the groups
     * above.
     */
    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer windowIndex, Integer[] iframeIndex, Integer[] ahead, Integer below) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer windowIndex, Integer[] iframeIndex, Integer[] ahead, Integer below, String msg) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer windowIndex, Integer[] iframeIndex, Integer[] ahead, Integer below) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer windowIndex, Integer[] iframeIndex, Integer[] ahead, Integer below, String msg) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

/**
 * Visibility checks and assertions. Each method builds a library expression from its arguments
 * and evaluates it.
 */

    /**
     * Unlike every other overload in this class, y follows both arrays here. Since the expression
     * lists arguments in parameter order, y arrives at _isVisiblyOn as the sixth argument, not the
     * fourth or fifth.
     */
    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer[] filters1, Integer y) throws ExecutionException {
        // The expression is assembled only by string concatenation with ", " between parts.
        // Whatever quoted returns for an argument is inserted verbatim, and no other step
        // separates it from the surrounding call syntax.
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _filters1 = quoted(filters1);
        String _y = quoted(y);
        // The pass or fail decision is made by _assertFalse inside the evaluated text, not in
        // Java. The value libEval returns is ignored, and nothing here compares or checks it.
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _filters1 + ", " + _y + "))");
    }

    /**
     * Each parameter list appears as isVisiblyOn, assertVisiblyOn and assertNotVisiblyOn, often
     * with an extra msg variant of each assertion. All of them wrap the same _isVisiblyOn argument
     * list, so a change to the order or set of arguments has to be repeated in every member of the
     * group, or the query and its assertions will evaluate different calls.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer[] filters1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _filters1 = quoted(filters1);
        // The Boolean comes from toBoolean on the evaluation result, so this method reports
        // whatever _isVisiblyOn yields rather than computing anything in Java.
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _filters1 + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer[] filters1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _filters1 = quoted(filters1);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _filters1 + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer[] filters1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _filters1 = quoted(filters1);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _filters1 + "))");
    }

    /**
     * This overload and the one taking Integer op1 in the last position share their first five
     * parameter types. A literal null in that last slot therefore matches both Integer[] and
     * Integer, and the call fails to compile; a cast picks the intended one.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y, Integer[] filters1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        String _filters1 = quoted(filters1);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + ", " + _filters1 + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y, Integer[] filters1, String msg) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        String _filters1 = quoted(filters1);
        String _msg = quoted(msg);
        // The "), " closes _isVisiblyOn before the message is appended, so msg becomes the second
        // argument of _assertTrue. With six values the text reads _assertTrue(_isVisiblyOn(S1, S2,
        // X, F, Y, F1), M), where each letter is what quoted returned. Moving the message inside
        // that parenthesis would hand it to _isVisiblyOn as a seventh argument.
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + ", " + _filters1 + "), " + _msg + ")");
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y, Integer[] filters1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        String _filters1 = quoted(filters1);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + ", " + _filters1 + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y, Integer[] filters1, String msg) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        String _filters1 = quoted(filters1);
        String _msg = quoted(msg);
        // The message belongs to _assertFalse, not to _isVisiblyOn: _assertFalse(_isVisiblyOn(S1,
        // S2, X, F, Y, F1), M).
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + ", " + _filters1 + "), " + _msg + ")");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y, Integer[] filters1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        String _filters1 = quoted(filters1);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + ", " + _filters1 + "))");
    }

    /**
     * This overload takes Integer op1 where its neighbour takes Integer[] filters1. Both otherwise
     * emit the same six-argument _isVisiblyOn, and the library tells them apart only by the value
     * it receives in the sixth position.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y, Integer op1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + ", " + _op1 + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y, Integer op1, String msg) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        String _msg = quoted(msg);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + ", " + _op1 + "), " + _msg + ")");
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y, Integer op1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + ", " + _op1 + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y, Integer op1, String msg) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        String _msg = quoted(msg);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + ", " + _op1 + "), " + _msg + ")");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y, Integer op1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + ", " + _op1 + "))");
    }

    /**
     * Five arguments with y after filters. The overload taking (x, y, filters) has the same types
     * in a different order, and a null in the fourth or fifth position matches both.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + "))");
    }

    /**
     * filters is the fourth argument here. Compare the overload taking (x, y), which puts an
     * Integer in that position.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + "))");
    }

    /**
     * Here y comes before both arrays, whereas the overload taking (x, filters, y, filters1) puts
     * it between them. Both build _isVisiblyOn in their own parameter order, so the library
     * receives differently positioned arguments. Passing nulls in the fourth and fifth slots
     * matches several overloads and will not compile without casts.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters, Integer[] filters1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        String _filters1 = quoted(filters1);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + ", " + _filters1 + ")").toBoolean();
    }

    /**
     * The message follows the closing parenthesis of _isVisiblyOn, as in every msg variant. The
     * inner argument order is x, y, filters, filters1, exactly as declared.
     */
    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters, Integer[] filters1, String msg) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        String _filters1 = quoted(filters1);
        String _msg = quoted(msg);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + ", " + _filters1 + "), " + _msg + ")");
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters, Integer[] filters1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        String _filters1 = quoted(filters1);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + ", " + _filters1 + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters, Integer[] filters1, String msg) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        String _filters1 = quoted(filters1);
        String _msg = quoted(msg);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + ", " + _filters1 + "), " + _msg + ")");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters, Integer[] filters1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        String _filters1 = quoted(filters1);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + ", " + _filters1 + "))");
    }

    /**
     * The shape matches the overload taking (x, filters, y, op1), but x and y come first here. The
     * two produce different _isVisiblyOn argument orders from the same set of values.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters, Integer op1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        String _op1 = quoted(op1);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + ", " + _op1 + ")").toBoolean();
    }

    /**
     * Seven parts are joined: _assertTrue(_isVisiblyOn(S1, S2, X, Y, F, O1), M). Keeping the
     * message last and outside the inner call is what makes it the assertion's message.
     */
    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters, Integer op1, String msg) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        String _op1 = quoted(op1);
        String _msg = quoted(msg);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + ", " + _op1 + "), " + _msg + ")");
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters, Integer op1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        String _op1 = quoted(op1);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + ", " + _op1 + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters, Integer op1, String msg) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        String _op1 = quoted(op1);
        String _msg = quoted(msg);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + ", " + _op1 + "), " + _msg + ")");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters, Integer op1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        String _op1 = quoted(op1);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + ", " + _op1 + "))");
    }

    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + "))");
    }

    /**
     * op1 sits before filters here and after it in the overload taking (x, y, filters, op1). A
     * null in the fifth or sixth slot is ambiguous between these overloads.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1, Integer[] filters) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        String _filters = quoted(filters);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + ", " + _filters + ")").toBoolean();
    }

    /**
     * The argument order inside _isVisiblyOn is x, y, op1, filters, which differs from the
     * overload taking filters before op1.
     */
    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1, Integer[] filters, String msg) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        String _filters = quoted(filters);
        String _msg = quoted(msg);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + ", " + _filters + "), " + _msg + ")");
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1, Integer[] filters) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        String _filters = quoted(filters);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + ", " + _filters + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1, Integer[] filters, String msg) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        String _filters = quoted(filters);
        String _msg = quoted(msg);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + ", " + _filters + "), " + _msg + ")");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1, Integer[] filters) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        String _filters = quoted(filters);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + ", " + _filters + "))");
    }

    /**
     * All four trailing parameters are Integer, so only their position distinguishes them.
     * Swapping op1 and op2 at a call site compiles and silently changes the expression.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1, Integer op2) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        String _op2 = quoted(op2);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + ", " + _op2 + ")").toBoolean();
    }

    /**
     * Seven strings are joined here: six _isVisiblyOn arguments plus the message, giving
     * _assertTrue(_isVisiblyOn(S1, S2, X, Y, O1, O2), M).
     */
    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1, Integer op2, String msg) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        String _op2 = quoted(op2);
        String _msg = quoted(msg);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + ", " + _op2 + "), " + _msg + ")");
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1, Integer op2) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        String _op2 = quoted(op2);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + ", " + _op2 + "))");
    }

    /**
     * Same argument list as the matching assertVisiblyOn, with _assertFalse in place of
     * _assertTrue. The message again goes to _assertFalse after the inner call closes.
     */
    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1, Integer op2, String msg) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        String _op2 = quoted(op2);
        String _msg = quoted(msg);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + ", " + _op2 + "), " + _msg + ")");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1, Integer op2) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        String _op2 = quoted(op2);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + ", " + _op2 + "))");
    }

    /**
     * op1 here is an Integer in the fifth position. The five-argument overload taking (x, y,
     * filters) puts Integer[] there, so a bare null for it needs a cast.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + "))");
    }

    /**
     * This overload and isVisiblyOn(stub1, stub2, x, filters) differ only in the fourth parameter,
     * Integer versus Integer[]. A bare null there is ambiguous between the two and needs a cast.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + "))");
    }

    /**
     * Only x is passed beyond the two stubs. The library receives a three-argument _isVisiblyOn,
     * and any further arguments it accepts are left for it to default.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + "))");
    }

    /**
     * Simplest form, producing _isVisiblyOn(S1, S2) from the two quoted stubs. The overloads above
     * only append further arguments after these two and never change their order.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ")").toBoolean();
    }

    /**
     * Wraps the same two-argument call in _assertTrue with no message, giving
     * _assertTrue(_isVisiblyOn(S1, S2)).
     */
    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + "))");
    }

    /**
     * filters1 and filters2 have the same type, so the compiler cannot catch them being swapped.
     * They reach _fitsWidth in parameter order, and exchanging them at a call site changes the
     * evaluated expression.
     */
    public Boolean fitsWidth(ElementStub stub1, ElementStub stub2, Integer[] filters1, Integer[] filters2) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _filters1 = quoted(filters1);
        String _filters2 = quoted(filters2);
        // As with isVisiblyOn, the Boolean is the evaluation result passed through toBoolean. No
        // comparison happens on the Java side.
        return libEval("_fitsWidth(" + args1 + ", " + _stub2 + ", " + _filters1 + ", " + _filters2 + ")").toBoolean();
    }


/**
 * Wrappers that build Sahi script calls for fit and scroll checks and for
 * device key and screen actions.
 */

	/**
	 * Both size arguments are arrays in these four overloads. A call that passes a bare null for
	 * either array does not compile, because the Integer and Integer[] overloads of the same arity
	 * both accept null. Cast each null argument to pick one. An int[] does not convert to
	 * Integer[], so the values must be boxed, for example new Integer[]{200, 400}.
	 */
	public void assertFitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeWidths, Integer[] elemToCheckValues, String message) throws ExecutionException {
		// The message is the second argument of _assertTrue and sits after the closing parenthesis
		// of _fitsWidth. Moving it inside would hand it to _fitsWidth as one more size argument
		// and leave the assertion without a message.
		libEval( "_assertTrue(_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeWidths )  + ", "+ quoted( elemToCheckValues )  + "), " + quoted( message ) + ")" );
	}
	public void assertFitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeWidths, Integer[] elemToCheckValues) throws ExecutionException {
		// Without a message the assertion has a single argument, so the string closes both calls
		// with "))". Adding a message means inserting it between those two parentheses.
		libEval( "_assertTrue(_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeWidths )  + ", "+ quoted( elemToCheckValues )  + "))" );
	}
	public void assertNotFitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeWidths, Integer[] elemToCheckValues, String message) throws ExecutionException {
		// Apart from _assertFalse this is the same string as the matching assertFitsWidth. The fit
		// check is shared and only the expected outcome flips, so argument changes must be made in
		// both.
		libEval( "_assertFalse(_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeWidths )  + ", "+ quoted( elemToCheckValues )  + "), " + quoted( message ) + ")" );
	}
	public void assertNotFitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeWidths, Integer[] elemToCheckValues) throws ExecutionException {
		libEval( "_assertFalse(_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeWidths )  + ", "+ quoted( elemToCheckValues )  + "))" );
	}

	/**
	 * Checks if the element to be checked fits within the specific widths of another element
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param otherElemRangeWidths the range of widths to check, for the element to be checked against
	 * @param elemToCheckWidth the expected width of the element to be checked against
	 * @return true if element to check fits within the widths of the element to check against, false if not
	 */
	public Boolean fitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeWidths, Integer elemToCheckWidth) throws ExecutionException {
		// Arguments reach _fitsWidth in the Java parameter order. This array-then-single form and
		// the single-then-array form below differ only in which script position receives the
		// array. Swapping parameters in either signature moves the array to the other position.
		return libEval( "_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeWidths )  + ", "+ quoted( elemToCheckWidth )  + ")" ).toBoolean();
	}

	/**
	 * Checks if the element to be checked fits within the specific widths of another element. If it does not fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param otherElemRangeWidths the range of widths to check, for the element to be checked against
	 * @param elemToCheckWidth the expected width of the element to be checked against
	 * @param message the message to use if the assertion fails
	 */
	public void assertFitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeWidths, Integer elemToCheckWidth, String message) throws ExecutionException {
		// A message can only be given together with both size arguments, because no overload takes
		// a message after fewer arguments. So assertFitsWidth(a, b, 300, "m") does not compile,
		// since a String fits neither an Integer nor an Integer[] parameter.
		libEval( "_assertTrue(_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeWidths )  + ", "+ quoted( elemToCheckWidth )  + "), " + quoted( message ) + ")" );
	}

	/**
	 * Checks if the element to be checked fits within the specific widths of another element. If it does not fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param otherElemRangeWidths the range of widths to check, for the element to be checked against
	 * @param elemToCheckWidth the expected width of the element to be checked against
	 */
	public void assertFitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeWidths, Integer elemToCheckWidth) throws ExecutionException {
		// Assertion without a message: the array width comes third, the single width fourth, and
		// the string closes with "))".
		libEval( "_assertTrue(_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeWidths )  + ", "+ quoted( elemToCheckWidth )  + "))" );
	}

	/**
	 * Checks if the element to be checked does not fit within the specific widths of another element. If it does fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param otherElemRangeWidths the range of widths to check, for the element to be checked against
	 * @param elemToCheckWidth the expected width of the element to be checked against
	 * @param message the message to use if the assertion fails
	 */
	public void assertNotFitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeWidths, Integer elemToCheckWidth, String message) throws ExecutionException {
		// Same argument order as the matching assertFitsWidth, with _assertFalse and the message
		// after the closing parenthesis of _fitsWidth.
		libEval( "_assertFalse(_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeWidths )  + ", "+ quoted( elemToCheckWidth )  + "), " + quoted( message ) + ")" );
	}

	/**
	 * Checks if the element to be checked does not fit within the specific widths of another element. If it does fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param otherElemRangeWidths the range of widths to check, for the element to be checked against
	 * @param elemToCheckWidth the expected width of the element to be checked against
	 */
	public void assertNotFitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeWidths, Integer elemToCheckWidth) throws ExecutionException {
		// Without a message the string closes both calls with "))".
		libEval( "_assertFalse(_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeWidths )  + ", "+ quoted( elemToCheckWidth )  + "))" );
	}

	/**
	 * Checks if the element to be checked fits within the range of widths of another element
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param otherElemRangeWidths the range of widths to check, for the element to be checked against
	 * @return true if element to check fits within the widths of the element to check against, false if not
	 */
	public Boolean fitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeWidths) throws ExecutionException {
		// With three arguments the third decides the overload. An Integer[] lands here, while an
		// int literal such as 300 boxes to Integer and resolves to the single-width form further
		// down. A bare null matches both and does not compile without a cast.
		return libEval( "_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeWidths ) + ")" ).toBoolean();
	}

	/**
	 * Checks if the element to be checked fits within the range of widths of another element. If it does not fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param otherElemRangeWidths the range of widths to check, for the element to be checked against
	 */
	public void assertFitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeWidths) throws ExecutionException {
		// Nothing is returned. The outcome of the check is left to _assertTrue in the script and
		// to any ExecutionException from libEval.
		libEval( "_assertTrue(_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeWidths )  + "))" );
	}

	/**
	 * Checks if the element to be checked does not fit within the range of widths of another element. If it does fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param otherElemRangeWidths the range of widths to check, for the element to be checked against
	 */
	public void assertNotFitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeWidths) throws ExecutionException {
		libEval( "_assertFalse(_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeWidths )  + "))" );
	}

	/**
	 * Checks if the element to be checked fits within the widths of another element
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckWidth the expected width of the element
	 * @param elemToCheckAgainstRangeWidths the range of widths to check
	 * @return true if element to check fits within the widths of the element to check against, false if not
	 */
	public Boolean fitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckWidth, Integer[] elemToCheckAgainstRangeWidths) throws ExecutionException {
		// Here the single width comes third and the array fourth, the reverse of the
		// array-then-single overload. A call fitsWidth(a, b, 300, new Integer[]{200, 400})
		// resolves here because the literal 300 boxes to Integer.
		return libEval( "_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckWidth )  + ", "+ quoted( elemToCheckAgainstRangeWidths )  + ")" ).toBoolean();
	}

	/**
	 * Checks if the element to be checked fits within the widths of another element. If it does not fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckWidth the expected width of the element
	 * @param elemToCheckAgainstRangeWidths the range of widths to check
	 * @param message the message to use if the assertion fails
	 */
	public void assertFitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckWidth, Integer[] elemToCheckAgainstRangeWidths, String message) throws ExecutionException {
		// The single width comes third and the array fourth, matching the fitsWidth overload of
		// the same shape.
		libEval( "_assertTrue(_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckWidth )  + ", "+ quoted( elemToCheckAgainstRangeWidths )  + "), " + quoted( message ) + ")" );
	}

	/**
	 * Checks if the element to be checked fits within the widths of another element. If it does not fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckWidth the expected width of the element
	 * @param elemToCheckAgainstRangeWidths the range of widths to check
	 */
	public void assertFitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckWidth, Integer[] elemToCheckAgainstRangeWidths) throws ExecutionException {
		libEval( "_assertTrue(_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckWidth )  + ", "+ quoted( elemToCheckAgainstRangeWidths )  + "))" );
	}

	/**
	 * Checks if the element to be checked does not fit within the widths of another element. If it does fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckWidth the expected width of the element
	 * @param elemToCheckAgainstRangeWidths the range of widths to check
	 * @param message the message to use if the assertion fails
	 */
	public void assertNotFitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckWidth, Integer[] elemToCheckAgainstRangeWidths, String message) throws ExecutionException {
		// Same argument order as the matching assertFitsWidth. Only the assertion function
		// differs.
		libEval( "_assertFalse(_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckWidth )  + ", "+ quoted( elemToCheckAgainstRangeWidths )  + "), " + quoted( message ) + ")" );
	}

	/**
	 * Checks if the element to be checked does not fit within the widths of another element. If it does fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckWidth the expected width of the element
	 * @param elemToCheckAgainstRangeWidths the range of widths to check
	 */
	public void assertNotFitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckWidth, Integer[] elemToCheckAgainstRangeWidths) throws ExecutionException {
		libEval( "_assertFalse(_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckWidth )  + ", "+ quoted( elemToCheckAgainstRangeWidths )  + "))" );
	}

	/**
	 * Checks if the element to be checked fits within the widths of another element
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckWidth the expected width of the element
	 * @param elemToCheckAgainstWidth the width of the element to check against
	 * @return true if element to check fits within the widths of the element to check against, false if not
	 */
	public Boolean fitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckWidth, Integer elemToCheckAgainstWidth) throws ExecutionException {
		// Both sizes are single values, so the call (a, b, null, null) is ambiguous across the
		// four-argument overloads and needs casts.
		return libEval( "_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckWidth )  + ", "+ quoted( elemToCheckAgainstWidth )  + ")" ).toBoolean();
	}

	/**
	 * Checks if the element to be checked fits within the widths of another element. If it does not fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckWidth the expected width of the element
	 * @param elemToCheckAgainstWidth the width of the element to check against
	 * @param message the message to use if the assertion fails
	 */
	public void assertFitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckWidth, Integer elemToCheckAgainstWidth, String message) throws ExecutionException {
		// Worked example: assertFitsWidth(a, b, 300, 500, "m") builds _assertTrue(_fitsWidth(A, B,
		// W1, W2), M). Each capital stands for what quoted returns for that argument. The fit
		// check closes first, then the message follows.
		libEval( "_assertTrue(_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckWidth )  + ", "+ quoted( elemToCheckAgainstWidth )  + "), " + quoted( message ) + ")" );
	}

	/**
	 * Checks if the element to be checked fits within the widths of another element. If it does not fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckWidth the expected width of the element
	 * @param elemToCheckAgainstWidth the width of the element to check against
	 */
	public void assertFitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckWidth, Integer elemToCheckAgainstWidth) throws ExecutionException {
		libEval( "_assertTrue(_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckWidth )  + ", "+ quoted( elemToCheckAgainstWidth )  + "))" );
	}

	/**
	 * Checks if the element to be checked does not fit within the widths of another element. If it does fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckWidth the expected width of the element
	 * @param elemToCheckAgainstWidth the width of the element to check against
	 * @param message the message to use if the assertion fails
	 */
	public void assertNotFitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckWidth, Integer elemToCheckAgainstWidth, String message) throws ExecutionException {
		// Both widths are single values. The message sits outside _fitsWidth, as in every message
		// overload.
		libEval( "_assertFalse(_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckWidth )  + ", "+ quoted( elemToCheckAgainstWidth )  + "), " + quoted( message ) + ")" );
	}

	/**
	 * Checks if the element to be checked does not fit within the widths of another element. If it does fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckWidth the expected width of the element
	 * @param elemToCheckAgainstWidth the width of the element to check against
	 */
	public void assertNotFitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckWidth, Integer elemToCheckAgainstWidth) throws ExecutionException {
		libEval( "_assertFalse(_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckWidth )  + ", "+ quoted( elemToCheckAgainstWidth )  + "))" );
	}

	/**
	 * Checks if the element to be checked fits within the widths of another element
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckWidth the expected width of the element
	 * @return true if element to check fits within the widths of the element to check against, false if not
	 */
	public Boolean fitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckWidth) throws ExecutionException {
		// An int literal passed here is boxed to Integer, so fitsWidth(a, b, 300) needs no
		// explicit Integer. An int[] would not match this or the array overload.
		return libEval( "_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckWidth ) + ")" ).toBoolean();
	}

	/**
	 * Checks if the element to be checked fits within the widths of another element. If it does not fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckWidth the expected width of the element
	 */
	public void assertFitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckWidth) throws ExecutionException {
		// A literal width boxes to Integer and selects this overload over the array form.
		libEval( "_assertTrue(_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckWidth )  + "))" );
	}

	/**
	 * Checks if the element to be checked does not fit within the widths of another element. If it does fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckWidth the expected width of the element
	 */
	public void assertNotFitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckWidth) throws ExecutionException {
		libEval( "_assertFalse(_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckWidth )  + "))" );
	}

	/**
	 * Checks if the element to be checked fits within the widths of another element
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @return true if element to check fits within the widths of the element to check against, false if not
	 */
	public Boolean fitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst) throws ExecutionException {
		// With only the two elements, the script call carries no size argument at all. No
		// placeholder is sent for the omitted widths.
		return libEval( "_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ")" ).toBoolean();
	}

	/**
	 * Checks if the element to be checked fits within the widths of another element. If it does not fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 */
	public void assertFitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst) throws ExecutionException {
		// Only the two elements are sent to _fitsWidth.
		libEval( "_assertTrue(_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + "))" );
	}

	/**
	 * Checks if the element to be checked does not fit within the widths of another element. If it does fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 */
	public void assertNotFitsWidth(ElementStub elemToCheck, ElementStub elemToCheckAgainst) throws ExecutionException {
		// Only the two elements are sent to _fitsWidth, inside _assertFalse.
		libEval( "_assertFalse(_fitsWidth(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + "))" );
	}

	/**
	 * Checks if the element to be checked fits within the range of heights of another element
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param otherElemRangeHeights the range of heights to check, for the element to be checked against
	 * @param elemToCheckValues the range of heights of the element to be checked
	 * @return true if element to check fits within the heights of the element to check against, false if not
	 */
	public Boolean fitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeHeights, Integer[] elemToCheckValues) throws ExecutionException {
		// The height family repeats the width overload shapes and argument order, with _fitsHeight
		// in place of _fitsWidth. Keeping the two families in step keeps overload resolution the
		// same for callers of either.
		return libEval( "_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeHeights )  + ", "+ quoted( elemToCheckValues )  + ")" ).toBoolean();
	}
	/**
	 * The message follows the closing parenthesis of _fitsHeight, as in the width form, so it
	 * belongs to _assertTrue.
	 */
	public void assertFitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeHeights, Integer[] elemToCheckValues, String message) throws ExecutionException {
		libEval( "_assertTrue(_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeHeights )  + ", "+ quoted( elemToCheckValues )  + "), " + quoted( message ) + ")" );
	}
	/**
	 * Both height arguments are arrays. A bare null for either does not compile without a cast,
	 * and an int[] does not convert to Integer[].
	 */
	public void assertFitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeHeights, Integer[] elemToCheckValues) throws ExecutionException {
		libEval( "_assertTrue(_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeHeights )  + ", "+ quoted( elemToCheckValues )  + "))" );
	}
	/**
	 * Same string as the matching assertFitsHeight except for _assertFalse.
	 */
	public void assertNotFitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeHeights, Integer[] elemToCheckValues, String message) throws ExecutionException {
		libEval( "_assertFalse(_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeHeights )  + ", "+ quoted( elemToCheckValues )  + "), " + quoted( message ) + ")" );
	}
	/**
	 * Without a message the string closes both calls with "))".
	 */
	public void assertNotFitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeHeights, Integer[] elemToCheckValues) throws ExecutionException {
		libEval( "_assertFalse(_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeHeights )  + ", "+ quoted( elemToCheckValues )  + "))" );
	}

	/**
	 * Checks if the element to be checked fits within the specific heights of another element
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param otherElemRangeHeights the range of heights to check, for the element to be checked against
	 * @param elemToCheckHeight the expected height of the element to be checked against
	 * @return true if element to check fits within the heights of the element to check against, false if not
	 */
	public Boolean fitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeHeights, Integer elemToCheckHeight) throws ExecutionException {
		// The array comes third and the single height fourth. The single-then-array overload below
		// sends them in the reverse positions.
		return libEval( "_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeHeights )  + ", "+ quoted( elemToCheckHeight )  + ")" ).toBoolean();
	}

	/**
	 * Checks if the element to be checked fits within the specific heights of another element. If it does not fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param otherElemRangeHeights the range of heights to check, for the element to be checked against
	 * @param elemToCheckHeight the expected height of the element to be checked against
	 * @param message the message to use if the assertion fails
	 */
	public void assertFitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeHeights, Integer elemToCheckHeight, String message) throws ExecutionException {
		// A message can only be given together with both height arguments, because no shorter
		// overload takes one.
		libEval( "_assertTrue(_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeHeights )  + ", "+ quoted( elemToCheckHeight )  + "), " + quoted( message ) + ")" );
	}

	/**
	 * Checks if the element to be checked fits within the specific heights of another element. If it does not fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param otherElemRangeHeights the range of heights to check, for the element to be checked against
	 * @param elemToCheckHeight the expected height of the element to be checked against
	 */
	public void assertFitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeHeights, Integer elemToCheckHeight) throws ExecutionException {
		libEval( "_assertTrue(_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeHeights )  + ", "+ quoted( elemToCheckHeight )  + "))" );
	}

	/**
	 * Checks if the element to be checked does not fit within the specific heights of another element. If it does fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param otherElemRangeHeights the range of heights to check, for the element to be checked against
	 * @param elemToCheckHeight the expected height of the element to be checked against
	 * @param message the message to use if the assertion fails
	 */
	public void assertNotFitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeHeights, Integer elemToCheckHeight, String message) throws ExecutionException {
		libEval( "_assertFalse(_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeHeights )  + ", "+ quoted( elemToCheckHeight )  + "), " + quoted( message ) + ")" );
	}

	/**
	 * Checks if the element to be checked does not fit within the specific heights of another element. If it does fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param otherElemRangeHeights the range of heights to check, for the element to be checked against
	 * @param elemToCheckHeight the expected height of the element to be checked against
	 */
	public void assertNotFitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeHeights, Integer elemToCheckHeight) throws ExecutionException {
		libEval( "_assertFalse(_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeHeights )  + ", "+ quoted( elemToCheckHeight )  + "))" );
	}

	/**
	 * Checks if the element to be checked fits within the range of heights of another element
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param otherElemRangeHeights the range of heights to check, for the element to be checked against
	 * @return true if element to check fits within the heights of the element to check against, false if not
	 */
	public Boolean fitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeHeights) throws ExecutionException {
		// A bare null for the third argument matches both three-argument overloads and does not
		// compile without a cast.
		return libEval( "_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeHeights ) + ")" ).toBoolean();
	}

	/**
	 * Checks if the element to be checked fits within the range of heights of another element. If it does not fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param otherElemRangeHeights the range of heights to check, for the element to be checked against
	 */
	public void assertFitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeHeights) throws ExecutionException {
		libEval( "_assertTrue(_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeHeights )  + "))" );
	}

	/**
	 * Checks if the element to be checked does not fit within the range of heights of another element. If it does fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param otherElemRangeHeights the range of heights to check, for the element to be checked against
	 */
	public void assertNotFitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer[] otherElemRangeHeights) throws ExecutionException {
		libEval( "_assertFalse(_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( otherElemRangeHeights )  + "))" );
	}

	/**
	 * Checks if the element to be checked fits within the heights of another element
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckHeight the expected height of the element
	 * @param elemToCheckAgainstRangeHeights the range of heights of the elements
	 * @return true if element to check fits within the heights of the element to check against, false if not
	 */
	public Boolean fitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckHeight, Integer[] elemToCheckAgainstRangeHeights) throws ExecutionException {
		// The single height comes third and the array fourth. A literal such as 120 boxes to
		// Integer and selects this form when the fourth argument is an Integer[].
		return libEval( "_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckHeight )  + ", "+ quoted( elemToCheckAgainstRangeHeights )  + ")" ).toBoolean();
	}

	/**
	 * Checks if the element to be checked fits within the heights of another element. If it does not fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckHeight the expected height of the element
	 * @param elemToCheckAgainstRangeHeights the range of heights of the elements
	 * @param message the message to use if the assertion fails
	 */
	public void assertFitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckHeight, Integer[] elemToCheckAgainstRangeHeights, String message) throws ExecutionException {
		libEval( "_assertTrue(_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckHeight )  + ", "+ quoted( elemToCheckAgainstRangeHeights )  + "), " + quoted( message ) + ")" );
	}

	/**
	 * Checks if the element to be checked fits within the heights of another element. If it does not fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckHeight the expected height of the element
	 * @param elemToCheckAgainstRangeHeights the range of heights of the elements
	 */
	public void assertFitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckHeight, Integer[] elemToCheckAgainstRangeHeights) throws ExecutionException {
		libEval( "_assertTrue(_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckHeight )  + ", "+ quoted( elemToCheckAgainstRangeHeights )  + "))" );
	}

	/**
	 * Checks if the element to be checked does not fit within the heights of another element. If it does fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckHeight the expected height of the element
	 * @param elemToCheckAgainstRangeHeights the range of heights of the elements
	 * @param message the message to use if the assertion fails
	 */
	public void assertNotFitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckHeight, Integer[] elemToCheckAgainstRangeHeights, String message) throws ExecutionException {
		libEval( "_assertFalse(_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckHeight )  + ", "+ quoted( elemToCheckAgainstRangeHeights )  + "), " + quoted( message ) + ")" );
	}

	/**
	 * Checks if the element to be checked does not fit within the heights of another element. If it does fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckHeight the expected height of the element
	 * @param elemToCheckAgainstRangeHeights the range of heights of the elements
	 */
	public void assertNotFitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckHeight, Integer[] elemToCheckAgainstRangeHeights) throws ExecutionException {
		libEval( "_assertFalse(_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckHeight )  + ", "+ quoted( elemToCheckAgainstRangeHeights )  + "))" );
	}

	/**
	 * Checks if the element to be checked fits within the heights of another element
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckHeight the expected height of the element
	 * @param elemToCheckAgainstHeight the height of the element to check against
	 * @return true if element to check fits within the heights of the element to check against, false if not
	 */
	public Boolean fitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckHeight, Integer elemToCheckAgainstHeight) throws ExecutionException {
		return libEval( "_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckHeight )  + ", "+ quoted( elemToCheckAgainstHeight )  + ")" ).toBoolean();
	}

	/**
	 * Checks if the element to be checked fits within the heights of another element. If it does not fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckHeight the expected height of the element
	 * @param elemToCheckAgainstHeight the height of the element to check against
	 * @param message the message to use if the assertion fails
	 */
	public void assertFitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckHeight, Integer elemToCheckAgainstHeight, String message) throws ExecutionException {
		libEval( "_assertTrue(_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckHeight )  + ", "+ quoted( elemToCheckAgainstHeight )  + "), " + quoted( message ) + ")" );
	}

	/**
	 * Checks if the element to be checked fits within the heights of another element. If it does not fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckHeight the expected height of the element
	 * @param elemToCheckAgainstHeight the height of the element to check against
	 */
	public void assertFitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckHeight, Integer elemToCheckAgainstHeight) throws ExecutionException {
		libEval( "_assertTrue(_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckHeight )  + ", "+ quoted( elemToCheckAgainstHeight )  + "))" );
	}

	/**
	 * Checks if the element to be checked does not fit within the heights of another element. If it does fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckHeight the expected height of the element
	 * @param elemToCheckAgainstHeight the height of the element to check against
	 * @param message the message to use if the assertion fails
	 */
	public void assertNotFitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckHeight, Integer elemToCheckAgainstHeight, String message) throws ExecutionException {
		libEval( "_assertFalse(_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckHeight )  + ", "+ quoted( elemToCheckAgainstHeight )  + "), " + quoted( message ) + ")" );
	}

	/**
	 * Checks if the element to be checked does not fit within the heights of another element. If it does fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckHeight the expected height of the element
	 * @param elemToCheckAgainstHeight the height of the element to check against
	 */
	public void assertNotFitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckHeight, Integer elemToCheckAgainstHeight) throws ExecutionException {
		libEval( "_assertFalse(_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckHeight )  + ", "+ quoted( elemToCheckAgainstHeight )  + "))" );
	}

	/**
	 * Checks if the element to be checked fits within the heights of another element
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckHeight the expected height of the element
	 * @return true if element to check fits within the heights of the element to check against, false if not
	 */
	public Boolean fitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckHeight) throws ExecutionException {
		// An int literal is boxed to Integer and resolves here rather than to the array form.
		return libEval( "_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckHeight ) + ")" ).toBoolean();
	}

	/**
	 * Checks if the element to be checked fits within the heights of another element. If it does not fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckHeight the expected height of the element
	 */
	public void assertFitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckHeight) throws ExecutionException {
		libEval( "_assertTrue(_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckHeight )  + "))" );
	}

	/**
	 * Checks if the element to be checked does not fit within the heights of another element. If it does fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @param elemToCheckHeight the expected height of the element
	 */
	public void assertNotFitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst, Integer elemToCheckHeight) throws ExecutionException {
		libEval( "_assertFalse(_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ", " + quoted( elemToCheckHeight )  + "))" );
	}

	/**
	 * Checks if the element to be checked fits within the heights of another element
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 * @return true if element to check fits within the heights of the element to check against, false if not
	 */
	public Boolean fitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst) throws ExecutionException {
		// The script call carries no size argument at all when only the two elements are given.
		return libEval( "_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + ")" ).toBoolean();
	}

	/**
	 * Checks if the element to be checked fits within the heights of another element. If it does not fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 */
	public void assertFitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst) throws ExecutionException {
		libEval( "_assertTrue(_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + "))" );
	}

	/**
	 * Checks if the element to be checked does not fit within the heights of another element. If it does fit, the assertion fails.
	 * @param elemToCheck the element to check for
	 * @param elemToCheckAgainst the element to check against
	 */
	public void assertNotFitsHeight(ElementStub elemToCheck, ElementStub elemToCheckAgainst) throws ExecutionException {
		libEval( "_assertFalse(_fitsHeight(" + quoted( elemToCheck ) + ", " + quoted( elemToCheckAgainst ) + "))" );
	}

	
	/**
	* Wakes the device up.
*/
	public void wakeUp() throws ExecutionException {
		// Device actions go through executeSahi and return nothing. Every method that yields a
		// value goes through libEval and converts the result with toBoolean. The void assertions
		// also use libEval, the same path as the fit queries.
		executeSahi( "_aWakeUp()" );
	}

	/**
	* Presses the Android 'Back' button.
*/
	public void pressBack() throws ExecutionException {
		executeSahi( "_aPressBack()" );
	}

	/**
	* Presses the Android 'Recent Apps' button.
*/
	public void pressRecentApps() throws ExecutionException {
		executeSahi( "_aPressRecentApps()" );
	}

	/**
	* Presses the Android 'Search' button.
*/
	public void pressSearch() throws ExecutionException {
		executeSahi( "_aPressSearch()" );
	}

	/**
	* Presses the Android 'Menu' button.
*/
	public void pressMenu() throws ExecutionException {
		executeSahi( "_aPressMenu()" );
	}

	/**
	* Presses the Android 'Enter' button.
*/
	public void pressEnter() throws ExecutionException {
		executeSahi( "_aPressEnter()" );
	}

	/**
	* Presses the Android 'Delete' button.
*/
	public void pressDelete() throws ExecutionException {
		executeSahi( "_aPressDelete()" );
	}

	/**
	* Returns whether the screen is currently "On".
*/
	
	public Boolean isScreenOn() throws ExecutionException {
		// Uses libEval because a value is read back. The device actions above use executeSahi and
		// discard any result.
		return libEval( "_aIsScreenOn()" ).toBoolean();
	}

	/**
	* Enables a scrolling limited only to Vertical direction. (Global)
The second argument is Time (In seconds) for which the swipe is performed.
*/
	public void enableVerticalScroll(Object additionalVerticalBufferInPixelsOrJSON, Integer timeSwipeSpeedValueOrJSON) throws ExecutionException {
		// The first argument is typed Object and accepted as any value. The second is limited to
		// Integer. Both reach the script through quoted in the order given.
		executeSahi( "_aEnableVerticalScroll(" + quoted( additionalVerticalBufferInPixelsOrJSON ) + ", " + quoted( timeSwipeSpeedValueOrJSON ) + ")" );
	}
	/**
	 * The shorter overloads drop trailing arguments from the script call instead of sending null.
	 * Whatever value applies in their place is decided by the script function, not here.
	 */
	public void enableVerticalScroll(Object additionalVerticalBufferInPixelsOrJSON) throws ExecutionException {
		executeSahi( "_aEnableVerticalScroll(" + quoted( additionalVerticalBufferInPixelsOrJSON ) + ")" );
	}
	/**
	 * No arguments are sent, so neither a buffer nor a time reaches the script.
	 */
	public void enableVerticalScroll() throws ExecutionException {
		executeSahi( "_aEnableVerticalScroll()" );
	}

	/**
	* Enables a scrolling limited only to Horizontal direction. (Global)
The second argument is Time (In seconds) for which the swipe is performed.
*/
	public void enableHorizontalScroll(Object additionalHorizontalBufferInPixelsOrJSON, Integer timeSwipeSpeedValueOrJSON) throws ExecutionException {
		// Same shape as enableVerticalScroll: an Object first argument and an Integer second,
		// passed in that order.
		executeSahi( "_aEnableHorizontalScroll(" + quoted( additionalHorizontalBufferInPixelsOrJSON ) + ", " + quoted( timeSwipeSpeedValueOrJSON ) + ")" );
	}
	/**
	 * The time argument is left out of the script call entirely, not sent as null.
	 */
	public void enableHorizontalScroll(Object additionalHorizontalBufferInPixelsOrJSON) throws ExecutionException {
		executeSahi( "_aEnableHorizontalScroll(" + quoted( additionalHorizontalBufferInPixelsOrJSON ) + ")" );
	}
	/**
	 * No arguments are sent to the script.
	 */
	public void enableHorizontalScroll() throws ExecutionException {
		executeSahi( "_aEnableHorizontalScroll()" );
	}

	/**
	* Disables Scrolling in Android Devices.(Global)
*/
	public void disableScroll() throws ExecutionException {
		// Takes no direction, so it cannot turn off one direction alone from here.
		executeSahi( "_aDisableScroll()" );
	}

	/**
	* Returns whether vertical scrolling is enabled.(Global)
*/
	
	public Boolean isVerticalScrollEnabled() throws ExecutionException {
		// The vertical and horizontal settings are read by separate script calls.
		return libEval( "_aIsVerticalScrollEnabled()" ).toBoolean();
	}

	
	/**
	 * Read independently of the vertical setting. Each query is one libEval round trip.
	 */
	public Boolean isHorizontalScrollEnabled() throws ExecutionException {
		return libEval( "_aIsHorizontalScrollEnabled()" ).toBoolean();
	}

	
	/**
	 * A third query of its own. How it relates to the two direction queries is decided by the
	 * script, not computed from them here.
	 */
	public Boolean isScrollEnabled() throws ExecutionException {
		return libEval( "_aIsScrollEnabled()" ).toBoolean();
	}

	/**
	* Scrolls to Leftmost of Scrollable Element.
*/
	
	public Boolean scrollLeftMost(Object scrollableElementJSONCriteriaArray, Integer xPosition) throws ExecutionException {
		// The scroll methods go through libEval and return a Boolean, unlike the void device key
		// actions. xPosition is sent as the second script argument.
		return libEval( "_aScrollLeftMost(" + quoted( scrollableElementJSONCriteriaArray ) + ", " + quoted( xPosition ) + ")" ).toBoolean();
	}
	
	/**
	 * xPosition is left out of the script call, not sent as null.
	 */
	public Boolean scrollLeftMost(Object scrollableElementJSONCriteriaArray) throws ExecutionException {
		return libEval( "_aScrollLeftMost(" + quoted( scrollableElementJSONCriteriaArray ) + ")" ).toBoolean();
	}

	
	/**
	 * Same argument order as scrollLeftMost: criteria first, xPosition second.
	 */
	public Boolean scrollRightMost(Object scrollableElementJSONCriteriaArray, Integer xPosition) throws ExecutionException {
		return libEval( "_aScrollRightMost(" + quoted( scrollableElementJSONCriteriaArray ) + ", " + quoted( xPosition ) + ")" ).toBoolean();
	}
	
	/**
	 * Only the criteria are sent.
	 */
	public Boolean scrollRightMost(Object scrollableElementJSONCriteriaArray) throws ExecutionException {
		return libEval( "_aScrollRightMost(" + quoted( scrollableElementJSONCriteriaArray ) + ")" ).toBoolean();
	}

	
	/**
	 * The vertical scroll methods also take a parameter named xPosition and send it in the same
	 * second position.
	 */
	public Boolean scrollTopMost(Object scrollableElementJSONCriteriaArray, Integer xPosition) throws ExecutionException {
		return libEval( "_aScrollTopMost(" + quoted( scrollableElementJSONCriteriaArray ) + ", " + quoted( xPosition ) + ")" ).toBoolean();
	}
	
	/**
	 * Only the criteria are sent, with no position argument.
	 */
	public Boolean scrollTopMost(Object scrollableElementJSONCriteriaArray) throws ExecutionException {
		return libEval( "_aScrollTopMost(" + quoted( scrollableElementJSONCriteriaArray ) + ")" ).toBoolean();
	}

	
	/**
	 * Criteria first, xPosition second, as in scrollTopMost.
	 */
	public Boolean scrollBottomMost(Object scrollableElementJSONCriteriaArray, Integer xPosition) throws ExecutionException {
		return libEval( "_aScrollBottomMost(" + quoted( scrollableElementJSONCriteriaArray ) + ", " + quoted( xPosition ) + ")" ).toBoolean();
	}
	
	/**
	 * Only the criteria are sent.
	 */
	public Boolean scrollBottomMost(Object scrollableElementJSONCriteriaArray) throws ExecutionException {
		return libEval( "_aScrollBottomMost(" + quoted( scrollableElementJSONCriteriaArray ) + ")" ).toBoolean();
	}

	
	/**
	 * The visible element criteria go second and xPosition third. No overload takes xPosition
	 * without visible criteria, so a position can only be sent together with them.
	 */
	public Boolean scrollLeft(Object scrollableElementJSONCriteriaArray, Object JSONArrayOfVisibleElementCriteria, Integer xPosition) throws ExecutionException {
		return libEval( "_aScrollLeft(" + quoted( scrollableElementJSONCriteriaArray ) + ", " + quoted( JSONArrayOfVisibleElementCriteria ) + ", " + quoted( xPosition ) + ")" ).toBoolean();
	}
	
	/**
	 * xPosition is left out of the script call.
	 */
	public Boolean scrollLeft(Object scrollableElementJSONCriteriaArray, Object JSONArrayOfVisibleElementCriteria) throws ExecutionException {
		return libEval( "_aScrollLeft(" + quoted( scrollableElementJSONCriteriaArray ) + ", " + quoted( JSONArrayOfVisibleElementCriteria ) + ")" ).toBoolean();
	}
	
	/**
	 * Only the scrollable element criteria are sent. Neither visible criteria nor a position reach
	 * the script.
	 */
	public Boolean scrollLeft(Object scrollableElementJSONCriteriaArray) throws ExecutionException {
		return libEval( "_aScrollLeft(" + quoted( scrollableElementJSONCriteriaArray ) + ")" ).toBoolean();
	}


/**
 * Each public method forwards to the browser-side function with the same name plus a leading
 * underscore, some with an extra "a" (scrollUp goes to _aScrollUp). The call text is built by
 * hand, and every argument goes through quoted(). A new method must quote each argument and keep
 * the commas and parentheses balanced, or the whole call string breaks. Methods that return a
 * value use libEval and one to...() conversion. Calls whose result is not needed use executeSahi.
 */

	/**
	 * The scroll overloads drop trailing arguments instead of sending a placeholder. _aScrollRight
	 * receives three, two or one arguments to match the overload used.
	 */
	public Boolean scrollRight(Object path, Object text, Integer pixels) throws ExecutionException {
		return libEval("_aScrollRight(" + quoted(path) + ", " + quoted(text) + ", " + quoted(pixels) + ")").toBoolean();
	}

	public Boolean scrollRight(Object path, Object text) throws ExecutionException {
		return libEval("_aScrollRight(" + quoted(path) + ", " + quoted(text) + ")").toBoolean();
	}

	public Boolean scrollRight(Object path) throws ExecutionException {
		return libEval("_aScrollRight(" + quoted(path) + ")").toBoolean();
	}

	public Boolean scrollUp(Object path, Object text, Integer pixels) throws ExecutionException {
		return libEval("_aScrollUp(" + quoted(path) + ", " + quoted(text) + ", " + quoted(pixels) + ")").toBoolean();
	}

	public Boolean scrollUp(Object path, Object text) throws ExecutionException {
		return libEval("_aScrollUp(" + quoted(path) + ", " + quoted(text) + ")").toBoolean();
	}

	public Boolean scrollUp(Object path) throws ExecutionException {
		return libEval("_aScrollUp(" + quoted(path) + ")").toBoolean();
	}

	public Boolean scrollDown(Object path, Object text, Integer pixels) throws ExecutionException {
		return libEval("_aScrollDown(" + quoted(path) + ", " + quoted(text) + ", " + quoted(pixels) + ")").toBoolean();
	}

	public Boolean scrollDown(Object path, Object text) throws ExecutionException {
		return libEval("_aScrollDown(" + quoted(path) + ", " + quoted(text) + ")").toBoolean();
	}

	public Boolean scrollDown(Object path) throws ExecutionException {
		return libEval("_aScrollDown(" + quoted(path) + ")").toBoolean();
	}

	/**
	 * The label is sent only when starting. stopWebContext takes no argument, so nothing in Java
	 * links a stop to the label given here.
	 */
	public void startWebContext(String label) throws ExecutionException {
		executeSahi("_aStartWebContext(" + quoted(label) + ")");
	}

	public void stopWebContext() throws ExecutionException {
		executeSahi("_aStopWebContext()");
	}

	public void setSwipeDeadzonePercentage(Object pixels) throws ExecutionException {
		executeSahi("_aSetSwipeDeadzonePercentage(" + quoted(pixels) + ")");
	}

	/**
	 * The message is passed through quoted() like any other argument, so it arrives as one string
	 * argument.
	 */
	public void alert(String msg) throws ExecutionException {
		executeSahi("_alert(" + quoted(msg) + ")");
	}

	/**
	 * The element stub is rendered by quoted(), the same as for every other ElementStub argument
	 * in this class.
	 */
	public void highlight(ElementStub element) throws ExecutionException {
		executeSahi("_highlight(" + quoted(element) + ")");
	}

	/**
	 * Rows come back as String[][] through to2DArray(). The shorter overloads omit the locator,
	 * then the sheet.
	 */
	public String[][] readExcelFile(String file, String sheet, Object sahiLocator) throws ExecutionException {
		return libEval("_readExcelFile(" + quoted(file) + ", " + quoted(sheet) + ", " + quoted(sahiLocator) + ")").to2DArray();
	}

	public String[][] readExcelFile(String file, String sheet) throws ExecutionException {
		return libEval("_readExcelFile(" + quoted(file) + ", " + quoted(sheet) + ")").to2DArray();
	}

	public String[][] readExcelFile(String file) throws ExecutionException {
		return libEval("_readExcelFile(" + quoted(file) + ")").to2DArray();
	}

	/**
	 * waitFor and timeout are trailing optional arguments. The shorter overloads leave them out of
	 * the call text, and the result comes back through toString().
	 */
	public String execute(String program, Boolean waitFor, Integer timeout) throws ExecutionException {
		return libEval("_execute(" + quoted(program) + ", " + quoted(waitFor) + ", " + quoted(timeout) + ")").toString();
	}

	public String execute(String program, Boolean waitFor) throws ExecutionException {
		return libEval("_execute(" + quoted(program) + ", " + quoted(waitFor) + ")").toString();
	}

	public String execute(String program) throws ExecutionException {
		return libEval("_execute(" + quoted(program) + ")").toString();
	}

	public String getValue(ElementStub element) throws ExecutionException {
		return libEval("_getValue(" + quoted(element) + ")").toString();
	}

	/**
	 * Assertions put the expected value first and the getter call second, written into the script
	 * itself. The element is then read on the script side within the same evaluation, and no
	 * separate Java round trip is made. The libEval result is not used. The outcome rests on what
	 * _assertEqual does.
	 */
	public void assertValue(ElementStub element, String value, String msg) throws ExecutionException {
		libEval("_assertEqual(" + quoted(value) + ", _getValue(" + quoted(element) + "), " + quoted(msg) + ")");
	}

	/**
	 * Without msg, the third argument is left out of the call text rather than sent as null.
	 */
	public void assertValue(ElementStub element, String value) throws ExecutionException {
		libEval("_assertEqual(" + quoted(value) + ", _getValue(" + quoted(element) + "))");
	}

	public void assertNotValue(ElementStub element, String value, String msg) throws ExecutionException {
		libEval("_assertNotEqual(" + quoted(value) + ", _getValue(" + quoted(element) + "), " + quoted(msg) + ")");
	}

	public void assertNotValue(ElementStub element, String value) throws ExecutionException {
		libEval("_assertNotEqual(" + quoted(value) + ", _getValue(" + quoted(element) + "))");
	}

	public String getText(ElementStub element) throws ExecutionException {
		return libEval("_getText(" + quoted(element) + ")").toString();
	}

	public void assertText(ElementStub element, String value, String msg) throws ExecutionException {
		libEval("_assertEqual(" + quoted(value) + ", _getText(" + quoted(element) + "), " + quoted(msg) + ")");
	}

	public void assertText(ElementStub element, String value) throws ExecutionException {
		libEval("_assertEqual(" + quoted(value) + ", _getText(" + quoted(element) + "))");
	}

	public void assertNotText(ElementStub element, String value, String msg) throws ExecutionException {
		libEval("_assertNotEqual(" + quoted(value) + ", _getText(" + quoted(element) + "), " + quoted(msg) + ")");
	}

	public void assertNotText(ElementStub element, String value) throws ExecutionException {
		libEval("_assertNotEqual(" + quoted(value) + ", _getText(" + quoted(element) + "))");
	}

	public String[] getOptions(ElementStub element, String value) throws ExecutionException {
		return libEval("_getOptions(" + quoted(element) + ", " + quoted(value) + ")").toArray();
	}

	/**
	 * value1 goes to _getOptions and value2 is the expected array. Their types (String vs
	 * String[]) stop the two from being swapped by mistake.
	 */
	public void assertOptions(ElementStub element, String value1, String[] value2, String msg) throws ExecutionException {
		libEval("_assertEqual(" + quoted(value2) + ", _getOptions(" + quoted(element) + ", " + quoted(value1) + "), " + quoted(msg) + ")");
	}

	public void assertOptions(ElementStub element, String value1, String[] value2) throws ExecutionException {
		libEval("_assertEqual(" + quoted(value2) + ", _getOptions(" + quoted(element) + ", " + quoted(value1) + "))");
	}

	public void assertNotOptions(ElementStub element, String value1, String[] value2, String msg) throws ExecutionException {
		libEval("_assertNotEqual(" + quoted(value2) + ", _getOptions(" + quoted(element) + ", " + quoted(value1) + "), " + quoted(msg) + ")");
	}

	public void assertNotOptions(ElementStub element, String value1, String[] value2) throws ExecutionException {
		libEval("_assertNotEqual(" + quoted(value2) + ", _getOptions(" + quoted(element) + ", " + quoted(value1) + "))");
	}

	/**
	 * The one-argument form omits the second argument entirely rather than sending an empty value.
	 */
	public String[] getOptions(ElementStub element) throws ExecutionException {
		return libEval("_getOptions(" + quoted(element) + ")").toArray();
	}

	public String[] getSelectedText(ElementStub element) throws ExecutionException {
		return libEval("_getSelectedText(" + quoted(element) + ")").toArray();
	}

	public void assertSelectedText(ElementStub element, String value, String msg) throws ExecutionException {
		libEval("_assertEqual(" + quoted(value) + ", _getSelectedText(" + quoted(element) + "), " + quoted(msg) + ")");
	}

	public void assertSelectedText(ElementStub element, String value) throws ExecutionException {
		libEval("_assertEqual(" + quoted(value) + ", _getSelectedText(" + quoted(element) + "))");
	}

	public void assertNotSelectedText(ElementStub element, String value, String msg) throws ExecutionException {
		libEval("_assertNotEqual(" + quoted(value) + ", _getSelectedText(" + quoted(element) + "), " + quoted(msg) + ")");
	}

	public void assertNotSelectedText(ElementStub element, String value) throws ExecutionException {
		libEval("_assertNotEqual(" + quoted(value) + ", _getSelectedText(" + quoted(element) + "))");
	}

	public String getAttribute(ElementStub element, String value) throws ExecutionException {
		return libEval("_getAttribute(" + quoted(element) + ", " + quoted(value) + ")").toString();
	}

	public Boolean exists(ElementStub element) throws ExecutionException {
		return libEval("_exists(" + quoted(element) + ")").toBoolean();
	}

	/**
	 * _assertTrue wraps _exists, so the check and the assertion run in one evaluation. msg is
	 * appended only in this overload.
	 */
	public void assertExists(ElementStub element, String msg) throws ExecutionException {
		libEval("_assertTrue(_exists(" + quoted(element) + "), " + quoted(msg) + ")");
	}

	public void assertExists(ElementStub element) throws ExecutionException {
		libEval("_assertTrue(_exists(" + quoted(element) + "))");
	}

	/**
	 * The negative form uses _assertFalse on the same _exists call instead of a separate negated
	 * function.
	 */
	public void assertNotExists(ElementStub element, String msg) throws ExecutionException {
		libEval("_assertFalse(_exists(" + quoted(element) + "), " + quoted(msg) + ")");
	}

	public void assertNotExists(ElementStub element) throws ExecutionException {
		libEval("_assertFalse(_exists(" + quoted(element) + "))");
	}

	/**
	 * The assert variants below repeat these exact argument lists inside _assertTrue/_assertFalse.
	 * A change to what _isVisible accepts has to be made in all of them.
	 */
	public Boolean isVisible(ElementStub element, Boolean value, Boolean regionCheck) throws ExecutionException {
		return libEval("_isVisible(" + quoted(element) + ", " + quoted(value) + ", " + quoted(regionCheck) + ")").toBoolean();
	}

	public void assertVisible(ElementStub element, Boolean value, Boolean regionCheck, String msg) throws ExecutionException {
		libEval("_assertTrue(_isVisible(" + quoted(element) + ", " + quoted(value) + ", " + quoted(regionCheck) + "), " + quoted(msg) + ")");
	}

	public void assertVisible(ElementStub element, Boolean value, Boolean regionCheck) throws ExecutionException {
		libEval("_assertTrue(_isVisible(" + quoted(element) + ", " + quoted(value) + ", " + quoted(regionCheck) + "))");
	}

	public void assertNotVisible(ElementStub element, Boolean value, Boolean regionCheck, String msg) throws ExecutionException {
		libEval("_assertFalse(_isVisible(" + quoted(element) + ", " + quoted(value) + ", " + quoted(regionCheck) + "), " + quoted(msg) + ")");
	}

	public void assertNotVisible(ElementStub element, Boolean value, Boolean regionCheck) throws ExecutionException {
		libEval("_assertFalse(_isVisible(" + quoted(element) + ", " + quoted(value) + ", " + quoted(regionCheck) + "))");
	}

	/**
	 * This two-argument form omits regionCheck from the call text rather than passing null for it.
	 */
	public Boolean isVisible(ElementStub element, Boolean value) throws ExecutionException {
		return libEval("_isVisible(" + quoted(element) + ", " + quoted(value) + ")").toBoolean();
	}

	public void assertVisible(ElementStub element, Boolean value) throws ExecutionException {
		libEval("_assertTrue(_isVisible(" + quoted(element) + ", " + quoted(value) + "))");
	}

	public void assertNotVisible(ElementStub element, Boolean value) throws ExecutionException {
		libEval("_assertFalse(_isVisible(" + quoted(element) + ", " + quoted(value) + "))");
	}

	public Boolean isVisible(ElementStub element) throws ExecutionException {
		return libEval("_isVisible(" + quoted(element) + ")").toBoolean();
	}

	public void assertVisible(ElementStub element) throws ExecutionException {
		libEval("_assertTrue(_isVisible(" + quoted(element) + "))");
	}

	public void assertNotVisible(ElementStub element) throws ExecutionException {
		libEval("_assertFalse(_isVisible(" + quoted(element) + "))");
	}

	public Boolean isChecked(ElementStub element) throws ExecutionException {
		return libEval("_isChecked(" + quoted(element) + ")").toBoolean();
	}

	public void assertChecked(ElementStub element, String msg) throws ExecutionException {
		libEval("_assertTrue(_isChecked(" + quoted(element) + "), " + quoted(msg) + ")");
	}

	public void assertChecked(ElementStub element) throws ExecutionException {
		libEval("_assertTrue(_isChecked(" + quoted(element) + "))");
	}

	public void assertNotChecked(ElementStub element, String msg) throws ExecutionException {
		libEval("_assertFalse(_isChecked(" + quoted(element) + "), " + quoted(msg) + ")");
	}

	public void assertNotChecked(ElementStub element) throws ExecutionException {
		libEval("_assertFalse(_isChecked(" + quoted(element) + "))");
	}

	/**
	 * isEnabled takes Object, unlike its neighbours that take ElementStub, so any value quoted()
	 * accepts can be passed.
	 */
	public Boolean isEnabled(Object object) throws ExecutionException {
		return libEval("_isEnabled(" + quoted(object) + ")").toBoolean();
	}

	public Boolean containsText(ElementStub element, String text) throws ExecutionException {
		return libEval("_containsText(" + quoted(element) + ", " + quoted(text) + ")").toBoolean();
	}

	public void assertContainsText(ElementStub element, String value, String msg) throws ExecutionException {
		libEval("_assertTrue(_containsText(" + quoted(element) + ", " + quoted(value) + "), " + quoted(msg) + ")");
	}

	public void assertContainsText(ElementStub element, String value) throws ExecutionException {
		libEval("_assertTrue(_containsText(" + quoted(element) + ", " + quoted(value) + "))");
	}

	public void assertNotContainsText(ElementStub element, String value, String msg) throws ExecutionException {
		libEval("_assertFalse(_containsText(" + quoted(element) + ", " + quoted(value) + "), " + quoted(msg) + ")");
	}

	public void assertNotContainsText(ElementStub element, String value) throws ExecutionException {
		libEval("_assertFalse(_containsText(" + quoted(element) + ", " + quoted(value) + "))");
	}

	public Boolean containsHTML(ElementStub element, String html) throws ExecutionException {
		return libEval("_containsHTML(" + quoted(element) + ", " + quoted(html) + ")").toBoolean();
	}

	/**
	 * hay is sent first and needle second, and _contains receives them in that order.
	 */
	public Boolean contains(ElementStub hay, ElementStub needle) throws ExecutionException {
		return libEval("_contains(" + quoted(hay) + ", " + quoted(needle) + ")").toBoolean();
	}

	public String title() throws ExecutionException {
		return libEval("_title()").toString();
	}

	/**
	 * These overloads differ only in the types of the third and fourth parameters, so the Java
	 * types decide which arguments reach _getTableContents. A bare null in third position matches
	 * String, Integer and Integer[] alike, and it will not compile without a cast. Each overload
	 * appends only the arguments it has, so the script sees exactly as many as were given.
	 */
	public String[][] getTableContents(ElementStub identifier, Object[] data, String store, Integer indexRegExp) throws ExecutionException {
		return libEval("_getTableContents(" + quoted(identifier) + ", " + quoted(data) + ", " + quoted(store) + ", " + quoted(indexRegExp) + ")").to2DArray();
	}

	public String[][] getTableContents(ElementStub identifier, Object[] data, String store) throws ExecutionException {
		return libEval("_getTableContents(" + quoted(identifier) + ", " + quoted(data) + ", " + quoted(store) + ")").to2DArray();
	}

	public String[][] getTableContents(ElementStub identifier, Object[] data, Integer rowNumber, Integer cellNumber) throws ExecutionException {
		return libEval("_getTableContents(" + quoted(identifier) + ", " + quoted(data) + ", " + quoted(rowNumber) + ", " + quoted(cellNumber) + ")").to2DArray();
	}

	public String[][] getTableContents(ElementStub identifier, Object[] data, Integer partialText) throws ExecutionException {
		return libEval("_getTableContents(" + quoted(identifier) + ", " + quoted(data) + ", " + quoted(partialText) + ")").to2DArray();
	}

	public String[][] getTableContents(ElementStub identifier, Object[] data, Integer[] text, Integer value) throws ExecutionException {
		return libEval("_getTableContents(" + quoted(identifier) + ", " + quoted(data) + ", " + quoted(text) + ", " + quoted(value) + ")").to2DArray();
	}

	public String[][] getTableContents(ElementStub identifier, Object[] data, Integer[] text) throws ExecutionException {
		return libEval("_getTableContents(" + quoted(identifier) + ", " + quoted(data) + ", " + quoted(text) + ")").to2DArray();
	}

	public String[][] getTableContents(ElementStub identifier, Object[] data) throws ExecutionException {
		return libEval("_getTableContents(" + quoted(identifier) + ", " + quoted(data) + ")").to2DArray();
	}

	public String[][] getTableContents(ElementStub identifier) throws ExecutionException {
		return libEval("_getTableContents(" + quoted(identifier) + ")").to2DArray();
	}

	public String style(ElementStub element, String attrName) throws ExecutionException {
		return libEval("_style(" + quoted(element) + ", " + quoted(attrName) + ")").toString();
	}

	public Integer[] position(ElementStub element, Boolean value) throws ExecutionException {
		return libEval("_position(" + quoted(element) + ", " + quoted(value) + ")").toIntegerArray();
	}

	/**
	 * The value flag given here is passed to _position exactly as position(element, value) would
	 * pass it. The comparison is therefore against the same kind of position.
	 */
	public void assertPosition(ElementStub element, Boolean value, Integer[] expectedPosition, String msg) throws ExecutionException {
		libEval("_assertEqual(" + quoted(expectedPosition) + ", _position(" + quoted(element) + ", " + quoted(value) + "), " + quoted(msg) + ")");
	}

	public void assertPosition(ElementStub element, Boolean value, Integer[] expectedPosition) throws ExecutionException {
		libEval("_assertEqual(" + quoted(expectedPosition) + ", _position(" + quoted(element) + ", " + quoted(value) + "))");
	}

	public void assertNotPosition(ElementStub element, Boolean value, Integer[] expectedPosition, String msg) throws ExecutionException {
		libEval("_assertNotEqual(" + quoted(expectedPosition) + ", _position(" + quoted(element) + ", " + quoted(value) + "), " + quoted(msg) + ")");
	}

	public void assertNotPosition(ElementStub element, Boolean value, Integer[] expectedPosition) throws ExecutionException {
		libEval("_assertNotEqual(" + quoted(expectedPosition) + ", _position(" + quoted(element) + ", " + quoted(value) + "))");
	}

	public Integer[] position(ElementStub element) throws ExecutionException {
		return libEval("_position(" + quoted(element) + ")").toIntegerArray();
	}

	public Integer[] positionNative(ElementStub element) throws ExecutionException {
		return libEval("_positionNative(" + quoted(element) + ")").toIntegerArray();
	}

	public String getSelectionText(ElementStub element) throws ExecutionException {
		return libEval("_getSelectionText(" + quoted(element) + ")").toString();
	}

	public void assertSelectionText(ElementStub element, String value, String msg) throws ExecutionException {
		libEval("_assertEqual(" + quoted(value) + ", _getSelectionText(" + quoted(element) + "), " + quoted(msg) + ")");
	}

	public void assertSelectionText(ElementStub element, String value) throws ExecutionException {
		libEval("_assertEqual(" + quoted(value) + ", _getSelectionText(" + quoted(element) + "))");
	}

	public void assertNotSelectionText(ElementStub element, String value, String msg) throws ExecutionException {
		libEval("_assertNotEqual(" + quoted(value) + ", _getSelectionText(" + quoted(element) + "), " + quoted(msg) + ")");
	}

	public void assertNotSelectionText(ElementStub element, String value) throws ExecutionException {
		libEval("_assertNotEqual(" + quoted(value) + ", _getSelectionText(" + quoted(element) + "))");
	}

	/**
	 * This form calls _getSelectionText with no element at all. It is not the same call as passing
	 * a null element.
	 */
	public String getSelectionText() throws ExecutionException {
		return libEval("_getSelectionText()").toString();
	}

	public String userAgent() throws ExecutionException {
		return libEval("_userAgent()").toString();
	}

	public Integer[] getScreenSize() throws ExecutionException {
		return libEval("_getScreenSize()").toIntegerArray();
	}

	/**
	 * Each browser check is a separate libEval. Nothing is cached here, so repeated calls evaluate
	 * again each time.
	 */
	public Boolean isIE() throws ExecutionException {
		return libEval("_isIE()").toBoolean();
	}

	public Boolean isIE9() throws ExecutionException {
		return libEval("_isIE9()").toBoolean();
	}

	public Boolean isIE10() throws ExecutionException {
		return libEval("_isIE10()").toBoolean();
	}

	public Boolean isEdge() throws ExecutionException {
		return libEval("_isEdge()").toBoolean();
	}

	public Boolean isEdgeNew() throws ExecutionException {
		return libEval("_isEdgeNew()").toBoolean();
	}

	public Boolean isFF() throws ExecutionException {
		return libEval("_isFF()").toBoolean();
	}

	public Boolean isFF3() throws ExecutionException {
		return libEval("_isFF3()").toBoolean();
	}

	public Boolean isFF4() throws ExecutionException {
		return libEval("_isFF4()").toBoolean();
	}

	public Boolean isChrome() throws ExecutionException {
		return libEval("_isChrome()").toBoolean();
	}

	public Boolean isSafari() throws ExecutionException {
		return libEval("_isSafari()").toBoolean();
	}

	public Boolean isOpera() throws ExecutionException {
		return libEval("_isOpera()").toBoolean();
	}

	public Boolean isPhantomJS() throws ExecutionException {
		return libEval("_isPhantomJS()").toBoolean();
	}

	public Boolean isBrave() throws ExecutionException {
		return libEval("_isBrave()").toBoolean();
	}

	public Boolean isHTMLUnit() throws ExecutionException {
		return libEval("_isHTMLUnit()").toBoolean();
	}

	/**
	 * Both count overloads build the same script. A String locator binds here as the more specific
	 * match, and any other locator type goes to the next overload. The indices array passes
	 * through one quoted() call, so it reaches _count as a single third argument, not spread out.
	 * Even with no indices, the third argument is still sent.
	 */
	public Integer count(String identifierPrefix, String locator, Object... indices) throws ExecutionException {
		return libEval("_count(" + quoted(identifierPrefix) + ", " + quoted(locator) + ", " + quoted(indices) + ")").toInteger();
	}

	public Integer count(String identifierPrefix, Object locator, Object... indices) throws ExecutionException {
		return libEval("_count(" + quoted(identifierPrefix) + ", " + quoted(locator) + ", " + quoted(indices) + ")").toInteger();
	}

	/**
	 * A String third argument selects this overload and anything else selects the next one. Both
	 * send identical script text. windowNames is passed as one array in fourth position, including
	 * when the caller gives none.
	 */
	public List<String> collectAttributes(String locator, String property, String indexFilter, Object... windowNames) throws ExecutionException {
		return libEval("_collectAttributes(" + quoted(locator) + ", " + quoted(property) + ", " + quoted(indexFilter) + ", " + quoted(windowNames) + ")").toListOfStrings();
	}

	public List<String> collectAttributes(String locator, String property, Object p1, Object... windowNames) throws ExecutionException {
		return libEval("_collectAttributes(" + quoted(locator) + ", " + quoted(property) + ", " + quoted(p1) + ", " + quoted(windowNames) + ")").toListOfStrings();
	}

	public void setFlexReadyCondition(Object fxId) throws ExecutionException {
		executeSahi("_setFlexReadyCondition(" + quoted(fxId) + ")");
	}

	/**
	 * The set, add, remove and reset header methods each call their own script function. No header
	 * state is kept on the Java side.
	 */
	public void setHttpHeader(String key, String value) throws ExecutionException {
		executeSahi("_setHttpHeader(" + quoted(key) + ", " + quoted(value) + ")");
	}

	public void addHttpHeader(String key, String value) throws ExecutionException {
		executeSahi("_addHttpHeader(" + quoted(key) + ", " + quoted(value) + ")");
	}

	/**
	 * removeHttpHeader and resetHttpHeader take only the key, and the change is left to the script
	 * side.
	 */
	public void removeHttpHeader(String key) throws ExecutionException {
		executeSahi("_removeHttpHeader(" + quoted(key) + ")");
	}

	public void resetHttpHeader(String key) throws ExecutionException {
		executeSahi("_resetHttpHeader(" + quoted(key) + ")");
	}

	/**
	 * Domain and ip are sent as given. No format check happens in Java before the call.
	 */
	public void mapDomainToIP(String domain, String ip) throws ExecutionException {
		executeSahi("_mapDomainToIP(" + quoted(domain) + ", " + quoted(ip) + ")");
	}

/**
 * Wrapper methods that build Sahi script calls for device, dialog, cookie, window, screenshot and mobile
 * actions, and either run them or read their results back.
 */

    /**
     * Maps the domain string to the IP (hostname) provided.
        E.g. mapDomainToIP("www.site.example", "10.1.1.1")
        In this example will ensure that requests for URL "http://www.site.example/..." will be served from 10.1.1.1
     *
     * @param domain    URL of the website that needs to be mapped
     * @param IP    IP (hostname) to be mapped
     * @throws ExecutionException
     */
    public void mapDomainToIP(String domain, Object IP) throws ExecutionException {
        // The call text is built by concatenation: each argument goes through quoted, and the
        // results are joined with ", " inside the parentheses. The script function therefore
        // receives the arguments in exactly the order of the Java parameters. IP is typed Object,
        // so the value is handed to quoted as it is and is not converted to a String first.
        executeSahi("_mapDomainToIP(" + quoted(domain) + ", " + quoted(IP) + ")");
    }

    /**
     * By default, Sahi tries to keep the HTTP connection to the server, alive for the requests from the browser, by turning on HTTP Keep-Alive, if it is supported.
        This speeds up the application in some cases.
        In some cases however, the browser requests a connection to be kept alive and does not provide a timeout or it does not respect the timeout provided.
        In these cases, the Sahi proxy ends up waiting for more data from the server, on the same connection, until the browser sends some data.
        So in some cases, the proxy waits forever, on this thread.
        This is resolved if the browser closes the connection.
        To force the browser to close the connection, even thought the server has specified Keep-Alive, this can be used to disable Keep-Alive for the current browser session.  
     *
     * @throws ExecutionException
     */
    public void disableKeepAlive() throws ExecutionException {
        // Nothing is read back here. Throughout this class, methods that return void use
        // executeSahi, and methods that return a value use libEval and then convert its result.
        executeSahi("_disableKeepAlive()");
    }

    /**
     * Enables Keep-Alive for the browser connections, as explained in _disableKeepAlive.
     *
     * @throws ExecutionException
     */
    public void enableKeepAlive() throws ExecutionException {
        // This is the counterpart of disableKeepAlive. The two calls take no arguments, so they
        // differ only in the script function they name.
        executeSahi("_enableKeepAlive()");
    }

    /**
     * Reads a cookie for a particular url.
        If the url is not provided, it uses the cookie for the current  url of the page.
     *
     * @param cookieID    Cookie name
     * @param URL    URL of the page
     * @return String
     * @throws ExecutionException
     */
    public String cookie(String cookieID, String URL) throws ExecutionException {
        // libEval's result is turned into a Java String with toString. Both cookie overloads share
        // this conversion, so a change in how the value is read has to be made in both.
        return libEval("_cookie(" + quoted(cookieID) + ", " + quoted(URL) + ")").toString();
    }

    /**
     * Reads a cookie for a particular url.
        If the url is not provided, it uses the cookie for the current  url of the page.
     *
     * @param cookieID    Cookie name
     * @return String
     * @throws ExecutionException
     */
    public String cookie(String cookieID) throws ExecutionException {
        // This overload leaves the URL out of the call text altogether rather than passing an
        // empty or null value. The script function sees a single argument and picks the page
        // itself, as the Javadoc describes.
        return libEval("_cookie(" + quoted(cookieID) + ")").toString();
    }

    /**
     * Write a cookie into the browser. This function should be invoked, after the browser is launched.
        This API is useful to quickly launch pages in an already authenticated state.
     *
     * @param cookieID    Cookie name
     * @param cookieValue    Cookie value
     * @param duration    Duration for which the cookie is valid. Specified in seconds from now
     * @throws ExecutionException
     */
    public void createCookie(String cookieID, String cookieValue, Integer duration) throws ExecutionException {
        // duration is an Integer counting seconds from now. For example, 3600 asks for a cookie
        // that lasts one hour. It still goes through quoted like the two String arguments, so the
        // script side gets it in whatever form quoted gives an Integer.
        executeSahi("_createCookie(" + quoted(cookieID) + ", " + quoted(cookieValue) + ", " + quoted(duration) + ")");
    }

    /**
     * Deletes a Cookie.
        E.g. _deleteCookie("JSESSIONID")
     *
     * @param cookieID    Cookie name
     * @throws ExecutionException
     */
    public void deleteCookie(String cookieID) throws ExecutionException {
        // The cookie is named only. No overload here takes a URL, unlike cookie.
        executeSahi("_deleteCookie(" + quoted(cookieID) + ")");
    }

    /**
     * Advanced use only. This API has been added for completeness. It should be used extremely cautiously.
        The API adds a rule to modify the contents of the html pages as they are served to the browser.
        So any regex matching strings in the Original text are modified to the substituted string.
     *
     * @param urlRegex    A regex to match the URLs on which the substitution should be applied
     * @param contentRegex    The originalText to be replaced
     * @param searchInPostDataToo    When true, also applies the regex to POST data
     * @param originalText
     * @param substitutedText
     * @throws ExecutionException
     */
    public void addResponseSubstitutionRule(String urlRegex, String contentRegex, Boolean searchInPostDataToo, String originalText, String substitutedText) throws ExecutionException {
        // The five arguments are purely positional. Four of them are Strings, so swapping two of
        // them at a call site still compiles, but it silently changes which value serves as the
        // URL pattern, the content pattern, the original text or the replacement.
        executeSahi("_addResponseSubstitutionRule(" + quoted(urlRegex) + ", " + quoted(contentRegex) + ", " + quoted(searchInPostDataToo) + ", " + quoted(originalText) + ", " + quoted(substitutedText) + ")");
    }

    /**
     * Removes a substitution rule that has been added using _addResponseSubstitutionRule
     *
     * @param identifier    Identifier used in _addResponseSubstitutionRule
     * @throws ExecutionException
     */
    public void removeResponseSubstitutionRule(String identifier) throws ExecutionException {
        // The identifier is passed on with only quoting applied. Whether it matches a rule added
        // earlier is decided by the script function, not here.
        executeSahi("_removeResponseSubstitutionRule(" + quoted(identifier) + ")");
    }

    /**
     * Taps with 2 fingers on the element.
     *
     * @param element
     * @throws ExecutionException
     */
    public void twoFingerTap(Object element) throws ExecutionException {
        // In this group the script functions have names that start with _i, while the Java method
        // names drop that prefix. A search for the Java name will not find the script function.
        executeSahi("_iTwoFingerTap(" + quoted(element) + ")");
    }

    /**
     * Taps number of taps with number of touches on the element.
     *
     * @param element
     * @param numberOfTaps
     * @param numberOfTouches
     * @throws ExecutionException
     */
    public void tapWithNumberOfTapsNumberOfTouches(Object element, Integer numberOfTaps, Integer numberOfTouches) throws ExecutionException {
        // numberOfTaps and numberOfTouches are both Integer and sit next to each other. Passing
        // them in the wrong order compiles and produces a different gesture.
        executeSahi("_iTapWithNumberOfTapsNumberOfTouches(" + quoted(element) + ", " + quoted(numberOfTaps) + ", " + quoted(numberOfTouches) + ")");
    }

    /**
     * Rotates with number of degrees at rate speed using number of touches.
     *
     * @param degrees
     * @param rate
     * @param numberOfTouches
     * @throws ExecutionException
     */
    public void rotate(Object degrees, Object rate, Object numberOfTouches) throws ExecutionException {
        // All three parameters are Object, so the compiler does not check that numbers are passed.
        // Any value reaches the script function through quoted.
        executeSahi("_iRotate(" + quoted(degrees) + ", " + quoted(rate) + ", " + quoted(numberOfTouches) + ")");
    }

    /**
     * Activates Siri with the given voice recognition text.
     *
     * @param siriText
     * @throws ExecutionException
     */
    public void activateSiriWithVoiceRecognitionText(String siriText) throws ExecutionException {
        // The voice text is sent as a single quoted argument, in the same way as any other string
        // in this class.
        executeSahi("_iActivateSiriWithVoiceRecognitionText(" + quoted(siriText) + ")");
    }

    /**
     * Presses the volume up button (+).
     *
     * @throws ExecutionException
     */
    public void pressVolumeUp() throws ExecutionException {
        // This takes no arguments. It is paired with pressVolumeDown, which differs only in the
        // function name.
        executeSahi("_iPressVolumeUp()");
    }

    /**
     * Presses the volume down button (-).
     *
     * @throws ExecutionException
     */
    public void pressVolumeDown() throws ExecutionException {
        executeSahi("_iPressVolumeDown()");
    }

    /**
     * Returns true if element is selected - usually refers to switches or checkboxes.
     *
     * @param element
     * @return Boolean
     * @throws ExecutionException
     */
    public Boolean isSelected(Object element) throws ExecutionException {
        // The result comes back as a boxed Boolean through toBoolean. A caller that assigns it to
        // a primitive boolean unboxes it.
        return libEval("_iIsSelected(" + quoted(element) + ")").toBoolean();
    }

    /**
     * Returns true if test is running on a device or false if on simulator.
     *
     * @return Boolean
     * @throws ExecutionException
     */
    public Boolean isDevice() throws ExecutionException {
        // This takes no arguments. The result is read with toBoolean, as in isSelected.
        return libEval("_iIsDevice()").toBoolean();
    }

    /**
     * Queries the state of the application with the given bundle id.
     *
     * @param bundleId
     * @return Boolean
     * @throws ExecutionException
     */
    public Boolean getApplicationState(Object bundleId) throws ExecutionException {
        // The state is read with toBoolean, the same conversion as isSelected, so on the Java side
        // it is reduced to a Boolean.
        return libEval("_iGetApplicationState(" + quoted(bundleId) + ")").toBoolean();
    }

    /**
     * Creates an expectation for a system dialog with the given message and will execute action.
        wasItPresent checks whether the dialog was present or not.
     *
     * @param action
     * @param textToMatch
     * @param wasItPresent
     * @throws ExecutionException
     */
    public void expectSystemDialog(String action, String textToMatch, Boolean wasItPresent) throws ExecutionException {
        // The four expectSystemDialog overloads differ in the static type of the second argument:
        // a String match text or an Integer button index. A literal null as the second argument
        // matches both the String and Integer forms and will not compile without a cast.
        executeSahi("_iExpectSystemDialog(" + quoted(action) + ", " + quoted(textToMatch) + ", " + quoted(wasItPresent) + ")");
    }

    /**
     * Creates an expectation for a system dialog with the given message and will execute action.
     *
     * @param action
     * @param textToMatch
     * @throws ExecutionException
     */
    public void expectSystemDialog(String action, String textToMatch) throws ExecutionException {
        // This overload leaves out wasItPresent entirely, so the script function receives two
        // arguments rather than a null third one.
        executeSahi("_iExpectSystemDialog(" + quoted(action) + ", " + quoted(textToMatch) + ")");
    }

    /**
     * Creates an expectation for a system dialog and will execute action on the button with the given index.
        wasItPresent checks whether the dialog was present or not.
     *
     * @param action
     * @param buttonIndex
     * @param wasItPresent
     * @throws ExecutionException
     */
    public void expectSystemDialog(String action, Integer buttonIndex, Boolean wasItPresent) throws ExecutionException {
        // The call text has the same shape as the text-matching form. The script function can tell
        // an index from a text only by the value that quoted produces for the Integer.
        executeSahi("_iExpectSystemDialog(" + quoted(action) + ", " + quoted(buttonIndex) + ", " + quoted(wasItPresent) + ")");
    }

    /**
     * Creates an expectation for a system dialog and will execute action on the button with the given index.
     *
     * @param action
     * @param buttonIndex
     * @throws ExecutionException
     */
    public void expectSystemDialog(String action, Integer buttonIndex) throws ExecutionException {
        // This is the index form without wasItPresent. It sends two arguments.
        executeSahi("_iExpectSystemDialog(" + quoted(action) + ", " + quoted(buttonIndex) + ")");
    }

    /**
     * Interact with the app to get it to notice "didBecomeActive" notification.
     *
     * @throws ExecutionException
     */
    public void interactWithApp() throws ExecutionException {
        // This takes no arguments and returns nothing. It only triggers the interaction described
        // in the Javadoc.
        executeSahi("_iInteractWithApp()");
    }

    /**
     * Retrieves the last system dialogs that appeared during script execution.
     *
     * @return String
     * @throws ExecutionException
     */
    public String lastSystemDialog() throws ExecutionException {
        // The single-value form sends no argument and reads the result with toString.
        return libEval("_iLastSystemDialog()").toString();
    }

    /**
     * Retrieves the last system dialogs that appeared during script execution.
     *
     * @return String[]
     * @throws ExecutionException
     */
    public String[] lastSystemDialogs() throws ExecutionException {
        // This differs from lastSystemDialog only by passing true as the sole argument and reading
        // the result with toArray. The same pattern is used by lastAlerts, lastConfirms and
        // lastPrompts.
        return libEval("_iLastSystemDialog(" + quoted(true) + ")").toArray();
    }

    /**
     * Empties the list of last system dialogs stored. Useful for resetting before next dialog check.
     *
     * @throws ExecutionException
     */
    public void clearLastSystemDialog() throws ExecutionException {
        // This empties the store that lastSystemDialog and lastSystemDialogs read. Calling it
        // between checks keeps dialogs from an earlier step out of the next read.
        executeSahi("_iClearLastSystemDialog()");
    }

    /**
     * Automatically dismiss keyboard after entering text in textfield.
        Set to false to disable autoDismiss.
     *
     * @param dismit
     * @throws ExecutionException
     */
    public void setAutoDismissKeyboard(Boolean dismit) throws ExecutionException {
        // dismit is passed through as is, so false turns auto-dismiss off and true turns it on.
        executeSahi("_iSetAutoDismissKeyboard(" + quoted(dismit) + ")");
    }

    /**
     * Launches a Java WebStart application using the URL provided.
     *
     * @param sahiArgument
     * @throws ExecutionException
     */
    public void launchJavaWSApplication(String sahiArgument) throws ExecutionException {
        // The URL is sent as one quoted string, and nothing is returned to the caller.
        executeSahi("_launchJavaWSApplication(" + quoted(sahiArgument) + ")");
    }

    /**
     * Launches a Java Client application using the executable information provided.
     *
     * @param executable
     * @param applicationName
     * @throws ExecutionException
     */
    public void launchJavaApplication(String executable, String applicationName) throws ExecutionException {
        // executable comes first and applicationName second. Both are Strings, so swapping them
        // compiles.
        executeSahi("_launchJavaApplication(" + quoted(executable) + ", " + quoted(applicationName) + ")");
    }

    /**
     * Uses native API to perform the drag from the specified element.
     *
     * @param draggables
     * @throws ExecutionException
     */
    public void dragNative(Object draggables) throws ExecutionException {
        // Drag and drop are separate script calls. Nothing in this class ties a dragNative call to
        // the dropNative that follows it.
        executeSahi("_dragNative(" + quoted(draggables) + ")");
    }

    /**
     * Uses native API to perform the drop from the specified element.
     *
     * @param droppable
     * @throws ExecutionException
     */
    public void dropNative(Object droppable) throws ExecutionException {
        // droppable is typed Object, like draggables, so no element type is checked by the
        // compiler.
        executeSahi("_dropNative(" + quoted(droppable) + ")");
    }

    /**
     * Gets the row and column index of a cell.
     *
     * @param cellElement
     * @return Integer[]
     * @throws ExecutionException
     */
    public Integer[] getCellIndex(Object cellElement) throws ExecutionException {
        // The result is read with toIntegerArray. Per the Javadoc, the array holds the row index
        // and then the column index.
        return libEval("_getCellIndex(" + quoted(cellElement) + ")").toIntegerArray();
    }

    /**
     * Retrieves the path to the icon for an element.
     *
     * @param searchTerm
     * @return String
     * @throws ExecutionException
     */
    public String getIconPath(Object searchTerm) throws ExecutionException {
        // searchTerm is typed Object and passed as given. The path is returned as a String.
        return libEval("_getIconPath(" + quoted(searchTerm) + ")").toString();
    }

    /**
     * Retrieves the last alerts that appeared during script execution.
     *
     * @return String
     * @throws ExecutionException
     */
    public String lastAlert() throws ExecutionException {
        // With no argument, a single value is read back through toString.
        return libEval("_lastAlert()").toString();
    }

    /**
     * Retrieves the last alerts that appeared during script execution.
     *
     * @return String[]
     * @throws ExecutionException
     */
    public String[] lastAlerts() throws ExecutionException {
        // true as the only argument selects the list form, which is read with toArray.
        return libEval("_lastAlert(" + quoted(true) + ")").toArray();
    }

    /**
     * Must be called before function that results in alert
        Loosely speaking, alerts should be expected before the statement that would produce that alert
        E.g. _expectAlert("The date entered is not valid!")
        Arguments: alertMsg to match and wasItPresent - check if alertMsg was present or not
     *
     * @param alertMsg
     * @param wasItPresent
     * @throws ExecutionException
     */
    public void expectAlert(String alertMsg, Boolean wasItPresent) throws ExecutionException {
        // wasItPresent follows alertMsg. The one-argument overload below leaves it out of the call
        // text entirely.
        executeSahi("_expectAlert(" + quoted(alertMsg) + ", " + quoted(wasItPresent) + ")");
    }

    /**
     * Must be called before function that results in alert
        Loosely speaking, alerts should be expected before the statement that would produce that alert
        E.g. _expectAlert("The date entered is not valid!")
     *
     * @param alertMsg
     * @throws ExecutionException
     */
    public void expectAlert(String alertMsg) throws ExecutionException {
        // Only the message is sent, so the script function receives one argument.
        executeSahi("_expectAlert(" + quoted(alertMsg) + ")");
    }

    /**
     * Empties the list of last alerts stored. Useful for resetting before next alert check.
     *
     * @throws ExecutionException
     */
    public void clearLastAlert() throws ExecutionException {
        // This empties the store read by lastAlert and lastAlerts.
        executeSahi("_clearLastAlert()");
    }

    /**
     * Retrieves the last confirms that appeared during script execution.
     *
     * @return String
     * @throws ExecutionException
     */
    public String lastConfirm() throws ExecutionException {
        // With no argument, a single value is read back through toString.
        return libEval("_lastConfirm()").toString();
    }

    /**
     * Retrieves the last confirms that appeared during script execution.
     *
     * @return String[]
     * @throws ExecutionException
     */
    public String[] lastConfirms() throws ExecutionException {
        // true as the only argument selects the list form, which is read with toArray.
        return libEval("_lastConfirm(" + quoted(true) + ")").toArray();
    }

    /**
     * Must be called before function that results in a confirm.
        Loosely speaking, expectConfirm should be before the statement that would produce that confirm.
        E.g. if the following snippet causes a confirm. ("Are you sure you want to download HTTrack?")
        you should place the _expectConfirm statement at the line where you expect to see the above mentioned confirm.
        _expectConfirm("Are you sure you want to download HTTrack?", false);
     *
     * @param text
     * @param agree
     * @param wasItPresent
     * @throws ExecutionException
     */
    public void expectConfirm(String text, Boolean agree, Boolean wasItPresent) throws ExecutionException {
        // text, agree and wasItPresent are positional. agree and wasItPresent are both Boolean, so
        // swapping them compiles and changes both the answer given and the check made.
        executeSahi("_expectConfirm(" + quoted(text) + ", " + quoted(agree) + ", " + quoted(wasItPresent) + ")");
    }

    /**
     * Must be called before function that results in a confirm.
        Loosely speaking, expectConfirm should be before the statement that would produce that confirm.
        E.g. if the following snippet causes a confirm. ("Are you sure you want to download HTTrack?")
        you should place the _expectConfirm statement at the line where you expect to see the above mentioned confirm.
        _expectConfirm("Are you sure you want to download HTTrack?", false);
     *
     * @param text
     * @param agree
     * @throws ExecutionException
     */
    public void expectConfirm(String text, Boolean agree) throws ExecutionException {
        // wasItPresent is left out of the call text rather than being sent as null.
        executeSahi("_expectConfirm(" + quoted(text) + ", " + quoted(agree) + ")");
    }

    /**
     * Empties the list of last confirms stored. Useful for resetting before next confirm check.
     *
     * @throws ExecutionException
     */
    public void clearLastConfirm() throws ExecutionException {
        // This empties the store read by lastConfirm and lastConfirms.
        executeSahi("_clearLastConfirm()");
    }

    /**
     * Retrieves the last prompts that appeared during script execution.
     *
     * @return String
     * @throws ExecutionException
     */
    public String lastPrompt() throws ExecutionException {
        // With no argument, a single value is read back through toString.
        return libEval("_lastPrompt()").toString();
    }

    /**
     * Retrieves the last prompts that appeared during script execution.
     *
     * @return String[]
     * @throws ExecutionException
     */
    public String[] lastPrompts() throws ExecutionException {
        // true as the only argument selects the list form, which is read with toArray.
        return libEval("_lastPrompt(" + quoted(true) + ")").toArray();
    }

    /**
     * Must be called before function that results in a prompt.
        Loosely speaking, expectPrompt should be before the statement that would produce that prompt.
        E.g. if the following snippet causes a prompt. ("Please enter your name")
        you should place the _expectPrompt statement at the line where you expect to see the above mentioned prompt.
        _expectPrompt("Please enter your name", "Guest", true);
     *
     * @param question
     * @param answer
     * @param wasItPresent
     * @throws ExecutionException
     */
    public void expectPrompt(String question, String answer, Boolean wasItPresent) throws ExecutionException {
        // question and answer are both Strings, so reversing them compiles. The script function
        // would then match on the answer text instead of the question.
        executeSahi("_expectPrompt(" + quoted(question) + ", " + quoted(answer) + ", " + quoted(wasItPresent) + ")");
    }

    /**
     * Must be called before function that results in a prompt.
        Loosely speaking, expectPrompt should be before the statement that would produce that prompt.
        E.g. if the following snippet causes a prompt. ("Please enter your name")
        you should place the _expectPrompt statement at the line where you expect to see the above mentioned prompt.
        _expectPrompt("Please enter your name", "Guest");
     *
     * @param question
     * @param answer
     * @throws ExecutionException
     */
    public void expectPrompt(String question, String answer) throws ExecutionException {
        // This is the two-argument form, with no wasItPresent sent.
        executeSahi("_expectPrompt(" + quoted(question) + ", " + quoted(answer) + ")");
    }

    /**
     * Empties the list of last prompts stored. Useful for resetting before next prompt check
     *
     * @throws ExecutionException
     */
    public void clearLastPrompt() throws ExecutionException {
        // This empties the store read by lastPrompt and lastPrompts.
        executeSahi("_clearLastPrompt()");
    }

    /**
     * Returns true if the print function has been called, false otherwise.
     *
     * @return Boolean
     * @throws ExecutionException
     */
    public Boolean printCalled() throws ExecutionException {
        // The flag is read with toBoolean. clearPrintCalled resets it.
        return libEval("_printCalled()").toBoolean();
    }

    /**
     * Must be called before print function is called.
     *
     * @param wasItPresent
     * @throws ExecutionException
     */
    public void expectPrint(Boolean wasItPresent) throws ExecutionException {
        // Only wasItPresent is sent. expectPrint with no argument sends nothing.
        executeSahi("_expectPrint(" + quoted(wasItPresent) + ")");
    }

    /**
     * Must be called before print function is called.
     *
     * @throws ExecutionException
     */
    public void expectPrint() throws ExecutionException {
        // This sends an empty argument list.
        executeSahi("_expectPrint()");
    }

    /**
     * Resets the printCalled flag to false.
     *
     * @throws ExecutionException
     */
    public void clearPrintCalled() throws ExecutionException {
        // After this call, printCalled reads false until print is called again.
        executeSahi("_clearPrintCalled()");
    }

    /**
     * Analyzes the layout of the document and provides a snapshot of all the elements on the page
     *
     * @param threshold
     * @param toFile
     * @return String
     * @throws ExecutionException
     */
    public String getLayout(Object threshold, Object toFile) throws ExecutionException {
        // threshold and toFile are both Object and are passed through quoted unchanged. The
        // snapshot comes back as a String.
        return libEval("_getLayout(" + quoted(threshold) + ", " + quoted(toFile) + ")").toString();
    }

    /**
     * Analyzes the layout of the document and provides a snapshot of all the elements on the page
     *
     * @param threshold
     * @return String
     * @throws ExecutionException
     */
    public String getLayout(Object threshold) throws ExecutionException {
        // This leaves out toFile, so the call has one argument.
        return libEval("_getLayout(" + quoted(threshold) + ")").toString();
    }

    /**
     * Analyzes the layout of the document and provides a snapshot of all the elements on the page
     *
     * @return String
     * @throws ExecutionException
     */
    public String getLayout() throws ExecutionException {
        // This sends an empty argument list.
        return libEval("_getLayout()").toString();
    }

    /**
     * Verifies the layout of elements on the page.
     *
     * @param layout
     * @param threshold
     * @return Boolean
     * @throws ExecutionException
     */
    public Boolean verifyLayout(List<List<ElementStub>> layout, Integer threshold) throws ExecutionException {
        // The whole nested List of ElementStub rows goes through a single quoted call and is sent
        // as one argument, followed by the Integer threshold.
        return libEval("_verifyLayout(" + quoted(layout) + ", " + quoted(threshold) + ")").toBoolean();
    }

    /**
     * Activates the Application with bundleID provided.
     *
     * @param bundleID
     * @param requireInstalled
     * @throws ExecutionException
     */
    public void activateApplication(String bundleID, Boolean requireInstalled) throws ExecutionException {
        // In this group the script functions have names that start with _m, while the Java method
        // names drop that prefix. requireInstalled is left out by the one-argument overload.
        executeSahi("_mActivateApplication(" + quoted(bundleID) + ", " + quoted(requireInstalled) + ")");
    }

    /**
     * Activates the Application with bundleID provided.
     *
     * @param bundleID
     * @throws ExecutionException
     */
    public void activateApplication(String bundleID) throws ExecutionException {
        // Only the bundle ID is sent.
        executeSahi("_mActivateApplication(" + quoted(bundleID) + ")");
    }

    /**
     * Long tap on the object for duration.
     *
     * @param LocatorObject
     * @param duration
     * @throws ExecutionException
     */
    public void longClick(Object LocatorObject, Integer duration) throws ExecutionException {
        // duration follows the locator. The one-argument overload leaves it out and relies on the
        // default duration.
        executeSahi("_mLongClick(" + quoted(LocatorObject) + ", " + quoted(duration) + ")");
    }

    /**
     * Long tap on the object for default duration.
     *
     * @param LocatorObject
     * @throws ExecutionException
     */
    public void longClick(Object LocatorObject) throws ExecutionException {
        // Only the locator is sent.
        executeSahi("_mLongClick(" + quoted(LocatorObject) + ")");
    }

    /**
     * Pinch on the LocatorObject of scale * <currentScale> and velocity <velocy>
     *
     * @param LocatorObject
     * @param scale
     * @param velocy
     * @throws ExecutionException
     */
    public void pinchOpen(Object LocatorObject, Object scale, Integer velocy) throws ExecutionException {
        // A call whose velocity has static type Integer binds to this overload, and any other type
        // binds to the Object overload below. Both build identical call text, so editing one and
        // not the other would make behaviour depend on the argument's static type.
        executeSahi("_mPinchOpen(" + quoted(LocatorObject) + ", " + quoted(scale) + ", " + quoted(velocy) + ")");
    }

    /**
     * Pinch on the LocatorObject of scale * <currentScale> and velocity <velocy>
     *
     * @param LocatorObject
     * @param scale
     * @param velocy
     * @throws ExecutionException
     */
    public void pinchOpen(Object LocatorObject, Object scale, Object velocy) throws ExecutionException {
        // This builds the same text as the Integer overload above.
        executeSahi("_mPinchOpen(" + quoted(LocatorObject) + ", " + quoted(scale) + ", " + quoted(velocy) + ")");
    }

    /**
     * Pinch on the LocatorObject of scale * <currentScale> and velocity <velocy>
     *
     * @param LocatorObject
     * @param scale
     * @param velocy
     * @throws ExecutionException
     */
    public void pinchClose(Object LocatorObject, Object scale, Integer velocy) throws ExecutionException {
        // A call whose velocity has static type Integer binds to this overload, and any other type
        // binds to the Object overload below. Both build identical call text, so editing one and
        // not the other would make behaviour depend on the argument's static type.
        executeSahi("_mPinchClose(" + quoted(LocatorObject) + ", " + quoted(scale) + ", " + quoted(velocy) + ")");
    }

    /**
     * Pinch on the LocatorObject of scale * <currentScale> and velocity <velocy>
     *
     * @param LocatorObject
     * @param scale
     * @param velocy
     * @throws ExecutionException
     */
    public void pinchClose(Object LocatorObject, Object scale, Object velocy) throws ExecutionException {
        // This builds the same text as the Integer overload above.
        executeSahi("_mPinchClose(" + quoted(LocatorObject) + ", " + quoted(scale) + ", " + quoted(velocy) + ")");
    }

    /**
     * Press Home button.
     *
     * @throws ExecutionException
     */
    public void pressHome() throws ExecutionException {
        // This takes no arguments and returns nothing.
        executeSahi("_mPressHome()");
    }

    /**
     * Sets the device orientation. <orientation> can either be "Portrait", "PortraitUpsideDown", "LandscapeRight" or "LandscapeLeft".
     *
     * @param orientation
     * @throws ExecutionException
     */
    public void setOrientation(Object orientation) throws ExecutionException {
        // orientation is Object and is not checked against the four names in the Javadoc before
        // being sent.
        executeSahi("_mSetOrientation(" + quoted(orientation) + ")");
    }

    /**
     * Returns the version information of the OS in the device or simulator.
     *
     * @return String
     * @throws ExecutionException
     */
    public String oSVersion() throws ExecutionException {
        // The version is returned as a String through toString.
        return libEval("_mOSVersion()").toString();
    }

    /**
     * Gets the current device orientation.  Returns "Portrait", "PortraitUpsideDown", "LandscapeRight", "LandscapeLeft" or "Unknown".
     *
     * @return String
     * @throws ExecutionException
     */
    public String getOrientation() throws ExecutionException {
        // The result comes back as a String. Per the Javadoc, it can be "Unknown" as well as the
        // four orientations.
        return libEval("_mGetOrientation()").toString();
    }

    /**
     * Swipes and moves towards top for given duration, after the mouse is moved to the position of the LocatorObject. Up can also be done on native object using nativeObject instead of LocatorObject.
     *
     * @param LocatorObject
     * @param nativeObject
     * @param duration
     * @throws ExecutionException
     */
    public void swipeUp(Object LocatorObject, Object nativeObject, Integer duration) throws ExecutionException {
        // The arguments are positional. To act on nativeObject instead of the locator, a caller
        // still has to supply something in the first position.
        executeSahi("_mSwipeUp(" + quoted(LocatorObject) + ", " + quoted(nativeObject) + ", " + quoted(duration) + ")");
    }

    /**
     * Swipes and moves towards top for given duration, after the mouse is moved to the position of the LocatorObject. Up can also be done on native object using nativeObject instead of LocatorObject.
     *
     * @param LocatorObject
     * @param nativeObject
     * @throws ExecutionException
     */
    public void swipeUp(Object LocatorObject, Object nativeObject) throws ExecutionException {
        // This leaves out duration.
        executeSahi("_mSwipeUp(" + quoted(LocatorObject) + ", " + quoted(nativeObject) + ")");
    }

    /**
     * Swipes and moves towards top for given duration, after the mouse is moved to the position of the LocatorObject. Up can also be done on native object using nativeObject instead of LocatorObject.
     *
     * @param LocatorObject
     * @throws ExecutionException
     */
    public void swipeUp(Object LocatorObject) throws ExecutionException {
        // Only the locator is sent.
        executeSahi("_mSwipeUp(" + quoted(LocatorObject) + ")");
    }

    /**
     * Swipes up at the mouse position.
     *
     * @throws ExecutionException
     */
    public void swipeUp() throws ExecutionException {
        // This sends no arguments and acts at the mouse position.
        executeSahi("_mSwipeUp()");
    }

    /**
     * Swipes and moves towards bottom for given duration, after the mouse is moved to the position of the LocatorObject. Down can also be done on native object using nativeObject instead of LocatorObject.
     *
     * @param LocatorObject
     * @param nativeObject
     * @param duration
     * @throws ExecutionException
     */
    public void swipeDown(Object LocatorObject, Object nativeObject, Integer duration) throws ExecutionException {
        // The arguments are positional. To act on nativeObject instead of the locator, a caller
        // still has to supply something in the first position.
        executeSahi("_mSwipeDown(" + quoted(LocatorObject) + ", " + quoted(nativeObject) + ", " + quoted(duration) + ")");
    }

    /**
     * Swipes and moves towards bottom for given duration, after the mouse is moved to the position of the LocatorObject. Down can also be done on native object using nativeObject instead of LocatorObject.
     *
     * @param LocatorObject
     * @param nativeObject
     * @throws ExecutionException
     */
    public void swipeDown(Object LocatorObject, Object nativeObject) throws ExecutionException {
        // This leaves out duration.
        executeSahi("_mSwipeDown(" + quoted(LocatorObject) + ", " + quoted(nativeObject) + ")");
    }

    /**
     * Swipes and moves towards bottom for given duration, after the mouse is moved to the position of the LocatorObject. Down can also be done on native object using nativeObject instead of LocatorObject.
     *
     * @param LocatorObject
     * @throws ExecutionException
     */
    public void swipeDown(Object LocatorObject) throws ExecutionException {
        // Only the locator is sent.
        executeSahi("_mSwipeDown(" + quoted(LocatorObject) + ")");
    }

    /**
     * Swipes down at the mouse position.
     *
     * @throws ExecutionException
     */
    public void swipeDown() throws ExecutionException {
        // This sends no arguments and acts at the mouse position.
        executeSahi("_mSwipeDown()");
    }

    /**
     * Swipes and moves towards left for given duration, after the mouse is moved to the position of the LocatorObject. Left can also be done on native object using nativeObject instead of LocatorObject.
     *
     * @param LocatorObject
     * @param nativeObject
     * @param duration
     * @throws ExecutionException
     */
    public void swipeLeft(Object LocatorObject, Object nativeObject, Integer duration) throws ExecutionException {
        // The arguments are positional. To act on nativeObject instead of the locator, a caller
        // still has to supply something in the first position.
        executeSahi("_mSwipeLeft(" + quoted(LocatorObject) + ", " + quoted(nativeObject) + ", " + quoted(duration) + ")");
    }

    /**
     * Swipes and moves towards left for given duration, after the mouse is moved to the position of the LocatorObject. Left can also be done on native object using nativeObject instead of LocatorObject.
     *
     * @param LocatorObject
     * @param nativeObject
     * @throws ExecutionException
     */
    public void swipeLeft(Object LocatorObject, Object nativeObject) throws ExecutionException {
        // This leaves out duration.
        executeSahi("_mSwipeLeft(" + quoted(LocatorObject) + ", " + quoted(nativeObject) + ")");
    }

    /**
     * Swipes and moves towards left for given duration, after the mouse is moved to the position of the LocatorObject. Left can also be done on native object using nativeObject instead of LocatorObject.
     *
     * @param LocatorObject
     * @throws ExecutionException
     */
    public void swipeLeft(Object LocatorObject) throws ExecutionException {
        // Only the locator is sent.
        executeSahi("_mSwipeLeft(" + quoted(LocatorObject) + ")");
    }

    /**
     * Swipes Left at the mouse position.
     *
     * @throws ExecutionException
     */
    public void swipeLeft() throws ExecutionException {
        // This sends no arguments and acts at the mouse position.
        executeSahi("_mSwipeLeft()");
    }

    /**
     * Swipes and moves towards right for given duration, after the mouse is moved to the position of the LocatorObject. Right can also be done on native object using nativeObject instead of LocatorObject.
     *
     * @param LocatorObject
     * @param nativeObject
     * @param duration
     * @throws ExecutionException
     */
    public void swipeRight(Object LocatorObject, Object nativeObject, Integer duration) throws ExecutionException {
        // The arguments are positional. To act on nativeObject instead of the locator, a caller
        // still has to supply something in the first position.
        executeSahi("_mSwipeRight(" + quoted(LocatorObject) + ", " + quoted(nativeObject) + ", " + quoted(duration) + ")");
    }

    /**
     * Swipes and moves towards right for given duration, after the mouse is moved to the position of the LocatorObject. Right can also be done on native object using nativeObject instead of LocatorObject.
     *
     * @param LocatorObject
     * @param nativeObject
     * @throws ExecutionException
     */
    public void swipeRight(Object LocatorObject, Object nativeObject) throws ExecutionException {
        // This leaves out duration.
        executeSahi("_mSwipeRight(" + quoted(LocatorObject) + ", " + quoted(nativeObject) + ")");
    }

    /**
     * Swipes and moves towards right for given duration, after the mouse is moved to the position of the LocatorObject. Right can also be done on native object using nativeObject instead of LocatorObject.
     *
     * @param LocatorObject
     * @throws ExecutionException
     */
    public void swipeRight(Object LocatorObject) throws ExecutionException {
        // Only the locator is sent.
        executeSahi("_mSwipeRight(" + quoted(LocatorObject) + ")");
    }

    /**
     * Swipes right at the mouse position.
     *
     * @throws ExecutionException
     */
    public void swipeRight() throws ExecutionException {
        // This sends no arguments and acts at the mouse position.
        executeSahi("_mSwipeRight()");
    }

    /**
     * Opens a new mobile browser session and returns a browser identifier for the session based on a specified URL.
        Similar to launchNewBrowser(path) but only to be used with mobile devices.
     *
     * @param URL
     * @param mobileProfile
     * @return String
     * @throws ExecutionException
     */
    public String launchNewMobileBrowser(String URL, String mobileProfile) throws ExecutionException {
        // The browser identifier is returned as a String. URL comes first and mobileProfile
        // second.
        return libEval("_launchNewMobileBrowser(" + quoted(URL) + ", " + quoted(mobileProfile) + ")").toString();
    }

    /**
     * Opens a new mobile browser session and returns a browser identifier for the session based on a specified URL.
        Similar to launchNewBrowser(path) but only to be used with mobile devices.
     *
     * @param URL
     * @return String
     * @throws ExecutionException
     */
    public String launchNewMobileBrowser(String URL) throws ExecutionException {
        // This leaves out mobileProfile.
        return libEval("_launchNewMobileBrowser(" + quoted(URL) + ")").toString();
    }

    /**
     * Starts a new mobile browser without having a proxy.
     *
     * @param mobileProfile
     * @param path
     * @return String
     * @throws ExecutionException
     */
    public String launchNewMobileBrowser2(String mobileProfile, String path) throws ExecutionException {
        // The order here is mobileProfile first and then path, which is the reverse of
        // launchNewMobileBrowser.
        return libEval("_launchNewMobileBrowser2(" + quoted(mobileProfile) + ", " + quoted(path) + ")").toString();
    }

    /**
     * Starts a new mobile browser without having a proxy
     *
     * @param path
     * @return String
     * @throws ExecutionException
     */
    public String launchNewMobileBrowser2(String path) throws ExecutionException {
        // In this one-argument overload, path takes the first position, the one the two-argument
        // overload uses for mobileProfile. The script function can only tell them apart by how
        // many arguments it receives.
        return libEval("_launchNewMobileBrowser2(" + quoted(path) + ")").toString();
    }

    /**
     * Starts a new mobile browser without having a proxy
     *
     * @return String
     * @throws ExecutionException
     */
    public String launchNewMobileBrowser2() throws ExecutionException {
        // This sends no arguments. The identifier is still returned.
        return libEval("_launchNewMobileBrowser2()").toString();
    }

    /**
     * Sets the language of the browser/ device.
     *
     * @param lang
     * @param country
     * @param locale
     * @throws ExecutionException
     */
    public void setLanguage(String lang, String country, Boolean locale) throws ExecutionException {
        // lang and country are both Strings, so swapping them compiles. locale is an optional
        // Boolean in the third position.
        executeSahi("_setLanguage(" + quoted(lang) + ", " + quoted(country) + ", " + quoted(locale) + ")");
    }

    /**
     * Sets the language of the browser/ device.
     *
     * @param lang
     * @param country
     * @throws ExecutionException
     */
    public void setLanguage(String lang, String country) throws ExecutionException {
        // This leaves out locale.
        executeSahi("_setLanguage(" + quoted(lang) + ", " + quoted(country) + ")");
    }

    /**
     * Opens a new browser and returns an automatically generated browser id for this session
     *
     * @param path
     * @param proxy
     * @return String
     * @throws ExecutionException
     */
    public String launchNewBrowser(String path, String proxy) throws ExecutionException {
        // The returned String is the identifier that selectBrowser takes to switch back to this
        // session.
        return libEval("_launchNewBrowser(" + quoted(path) + ", " + quoted(proxy) + ")").toString();
    }

    /**
     * Opens a new browser and returns an automatically generated browser id for this session
     *
     * @param path
     * @return String
     * @throws ExecutionException
     */
    public String launchNewBrowser(String path) throws ExecutionException {
        // This leaves out proxy.
        return libEval("_launchNewBrowser(" + quoted(path) + ")").toString();
    }

    /**
     * Opens a new browser and returns an automatically generated browser id for this session
     *
     * @return String
     * @throws ExecutionException
     */
    public String launchNewBrowser() throws ExecutionException {
        // This sends no arguments. The identifier is still returned.
        return libEval("_launchNewBrowser()").toString();
    }

    /**
     * Changes the current browser to the browser with the id and then brings it to front
     *
     * @param sahiID
     * @throws ExecutionException
     */
    public void selectBrowser(String sahiID) throws ExecutionException {
        // sahiID is expected to be a value returned by one of the launchNewBrowser methods.
        executeSahi("_selectBrowser(" + quoted(sahiID) + ")");
    }

    /**
     * Changes the current browser to the browser with the id and then brings it to front
     *
     * @throws ExecutionException
     */
    public void selectBrowser() throws ExecutionException {
        // This sends no arguments, leaving the choice of browser to the script function.
        executeSahi("_selectBrowser()");
    }

    /**
     * Connects to a physical device attached to the machine where Sahi server is running.
        Provide a string as a regular expression for filtering the device info.
     *
     * @param filter
     * @return String
     * @throws ExecutionException
     */
    public String connectDevice(String filter) throws ExecutionException {
        // filter is sent as a String to be used as a regular expression against device info. The
        // result is returned as a String.
        return libEval("_connectDevice(" + quoted(filter) + ")").toString();
    }

    /**
     * Connects to a physical device attached to the machine where Sahi server is running.
     *
     * @return String
     * @throws ExecutionException
     */
    public String connectDevice() throws ExecutionException {
        // This sends no filter.
        return libEval("_connectDevice()").toString();
    }

    /**
     * Selects a device.
        Provide a string as a regular expression for filtering the device info.
     *
     * @param filter
     * @throws ExecutionException
     */
    public void selectDevice(String filter) throws ExecutionException {
        // filter is treated in the same way as in connectDevice. Nothing is returned.
        executeSahi("_selectDevice(" + quoted(filter) + ")");
    }

    /**
     * Selects a device.
     *
     * @throws ExecutionException
     */
    public void selectDevice() throws ExecutionException {
        // This sends no filter.
        executeSahi("_selectDevice()");
    }

    /**
     * Gets list of all windows with their ids. Details can be retrived using the ids.
     *
     * @param delay
     * @param getLocations
     * @return List<Map<String, String>>
     * @throws ExecutionException
     */
    public List<Map<String, String>> getWindows(Integer delay, Boolean getLocations) throws ExecutionException {
        // Each window is converted by toListOfMaps into a Map of String to String. The ids in
        // those maps are the values the window methods accept as idOrTitle.
        return libEval("_getWindows(" + quoted(delay) + ", " + quoted(getLocations) + ")").toListOfMaps();
    }

    /**
     * Gets list of all windows with their ids. Details can be retrived using the ids.
     *
     * @param delay
     * @return List<Map<String, String>>
     * @throws ExecutionException
     */
    public List<Map<String, String>> getWindows(Integer delay) throws ExecutionException {
        // This leaves out getLocations.
        return libEval("_getWindows(" + quoted(delay) + ")").toListOfMaps();
    }

    /**
     * Gets list of all windows with their ids. Details can be retrived using the ids.
     *
     * @return List<Map<String, String>>
     * @throws ExecutionException
     */
    public List<Map<String, String>> getWindows() throws ExecutionException {
        // This sends no arguments.
        return libEval("_getWindows()").toListOfMaps();
    }

    /**
     * Checks if a window exists
     *
     * @param idOrTitle
     * @param timeout
     * @return Boolean
     * @throws ExecutionException
     */
    public Boolean windowExists(String idOrTitle, Integer timeout) throws ExecutionException {
        // timeout follows idOrTitle. The result is read with toBoolean.
        return libEval("_windowExists(" + quoted(idOrTitle) + ", " + quoted(timeout) + ")").toBoolean();
    }

    /**
     * Checks if a window exists
     *
     * @param idOrTitle
     * @return Boolean
     * @throws ExecutionException
     */
    public Boolean windowExists(String idOrTitle) throws ExecutionException {
        // This leaves out the timeout.
        return libEval("_windowExists(" + quoted(idOrTitle) + ")").toBoolean();
    }

    /**
     * Gets details about the most recent window opened
     *
     * @return Map<String, String>
     * @throws ExecutionException
     */
    public Map<String, String> getRecentWindow() throws ExecutionException {
        // A single window is converted with toMap, in the same String-to-String shape as the
        // entries from getWindows.
        return libEval("_getRecentWindow()").toMap();
    }

    /**
     * Starts a look inside record from a reference element
     *
     * @param element
     * @throws ExecutionException
     */
    public void startLookInside(ElementStub element) throws ExecutionException {
        // This is one half of a pair. stopLookInside ends what this call starts.
        executeSahi("_startLookInside(" + quoted(element) + ")");
    }

    /**
     * Stops look inside recording
     *
     * @throws ExecutionException
     */
    public void stopLookInside() throws ExecutionException {
        // This takes no arguments, so only one look-inside recording is addressed at a time.
        executeSahi("_stopLookInside()");
    }

    /**
     * Returns the text (without html tags) of the rich text area.
     *
     * @param element
     * @return String
     * @throws ExecutionException
     */
    public String rteText(ElementStub element) throws ExecutionException {
        // rteText returns the text without tags, while rteHTML returns the markup. Both read the
        // result with toString.
        return libEval("_rteText(" + quoted(element) + ")").toString();
    }

    /**
     * Returns the html of the rich text area.
     *
     * @param element
     * @return String
     * @throws ExecutionException
     */
    public String rteHTML(ElementStub element) throws ExecutionException {
        // This returns the HTML source of the same area that rteText reads as plain text.
        return libEval("_rteHTML(" + quoted(element) + ")").toString();
    }

    /**
     * Writes text into the rich text area in source format (HTML source)
     *
     * @param element
     * @param text
     * @throws ExecutionException
     */
    public void rteWrite(ElementStub element, String text) throws ExecutionException {
        // text is written in source format, so markup in it is sent as given.
        executeSahi("_rteWrite(" + quoted(element) + ", " + quoted(text) + ")");
    }

    /**
     * Launches the SAP GUI application.
     *
     * @throws ExecutionException
     */
    public void launchSAPGUI() throws ExecutionException {
        // This takes no arguments. closeSAPGUI is its counterpart.
        executeSahi("_launchSAPGUI()");
    }

    /**
     * Closes the SAP GUI application.
     *
     * @throws ExecutionException
     */
    public void closeSAPGUI() throws ExecutionException {
        // This takes no arguments and returns nothing.
        executeSahi("_closeSAPGUI()");
    }

    /**
     * Opens the SAP connection for the current window.
     *
     * @param toOpen
     * @throws ExecutionException
     */
    public void openSAPConnection(String toOpen) throws ExecutionException {
        // toOpen is the only argument. It is sent as a quoted String.
        executeSahi("_openSAPConnection(" + quoted(toOpen) + ")");
    }

    /**
     * Closes the SAP GUI connection for the current window.
     *
     * @throws ExecutionException
     */
    public void closeSAPConnection() throws ExecutionException {
        // This takes no arguments and applies to the current window.
        executeSahi("_closeSAPConnection()");
    }

    /**
     * Creates a new session for SAP.
     *
     * @throws ExecutionException
     */
    public void createNewSAPSession() throws ExecutionException {
        // This takes no arguments and returns nothing.
        executeSahi("_createNewSAPSession()");
    }

    /**
     * Maximizes the specified window.
     *
     * @param idOrTitle
     * @throws ExecutionException
     */
    public void maximizeWindow(String idOrTitle) throws ExecutionException {
        // idOrTitle accepts the ids returned by getWindows. The overload without it sends no
        // argument.
        executeSahi("_maximizeWindow(" + quoted(idOrTitle) + ")");
    }

    /**
     * Maximizes the specified window.
     *
     * @throws ExecutionException
     */
    public void maximizeWindow() throws ExecutionException {
        // This sends no arguments.
        executeSahi("_maximizeWindow()");
    }

    /**
     * Minimizes the specified window.
     *
     * @param idOrTitle
     * @throws ExecutionException
     */
    public void minimizeWindow(String idOrTitle) throws ExecutionException {
        // idOrTitle is handled in the same way as in maximizeWindow.
        executeSahi("_minimizeWindow(" + quoted(idOrTitle) + ")");
    }

    /**
     * Minimizes the specified window.
     *
     * @throws ExecutionException
     */
    public void minimizeWindow() throws ExecutionException {
        // This sends no arguments.
        executeSahi("_minimizeWindow()");
    }

    /**
     * Restores the specified window from minimized state.
     *
     * @param idOrTitle
     * @throws ExecutionException
     */
    public void restoreWindow(String idOrTitle) throws ExecutionException {
        // idOrTitle is handled in the same way as in maximizeWindow.
        executeSahi("_restoreWindow(" + quoted(idOrTitle) + ")");
    }

    /**
     * Restores the specified window from minimized state.
     *
     * @throws ExecutionException
     */
    public void restoreWindow() throws ExecutionException {
        // This sends no arguments.
        executeSahi("_restoreWindow()");
    }

    /**
     * Resizes the specified window.
     *
     * @param idOrTitle
     * @param width
     * @param height
     * @throws ExecutionException
     */
    public void resizeWindow(String idOrTitle, Integer width, Integer height) throws ExecutionException {
        // width comes before height, and both are Integer, so swapping them compiles. For example,
        // 800 and 600 ask for a window 800 wide and 600 high.
        executeSahi("_resizeWindow(" + quoted(idOrTitle) + ", " + quoted(width) + ", " + quoted(height) + ")");
    }

    /**
     * Returns a map of the information in the SAP GUI Statusbar
     *
     * @return Map<String, String>
     * @throws ExecutionException
     */
    public Map<String, String> getStatusInformation() throws ExecutionException {
        // The status bar fields come back as a String-to-String Map through toMap.
        return libEval("_getStatusInformation()").toMap();
    }

    /**
     * Select the specified rows for the given element
        Use element(<tableid>) so that "_sahi.selectRows" is properly retrieved from the driver
     *
     * @param table
     * @param rowNumbers
     * @throws ExecutionException
     */
    public void selectRows(ElementStub table, String rowNumbers) throws ExecutionException {
        // rowNumbers is a single String rather than a list of numbers. Its format is left to the
        // script function.
        executeSahi("_selectRows(" + quoted(table) + ", " + quoted(rowNumbers) + ")");
    }

    /**
     * Select the specified columns for the given element
        Use element(<tableid>) so that "_sahi.selectColumns" is properly retrieved from the driver
     *
     * @param table
     * @param columnNumbers
     * @throws ExecutionException
     */
    public void selectColumns(ElementStub table, String columnNumbers) throws ExecutionException {
        // columnNumbers is a single String, like rowNumbers in selectRows.
        executeSahi("_selectColumns(" + quoted(table) + ", " + quoted(columnNumbers) + ")");
    }

    /**
     * Submits the given HTML form to the url, with the given parameter set to the given value.
     *
     * @param formOrID
     * @param url
     * @param paramToSet
     * @param valueToSet
     * @throws ExecutionException
     */
    public void htmlFormSubmit(ElementStub formOrID, String url, String paramToSet, String valueToSet) throws ExecutionException {
        // The four arguments are positional, and the last three are Strings, so the url, the
        // parameter name and its value can be mixed up without a compile error.
        executeSahi("_htmlFormSubmit(" + quoted(formOrID) + ", " + quoted(url) + ", " + quoted(paramToSet) + ", " + quoted(valueToSet) + ")");
    }

    /**
     * Takes the screen shot of the full desktop, desktop area around the current window,
        or of the specified rectangle.
        For the later, the currentWindow only be set to false and region parameters are specified in JSON format
        function takeScreenShot(fileName, currentWindow, region){...}
        Example: _takeScreenShot("myscreenshot.png", false, {x:"100", y:"400", width:"200", height:"500"});
     *
     * @param fileName
     * @param currentWindow
     * @param region
     * @throws ExecutionException
     */
    public void takeScreenShot(String fileName, Boolean currentWindow, Object region) throws ExecutionException {
        // region is Object and is passed to quoted as given. Using the Javadoc example, x 100, y
        // 400, width 200 and height 500 cover horizontally from 100 to 300 and vertically from 400
        // to 900.
        executeSahi("_takeScreenShot(" + quoted(fileName) + ", " + quoted(currentWindow) + ", " + quoted(region) + ")");
    }

    /**
     * Takes the screen shot of the full desktop, desktop area around the current window,
        or of the specified rectangle.
        For the later, the currentWindow only be set to false and region parameters are specified in JSON format
        function takeScreenShot(fileName, currentWindow, region){...}
        Example: _takeScreenShot("myscreenshot.png", false, {x:"100", y:"400", width:"200", height:"500"});
     *
     * @param fileName
     * @param currentWindow
     * @throws ExecutionException
     */
    public void takeScreenShot(String fileName, Boolean currentWindow) throws ExecutionException {
        // This leaves out region.
        executeSahi("_takeScreenShot(" + quoted(fileName) + ", " + quoted(currentWindow) + ")");
    }

    /**
     * Takes the screen shot of the full desktop, desktop area around the current window,
        or of the specified rectangle.
        For the later, the currentWindow only be set to false and region parameters are specified in JSON format
        function takeScreenShot(fileName, currentWindow, region){...}
        Example: _takeScreenShot("myscreenshot.png", false, {x:"100", y:"400", width:"200", height:"500"});
     *
     * @param fileName
     * @throws ExecutionException
     */
    public void takeScreenShot(String fileName) throws ExecutionException {
        // Only the file name is sent.
        executeSahi("_takeScreenShot(" + quoted(fileName) + ")");
    }

    /**
     * Takes the screen shot of the full desktop, desktop area around the current window,
        or of the specified rectangle.
        For the later, the currentWindow only be set to false and region parameters are specified in JSON format
        function takeScreenShot(fileName, currentWindow, region){...}
        Example: _takeScreenShot("myscreenshot.png", false, {x:"100", y:"400", width:"200", height:"500"});
     *
     * @throws ExecutionException
     */
    public void takeScreenShot() throws ExecutionException {
        // This sends no arguments.
        executeSahi("_takeScreenShot()");
    }

    /**
     * _takeScreenShots can be called twice in the order before and after actions/functions to take screenshots of the full desktop.
        It needs two parameters: inCompare and threshold.
        First screenShot is taken and stored in memory if _takeScreenShots(false,"imageName/fileLocation") is called, an image will also be saved to the provided location.
        Next screenShot is taken if _takeScreenShots(true,"imageName") is called, take screen shot again and compare it with one already stored in memory.
     *
     * @param inCompare
     * @param threshold
     * @param saveDiff
     * @throws ExecutionException
     */
    public void takeScreenShots(Boolean inCompare, String threshold, Boolean saveDiff) throws ExecutionException {
        // threshold is typed String, not a number. saveDiff is an optional third Boolean.
        executeSahi("_takeScreenShots(" + quoted(inCompare) + ", " + quoted(threshold) + ", " + quoted(saveDiff) + ")");
    }

    /**
     * _takeScreenShots can be called twice in the order before and after actions/functions to take screenshots of the full desktop.
        It needs two parameters: inCompare and threshold.
        First screenShot is taken and stored in memory if _takeScreenShots(false,"imageName/fileLocation") is called, an image will also be saved to the provided location.
        Next screenShot is taken if _takeScreenShots(true,"imageName") is called, take screen shot again and compare it with one already stored in memory.
     *
     * @param inCompare
     * @param threshold
     * @throws ExecutionException
     */
    public void takeScreenShots(Boolean inCompare, String threshold) throws ExecutionException {
        // This leaves out saveDiff.
        executeSahi("_takeScreenShots(" + quoted(inCompare) + ", " + quoted(threshold) + ")");
    }

    /**
     * _takeScreenShots can be called twice in the order before and after actions/functions to take screenshots of the full desktop.
        It needs two parameters: inCompare and threshold.
        First screenShot is taken and stored in memory if _takeScreenShots(false,"imageName/fileLocation") is called, an image will also be saved to the provided location.
        Next screenShot is taken if _takeScreenShots(true,"imageName") is called, take screen shot again and compare it with one already stored in memory.
     *
     * @param inCompare
     * @throws ExecutionException
     */
    public void takeScreenShots(Boolean inCompare) throws ExecutionException {
        // Only inCompare is sent. Per the Javadoc, false stores the first screenshot and true
        // compares a new one against it.
        executeSahi("_takeScreenShots(" + quoted(inCompare) + ")");
    }

    /**
     * Takes the screenshot of an element and saves it locally.
     *
     * @param element
     * @param fileName
     * @param currentWindow
     * @param region
     * @throws ExecutionException
     */
    public void takePageScreenShot(ElementStub element, String fileName, Boolean currentWindow, Object region) throws ExecutionException {
        // The element is first, followed by the same fileName, currentWindow and region sequence
        // that takeScreenShot uses.
        executeSahi("_takePageScreenShot(" + quoted(element) + ", " + quoted(fileName) + ", " + quoted(currentWindow) + ", " + quoted(region) + ")");
    }

    /**
     * Takes the screenshot of an element and saves it locally.
     *
     * @param element
     * @param fileName
     * @param currentWindow
     * @throws ExecutionException
     */
    public void takePageScreenShot(ElementStub element, String fileName, Boolean currentWindow) throws ExecutionException {
        // This leaves out region.
        executeSahi("_takePageScreenShot(" + quoted(element) + ", " + quoted(fileName) + ", " + quoted(currentWindow) + ")");
    }

    /**
     * Takes the screenshot of an element and saves it locally.
     *
     * @param element
     * @param fileName
     * @throws ExecutionException
     */
    public void takePageScreenShot(ElementStub element, String fileName) throws ExecutionException {
        // This leaves out currentWindow and region.
        executeSahi("_takePageScreenShot(" + quoted(element) + ", " + quoted(fileName) + ")");
    }

    /**
     * Takes the screenshot of an element and saves it locally.
     *
     * @param element
     * @throws ExecutionException
     */
    public void takePageScreenShot(ElementStub element) throws ExecutionException {
        // Only the element is sent.
        executeSahi("_takePageScreenShot(" + quoted(element) + ")");
    }

    /**
     * Takes the screenshot of the page and saves it locally.
     *
     * @throws ExecutionException
     */
    public void takePageScreenShot() throws ExecutionException {
        // This sends no arguments, so the whole page is used instead of a single element.
        executeSahi("_takePageScreenShot()");
    }

    /**
     * Compare two screenshots.
     *
     * @param expectedFile
     * @param actualFile
     * @param thresholdLimit
     * @return Boolean
     * @throws ExecutionException
     */
    public Boolean compareImages(String expectedFile, String actualFile, Object thresholdLimit) throws ExecutionException {
        // thresholdLimit is Object and is passed through quoted unchanged. The comparison result
        // is read with toBoolean.
        return libEval("_compareImages(" + quoted(expectedFile) + ", " + quoted(actualFile) + ", " + quoted(thresholdLimit) + ")").toBoolean();
    }

    /**
     * Compare two screenshots.
     *
     * @param expectedFile
     * @param actualFile
     * @return Boolean
     * @throws ExecutionException
     */
    public Boolean compareImages(String expectedFile, String actualFile) throws ExecutionException {
        // This leaves out thresholdLimit, so the script function uses its own limit.
        return libEval("_compareImages(" + quoted(expectedFile) + ", " + quoted(actualFile) + ")").toBoolean();
    }

/**
 * Each method here is a thin wrapper and keeps no state of its own. It either builds the text of a
 * script call and hands it to executeSahi or libEval, or names an element kind for
 * createElementStub. The script function name is always the Java name with a leading underscore.
 * The arguments in the text always follow the parameter order, so changing a signature changes the
 * call that is sent.
 */

    /**
     * The text is the function name, the two quoted forms separated by ", ", and a closing
     * parenthesis. Swapping state1 and state2 at a call site swaps them in the script call.
     */
    public void setXHRReadyStatesToWaitFor(String state1, String state2) throws ExecutionException {
        executeSahi("_setXHRReadyStatesToWaitFor(" + quoted(state1) + ", " + quoted(state2) + ")");
    }

    /**
     * The one-argument overload leaves the second argument out of the text entirely rather than
     * sending a placeholder, so the script function receives only one argument.
     */
    public void setXHRReadyStatesToWaitFor(String state1) throws ExecutionException {
        executeSahi("_setXHRReadyStatesToWaitFor(" + quoted(state1) + ")");
    }

    /**
     * The parameter is a boxed Boolean, so a null reaches quoted as it is, and quoted decides what
     * text it becomes.
     */
    public void byPassWaitMechanism(Boolean bypass) throws ExecutionException {
        executeSahi("_byPassWaitMechanism(" + quoted(bypass) + ")");
    }

    /**
     * The three times go out in this fixed order with two separators between them, so the call
     * reads as three quoted values in parameter order.
     */
    public void setWaitTimes(Integer time1, Integer time2, Integer time3) throws ExecutionException {
        executeSahi("_setWaitTimes(" + quoted(time1) + ", " + quoted(time2) + ", " + quoted(time3) + ")");
    }

    /**
     * The three setStrictVisibilityCheck overloads differ only in how many trailing flags appear
     * in the call text. A flag that is not passed is absent from the call, not sent as false.
     */
    public void setStrictVisibilityCheck(Boolean flag1, Boolean flag2, Boolean flag3) throws ExecutionException {
        executeSahi("_setStrictVisibilityCheck(" + quoted(flag1) + ", " + quoted(flag2) + ", " + quoted(flag3) + ")");
    }

    public void setStrictVisibilityCheck(Boolean flag1, Boolean flag2) throws ExecutionException {
        executeSahi("_setStrictVisibilityCheck(" + quoted(flag1) + ", " + quoted(flag2) + ")");
    }

    public void setStrictVisibilityCheck(Boolean flag1) throws ExecutionException {
        executeSahi("_setStrictVisibilityCheck(" + quoted(flag1) + ")");
    }

    public void setSpeed(Integer speed) throws ExecutionException {
        executeSahi("_setSpeed(" + quoted(speed) + ")");
    }

    public void setPingDelayAfterStep(Integer delay) throws ExecutionException {
        executeSahi("_setPingDelayAfterStep(" + quoted(delay) + ")");
    }

    public void stopOnError() throws ExecutionException {
        executeSahi("_stopOnError()");
    }

    public void continueOnError() throws ExecutionException {
        executeSahi("_continueOnError()");
    }

    /**
     * Unlike the executeSahi wrappers, lock goes through libEval and returns its result converted
     * with toString(). The timeout is boxed and quoted like any other argument.
     */
    public String lock(String name, Integer timeout) throws ExecutionException {
        return libEval("_lock(" + quoted(name) + ", " + quoted(timeout) + ")").toString();
    }

    /**
     * No timeout text is sent at all, so the script function receives only the name.
     */
    public String lock(String name) throws ExecutionException {
        return libEval("_lock(" + quoted(name) + ")").toString();
    }

    /**
     * unlock returns nothing. Within this class, the name string is the only link between a lock
     * call and its unlock, so the same text has to reach both.
     */
    public void unlock(String name) throws ExecutionException {
        executeSahi("_unlock(" + quoted(name) + ")");
    }

    /**
     * The parameter is an Object, so an element stub or any other value can be passed. The
     * parameterless overload sends empty parentheses.
     */
    public void lockWindow(Object arg) throws ExecutionException {
        executeSahi("_lockWindow(" + quoted(arg) + ")");
    }

    public void lockWindow() throws ExecutionException {
        executeSahi("_lockWindow()");
    }

    public void unlockWindow() throws ExecutionException {
        executeSahi("_unlockWindow()");
    }

    /**
     * The overloads with and without a value send different call texts. Either way, the libEval
     * result is converted with toString().
     */
    public String userDataDir(String value) throws ExecutionException {
        return libEval("_userDataDir(" + quoted(value) + ")").toString();
    }

    public String userDataDir() throws ExecutionException {
        return libEval("_userDataDir()").toString();
    }

    /**
     * value1 always comes first. The one-argument overload sends only value1 and no second
     * argument.
     */
    public String userDataPath(String value1, String value2) throws ExecutionException {
        return libEval("_userDataPath(" + quoted(value1) + ", " + quoted(value2) + ")").toString();
    }

    public String userDataPath(String value1) throws ExecutionException {
        return libEval("_userDataPath(" + quoted(value1) + ")").toString();
    }

    /**
     * The URL is quoted like any other text before it is embedded. Whatever libEval returns is
     * converted with toString(), so the caller always gets a String.
     */
    public String readURL(String url) throws ExecutionException {
        return libEval("_readURL(" + quoted(url) + ")").toString();
    }

    /**
     * The one-argument overloads of addMock and mockImage send only the pattern, and the call text
     * contains no handler.
     */
    public void addMock(String pattern, String handler) throws ExecutionException {
        executeSahi("_addMock(" + quoted(pattern) + ", " + quoted(handler) + ")");
    }

    public void addMock(String pattern) throws ExecutionException {
        executeSahi("_addMock(" + quoted(pattern) + ")");
    }

    public void mockImage(String pattern, String handler) throws ExecutionException {
        executeSahi("_mockImage(" + quoted(pattern) + ", " + quoted(handler) + ")");
    }

    public void mockImage(String pattern) throws ExecutionException {
        executeSahi("_mockImage(" + quoted(pattern) + ")");
    }

    /**
     * removeMock sends only the pattern. The handler given to addMock or mockImage is not part of
     * this call.
     */
    public void removeMock(String pattern) throws ExecutionException {
        executeSahi("_removeMock(" + quoted(pattern) + ")");
    }

    /**
     * The input text is embedded in the call string before libEval evaluates it, and the result
     * comes back through toString().
     */
    public String encrypt(String text) throws ExecutionException {
        return libEval("_encrypt(" + quoted(text) + ")").toString();
    }

    /**
     * This uses toArray() instead of toString(), so the caller gets a String array rather than one
     * String. The parameterless overload sends empty parentheses.
     */
    public String[] getSessionId(String value) throws ExecutionException {
        return libEval("_getSessionId(" + quoted(value) + ")").toArray();
    }

    public String[] getSessionId() throws ExecutionException {
        return libEval("_getSessionId()").toArray();
    }

    /**
     * All three arguments are required because there is no shorter overload. depth is boxed and
     * quoted like the two strings.
     */
    public void crawlWebsite(String url, Integer depth, String value) throws ExecutionException {
        executeSahi("_crawlWebsite(" + quoted(url) + ", " + quoted(depth) + ", " + quoted(value) + ")");
    }

    /**
     * setCell and typeCell both send the element first and the value second, matching the order of
     * their parameters.
     */
    public void setCell(Object element, String value) throws ExecutionException {
        executeSahi("_setCell(" + quoted(element) + ", " + quoted(value) + ")");
    }

    public void typeCell(Object element, String value) throws ExecutionException {
        executeSahi("_typeCell(" + quoted(element) + ", " + quoted(value) + ")");
    }

    /**
     * drag and drop each send one element in a separate call. This class keeps nothing between the
     * two calls.
     */
    public void drag(Object element) throws ExecutionException {
        executeSahi("_drag(" + quoted(element) + ")");
    }

    public void drop(Object element) throws ExecutionException {
        executeSahi("_drop(" + quoted(element) + ")");
    }

    /**
     * None of the stub factories from here on declare ExecutionException, so none can throw it as
     * a checked exception. Each passes its own name, this browser and the arguments array
     * unchanged to createElementStub. A call with no arguments passes an empty array, not null.
     */
    public ElementStub xy(Object... args) {
        return createElementStub("xy", this, args);
    }

    public ElementStub datalistFilter(Object... args) {
        return createElementStub("datalistFilter", this, args);
    }

    public ElementStub activeElement(Object... args) {
        return createElementStub("activeElement", this, args);
    }

    public ElementStub byId(Object... args) {
        return createElementStub("byId", this, args);
    }

    public ElementStub byText(Object... args) {
        return createElementStub("byText", this, args);
    }

    public ElementStub byClassName(Object... args) {
        return createElementStub("byClassName", this, args);
    }

    public ElementStub byXPath(Object... args) {
        return createElementStub("byXPath", this, args);
    }

    public ElementStub accessor(Object... args) {
        return createElementStub("accessor", this, args);
    }

    public ElementStub bySeleniumLocator(Object... args) {
        return createElementStub("bySeleniumLocator", this, args);
    }

    public ElementStub parentNode(Object... args) {
        return createElementStub("parentNode", this, args);
    }

    public ElementStub parentCell(Object... args) {
        return createElementStub("parentCell", this, args);
    }

    public ElementStub parentRow(Object... args) {
        return createElementStub("parentRow", this, args);
    }

    public ElementStub parentTable(Object... args) {
        return createElementStub("parentTable", this, args);
    }

    public ElementStub rte(Object... args) {
        return createElementStub("rte", this, args);
    }

    public ElementStub link(Object... args) {
        return createElementStub("link", this, args);
    }

    public ElementStub image(Object... args) {
        return createElementStub("image", this, args);
    }

    public ElementStub label(Object... args) {
        return createElementStub("label", this, args);
    }

    public ElementStub listItem(Object... args) {
        return createElementStub("listItem", this, args);
    }

    public ElementStub list(Object... args) {
        return createElementStub("list", this, args);
    }

    public ElementStub div(Object... args) {
        return createElementStub("div", this, args);
    }

    public ElementStub span(Object... args) {
        return createElementStub("span", this, args);
    }

    public ElementStub table(Object... args) {
        return createElementStub("table", this, args);
    }

    public ElementStub row(Object... args) {
        return createElementStub("row", this, args);
    }

    public ElementStub cell(Object... args) {
        return createElementStub("cell", this, args);
    }

    public ElementStub tableHeader(Object... args) {
        return createElementStub("tableHeader", this, args);
    }

    public ElementStub fieldset(Object... args) {
        return createElementStub("fieldset", this, args);
    }

    public ElementStub button(Object... args) {
        return createElementStub("button", this, args);
    }

    public ElementStub checkbox(Object... args) {
        return createElementStub("checkbox", this, args);
    }

    public ElementStub password(Object... args) {
        return createElementStub("password", this, args);
    }

    public ElementStub radio(Object... args) {
        return createElementStub("radio", this, args);
    }

    public ElementStub submit(Object... args) {
        return createElementStub("submit", this, args);
    }

    public ElementStub textbox(Object... args) {
        return createElementStub("textbox", this, args);
    }

    public ElementStub reset(Object... args) {
        return createElementStub("reset", this, args);
    }

    public ElementStub hidden(Object... args) {
        return createElementStub("hidden", this, args);
    }

    public ElementStub file(Object... args) {
        return createElementStub("file", this, args);
    }

    public ElementStub imageSubmitButton(Object... args) {
        return createElementStub("imageSubmitButton", this, args);
    }

    public ElementStub datebox(Object... args) {
        return createElementStub("datebox", this, args);
    }

    public ElementStub datetimebox(Object... args) {
        return createElementStub("datetimebox", this, args);
    }

    public ElementStub datetimelocalbox(Object... args) {
        return createElementStub("datetimelocalbox", this, args);
    }

    public ElementStub emailbox(Object... args) {
        return createElementStub("emailbox", this, args);
    }

    public ElementStub monthbox(Object... args) {
        return createElementStub("monthbox", this, args);
    }

    public ElementStub numberbox(Object... args) {
        return createElementStub("numberbox", this, args);
    }

    public ElementStub rangebox(Object... args) {
        return createElementStub("rangebox", this, args);
    }

    public ElementStub searchbox(Object... args) {
        return createElementStub("searchbox", this, args);
    }

    public ElementStub telephonebox(Object... args) {
        return createElementStub("telephonebox", this, args);
    }

    public ElementStub timebox(Object... args) {
        return createElementStub("timebox", this, args);
    }

    public ElementStub urlbox(Object... args) {
        return createElementStub("urlbox", this, args);
    }

    public ElementStub weekbox(Object... args) {
        return createElementStub("weekbox", this, args);
    }

    public ElementStub select(Object... args) {
        return createElementStub("select", this, args);
    }

    public ElementStub datalist(Object... args) {
        return createElementStub("datalist", this, args);
    }

    public ElementStub option(Object... args) {
        return createElementStub("option", this, args);
    }

    public ElementStub textarea(Object... args) {
        return createElementStub("textarea", this, args);
    }

    public ElementStub heading1(Object... args) {
        return createElementStub("heading1", this, args);
    }

    public ElementStub heading2(Object... args) {
        return createElementStub("heading2", this, args);
    }

    public ElementStub heading3(Object... args) {
        return createElementStub("heading3", this, args);
    }

    public ElementStub heading4(Object... args) {
        return createElementStub("heading4", this, args);
    }

    public ElementStub heading5(Object... args) {
        return createElementStub("heading5", this, args);
    }

    public ElementStub heading6(Object... args) {
        return createElementStub("heading6", this, args);
    }

    public ElementStub area(Object... args) {
        return createElementStub("area", this, args);
    }

    public ElementStub map(Object... args) {
        return createElementStub("map", this, args);
    }

    public ElementStub paragraph(Object... args) {
        return createElementStub("paragraph", this, args);
    }

    public ElementStub italic(Object... args) {
        return createElementStub("italic", this, args);
    }

    public ElementStub emphasis(Object... args) {
        return createElementStub("emphasis", this, args);
    }

    public ElementStub bold(Object... args) {
        return createElementStub("bold", this, args);
    }

    public ElementStub strong(Object... args) {
        return createElementStub("strong", this, args);
    }

    public ElementStub preformatted(Object... args) {
        return createElementStub("preformatted", this, args);
    }

    public ElementStub code(Object... args) {
        return createElementStub("code", this, args);
    }

    public ElementStub blockquote(Object... args) {
        return createElementStub("blockquote", this, args);
    }

    public ElementStub canvas(Object... args) {
        return createElementStub("canvas", this, args);
    }

    public ElementStub abbr(Object... args) {
        return createElementStub("abbr", this, args);
    }

    public ElementStub hr(Object... args) {
        return createElementStub("hr", this, args);
    }

    public ElementStub iframe(Object... args) {
        return createElementStub("iframe", this, args);
    }

    public ElementStub frame(Object... args) {
        return createElementStub("frame", this, args);
    }

    public ElementStub object(Object... args) {
        return createElementStub("object", this, args);
    }

    public ElementStub embed(Object... args) {
        return createElementStub("embed", this, args);
    }

    public ElementStub dList(Object... args) {
        return createElementStub("dList", this, args);
    }

    public ElementStub dTerm(Object... args) {
        return createElementStub("dTerm", this, args);
    }

    public ElementStub dDesc(Object... args) {
        return createElementStub("dDesc", this, args);
    }

    public ElementStub font(Object... args) {
        return createElementStub("font", this, args);
    }

    /**
     * The svg_ names keep the underscore in the string too. createElementStub receives the string,
     * not the Java method name, so renaming the method leaves the string that is passed on
     * unchanged.
     */
    public ElementStub svg_rect(Object... args) {
        return createElementStub("svg_rect", this, args);
    }

    public ElementStub svg_tspan(Object... args) {
        return createElementStub("svg_tspan", this, args);
    }

    public ElementStub svg_circle(Object... args) {
        return createElementStub("svg_circle", this, args);
    }

    public ElementStub svg_ellipse(Object... args) {
        return createElementStub("svg_ellipse", this, args);
    }

    public ElementStub svg_line(Object... args) {
        return createElementStub("svg_line", this, args);
    }

    public ElementStub svg_polygon(Object... args) {
        return createElementStub("svg_polygon", this, args);
    }

    public ElementStub svg_polyline(Object... args) {
        return createElementStub("svg_polyline", this, args);
    }

    public ElementStub svg_path(Object... args) {
        return createElementStub("svg_path", this, args);
    }

    public ElementStub svg_text(Object... args) {
        return createElementStub("svg_text", this, args);
    }

    public ElementStub article(Object... args) {
        return createElementStub("article", this, args);
    }

    public ElementStub aside(Object... args) {
        return createElementStub("aside", this, args);
    }

    public ElementStub details(Object... args) {
        return createElementStub("details", this, args);
    }

    public ElementStub figcaption(Object... args) {
        return createElementStub("figcaption", this, args);
    }

    public ElementStub figure(Object... args) {
        return createElementStub("figure", this, args);
    }

    public ElementStub footer(Object... args) {
        return createElementStub("footer", this, args);
    }

    public ElementStub header(Object... args) {
        return createElementStub("header", this, args);
    }

    public ElementStub main(Object... args) {
        return createElementStub("main", this, args);
    }

    public ElementStub mark(Object... args) {
        return createElementStub("mark", this, args);
    }

    public ElementStub nav(Object... args) {
        return createElementStub("nav", this, args);
    }

    public ElementStub section(Object... args) {
        return createElementStub("section", this, args);
    }

    public ElementStub summary(Object... args) {
        return createElementStub("summary", this, args);
    }

    public ElementStub time(Object... args) {
        return createElementStub("time", this, args);
    }

    public ElementStub video(Object... args) {
        return createElementStub("video", this, args);
    }

    public ElementStub any(Object... args) {
        return createElementStub("any", this, args);
    }

    public ElementStub coreIconButton(Object... args) {
        return createElementStub("coreIconButton", this, args);
    }

    public ElementStub coreIcon(Object... args) {
        return createElementStub("coreIcon", this, args);
    }

    public ElementStub coreAllayKeys(Object... args) {
        return createElementStub("coreAllayKeys", this, args);
    }

    public ElementStub coreStyle(Object... args) {
        return createElementStub("coreStyle", this, args);
    }

    public ElementStub coreTransitionPages(Object... args) {
        return createElementStub("coreTransitionPages", this, args);
    }

    public ElementStub coreAnimationGroup(Object... args) {
        return createElementStub("coreAnimationGroup", this, args);
    }

    public ElementStub coreAnimation(Object... args) {
        return createElementStub("coreAnimation", this, args);
    }

    public ElementStub coreAnimationKeyframe(Object... args) {
        return createElementStub("coreAnimationKeyframe", this, args);
    }

    public ElementStub coreAnimationProp(Object... args) {
        return createElementStub("coreAnimationProp", this, args);
    }

    public ElementStub coreCollapse(Object... args) {
        return createElementStub("coreCollapse", this, args);
    }

    public ElementStub coreDragDrop(Object... args) {
        return createElementStub("coreDragDrop", this, args);
    }

    public ElementStub coreDrawerPanel(Object... args) {
        return createElementStub("coreDrawerPanel", this, args);
    }

    public ElementStub coreDropdownBase(Object... args) {
        return createElementStub("coreDropdownBase", this, args);
    }

    public ElementStub coreDropdown(Object... args) {
        return createElementStub("coreDropdown", this, args);
    }

    public ElementStub coreDropdownMenu(Object... args) {
        return createElementStub("coreDropdownMenu", this, args);
    }

    public ElementStub coreField(Object... args) {
        return createElementStub("coreField", this, args);
    }

    public ElementStub coreHeaderPanel(Object... args) {
        return createElementStub("coreHeaderPanel", this, args);
    }

    public ElementStub coreIconSet(Object... args) {
        return createElementStub("coreIconSet", this, args);
    }

    public ElementStub coreIconSetSvg(Object... args) {
        return createElementStub("coreIconSetSvg", this, args);
    }

    public ElementStub coreImage(Object... args) {
        return createElementStub("coreImage", this, args);
    }

    public ElementStub coreItem(Object... args) {
        return createElementStub("coreItem", this, args);
    }

    public ElementStub coreLabel(Object... args) {
        return createElementStub("coreLabel", this, args);
    }

    public ElementStub coreList(Object... args) {
        return createElementStub("coreList", this, args);
    }

    public ElementStub coreLocalstorage(Object... args) {
        return createElementStub("coreLocalstorage", this, args);
    }

    public ElementStub coreMenu(Object... args) {
        return createElementStub("coreMenu", this, args);
    }

    public ElementStub coreSubmenu(Object... args) {
        return createElementStub("coreSubmenu", this, args);
    }

    public ElementStub coreMenuButton(Object... args) {
        return createElementStub("coreMenuButton", this, args);
    }

    public ElementStub coreOverlay(Object... args) {
        return createElementStub("coreOverlay", this, args);
    }

    public ElementStub corePages(Object... args) {
        return createElementStub("corePages", this, args);
    }

    public ElementStub coreRange(Object... args) {
        return createElementStub("coreRange", this, args);
    }

    public ElementStub coreScaffold(Object... args) {
        return createElementStub("coreScaffold", this, args);
    }

    public ElementStub coreScrollHeaderPanel(Object... args) {
        return createElementStub("coreScrollHeaderPanel", this, args);
    }

    public ElementStub coreScrollThreshold(Object... args) {
        return createElementStub("coreScrollThreshold", this, args);
    }

    public ElementStub coreSelection(Object... args) {
        return createElementStub("coreSelection", this, args);
    }

    public ElementStub coreSelector(Object... args) {
        return createElementStub("coreSelector", this, args);
    }

    public ElementStub coreSplitter(Object... args) {
        return createElementStub("coreSplitter", this, args);
    }

    public ElementStub coreTooltip(Object... args) {
        return createElementStub("coreTooltip", this, args);
    }

    public ElementStub paperButton(Object... args) {
        return createElementStub("paperButton", this, args);
    }

    public ElementStub paperCheckbox(Object... args) {
        return createElementStub("paperCheckbox", this, args);
    }

    public ElementStub paperActionDialog(Object... args) {
        return createElementStub("paperActionDialog", this, args);
    }

    public ElementStub paperDialogBase(Object... args) {
        return createElementStub("paperDialogBase", this, args);
    }

    public ElementStub paperDialog(Object... args) {
        return createElementStub("paperDialog", this, args);
    }

    public ElementStub paperDropdown(Object... args) {
        return createElementStub("paperDropdown", this, args);
    }

    public ElementStub paperDropdownMenu(Object... args) {
        return createElementStub("paperDropdownMenu", this, args);
    }

    public ElementStub paperIconButton(Object... args) {
        return createElementStub("paperIconButton", this, args);
    }

    public ElementStub paperAutogrowTextarea(Object... args) {
        return createElementStub("paperAutogrowTextarea", this, args);
    }

    public ElementStub paperCharCounter(Object... args) {
        return createElementStub("paperCharCounter", this, args);
    }

    public ElementStub paperInputDecorator(Object... args) {
        return createElementStub("paperInputDecorator", this, args);
    }

    public ElementStub paperInput(Object... args) {
        return createElementStub("paperInput", this, args);
    }

    public ElementStub paperItem(Object... args) {
        return createElementStub("paperItem", this, args);
    }

    public ElementStub paperMenuButton(Object... args) {
        return createElementStub("paperMenuButton", this, args);
    }

    public ElementStub paperProgress(Object... args) {
        return createElementStub("paperProgress", this, args);
    }

    public ElementStub paperRadioButton(Object... args) {
        return createElementStub("paperRadioButton", this, args);
    }

    public ElementStub paperRadioGroup(Object... args) {
        return createElementStub("paperRadioGroup", this, args);
    }

    public ElementStub paperRipple(Object... args) {
        return createElementStub("paperRipple", this, args);
    }

    public ElementStub paperShadow(Object... args) {
        return createElementStub("paperShadow", this, args);
    }

    public ElementStub paperSlider(Object... args) {
        return createElementStub("paperSlider", this, args);
    }

    public ElementStub paperSpinner(Object... args) {
        return createElementStub("paperSpinner", this, args);
    }

    public ElementStub paperTabs(Object... args) {
        return createElementStub("paperTabs", this, args);
    }

    public ElementStub paperTab(Object... args) {
        return createElementStub("paperTab", this, args);
    }

    public ElementStub paperToast(Object... args) {
        return createElementStub("paperToast", this, args);
    }

    public ElementStub paperToggleButton(Object... args) {
        return createElementStub("paperToggleButton", this, args);
    }

    public ElementStub paperFab(Object... args) {
        return createElementStub("paperFab", this, args);
    }

    public ElementStub selectInput(Object... args) {
        return createElementStub("selectInput", this, args);
    }

    public ElementStub selectInputItem(Object... args) {
        return createElementStub("selectInputItem", this, args);
    }
}
