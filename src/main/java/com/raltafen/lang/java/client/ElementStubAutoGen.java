/*
 * Adds one method for each browser operation on top of ElementStubBase, so a script can act on an
 * element stub, query it, scroll it, assert on it and narrow it. The action, scroll, fetch,
 * mobile, rich-text and cell methods pass getElementStub() and the caller's arguments to the
 * same-named method on the browser field. Those that return something hand back the browser's
 * result unchanged. The assert methods call no browser operation directly: each builds one
 * expression string from browser.quoted renderings of this stub and its arguments, wraps a
 * predicate or getter in _assertTrue, _assertFalse, _assertEqual or _assertNotEqual, and passes
 * the string to browser.libEval. The relation methods narrow the stub in place by appending an
 * entry to the inherited identifiers array and returning the same object, so calls can chain.
 * Every method except the relation methods dereferences browser, and of the three constructors
 * only the three-argument one sets it.
 */
package com.raltafen.lang.java.client;

/**
 * Apart from relation and the comma split in the assertSelectedText family, each method body here
 * is a single forwarding call or a single string build. The only state the class keeps is browser
 * plus the inherited identifiers, and relation is the only non-constructor method that writes to
 * either of them.
 */
public class ElementStubAutoGen extends ElementStubBase {

	/**
	 * This is the target of every forwarded call and every libEval script, and it is also handed
	 * to each ElementStub that relation appends, so all entries in a chain share it. Only the
	 * three-argument constructor assigns it here. A stub made with either of the other
	 * constructors keeps null unless a subclass or same-package code sets the field, and every
	 * method that dereferences browser then throws NullPointerException. The relation methods
	 * still run in that case, because they only pass the value along.
	 */
	protected BrowserAutoGen browser;

	/**
	 * Passes only the method name to the base constructor and leaves browser null.
	 */
	public ElementStubAutoGen(String method) {
		super(method);
	}

	/**
	 * Passes the varargs array to the base constructor as one argument, and browser stays null.
	 * When the second argument has static type BrowserAutoGen, Java binds the call to the
	 * three-argument constructor instead, because (String, BrowserAutoGen, Object...) is the more
	 * specific signature.
	 */
	public ElementStubAutoGen(String method,Object... args) {
		super(method,args);
	}

	/**
	 * Of the three constructors, only this one wires a browser. The base constructor runs first
	 * with method and args, and browser is assigned only afterwards, so any code the base
	 * constructor runs sees this field as null.
	 */
	public ElementStubAutoGen(String method,BrowserAutoGen browser,Object... args) {
		super(method,args);
		this.browser = browser;
	}

	/**
	 * This single-offset form uses the same value for both x and y, with z null, so
	 * relation("rightOf", e, 10) ends with new int[] {10, 10} in the appended entry's args.
	 */
	protected ElementStub relation(String method,ElementStub elementStub,int i) {
		return relation(method,elementStub,i,i,null);
	}

	/**
	 * The two ints are boxed into the Integer parameters of the five-argument overload, with z
	 * fixed at null. The result therefore always carries the pair new int[] {x, y} and never a
	 * third value.
	 */
	protected ElementStub relation(String method,ElementStub elementStub,int x,int y) {
		return relation(method,elementStub,x,y,null);	
	}

	/**
	 * All three offsets are null, so the all-null branch runs and the appended entry's args hold
	 * only the other stub.
	 */
	protected ElementStub relation(String method,ElementStub elementStub) {
		return relation(method,elementStub,null,null,null);
	}

	/**
	 * Every relation method ends here. It grows the inherited identifiers array by one, appends a
	 * new ElementStub that describes the relation, and returns this same object, so the stub is
	 * changed in place rather than copied. Example: with two existing identifiers, under(e, 5, 10,
	 * 2) gives a newIdentifiers of length three. Slots zero and one keep the old entries, and slot
	 * two holds an ElementStub for "under" whose args are {e, int[] {5, 10}, 2}.
	 */
	protected ElementStub relation(String method,ElementStub elementStub,Integer x,Integer y,Integer z) {
		// The new array has exactly one extra slot for the relation, and identifiers must be
		// non-null here or reading its length throws NullPointerException.
		Object[] newIdentifiers = new Object[identifiers.length + 1];
		// Copies the existing entries in order, so the base identifiers and any relations added
		// earlier keep their positions and the new entry always goes last.
		System.arraycopy(identifiers,0,newIdentifiers,0,identifiers.length);
		// Which of x, y and z are null decides the shape of the args. Only the all-null case
		// avoids unboxing. In the other two branches a null x or y makes new int[] {x, y} throw
		// NullPointerException; for example, under(e, null, null, 3) reaches the last branch and
		// fails while building the pair.
		if (x == null && y == null && z == null) {
			// The args hold just the other stub, and the new entry is built with this stub's
			// browser, so the two share it.
			newIdentifiers[identifiers.length] = new ElementStub(method,browser,new Object[] { elementStub });
		} else if (z == null){
			// Reached from the one- and two-offset forms, and from a three-offset call whose z is
			// null. The offsets go in as a primitive int pair after the other stub.
			newIdentifiers[identifiers.length] = new ElementStub(method,browser,new Object[] {elementStub, new int[] {x,y}});			
		} else {
			// Among the methods here, only under and above with a non-null z reach this branch. z
			// stays a boxed Integer placed after the int pair, giving three args in the order
			// stub, pair, z.
			newIdentifiers[identifiers.length] = new ElementStub(method,browser,new Object[] {elementStub, new int[] {x,y}, z});
		}
		// Replaces the inherited array, so the change is seen through this object and through
		// every other reference to it. Calling near twice on the same stub leaves two near
		// entries, and a stub reused after a relation call keeps the added filter.
		identifiers = newIdentifiers;
		// The cast requires this object to be an ElementStub at run time, or it throws
		// ClassCastException. Returning this lets calls chain: stub.near(a).under(b) appends near
		// first and then under to the same identifiers array.
		return (ElementStub) this;
	}
	
// action
	public void click(String options) throws ExecutionException {
		// Each action method has this shape. getElementStub() is evaluated first, then the
		// same-named browser method is called with the stub followed by the caller's arguments in
		// their declared order. The options string is passed through as given and is not read or
		// checked here.
		browser.click(getElementStub(), options);
	}
	public void click() throws ExecutionException {
		// Leaves options out instead of passing null, so the browser's one-argument overload
		// decides what happens without options.
		browser.click(getElementStub());
	}
	public void doubleClick(String options) throws ExecutionException {
		// Forwards exactly like click. Whatever checking options gets happens inside
		// browser.doubleClick, not here.
		browser.doubleClick(getElementStub(), options);
	}
	public void doubleClick() throws ExecutionException {
		// This no-options form relies on the browser's one-argument doubleClick overload.
		browser.doubleClick(getElementStub());
	}
	public void rightClick(String options) throws ExecutionException {
		// Both rightClick forms follow the click pattern, with or without the options string.
		browser.rightClick(getElementStub(), options);
	}
	public void rightClick() throws ExecutionException {
		// No options are given here, so the browser's single-argument rightClick is the one bound.
		browser.rightClick(getElementStub());
	}
	public void mouseDown(Boolean checkVisibility, String options) throws ExecutionException {
		// checkVisibility is a boxed Boolean and is forwarded as is, so a null reaches the browser
		// unchanged instead of being turned into false here.
		browser.mouseDown(getElementStub(), checkVisibility, options);
	}
	public void mouseDown(Boolean checkVisibility) throws ExecutionException {
		// Drops options but keeps checkVisibility, so the browser's two-argument mouseDown
		// overload is used.
		browser.mouseDown(getElementStub(), checkVisibility);
	}
	public void mouseDown() throws ExecutionException {
		// With no arguments, both checkVisibility and options are left to the browser's
		// one-argument overload.
		browser.mouseDown(getElementStub());
	}
	public void mouseUp(Boolean checkVisibility, String options) throws ExecutionException {
		// mouseUp mirrors mouseDown argument for argument. Nothing here makes sure a mouseDown
		// came first, so pairing the two calls is up to the caller.
		browser.mouseUp(getElementStub(), checkVisibility, options);
	}
	public void mouseUp(Boolean checkVisibility) throws ExecutionException {
		// Like the two-argument mouseDown, this forwards the boxed checkVisibility unchanged, null
		// included.
		browser.mouseUp(getElementStub(), checkVisibility);
	}
	public void mouseUp() throws ExecutionException {
		// Forwards only the stub to mouseUp.
		browser.mouseUp(getElementStub());
	}
	public void mouseOver(String options) throws ExecutionException {
		// Forwards options as given, the same way as the click family.
		browser.mouseOver(getElementStub(), options);
	}
	public void mouseOver() throws ExecutionException {
		// Leaves options to the browser's one-argument mouseOver.
		browser.mouseOver(getElementStub());
	}
	public void check() throws ExecutionException {
		// Forwards only the stub. This method does not check whether the element is already
		// checked.
		browser.check(getElementStub());
	}
	public void uncheck() throws ExecutionException {
		// Like check, this passes the stub alone and reads no state before the call.
		browser.uncheck(getElementStub());
	}
	public void choose(String text, Boolean exactMatch) throws ExecutionException {
		// choose has eight overloads: a single String text, a single Integer index, or an array of
		// either, each with and without exactMatch. Java picks one from the static argument types,
		// so choose(null) does not compile because it fits all four one-argument forms, and a
		// caller must cast, as in choose((String) null).
		browser.choose(getElementStub(), text, exactMatch);
	}
	public void choose(String text) throws ExecutionException {
		// Omits exactMatch instead of passing null, so the browser's two-argument choose decides
		// the default matching.
		browser.choose(getElementStub(), text);
	}
	public void choose(Integer index, Boolean exactMatch) throws ExecutionException {
		// The index is a boxed Integer, so a literal such as choose(2) autoboxes and binds to this
		// family rather than the String one. exactMatch is forwarded even though the value here is
		// a number.
		browser.choose(getElementStub(), index, exactMatch);
	}
	public void choose(Integer index) throws ExecutionException {
		// Index-only form, which relies on the browser's two-argument Integer overload.
		browser.choose(getElementStub(), index);
	}
	public void choose(String[] text, Boolean exactMatch) throws ExecutionException {
		// The String array goes to the browser in one call, not one call per text, so handling
		// several values is left to the browser.
		browser.choose(getElementStub(), text, exactMatch);
	}
	public void choose(String[] text) throws ExecutionException {
		// Array form without exactMatch. An empty array is forwarded as is.
		browser.choose(getElementStub(), text);
	}
	public void choose(Integer[] index, Boolean exactMatch) throws ExecutionException {
		// The Integer array of indexes is forwarded whole, together with the boxed exactMatch
		// flag.
		browser.choose(getElementStub(), index, exactMatch);
	}
	public void choose(Integer[] index) throws ExecutionException {
		// Index-array form that omits exactMatch.
		browser.choose(getElementStub(), index);
	}
	public void setValueFromList(String text, String os) throws ExecutionException {
		// setValueFromList has ten overloads. text is a single String or a String array, and os is
		// a String, an Integer, or an array of either, with a one-argument form for String and
		// String[] os. The parameter names stay as they are and nothing is reordered, so the
		// browser always receives (stub, text, os) or (stub, os) in that order.
		browser.setValueFromList(getElementStub(), text, os);
	}
	public void setValueFromList(String text, Integer os) throws ExecutionException {
		// An Integer os binds here when its static type is Integer, and it is forwarded boxed, so
		// a null reaches the browser.
		browser.setValueFromList(getElementStub(), text, os);
	}
	public void setValueFromList(String text, String[] os) throws ExecutionException {
		// String-array os form, passed through in one call.
		browser.setValueFromList(getElementStub(), text, os);
	}
	public void setValueFromList(String text, Integer[] os) throws ExecutionException {
		// Integer-array os form. Like the others, it does no element-by-element processing here.
		browser.setValueFromList(getElementStub(), text, os);
	}
	public void setValueFromList(String os) throws ExecutionException {
		// With one argument the value is named os, but it still goes in as the second browser
		// argument, right after the stub. There is no single-Integer one-argument form among these
		// overloads.
		browser.setValueFromList(getElementStub(), os);
	}
	public void setValueFromList(String[] text, String os) throws ExecutionException {
		// A text array with a single String os. The array is forwarded as one argument.
		browser.setValueFromList(getElementStub(), text, os);
	}
	public void setValueFromList(String[] text, Integer os) throws ExecutionException {
		// A text array with a boxed Integer os.
		browser.setValueFromList(getElementStub(), text, os);
	}
	public void setValueFromList(String[] text, String[] os) throws ExecutionException {
		// Both text and os are arrays and are forwarded side by side without any length check.
		browser.setValueFromList(getElementStub(), text, os);
	}
	public void setValueFromList(String[] text, Integer[] os) throws ExecutionException {
		// Text array with an Integer-array os, again passed whole.
		browser.setValueFromList(getElementStub(), text, os);
	}
	public void setValueFromList(String[] os) throws ExecutionException {
		// Array counterpart of the single-argument form: the String array becomes the second
		// browser argument.
		browser.setValueFromList(getElementStub(), os);
	}
	public void expand(String options) throws ExecutionException {
		// Forwards options as given to the browser's expand.
		browser.expand(getElementStub(), options);
	}
	public void expand() throws ExecutionException {
		// No-options expand, which relies on the browser's one-argument overload.
		browser.expand(getElementStub());
	}
	public void collapse(String options) throws ExecutionException {
		// collapse follows the same pattern as expand.
		browser.collapse(getElementStub(), options);
	}
	public void collapse() throws ExecutionException {
		// Forwards only the stub to collapse.
		browser.collapse(getElementStub());
	}
	public void dragDrop(ElementStub destination, String options) throws ExecutionException {
		// Only the source is resolved through getElementStub(). destination is the ElementStub
		// object the caller passed, handed over as given, and options follow it.
		browser.dragDrop(getElementStub(), destination, options);
	}
	public void dragDrop(ElementStub destination) throws ExecutionException {
		// Drag without options. The destination stub is still passed as given.
		browser.dragDrop(getElementStub(), destination);
	}
	public void dragDropXY(Integer x, Integer y, Boolean showTrail) throws ExecutionException {
		// x and y are boxed Integers forwarded without range checks or unboxing, so a null
		// coordinate reaches the browser unchanged. showTrail comes after them.
		browser.dragDropXY(getElementStub(), x, y, showTrail);
	}
	public void dragDropXY(Integer x, Integer y) throws ExecutionException {
		// Leaves showTrail to the browser's three-argument dragDropXY.
		browser.dragDropXY(getElementStub(), x, y);
	}
	public void tap(Integer duration) throws ExecutionException {
		// duration is a boxed Integer, forwarded without conversion or bounds checks.
		browser.tap(getElementStub(), duration);
	}
	public void tap() throws ExecutionException {
		// Leaves duration to the browser's one-argument tap.
		browser.tap(getElementStub());
	}
	public void touch(Integer duration) throws ExecutionException {
		// Same shape as tap, going to browser.touch.
		browser.touch(getElementStub(), duration);
	}
	public void touch() throws ExecutionException {
		// Forwards only the stub to touch.
		browser.touch(getElementStub());
	}
	public void touchStart() throws ExecutionException {
		// Each touch phase is a separate call, and nothing here records whether touchStart ran
		// before a later touchMove, touchEnd or touchCancel, so the order is up to the caller.
		browser.touchStart(getElementStub());
	}
	public void touchEnd() throws ExecutionException {
		// Ends a touch sequence on the browser side. No state here is cleared or checked.
		browser.touchEnd(getElementStub());
	}
	public void touchCancel() throws ExecutionException {
		// Forwards only the stub. It does not check that a touch is in progress.
		browser.touchCancel(getElementStub());
	}
	public void touchMove(Integer x, Integer y, Boolean showTrail) throws ExecutionException {
		// Moves by the boxed x and y, with showTrail last, all forwarded unchanged.
		browser.touchMove(getElementStub(), x, y, showTrail);
	}
	public void touchMove(Integer x, Integer y) throws ExecutionException {
		// Two-coordinate form that omits showTrail.
		browser.touchMove(getElementStub(), x, y);
	}
	public void swipe(Integer x, Integer y, Boolean showTrail) throws ExecutionException {
		// swipe has only this three-argument form, so showTrail must always be given, unlike
		// touchMove and dragDropXY, which also offer two-argument forms.
		browser.swipe(getElementStub(), x, y, showTrail);
	}
	public void setValue(String message, Object default_) throws ExecutionException {
		// default_ is typed Object and forwarded as is. The name cannot be plain default because
		// that word is a Java keyword.
		browser.setValue(getElementStub(), message, default_);
	}
	public void setValue(String message) throws ExecutionException {
		// Passes only message, so the browser's two-argument setValue decides what to do without a
		// default.
		browser.setValue(getElementStub(), message);
	}
	public void keyDown(String value, String options) throws ExecutionException {
		// keyDown has six overloads: a String value, or an Integer key with an optional Integer
		// keystroke, each with or without options. keyDown(null) cannot compile without a cast,
		// because both the String and the Integer one-argument forms accept null.
		browser.keyDown(getElementStub(), value, options);
	}
	public void keyDown(String value) throws ExecutionException {
		// String value form without options.
		browser.keyDown(getElementStub(), value);
	}
	public void keyDown(Integer key, String options) throws ExecutionException {
		// Integer key form. A literal such as keyDown(13) autoboxes and binds here rather than to
		// the String form.
		browser.keyDown(getElementStub(), key, options);
	}
	public void keyDown(Integer key) throws ExecutionException {
		// Integer key alone, passed to the browser's two-argument Integer keyDown.
		browser.keyDown(getElementStub(), key);
	}
	public void keyDown(Integer key, Integer keystroke, String options) throws ExecutionException {
		// key and keystroke are forwarded as boxed Integers in that order. Swapping them here
		// would change which value the browser reads as the key.
		browser.keyDown(getElementStub(), key, keystroke, options);
	}
	public void keyDown(Integer key, Integer keystroke) throws ExecutionException {
		// Key and keystroke without options.
		browser.keyDown(getElementStub(), key, keystroke);
	}
	public void keyUp(String value, String options) throws ExecutionException {
		// keyUp mirrors the six keyDown overloads. Nothing here pairs a keyUp with an earlier
		// keyDown.
		browser.keyUp(getElementStub(), value, options);
	}
	public void keyUp(String value) throws ExecutionException {
		// String value form of keyUp without options.
		browser.keyUp(getElementStub(), value);
	}
	public void keyUp(Integer key, String options) throws ExecutionException {
		// Integer key form of keyUp with options.
		browser.keyUp(getElementStub(), key, options);
	}
	public void keyUp(Integer key) throws ExecutionException {
		// Integer key alone for keyUp.
		browser.keyUp(getElementStub(), key);
	}
	public void keyUp(Integer key, Integer keystroke, String options) throws ExecutionException {
		// key and keystroke keep the same order as in keyDown, followed by options.
		browser.keyUp(getElementStub(), key, keystroke, options);
	}
	public void keyUp(Integer key, Integer keystroke) throws ExecutionException {
		// Two-Integer keyUp without options.
		browser.keyUp(getElementStub(), key, keystroke);
	}
	public void keyPress(String value, String options) throws ExecutionException {
		// keyPress has the String and single-Integer shapes, plus an Integer-array form with no
		// keystroke parameter.
		browser.keyPress(getElementStub(), value, options);
	}
	public void keyPress(String value) throws ExecutionException {
		// String value form of keyPress without options.
		browser.keyPress(getElementStub(), value);
	}
	public void keyPress(Integer key, String options) throws ExecutionException {
		// Single Integer key with options.
		browser.keyPress(getElementStub(), key, options);
	}
	public void keyPress(Integer key) throws ExecutionException {
		// Single Integer key alone.
		browser.keyPress(getElementStub(), key);
	}
	public void keyPress(Integer[] keys, String options) throws ExecutionException {
		// Only keyPress accepts an Integer array. All keys go to the browser in one call together
		// with options, not as separate presses from here.
		browser.keyPress(getElementStub(), keys, options);
	}
	public void keyPress(Integer[] keys) throws ExecutionException {
		// Key array without options.
		browser.keyPress(getElementStub(), keys);
	}
	public void type(String value) throws ExecutionException {
		// Only a String form exists. The text is neither split nor escaped here.
		browser.type(getElementStub(), value);
	}
	public void setPassword(String value) throws ExecutionException {
		// Forwards the value as given. This method neither masks nor logs it.
		browser.setPassword(getElementStub(), value);
	}
	public void focus() throws ExecutionException {
		// Forwards only the stub to focus.
		browser.focus(getElementStub());
	}
	public void removeFocus() throws ExecutionException {
		// removeFocus and blur are separate browser calls, and each forwards only the stub.
		browser.removeFocus(getElementStub());
	}
	public void blur() throws ExecutionException {
		// Forwards only the stub to blur.
		browser.blur(getElementStub());
	}
	public void selectRange(Integer start, Integer end) throws ExecutionException {
		// start and end are boxed Integer offsets forwarded in order. Nothing here checks that
		// start is not after end or that either is non-null.
		browser.selectRange(getElementStub(), start, end);
	}
	public void selectTextRange(String start, String end) throws ExecutionException {
		// The text-range variant takes two Strings instead of numeric offsets and forwards them in
		// order.
		browser.selectTextRange(getElementStub(), start, end);
	}
	public void selectTextRange(String text) throws ExecutionException {
		// Single-text form, using the browser's two-argument selectTextRange.
		browser.selectTextRange(getElementStub(), text);
	}
// nativeEvents
	public void clickNative(String modifierKeys, Boolean fast, Boolean noMoveBack) throws ExecutionException {
		// The native-event variants take modifierKeys as a String and forward it unparsed. fast
		// and noMoveBack are boxed Booleans, so a null is passed through as null.
		browser.clickNative(getElementStub(), modifierKeys, fast, noMoveBack);
	}
	public void clickNative(String modifierKeys, Boolean fast) throws ExecutionException {
		// Omits noMoveBack and lets the browser's three-argument clickNative fill it in.
		browser.clickNative(getElementStub(), modifierKeys, fast);
	}
	public void clickNative(String modifierKeys) throws ExecutionException {
		// Only modifierKeys is given.
		browser.clickNative(getElementStub(), modifierKeys);
	}
	public void clickNative() throws ExecutionException {
		// Native click with no modifiers or flags.
		browser.clickNative(getElementStub());
	}
	public void rightClickNative(String modifierKeys) throws ExecutionException {
		// Right-click counterpart, which takes only modifierKeys.
		browser.rightClickNative(getElementStub(), modifierKeys);
	}
	public void rightClickNative() throws ExecutionException {
		// Native right-click with the stub alone.
		browser.rightClickNative(getElementStub());
	}
	public void doubleClickNative(String modifierKeys) throws ExecutionException {
		// Native double-click with a modifierKeys string.
		browser.doubleClickNative(getElementStub(), modifierKeys);
	}
	public void doubleClickNative() throws ExecutionException {
		// Native double-click with the stub alone.
		browser.doubleClickNative(getElementStub());
	}
	public void mouseOverNative(String modifierKeys) throws ExecutionException {
		// Native hover with modifierKeys forwarded unchanged.
		browser.mouseOverNative(getElementStub(), modifierKeys);
	}
	public void mouseOverNative() throws ExecutionException {
		// Native hover with the stub alone.
		browser.mouseOverNative(getElementStub());
	}
	public void dragDropNative(ElementStub destination) throws ExecutionException {
		// The source is resolved through getElementStub() and destination is the stub object the
		// caller passed. There is no options form.
		browser.dragDropNative(getElementStub(), destination);
	}
	public void setFile3(String fileName, String deliveryOption, ElementStub operationMacro) throws ExecutionException {
		// setFile3 takes operationMacro as an ElementStub and forwards it after fileName and
		// deliveryOption, with no resolution or checks here.
		browser.setFile3(getElementStub(), fileName, deliveryOption, operationMacro);
	}
	public void setFile3(String fileName, String deliveryOption) throws ExecutionException {
		// Drops operationMacro and leaves it to the browser's three-argument setFile3.
		browser.setFile3(getElementStub(), fileName, deliveryOption);
	}
	public void setFile3(String fileName) throws ExecutionException {
		// File name only.
		browser.setFile3(getElementStub(), fileName);
	}
	public void setFile3(String[] fileName, String deliveryOption, ElementStub operationMacro) throws ExecutionException {
		// The String[] overloads pass a whole list of file names in one call, followed by the same
		// optional arguments as the single-name forms.
		browser.setFile3(getElementStub(), fileName, deliveryOption, operationMacro);
	}
	public void setFile3(String[] fileName, String deliveryOption) throws ExecutionException {
		// File-name array with a delivery option.
		browser.setFile3(getElementStub(), fileName, deliveryOption);
	}
	public void setFile3(String[] fileName) throws ExecutionException {
		// File-name array alone.
		browser.setFile3(getElementStub(), fileName);
	}
	public void setFile2(String fileName, String deliveryOption, Boolean unzip, Boolean throwError) throws ExecutionException {
		// setFile2 adds the unzip and throwError Booleans after deliveryOption. The shorter
		// overloads drop trailing arguments instead of filling in defaults, so the defaults are
		// whatever the browser's shorter overloads choose.
		browser.setFile2(getElementStub(), fileName, deliveryOption, unzip, throwError);
	}
	public void setFile2(String fileName, String deliveryOption, Boolean unzip) throws ExecutionException {
		// Omits throwError and keeps unzip.
		browser.setFile2(getElementStub(), fileName, deliveryOption, unzip);
	}
	public void setFile2(String fileName, String deliveryOption) throws ExecutionException {
		// Only fileName and deliveryOption are given.
		browser.setFile2(getElementStub(), fileName, deliveryOption);
	}
	public void setFile2(String fileName) throws ExecutionException {
		// Single file name with nothing else.
		browser.setFile2(getElementStub(), fileName);
	}
	public void setFile2(String[] fileName, String deliveryOption, Boolean unzip, Boolean throwError) throws ExecutionException {
		// Array counterpart with every flag given.
		browser.setFile2(getElementStub(), fileName, deliveryOption, unzip, throwError);
	}
	public void setFile2(String[] fileName, String deliveryOption, Boolean unzip) throws ExecutionException {
		// Array with unzip but without throwError.
		browser.setFile2(getElementStub(), fileName, deliveryOption, unzip);
	}
	public void setFile2(String[] fileName, String deliveryOption) throws ExecutionException {
		// Array with deliveryOption only.
		browser.setFile2(getElementStub(), fileName, deliveryOption);
	}
	public void setFile2(String[] fileName) throws ExecutionException {
		// Array of names alone.
		browser.setFile2(getElementStub(), fileName);
	}
	public void setFile(String fileName, String deliveryOption) throws ExecutionException {
		// setFile has only fileName and deliveryOption.
		browser.setFile(getElementStub(), fileName, deliveryOption);
	}
	public void setFile(String fileName) throws ExecutionException {
		// File name alone.
		browser.setFile(getElementStub(), fileName);
	}
	public void setFile(String[] fileName, String deliveryOption) throws ExecutionException {
		// List of file names with a delivery option.
		browser.setFile(getElementStub(), fileName, deliveryOption);
	}
	public void setFile(String[] fileName) throws ExecutionException {
		// List of file names alone.
		browser.setFile(getElementStub(), fileName);
	}
// asserts
	public void assertAreHorizontallyAligned(ElementStub element2,String element3,Integer[] offsetRange,Integer[] offsetInterval,String message) throws ExecutionException {
		// Builds one script expression from browser.quoted pieces joined by a comma and a space,
		// in parameter order, and hands it to libEval. This stub enters as browser.quoted(this),
		// not through getElementStub(). With a message the text takes the shape
		// _assertTrue(_areHorizontallyAligned(A, B, C, R, I), M), where each letter is the quoted
		// value of this, element2, element3, offsetRange, offsetInterval and message.
		browser.libEval("_assertTrue(_areHorizontallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "), " + browser.quoted(message) + ")");
	}
	public void assertAreHorizontallyAligned(ElementStub element2,String element3,Integer[] offsetRange,Integer[] offsetInterval) throws ExecutionException {
		// Without a message the inner call closes with two parentheses and no message argument is
		// emitted at all, rather than a quoted null.
		browser.libEval("_assertTrue(_areHorizontallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "))");
	}
	public void assertNotAreHorizontallyAligned(ElementStub element2,String element3,Integer[] offsetRange,Integer[] offsetInterval,String message) throws ExecutionException {
		// The negated form builds the identical expression but wraps it in _assertFalse instead of
		// _assertTrue.
		browser.libEval("_assertFalse(_areHorizontallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotAreHorizontallyAligned(ElementStub element2,String element3,Integer[] offsetRange,Integer[] offsetInterval) throws ExecutionException {
		// Negated check without a message.
		browser.libEval("_assertFalse(_areHorizontallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "))");
	}
	public void assertAreHorizontallyAligned(ElementStub element2,String element3,Integer[] offsetRange,Integer offsetInterval,String message) throws ExecutionException {
		// offsetRange and offsetInterval can each be an Integer array or a single Integer, and all
		// four combinations are written out so that browser.quoted is called with the static type
		// the caller used. A null argument makes the call ambiguous among these overloads and
		// needs a cast such as (Integer) null.
		browser.libEval("_assertTrue(_areHorizontallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "), " + browser.quoted(message) + ")");
	}
	public void assertAreHorizontallyAligned(ElementStub element2,String element3,Integer[] offsetRange,Integer offsetInterval) throws ExecutionException {
		// Integer offsetInterval variant without a message. The output layout matches the array
		// form.
		browser.libEval("_assertTrue(_areHorizontallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "))");
	}
	public void assertNotAreHorizontallyAligned(ElementStub element2,String element3,Integer[] offsetRange,Integer offsetInterval,String message) throws ExecutionException {
		// Negated, with an array range and a scalar interval.
		browser.libEval("_assertFalse(_areHorizontallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotAreHorizontallyAligned(ElementStub element2,String element3,Integer[] offsetRange,Integer offsetInterval) throws ExecutionException {
		// Negated form of the mixed overload without a message.
		browser.libEval("_assertFalse(_areHorizontallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "))");
	}
	public void assertAreHorizontallyAligned(ElementStub element2,String element3,Integer[] offsetRange) throws ExecutionException {
		// This form ends after offsetRange, so the predicate receives only four values. The
		// missing offsetInterval is not filled in.
		browser.libEval("_assertTrue(_areHorizontallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + "))");
	}
	public void assertNotAreHorizontallyAligned(ElementStub element2,String element3,Integer[] offsetRange) throws ExecutionException {
		// Negated three-argument check.
		browser.libEval("_assertFalse(_areHorizontallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + "))");
	}
	public void assertAreHorizontallyAligned(ElementStub element2,String element3,Integer offsetRange,Integer[] offsetInterval,String message) throws ExecutionException {
		// Scalar offsetRange with an array offsetInterval, plus a message.
		browser.libEval("_assertTrue(_areHorizontallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "), " + browser.quoted(message) + ")");
	}
	public void assertAreHorizontallyAligned(ElementStub element2,String element3,Integer offsetRange,Integer[] offsetInterval) throws ExecutionException {
		// Scalar range and array interval without a message.
		browser.libEval("_assertTrue(_areHorizontallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "))");
	}
	public void assertNotAreHorizontallyAligned(ElementStub element2,String element3,Integer offsetRange,Integer[] offsetInterval,String message) throws ExecutionException {
		// Negated, scalar range with an array interval and a message.
		browser.libEval("_assertFalse(_areHorizontallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotAreHorizontallyAligned(ElementStub element2,String element3,Integer offsetRange,Integer[] offsetInterval) throws ExecutionException {
		// Negated, scalar range with an array interval.
		browser.libEval("_assertFalse(_areHorizontallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "))");
	}
	public void assertAreHorizontallyAligned(ElementStub element2,String element3,Integer offsetRange,Integer offsetInterval,String message) throws ExecutionException {
		// Both offsets are single Integers here.
		browser.libEval("_assertTrue(_areHorizontallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "), " + browser.quoted(message) + ")");
	}
	public void assertAreHorizontallyAligned(ElementStub element2,String element3,Integer offsetRange,Integer offsetInterval) throws ExecutionException {
		// Both offsets scalar, without a message.
		browser.libEval("_assertTrue(_areHorizontallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "))");
	}
	public void assertNotAreHorizontallyAligned(ElementStub element2,String element3,Integer offsetRange,Integer offsetInterval,String message) throws ExecutionException {
		// Negated, both offsets scalar, with a message.
		browser.libEval("_assertFalse(_areHorizontallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotAreHorizontallyAligned(ElementStub element2,String element3,Integer offsetRange,Integer offsetInterval) throws ExecutionException {
		// Negated, both offsets scalar.
		browser.libEval("_assertFalse(_areHorizontallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "))");
	}
	public void assertAreHorizontallyAligned(ElementStub element2,String element3,Integer offsetRange) throws ExecutionException {
		// Scalar offsetRange only, with offsetInterval left out of the script.
		browser.libEval("_assertTrue(_areHorizontallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + "))");
	}
	public void assertNotAreHorizontallyAligned(ElementStub element2,String element3,Integer offsetRange) throws ExecutionException {
		// Negated, scalar offsetRange only.
		browser.libEval("_assertFalse(_areHorizontallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + "))");
	}
	public void assertAreHorizontallyAligned(ElementStub element2,String element3) throws ExecutionException {
		// element3 is typed String and is quoted as a string, not as an element stub, and it is
		// the last value passed here.
		browser.libEval("_assertTrue(_areHorizontallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + "))");
	}
	public void assertNotAreHorizontallyAligned(ElementStub element2,String element3) throws ExecutionException {
		// Negated check with two stubs and element3.
		browser.libEval("_assertFalse(_areHorizontallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + "))");
	}
	public void assertAreHorizontallyAligned(ElementStub element2) throws ExecutionException {
		// The shortest form passes only the two stubs to _areHorizontallyAligned.
		browser.libEval("_assertTrue(_areHorizontallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + "))");
	}
	public void assertNotAreHorizontallyAligned(ElementStub element2) throws ExecutionException {
		// Negated shortest form.
		browser.libEval("_assertFalse(_areHorizontallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + "))");
	}
	public void assertAreVerticallyAligned(ElementStub element2,String element3,Integer[] offsetRange,Integer[] offsetInterval,String message) throws ExecutionException {
		// Vertical counterpart of the horizontal family, with _areVerticallyAligned as the inner
		// call and the same argument order: this, element2, element3, offsetRange, offsetInterval,
		// then the message outside.
		browser.libEval("_assertTrue(_areVerticallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "), " + browser.quoted(message) + ")");
	}
	public void assertAreVerticallyAligned(ElementStub element2,String element3,Integer[] offsetRange,Integer[] offsetInterval) throws ExecutionException {
		// Array range and array interval without a message.
		browser.libEval("_assertTrue(_areVerticallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "))");
	}
	public void assertNotAreVerticallyAligned(ElementStub element2,String element3,Integer[] offsetRange,Integer[] offsetInterval,String message) throws ExecutionException {
		// Negated vertical check, built as in the horizontal family.
		browser.libEval("_assertFalse(_areVerticallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotAreVerticallyAligned(ElementStub element2,String element3,Integer[] offsetRange,Integer[] offsetInterval) throws ExecutionException {
		// Negated, both arrays, without a message.
		browser.libEval("_assertFalse(_areVerticallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "))");
	}
	public void assertAreVerticallyAligned(ElementStub element2,String element3,Integer[] offsetRange,Integer offsetInterval,String message) throws ExecutionException {
		// Array range with a single Integer interval.
		browser.libEval("_assertTrue(_areVerticallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "), " + browser.quoted(message) + ")");
	}
	public void assertAreVerticallyAligned(ElementStub element2,String element3,Integer[] offsetRange,Integer offsetInterval) throws ExecutionException {
		// Mixed types without a message.
		browser.libEval("_assertTrue(_areVerticallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "))");
	}
	public void assertNotAreVerticallyAligned(ElementStub element2,String element3,Integer[] offsetRange,Integer offsetInterval,String message) throws ExecutionException {
		// Negated mixed form with a message.
		browser.libEval("_assertFalse(_areVerticallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotAreVerticallyAligned(ElementStub element2,String element3,Integer[] offsetRange,Integer offsetInterval) throws ExecutionException {
		// Negated mixed form.
		browser.libEval("_assertFalse(_areVerticallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "))");
	}
	public void assertAreVerticallyAligned(ElementStub element2,String element3,Integer[] offsetRange) throws ExecutionException {
		// Stops after offsetRange, so four values reach _areVerticallyAligned.
		browser.libEval("_assertTrue(_areVerticallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + "))");
	}
	public void assertNotAreVerticallyAligned(ElementStub element2,String element3,Integer[] offsetRange) throws ExecutionException {
		// Negated four-value vertical check.
		browser.libEval("_assertFalse(_areVerticallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + "))");
	}
	public void assertAreVerticallyAligned(ElementStub element2,String element3,Integer offsetRange,Integer[] offsetInterval,String message) throws ExecutionException {
		// Scalar range with an array interval.
		browser.libEval("_assertTrue(_areVerticallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "), " + browser.quoted(message) + ")");
	}
	public void assertAreVerticallyAligned(ElementStub element2,String element3,Integer offsetRange,Integer[] offsetInterval) throws ExecutionException {
		// Scalar range with an array interval, without a message.
		browser.libEval("_assertTrue(_areVerticallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "))");
	}
	public void assertNotAreVerticallyAligned(ElementStub element2,String element3,Integer offsetRange,Integer[] offsetInterval,String message) throws ExecutionException {
		// Negated scalar-and-array vertical check.
		browser.libEval("_assertFalse(_areVerticallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotAreVerticallyAligned(ElementStub element2,String element3,Integer offsetRange,Integer[] offsetInterval) throws ExecutionException {
		// Negated scalar-and-array without a message.
		browser.libEval("_assertFalse(_areVerticallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "))");
	}
	public void assertAreVerticallyAligned(ElementStub element2,String element3,Integer offsetRange,Integer offsetInterval,String message) throws ExecutionException {
		// Both offsets are single Integers.
		browser.libEval("_assertTrue(_areVerticallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "), " + browser.quoted(message) + ")");
	}
	public void assertAreVerticallyAligned(ElementStub element2,String element3,Integer offsetRange,Integer offsetInterval) throws ExecutionException {
		// Both scalar, without a message.
		browser.libEval("_assertTrue(_areVerticallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "))");
	}
	public void assertNotAreVerticallyAligned(ElementStub element2,String element3,Integer offsetRange,Integer offsetInterval,String message) throws ExecutionException {
		// Negated, both scalar, with a message.
		browser.libEval("_assertFalse(_areVerticallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotAreVerticallyAligned(ElementStub element2,String element3,Integer offsetRange,Integer offsetInterval) throws ExecutionException {
		// Negated, both scalar.
		browser.libEval("_assertFalse(_areVerticallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + ", " + browser.quoted(offsetInterval) + "))");
	}
	public void assertAreVerticallyAligned(ElementStub element2,String element3,Integer offsetRange) throws ExecutionException {
		// Scalar range only.
		browser.libEval("_assertTrue(_areVerticallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + "))");
	}
	public void assertNotAreVerticallyAligned(ElementStub element2,String element3,Integer offsetRange) throws ExecutionException {
		// Negated, scalar range only.
		browser.libEval("_assertFalse(_areVerticallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + ", " + browser.quoted(offsetRange) + "))");
	}
	public void assertAreVerticallyAligned(ElementStub element2,String element3) throws ExecutionException {
		// Two stubs plus the String element3.
		browser.libEval("_assertTrue(_areVerticallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + "))");
	}
	public void assertNotAreVerticallyAligned(ElementStub element2,String element3) throws ExecutionException {
		// Negated three-value vertical check.
		browser.libEval("_assertFalse(_areVerticallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(element3) + "))");
	}
	public void assertAreVerticallyAligned(ElementStub element2) throws ExecutionException {
		// Only the two stubs reach the predicate.
		browser.libEval("_assertTrue(_areVerticallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + "))");
	}
	public void assertNotAreVerticallyAligned(ElementStub element2) throws ExecutionException {
		// Negated two-stub vertical check.
		browser.libEval("_assertFalse(_areVerticallyAligned(" + browser.quoted(this) + ", " + browser.quoted(element2) + "))");
	}
	public void assertCentered(ElementStub element2,String alignment,Integer[] offset,String message) throws ExecutionException {
		// _isCentered receives this, element2, alignment and offset, and offset is one Integer or
		// an Integer array. For example, assertCentered(b, "x", 4, "m") yields
		// _assertTrue(_isCentered(Q1, Q2, Q3, Q4), Q5), where each Q is what browser.quoted
		// returns for this, b, "x", 4 and "m".
		browser.libEval("_assertTrue(_isCentered(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(alignment) + ", " + browser.quoted(offset) + "), " + browser.quoted(message) + ")");
	}
	public void assertCentered(ElementStub element2,String alignment,Integer[] offset) throws ExecutionException {
		// Array-offset form without a message.
		browser.libEval("_assertTrue(_isCentered(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(alignment) + ", " + browser.quoted(offset) + "))");
	}
	public void assertNotCentered(ElementStub element2,String alignment,Integer[] offset,String message) throws ExecutionException {
		// Negated centering check with an array offset.
		browser.libEval("_assertFalse(_isCentered(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(alignment) + ", " + browser.quoted(offset) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotCentered(ElementStub element2,String alignment,Integer[] offset) throws ExecutionException {
		// Negated, array offset, without a message.
		browser.libEval("_assertFalse(_isCentered(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(alignment) + ", " + browser.quoted(offset) + "))");
	}
	public void assertCentered(ElementStub element2,String alignment,Integer offset,String message) throws ExecutionException {
		// Single Integer offset with a message. A null offset literal would be ambiguous against
		// the array overload.
		browser.libEval("_assertTrue(_isCentered(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(alignment) + ", " + browser.quoted(offset) + "), " + browser.quoted(message) + ")");
	}
	public void assertCentered(ElementStub element2,String alignment,Integer offset) throws ExecutionException {
		// Single Integer offset without a message.
		browser.libEval("_assertTrue(_isCentered(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(alignment) + ", " + browser.quoted(offset) + "))");
	}
	public void assertNotCentered(ElementStub element2,String alignment,Integer offset,String message) throws ExecutionException {
		// Negated, single offset, with a message.
		browser.libEval("_assertFalse(_isCentered(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(alignment) + ", " + browser.quoted(offset) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotCentered(ElementStub element2,String alignment,Integer offset) throws ExecutionException {
		// Negated, single offset.
		browser.libEval("_assertFalse(_isCentered(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(alignment) + ", " + browser.quoted(offset) + "))");
	}
	public void assertCentered(ElementStub element2,String alignment) throws ExecutionException {
		// Without an offset only three values are passed, and alignment is still required.
		browser.libEval("_assertTrue(_isCentered(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(alignment) + "))");
	}
	public void assertNotCentered(ElementStub element2,String alignment) throws ExecutionException {
		// Negated centering check without an offset.
		browser.libEval("_assertFalse(_isCentered(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(alignment) + "))");
	}
	public void assertVisiblyInside(ElementStub element2,String message) throws ExecutionException {
		// _isVisiblyInside has only two shapes, with and without a message, and each compares this
		// with element2.
		browser.libEval("_assertTrue(_isVisiblyInside(" + browser.quoted(this) + ", " + browser.quoted(element2) + "), " + browser.quoted(message) + ")");
	}
	public void assertVisiblyInside(ElementStub element2) throws ExecutionException {
		// Inside check without a message.
		browser.libEval("_assertTrue(_isVisiblyInside(" + browser.quoted(this) + ", " + browser.quoted(element2) + "))");
	}
	public void assertNotVisiblyInside(ElementStub element2,String message) throws ExecutionException {
		// Negated inside check with a message.
		browser.libEval("_assertFalse(_isVisiblyInside(" + browser.quoted(this) + ", " + browser.quoted(element2) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotVisiblyInside(ElementStub element2) throws ExecutionException {
		// Negated inside check.
		browser.libEval("_assertFalse(_isVisiblyInside(" + browser.quoted(this) + ", " + browser.quoted(element2) + "))");
	}
	public void assertVisiblyOutside(ElementStub element2,String message) throws ExecutionException {
		// Outside check, built the same way with _isVisiblyOutside.
		browser.libEval("_assertTrue(_isVisiblyOutside(" + browser.quoted(this) + ", " + browser.quoted(element2) + "), " + browser.quoted(message) + ")");
	}
	public void assertVisiblyOutside(ElementStub element2) throws ExecutionException {
		// Outside check without a message.
		browser.libEval("_assertTrue(_isVisiblyOutside(" + browser.quoted(this) + ", " + browser.quoted(element2) + "))");
	}
	public void assertNotVisiblyOutside(ElementStub element2,String message) throws ExecutionException {
		// Negated outside check with a message.
		browser.libEval("_assertFalse(_isVisiblyOutside(" + browser.quoted(this) + ", " + browser.quoted(element2) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotVisiblyOutside(ElementStub element2) throws ExecutionException {
		// Negated outside check.
		browser.libEval("_assertFalse(_isVisiblyOutside(" + browser.quoted(this) + ", " + browser.quoted(element2) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer[] top,Integer[] right,Integer[] bottom,Integer[] left,String message) throws ExecutionException {
		// _isVisiblyOn takes up to four side values after element2, in the order top, right,
		// bottom, left, and each can be an Integer or an Integer array. The family therefore
		// spells out every type combination, with and without a message and negated. Shorter forms
		// drop sides from the end, so there is no form here that gives left without also giving
		// top, right and bottom.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertVisiblyOn(ElementStub element2,Integer[] top,Integer[] right,Integer[] bottom,Integer[] left) throws ExecutionException {
		// All four sides as arrays, without a message.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer[] top,Integer[] right,Integer[] bottom,Integer[] left,String message) throws ExecutionException {
		// Negated, all four as arrays, with a message.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer[] top,Integer[] right,Integer[] bottom,Integer[] left) throws ExecutionException {
		// Negated, all four as arrays.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer[] top,Integer[] right,Integer[] bottom,Integer left,String message) throws ExecutionException {
		// A scalar left after three array sides.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertVisiblyOn(ElementStub element2,Integer[] top,Integer[] right,Integer[] bottom,Integer left) throws ExecutionException {
		// Scalar left, without a message.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer[] top,Integer[] right,Integer[] bottom,Integer left,String message) throws ExecutionException {
		// Negated, scalar left.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer[] top,Integer[] right,Integer[] bottom,Integer left) throws ExecutionException {
		// Negated, scalar left, without a message.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer[] top,Integer[] right,Integer[] bottom) throws ExecutionException {
		// Three sides given. left is left out of the script entirely instead of being sent as
		// null.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer[] top,Integer[] right,Integer[] bottom) throws ExecutionException {
		// Negated three-side form.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer[] top,Integer[] right,Integer bottom,Integer[] left,String message) throws ExecutionException {
		// Scalar bottom, with array sides around it.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertVisiblyOn(ElementStub element2,Integer[] top,Integer[] right,Integer bottom,Integer[] left) throws ExecutionException {
		// Scalar bottom, without a message.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer[] top,Integer[] right,Integer bottom,Integer[] left,String message) throws ExecutionException {
		// Negated, scalar bottom.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer[] top,Integer[] right,Integer bottom,Integer[] left) throws ExecutionException {
		// Negated, scalar bottom, without a message.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer[] top,Integer[] right,Integer bottom,Integer left,String message) throws ExecutionException {
		// Scalar bottom and scalar left with array top and right.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertVisiblyOn(ElementStub element2,Integer[] top,Integer[] right,Integer bottom,Integer left) throws ExecutionException {
		// Same types, without a message.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer[] top,Integer[] right,Integer bottom,Integer left,String message) throws ExecutionException {
		// Negated form of that combination.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer[] top,Integer[] right,Integer bottom,Integer left) throws ExecutionException {
		// Negated, without a message.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer[] top,Integer[] right,Integer bottom) throws ExecutionException {
		// Three sides ending in a scalar bottom.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer[] top,Integer[] right,Integer bottom) throws ExecutionException {
		// Negated three-side form with a scalar bottom.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer[] top,Integer[] right) throws ExecutionException {
		// The two-side form ends after right, so only four values reach _isVisiblyOn.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer[] top,Integer[] right) throws ExecutionException {
		// Negated two-side form.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer[] top,Integer right,Integer[] bottom,Integer[] left,String message) throws ExecutionException {
		// From here on right is a single Integer while top stays an array, and the expression
		// layout is unchanged.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertVisiblyOn(ElementStub element2,Integer[] top,Integer right,Integer[] bottom,Integer[] left) throws ExecutionException {
		// Scalar right, without a message.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer[] top,Integer right,Integer[] bottom,Integer[] left,String message) throws ExecutionException {
		// Negated, scalar right, with a message.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer[] top,Integer right,Integer[] bottom,Integer[] left) throws ExecutionException {
		// Negated, scalar right.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer[] top,Integer right,Integer[] bottom,Integer left,String message) throws ExecutionException {
		// Scalar right and scalar left.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertVisiblyOn(ElementStub element2,Integer[] top,Integer right,Integer[] bottom,Integer left) throws ExecutionException {
		// Same combination, without a message.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer[] top,Integer right,Integer[] bottom,Integer left,String message) throws ExecutionException {
		// Negated, scalar right and left.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer[] top,Integer right,Integer[] bottom,Integer left) throws ExecutionException {
		// Negated, without a message.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer[] top,Integer right,Integer[] bottom) throws ExecutionException {
		// Three sides with a scalar right.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer[] top,Integer right,Integer[] bottom) throws ExecutionException {
		// Negated three-side form with a scalar right.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer[] top,Integer right,Integer bottom,Integer[] left,String message) throws ExecutionException {
		// Scalar right and bottom, array left.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertVisiblyOn(ElementStub element2,Integer[] top,Integer right,Integer bottom,Integer[] left) throws ExecutionException {
		// Same, without a message.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer[] top,Integer right,Integer bottom,Integer[] left,String message) throws ExecutionException {
		// Negated form of that combination.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer[] top,Integer right,Integer bottom,Integer[] left) throws ExecutionException {
		// Negated, without a message.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer[] top,Integer right,Integer bottom,Integer left,String message) throws ExecutionException {
		// Only top is an array, and the other three sides are scalars.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertVisiblyOn(ElementStub element2,Integer[] top,Integer right,Integer bottom,Integer left) throws ExecutionException {
		// Same, without a message.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer[] top,Integer right,Integer bottom,Integer left,String message) throws ExecutionException {
		// Negated, with a message.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer[] top,Integer right,Integer bottom,Integer left) throws ExecutionException {
		// Negated, without a message.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer[] top,Integer right,Integer bottom) throws ExecutionException {
		// Three sides, with scalar right and bottom.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer[] top,Integer right,Integer bottom) throws ExecutionException {
		// Negated three-side form.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer[] top,Integer right) throws ExecutionException {
		// Array top with a scalar right.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer[] top,Integer right) throws ExecutionException {
		// Negated two-side form with a scalar right.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer[] top) throws ExecutionException {
		// Single-side form: only top follows the two stubs.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer[] top) throws ExecutionException {
		// Negated single-side form.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer top,Integer[] right,Integer[] bottom,Integer[] left,String message) throws ExecutionException {
		// From here on top is a single Integer. Expressions are built exactly as in the array-top
		// forms above.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertVisiblyOn(ElementStub element2,Integer top,Integer[] right,Integer[] bottom,Integer[] left) throws ExecutionException {
		// Scalar top with array sides, without a message.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer top,Integer[] right,Integer[] bottom,Integer[] left,String message) throws ExecutionException {
		// Negated, scalar top, with a message.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer top,Integer[] right,Integer[] bottom,Integer[] left) throws ExecutionException {
		// Negated, scalar top.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer top,Integer[] right,Integer[] bottom,Integer left,String message) throws ExecutionException {
		// Scalar top and scalar left.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertVisiblyOn(ElementStub element2,Integer top,Integer[] right,Integer[] bottom,Integer left) throws ExecutionException {
		// Same, without a message.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer top,Integer[] right,Integer[] bottom,Integer left,String message) throws ExecutionException {
		// Negated form of that combination.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer top,Integer[] right,Integer[] bottom,Integer left) throws ExecutionException {
		// Negated, without a message.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer top,Integer[] right,Integer[] bottom) throws ExecutionException {
		// Three sides starting with a scalar top.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer top,Integer[] right,Integer[] bottom) throws ExecutionException {
		// Negated three-side form.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer top,Integer[] right,Integer bottom,Integer[] left,String message) throws ExecutionException {
		// Scalar top and bottom with array right and left.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertVisiblyOn(ElementStub element2,Integer top,Integer[] right,Integer bottom,Integer[] left) throws ExecutionException {
		// Same, without a message.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer top,Integer[] right,Integer bottom,Integer[] left,String message) throws ExecutionException {
		// Negated, with a message.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer top,Integer[] right,Integer bottom,Integer[] left) throws ExecutionException {
		// Negated, without a message.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer top,Integer[] right,Integer bottom,Integer left,String message) throws ExecutionException {
		// Only right is an array here.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertVisiblyOn(ElementStub element2,Integer top,Integer[] right,Integer bottom,Integer left) throws ExecutionException {
		// Same, without a message.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer top,Integer[] right,Integer bottom,Integer left,String message) throws ExecutionException {
		// Negated, with a message.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer top,Integer[] right,Integer bottom,Integer left) throws ExecutionException {
		// Negated, without a message.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer top,Integer[] right,Integer bottom) throws ExecutionException {
		// Three sides with scalar top and bottom.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer top,Integer[] right,Integer bottom) throws ExecutionException {
		// Negated form.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer top,Integer[] right) throws ExecutionException {
		// Scalar top with an array right.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer top,Integer[] right) throws ExecutionException {
		// Negated two-side form.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer top,Integer right,Integer[] bottom,Integer[] left,String message) throws ExecutionException {
		// Scalar top and right, array bottom and left.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertVisiblyOn(ElementStub element2,Integer top,Integer right,Integer[] bottom,Integer[] left) throws ExecutionException {
		// Same, without a message.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer top,Integer right,Integer[] bottom,Integer[] left,String message) throws ExecutionException {
		// Negated, with a message.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer top,Integer right,Integer[] bottom,Integer[] left) throws ExecutionException {
		// Negated, without a message.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer top,Integer right,Integer[] bottom,Integer left,String message) throws ExecutionException {
		// Only bottom is an array.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertVisiblyOn(ElementStub element2,Integer top,Integer right,Integer[] bottom,Integer left) throws ExecutionException {
		// Same, without a message.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer top,Integer right,Integer[] bottom,Integer left,String message) throws ExecutionException {
		// Negated, with a message.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer top,Integer right,Integer[] bottom,Integer left) throws ExecutionException {
		// Negated, without a message.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer top,Integer right,Integer[] bottom) throws ExecutionException {
		// Three sides ending in an array bottom.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer top,Integer right,Integer[] bottom) throws ExecutionException {
		// Negated three-side form.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer top,Integer right,Integer bottom,Integer[] left,String message) throws ExecutionException {
		// Only left is an array.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertVisiblyOn(ElementStub element2,Integer top,Integer right,Integer bottom,Integer[] left) throws ExecutionException {
		// Same, without a message.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer top,Integer right,Integer bottom,Integer[] left,String message) throws ExecutionException {
		// Negated, with a message.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer top,Integer right,Integer bottom,Integer[] left) throws ExecutionException {
		// Negated, without a message.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer top,Integer right,Integer bottom,Integer left,String message) throws ExecutionException {
		// All four sides are single Integers, so a call with four int literals binds here.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertVisiblyOn(ElementStub element2,Integer top,Integer right,Integer bottom,Integer left) throws ExecutionException {
		// All scalars, without a message.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer top,Integer right,Integer bottom,Integer left,String message) throws ExecutionException {
		// Negated, all scalars, with a message.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer top,Integer right,Integer bottom,Integer left) throws ExecutionException {
		// Negated, all scalars.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + ", " + browser.quoted(left) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer top,Integer right,Integer bottom) throws ExecutionException {
		// Three scalar sides.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer top,Integer right,Integer bottom) throws ExecutionException {
		// Negated, three scalar sides.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + ", " + browser.quoted(bottom) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer top,Integer right) throws ExecutionException {
		// Scalar top and right only.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer top,Integer right) throws ExecutionException {
		// Negated two-side scalar form.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + ", " + browser.quoted(right) + "))");
	}
	public void assertVisiblyOn(ElementStub element2,Integer top) throws ExecutionException {
		// A single scalar top.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2,Integer top) throws ExecutionException {
		// Negated single scalar top.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(top) + "))");
	}
	public void assertVisiblyOn(ElementStub element2) throws ExecutionException {
		// With no sides at all, the predicate gets just the two stubs.
		browser.libEval("_assertTrue(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + "))");
	}
	public void assertNotVisiblyOn(ElementStub element2) throws ExecutionException {
		// Negated form with no sides.
		browser.libEval("_assertFalse(_isVisiblyOn(" + browser.quoted(this) + ", " + browser.quoted(element2) + "))");
	}
	public void assertFitsWidth(ElementStub element2,Integer[] leftOffset,Integer[] rightOffset,String message) throws ExecutionException {
		// _fitsWidth takes leftOffset and then rightOffset after element2, and each can be an
		// Integer or an Integer array. The shorter forms drop rightOffset first, and a message,
		// when given, goes outside the predicate.
		browser.libEval("_assertTrue(_fitsWidth(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(leftOffset) + ", " + browser.quoted(rightOffset) + "), " + browser.quoted(message) + ")");
	}
	public void assertFitsWidth(ElementStub element2,Integer[] leftOffset,Integer[] rightOffset) throws ExecutionException {
		// Both offsets as arrays, without a message.
		browser.libEval("_assertTrue(_fitsWidth(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(leftOffset) + ", " + browser.quoted(rightOffset) + "))");
	}
	public void assertNotFitsWidth(ElementStub element2,Integer[] leftOffset,Integer[] rightOffset,String message) throws ExecutionException {
		// Negated width check with a message.
		browser.libEval("_assertFalse(_fitsWidth(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(leftOffset) + ", " + browser.quoted(rightOffset) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotFitsWidth(ElementStub element2,Integer[] leftOffset,Integer[] rightOffset) throws ExecutionException {
		// Negated width check.
		browser.libEval("_assertFalse(_fitsWidth(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(leftOffset) + ", " + browser.quoted(rightOffset) + "))");
	}
	public void assertFitsWidth(ElementStub element2,Integer[] leftOffset,Integer rightOffset,String message) throws ExecutionException {
		// Array left offset with a scalar right offset.
		browser.libEval("_assertTrue(_fitsWidth(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(leftOffset) + ", " + browser.quoted(rightOffset) + "), " + browser.quoted(message) + ")");
	}
	public void assertFitsWidth(ElementStub element2,Integer[] leftOffset,Integer rightOffset) throws ExecutionException {
		// Same types, without a message.
		browser.libEval("_assertTrue(_fitsWidth(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(leftOffset) + ", " + browser.quoted(rightOffset) + "))");
	}
	public void assertNotFitsWidth(ElementStub element2,Integer[] leftOffset,Integer rightOffset,String message) throws ExecutionException {
		// Negated mixed width check.
		browser.libEval("_assertFalse(_fitsWidth(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(leftOffset) + ", " + browser.quoted(rightOffset) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotFitsWidth(ElementStub element2,Integer[] leftOffset,Integer rightOffset) throws ExecutionException {
		// Negated, without a message.
		browser.libEval("_assertFalse(_fitsWidth(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(leftOffset) + ", " + browser.quoted(rightOffset) + "))");
	}
	public void assertFitsWidth(ElementStub element2,Integer[] leftOffset) throws ExecutionException {
		// Only leftOffset is passed, so three values reach _fitsWidth.
		browser.libEval("_assertTrue(_fitsWidth(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(leftOffset) + "))");
	}
	public void assertNotFitsWidth(ElementStub element2,Integer[] leftOffset) throws ExecutionException {
		// Negated left-only check.
		browser.libEval("_assertFalse(_fitsWidth(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(leftOffset) + "))");
	}
	public void assertFitsWidth(ElementStub element2,Integer leftOffset,Integer[] rightOffset,String message) throws ExecutionException {
		// Scalar left offset with an array right offset.
		browser.libEval("_assertTrue(_fitsWidth(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(leftOffset) + ", " + browser.quoted(rightOffset) + "), " + browser.quoted(message) + ")");
	}
	public void assertFitsWidth(ElementStub element2,Integer leftOffset,Integer[] rightOffset) throws ExecutionException {
		// Same, without a message.
		browser.libEval("_assertTrue(_fitsWidth(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(leftOffset) + ", " + browser.quoted(rightOffset) + "))");
	}
	public void assertNotFitsWidth(ElementStub element2,Integer leftOffset,Integer[] rightOffset,String message) throws ExecutionException {
		// Negated, with a message.
		browser.libEval("_assertFalse(_fitsWidth(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(leftOffset) + ", " + browser.quoted(rightOffset) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotFitsWidth(ElementStub element2,Integer leftOffset,Integer[] rightOffset) throws ExecutionException {
		// Negated, without a message.
		browser.libEval("_assertFalse(_fitsWidth(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(leftOffset) + ", " + browser.quoted(rightOffset) + "))");
	}
	public void assertFitsWidth(ElementStub element2,Integer leftOffset,Integer rightOffset,String message) throws ExecutionException {
		// Both offsets scalar.
		browser.libEval("_assertTrue(_fitsWidth(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(leftOffset) + ", " + browser.quoted(rightOffset) + "), " + browser.quoted(message) + ")");
	}
	public void assertFitsWidth(ElementStub element2,Integer leftOffset,Integer rightOffset) throws ExecutionException {
		// Both scalar, without a message.
		browser.libEval("_assertTrue(_fitsWidth(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(leftOffset) + ", " + browser.quoted(rightOffset) + "))");
	}
	public void assertNotFitsWidth(ElementStub element2,Integer leftOffset,Integer rightOffset,String message) throws ExecutionException {
		// Negated, both scalar, with a message.
		browser.libEval("_assertFalse(_fitsWidth(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(leftOffset) + ", " + browser.quoted(rightOffset) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotFitsWidth(ElementStub element2,Integer leftOffset,Integer rightOffset) throws ExecutionException {
		// Negated, both scalar.
		browser.libEval("_assertFalse(_fitsWidth(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(leftOffset) + ", " + browser.quoted(rightOffset) + "))");
	}
	public void assertFitsWidth(ElementStub element2,Integer leftOffset) throws ExecutionException {
		// Scalar leftOffset alone.
		browser.libEval("_assertTrue(_fitsWidth(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(leftOffset) + "))");
	}
	public void assertNotFitsWidth(ElementStub element2,Integer leftOffset) throws ExecutionException {
		// Negated, scalar leftOffset alone.
		browser.libEval("_assertFalse(_fitsWidth(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(leftOffset) + "))");
	}
	public void assertFitsWidth(ElementStub element2) throws ExecutionException {
		// Two stubs only.
		browser.libEval("_assertTrue(_fitsWidth(" + browser.quoted(this) + ", " + browser.quoted(element2) + "))");
	}
	public void assertNotFitsWidth(ElementStub element2) throws ExecutionException {
		// Negated two-stub width check.
		browser.libEval("_assertFalse(_fitsWidth(" + browser.quoted(this) + ", " + browser.quoted(element2) + "))");
	}
	public void assertFitsHeight(ElementStub element2,Integer[] topOffset,Integer[] bottomOffset,String message) throws ExecutionException {
		// Height counterpart of the width checks, with topOffset and then bottomOffset after
		// element2.
		browser.libEval("_assertTrue(_fitsHeight(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(topOffset) + ", " + browser.quoted(bottomOffset) + "), " + browser.quoted(message) + ")");
	}
	public void assertFitsHeight(ElementStub element2,Integer[] topOffset,Integer[] bottomOffset) throws ExecutionException {
		// Both arrays, without a message.
		browser.libEval("_assertTrue(_fitsHeight(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(topOffset) + ", " + browser.quoted(bottomOffset) + "))");
	}
	public void assertNotFitsHeight(ElementStub element2,Integer[] topOffset,Integer[] bottomOffset,String message) throws ExecutionException {
		// Negated height check with a message.
		browser.libEval("_assertFalse(_fitsHeight(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(topOffset) + ", " + browser.quoted(bottomOffset) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotFitsHeight(ElementStub element2,Integer[] topOffset,Integer[] bottomOffset) throws ExecutionException {
		// Negated height check.
		browser.libEval("_assertFalse(_fitsHeight(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(topOffset) + ", " + browser.quoted(bottomOffset) + "))");
	}
	public void assertFitsHeight(ElementStub element2,Integer[] topOffset,Integer bottomOffset,String message) throws ExecutionException {
		// Array top with a scalar bottom.
		browser.libEval("_assertTrue(_fitsHeight(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(topOffset) + ", " + browser.quoted(bottomOffset) + "), " + browser.quoted(message) + ")");
	}
	public void assertFitsHeight(ElementStub element2,Integer[] topOffset,Integer bottomOffset) throws ExecutionException {
		// Same, without a message.
		browser.libEval("_assertTrue(_fitsHeight(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(topOffset) + ", " + browser.quoted(bottomOffset) + "))");
	}
	public void assertNotFitsHeight(ElementStub element2,Integer[] topOffset,Integer bottomOffset,String message) throws ExecutionException {
		// Negated mixed height check.
		browser.libEval("_assertFalse(_fitsHeight(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(topOffset) + ", " + browser.quoted(bottomOffset) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotFitsHeight(ElementStub element2,Integer[] topOffset,Integer bottomOffset) throws ExecutionException {
		// Negated, without a message.
		browser.libEval("_assertFalse(_fitsHeight(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(topOffset) + ", " + browser.quoted(bottomOffset) + "))");
	}
	public void assertFitsHeight(ElementStub element2,Integer[] topOffset) throws ExecutionException {
		// topOffset only.
		browser.libEval("_assertTrue(_fitsHeight(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(topOffset) + "))");
	}
	public void assertNotFitsHeight(ElementStub element2,Integer[] topOffset) throws ExecutionException {
		// Negated, topOffset only.
		browser.libEval("_assertFalse(_fitsHeight(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(topOffset) + "))");
	}
	public void assertFitsHeight(ElementStub element2,Integer topOffset,Integer[] bottomOffset,String message) throws ExecutionException {
		// Scalar top with an array bottom.
		browser.libEval("_assertTrue(_fitsHeight(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(topOffset) + ", " + browser.quoted(bottomOffset) + "), " + browser.quoted(message) + ")");
	}
	public void assertFitsHeight(ElementStub element2,Integer topOffset,Integer[] bottomOffset) throws ExecutionException {
		// Same, without a message.
		browser.libEval("_assertTrue(_fitsHeight(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(topOffset) + ", " + browser.quoted(bottomOffset) + "))");
	}
	public void assertNotFitsHeight(ElementStub element2,Integer topOffset,Integer[] bottomOffset,String message) throws ExecutionException {
		// Negated, with a message.
		browser.libEval("_assertFalse(_fitsHeight(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(topOffset) + ", " + browser.quoted(bottomOffset) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotFitsHeight(ElementStub element2,Integer topOffset,Integer[] bottomOffset) throws ExecutionException {
		// Negated, without a message.
		browser.libEval("_assertFalse(_fitsHeight(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(topOffset) + ", " + browser.quoted(bottomOffset) + "))");
	}
	public void assertFitsHeight(ElementStub element2,Integer topOffset,Integer bottomOffset,String message) throws ExecutionException {
		// Both offsets scalar.
		browser.libEval("_assertTrue(_fitsHeight(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(topOffset) + ", " + browser.quoted(bottomOffset) + "), " + browser.quoted(message) + ")");
	}
	public void assertFitsHeight(ElementStub element2,Integer topOffset,Integer bottomOffset) throws ExecutionException {
		// Both scalar, without a message.
		browser.libEval("_assertTrue(_fitsHeight(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(topOffset) + ", " + browser.quoted(bottomOffset) + "))");
	}
	public void assertNotFitsHeight(ElementStub element2,Integer topOffset,Integer bottomOffset,String message) throws ExecutionException {
		// Negated, both scalar, with a message.
		browser.libEval("_assertFalse(_fitsHeight(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(topOffset) + ", " + browser.quoted(bottomOffset) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotFitsHeight(ElementStub element2,Integer topOffset,Integer bottomOffset) throws ExecutionException {
		// Negated, both scalar.
		browser.libEval("_assertFalse(_fitsHeight(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(topOffset) + ", " + browser.quoted(bottomOffset) + "))");
	}
	public void assertFitsHeight(ElementStub element2,Integer topOffset) throws ExecutionException {
		// Scalar topOffset alone.
		browser.libEval("_assertTrue(_fitsHeight(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(topOffset) + "))");
	}
	public void assertNotFitsHeight(ElementStub element2,Integer topOffset) throws ExecutionException {
		// Negated, scalar topOffset alone.
		browser.libEval("_assertFalse(_fitsHeight(" + browser.quoted(this) + ", " + browser.quoted(element2) + ", " + browser.quoted(topOffset) + "))");
	}
	public void assertFitsHeight(ElementStub element2) throws ExecutionException {
		// Two stubs only.
		browser.libEval("_assertTrue(_fitsHeight(" + browser.quoted(this) + ", " + browser.quoted(element2) + "))");
	}
	public void assertNotFitsHeight(ElementStub element2) throws ExecutionException {
		// Negated two-stub height check.
		browser.libEval("_assertFalse(_fitsHeight(" + browser.quoted(this) + ", " + browser.quoted(element2) + "))");
	}
// scroll
	public Boolean scrollLeftMost(Integer duration) throws ExecutionException {
		// Unlike the click and key methods, the scroll methods return the browser's Boolean result
		// unchanged. Being boxed, it can be null, and unboxing it in a condition would then throw
		// NullPointerException.
		return browser.scrollLeftMost(getElementStub(), duration);
	}
	public Boolean scrollLeftMost() throws ExecutionException {
		// Leaves duration to the browser's one-argument scrollLeftMost.
		return browser.scrollLeftMost(getElementStub());
	}
	public Boolean scrollRightMost(Integer duration) throws ExecutionException {
		// Same shape for the right edge.
		return browser.scrollRightMost(getElementStub(), duration);
	}
	public Boolean scrollRightMost() throws ExecutionException {
		// Right-edge scroll without a duration.
		return browser.scrollRightMost(getElementStub());
	}
	public Boolean scrollTopMost(Integer duration) throws ExecutionException {
		// Same shape for the top edge.
		return browser.scrollTopMost(getElementStub(), duration);
	}
	public Boolean scrollTopMost() throws ExecutionException {
		// Top-edge scroll without a duration.
		return browser.scrollTopMost(getElementStub());
	}
	public Boolean scrollBottomMost(Integer duration) throws ExecutionException {
		// Same shape for the bottom edge.
		return browser.scrollBottomMost(getElementStub(), duration);
	}
	public Boolean scrollBottomMost() throws ExecutionException {
		// Bottom-edge scroll without a duration.
		return browser.scrollBottomMost(getElementStub());
	}
	public Boolean scrollLeft(Object amount, Integer duration) throws ExecutionException {
		// amount is typed Object, so any value type compiles and is forwarded without conversion.
		// duration is a boxed Integer.
		return browser.scrollLeft(getElementStub(), amount, duration);
	}
	public Boolean scrollLeft(Object amount) throws ExecutionException {
		// amount without a duration.
		return browser.scrollLeft(getElementStub(), amount);
	}
	public Boolean scrollLeft() throws ExecutionException {
		// The no-argument form leaves both amount and duration to the browser's one-argument
		// scrollLeft.
		return browser.scrollLeft(getElementStub());
	}
	public Boolean scrollRight(Object amount, Integer duration) throws ExecutionException {
		// Rightward counterpart with the same Object amount.
		return browser.scrollRight(getElementStub(), amount, duration);
	}
	public Boolean scrollRight(Object amount) throws ExecutionException {
		// Rightward scroll by amount only.
		return browser.scrollRight(getElementStub(), amount);
	}
	public Boolean scrollRight() throws ExecutionException {
		// Rightward scroll with browser defaults.
		return browser.scrollRight(getElementStub());
	}
	public Boolean scrollUp(Object amount, Integer duration) throws ExecutionException {
		// Upward scroll with amount and duration.
		return browser.scrollUp(getElementStub(), amount, duration);
	}
	public Boolean scrollUp(Object amount) throws ExecutionException {
		// Upward scroll by amount only.
		return browser.scrollUp(getElementStub(), amount);
	}
	public Boolean scrollUp() throws ExecutionException {
		// Upward scroll with browser defaults.
		return browser.scrollUp(getElementStub());
	}
	public Boolean scrollDown(Object amount, Integer duration) throws ExecutionException {
		// Downward scroll with amount and duration.
		return browser.scrollDown(getElementStub(), amount, duration);
	}
	public Boolean scrollDown(Object amount) throws ExecutionException {
		// Downward scroll by amount only.
		return browser.scrollDown(getElementStub(), amount);
	}
	public Boolean scrollDown() throws ExecutionException {
		// Downward scroll with browser defaults.
		return browser.scrollDown(getElementStub());
	}
	public void highlight() throws ExecutionException {
		// Forwards only the stub and returns nothing.
		browser.highlight(getElementStub());
	}
// fetch
	public String getValue() throws ExecutionException {
		// The getters return the browser's result directly, and no copy is made here.
		return browser.getValue(getElementStub());
	}
	public void assertValue(String expected, String message) throws ExecutionException {
		// Value checks put the expected value first and the live _getValue call second inside
		// _assertEqual, the reverse of the _assertTrue families where the predicate comes first.
		// The message, when given, is the third argument.
		browser.libEval("_assertEqual(" + browser.quoted(expected) + ", _getValue(" + browser.quoted(this) + "), " + browser.quoted(message) + ")");
	}
	public void assertValue(String expected) throws ExecutionException {
		// Same comparison without a message.
		browser.libEval("_assertEqual(" + browser.quoted(expected) + ", _getValue(" + browser.quoted(this) + "))");
	}
	public void assertNotValue(String expected, String message) throws ExecutionException {
		// Negated value check using _assertNotEqual.
		browser.libEval("_assertNotEqual(" + browser.quoted(expected) + ", _getValue(" + browser.quoted(this) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotValue(String expected) throws ExecutionException {
		// Negated value check without a message.
		browser.libEval("_assertNotEqual(" + browser.quoted(expected) + ", _getValue(" + browser.quoted(this) + "))");
	}
	public String getText() throws ExecutionException {
		// Returns the browser's text result as is.
		return browser.getText(getElementStub());
	}
	public void assertText(String expected, String message) throws ExecutionException {
		// Compares the expected text with _getText(this) inside the script, not with the result of
		// getText above.
		browser.libEval("_assertEqual(" + browser.quoted(expected) + ", _getText(" + browser.quoted(this) + "), " + browser.quoted(message) + ")");
	}
	public void assertText(String expected) throws ExecutionException {
		// Text equality without a message.
		browser.libEval("_assertEqual(" + browser.quoted(expected) + ", _getText(" + browser.quoted(this) + "))");
	}
	public void assertNotText(String expected, String message) throws ExecutionException {
		// Negated text check with a message.
		browser.libEval("_assertNotEqual(" + browser.quoted(expected) + ", _getText(" + browser.quoted(this) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotText(String expected) throws ExecutionException {
		// Negated text check.
		browser.libEval("_assertNotEqual(" + browser.quoted(expected) + ", _getText(" + browser.quoted(this) + "))");
	}
	public String[] getOptions(String attribute) throws ExecutionException {
		// Returns the String array the browser gives for the named attribute.
		return browser.getOptions(getElementStub(), attribute);
	}
	public void assertOptions(String attribute, String[] expected, String message) throws ExecutionException {
		// expected is a String array quoted as one value and compared with _getOptions(this,
		// attribute). attribute comes second in the inner call even though it is the first Java
		// parameter.
		browser.libEval("_assertEqual(" + browser.quoted(expected) + ", _getOptions(" + browser.quoted(this) + ", " + browser.quoted(attribute) + "), " + browser.quoted(message) + ")");
	}
	public void assertOptions(String attribute, String[] expected) throws ExecutionException {
		// Options equality without a message.
		browser.libEval("_assertEqual(" + browser.quoted(expected) + ", _getOptions(" + browser.quoted(this) + ", " + browser.quoted(attribute) + "))");
	}
	public void assertNotOptions(String attribute, String[] expected, String message) throws ExecutionException {
		// Negated options check with a message.
		browser.libEval("_assertNotEqual(" + browser.quoted(expected) + ", _getOptions(" + browser.quoted(this) + ", " + browser.quoted(attribute) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotOptions(String attribute, String[] expected) throws ExecutionException {
		// Negated options check.
		browser.libEval("_assertNotEqual(" + browser.quoted(expected) + ", _getOptions(" + browser.quoted(this) + ", " + browser.quoted(attribute) + "))");
	}
	public String[] getOptions() throws ExecutionException {
		// Without an attribute the browser's one-argument getOptions is used, not a call with a
		// null attribute.
		return browser.getOptions(getElementStub());
	}
	public String[] getSelectedText() throws ExecutionException {
		// Returns the selected texts as the String array the browser gives.
		return browser.getSelectedText(getElementStub());
	}
	// expected holds the selected texts separated by commas
	public void assertSelectedText(String expected, String message) throws ExecutionException {
		// String.split with "," drops trailing empty strings and keeps spaces: "a,b" gives {"a",
		// "b"}, "a, b" gives {"a", " b"}, "a,,b" keeps an empty middle entry, and "a," gives just
		// {"a"}. A null expected throws NullPointerException, and a single text that itself
		// contains a comma cannot be expressed.
		String[] expectedTexts = expected.split(",");
		// The split array is quoted as one array value, so the whole ordered list is compared with
		// _getSelectedText(this).
		browser.libEval("_assertEqual(" + browser.quoted(expectedTexts) + ", _getSelectedText(" + browser.quoted(this) + "), " + browser.quoted(message) + ")");
	}
	public void assertSelectedText(String expected) throws ExecutionException {
		// Same split and comparison without a message.
		String[] expectedTexts = expected.split(",");
		browser.libEval("_assertEqual(" + browser.quoted(expectedTexts) + ", _getSelectedText(" + browser.quoted(this) + "))");
	}
	public void assertNotSelectedText(String expected, String message) throws ExecutionException {
		// The negated check splits the same way before _assertNotEqual.
		String[] expectedTexts = expected.split(",");
		browser.libEval("_assertNotEqual(" + browser.quoted(expectedTexts) + ", _getSelectedText(" + browser.quoted(this) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotSelectedText(String expected) throws ExecutionException {
		// Negated, without a message.
		String[] expectedTexts = expected.split(",");
		browser.libEval("_assertNotEqual(" + browser.quoted(expectedTexts) + ", _getSelectedText(" + browser.quoted(this) + "))");
	}
	public String getAttribute(String attribute) throws ExecutionException {
		// Returns the browser's attribute value unchanged.
		return browser.getAttribute(getElementStub(), attribute);
	}
	public Boolean exists() throws ExecutionException {
		// Returns the boxed Boolean from the browser. The assertExists forms below do not call
		// this method but evaluate _exists inside the script.
		return browser.exists(getElementStub());
	}
	public void assertExists(String message) throws ExecutionException {
		// Wraps _exists(this) in _assertTrue with the message outside.
		browser.libEval("_assertTrue(_exists(" + browser.quoted(this) + "), " + browser.quoted(message) + ")");
	}
	public void assertExists() throws ExecutionException {
		// Existence check without a message.
		browser.libEval("_assertTrue(_exists(" + browser.quoted(this) + "))");
	}
	public void assertNotExists(String message) throws ExecutionException {
		// Negated existence check with a message.
		browser.libEval("_assertFalse(_exists(" + browser.quoted(this) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotExists() throws ExecutionException {
		// Negated existence check.
		browser.libEval("_assertFalse(_exists(" + browser.quoted(this) + "))");
	}
	public Boolean isVisible(Boolean checkZIndex, Boolean checkViewport) throws ExecutionException {
		// checkZIndex and checkViewport are forwarded unchanged in that order, null included.
		return browser.isVisible(getElementStub(), checkZIndex, checkViewport);
	}
	public void assertVisible(Boolean checkZIndex, Boolean checkViewport, String message) throws ExecutionException {
		// Both flags go to browser.quoted as they are, after this stub, so _isVisible receives
		// them in the same order as isVisible above.
		browser.libEval("_assertTrue(_isVisible(" + browser.quoted(this) + ", " + browser.quoted(checkZIndex) + ", " + browser.quoted(checkViewport) + "), " + browser.quoted(message) + ")");
	}
	public void assertVisible(Boolean checkZIndex, Boolean checkViewport) throws ExecutionException {
		// Two-flag visibility check without a message.
		browser.libEval("_assertTrue(_isVisible(" + browser.quoted(this) + ", " + browser.quoted(checkZIndex) + ", " + browser.quoted(checkViewport) + "))");
	}
	public void assertNotVisible(Boolean checkZIndex, Boolean checkViewport, String message) throws ExecutionException {
		// Negated two-flag check with a message.
		browser.libEval("_assertFalse(_isVisible(" + browser.quoted(this) + ", " + browser.quoted(checkZIndex) + ", " + browser.quoted(checkViewport) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotVisible(Boolean checkZIndex, Boolean checkViewport) throws ExecutionException {
		// Negated two-flag check.
		browser.libEval("_assertFalse(_isVisible(" + browser.quoted(this) + ", " + browser.quoted(checkZIndex) + ", " + browser.quoted(checkViewport) + "))");
	}
	public Boolean isVisible(Boolean checkZIndex) throws ExecutionException {
		// Drops checkViewport and uses the browser's two-argument isVisible.
		return browser.isVisible(getElementStub(), checkZIndex);
	}
	public void assertVisible(Boolean checkZIndex) throws ExecutionException {
		// One-flag visibility check. There is no message form at this arity.
		browser.libEval("_assertTrue(_isVisible(" + browser.quoted(this) + ", " + browser.quoted(checkZIndex) + "))");
	}
	public void assertNotVisible(Boolean checkZIndex) throws ExecutionException {
		// Negated one-flag check.
		browser.libEval("_assertFalse(_isVisible(" + browser.quoted(this) + ", " + browser.quoted(checkZIndex) + "))");
	}
	public Boolean isVisible() throws ExecutionException {
		// Stub-only visibility query.
		return browser.isVisible(getElementStub());
	}
	public void assertVisible() throws ExecutionException {
		// Visibility check with no flags and no message.
		browser.libEval("_assertTrue(_isVisible(" + browser.quoted(this) + "))");
	}
	public void assertNotVisible() throws ExecutionException {
		// Negated visibility check with no flags.
		browser.libEval("_assertFalse(_isVisible(" + browser.quoted(this) + "))");
	}
	public Boolean isChecked() throws ExecutionException {
		// Returns the browser's boxed checked state.
		return browser.isChecked(getElementStub());
	}
	public void assertChecked(String message) throws ExecutionException {
		// Wraps _isChecked(this) in _assertTrue with a message.
		browser.libEval("_assertTrue(_isChecked(" + browser.quoted(this) + "), " + browser.quoted(message) + ")");
	}
	public void assertChecked() throws ExecutionException {
		// Checked assertion without a message.
		browser.libEval("_assertTrue(_isChecked(" + browser.quoted(this) + "))");
	}
	public void assertNotChecked(String message) throws ExecutionException {
		// Negated checked assertion with a message.
		browser.libEval("_assertFalse(_isChecked(" + browser.quoted(this) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotChecked() throws ExecutionException {
		// Negated checked assertion.
		browser.libEval("_assertFalse(_isChecked(" + browser.quoted(this) + "))");
	}
	public Boolean isEnabled() throws ExecutionException {
		// Returns the browser's boxed result unchanged.
		return browser.isEnabled(getElementStub());
	}
	public Boolean containsText(String text) throws ExecutionException {
		// text is forwarded as given.
		return browser.containsText(getElementStub(), text);
	}
	public void assertContainsText(String text, String message) throws ExecutionException {
		// _containsText receives this and then text.
		browser.libEval("_assertTrue(_containsText(" + browser.quoted(this) + ", " + browser.quoted(text) + "), " + browser.quoted(message) + ")");
	}
	public void assertContainsText(String text) throws ExecutionException {
		// Contains-text check without a message.
		browser.libEval("_assertTrue(_containsText(" + browser.quoted(this) + ", " + browser.quoted(text) + "))");
	}
	public void assertNotContainsText(String text, String message) throws ExecutionException {
		// Negated contains-text check with a message.
		browser.libEval("_assertFalse(_containsText(" + browser.quoted(this) + ", " + browser.quoted(text) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotContainsText(String text) throws ExecutionException {
		// Negated contains-text check.
		browser.libEval("_assertFalse(_containsText(" + browser.quoted(this) + ", " + browser.quoted(text) + "))");
	}
	public Boolean containsHTML(String html) throws ExecutionException {
		// html is forwarded as given and is not parsed here.
		return browser.containsHTML(getElementStub(), html);
	}
	public Boolean contains(ElementStub element2) throws ExecutionException {
		// element2 is passed as the stub object itself, not through getElementStub().
		return browser.contains(getElementStub(), element2);
	}
	public String style(String property) throws ExecutionException {
		// property is forwarded unchanged, and the String result is returned as is.
		return browser.style(getElementStub(), property);
	}
	public Integer[] position(Boolean relative) throws ExecutionException {
		// Returns an Integer array from the browser. assertPosition below compares an expected
		// array with _position(this, relative) inside the script instead of calling this method.
		return browser.position(getElementStub(), relative);
	}
	public void assertPosition(Boolean relative, Integer[] expected, String message) throws ExecutionException {
		// expected comes first, then _position(this, relative), then the message.
		browser.libEval("_assertEqual(" + browser.quoted(expected) + ", _position(" + browser.quoted(this) + ", " + browser.quoted(relative) + "), " + browser.quoted(message) + ")");
	}
	public void assertPosition(Boolean relative, Integer[] expected) throws ExecutionException {
		// Position equality without a message.
		browser.libEval("_assertEqual(" + browser.quoted(expected) + ", _position(" + browser.quoted(this) + ", " + browser.quoted(relative) + "))");
	}
	public void assertNotPosition(Boolean relative, Integer[] expected, String message) throws ExecutionException {
		// Negated position check with a message.
		browser.libEval("_assertNotEqual(" + browser.quoted(expected) + ", _position(" + browser.quoted(this) + ", " + browser.quoted(relative) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotPosition(Boolean relative, Integer[] expected) throws ExecutionException {
		// Negated position check.
		browser.libEval("_assertNotEqual(" + browser.quoted(expected) + ", _position(" + browser.quoted(this) + ", " + browser.quoted(relative) + "))");
	}
	public Integer[] position() throws ExecutionException {
		// Stub-only position, using the browser's one-argument overload.
		return browser.position(getElementStub());
	}
	public Integer[] positionNative() throws ExecutionException {
		// Returns the browser's native-position array unchanged.
		return browser.positionNative(getElementStub());
	}
	public void assertSelectionText(String expected, String message) throws ExecutionException {
		// Uses _getSelectionText and compares one String, not the comma-split list used by the
		// assertSelectedText family.
		browser.libEval("_assertEqual(" + browser.quoted(expected) + ", _getSelectionText(" + browser.quoted(this) + "), " + browser.quoted(message) + ")");
	}
	public void assertSelectionText(String expected) throws ExecutionException {
		// Selection-text equality without a message.
		browser.libEval("_assertEqual(" + browser.quoted(expected) + ", _getSelectionText(" + browser.quoted(this) + "))");
	}
	public void assertNotSelectionText(String expected, String message) throws ExecutionException {
		// Negated selection-text check with a message.
		browser.libEval("_assertNotEqual(" + browser.quoted(expected) + ", _getSelectionText(" + browser.quoted(this) + "), " + browser.quoted(message) + ")");
	}
	public void assertNotSelectionText(String expected) throws ExecutionException {
		// Negated selection-text check.
		browser.libEval("_assertNotEqual(" + browser.quoted(expected) + ", _getSelectionText(" + browser.quoted(this) + "))");
	}
// mobile
	public void twoFingerTap() throws ExecutionException {
		// Forwards only the stub.
		browser.twoFingerTap(getElementStub());
	}
	public void tapWithNumberOfTapsNumberOfTouches(Integer numberOfTaps, Integer numberOfTouches) throws ExecutionException {
		// Both counts are boxed Integers forwarded in order: taps, then touches.
		browser.tapWithNumberOfTapsNumberOfTouches(getElementStub(), numberOfTaps, numberOfTouches);
	}
	public void rotate(Object rotation, Object velocity) throws ExecutionException {
		// rotation and velocity are typed Object and passed on without conversion.
		browser.rotate(getElementStub(), rotation, velocity);
	}
	public Boolean isSelected() throws ExecutionException {
		// Returns the browser's boxed selected state.
		return browser.isSelected(getElementStub());
	}
	public void dragNative() throws ExecutionException {
		// dragNative and dropNative are separate calls, and nothing here ties a drop to an earlier
		// drag.
		browser.dragNative(getElementStub());
	}
	public void dropNative() throws ExecutionException {
		// Forwards only the stub to dropNative.
		browser.dropNative(getElementStub());
	}
	public void longClick(Integer duration) throws ExecutionException {
		// duration is a boxed Integer forwarded unchanged.
		browser.longClick(getElementStub(), duration);
	}
	public void longClick() throws ExecutionException {
		// Leaves duration to the browser's one-argument longClick.
		browser.longClick(getElementStub());
	}
	public void pinchOpen(Object scale, Integer velocity) throws ExecutionException {
		// The two overloads differ only in the static type of velocity. An Integer argument binds
		// here as the more specific match, and that static type decides which browser.pinchOpen
		// overload is bound at compile time. Any other velocity type, or an Integer held in an
		// Object variable, goes to the Object form below.
		browser.pinchOpen(getElementStub(), scale, velocity);
	}
	public void pinchOpen(Object scale, Object velocity) throws ExecutionException {
		// Object-velocity form of pinchOpen.
		browser.pinchOpen(getElementStub(), scale, velocity);
	}
	public void pinchClose(Object scale, Integer velocity) throws ExecutionException {
		// pinchClose splits on velocity's static type the same way as pinchOpen.
		browser.pinchClose(getElementStub(), scale, velocity);
	}
	public void pinchClose(Object scale, Object velocity) throws ExecutionException {
		// Object-velocity form of pinchClose.
		browser.pinchClose(getElementStub(), scale, velocity);
	}
	public void setOrientation() throws ExecutionException {
		// Forwards only the stub. No orientation value is given here.
		browser.setOrientation(getElementStub());
	}
// relations
	public ElementStub near(ElementStub element2) {
		// near and in take no offsets and go to the no-offset relation form. Like every relation
		// method, they change this stub and return it.
		return relation("near", element2);
	}
	public ElementStub in(ElementStub element2) {
		// Appends an "in" entry holding only element2.
		return relation("in", element2);
	}
	public ElementStub rightOf(ElementStub element2, Integer x, Integer y) {
		// x.intValue() and y.intValue() unbox before relation runs, so a null x or y throws
		// NullPointerException here. For example, rightOf(e, 10, 20) appends an entry with args
		// {e, int[] {10, 20}}.
		return relation("rightOf", element2, x.intValue(), y.intValue());
	}
	public ElementStub rightOf(ElementStub element2, Integer x) {
		// The single offset is used twice: rightOf(e, 10) appends args {e, int[] {10, 10}}.
		return relation("rightOf", element2, x.intValue());
	}
	public ElementStub rightOf(ElementStub element2) {
		// No offsets, so the entry holds only element2.
		return relation("rightOf", element2);
	}
	public ElementStub leftOf(ElementStub element2, Integer x, Integer y) {
		// Same unboxing and argument layout as rightOf, with the name "leftOf".
		return relation("leftOf", element2, x.intValue(), y.intValue());
	}
	public ElementStub leftOf(ElementStub element2, Integer x) {
		// One leftOf offset, used for both values.
		return relation("leftOf", element2, x.intValue());
	}
	public ElementStub leftOf(ElementStub element2) {
		// leftOf with no offsets.
		return relation("leftOf", element2);
	}
	public ElementStub leftOrRightOf(ElementStub element2, Integer x, Integer y) {
		// Two offsets for "leftOrRightOf", both unboxed before relation.
		return relation("leftOrRightOf", element2, x.intValue(), y.intValue());
	}
	public ElementStub leftOrRightOf(ElementStub element2, Integer x) {
		// One offset, duplicated into the int pair.
		return relation("leftOrRightOf", element2, x.intValue());
	}
	public ElementStub leftOrRightOf(ElementStub element2) {
		// leftOrRightOf with no offsets.
		return relation("leftOrRightOf", element2);
	}
	public ElementStub under(ElementStub element2, Integer x, Integer y, Integer z) {
		// Unlike the two-offset form, this one passes the Integers without intValue(). A null z
		// therefore selects the int-pair branch in relation, so under(e, 3, 4, null) appends the
		// same entry as under(e, 3, 4), and under(e, null, null, null) matches under(e).
		return relation("under", element2, x, y, z);
	}
	public ElementStub under(ElementStub element2, Integer x, Integer y) {
		// Two offsets, unboxed here and then reboxed with a null z.
		return relation("under", element2, x.intValue(), y.intValue());
	}
	public ElementStub under(ElementStub element2, Integer x) {
		// One offset, used for both x and y.
		return relation("under", element2, x.intValue());
	}
	public ElementStub under(ElementStub element2) {
		// No offsets, so args hold only element2.
		return relation("under", element2);
	}
	public ElementStub above(ElementStub element2, Integer x, Integer y, Integer z) {
		// Same three-offset handling as under, with the name "above".
		return relation("above", element2, x, y, z);
	}
	public ElementStub above(ElementStub element2, Integer x, Integer y) {
		// Two offsets for above.
		return relation("above", element2, x.intValue(), y.intValue());
	}
	public ElementStub above(ElementStub element2, Integer x) {
		// One offset for above, duplicated.
		return relation("above", element2, x.intValue());
	}
	public ElementStub above(ElementStub element2) {
		// above with no offsets.
		return relation("above", element2);
	}
	public ElementStub aboveOrUnder(ElementStub element2, Integer x, Integer y) {
		// aboveOrUnder has no three-offset form, so a z value cannot be given here.
		return relation("aboveOrUnder", element2, x.intValue(), y.intValue());
	}
	public ElementStub aboveOrUnder(ElementStub element2, Integer x) {
		// One offset for aboveOrUnder, duplicated.
		return relation("aboveOrUnder", element2, x.intValue());
	}
	public ElementStub aboveOrUnder(ElementStub element2) {
		// aboveOrUnder with no offsets.
		return relation("aboveOrUnder", element2);
	}
// rich text and cells
	public String rteText() throws ExecutionException {
		// Returns the browser's text for the rich-text element as is.
		return browser.rteText(getElementStub());
	}
	public String rteHTML() throws ExecutionException {
		// Returns the browser's HTML string unchanged.
		return browser.rteHTML(getElementStub());
	}
	public void rteWrite(String html) throws ExecutionException {
		// html is forwarded as given, with no escaping or validation here.
		browser.rteWrite(getElementStub(), html);
	}
	public void setCell(String value) throws ExecutionException {
		// value is forwarded unchanged to setCell.
		browser.setCell(getElementStub(), value);
	}
	public void typeCell(String value) throws ExecutionException {
		// Same argument shape as setCell, but it goes to typeCell.
		browser.typeCell(getElementStub(), value);
	}
	public void drag() throws ExecutionException {
		// Forwards only the stub. Nothing here records that a drag started.
		browser.drag(getElementStub());
	}
	public void drop() throws ExecutionException {
		// Forwards only the stub to drop, and no earlier drag call is required here.
		browser.drop(getElementStub());
	}

}
