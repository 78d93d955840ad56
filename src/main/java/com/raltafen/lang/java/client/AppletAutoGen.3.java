package com.raltafen.lang.java.client;

/**
 * Each method here turns its Java arguments into the text of one script call and runs it through
 * libEval from AppletBase; nothing about alignment, centring or visibility is worked out on the
 * Java side. Arguments are placed by position, so the order in each built string must match the
 * parameter order of the script function it names. Overloads differ only in whether a threshold is
 * a single Integer or an Integer[]. Both kinds go through quoted unchanged, so how a scalar or an
 * array is read is left to the evaluated function. No argument is checked or defaulted here:
 * wrtTo, axis and the thresholds are forwarded as given.
 */
public class AppletAutoGen extends AppletBase {

	/**
	 * 
	 * Checks whether the element <code>e1</code> and <code>e2</code> are
	 * vertically aligned or not. The <code>wrtTo</code> can be either
	 * <code>Viewport</code> or <code>Document</code>. Returns <code>true</code>
	 * if they are vertically aligned within the allowed difference, otherwise
	 * returns <code>false</code>.<br/>
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param wrtTo
	 *            either <code>Viewport</code> or <code>Document</code>
	 * @param ths
	 *            the allowed difference
	 * @return true or false
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public Boolean areVerticallyAligned(ElementStub e1, ElementStub e2,
			String wrtTo, Integer[] ths) throws ExecutionException {
		// This Integer[] overload and the single Integer overload further down both take four
		// arguments. A call with a bare null as ths matches both equally, so the compiler rejects
		// it unless the null is cast. Built text: _areVerticallyAligned(<e1>, <e2>, <wrtTo>,
		// <ths>), where each placeholder is what quoted returns for that value.
		return libEval(
				"_areVerticallyAligned(" + quoted(e1) + ", " + quoted(e2)
						+ ", " + quoted(wrtTo) + ", " + quoted(ths) + ")").toBoolean();
	}

	/**
	 * 
	 * The assert api for checking whether the element <code>e1</code> and
	 * <code>e2</code> are vertically aligned. The <code>wrtTo</code> can be
	 * either <code>Viewport</code> or <code>Document</code>.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param wrtTo
	 *            either <code>Viewport</code> or <code>Document</code>
	 * @param ths
	 *            the allowed difference
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertAreVerticallyAligned(ElementStub e1, ElementStub e2,
			String wrtTo, Integer[] ths) throws ExecutionException {
		// The assertion is part of the evaluated text, so this method returns nothing and any
		// failure comes back through libEval rather than through a return value. The check call
		// must stay nested as the first argument of _assertTrue so that its result is the value
		// being asserted.
		libEval("_assertTrue(_areVerticallyAligned(" + quoted(e1) + ", "
				+ quoted(e2) + ", " + quoted(wrtTo) + ", " + quoted(ths) + "))");
	}

	/**
	 * 
	 * Assert api for checking whether the element <code>e1</code> and
	 * <code>e2</code> are not vertically aligned. The <code>wrtTo</code> can be
	 * either <code>Viewport</code> or <code>Document</code>.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param wrtTo
	 *            either <code>Viewport</code> or <code>Document</code>
	 * @param ths
	 *            the allowed difference
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertNotAreVerticallyAligned(ElementStub e1, ElementStub e2,
			String wrtTo, Integer[] ths) throws ExecutionException {
		// The pass condition is reversed by wrapping the call in _assertFalse, not by changing the
		// check's arguments. The same _areVerticallyAligned text therefore serves both the
		// positive and the negative form.
		libEval("_assertFalse(_areVerticallyAligned(" + quoted(e1) + ", "
				+ quoted(e2) + ", " + quoted(wrtTo) + ", " + quoted(ths) + "))");
	}

	/**
	 * 
	 * Checks whether the element <code>e1</code> and <code>e2</code> are
	 * vertically aligned or not. The <code>wrtTo</code> can be either
	 * <code>Viewport</code> or <code>Document</code>. Returns <code>true</code>
	 * if they are vertically aligned within the allowed difference, otherwise
	 * returns <code>false</code>.<br/>
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param wrtTo
	 *            either <code>Viewport</code> or <code>Document</code>
	 * @return true or false
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public Boolean areVerticallyAligned(ElementStub e1, ElementStub e2,
			String wrtTo, Integer ths, Integer[] altThs) throws ExecutionException {
		// Here ths is a single Integer and altThs is the array. A bare null for altThs matches
		// both this overload and the one whose altThs is an Integer, so it must be cast to pick
		// one.
		return libEval(
				"_areVerticallyAligned(" + quoted(e1) + ", " + quoted(e2)
						+ ", " + quoted(wrtTo) + ", " + quoted(ths) + ", "
						+ quoted(altThs) + ")").toBoolean();
	}

	/**
	 * 
	 * The assert api for checking whether the element <code>e1</code> and
	 * <code>e2</code> are vertically aligned. The <code>wrtTo</code> can be
	 * either <code>Viewport</code> or <code>Document</code>.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param wrtTo
	 *            either <code>Viewport</code> or <code>Document</code>
	 * @param msg
	 *            optional message to display, if assertion fails
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertAreVerticallyAligned(ElementStub e1, ElementStub e2,
			String wrtTo, Integer ths, Integer[] altThs, String msg)
			throws ExecutionException {
		// The closing parenthesis written before ", " + quoted(msg) ends the check call first, so
		// msg becomes the second argument of _assertTrue, not a sixth argument of the check.
		// Result: _assertTrue(_areVerticallyAligned(<e1>, <e2>, <wrtTo>, <ths>, <altThs>), <msg>).
		// Moving msg inside that parenthesis would hand it to _areVerticallyAligned instead.
		libEval("_assertTrue(_areVerticallyAligned(" + quoted(e1) + ", "
				+ quoted(e2) + ", " + quoted(wrtTo) + ", " + quoted(ths) + ", "
				+ quoted(altThs) + "), " + quoted(msg) + ")");
	}

	/**
	 * 
	 * The assert api for checking whether the element <code>e1</code> and
	 * <code>e2</code> are vertically aligned. The <code>wrtTo</code> can be
	 * either <code>Viewport</code> or <code>Document</code>.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param wrtTo
	 *            either <code>Viewport</code> or <code>Document</code>
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertAreVerticallyAligned(ElementStub e1, ElementStub e2,
			String wrtTo, Integer ths, Integer[] altThs)
			throws ExecutionException {
		// Unlike the msg overload, this leaves the message argument out of the _assertTrue call
		// entirely rather than sending an empty or null one.
		libEval("_assertTrue(_areVerticallyAligned(" + quoted(e1) + ", "
				+ quoted(e2) + ", " + quoted(wrtTo) + ", " + quoted(ths) + ", "
				+ quoted(altThs) + "))");
	}

	/**
	 * 
	 * Assert api for checking whether the element <code>e1</code> and
	 * <code>e2</code> are not vertically aligned. The <code>wrtTo</code> can be
	 * either <code>Viewport</code> or <code>Document</code>.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param wrtTo
	 *            either <code>Viewport</code> or <code>Document</code>
	 * @param msg
	 *            optional message to display, if assertion fails
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertNotAreVerticallyAligned(ElementStub e1, ElementStub e2,
			String wrtTo, Integer ths, Integer[] altThs, String msg)
			throws ExecutionException {
		// This is the negative form with msg. msg sits outside the check call as the second
		// argument of _assertFalse.
		libEval("_assertFalse(_areVerticallyAligned(" + quoted(e1) + ", "
				+ quoted(e2) + ", " + quoted(wrtTo) + ", " + quoted(ths) + ", "
				+ quoted(altThs) + "), " + quoted(msg) + ")");
	}

	/**
	 * 
	 * Assert api for checking whether the element <code>e1</code> and
	 * <code>e2</code> are not vertically aligned. The <code>wrtTo</code> can be
	 * either <code>Viewport</code> or <code>Document</code>.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param wrtTo
	 *            either <code>Viewport</code> or <code>Document</code>
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertNotAreVerticallyAligned(ElementStub e1, ElementStub e2,
			String wrtTo, Integer ths, Integer[] altThs)
			throws ExecutionException {
		// This is the negative form without a message. The message argument is omitted from
		// _assertFalse rather than sent as null.
		libEval("_assertFalse(_areVerticallyAligned(" + quoted(e1) + ", "
				+ quoted(e2) + ", " + quoted(wrtTo) + ", " + quoted(ths) + ", "
				+ quoted(altThs) + "))");
	}

	/**
	 * 
	 * Checks whether the element <code>e1</code> and <code>e2</code> are
	 * vertically aligned or not. The <code>wrtTo</code> can be either
	 * <code>Viewport</code> or <code>Document</code>. Returns <code>true</code>
	 * if they are vertically aligned within the allowed difference, otherwise
	 * returns <code>false</code>.<br/>
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param wrtTo
	 *            either <code>Viewport</code> or <code>Document</code>
	 * @return true or false
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public Boolean areVerticallyAligned(ElementStub e1, ElementStub e2,
			String wrtTo, Integer ths, Integer altThs) throws ExecutionException {
		// Both thresholds are single Integers here. The text has the same five positions as the
		// Integer[] altThs form; only what quoted produces for the fifth value differs.
		return libEval(
				"_areVerticallyAligned(" + quoted(e1) + ", " + quoted(e2)
						+ ", " + quoted(wrtTo) + ", " + quoted(ths) + ", "
						+ quoted(altThs) + ")").toBoolean();
	}

	/**
	 * 
	 * The assert api for checking whether the element <code>e1</code> and
	 * <code>e2</code> are vertically aligned. The <code>wrtTo</code> can be
	 * either <code>Viewport</code> or <code>Document</code>.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param wrtTo
	 *            either <code>Viewport</code> or <code>Document</code>
	 * @param msg
	 *            optional message to display, if assertion fails
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertAreVerticallyAligned(ElementStub e1, ElementStub e2,
			String wrtTo, Integer ths, Integer altThs, String msg)
			throws ExecutionException {
		// msg is placed after the check's closing parenthesis, making it the second argument of
		// _assertTrue, as in the Integer[] altThs form.
		libEval("_assertTrue(_areVerticallyAligned(" + quoted(e1) + ", "
				+ quoted(e2) + ", " + quoted(wrtTo) + ", " + quoted(ths) + ", "
				+ quoted(altThs) + "), " + quoted(msg) + ")");
	}

	/**
	 * 
	 * The assert api for checking whether the element <code>e1</code> and
	 * <code>e2</code> are vertically aligned. The <code>wrtTo</code> can be
	 * either <code>Viewport</code> or <code>Document</code>.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param wrtTo
	 *            either <code>Viewport</code> or <code>Document</code>
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertAreVerticallyAligned(ElementStub e1, ElementStub e2,
			String wrtTo, Integer ths, Integer altThs)
			throws ExecutionException {
		libEval("_assertTrue(_areVerticallyAligned(" + quoted(e1) + ", "
				+ quoted(e2) + ", " + quoted(wrtTo) + ", " + quoted(ths) + ", "
				+ quoted(altThs) + "))");
	}

	/**
	 * 
	 * Assert api for checking whether the element <code>e1</code> and
	 * <code>e2</code> are not vertically aligned. The <code>wrtTo</code> can be
	 * either <code>Viewport</code> or <code>Document</code>.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param wrtTo
	 *            either <code>Viewport</code> or <code>Document</code>
	 * @param msg
	 *            optional message to display, if assertion fails
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertNotAreVerticallyAligned(ElementStub e1, ElementStub e2,
			String wrtTo, Integer ths, Integer altThs, String msg)
			throws ExecutionException {
		// This is the negative counterpart of the form above. It passes only when
		// _areVerticallyAligned with these five arguments evaluates false.
		libEval("_assertFalse(_areVerticallyAligned(" + quoted(e1) + ", "
				+ quoted(e2) + ", " + quoted(wrtTo) + ", " + quoted(ths) + ", "
				+ quoted(altThs) + "), " + quoted(msg) + ")");
	}

	/**
	 * 
	 * Assert api for checking whether the element <code>e1</code> and
	 * <code>e2</code> are not vertically aligned. The <code>wrtTo</code> can be
	 * either <code>Viewport</code> or <code>Document</code>.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param wrtTo
	 *            either <code>Viewport</code> or <code>Document</code>
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertNotAreVerticallyAligned(ElementStub e1, ElementStub e2,
			String wrtTo, Integer ths, Integer altThs)
			throws ExecutionException {
		libEval("_assertFalse(_areVerticallyAligned(" + quoted(e1) + ", "
				+ quoted(e2) + ", " + quoted(wrtTo) + ", " + quoted(ths) + ", "
				+ quoted(altThs) + "))");
	}

	/**
	 * 
	 * Checks whether the element <code>e1</code> and <code>e2</code> are
	 * vertically aligned or not. The <code>wrtTo</code> can be either
	 * <code>Viewport</code> or <code>Document</code>. Returns <code>true</code>
	 * if they are vertically aligned within the <code>ths</code> pixels,
	 * otherwise returns <code>false</code>.<br/>
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param wrtTo
	 *            either <code>Viewport</code> or <code>Document</code>
	 * @param ths
	 *            the allowed difference
	 * @return true or false
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public Boolean areVerticallyAligned(ElementStub e1, ElementStub e2,
			String wrtTo, Integer ths) throws ExecutionException {
		// This is the four-argument form with a single threshold. A bare null here is ambiguous
		// with the Integer[] overload for the reason given there.
		return libEval(
				"_areVerticallyAligned(" + quoted(e1) + ", " + quoted(e2)
						+ ", " + quoted(wrtTo) + ", " + quoted(ths) + ")").toBoolean();
	}

	/**
	 * 
	 * The assert api for checking whether the element <code>e1</code> and
	 * <code>e2</code> are vertically aligned. The <code>wrtTo</code> can be
	 * either <code>Viewport</code> or <code>Document</code>.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param wrtTo
	 *            either <code>Viewport</code> or <code>Document</code>
	 * @param ths
	 *            the allowed difference
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertAreVerticallyAligned(ElementStub e1, ElementStub e2,
			String wrtTo, Integer ths) throws ExecutionException {
		libEval("_assertTrue(_areVerticallyAligned(" + quoted(e1) + ", "
				+ quoted(e2) + ", " + quoted(wrtTo) + ", " + quoted(ths) + "))");
	}

	/**
	 * 
	 * Assert api for checking whether the element <code>e1</code> and
	 * <code>e2</code> are not vertically aligned. The <code>wrtTo</code> can be
	 * either <code>Viewport</code> or <code>Document</code>.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param wrtTo
	 *            either <code>Viewport</code> or <code>Document</code>
	 * @param ths
	 *            the allowed difference
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertNotAreVerticallyAligned(ElementStub e1, ElementStub e2,
			String wrtTo, Integer ths) throws ExecutionException {
		libEval("_assertFalse(_areVerticallyAligned(" + quoted(e1) + ", "
				+ quoted(e2) + ", " + quoted(wrtTo) + ", " + quoted(ths) + "))");
	}

	/**
	 * 
	 * Checks whether the element <code>e1</code> and <code>e2</code> are
	 * vertically aligned or not. The <code>wrtTo</code> can be either
	 * <code>Viewport</code> or <code>Document</code>. Returns <code>true</code>
	 * if they are vertically aligned, otherwise returns <code>false</code>.<br/>
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param wrtTo
	 *            either <code>Viewport</code> or <code>Document</code>
	 * @return true or false
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public Boolean areVerticallyAligned(ElementStub e1, ElementStub e2,
			String wrtTo) throws ExecutionException {
		// No threshold is written into the call, so the allowed difference is left to
		// _areVerticallyAligned itself.
		return libEval("_areVerticallyAligned(" + quoted(e1) + ", "
				+ quoted(e2) + ", " + quoted(wrtTo) + ")").toBoolean();
	}

	/**
	 * 
	 * The assert api for checking whether the element <code>e1</code> and
	 * <code>e2</code> are vertically aligned. The <code>wrtTo</code> can be
	 * either <code>Viewport</code> or <code>Document</code>.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param wrtTo
	 *            either <code>Viewport</code> or <code>Document</code>
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertAreVerticallyAligned(ElementStub e1, ElementStub e2,
			String wrtTo) throws ExecutionException {
		// With only wrtTo given, the asserted call carries no threshold, so its tolerance is
		// whatever _areVerticallyAligned applies with three arguments.
		libEval("_assertTrue(_areVerticallyAligned(" + quoted(e1) + ", "
				+ quoted(e2) + ", " + quoted(wrtTo) + "))");
	}

	/**
	 * 
	 * Assert api for checking whether the element <code>e1</code> and
	 * <code>e2</code> are not vertically aligned. The <code>wrtTo</code> can be
	 * either <code>Viewport</code> or <code>Document</code>.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param wrtTo
	 *            either <code>Viewport</code> or <code>Document</code>
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertNotAreVerticallyAligned(ElementStub e1, ElementStub e2,
			String wrtTo) throws ExecutionException {
		libEval("_assertFalse(_areVerticallyAligned(" + quoted(e1) + ", "
				+ quoted(e2) + ", " + quoted(wrtTo) + "))");
	}

	/**
	 * 
	 * Checks whether the element <code>e1</code> and <code>e2</code> are
	 * vertically aligned or not. Returns <code>true</code> if they are
	 * vertically aligned, otherwise returns <code>false</code>.<br/>
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @return true or false
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public Boolean areVerticallyAligned(ElementStub e1, ElementStub e2)
			throws ExecutionException {
		// Both wrtTo and any threshold are left out of the call, so the reference frame is not
		// fixed by this client.
		return libEval("_areVerticallyAligned(" + quoted(e1) + ", "
				+ quoted(e2) + ")").toBoolean();
	}

	/**
	 * 
	 * The assert api for checking whether the element <code>e1</code> and
	 * <code>e2</code> are vertically aligned.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertAreVerticallyAligned(ElementStub e1, ElementStub e2)
			throws ExecutionException {
		libEval("_assertTrue(_areVerticallyAligned(" + quoted(e1) + ", "
				+ quoted(e2) + "))");
	}

	/**
	 * 
	 * Assert api for checking whether the element <code>e1</code> and
	 * <code>e2</code> are not vertically aligned.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertNotAreVerticallyAligned(ElementStub e1, ElementStub e2)
			throws ExecutionException {
		libEval("_assertFalse(_areVerticallyAligned(" + quoted(e1) + ", "
				+ quoted(e2) + "))");
	}

	/**
	 * 
	 * Checks whether the element <code>e1</code> is centered on the element
	 * <code>e2</code>. The <code>axis</code> argument can be 'any', 'x' or 'y'.
	 * 'x' means checking use the x axes only, 'y' means use the y axes only,
	 * 'any' means the check passes if it passes either on x or y.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param axis
	 *            the axis to use in the check
	 * @param thr
	 *            the threshold of difference of center allowed
	 * @return true or false
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public Boolean isCentered(ElementStub e1, ElementStub e2, String axis,
			Integer[] thr) throws ExecutionException {
		// axis is forwarded as given, with no check that it is 'any', 'x' or 'y'. As with the
		// alignment overloads, a bare null thr matches both this Integer[] form and the Integer
		// form and must be cast.
		return libEval(
				"_isCentered(" + quoted(e1) + ", " + quoted(e2) + ", "
						+ quoted(axis) + ", " + quoted(thr) + ")").toBoolean();
	}

	/**
	 * 
	 * The assert api for checking whether the element <code>e1</code> is
	 * centered on the element <code>e2</code>. The <code>axis</code> can be
	 * 'any', 'x' or 'y'. 'x' means checking use the x axes only, 'y' means use
	 * the y axes only, 'any' means the check passes if it passes either on x
	 * or y.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param axis
	 *            the axis to use in the check
	 * @param thr
	 *            the threshold of difference of center allowed
	 * @param msg
	 *            optional message to display, if assertion fails
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertCentered(ElementStub e1, ElementStub e2, String axis,
			Integer[] thr, String msg) throws ExecutionException {
		// msg follows the closing parenthesis of _isCentered, so it goes to _assertTrue:
		// _assertTrue(_isCentered(<e1>, <e2>, <axis>, <thr>), <msg>).
		libEval("_assertTrue(_isCentered(" + quoted(e1) + ", " + quoted(e2)
				+ ", " + quoted(axis) + ", " + quoted(thr) + "), "
				+ quoted(msg) + ")");
	}

	/**
	 * 
	 * The assert api for checking whether the element <code>e1</code> is
	 * centered on the element <code>e2</code>. The <code>axis</code> can be
	 * 'any', 'x' or 'y'. 'x' means checking use the x axes only, 'y' means use
	 * the y axes only, 'any' means the check passes if it passes either on x
	 * or y.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param axis
	 *            the axis to use in the check
	 * @param thr
	 *            the threshold of difference of center allowed
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertCentered(ElementStub e1, ElementStub e2, String axis,
			Integer[] thr) throws ExecutionException {
		libEval("_assertTrue(_isCentered(" + quoted(e1) + ", " + quoted(e2)
				+ ", " + quoted(axis) + ", " + quoted(thr) + "))");
	}

	/**
	 * 
	 * Assert api for checking whether the element <code>e1</code> is not
	 * centered on the element <code>e2</code>. The <code>axis</code> can be
	 * 'any', 'x' or 'y'. 'x' means checking use the x axes only, 'y' means use
	 * the y axes only, 'any' means the check passes if it passes either on x
	 * or y.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param axis
	 *            the axis to use in the check
	 * @param thr
	 *            the threshold of difference of center allowed
	 * @param msg
	 *            optional message to display, if assertion fails
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertNotCentered(ElementStub e1, ElementStub e2, String axis,
			Integer[] thr, String msg) throws ExecutionException {
		// This is the same shape as the positive form with msg, but under _assertFalse. It passes
		// only when _isCentered evaluates false.
		libEval("_assertFalse(_isCentered(" + quoted(e1) + ", " + quoted(e2)
				+ ", " + quoted(axis) + ", " + quoted(thr) + "), "
				+ quoted(msg) + ")");
	}

	/**
	 * 
	 * Assert api for checking whether the element <code>e1</code> is not
	 * centered on the element <code>e2</code>. The <code>axis</code> can be
	 * 'any', 'x' or 'y'. 'x' means checking use the x axes only, 'y' means use
	 * the y axes only, 'any' means the check passes if it passes either on x
	 * or y.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param axis
	 *            the axis to use in the check
	 * @param thr
	 *            the threshold of difference of center allowed
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertNotCentered(ElementStub e1, ElementStub e2, String axis,
			Integer[] thr) throws ExecutionException {
		libEval("_assertFalse(_isCentered(" + quoted(e1) + ", " + quoted(e2)
				+ ", " + quoted(axis) + ", " + quoted(thr) + "))");
	}

	/**
	 * 
	 * Checks whether the element <code>e1</code> is centered on the element
	 * <code>e2</code>. The <code>axis</code> argument can be 'any', 'x' or 'y'.
	 * 'x' means checking use the x axes only, 'y' means use the y axes only,
	 * 'any' means the check passes if it passes either on x or y.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param axis
	 *            the axis to use in the check
	 * @param thr
	 *            the threshold of difference of center allowed
	 * @return true or false
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public Boolean isCentered(ElementStub e1, ElementStub e2, String axis,
			Integer thr) throws ExecutionException {
		return libEval(
				"_isCentered(" + quoted(e1) + ", " + quoted(e2) + ", "
						+ quoted(axis) + ", " + quoted(thr) + ")").toBoolean();
	}

	/**
	 * 
	 * The assert api for checking whether the element <code>e1</code> is
	 * centered on the element <code>e2</code>. The <code>axis</code> can be
	 * 'any', 'x' or 'y'. 'x' means checking use the x axes only, 'y' means use
	 * the y axes only, 'any' means the check passes if it passes either on x
	 * or y.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param axis
	 *            the axis to use in the check
	 * @param thr
	 *            the threshold of difference of center allowed
	 * @param msg
	 *            optional message to display, if assertion fails
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertCentered(ElementStub e1, ElementStub e2, String axis,
			Integer thr, String msg) throws ExecutionException {
		// The single Integer thr is written in the same fourth position that the Integer[] form
		// uses.
		libEval("_assertTrue(_isCentered(" + quoted(e1) + ", " + quoted(e2)
				+ ", " + quoted(axis) + ", " + quoted(thr) + "), "
				+ quoted(msg) + ")");
	}

	/**
	 * 
	 * The assert api for checking whether the element <code>e1</code> is
	 * centered on the element <code>e2</code>. The <code>axis</code> can be
	 * 'any', 'x' or 'y'. 'x' means checking use the x axes only, 'y' means use
	 * the y axes only, 'any' means the check passes if it passes either on x
	 * or y.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param axis
	 *            the axis to use in the check
	 * @param thr
	 *            the threshold of difference of center allowed
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertCentered(ElementStub e1, ElementStub e2, String axis,
			Integer thr) throws ExecutionException {
		libEval("_assertTrue(_isCentered(" + quoted(e1) + ", " + quoted(e2)
				+ ", " + quoted(axis) + ", " + quoted(thr) + "))");
	}

	/**
	 * 
	 * Assert api for checking whether the element <code>e1</code> is not
	 * centered on the element <code>e2</code>. The <code>axis</code> can be
	 * 'any', 'x' or 'y'. 'x' means checking use the x axes only, 'y' means use
	 * the y axes only, 'any' means the check passes if it passes either on x
	 * or y.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param axis
	 *            the axis to use in the check
	 * @param thr
	 *            the threshold of difference of center allowed
	 * @param msg
	 *            optional message to display, if assertion fails
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertNotCentered(ElementStub e1, ElementStub e2,
			String axis, Integer thr, String msg) throws ExecutionException {
		libEval("_assertFalse(_isCentered(" + quoted(e1) + ", " + quoted(e2)
				+ ", " + quoted(axis) + ", " + quoted(thr) + "), "
				+ quoted(msg) + ")");
	}

	/**
	 * 
	 * Assert api for checking whether the element <code>e1</code> is not
	 * centered on the element <code>e2</code>. The <code>axis</code> can be
	 * 'any', 'x' or 'y'. 'x' means checking use the x axes only, 'y' means use
	 * the y axes only, 'any' means the check passes if it passes either on x
	 * or y.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param axis
	 *            the axis to use in the check
	 * @param thr
	 *            the threshold of difference of center allowed
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertNotCentered(ElementStub e1, ElementStub e2,
			String axis, Integer thr) throws ExecutionException {
		libEval("_assertFalse(_isCentered(" + quoted(e1) + ", " + quoted(e2)
				+ ", " + quoted(axis) + ", " + quoted(thr) + "))");
	}

	/**
	 * 
	 * Checks whether the element <code>e1</code> is centered on the element
	 * <code>e2</code>. The <code>axis</code> argument can be 'any', 'x' or 'y'.
	 * 'x' means checking use the x axes only, 'y' means use the y axes only,
	 * 'any' means the check passes if it passes either on x or y.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param axis
	 *            the axis to use in the check
	 * @return true or false
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public Boolean isCentered(ElementStub e1, ElementStub e2, String axis)
			throws ExecutionException {
		// No threshold is written into the call, so the allowed difference of centre is left to
		// _isCentered.
		return libEval(
				"_isCentered(" + quoted(e1) + ", " + quoted(e2) + ", "
						+ quoted(axis) + ")").toBoolean();
	}

	/**
	 * 
	 * The assert api for checking whether the element <code>e1</code> is
	 * centered on the element <code>e2</code>. The <code>axis</code> can be
	 * 'any', 'x' or 'y'. 'x' means checking use the x axes only, 'y' means use
	 * the y axes only, 'any' means the check passes if it passes either on x
	 * or y.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param axis
	 *            the axis to use in the check
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertCentered(ElementStub e1, ElementStub e2, String axis)
			throws ExecutionException {
		// The asserted call has no threshold argument, so it checks against whatever _isCentered
		// applies with three arguments.
		libEval("_assertTrue(_isCentered(" + quoted(e1) + ", " + quoted(e2)
				+ ", " + quoted(axis) + "))");
	}

	/**
	 * 
	 * Assert api for checking whether the element <code>e1</code> is not
	 * centered on the element <code>e2</code>. The <code>axis</code> can be
	 * 'any', 'x' or 'y'. 'x' means checking use the x axes only, 'y' means use
	 * the y axes only, 'any' means the check passes if it passes either on x
	 * or y.
	 * 
	 * @param e1
	 *            the first element
	 * @param e2
	 *            the second element
	 * @param axis
	 *            the axis to use in the check
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertNotCentered(ElementStub e1, ElementStub e2,
			String axis) throws ExecutionException {
		libEval("_assertFalse(_isCentered(" + quoted(e1) + ", " + quoted(e2)
				+ ", " + quoted(axis) + "))");
	}

	/**
	 * 
	 * Checks whether the <code>elementA</code> is visibly inside
	 * <code>elementB</code>.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @return true or false
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public Boolean isVisiblyInside(ElementStub elementA, ElementStub elementB)
			throws ExecutionException {
		// elementA is written first and elementB second. Swapping them asks whether B is inside A
		// instead.
		return libEval(
				"_isVisiblyInside(" + quoted(elementA) + ", "
						+ quoted(elementB) + ")").toBoolean();
	}

	/**
	 * 
	 * The assert api for checking whether the <code>elementA</code> is visibly
	 * inside of <code>elementB</code>.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @param msg
	 *            optional message to display, if assertion fails
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertVisiblyInside(ElementStub elementA, ElementStub elementB,
			String msg) throws ExecutionException {
		// msg is the second argument of _assertTrue, not a third argument of _isVisiblyInside.
		libEval("_assertTrue(_isVisiblyInside(" + quoted(elementA) + ", "
				+ quoted(elementB) + "), " + quoted(msg) + ")");
	}

	/**
	 * 
	 * The assert api for checking whether the <code>elementA</code> is visibly
	 * inside of <code>elementB</code>.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertVisiblyInside(ElementStub elementA, ElementStub elementB)
			throws ExecutionException {
		libEval("_assertTrue(_isVisiblyInside(" + quoted(elementA) + ", "
				+ quoted(elementB) + "))");
	}

	/**
	 * 
	 * The assert api for checking whether the <code>elementA</code> is not
	 * visibly inside of <code>elementB</code>.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @param msg
	 *            optional message to display, if assertion fails
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertNotVisiblyInside(ElementStub elementA,
			ElementStub elementB, String msg) throws ExecutionException {
		libEval("_assertFalse(_isVisiblyInside(" + quoted(elementA) + ", "
				+ quoted(elementB) + "), " + quoted(msg) + ")");
	}

	/**
	 * 
	 * The assert api for checking whether the <code>elementA</code> is not
	 * visibly inside of <code>elementB</code>.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertNotVisiblyInside(ElementStub elementA,
			ElementStub elementB) throws ExecutionException {
		libEval("_assertFalse(_isVisiblyInside(" + quoted(elementA) + ", "
				+ quoted(elementB) + "))");
	}

	/**
	 * 
	 * Checks whether the <code>elementA</code> is visibly outside
	 * <code>elementB</code>.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @return true or false
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public Boolean isVisiblyOutside(ElementStub elementA, ElementStub elementB)
			throws ExecutionException {
		// This calls its own script function rather than negating _isVisiblyInside.
		// assertNotVisiblyInside and assertVisiblyOutside therefore evaluate different
		// expressions.
		return libEval(
				"_isVisiblyOutside(" + quoted(elementA) + ", "
						+ quoted(elementB) + ")").toBoolean();
	}

	/**
	 * 
	 * The assert api for checking whether the <code>elementA</code> is visibly
	 * outside of <code>elementB</code>.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @param msg
	 *            optional message to display, if assertion fails
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertVisiblyOutside(ElementStub elementA,
			ElementStub elementB, String msg) throws ExecutionException {
		// msg is placed after the closing parenthesis of _isVisiblyOutside, so only _assertTrue
		// receives it.
		libEval("_assertTrue(_isVisiblyOutside(" + quoted(elementA) + ", "
				+ quoted(elementB) + "), " + quoted(msg) + ")");
	}

	/**
	 * 
	 * The assert api for checking whether the <code>elementA</code> is visibly
	 * outside of <code>elementB</code>.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertVisiblyOutside(ElementStub elementA,
			ElementStub elementB) throws ExecutionException {
		libEval("_assertTrue(_isVisiblyOutside(" + quoted(elementA) + ", "
				+ quoted(elementB) + "))");
	}

	/**
	 * 
	 * The assert api for checking whether the <code>elementA</code> is not
	 * visibly outside of <code>elementB</code>.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @param msg
	 *            optional message to display, if assertion fails
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertNotVisiblyOutside(ElementStub elementA,
			ElementStub elementB, String msg) throws ExecutionException {
		libEval("_assertFalse(_isVisiblyOutside(" + quoted(elementA) + ", "
				+ quoted(elementB) + "), " + quoted(msg) + ")");
	}

	/**
	 * 
	 * The assert api for checking whether the <code>elementA</code> is not
	 * visibly outside of <code>elementB</code>.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertNotVisiblyOutside(ElementStub elementA,
			ElementStub elementB) throws ExecutionException {
		libEval("_assertFalse(_isVisiblyOutside(" + quoted(elementA) + ", "
				+ quoted(elementB) + "))");
	}

	/**
	 * 
	 * Checks whether the <code>elementA</code> is visibly on
	 * <code>elementB</code>. <code>px</code> and <code>py</code> refer to
	 * pixels from left and top sides. The <code>errorX</code> and
	 * <code>errorY</code> define a range of errors allowed in the x y
	 * coordinates respectively.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @param px
	 *            relative px position from the left side
	 * @param py
	 *            relative px position from the top side
	 * @param errorX
	 *            allowed error in the x coordinate
	 * @param errorY
	 *            allowed error in the y coordinate
	 * @return true or false
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public Boolean isVisiblyOn(ElementStub elementA, ElementStub elementB,
			Integer[] px, Integer[] py, Integer[] errorX, Integer[] errorY)
			throws ExecutionException {
		// In this overload all four positional values are arrays. px, py, errorX and errorY must
		// stay in that order because the call string is positional. A call with a bare null for
		// both errorX and errorY matches this overload and both mixed Integer/Integer[] overloads,
		// so it will not compile until the nulls are cast.
		return libEval(
				"_isVisiblyOn(" + quoted(elementA) + ", " + quoted(elementB)
						+ ", " + quoted(px) + ", " + quoted(py) + ", "
						+ quoted(errorX) + ", " + quoted(errorY) + ")").toBoolean();
	}

	/**
	 * 
	 * The assert api for checking whether the <code>elementA</code> is visibly
	 * on <code>elementB</code>.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @param px
	 *            relative px position from the left side
	 * @param py
	 *            relative px position from the top side
	 * @param errorX
	 *            allowed error in the x coordinate
	 * @param errorY
	 *            allowed error in the y coordinate
	 * @param msg
	 *            optional message to display, if assertion fails
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertVisiblyOn(ElementStub elementA, ElementStub elementB,
			Integer[] px, Integer[] py, Integer[] errorX, Integer[] errorY,
			String msg) throws ExecutionException {
		// All six check arguments stay inside _isVisiblyOn, and msg follows as the second argument
		// of _assertTrue.
		libEval("_assertTrue(_isVisiblyOn(" + quoted(elementA) + ", "
				+ quoted(elementB) + ", " + quoted(px) + ", " + quoted(py)
				+ ", " + quoted(errorX) + ", " + quoted(errorY) + "), "
				+ quoted(msg) + ")");
	}

	/**
	 * 
	 * The assert api for checking whether the <code>elementA</code> is visibly
	 * on <code>elementB</code>.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @param px
	 *            relative px position from the left side
	 * @param py
	 *            relative px position from the top side
	 * @param errorX
	 *            allowed error in the x coordinate
	 * @param errorY
	 *            allowed error in the y coordinate
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertVisiblyOn(ElementStub elementA, ElementStub elementB,
			Integer[] px, Integer[] py, Integer[] errorX, Integer[] errorY)
			throws ExecutionException {
		libEval("_assertTrue(_isVisiblyOn(" + quoted(elementA) + ", "
				+ quoted(elementB) + ", " + quoted(px) + ", " + quoted(py)
				+ ", " + quoted(errorX) + ", " + quoted(errorY) + "))");
	}

	/**
	 * 
	 * The assert api for checking whether the <code>elementA</code> is not
	 * visibly on <code>elementB</code>.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @param px
	 *            relative px position from the left side
	 * @param py
	 *            relative px position from the top side
	 * @param errorX
	 *            allowed error in the x coordinate
	 * @param errorY
	 *            allowed error in the y coordinate
	 * @param msg
	 *            optional message to display, if assertion fails
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertNotVisiblyOn(ElementStub elementA, ElementStub elementB,
			Integer[] px, Integer[] py, Integer[] errorX, Integer[] errorY,
			String msg) throws ExecutionException {
		// This negative form is built the same way as the positive one, with _assertFalse in place
		// of _assertTrue.
		libEval("_assertFalse(_isVisiblyOn(" + quoted(elementA) + ", "
				+ quoted(elementB) + ", " + quoted(px) + ", " + quoted(py)
				+ ", " + quoted(errorX) + ", " + quoted(errorY) + "), "
				+ quoted(msg) + ")");
	}

	/**
	 * 
	 * The assert api for checking whether the <code>elementA</code> is not
	 * visibly on <code>elementB</code>.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @param px
	 *            relative px position from the left side
	 * @param py
	 *            relative px position from the top side
	 * @param errorX
	 *            allowed error in the x coordinate
	 * @param errorY
	 *            allowed error in the y coordinate
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertNotVisiblyOn(ElementStub elementA, ElementStub elementB,
			Integer[] px, Integer[] py, Integer[] errorX, Integer[] errorY)
			throws ExecutionException {
		libEval("_assertFalse(_isVisiblyOn(" + quoted(elementA) + ", "
				+ quoted(elementB) + ", " + quoted(px) + ", " + quoted(py)
				+ ", " + quoted(errorX) + ", " + quoted(errorY) + "))");
	}

	/**
	 * 
	 * Checks whether the <code>elementA</code> is visibly on
	 * <code>elementB</code>. <code>px</code> and <code>py</code> refer to
	 * pixels from left and top sides. The <code>errorX</code> and
	 * <code>errorY</code> define a range of errors allowed in the x y
	 * coordinates respectively.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @param px
	 *            relative px position from the left side
	 * @param py
	 *            relative px position from the top side
	 * @param errorX
	 *            allowed error in the x coordinate
	 * @param errorY
	 *            allowed error in the y coordinate
	 * @return true or false
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public Boolean isVisiblyOn(ElementStub elementA, ElementStub elementB,
			Integer[] px, Integer[] py, Integer[] errorX, Integer errorY)
			throws ExecutionException {
		// Only errorY is a single Integer in this overload; errorX stays an array. The call keeps
		// the same six positions as the all-array form.
		return libEval(
				"_isVisiblyOn(" + quoted(elementA) + ", " + quoted(elementB)
						+ ", " + quoted(px) + ", " + quoted(py) + ", "
						+ quoted(errorX) + ", " + quoted(errorY) + ")").toBoolean();
	}

	/**
	 * 
	 * The assert api for checking whether the <code>elementA</code> is visibly
	 * on <code>elementB</code>.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @param px
	 *            relative px position from the left side
	 * @param py
	 *            relative px position from the top side
	 * @param errorX
	 *            allowed error in the x coordinate
	 * @param errorY
	 *            allowed error in the y coordinate
	 * @param msg
	 *            optional message to display, if assertion fails
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertVisiblyOn(ElementStub elementA, ElementStub elementB,
			Integer[] px, Integer[] py, Integer[] errorX, Integer errorY,
			String msg) throws ExecutionException {
		// Only errorY is scalar here. The msg placement matches the all-array form.
		libEval("_assertTrue(_isVisiblyOn(" + quoted(elementA) + ", "
				+ quoted(elementB) + ", " + quoted(px) + ", " + quoted(py)
				+ ", " + quoted(errorX) + ", " + quoted(errorY) + "), "
				+ quoted(msg) + ")");
	}

	/**
	 * 
	 * The assert api for checking whether the <code>elementA</code> is visibly
	 * on <code>elementB</code>.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @param px
	 *            relative px position from the left side
	 * @param py
	 *            relative px position from the top side
	 * @param errorX
	 *            allowed error in the x coordinate
	 * @param errorY
	 *            allowed error in the y coordinate
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertVisiblyOn(ElementStub elementA, ElementStub elementB,
			Integer[] px, Integer[] py, Integer[] errorX, Integer errorY)
			throws ExecutionException {
		libEval("_assertTrue(_isVisiblyOn(" + quoted(elementA) + ", "
				+ quoted(elementB) + ", " + quoted(px) + ", " + quoted(py)
				+ ", " + quoted(errorX) + ", " + quoted(errorY) + "))");
	}

	/**
	 * 
	 * The assert api for checking whether the <code>elementA</code> is not
	 * visibly on <code>elementB</code>.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @param px
	 *            relative px position from the left side
	 * @param py
	 *            relative px position from the top side
	 * @param errorX
	 *            allowed error in the x coordinate
	 * @param errorY
	 *            allowed error in the y coordinate
	 * @param msg
	 *            optional message to display, if assertion fails
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertNotVisiblyOn(ElementStub elementA, ElementStub elementB,
			Integer[] px, Integer[] py, Integer[] errorX, Integer errorY,
			String msg) throws ExecutionException {
		// This is the negative form with a scalar errorY. msg goes to _assertFalse, not to the
		// check.
		libEval("_assertFalse(_isVisiblyOn(" + quoted(elementA) + ", "
				+ quoted(elementB) + ", " + quoted(px) + ", " + quoted(py)
				+ ", " + quoted(errorX) + ", " + quoted(errorY) + "), "
				+ quoted(msg) + ")");
	}

	/**
	 * 
	 * The assert api for checking whether the <code>elementA</code> is not
	 * visibly on <code>elementB</code>.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @param px
	 *            relative px position from the left side
	 * @param py
	 *            relative px position from the top side
	 * @param errorX
	 *            allowed error in the x coordinate
	 * @param errorY
	 *            allowed error in the y coordinate
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertNotVisiblyOn(ElementStub elementA, ElementStub elementB,
			Integer[] px, Integer[] py, Integer[] errorX, Integer errorY)
			throws ExecutionException {
		libEval("_assertFalse(_isVisiblyOn(" + quoted(elementA) + ", "
				+ quoted(elementB) + ", " + quoted(px) + ", " + quoted(py)
				+ ", " + quoted(errorX) + ", " + quoted(errorY) + "))");
	}

	/**
	 * 
	 * Checks whether the <code>elementA</code> is visibly on
	 * <code>elementB</code>. <code>px</code> and <code>py</code> refer to
	 * pixels from left and top sides.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @param px
	 *            relative px position from the left side
	 * @param py
	 *            relative px position from the top side
	 * @param errorX
	 *            allowed error in the x coordinate
	 * @return true or false
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public Boolean isVisiblyOn(ElementStub elementA, ElementStub elementB,
			Integer[] px, Integer[] py, Integer[] errorX)
			throws ExecutionException {
		// errorY is left out of the call altogether, so only the x allowance is sent. The y
		// allowance is up to _isVisiblyOn itself.
		return libEval(
				"_isVisiblyOn(" + quoted(elementA) + ", " + quoted(elementB)
						+ ", " + quoted(px) + ", " + quoted(py) + ", "
						+ quoted(errorX) + ")").toBoolean();
	}

	/**
	 * 
	 * The assert api for checking whether the <code>elementA</code> is visibly
	 * on <code>elementB</code>.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @param px
	 *            relative px position from the left side
	 * @param py
	 *            relative px position from the top side
	 * @param errorX
	 *            allowed error in the x coordinate
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertVisiblyOn(ElementStub elementA, ElementStub elementB,
			Integer[] px, Integer[] py, Integer[] errorX)
			throws ExecutionException {
		// errorY is not written into the asserted call, so the check receives five arguments.
		libEval("_assertTrue(_isVisiblyOn(" + quoted(elementA) + ", "
				+ quoted(elementB) + ", " + quoted(px) + ", " + quoted(py)
				+ ", " + quoted(errorX) + "))");
	}

	/**
	 * 
	 * The assert api for checking whether the <code>elementA</code> is not
	 * visibly on <code>elementB</code>.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @param px
	 *            relative px position from the left side
	 * @param py
	 *            relative px position from the top side
	 * @param errorX
	 *            allowed error in the x coordinate
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertNotVisiblyOn(ElementStub elementA, ElementStub elementB,
			Integer[] px, Integer[] py, Integer[] errorX)
			throws ExecutionException {
		// This is the negative form with five check arguments. It passes only when _isVisiblyOn
		// evaluates false.
		libEval("_assertFalse(_isVisiblyOn(" + quoted(elementA) + ", "
				+ quoted(elementB) + ", " + quoted(px) + ", " + quoted(py)
				+ ", " + quoted(errorX) + "))");
	}

	/**
	 * 
	 * Checks whether the <code>elementA</code> is visibly on
	 * <code>elementB</code>. <code>px</code> and <code>py</code> refer to
	 * pixels from left and top sides. The <code>errorX</code> and
	 * <code>errorY</code> define a range of errors allowed in the x y
	 * coordinates respectively.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @param px
	 *            relative px position from the left side
	 * @param py
	 *            relative px position from the top side
	 * @param errorX
	 *            allowed error in the x coordinate
	 * @param errorY
	 *            allowed error in the y coordinate
	 * @return true or false
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public Boolean isVisiblyOn(ElementStub elementA, ElementStub elementB,
			Integer[] px, Integer[] py, Integer errorX, Integer[] errorY)
			throws ExecutionException {
		// This mirrors the overload above, with errorX as a single Integer and errorY as an array.
		// A bare null for errorX alone matches both, so it must be cast.
		return libEval(
				"_isVisiblyOn(" + quoted(elementA) + ", " + quoted(elementB)
						+ ", " + quoted(px) + ", " + quoted(py) + ", "
						+ quoted(errorX) + ", " + quoted(errorY) + ")").toBoolean();
	}

	/**
	 * 
	 * The assert api for checking whether the <code>elementA</code> is visibly
	 * on <code>elementB</code>.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @param px
	 *            relative px position from the left side
	 * @param py
	 *            relative px position from the top side
	 * @param errorX
	 *            allowed error in the x coordinate
	 * @param errorY
	 *            allowed error in the y coordinate
	 * @param msg
	 *            optional message to display, if assertion fails
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertVisiblyOn(ElementStub elementA, ElementStub elementB,
			Integer[] px, Integer[] py, Integer errorX, Integer[] errorY,
			String msg) throws ExecutionException {
		// errorX is scalar and errorY is an array. msg stays outside the check call.
		libEval("_assertTrue(_isVisiblyOn(" + quoted(elementA) + ", "
				+ quoted(elementB) + ", " + quoted(px) + ", " + quoted(py)
				+ ", " + quoted(errorX) + ", " + quoted(errorY) + "), "
				+ quoted(msg) + ")");
	}

	/**
	 * 
	 * The assert api for checking whether the <code>elementA</code> is visibly
	 * on <code>elementB</code>.
	 * 
	 * @param elementA
	 *            the first element
	 * @param elementB
	 *            the second element
	 * @param px
	 *            relative px position from the left side
	 * @param py
	 *            relative px position from the top side
	 * @param errorX
	 *            allowed error in the x coordinate
	 * @param errorY
	 *            allowed error in the y coordinate
	 * @throws ExecutionException
	 *             if the evaluation fails
	 */
	public void assertVisiblyOn(ElementStub elementA, ElementStub elementB,
			Integer[] px, Integer[] py, Integer errorX, Integer[] errorY)
			throws ExecutionException {
		libEval("_assertTrue(_isVisiblyOn(" + quoted(elementA) + ", "
				+ quoted(elementB) + ", " + quoted(px) + ", " + quoted(py)
				+ ", " + quoted(errorX) + ", " + quoted(errorY) + "))");
	}

}
