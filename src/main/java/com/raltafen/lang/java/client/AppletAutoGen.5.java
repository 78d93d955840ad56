package com.raltafen.lang.java.client;

/**
 * Each public method here sends one script expression through libEval. The overloads differ only
 * in how many index arguments they take and whether each is a single Integer or an Integer[].
 * Arguments reach _isVisiblyOn in the same order as the Java parameters, so the script tells the
 * layouts apart by position alone.
 */
public class AppletAutoGen extends AppletBase {

	/**
	 * The tail here is indexes1, indexes2, index2, while line 36 has index2 before indexes2. A
	 * caller picks the layout by the types it passes, and the script receives the values in
	 * exactly that order.
	 */
	public void assertVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer[] indexes1, Integer[] indexes2, Integer index2, String message) throws ExecutionException {
		// The message is the second argument of _assertTrue, placed after the closing parenthesis
		// of _isVisiblyOn. If it moved inside that parenthesis, it would reach _isVisiblyOn as an
		// extra index argument instead of labelling the assertion.
		libEval("_assertTrue(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(indexes1) + ", " + quoted(indexes2) + ", " + quoted(index2) + "), " + quoted(message) + ")");
	}
	/**
	 * This is the message-less form, so _assertTrue gets a single argument. It must stay in step
	 * with the overload above apart from the missing message.
	 */
	public void assertVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer[] indexes1, Integer[] indexes2, Integer index2) throws ExecutionException {
		libEval("_assertTrue(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(indexes1) + ", " + quoted(indexes2) + ", " + quoted(index2) + "))");
	}

	public void assertNotVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer[] indexes1, Integer[] indexes2, Integer index2, String message) throws ExecutionException {
		// This wraps the same _isVisiblyOn expression as the positive form but in _assertFalse.
		// Keep the inner argument list identical between the two so that they test the same thing
		// with opposite expectations.
		libEval("_assertFalse(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(indexes1) + ", " + quoted(indexes2) + ", " + quoted(index2) + "), " + quoted(message) + ")");
	}
	public void assertNotVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer[] indexes1, Integer[] indexes2, Integer index2) throws ExecutionException {
		libEval("_assertFalse(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(indexes1) + ", " + quoted(indexes2) + ", " + quoted(index2) + "))");
	}

	public Boolean isVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer[] indexes1, Integer[] indexes2) throws ExecutionException {
		// Only the isVisiblyOn methods return a value. The script result is turned into a Boolean
		// here, while the assert methods discard it.
		return libEval("_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(indexes1) + ", " + quoted(indexes2) + ")").toBoolean();
	}

	/**
	 * The result of libEval is dropped. Whether the check passes is left to _assertTrue inside the
	 * script, and this method neither returns nor inspects anything.
	 */
	public void assertVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer[] indexes1, Integer[] indexes2) throws ExecutionException {
		libEval("_assertTrue(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(indexes1) + ", " + quoted(indexes2) + "))");
	}

	public void assertNotVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer[] indexes1, Integer[] indexes2) throws ExecutionException {
		libEval("_assertFalse(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(indexes1) + ", " + quoted(indexes2) + "))");
	}

	/**
	 * The sixth argument is an Integer[] where line 50 has an Integer. Swapping the two parameter
	 * types would change which overload existing calls bind to.
	 */
	public Boolean isVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer[] indexes1, Integer index2, Integer[] indexes2) throws ExecutionException {
		return libEval("_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(indexes1) + ", " + quoted(index2) + ", " + quoted(indexes2) + ")").toBoolean();
	}

	/**
	 * The message again goes to _assertTrue, outside the inner call, and the six values keep the
	 * order of the isVisiblyOn overload at line 32.
	 */
	public void assertVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer[] indexes1, Integer index2, Integer[] indexes2, String message) throws ExecutionException {
		libEval("_assertTrue(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(indexes1) + ", " + quoted(index2) + ", " + quoted(indexes2) + "), " + quoted(message) + ")");
	}
	public void assertVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer[] indexes1, Integer index2, Integer[] indexes2) throws ExecutionException {
		libEval("_assertTrue(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(indexes1) + ", " + quoted(index2) + ", " + quoted(indexes2) + "))");
	}

	public void assertNotVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer[] indexes1, Integer index2, Integer[] indexes2, String message) throws ExecutionException {
		libEval("_assertFalse(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(indexes1) + ", " + quoted(index2) + ", " + quoted(indexes2) + "), " + quoted(message) + ")");
	}
	public void assertNotVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer[] indexes1, Integer index2, Integer[] indexes2) throws ExecutionException {
		libEval("_assertFalse(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(indexes1) + ", " + quoted(index2) + ", " + quoted(indexes2) + "))");
	}

	/**
	 * This has the same arity and the same first five parameter types as the overload at line 32.
	 * Only the static type of the last argument picks between them, so a null there needs a cast
	 * to Integer or Integer[].
	 */
	public Boolean isVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer[] indexes1, Integer index2, Integer index3) throws ExecutionException {
		return libEval("_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(indexes1) + ", " + quoted(index2) + ", " + quoted(index3) + ")").toBoolean();
	}

	/**
	 * The layout matches line 50, with the message outside the inner call. A null index3 is
	 * ambiguous against line 36 unless cast.
	 */
	public void assertVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer[] indexes1, Integer index2, Integer index3, String message) throws ExecutionException {
		libEval("_assertTrue(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(indexes1) + ", " + quoted(index2) + ", " + quoted(index3) + "), " + quoted(message) + ")");
	}
	public void assertVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer[] indexes1, Integer index2, Integer index3) throws ExecutionException {
		libEval("_assertTrue(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(indexes1) + ", " + quoted(index2) + ", " + quoted(index3) + "))");
	}

	public void assertNotVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer[] indexes1, Integer index2, Integer index3, String message) throws ExecutionException {
		libEval("_assertFalse(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(indexes1) + ", " + quoted(index2) + ", " + quoted(index3) + "), " + quoted(message) + ")");
	}
	public void assertNotVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer[] indexes1, Integer index2, Integer index3) throws ExecutionException {
		libEval("_assertFalse(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(indexes1) + ", " + quoted(index2) + ", " + quoted(index3) + "))");
	}

	/**
	 * The array sits between index1 and index2, so the script receives it in the fourth position.
	 */
	public Boolean isVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer[] indexes1, Integer index2) throws ExecutionException {
		return libEval("_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(indexes1) + ", " + quoted(index2) + ")").toBoolean();
	}

	public void assertVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer[] indexes1, Integer index2) throws ExecutionException {
		libEval("_assertTrue(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(indexes1) + ", " + quoted(index2) + "))");
	}

	public void assertNotVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer[] indexes1, Integer index2) throws ExecutionException {
		libEval("_assertFalse(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(indexes1) + ", " + quoted(index2) + "))");
	}

	/**
	 * This and the two-Integer overload below share their first three parameter types. A bare null
	 * as the last argument matches both, and Java rejects the call as ambiguous. Cast it, for
	 * example (Integer[]) null.
	 */
	public Boolean isVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer[] indexes1) throws ExecutionException {
		return libEval("_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(indexes1) + ")").toBoolean();
	}

	public void assertVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer[] indexes1) throws ExecutionException {
		libEval("_assertTrue(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(indexes1) + "))");
	}

	public void assertNotVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer[] indexes1) throws ExecutionException {
		libEval("_assertFalse(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(indexes1) + "))");
	}

	/**
	 * Both single indexes come before both arrays here. This is the reverse of line 20, where one
	 * array sits between index1 and the second array.
	 */
	public Boolean isVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer[] indexes1, Integer[] indexes2) throws ExecutionException {
		return libEval("_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(indexes1) + ", " + quoted(indexes2) + ")").toBoolean();
	}

	public void assertVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer[] indexes1, Integer[] indexes2, String message) throws ExecutionException {
		libEval("_assertTrue(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(indexes1) + ", " + quoted(indexes2) + "), " + quoted(message) + ")");
	}
	public void assertVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer[] indexes1, Integer[] indexes2) throws ExecutionException {
		libEval("_assertTrue(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(indexes1) + ", " + quoted(indexes2) + "))");
	}

	public void assertNotVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer[] indexes1, Integer[] indexes2, String message) throws ExecutionException {
		libEval("_assertFalse(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(indexes1) + ", " + quoted(indexes2) + "), " + quoted(message) + ")");
	}
	public void assertNotVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer[] indexes1, Integer[] indexes2) throws ExecutionException {
		libEval("_assertFalse(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(indexes1) + ", " + quoted(indexes2) + "))");
	}

	/**
	 * The one array sits between two single indexes. The script sees it in the fifth position, and
	 * index3 is sixth.
	 */
	public Boolean isVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer[] indexes1, Integer index3) throws ExecutionException {
		return libEval("_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(indexes1) + ", " + quoted(index3) + ")").toBoolean();
	}

	public void assertVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer[] indexes1, Integer index3, String message) throws ExecutionException {
		libEval("_assertTrue(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(indexes1) + ", " + quoted(index3) + "), " + quoted(message) + ")");
	}
	public void assertVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer[] indexes1, Integer index3) throws ExecutionException {
		libEval("_assertTrue(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(indexes1) + ", " + quoted(index3) + "))");
	}

	public void assertNotVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer[] indexes1, Integer index3, String message) throws ExecutionException {
		libEval("_assertFalse(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(indexes1) + ", " + quoted(index3) + "), " + quoted(message) + ")");
	}
	public void assertNotVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer[] indexes1, Integer index3) throws ExecutionException {
		libEval("_assertFalse(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(indexes1) + ", " + quoted(index3) + "))");
	}

	/**
	 * The array is in the last position here, after two single indexes.
	 */
	public Boolean isVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer[] indexes1) throws ExecutionException {
		return libEval("_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(indexes1) + ")").toBoolean();
	}

	public void assertVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer[] indexes1) throws ExecutionException {
		libEval("_assertTrue(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(indexes1) + "))");
	}

	public void assertNotVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer[] indexes1) throws ExecutionException {
		libEval("_assertFalse(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(indexes1) + "))");
	}

	/**
	 * Three single indexes come first and the array is last. The call at line 158 differs only in
	 * that final parameter type.
	 */
	public Boolean isVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer index3, Integer[] indexes1) throws ExecutionException {
		return libEval("_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(index3) + ", " + quoted(indexes1) + ")").toBoolean();
	}

	public void assertVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer index3, Integer[] indexes1, String message) throws ExecutionException {
		libEval("_assertTrue(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(index3) + ", " + quoted(indexes1) + "), " + quoted(message) + ")");
	}
	public void assertVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer index3, Integer[] indexes1) throws ExecutionException {
		libEval("_assertTrue(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(index3) + ", " + quoted(indexes1) + "))");
	}

	public void assertNotVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer index3, Integer[] indexes1, String message) throws ExecutionException {
		libEval("_assertFalse(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(index3) + ", " + quoted(indexes1) + "), " + quoted(message) + ")");
	}
	public void assertNotVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer index3, Integer[] indexes1) throws ExecutionException {
		libEval("_assertFalse(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(index3) + ", " + quoted(indexes1) + "))");
	}

	/**
	 * All four indexes are single Integers. A null in the last position clashes with the overload
	 * at line 140 and needs a cast.
	 */
	public Boolean isVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer index3, Integer index4) throws ExecutionException {
		return libEval("_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(index3) + ", " + quoted(index4) + ")").toBoolean();
	}

	public void assertVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer index3, Integer index4, String message) throws ExecutionException {
		libEval("_assertTrue(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(index3) + ", " + quoted(index4) + "), " + quoted(message) + ")");
	}
	public void assertVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer index3, Integer index4) throws ExecutionException {
		libEval("_assertTrue(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(index3) + ", " + quoted(index4) + "))");
	}

	public void assertNotVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer index3, Integer index4, String message) throws ExecutionException {
		libEval("_assertFalse(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(index3) + ", " + quoted(index4) + "), " + quoted(message) + ")");
	}
	public void assertNotVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer index3, Integer index4) throws ExecutionException {
		libEval("_assertFalse(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(index3) + ", " + quoted(index4) + "))");
	}

	/**
	 * There are three single indexes and no array. This competes with line 128 for a null third
	 * index, because Integer and Integer[] are equally specific there.
	 */
	public Boolean isVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer index3) throws ExecutionException {
		return libEval("_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(index3) + ")").toBoolean();
	}

	public void assertVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer index3) throws ExecutionException {
		libEval("_assertTrue(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(index3) + "))");
	}

	public void assertNotVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2, Integer index3) throws ExecutionException {
		libEval("_assertFalse(_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ", " + quoted(index3) + "))");
	}

	/**
	 * This is the shortest form, with two single indexes. A bare null second index clashes with
	 * line 80 and needs a cast.
	 */
	public Boolean isVisiblyOn(ElementStub element, ElementStub element1, Integer index1, Integer index2) throws ExecutionException {
		return libEval("_isVisiblyOn(" + quoted(element) + ", " + quoted(element1) + ", " + quoted(index1) + ", " + quoted(index2) + ")").toBoolean();
	}

}
