package com.raltafen.lang.java.client;

/**
 * Each method builds one script call as a string and passes it to libEval or executeSahi. Argument
 * values are spliced in through quoted(), separated by ", ". The Java parameter order is therefore
 * also the script argument order, and reordering parameters changes what the script function
 * receives.
 */
public class AppletAutoGen extends AppletBase {

	/**
	 * Asserts that an element is visibly on its container
	 * @param element: the element that is checked for visibility
	 * @param container: the container of the element
	 * @param visibility: the first visibility value passed to _isVisiblyOn
	 * @param visibility1: the second visibility value passed to _isVisiblyOn
	 */
	public void assertVisiblyOn(ElementStub element, ElementStub container, Integer visibility, Integer visibility1) throws ExecutionException {
		// The two visibility values reach _isVisiblyOn in the order of the Java parameters, so
		// swapping them here swaps them in the script call. The assertion runs inside the same
		// evaluated script. The result of libEval is not read, so this method has no outcome in
		// Java beyond what libEval itself does.
		libEval("_assertTrue(_isVisiblyOn(" + quoted(element) + ", " + quoted(container) + ", " + quoted(visibility) + ", " + quoted(visibility1) + "))");
	}

	/**
	 * Asserts that an element is not visibly on its container
	 * @param element: the element that is checked for visibility
	 * @param container: the container of the element
	 * @param visibility: the first visibility value passed to _isVisiblyOn
	 * @param visibility1: the second visibility value passed to _isVisiblyOn
	 */
	public void assertNotVisiblyOn(ElementStub element, ElementStub container, Integer visibility, Integer visibility1) throws ExecutionException {
		// Negation happens through _assertFalse inside the script, not by inverting a Java
		// Boolean, so the check and its assertion stay one evaluated call.
		libEval("_assertFalse(_isVisiblyOn(" + quoted(element) + ", " + quoted(container) + ", " + quoted(visibility) + ", " + quoted(visibility1) + "))");
	}

	/**
	 * Asserts that an element is visibly on its container
	 * @param element: the element that is checked for visibility
	 * @param container: the container of the element
	 * @param visibility: the visibility value passed to _isVisiblyOn
	 */
	public void assertVisiblyOn(ElementStub element, ElementStub container, Integer visibility) throws ExecutionException {
		libEval("_assertTrue(_isVisiblyOn(" + quoted(element) + ", " + quoted(container) + ", " + quoted(visibility) + "))");
	}

	/**
	 * Asserts that an element is not visibly on its container
	 * @param element: the element that is checked for visibility
	 * @param container: the container of the element
	 * @param visibility: the visibility value passed to _isVisiblyOn
	 */
	public void assertNotVisiblyOn(ElementStub element, ElementStub container, Integer visibility) throws ExecutionException {
		libEval("_assertFalse(_isVisiblyOn(" + quoted(element) + ", " + quoted(container) + ", " + quoted(visibility) + "))");
	}

	/**
	 * Checks if an element is visibly on its container
	 * @param element: the element that is checked for visibility
	 * @param container: the container of the element
	 * @param visibility: the visibility value passed to _isVisiblyOn
	 * @return whether the element is visibly on the container
	 */
	public Boolean isVisiblyOn(ElementStub element, ElementStub container, Integer visibility) throws ExecutionException {
		// Unlike the assert variants, this one reads the script result back and converts it with
		// toBoolean. The return type is the boxed Boolean.
		return libEval("_isVisiblyOn(" + quoted(element) + ", " + quoted(container) + ", " + quoted(visibility) + ")").toBoolean();
	}

	/**
	 * Asserts that an element is visibly on its container
	 * @param element: the element that is checked for visibility
	 * @param container: the container of the element
	 */
	public void assertVisiblyOn(ElementStub element, ElementStub container) throws ExecutionException {
		libEval("_assertTrue(_isVisiblyOn(" + quoted(element) + ", " + quoted(container) + "))");
	}

	/**
	 * Asserts that an element is not visibly on its container
	 * @param element: the element that is checked for visibility
	 * @param container: the container of the element
	 */
	public void assertNotVisiblyOn(ElementStub element, ElementStub container) throws ExecutionException {
		libEval("_assertFalse(_isVisiblyOn(" + quoted(element) + ", " + quoted(container) + "))");
	}

	/**
	 * Checks if an element is visibly on its container
	 * @param element: the element that is checked for visibility
	 * @param container: the container of the element
	 * @return whether the element is visibly on the container
	 */
	public Boolean isVisiblyOn(ElementStub element, ElementStub container) throws ExecutionException {
		// With only element and container, _isVisiblyOn receives two arguments. Any default for
		// the visibility value is left to the script side.
		return libEval("_isVisiblyOn(" + quoted(element) + ", " + quoted(container) + ")").toBoolean();
	}

	/**
	 * Checks if the element fits in widths (number of pixels)
	 * @param element: the element which need to be checked
	 * @param container: the container of the element
	 * @param widths: list of widths
	 * @param marginsOfError: list of margins of error
	 * @return whether the element fits
	 */
	public Boolean fitsWidth(ElementStub element, ElementStub container, Integer[] widths, Integer[] marginsOfError) throws ExecutionException {
		// The widths and the margins of error go to the script as two separate arrays, widths
		// first. Nothing here checks that they have the same length or are non-empty, so
		// _fitsWidth receives them exactly as given.
		return libEval("_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(widths) + ", " + quoted(marginsOfError) + ")").toBoolean();
	}

	/**
	 * This produces the same script call as the four-argument assertFitsWidth, plus the message as
	 * an extra argument to _assertTrue.
	 */
	public void assertFitsWidth(ElementStub element, ElementStub container, Integer[] widths, Integer[] marginsOfError, String message) throws ExecutionException {
		// The message comes after the closing parenthesis of _fitsWidth, so it becomes the second
		// argument of _assertTrue rather than a fifth argument of _fitsWidth. Moving that
		// parenthesis would hand the message to the wrong script function.
		libEval("_assertTrue(_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(widths) + ", " + quoted(marginsOfError) + "), " + quoted(message) + ")");
	}

	public void assertFitsWidth(ElementStub element, ElementStub container, Integer[] widths, Integer[] marginsOfError) throws ExecutionException {
		libEval("_assertTrue(_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(widths) + ", " + quoted(marginsOfError) + "))");
	}

	/**
	 * The message variant of the negative assertion passes the message to _assertFalse, using the
	 * same parenthesis placement as the positive one.
	 */
	public void assertNotFitsWidth(ElementStub element, ElementStub container, Integer[] widths, Integer[] marginsOfError, String message) throws ExecutionException {
		libEval("_assertFalse(_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(widths) + ", " + quoted(marginsOfError) + "), " + quoted(message) + ")");
	}

	public void assertNotFitsWidth(ElementStub element, ElementStub container, Integer[] widths, Integer[] marginsOfError) throws ExecutionException {
		libEval("_assertFalse(_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(widths) + ", " + quoted(marginsOfError) + "))");
	}

	/**
	 * Checks if the element fits in widths (number of pixels)
	 * @param element: the element which need to be checked
	 * @param container: the container of the element
	 * @param widths: list of widths
	 * @param marginOfError: margin of error
	 * @return whether the element fits
	 */
	public Boolean fitsWidth(ElementStub element, ElementStub container, Integer[] widths, Integer marginOfError) throws ExecutionException {
		// This pairs a list of widths with a single margin of error. It differs from the overload
		// above only in the Java type, and the script call text has the same shape.
		return libEval("_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(widths) + ", " + quoted(marginOfError) + ")").toBoolean();
	}

	public void assertFitsWidth(ElementStub element, ElementStub container, Integer[] widths, Integer marginOfError, String message) throws ExecutionException {
		libEval("_assertTrue(_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(widths) + ", " + quoted(marginOfError) + "), " + quoted(message) + ")");
	}

	public void assertFitsWidth(ElementStub element, ElementStub container, Integer[] widths, Integer marginOfError) throws ExecutionException {
		libEval("_assertTrue(_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(widths) + ", " + quoted(marginOfError) + "))");
	}

	public void assertNotFitsWidth(ElementStub element, ElementStub container, Integer[] widths, Integer marginOfError, String message) throws ExecutionException {
		libEval("_assertFalse(_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(widths) + ", " + quoted(marginOfError) + "), " + quoted(message) + ")");
	}

	public void assertNotFitsWidth(ElementStub element, ElementStub container, Integer[] widths, Integer marginOfError) throws ExecutionException {
		libEval("_assertFalse(_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(widths) + ", " + quoted(marginOfError) + "))");
	}

	/**
	 * Checks if the element fits in widths (number of pixels)
	 * @param element: the element which need to be checked
	 * @param container: the container of the element
	 * @param widths: list of widths
	 * @return whether the element fits
	 */
	public Boolean fitsWidth(ElementStub element, ElementStub container, Integer[] widths) throws ExecutionException {
		// Without a margin of error, only three arguments are sent. Whatever margin applies is
		// decided by _fitsWidth, not here.
		return libEval("_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(widths) + ")").toBoolean();
	}

	public void assertFitsWidth(ElementStub element, ElementStub container, Integer[] widths) throws ExecutionException {
		libEval("_assertTrue(_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(widths) + "))");
	}

	public void assertNotFitsWidth(ElementStub element, ElementStub container, Integer[] widths) throws ExecutionException {
		libEval("_assertFalse(_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(widths) + "))");
	}

	/**
	 * Checks if the element fits in a certain width (number of pixels)
	 * @param element: the element which need to be checked
	 * @param container: the container of the element
	 * @param width: width in pixels
	 * @param marginOfError: list of margins of error
	 * @return whether the element fits
	 */
	public Boolean fitsWidth(ElementStub element, ElementStub container, Integer width, Integer[] marginOfError) throws ExecutionException {
		// This is a single width with a list of margins of error, the reverse pairing of the
		// overload that takes widths as an array and one margin.
		return libEval("_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(width) + ", " + quoted(marginOfError) + ")").toBoolean();
	}

	public void assertFitsWidth(ElementStub element, ElementStub container, Integer width, Integer[] marginOfError, String message) throws ExecutionException {
		libEval("_assertTrue(_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(width) + ", " + quoted(marginOfError) + "), " + quoted(message) + ")");
	}

	public void assertFitsWidth(ElementStub element, ElementStub container, Integer width, Integer[] marginOfError) throws ExecutionException {
		libEval("_assertTrue(_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(width) + ", " + quoted(marginOfError) + "))");
	}

	public void assertNotFitsWidth(ElementStub element, ElementStub container, Integer width, Integer[] marginOfError, String message) throws ExecutionException {
		libEval("_assertFalse(_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(width) + ", " + quoted(marginOfError) + "), " + quoted(message) + ")");
	}

	public void assertNotFitsWidth(ElementStub element, ElementStub container, Integer width, Integer[] marginOfError) throws ExecutionException {
		libEval("_assertFalse(_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(width) + ", " + quoted(marginOfError) + "))");
	}

	/**
	 * Checks if the element fits in a certain width (number of pixels)
	 * @param element: the element which need to be checked
	 * @param container: the container of the element
	 * @param width: width in pixels
	 * @param marginOfError: margin of error
	 * @return whether the element fits
	 */
	public Boolean fitsWidth(ElementStub element, ElementStub container, Integer width, Integer marginOfError) throws ExecutionException {
		return libEval("_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(width) + ", " + quoted(marginOfError) + ")").toBoolean();
	}

	public void assertFitsWidth(ElementStub element, ElementStub container, Integer width, Integer marginOfError, String message) throws ExecutionException {
		libEval("_assertTrue(_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(width) + ", " + quoted(marginOfError) + "), " + quoted(message) + ")");
	}

	public void assertFitsWidth(ElementStub element, ElementStub container, Integer width, Integer marginOfError) throws ExecutionException {
		libEval("_assertTrue(_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(width) + ", " + quoted(marginOfError) + "))");
	}

	public void assertNotFitsWidth(ElementStub element, ElementStub container, Integer width, Integer marginOfError, String message) throws ExecutionException {
		libEval("_assertFalse(_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(width) + ", " + quoted(marginOfError) + "), " + quoted(message) + ")");
	}

	public void assertNotFitsWidth(ElementStub element, ElementStub container, Integer width, Integer marginOfError) throws ExecutionException {
		libEval("_assertFalse(_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(width) + ", " + quoted(marginOfError) + "))");
	}

	/**
	 * Checks if the element fits in a certain width (number of pixels)
	 * @param element: the element which need to be checked
	 * @param container: the container of the element
	 * @param width: width in pixels
	 * @return whether the element fits
	 */
	public Boolean fitsWidth(ElementStub element, ElementStub container, Integer width) throws ExecutionException {
		// This overload and the Integer[] one at the same position both accept a literal null. A
		// call like fitsWidth(e, c, null) is therefore ambiguous in Java and fails to compile
		// unless the caller casts, for example (Integer) null.
		return libEval("_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(width) + ")").toBoolean();
	}

	public void assertFitsWidth(ElementStub element, ElementStub container, Integer width) throws ExecutionException {
		libEval("_assertTrue(_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(width) + "))");
	}

	public void assertNotFitsWidth(ElementStub element, ElementStub container, Integer width) throws ExecutionException {
		libEval("_assertFalse(_fitsWidth(" + quoted(element) + ", " + quoted(container) + ", " + quoted(width) + "))");
	}

	/**
	 * Checks if the element fits the width of its container
	 * @param element: the element which need to be checked
	 * @param container: the container of the element
	 * @return whether the element fits
	 */
	public Boolean fitsWidth(ElementStub element, ElementStub container) throws ExecutionException {
		// With no width given, only element and container are sent. Per the Javadoc, the check is
		// then against the container's own width.
		return libEval("_fitsWidth(" + quoted(element) + ", " + quoted(container) + ")").toBoolean();
	}

	public void assertFitsWidth(ElementStub element, ElementStub container) throws ExecutionException {
		libEval("_assertTrue(_fitsWidth(" + quoted(element) + ", " + quoted(container) + "))");
	}

	public void assertNotFitsWidth(ElementStub element, ElementStub container) throws ExecutionException {
		libEval("_assertFalse(_fitsWidth(" + quoted(element) + ", " + quoted(container) + "))");
	}

	/**
	 * Checks if the element fits in heights (number of pixels)
	 * @param element: the element which need to be checked
	 * @param container: the container of the element
	 * @param heights: list of heights
	 * @param marginOfError: list of margins of error
	 * @return whether the element fits
	 */
	public Boolean fitsHeight(ElementStub element, ElementStub container, Integer[] heights, Integer[] marginOfError) throws ExecutionException {
		// This mirrors the fitsWidth overload with two arrays: heights first, then margins of
		// error, with no length or emptiness check on either.
		return libEval("_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(heights) + ", " + quoted(marginOfError) + ")").toBoolean();
	}

	public void assertFitsHeight(ElementStub element, ElementStub container, Integer[] heights, Integer[] marginOfError, String message) throws ExecutionException {
		// As with the width assertions, the message follows the closing parenthesis of
		// _fitsHeight, so it reaches _assertTrue and not _fitsHeight.
		libEval("_assertTrue(_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(heights) + ", " + quoted(marginOfError) + "), " + quoted(message) + ")");
	}

	public void assertFitsHeight(ElementStub element, ElementStub container, Integer[] heights, Integer[] marginOfError) throws ExecutionException {
		libEval("_assertTrue(_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(heights) + ", " + quoted(marginOfError) + "))");
	}

	public void assertNotFitsHeight(ElementStub element, ElementStub container, Integer[] heights, Integer[] marginOfError, String message) throws ExecutionException {
		libEval("_assertFalse(_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(heights) + ", " + quoted(marginOfError) + "), " + quoted(message) + ")");
	}

	public void assertNotFitsHeight(ElementStub element, ElementStub container, Integer[] heights, Integer[] marginOfError) throws ExecutionException {
		libEval("_assertFalse(_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(heights) + ", " + quoted(marginOfError) + "))");
	}

	/**
	 * Checks if the element fits in heights (number of pixels)
	 * @param element: the element which need to be checked
	 * @param container: the container of the element
	 * @param heights: list of heights
	 * @param marginOfError: margin of error
	 * @return whether the element fits
	 */
	public Boolean fitsHeight(ElementStub element, ElementStub container, Integer[] heights, Integer marginOfError) throws ExecutionException {
		// This is a list of heights with a single margin of error. The script call has the same
		// shape as the two-array overload.
		return libEval("_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(heights) + ", " + quoted(marginOfError) + ")").toBoolean();
	}

	public void assertFitsHeight(ElementStub element, ElementStub container, Integer[] heights, Integer marginOfError, String message) throws ExecutionException {
		libEval("_assertTrue(_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(heights) + ", " + quoted(marginOfError) + "), " + quoted(message) + ")");
	}

	public void assertFitsHeight(ElementStub element, ElementStub container, Integer[] heights, Integer marginOfError) throws ExecutionException {
		libEval("_assertTrue(_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(heights) + ", " + quoted(marginOfError) + "))");
	}

	public void assertNotFitsHeight(ElementStub element, ElementStub container, Integer[] heights, Integer marginOfError, String message) throws ExecutionException {
		libEval("_assertFalse(_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(heights) + ", " + quoted(marginOfError) + "), " + quoted(message) + ")");
	}

	public void assertNotFitsHeight(ElementStub element, ElementStub container, Integer[] heights, Integer marginOfError) throws ExecutionException {
		libEval("_assertFalse(_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(heights) + ", " + quoted(marginOfError) + "))");
	}

	/**
	 * Checks if the element fits in heights (number of pixels)
	 * @param element: the element which need to be checked
	 * @param container: the container of the element
	 * @param heights: list of heights
	 * @return whether the element fits
	 */
	public Boolean fitsHeight(ElementStub element, ElementStub container, Integer[] heights) throws ExecutionException {
		// Without a margin of error, the margin used is left to _fitsHeight.
		return libEval("_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(heights) + ")").toBoolean();
	}

	public void assertFitsHeight(ElementStub element, ElementStub container, Integer[] heights) throws ExecutionException {
		libEval("_assertTrue(_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(heights) + "))");
	}

	public void assertNotFitsHeight(ElementStub element, ElementStub container, Integer[] heights) throws ExecutionException {
		libEval("_assertFalse(_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(heights) + "))");
	}

	/**
	 * Checks if the element fits in a certain height (number of pixels)
	 * @param element: the element which need to be checked
	 * @param container: the container of the element
	 * @param height: height in pixels
	 * @param marginOfError: list of margins of error
	 * @return whether the element fits
	 */
	public Boolean fitsHeight(ElementStub element, ElementStub container, Integer height, Integer[] marginOfError) throws ExecutionException {
		// This is a single height with a list of margins of error, the reverse of the
		// array-of-heights, single-margin overload.
		return libEval("_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(height) + ", " + quoted(marginOfError) + ")").toBoolean();
	}

	public void assertFitsHeight(ElementStub element, ElementStub container, Integer height, Integer[] marginOfError, String message) throws ExecutionException {
		libEval("_assertTrue(_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(height) + ", " + quoted(marginOfError) + "), " + quoted(message) + ")");
	}

	public void assertFitsHeight(ElementStub element, ElementStub container, Integer height, Integer[] marginOfError) throws ExecutionException {
		libEval("_assertTrue(_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(height) + ", " + quoted(marginOfError) + "))");
	}

	public void assertNotFitsHeight(ElementStub element, ElementStub container, Integer height, Integer[] marginOfError, String message) throws ExecutionException {
		libEval("_assertFalse(_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(height) + ", " + quoted(marginOfError) + "), " + quoted(message) + ")");
	}

	public void assertNotFitsHeight(ElementStub element, ElementStub container, Integer height, Integer[] marginOfError) throws ExecutionException {
		libEval("_assertFalse(_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(height) + ", " + quoted(marginOfError) + "))");
	}

	/**
	 * Checks if the element fits in a certain height (number of pixels)
	 * @param element: the element which need to be checked
	 * @param container: the container of the element
	 * @param height: height in pixels
	 * @param marginOfError: margin of error
	 * @return whether the element fits
	 */
	public Boolean fitsHeight(ElementStub element, ElementStub container, Integer height, Integer marginOfError) throws ExecutionException {
		return libEval("_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(height) + ", " + quoted(marginOfError) + ")").toBoolean();
	}

	public void assertFitsHeight(ElementStub element, ElementStub container, Integer height, Integer marginOfError, String message) throws ExecutionException {
		libEval("_assertTrue(_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(height) + ", " + quoted(marginOfError) + "), " + quoted(message) + ")");
	}

	public void assertFitsHeight(ElementStub element, ElementStub container, Integer height, Integer marginOfError) throws ExecutionException {
		libEval("_assertTrue(_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(height) + ", " + quoted(marginOfError) + "))");
	}

	public void assertNotFitsHeight(ElementStub element, ElementStub container, Integer height, Integer marginOfError, String message) throws ExecutionException {
		libEval("_assertFalse(_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(height) + ", " + quoted(marginOfError) + "), " + quoted(message) + ")");
	}

	public void assertNotFitsHeight(ElementStub element, ElementStub container, Integer height, Integer marginOfError) throws ExecutionException {
		libEval("_assertFalse(_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(height) + ", " + quoted(marginOfError) + "))");
	}

	/**
	 * Checks if the element fits in a certain height (number of pixels)
	 * @param element: the element which need to be checked
	 * @param container: the container of the element
	 * @param height: height in pixels
	 * @return whether the element fits
	 */
	public Boolean fitsHeight(ElementStub element, ElementStub container, Integer height) throws ExecutionException {
		// Like fitsWidth, a literal null in the third position matches both this overload and the
		// Integer[] one. Callers must cast it to pick one.
		return libEval("_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(height) + ")").toBoolean();
	}

	public void assertFitsHeight(ElementStub element, ElementStub container, Integer height) throws ExecutionException {
		libEval("_assertTrue(_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(height) + "))");
	}

	public void assertNotFitsHeight(ElementStub element, ElementStub container, Integer height) throws ExecutionException {
		libEval("_assertFalse(_fitsHeight(" + quoted(element) + ", " + quoted(container) + ", " + quoted(height) + "))");
	}

	/**
	 * Checks if the element fits the height of its container
	 * @param element: the element which need to be checked
	 * @param container: the container of the element
	 * @return whether the element fits
	 */
	public Boolean fitsHeight(ElementStub element, ElementStub container) throws ExecutionException {
		// With no height given, only element and container are sent. Per the Javadoc, the check is
		// against the container's own height.
		return libEval("_fitsHeight(" + quoted(element) + ", " + quoted(container) + ")").toBoolean();
	}

	public void assertFitsHeight(ElementStub element, ElementStub container) throws ExecutionException {
		libEval("_assertTrue(_fitsHeight(" + quoted(element) + ", " + quoted(container) + "))");
	}

	public void assertNotFitsHeight(ElementStub element, ElementStub container) throws ExecutionException {
		libEval("_assertFalse(_fitsHeight(" + quoted(element) + ", " + quoted(container) + "))");
	}

	/**
	 * Wakes up the device.
	 */
	public void wakeUp() throws ExecutionException {
		// Device actions go through executeSahi rather than libEval because no result is read
		// back. They take no arguments, so the script text is fixed.
		executeSahi("_aWakeUp()");
	}

	/**
	 * Executes the back action for the device.
	 */
	public void pressBack() throws ExecutionException {
		// This is the same pattern as wakeUp: a fixed script call with nothing returned to the
		// caller.
		executeSahi("_aPressBack()");
	}

	/**
	 * Executes the recent apps action for the device.
	 */
	public void pressRecentApps() throws ExecutionException {
		executeSahi("_aPressRecentApps()");
	}

	/**
	 * Executes the search action for the device.
	 */
	public void pressSearch() throws ExecutionException {
		executeSahi("_aPressSearch()");
	}

	/**
	 * Executes the menu action for the device.
	 */
	public void pressMenu() throws ExecutionException {
		executeSahi("_aPressMenu()");
	}

	/**
	 * Executes the Enter key action for the device.
	 */
	public void pressEnter() throws ExecutionException {
		executeSahi("_aPressEnter()");
	}

	/**
	 * Executes the delete key action for the device.
	 */
	public void pressDelete() throws ExecutionException {
		executeSahi("_aPressDelete()");
	}

	/**
	 * check if Screen on
	 * @return a Boolean true or false
	 */
	public Boolean isScreenOn() throws ExecutionException {
		// This uses libEval rather than executeSahi because the screen state is read back and
		// converted with toBoolean.
		return libEval("_aIsScreenOn()").toBoolean();
	}

}
