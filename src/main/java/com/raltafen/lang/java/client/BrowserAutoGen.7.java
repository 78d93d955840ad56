package com.raltafen.lang.java.client;

import java.util.List;

/**
 * Each public method forwards to the browser-side function with the same name plus a leading
 * underscore, some with an extra "a" (scrollUp goes to _aScrollUp). The call text is built by
 * hand, and every argument goes through quoted(). A new method must quote each argument and keep
 * the commas and parentheses balanced, or the whole call string breaks. Methods that return a
 * value use libEval and one to...() conversion. Calls whose result is not needed use executeSahi.
 */
public class BrowserAutoGen extends BrowserBase {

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
}
