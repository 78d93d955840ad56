package com.raltafen.lang.java.client;

/**
 * Wrappers that build Sahi script calls for fit and scroll checks and for
 * device key and screen actions.
 */
public class BrowserAutoGen extends BrowserBase {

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

}
