package com.raltafen.lang.java.client;

import java.util.List;
import java.util.Map;

/**
 * Wrapper methods that build Sahi script calls for selection, browser, device,
 * dialog, and window actions, then run them through the shared evaluation
 * helpers.
 */
public class AppletAutoGen extends AppletBase {

	/**
	 * Asserts the selection text of the element represented by domain, passing message so the
	 * assertion can report it on failure.
	 */
	public void assertSelectionText(ElementStub domain, String text,
			String message) throws ExecutionException {
		// The expected text is passed first and the current selection, read by _getSelectionText,
		// second. The message goes last and appears only in this overload. Every argument is
		// passed through quoted rather than joined in raw, so the script text carries each value
		// as a literal and not as code.
		libEval("_assertEqual(" + quoted(text) + ", _getSelectionText("
				+ quoted(domain) + "), " + quoted(message) + ")");
	}

	/**
	 * Asserts selection text of the element represented by {@code domain}.
	 * 
	 * @param domain
	 *            The element.
	 * @param text
	 *            The expected selection text. Can be regular expression or
	 *            ${...} variable.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void assertSelectionText(ElementStub domain, String text)
			throws ExecutionException {
		// This omits the message argument from the script call instead of passing null, so
		// _assertEqual receives exactly two arguments.
		libEval("_assertEqual(" + quoted(text) + ", _getSelectionText("
				+ quoted(domain) + "))");
	}

	/**
	 * Asserts not selection text of the element represented by {@code domain}.
	 * 
	 * @param domain
	 *            The element.
	 * @param text
	 *            The expected selection text. Can be regular expression or
	 *            ${...} variable.
	 * @param message
	 *            The message to display if the assertion fails.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void assertNotSelectionText(ElementStub domain, String text,
			String message) throws ExecutionException {
		// This mirrors the equal assertion with _assertNotEqual and keeps the same order: expected
		// text, then selection, then message.
		libEval("_assertNotEqual(" + quoted(text) + ", _getSelectionText("
				+ quoted(domain) + "), " + quoted(message) + ")");
	}

	/**
	 * Asserts not selection text of the element represented by {@code domain}.
	 * 
	 * @param domain
	 *            The element.
	 * @param text
	 *            The expected selection text. Can be regular expression or
	 *            ${...} variable.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void assertNotSelectionText(ElementStub domain, String text)
			throws ExecutionException {
		// The two-argument form of the negative assertion leaves the message out of the call.
		libEval("_assertNotEqual(" + quoted(text) + ", _getSelectionText("
				+ quoted(domain) + "))");
	}

	/**
	 * Gets selected text
	 * 
	 * @return selection text.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String getSelectionText() throws ExecutionException {
		// Unlike the assertions, this form passes no element, so _getSelectionText is called with
		// an empty argument list.
		return (libEval("_getSelectionText()")).toString();
	}

	/**
	 * Gets user agent string.
	 * 
	 * @return Gets user agent string.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String userAgent() throws ExecutionException {
		return (libEval("_userAgent()")).toString();
	}

	/**
	 * Returns an array, indicating screen size.
	 * 
	 * @return An array, indicating screen size.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Integer[] getScreenSize() throws ExecutionException {
		// The answer is converted element by element to Integer values with toIntegerArray.
		return libEval("_getScreenSize()").toIntegerArray();
	}

	/**
	 * Whether browser is IE.
	 * 
	 * @return {@code true}, if browser is IE; {@code false}, otherwise.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Boolean isIE() throws ExecutionException {
		// Each browser check is its own libEval call, and no answer is kept in a field. Testing
		// several flags therefore costs one evaluation per flag.
		return libEval("_isIE()").toBoolean();
	}

	/**
	 * Whether browser is IE 9.
	 * 
	 * @return {@code true}, if browser is IE 9; {@code false}, otherwise.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Boolean isIE9() throws ExecutionException {
		return libEval("_isIE9()").toBoolean();
	}

	/**
	 * Whether browser is IE 10.
	 * 
	 * @return {@code true}, if browser is IE 10; {@code false}, otherwise.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Boolean isIE10() throws ExecutionException {
		return libEval("_isIE10()").toBoolean();
	}

	/**
	 * Whether browser is MS Edge.
	 * 
	 * @return {@code true}, if browser is MS Edge; {@code false}, otherwise.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Boolean isEdge() throws ExecutionException {
		return libEval("_isEdge()").toBoolean();
	}

	/**
	 * Whether browser is MS Edge Chromium (new).
	 * 
	 * @return {@code true}, if browser is MS Edge Chromium (new); {@code false}, otherwise.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Boolean isEdgeNew() throws ExecutionException {
		return libEval("_isEdgeNew()").toBoolean();
	}

	/**
	 * Whether browser is Firefox.
	 * 
	 * @return {@code true}, if browser is Firefox; {@code false}, otherwise.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Boolean isFF() throws ExecutionException {
		return libEval("_isFF()").toBoolean();
	}

	/**
	 * Whether browser is Firefox 3.
	 * 
	 * @return {@code true}, if browser is Firefox 3; {@code false}, otherwise.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Boolean isFF3() throws ExecutionException {
		return libEval("_isFF3()").toBoolean();
	}

	/**
	 * Whether browser is Firefox 4+.
	 * 
	 * @return {@code true}, if browser is Firefox 4+; {@code false}, otherwise.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Boolean isFF4() throws ExecutionException {
		return libEval("_isFF4()").toBoolean();
	}

	/**
	 * Whether browser is Chrome.
	 * 
	 * @return {@code true}, if browser is Chrome; {@code false}, otherwise.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Boolean isChrome() throws ExecutionException {
		return libEval("_isChrome()").toBoolean();
	}

	/**
	 * Whether browser is Safari.
	 * 
	 * @return {@code true}, if browser is Safari; {@code false}, otherwise.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Boolean isSafari() throws ExecutionException {
		return libEval("_isSafari()").toBoolean();
	}

	/**
	 * Whether browser is Opera
	 * 
	 * @return {@code true}, if browser is Opera; {@code false}, otherwise.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Boolean isOpera() throws ExecutionException {
		return libEval("_isOpera()").toBoolean();
	}

	/**
	 * Whether browser is PhantomJS.
	 * 
	 * @return {@code true}, if browser is PhantomJS; {@code false}, otherwise.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Boolean isPhantomJS() throws ExecutionException {
		return libEval("_isPhantomJS()").toBoolean();
	}

	/**
	 * Whether browser is Brave.
	 * 
	 * @return {@code true}, if browser is Brave; {@code false}, otherwise.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Boolean isBrave() throws ExecutionException {
		return libEval("_isBrave()").toBoolean();
	}

	/**
	 * Whether browser is HTMLUnit.
	 * 
	 * @return {@code true}, if browser is HTMLUnit; {@code false}, otherwise.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Boolean isHTMLUnit() throws ExecutionException {
		return libEval("_isHTMLUnit()").toBoolean();
	}

	/**
	 * Counts the elements matching the given arguments.
	 * 
	 * @param xPath
	 *            First argument.
	 * @param combinator
	 *            Second argument.
	 * @param args
	 *            Further arguments.
	 * @return number of matching elements.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Integer count(String xPath, String combinator, Object... args)
			throws ExecutionException {
		// Both count overloads build the same _count text. Java picks this one when the second
		// argument is statically a String, because String is more specific than Object. For
		// example, count("//div", "near", el) lands here, and so does a literal null as the second
		// argument. An ElementStub in second position lands in the Object overload. Changing
		// either parameter type changes which overload existing callers bind to.
		return libEval(
				"_count(" + quoted(xPath) + ", " + quoted(combinator) + ", "
						+ quoted(args) + ")").toInteger();
	}

	/**
	 * Counts the elements matching the given arguments.
	 * 
	 * @param xPath
	 *            First argument.
	 * @param sbefore
	 *            Second argument.
	 * @param args
	 *            Further arguments.
	 * @return number.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Integer count(String xPath, Object sbefore, Object... args)
			throws ExecutionException {
		// The script text is identical to the String overload. The split exists only for Java
		// overload resolution, and nothing in the emitted call records which overload produced it.
		return libEval(
				"_count(" + quoted(xPath) + ", " + quoted(sbefore) + ", "
						+ quoted(args) + ")").toInteger();
	}

	/**
	 * Collects the given attribute of the matching elements.
	 * 
	 * @param attributeName
	 *            Attribute Name.
	 * @param xPath
	 *            Second argument.
	 * @param combinator
	 *            Third argument.
	 * @param args
	 *            Further arguments.
	 * @return list of attribute values
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public List<String> collectAttributes(String attributeName, String xPath,
			String combinator, Object... args) throws ExecutionException {
		// This builds the same _collectAttributes text as the Object overload below. A String
		// third argument, or a literal null, binds here because String is more specific than
		// Object.
		return libEval(
				"_collectAttributes(" + quoted(attributeName) + ", "
						+ quoted(xPath) + ", " + quoted(combinator) + ", "
						+ quoted(args) + ")").toListOfStrings();
	}

	/**
	 * Collects the given attribute of the matching elements.
	 * 
	 * @param attributeName
	 *            Attribute Name.
	 * @param expression
	 *            Second argument.
	 * @param sbefore
	 *            Third argument.
	 * @param args
	 *            Further arguments.
	 * @return list of attribute values
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public List<String> collectAttributes(String attributeName,
			String expression, Object sbefore, Object... args)
			throws ExecutionException {
		// This is reached when the third argument is not statically a String, such as an
		// ElementStub. The script call has the same shape as the String overload.
		return libEval(
				"_collectAttributes(" + quoted(attributeName) + ", "
						+ quoted(expression) + ", " + quoted(sbefore) + ", "
						+ quoted(args) + ")").toListOfStrings();
	}

	/**
	 * Passes sbjs as the only argument to _setFlexReadyCondition. As a command it goes through
	 * executeSahi and nothing is returned.
	 */
	public void setFlexReadyCondition(Object sbjs) throws ExecutionException {
		executeSahi("_setFlexReadyCondition(" + quoted(sbjs) + ")");
	}

	/**
	 * Set HTTP Header
	 * 
	 * @param headerName
	 *            The header name.
	 * @param headerValue
	 *            The header value.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void setHttpHeader(String headerName, String headerValue)
			throws ExecutionException {
		// State-changing commands go through executeSahi, whose result is not used. Reads go
		// through libEval, whose result is converted to the declared return type.
		executeSahi("_setHttpHeader(" + quoted(headerName) + ", "
				+ quoted(headerValue) + ")");
	}

	/**
	 * Add additional HTTP Headers
	 * 
	 * @param headerName
	 *            The header name.
	 * @param headerValue
	 *            The header value.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void addHttpHeader(String headerName, String headerValue)
			throws ExecutionException {
		// This takes the same two arguments as setHttpHeader but calls _addHttpHeader. The two
		// script functions are distinct and not swapped here.
		executeSahi("_addHttpHeader(" + quoted(headerName) + ", "
				+ quoted(headerValue) + ")");
	}

	/**
	 * Remove an HTTP Header
	 * 
	 * @param headerName
	 *            The header name.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void removeHttpHeader(String headerName) throws ExecutionException {
		executeSahi("_removeHttpHeader(" + quoted(headerName) + ")");
	}

	/**
	 * Reset an HTTP header
	 * 
	 * @param headerName
	 *            The header name.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void resetHttpHeader(String headerName) throws ExecutionException {
		// This sends only the header name, like removeHttpHeader, but to _resetHttpHeader.
		executeSahi("_resetHttpHeader(" + quoted(headerName) + ")");
	}

	/**
	 * Maps IP to domain.
	 * 
	 * @param domain
	 *            The domain.
	 * @param ip
	 *            The IP.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void mapDomainToIP(String domain, String ip)
			throws ExecutionException {
		executeSahi("_mapDomainToIP(" + quoted(domain) + ", " + quoted(ip)
				+ ")");
	}

	/**
	 * Maps IP to domain.
	 * 
	 * @param domain
	 *            The domain.
	 * @param sbhost
	 *            The target to map to.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void mapDomainToIP(String domain, Object sbhost)
			throws ExecutionException {
		// The script text matches the String overload. Passing a String, or a literal null, as the
		// second argument binds to the String overload, and any other object lands here.
		executeSahi("_mapDomainToIP(" + quoted(domain) + ", " + quoted(sbhost)
				+ ")");
	}

	/**
	 * Disables the "Keep-Alive" HTTP header
	 * 
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void disableKeepAlive() throws ExecutionException {
		executeSahi("_disableKeepAlive()");
	}

	/**
	 * Re Enables the "Keep-Alive" HTTP header
	 * 
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void enableKeepAlive() throws ExecutionException {
		executeSahi("_enableKeepAlive()");
	}

	/**
	 * Get cookie value, with option to specify URL.
	 * 
	 * @param cookieName
	 *            The cookie name.
	 * @param url
	 *            The URL.
	 * @return Cookie value.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String cookie(String cookieName, String url)
			throws ExecutionException {
		// The url is sent as a second argument. The one-argument overload leaves it out of the
		// call rather than passing null.
		return (libEval("_cookie(" + quoted(cookieName) + ", " + quoted(url)
				+ ")")).toString();
	}

	/**
	 * Get cookie value.
	 * 
	 * @param cookieName
	 *            The cookie name.
	 * @return Cookie value.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String cookie(String cookieName) throws ExecutionException {
		return (libEval("_cookie(" + quoted(cookieName) + ")")).toString();
	}

	/**
	 * Create a cookie.
	 * 
	 * @param cookieName
	 *            The cookie name.
	 * @param cookieContent
	 *            The cookie value.
	 * @param sbdomain
	 *            Additional cookie option.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void createCookie(String cookieName, String cookieContent,
			Integer sbdomain) throws ExecutionException {
		// sbdomain is typed Integer and goes third, after the name and content.
		executeSahi("_createCookie(" + quoted(cookieName) + ", "
				+ quoted(cookieContent) + ", " + quoted(sbdomain) + ")");
	}

	/**
	 * Delete a cookie
	 * 
	 * @param cookieName
	 *            The cookie name.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void deleteCookie(String cookieName) throws ExecutionException {
		executeSahi("_deleteCookie(" + quoted(cookieName) + ")");
	}

	/**
	 * Add a Response Substitution Rule
	 * 
	 * @param matchingText
	 *            First rule argument.
	 * @param regularExpressionToFind
	 *            Second rule argument.
	 * @param isRegExpMatched
	 *            Third rule argument.
	 * @param newText
	 *            Fourth rule argument.
	 * @param replacementRegExpGroup
	 *            Fifth rule argument.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void addResponseSubstitutionRule(String matchingText,
			String regularExpressionToFind, Boolean isRegExpMatched,
			String newText, String replacementRegExpGroup)
			throws ExecutionException {
		// The five values are passed by position in the order shown, and the script call carries
		// no names. Reordering the parameters here changes their meaning silently, and swapping
		// the String arguments at a call site still compiles. isRegExpMatched is the only boolean
		// and goes third.
		executeSahi("_addResponseSubstitutionRule(" + quoted(matchingText)
				+ ", " + quoted(regularExpressionToFind) + ", "
				+ quoted(isRegExpMatched) + ", " + quoted(newText) + ", "
				+ quoted(replacementRegExpGroup) + ")");
	}

	/**
	 * Removes a response substitution Rule
	 * 
	 * @param text
	 *            The rule to remove.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void removeResponseSubstitutionRule(String text)
			throws ExecutionException {
		executeSahi("_removeResponseSubstitutionRule(" + quoted(text) + ")");
	}

	/**
	 * Performs a two-finger tap on the element.
	 * 
	 * @param sbelement
	 *            The element.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void twoFingerTap(Object sbelement) throws ExecutionException {
		// The Java name drops the prefix that the script function name carries. The script name is
		// used exactly as written in the string.
		executeSahi("_iTwoFingerTap(" + quoted(sbelement) + ")");
	}

	/**
	 * Tap on the element with {@code times} number of taps and number of
	 * touches.
	 * 
	 * @param sbelement
	 *            The element.
	 * @param times
	 *            number of taps
	 * @param touches
	 *            number of touches
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void tapWithNumberOfTapsNumberOfTouches(Object sbelement,
			Integer times, Integer touches) throws ExecutionException {
		// times goes before touches. Both are Integers, so swapping them at a call site still
		// compiles and sends the values to the wrong slots.
		executeSahi("_iTapWithNumberOfTapsNumberOfTouches("
				+ quoted(sbelement) + ", " + quoted(times) + ", "
				+ quoted(touches) + ")");
	}

	/**
	 * Perform a rotation gesture.
	 * 
	 * @param sbelement
	 *            The element.
	 * @param sbdegrees
	 *            angle
	 * @param sbvelocity
	 *            velocity of rotation
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void rotate(Object sbelement, Object sbdegrees, Object sbvelocity)
			throws ExecutionException {
		executeSahi("_iRotate(" + quoted(sbelement) + ", "
				+ quoted(sbdegrees) + ", " + quoted(sbvelocity) + ")");
	}

	/**
	 * Activates Siri with the given voice recognition text.
	 * 
	 * @param text
	 *            Text to voice recognize.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void activateSiriWithVoiceRecognitionText(String text)
			throws ExecutionException {
		executeSahi("_iActivateSiriWithVoiceRecognitionText(" + quoted(text)
				+ ")");
	}

	/**
	 * Presses the "volume up" button of the device.
	 * 
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void pressVolumeUp() throws ExecutionException {
		executeSahi("_iPressVolumeUp()");
	}

	/**
	 * Presses the "volume down" button of the device.
	 * 
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void pressVolumeDown() throws ExecutionException {
		executeSahi("_iPressVolumeDown()");
	}

	/**
	 * Whether an element is selected
	 * 
	 * @param selectElement
	 *            The element.
	 * @return {@code true}, if an element is selected; {@code false},
	 *         otherwise.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Boolean isSelected(Object selectElement) throws ExecutionException {
		// The script answer is read back as a Boolean. A caller that wants a primitive has to
		// handle unboxing.
		return libEval("_iIsSelected(" + quoted(selectElement) + ")")
				.toBoolean();
	}

	/**
	 * Whether playback runs on a device.
	 * 
	 * @return {@code true}, if playback runs on a device; {@code false},
	 *         otherwise.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Boolean isDevice() throws ExecutionException {
		return libEval("_iIsDevice()").toBoolean();
	}

	/**
	 * Gets the state of an app.
	 * 
	 * @param bundleIdentifier
	 *            the app bundle identifier
	 * @return the application state as a Boolean.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Boolean getApplicationState(Object bundleIdentifier)
			throws ExecutionException {
		// The application state is converted with toBoolean, so only a yes or no answer reaches
		// the caller.
		return libEval(
				"_iGetApplicationState(" + quoted(bundleIdentifier) + ")")
				.toBoolean();
	}

	/**
	 * Expects a system dialog.
	 * 
	 * @param sbby
	 *            Accessor or Domain of the element.
	 * @param sbtext
	 *            Text that is in the dialog.
	 * @param sbclick
	 *            Click flag.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void expectSystemDialog(String sbby, String sbtext,
			Boolean sbclick) throws ExecutionException {
		executeSahi("_iExpectSystemDialog(" + quoted(sbby) + ", "
				+ quoted(sbtext) + ", " + quoted(sbclick) + ")");
	}

	/**
	 * Expects a system dialog.
	 * 
	 * @param sbby
	 *            Accessor or Domain of the element.
	 * @param sbtext
	 *            Text that is in the dialog.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void expectSystemDialog(String sbby, String sbtext)
			throws ExecutionException {
		// This overload leaves sbclick out of the call entirely instead of sending null.
		executeSahi("_iExpectSystemDialog(" + quoted(sbby) + ", "
				+ quoted(sbtext) + ")");
	}

	/**
	 * Expects a system dialog.
	 * 
	 * @param sbby
	 *            Accessor or Domain of the element.
	 * @param sbbtnindex
	 *            Index of Button of the dialog.
	 * @param sbclick
	 *            Click flag.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void expectSystemDialog(String sbby, Integer sbbtnindex,
			Boolean sbclick) throws ExecutionException {
		// This calls the same script function as the String overload and differs only in the
		// static type of the second argument. A String picks the text form and an Integer picks
		// the button-index form. A literal null in second position does not compile, because
		// neither String nor Integer is more specific than the other.
		executeSahi("_iExpectSystemDialog(" + quoted(sbby) + ", "
				+ quoted(sbbtnindex) + ", " + quoted(sbclick) + ")");
	}

	/**
	 * Expects a system dialog.
	 * 
	 * @param sbby
	 *            Accessor or Domain of the element.
	 * @param sbbtnindex
	 *            Index of Button of the dialog.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void expectSystemDialog(String sbby, Integer sbbtnindex)
			throws ExecutionException {
		// The two-argument form with a button index also leaves the click flag out of the call
		// entirely.
		executeSahi("_iExpectSystemDialog(" + quoted(sbby) + ", "
				+ quoted(sbbtnindex) + ")");
	}

	/**
	 * Interacts with the app.
	 * 
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void interactWithApp() throws ExecutionException {
		executeSahi("_iInteractWithApp()");
	}

	/**
	 * gets last system dialog
	 * 
	 * @return last system dialog
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String lastSystemDialog() throws ExecutionException {
		return (libEval("_iLastSystemDialog()")).toString();
	}

	/**
	 * gets all system dialogs
	 * 
	 * @return all system dialogs
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String[] lastSystemDialogs() throws ExecutionException {
		// This calls the same script function as lastSystemDialog. The extra true argument asks
		// for every dialog instead of the last one, which is why the result is read with toArray
		// rather than toString. The boolean goes through quoted like any other argument.
		return (libEval("_iLastSystemDialog(" + quoted(Boolean.valueOf(true)) + ")")).toArray();
	}

	/**
	 * clear last dialog
	 * 
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void clearLastSystemDialog() throws ExecutionException {
		executeSahi("_iClearLastSystemDialog()");
	}

	/**
	 * Controls auto-dismissing of keyboard.
	 * 
	 * @param sbautoDismissKeyboard
	 *            y/n
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void setAutoDismissKeyboard(Boolean sbautoDismissKeyboard)
			throws ExecutionException {
		executeSahi("_iSetAutoDismissKeyboard("
				+ quoted(sbautoDismissKeyboard) + ")");
	}

	/**
	 * Launches a Java Web Start application.
	 * 
	 * @param jnlpFile
	 *            JNLP filepath
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void launchJavaWSApplication(String jnlpFile)
			throws ExecutionException {
		executeSahi("_launchJavaWSApplication(" + quoted(jnlpFile) + ")");
	}

	/**
	 * Launches a Java application.
	 * 
	 * @param command
	 *            The command to launch the application.
	 * @param configPath
	 *            The config path.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void launchJavaApplication(String command, String configPath)
			throws ExecutionException {
		executeSahi("_launchJavaApplication(" + quoted(command) + ", "
				+ quoted(configPath) + ")");
	}

	/**
	 * Drag the element represented by the locator to perform the html5 drag.
	 * 
	 * @param sbpath
	 *            Element to be dragged
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void dragNative(Object sbpath) throws ExecutionException {
		executeSahi("_dragNative(" + quoted(sbpath) + ")");
	}
 
	/**
	 * drop the last dragged element represented by the locator.
	 * 
	 * @param sbpath
	 *            drop target
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void dropNative(Object sbpath) throws ExecutionException {
		executeSahi("_dropNative(" + quoted(sbpath) + ")");
	}
 
	/**
	 * Get cell index of a table cell.
	 * 
	 * @param cell
	 *            locator of table cell
	 * @return cell index as an array
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Integer[] getCellIndex(Object cell)
			throws ExecutionException {
		// The cell index is read back as an Integer array, not a single number.
		return (libEval("_getCellIndex(" + quoted(cell) + ")"))
				.toIntegerArray();
	}
 
	/**
	 * Get icon path
	 * 
	 * @param sbobj
	 *            Element
	 * @return icon path
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String getIconPath(Object sbobj) throws ExecutionException {
		return (libEval("_getIconPath(" + quoted(sbobj) + ")")).toString();
	}
 
	/**
	 * Get text of the last alert
	 * 
	 * @return text of last alert
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String lastAlert() throws ExecutionException {
		return (libEval("_lastAlert()")).toString();
	}
 
	/**
	 * Get all alerts as an array
	 * 
	 * @return all alerts as array
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String[] lastAlerts() throws ExecutionException {
		// This is the same _lastAlert call as lastAlert with true added. The result is converted
		// with toArray to give every alert instead of only the last text.
		return (libEval("_lastAlert(" + quoted(Boolean.valueOf(true)) + ")")).toArray();
	}
 
	/**
	 * Expect an alert to appear.
	 * 
	 * @param sbpattern
	 *            Pattern the alert text is matched against.
	 * @param permissive
	 *            Permissive flag.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void expectAlert(String sbpattern, Boolean permissive)
			throws ExecutionException {
		// The permissive flag is sent only in this overload. The one-argument form emits
		// _expectAlert with the pattern alone.
		executeSahi("_expectAlert(" + quoted(sbpattern) + ", "
				+ quoted(permissive) + ")");
	}
 
	/**
	 * Expect an alert to appear.
	 * 
	 * @param sbpattern
	 *            Pattern the alert text is matched against.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void expectAlert(String sbpattern) throws ExecutionException {
		executeSahi("_expectAlert(" + quoted(sbpattern) + ")");
	}
 
	/**
	 * clear alerts
	 * 
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void clearLastAlert() throws ExecutionException {
		executeSahi("_clearLastAlert()");
	}
 
	/**
	 * Get text of the last confirm dialog
	 * 
	 * @return confirm dialog
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String lastConfirm() throws ExecutionException {
		return (libEval("_lastConfirm()")).toString();
	}
 
	/**
	 * Get all confirms as an array
	 * 
	 * @return all confirms as an array
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String[] lastConfirms() throws ExecutionException {
		// The added true argument turns _lastConfirm into the all-confirms form, read back with
		// toArray.
		return (libEval("_lastConfirm(" + quoted(Boolean.valueOf(true)) + ")")).toArray();
	}
 
	/**
	 * Expect and interact with a confirm dialog.
	 * 
	 * @param sbpatternMatchOptions
	 *            Pattern the confirm text is matched against.
	 * @param sbisOk
	 *            true: Ok, false: Cancel
	 * @param permissive
	 *            Permissive flag.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void expectConfirm(String sbpatternMatchOptions, Boolean sbisOk,
			Boolean permissive) throws ExecutionException {
		// The argument order is pattern, ok flag, permissive flag. Both flags are Booleans, so
		// swapping them at a call site still compiles.
		executeSahi("_expectConfirm(" + quoted(sbpatternMatchOptions) + ", "
				+ quoted(sbisOk) + ", " + quoted(permissive) + ")");
	}
 
	/**
	 * Expect and interact with a confirm dialog.
	 * 
	 * @param sbpattern
	 *            Pattern the confirm text is matched against.
	 * @param sbisOk
	 *            true: Ok, false: Cancel
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void expectConfirm(String sbpattern, Boolean sbisOk)
			throws ExecutionException {
		// The two-argument form omits the permissive flag from the script call. sbisOk stays in
		// second position, where true answers Ok.
		executeSahi("_expectConfirm(" + quoted(sbpattern) + ", "
				+ quoted(sbisOk) + ")");
	}
 
	/**
	 * clear confirms
	 * 
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void clearLastConfirm() throws ExecutionException {
		executeSahi("_clearLastConfirm()");
	}
 
	/**
	 * Get text of the last prompt dialog.
	 * 
	 * @return text of last prompt
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String lastPrompt() throws ExecutionException {
		return (libEval("_lastPrompt()")).toString();
	}
 
	/**
	 * Get all prompts as an array
	 * 
	 * @return all prompts
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String[] lastPrompts() throws ExecutionException {
		// The added true argument turns _lastPrompt into the all-prompts form, read back with
		// toArray.
		return (libEval("_lastPrompt(" + quoted(Boolean.valueOf(true)) + ")")).toArray();
	}
 
	/**
	 * Expect a prompt.
	 * 
	 * @param sbpatternMatchObj
	 *            Pattern the prompt text is matched against.
	 * @param answer
	 *            Response that needs to be given to the prompt.
	 * @param permissive
	 *            Permissive flag.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void expectPrompt(String sbpatternMatchObj, String answer,
			Boolean permissive) throws ExecutionException {
		// The argument order is pattern, answer, permissive flag. The two-argument overload drops
		// the flag from the call.
		executeSahi("_expectPrompt(" + quoted(sbpatternMatchObj) + ", "
				+ quoted(answer) + ", " + quoted(permissive) + ")");
	}
 
	/**
	 * Expect a prompt.
	 * 
	 * @param sbpatternMatchObj
	 *            Pattern the prompt text is matched against.
	 * @param sbanswer
	 *            Response that needs to be given to the prompt.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void expectPrompt(String sbpatternMatchObj, String sbanswer)
			throws ExecutionException {
		executeSahi("_expectPrompt(" + quoted(sbpatternMatchObj) + ", "
				+ quoted(sbanswer) + ")");
	}
 
	/**
	 * clear prompts
	 * 
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void clearLastPrompt() throws ExecutionException {
		executeSahi("_clearLastPrompt()");
	}
 
	/**
	 * Whether {@code print} is called
	 * 
	 * @return {@code true}, if {@code print} is called; {@code false}, otherwise.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Boolean printCalled() throws ExecutionException {
		// The answer is read back as a Boolean from _printCalled.
		return libEval("_printCalled()").toBoolean();
	}
 
	/**
	 * Expects a print call.
	 * 
	 * @param sbfilename
	 *            Flag passed to the print expectation.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void expectPrint(Boolean sbfilename) throws ExecutionException {
		// The single Boolean, despite its name, goes as the only argument to _expectPrint.
		executeSahi("_expectPrint(" + quoted(sbfilename) + ")");
	}
 
	/**
	 * Expects a print call.
	 * 
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void expectPrint() throws ExecutionException {
		executeSahi("_expectPrint()");
	}
 
	/**
	 * clear printCalled
	 * 
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void clearPrintCalled() throws ExecutionException {
		executeSahi("_clearPrintCalled()");
	}
 
	/**
	 * Get layout details.
	 * 
	 * @param sbelements
	 *            set
	 * @param sbpadding
	 *            Padding specifier
	 * @return layout details
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String getLayout(Object sbelements, Object sbpadding)
			throws ExecutionException {
		// Elements come first and padding second. The shorter overloads drop padding, then
		// elements, rather than sending null.
		return (libEval("_getLayout(" + quoted(sbelements) + ", "
				+ quoted(sbpadding) + ")")).toString();
	}
 
	/**
	 * Get layout details.
	 * 
	 * @param sbelements
	 *            set
	 * @return layout details
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String getLayout(Object sbelements) throws ExecutionException {
		return (libEval("_getLayout(" + quoted(sbelements) + ")")).toString();
	}
 
	/**
	 * Get layout details.
	 * 
	 * @return layout details
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String getLayout() throws ExecutionException {
		return (libEval("_getLayout()")).toString();
	}
 
	/**
	 * Verify layout of a set of Html elements on screen.
	 * 
	 * @param sblayout
	 *            Desired layout of the elements.
	 * @param sberrorPrecision
	 *            Maximum mismatch allowed between desired and actual
	 *            positions
	 * @return Returns true or false
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Boolean verifyLayout(java.util.List<java.util.List<ElementStub>> sblayout,
			Integer sberrorPrecision) throws ExecutionException {
		// The nested list is handed to quoted in one piece, so the script receives the rows as
		// given. An empty or ragged layout is not rejected here. The precision is the second
		// argument and the answer is read back as a Boolean.
		return libEval(
				"_verifyLayout(" + quoted(sblayout) + ", "
						+ quoted(sberrorPrecision) + ")").toBoolean();
	}
 
	/**
	 * Activates the app with bundle id {@code sbbundleId}
	 * 
	 * @param sbbundleId
	 *            App bundle id
	 * @param times
	 *            Additional flag.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void activateApplication(String sbbundleId, Boolean times)
			throws ExecutionException {
		// times is typed Boolean and sent as the second argument. The one-argument overload leaves
		// it out.
		executeSahi("_mActivateApplication(" + quoted(sbbundleId) + ", "
				+ quoted(times) + ")");
	}
 
	/**
	 * Activates the app with bundle id {@code sbbundleId}
	 * 
	 * @param sbbundleId
	 *            App bundle id
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void activateApplication(String sbbundleId)
			throws ExecutionException {
		executeSahi("_mActivateApplication(" + quoted(sbbundleId) + ")");
	}
 
	/**
	 * Long click on {@code sbelement} for {@code sbtime}
	 * 
	 * @param sbelement
	 *            Element to be clicked.
	 * @param sbtime
	 *            Time(millisec) for which to click and hold
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void longClick(Object sbelement, Integer sbtime)
			throws ExecutionException {
		// sbtime is sent in milliseconds as the second argument. The one-argument form omits it,
		// so no duration is passed.
		executeSahi("_mLongClick(" + quoted(sbelement) + ", "
				+ quoted(sbtime) + ")");
	}
 
	/**
	 * Long click on {@code sbelement}
	 * 
	 * @param sbelement
	 *            Element to be clicked.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void longClick(Object sbelement) throws ExecutionException {
		executeSahi("_mLongClick(" + quoted(sbelement) + ")");
	}
 
	/**
	 * Pinch open on {@code sbelement}, parameters {@code sbscale},
	 * {@code sbvelocity}
	 * 
	 * @param sbelement
	 *            Element to be pinched.
	 * @param sbscale
	 *            scale of the pinch
	 * @param sbvelocity
	 *            velocity of the pinch
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void pinchOpen(Object sbelement, Object sbscale,
			Integer sbvelocity) throws ExecutionException {
		// An Integer third argument binds here and anything else binds to the Object overload
		// below. A literal null also binds here, because Integer is more specific than Object.
		// Both overloads build identical _mPinchOpen text.
		executeSahi("_mPinchOpen(" + quoted(sbelement) + ", "
				+ quoted(sbscale) + ", " + quoted(sbvelocity) + ")");
	}
 
	/**
	 * Pinch open on {@code sbelement}, parameters {@code sbscale},
	 * {@code sbuntilElement}
	 * 
	 * @param sbelement
	 *            Element to be pinched.
	 * @param sbscale
	 *            scale of the pinch
	 * @param sbuntilElement
	 *            third pinch argument
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void pinchOpen(Object sbelement, Object sbscale,
			Object sbuntilElement) throws ExecutionException {
		executeSahi("_mPinchOpen(" + quoted(sbelement) + ", "
				+ quoted(sbscale) + ", " + quoted(sbuntilElement) + ")");
	}
 
	/**
	 * Pinch close on {@code sbelement}, parameters {@code sbscale},
	 * {@code sbvelocity}
	 * 
	 * @param sbelement
	 *            Element to be pinched.
	 * @param sbscale
	 *            scale of the pinch
	 * @param sbvelocity
	 *            velocity of the pinch
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void pinchClose(Object sbelement, Object sbscale,
			Integer sbvelocity) throws ExecutionException {
		// Same overload rule as pinchOpen. An Integer or a literal null selects this velocity
		// form, and any other object selects the Object overload.
		executeSahi("_mPinchClose(" + quoted(sbelement) + ", "
				+ quoted(sbscale) + ", " + quoted(sbvelocity) + ")");
	}
 
	/**
	 * Pinch close on {@code sbelement}, parameters {@code sbscale},
	 * {@code sbuntilElement}
	 * 
	 * @param sbelement
	 *            Element to be pinched.
	 * @param sbscale
	 *            scale of the pinch
	 * @param sbuntilElement
	 *            third pinch argument
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void pinchClose(Object sbelement, Object sbscale,
			Object sbuntilElement) throws ExecutionException {
		executeSahi("_mPinchClose(" + quoted(sbelement) + ", "
				+ quoted(sbscale) + ", " + quoted(sbuntilElement) + ")");
	}
 
	/**
	 * Press the home button.
	 * 
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void pressHome() throws ExecutionException {
		executeSahi("_mPressHome()");
	}
 
	/**
	 * Sets orientation of the device.
	 * 
	 * @param sborientation
	 *            The orientation.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void setOrientation(Object sborientation)
			throws ExecutionException {
		executeSahi("_mSetOrientation(" + quoted(sborientation) + ")");
	}
 
	/**
	 * Gets OS version of the device.
	 * 
	 * @return OS version
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String oSVersion() throws ExecutionException {
		return (libEval("_mOSVersion()")).toString();
	}
 
	/**
	 * Gets orientation of the device.
	 * 
	 * @return Current orientation
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String getOrientation() throws ExecutionException {
		return (libEval("_mGetOrientation()")).toString();
	}
 
	/**
	 * Swipe up the element specified.
	 * 
	 * @param sbelement
	 *            UI element to be swiped
	 * @param sbvelocity
	 *            the velocity with which to swipe
	 * @param sboffset
	 *            Offset where swipe ends.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void swipeUp(Object sbelement, Object sbvelocity,
			Integer sboffset) throws ExecutionException {
		// Each shorter swipe overload drops trailing arguments instead of sending null, so the
		// script call gets fewer arguments. An offset can only be given together with a velocity,
		// and the same pattern holds for swipeDown, swipeLeft and swipeRight.
		executeSahi("_mSwipeUp(" + quoted(sbelement) + ", "
				+ quoted(sbvelocity) + ", " + quoted(sboffset) + ")");
	}
 
	/**
	 * Swipe up the element specified.
	 * 
	 * @param sbelement
	 *            UI element to be swiped
	 * @param sbvelocity
	 *            the velocity with which to swipe
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void swipeUp(Object sbelement, Object sbvelocity)
			throws ExecutionException {
		executeSahi("_mSwipeUp(" + quoted(sbelement) + ", "
				+ quoted(sbvelocity) + ")");
	}
 
	/**
	 * Swipe up the element specified.
	 * 
	 * @param sbelement
	 *            UI element to be swiped
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void swipeUp(Object sbelement) throws ExecutionException {
		executeSahi("_mSwipeUp(" + quoted(sbelement) + ")");
	}
 
	/**
	 * Swipe up without a specified element.
	 * 
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void swipeUp() throws ExecutionException {
		executeSahi("_mSwipeUp()");
	}
 
	/**
	 * Swipe down the element specified.
	 * 
	 * @param opt_element
	 *            UI element to be swiped
	 * @param opt_velocity
	 *            the velocity with which to swipe
	 * @param opt_offset
	 *            Offset where swipe ends.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void swipeDown(Object opt_element, Object opt_velocity,
			Integer opt_offset) throws ExecutionException {
		// The argument order is element, velocity, offset, as in swipeUp. Only the offset is typed
		// Integer, so two Integers in the last two slots still compile with their roles unchecked.
		executeSahi("_mSwipeDown(" + quoted(opt_element) + ", "
				+ quoted(opt_velocity) + ", " + quoted(opt_offset) + ")");
	}
 
	/**
	 * Swipe down the element specified.
	 * 
	 * @param opt_element
	 *            UI element to be swiped
	 * @param opt_velocity
	 *            the velocity with which to swipe
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void swipeDown(Object opt_element, Object opt_velocity)
			throws ExecutionException {
		executeSahi("_mSwipeDown(" + quoted(opt_element) + ", "
				+ quoted(opt_velocity) + ")");
	}
 
	/**
	 * Swipe down the element specified.
	 * 
	 * @param opt_element
	 *            UI element to be swiped
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void swipeDown(Object opt_element) throws ExecutionException {
		executeSahi("_mSwipeDown(" + quoted(opt_element) + ")");
	}
 
	/**
	 * Swipe down without a specified element.
	 * 
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void swipeDown() throws ExecutionException {
		executeSahi("_mSwipeDown()");
	}
 
	/**
	 * Swipe left the element specified.
	 * 
	 * @param opt_element
	 *            UI element to be swiped
	 * @param opt_velocity
	 *            the velocity with which to swipe
	 * @param opt_offset
	 *            Offset where swipe ends.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void swipeLeft(Object opt_element, Object opt_velocity,
			Integer opt_offset) throws ExecutionException {
		executeSahi("_mSwipeLeft(" + quoted(opt_element) + ", "
				+ quoted(opt_velocity) + ", " + quoted(opt_offset) + ")");
	}
 
	/**
	 * Swipe left the element specified.
	 * 
	 * @param opt_element
	 *            UI element to be swiped
	 * @param opt_velocity
	 *            the velocity with which to swipe
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void swipeLeft(Object opt_element, Object opt_velocity)
			throws ExecutionException {
		executeSahi("_mSwipeLeft(" + quoted(opt_element) + ", "
				+ quoted(opt_velocity) + ")");
	}
 
	/**
	 * Swipe left the element specified.
	 * 
	 * @param opt_element
	 *            UI element to be swiped
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void swipeLeft(Object opt_element) throws ExecutionException {
		executeSahi("_mSwipeLeft(" + quoted(opt_element) + ")");
	}
 
	/**
	 * Swipe left without a specified element.
	 * 
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void swipeLeft() throws ExecutionException {
		executeSahi("_mSwipeLeft()");
	}
 
	/**
	 * Swipe right the element specified.
	 * 
	 * @param opt_element
	 *            UI element to be swiped
	 * @param opt_velocity
	 *            the velocity with which to swipe
	 * @param opt_offset
	 *            Offset where swipe ends.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void swipeRight(Object opt_element, Object opt_velocity,
			Integer opt_offset) throws ExecutionException {
		executeSahi("_mSwipeRight(" + quoted(opt_element) + ", "
				+ quoted(opt_velocity) + ", " + quoted(opt_offset) + ")");
	}
 
	/**
	 * Swipe right the element specified.
	 * 
	 * @param opt_element
	 *            UI element to be swiped
	 * @param opt_velocity
	 *            the velocity with which to swipe
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void swipeRight(Object opt_element, Object opt_velocity)
			throws ExecutionException {
		executeSahi("_mSwipeRight(" + quoted(opt_element) + ", "
				+ quoted(opt_velocity) + ")");
	}
 
	/**
	 * Swipe right the element specified.
	 * 
	 * @param opt_element
	 *            UI element to be swiped
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void swipeRight(Object opt_element) throws ExecutionException {
		executeSahi("_mSwipeRight(" + quoted(opt_element) + ")");
	}
 
	/**
	 * Swipe right without a specified element.
	 * 
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void swipeRight() throws ExecutionException {
		executeSahi("_mSwipeRight()");
	}
 
	/**
	 * Launches a new mobile browser.
	 * 
	 * @param sbdeviceName
	 *            device name
	 * @param sbosVersion
	 *            OS version
	 * @return result of the launch.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String launchNewMobileBrowser(String sbdeviceName,
			String sbosVersion) throws ExecutionException {
		// The device name goes first and the OS version second. The one-argument overload below
		// sends only the OS version, so the script receives it in the first position. For example,
		// launchNewMobileBrowser("9") builds _launchNewMobileBrowser with "9" as its sole
		// argument.
		return (libEval("_launchNewMobileBrowser(" + quoted(sbdeviceName)
				+ ", " + quoted(sbosVersion) + ")")).toString();
	}
 
	/**
	 * Launches a new mobile browser.
	 * 
	 * @param sbosVersion
	 *            OS version
	 * @return result of the launch.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String launchNewMobileBrowser(String sbosVersion)
			throws ExecutionException {
		// Only the OS version is sent, and it lands in the first argument slot of
		// _launchNewMobileBrowser. That is the slot the two-argument overload uses for the device
		// name.
		return (libEval("_launchNewMobileBrowser(" + quoted(sbosVersion) + ")"))
				.toString();
	}
 
	/**
	 * Launches a new mobile browser.
	 * 
	 * @param presetDevice
	 *            Preset device
	 * @param url
	 *            The URL.
	 * @return result of the launch.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String launchNewMobileBrowser2(String presetDevice, String url)
			throws ExecutionException {
		// This calls _launchNewMobileBrowser2, a separate script function from
		// _launchNewMobileBrowser, with the preset device first and the url second.
		return (libEval("_launchNewMobileBrowser2(" + quoted(presetDevice)
				+ ", " + quoted(url) + ")")).toString();
	}
 
	/**
	 * Launches a new mobile browser.
	 * 
	 * @param presetDevice
	 *            Preset device
	 * @return result of the launch.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String launchNewMobileBrowser2(String presetDevice)
			throws ExecutionException {
		return (libEval("_launchNewMobileBrowser2(" + quoted(presetDevice)
				+ ")")).toString();
	}
 
	/**
	 * Launches a new mobile browser.
	 * 
	 * @return result of the launch.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String launchNewMobileBrowser2() throws ExecutionException {
		return (libEval("_launchNewMobileBrowser2()")).toString();
	}
 
	/**
	 * Changes the language of a playback browser.
	 * 
	 * @param code
	 *            The language code.
	 * @param sbcaption
	 *            The caption to look for.
	 * @param translate
	 *            Translate flag.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void setLanguage(String code, String sbcaption, Boolean translate)
			throws ExecutionException {
		// The translate flag is sent only in this overload. The two-argument form emits
		// _setLanguage with code and caption alone.
		executeSahi("_setLanguage(" + quoted(code) + ", "
				+ quoted(sbcaption) + ", " + quoted(translate) + ")");
	}
 
	/**
	 * Changes the language of a playback browser.
	 * 
	 * @param code
	 *            The language code.
	 * @param caption
	 *            The caption to look for.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void setLanguage(String code, String caption)
			throws ExecutionException {
		executeSahi("_setLanguage(" + quoted(code) + ", " + quoted(caption)
				+ ")");
	}
 
	/**
	 * Launches a new browser of the given type
	 * 
	 * @param sburlOrHash
	 *            URL or options.
	 * @param sbprofileName
	 *            Name of a browser profile.
	 * @return result of the launch.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String launchNewBrowser(String sburlOrHash, String sbprofileName)
			throws ExecutionException {
		// The profile name is the second argument. The shorter overloads drop it and then the URL
		// or options, and the launch result is returned as a string.
		return (libEval("_launchNewBrowser(" + quoted(sburlOrHash) + ", "
				+ quoted(sbprofileName) + ")")).toString();
	}
 
	/**
	 * Launches a new browser of the given type
	 * 
	 * @param sburlOrHash
	 *            URL or options.
	 * @return result of the launch.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String launchNewBrowser(String sburlOrHash)
			throws ExecutionException {
		return (libEval("_launchNewBrowser(" + quoted(sburlOrHash) + ")"))
				.toString();
	}
 
	/**
	 * Launches a new browser.
	 * 
	 * @return result of the launch.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String launchNewBrowser() throws ExecutionException {
		return (libEval("_launchNewBrowser()")).toString();
	}
 
	/**
	 * When multiple browser instances are running this can be used to set
	 * the instance to which commands are executed.
	 * 
	 * @param browserInstanceName
	 *            Name of browser instance for further execution.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void selectBrowser(String browserInstanceName)
			throws ExecutionException {
		executeSahi("_selectBrowser(" + quoted(browserInstanceName) + ")");
	}
 
	/**
	 * Selects the browser without naming an instance.
	 * 
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void selectBrowser() throws ExecutionException {
		// No instance name is sent. The script call is made with an empty argument list.
		executeSahi("_selectBrowser()");
	}
 
	/**
	 * Connects a device of the specified device type.
	 * 
	 * @param sbdeviceType
	 *            Device type
	 * @return result of the connection.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String connectDevice(String sbdeviceType)
			throws ExecutionException {
		// The connection result is returned as a string from the script call.
		return (libEval("_connectDevice(" + quoted(sbdeviceType) + ")"))
				.toString();
	}
 
	/**
	 * Connects a device.
	 * 
	 * @return result of the connection.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public String connectDevice() throws ExecutionException {
		return (libEval("_connectDevice()")).toString();
	}
 
	/**
	 * Sets the active device to an attached device.
	 * 
	 * @param sbdeviceName
	 *            Name of the device.
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void selectDevice(String sbdeviceName) throws ExecutionException {
		executeSahi("_selectDevice(" + quoted(sbdeviceName) + ")");
	}
 
	/**
	 * Selects the device without naming one.
	 * 
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public void selectDevice() throws ExecutionException {
		// No device name is sent. The script call is made with an empty argument list.
		executeSahi("_selectDevice()");
	}
 
	/**
	 * Get all windows open in browser
	 * 
	 * @param sbselect
	 *            Select multiple item
	 * @param visibleOnly
	 *            Window visible only
	 * @return array of windows
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public java.util.List<java.util.Map<String, String>> getWindows(
			Integer sbselect, Boolean visibleOnly)
			throws ExecutionException {
		// The result is converted with toListOfMaps, so each window comes back as a map of string
		// keys to string values. The visibleOnly flag is sent only in this overload.
		return (libEval("_getWindows(" + quoted(sbselect) + ", "
				+ quoted(visibleOnly) + ")")).toListOfMaps();
	}
 
	/**
	 * Get all windows open in browser
	 * 
	 * @param sbselect
	 *            Select multiple item
	 * @return array of windows
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public java.util.List<java.util.Map<String, String>> getWindows(
			Integer sbselect) throws ExecutionException {
		return (libEval("_getWindows(" + quoted(sbselect) + ")"))
				.toListOfMaps();
	}
 
	/**
	 * Get all windows open in browser
	 * 
	 * @return array of windows
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public java.util.List<java.util.Map<String, String>> getWindows()
			throws ExecutionException {
		return (libEval("_getWindows()")).toListOfMaps();
	}
 
	/**
	 * Returns true if a matching window exists.
	 * 
	 * @param regExp
	 *            regExp of window's name.
	 * @param math
	 *            Second argument.
	 * @return true/false
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Boolean windowExists(String regExp, Integer math)
			throws ExecutionException {
		// The second argument is typed Integer and goes after the pattern. The one-argument
		// overload below sends the pattern alone.
		return libEval(
				"_windowExists(" + quoted(regExp) + ", " + quoted(math) + ")")
				.toBoolean();
	}
 
	/**
	 * Returns true if a matching window exists.
	 * 
	 * @param match
	 *            The window to look for.
	 * @return true/false
	 * @throws ExecutionException
	 *             Throws, if an error occurs.
	 */
	public Boolean windowExists(String match) throws ExecutionException {
		return libEval("_windowExists(" + quoted(match) + ")")
				.toBoolean();
	}
}
