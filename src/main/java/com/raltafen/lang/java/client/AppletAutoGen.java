package com.raltafen.lang.java.client;

import net.sf.torlevia.playback.ApplicationType;
import net.sf.torlevia.rhino.RhinoScriptRunner;

/*
 * Wrappers that build Sahi script calls from Java arguments and send them
 * through executeSahi.
 */
public class AppletAutoGen extends AppletBase {

    // Auto-generated
    public AppletAutoGen(Browser browser) {
        // The constructors add no state of their own. Each forwards unchanged to the AppletBase
        // constructor with the same parameters.
        super(browser);
    }

    // Auto-generated
    public AppletAutoGen(Browser browser, RhinoScriptRunner sahi) {
        super(browser, sahi);
    }

    // Auto-generated
    public AppletAutoGen(ApplicationType applicationType) {
        super(applicationType);
    }

    // Auto-generated
    public AppletAutoGen(boolean startApp) {
        super(startApp);
    }

    // Auto-generated
    public AppletAutoGen(ApplicationType applicationType, String applicationDir, int timeOutSeconds) {
        super(applicationType, applicationDir, timeOutSeconds);
    }

    // Auto-generated
    public AppletAutoGen(ApplicationType applicationType, RhinoScriptRunner sahi) {
        super(applicationType, sahi);
    }

    // Auto-generated
    public void setAccessorIgnoreCase(Boolean ignoreCase) throws ExecutionException {
        // No method in this class catches anything. An ExecutionException from executeSahi always
        // propagates straight to the caller.
        executeSahi("_setAccessorIgnoreCase(" + quoted(ignoreCase) + ")");
    }

    // Auto-generated
    public void click(ElementStub elementStub, String x2y2) throws ExecutionException {
        executeSahi("_click(" + quoted(elementStub) + ", " + quoted(x2y2) + ")");
    }

    // Auto-generated
    public void click(ElementStub elementStub) throws ExecutionException {
        // Each method builds exactly one script call string and sends it with one executeSahi
        // call. Nothing is batched or retried here.
        executeSahi("_click(" + quoted(elementStub) + ")");
    }

    // Auto-generated
    public void doubleClick(ElementStub elementStub, String x2y2) throws ExecutionException {
        executeSahi("_doubleClick(" + quoted(elementStub) + ", " + quoted(x2y2) + ")");
    }

    // Auto-generated
    public void doubleClick(ElementStub elementStub) throws ExecutionException {
        executeSahi("_doubleClick(" + quoted(elementStub) + ")");
    }

    // Auto-generated
    public void rightClick(ElementStub elementStub, String x2y2) throws ExecutionException {
        executeSahi("_rightClick(" + quoted(elementStub) + ", " + quoted(x2y2) + ")");
    }

    // Auto-generated
    public void rightClick(ElementStub elementStub) throws ExecutionException {
        executeSahi("_rightClick(" + quoted(elementStub) + ")");
    }

    // Auto-generated
    public void mouseDown(ElementStub elementStub, Boolean leftButton, String x2y2) throws ExecutionException {
        executeSahi("_mouseDown(" + quoted(elementStub) + ", " + quoted(leftButton) + ", " + quoted(x2y2) + ")");
    }

    // Auto-generated
    public void mouseDown(ElementStub elementStub, Boolean leftButton) throws ExecutionException {
        executeSahi("_mouseDown(" + quoted(elementStub) + ", " + quoted(leftButton) + ")");
    }

    // Auto-generated
    public void mouseDown(ElementStub elementStub) throws ExecutionException {
        executeSahi("_mouseDown(" + quoted(elementStub) + ")");
    }

    // Auto-generated
    public void mouseUp(ElementStub elementStub, Boolean leftButton, String x2y2) throws ExecutionException {
        executeSahi("_mouseUp(" + quoted(elementStub) + ", " + quoted(leftButton) + ", " + quoted(x2y2) + ")");
    }

    // Auto-generated
    public void mouseUp(ElementStub elementStub, Boolean leftButton) throws ExecutionException {
        executeSahi("_mouseUp(" + quoted(elementStub) + ", " + quoted(leftButton) + ")");
    }

    // Auto-generated
    public void mouseUp(ElementStub elementStub) throws ExecutionException {
        executeSahi("_mouseUp(" + quoted(elementStub) + ")");
    }

    // Auto-generated
    public void mouseOver(ElementStub elementStub, String x2y2) throws ExecutionException {
        executeSahi("_mouseOver(" + quoted(elementStub) + ", " + quoted(x2y2) + ")");
    }

    // Auto-generated
    public void mouseOver(ElementStub elementStub) throws ExecutionException {
        executeSahi("_mouseOver(" + quoted(elementStub) + ")");
    }

    // Auto-generated
    public void check(ElementStub elementStub) throws ExecutionException {
        executeSahi("_check(" + quoted(elementStub) + ")");
    }

    // Auto-generated
    public void uncheck(ElementStub elementStub) throws ExecutionException {
        executeSahi("_uncheck(" + quoted(elementStub) + ")");
    }

    // Auto-generated
    public void choose(ElementStub elementStub, String optionText, Boolean contains) throws ExecutionException {
        // The Java name is choose but the script function is _setSelected. A search for "_choose"
        // will not find this call, and renaming either side alone breaks the mapping.
        executeSahi("_setSelected(" + quoted(elementStub) + ", " + quoted(optionText) + ", " + quoted(contains) + ")");
    }

    // Auto-generated
    public void choose(ElementStub elementStub, String optionText) throws ExecutionException {
        // Leaving contains out of the Java call also leaves it out of the script text. The script
        // receives two arguments, not a third one set to null or false.
        executeSahi("_setSelected(" + quoted(elementStub) + ", " + quoted(optionText) + ")");
    }

    // Auto-generated
    public void choose(ElementStub elementStub, Integer optionText, Boolean contains) throws ExecutionException {
        // A literal int such as choose(stub, 2, true) autoboxes to Integer and binds to this
        // overload, not the String one. The Java static type therefore decides which quoted
        // overload formats the option.
        executeSahi("_setSelected(" + quoted(elementStub) + ", " + quoted(optionText) + ", " + quoted(contains) + ")");
    }

    // Auto-generated
    public void choose(ElementStub elementStub, Integer optionText) throws ExecutionException {
        // choose(stub, null) does not compile. The null literal matches the String, Integer,
        // String[] and Integer[] overloads equally, so callers must cast to pick one.
        executeSahi("_setSelected(" + quoted(elementStub) + ", " + quoted(optionText) + ")");
    }

    // Auto-generated
    public void choose(ElementStub elementStub, String[] selectedOptionTexts, Boolean contains) throws ExecutionException {
        // The array is passed to quoted as one argument. Any per-element formatting happens there,
        // not in this class.
        executeSahi("_setSelected(" + quoted(elementStub) + ", " + quoted(selectedOptionTexts) + ", " + quoted(contains) + ")");
    }

    // Auto-generated
    public void choose(ElementStub elementStub, String[] selectedOptionTexts) throws ExecutionException {
        executeSahi("_setSelected(" + quoted(elementStub) + ", " + quoted(selectedOptionTexts) + ")");
    }

    // Auto-generated
    public void choose(ElementStub elementStub, Integer[] selectedIndices, Boolean contains) throws ExecutionException {
        executeSahi("_setSelected(" + quoted(elementStub) + ", " + quoted(selectedIndices) + ", " + quoted(contains) + ")");
    }

    // Auto-generated
    public void choose(ElementStub elementStub, Integer[] selectedIndices) throws ExecutionException {
        // The Integer[] and String[] forms build the same _setSelected(a, b) shape. Only the
        // static type of the array differs, so only the quoted overload chosen can differ.
        executeSahi("_setSelected(" + quoted(elementStub) + ", " + quoted(selectedIndices) + ")");
    }

    // Auto-generated
    public void setValueFromList(ElementStub elementStub, String xdirection, String value) throws ExecutionException {
        // The third argument's Java type picks one of four overloads that all emit
        // _setValueFromList(stub, xdirection, third). A null third argument is ambiguous and needs
        // a cast.
        executeSahi("_setValueFromList(" + quoted(elementStub) + ", " + quoted(xdirection) + ", " + quoted(value) + ")");
    }

    // Auto-generated
    public void setValueFromList(ElementStub elementStub, String xdirection, Integer limit) throws ExecutionException {
        executeSahi("_setValueFromList(" + quoted(elementStub) + ", " + quoted(xdirection) + ", " + quoted(limit) + ")");
    }

    // Auto-generated
    public void setValueFromList(ElementStub elementStub, String xdirection, String[] values) throws ExecutionException {
        executeSahi("_setValueFromList(" + quoted(elementStub) + ", " + quoted(xdirection) + ", " + quoted(values) + ")");
    }

    // Auto-generated
    public void setValueFromList(ElementStub elementStub, String xdirection, Integer[] limits) throws ExecutionException {
        executeSahi("_setValueFromList(" + quoted(elementStub) + ", " + quoted(xdirection) + ", " + quoted(limits) + ")");
    }

    // Auto-generated
    public void setValueFromList(ElementStub elementStub, String x2y2) throws ExecutionException {
        // This has the same arity and script call as the String[] overload at the end of this
        // group. A bare null second argument cannot be resolved between them.
        executeSahi("_setValueFromList(" + quoted(elementStub) + ", " + quoted(x2y2) + ")");
    }

    // Auto-generated
    public void setValueFromList(ElementStub elementStub, String[] steps, String step) throws ExecutionException {
        // The order of the concatenated pieces is the order the script receives them. Swapping
        // steps and step here changes the call without any compile error.
        executeSahi("_setValueFromList(" + quoted(elementStub) + ", " + quoted(steps) + ", " + quoted(step) + ")");
    }

    // Auto-generated
    public void setValueFromList(ElementStub elementStub, String[] steps, Integer step) throws ExecutionException {
        executeSahi("_setValueFromList(" + quoted(elementStub) + ", " + quoted(steps) + ", " + quoted(step) + ")");
    }

    // Auto-generated
    public void setValueFromList(ElementStub elementStub, String[] steps, String[] steps2) throws ExecutionException {
        executeSahi("_setValueFromList(" + quoted(elementStub) + ", " + quoted(steps) + ", " + quoted(steps2) + ")");
    }

    // Auto-generated
    public void setValueFromList(ElementStub elementStub, String[] steps, Integer[] steps2) throws ExecutionException {
        executeSahi("_setValueFromList(" + quoted(elementStub) + ", " + quoted(steps) + ", " + quoted(steps2) + ")");
    }

    // Auto-generated
    public void setValueFromList(ElementStub elementStub, String[] xdirection) throws ExecutionException {
        // The String[] overload shares its two-argument script form with the String one above.
        // They differ only in the Java type handed to quoted.
        executeSahi("_setValueFromList(" + quoted(elementStub) + ", " + quoted(xdirection) + ")");
    }

    // Auto-generated
    public void expand(Object imgOrLabel, String x2y2) throws ExecutionException {
        // imgOrLabel is typed Object, so every argument type compiles here. How it is turned into
        // script text rests entirely on the quoted overload that Object selects.
        executeSahi("_expand(" + quoted(imgOrLabel) + ", " + quoted(x2y2) + ")");
    }

    // Auto-generated
    public void expand(Object imgOrLabel) throws ExecutionException {
        executeSahi("_expand(" + quoted(imgOrLabel) + ")");
    }

    // Auto-generated
    public void collapse(Object imgOrLabel, String x2y2) throws ExecutionException {
        executeSahi("_collapse(" + quoted(imgOrLabel) + ", " + quoted(x2y2) + ")");
    }

    // Auto-generated
    public void collapse(Object imgOrLabel) throws ExecutionException {
        executeSahi("_collapse(" + quoted(imgOrLabel) + ")");
    }

    // Auto-generated
    public void dragDrop(ElementStub source, ElementStub destination, String x2y2) throws ExecutionException {
        // Arguments are positional: source first, then destination, then the optional third. The
        // ", " separators must stay between each quoted piece, or the script call is malformed.
        executeSahi("_dragDrop(" + quoted(source) + ", " + quoted(destination) + ", " + quoted(x2y2) + ")");
    }

    // Auto-generated
    public void dragDrop(ElementStub source, ElementStub destination) throws ExecutionException {
        executeSahi("_dragDrop(" + quoted(source) + ", " + quoted(destination) + ")");
    }

    // Auto-generated
    public void dragDropXY(ElementStub source, Integer x, Integer y, Boolean offsetMode) throws ExecutionException {
        // offsetMode is the trailing argument. The three-argument form below omits it from the
        // script text rather than sending a value.
        executeSahi("_dragDropXY(" + quoted(source) + ", " + quoted(x) + ", " + quoted(y) + ", " + quoted(offsetMode) + ")");
    }

    // Auto-generated
    public void dragDropXY(ElementStub source, Integer x, Integer y) throws ExecutionException {
        // This drops offsetMode from the four-argument form above and keeps source, x and y in the
        // same positions.
        executeSahi("_dragDropXY(" + quoted(source) + ", " + quoted(x) + ", " + quoted(y) + ")");
    }

    // Auto-generated
    public void dropFile(String absolutePath, ElementStub target) throws ExecutionException {
        // Here the path comes before the target element, the reverse of most calls in this class
        // that take an ElementStub first.
        executeSahi("_dropFile(" + quoted(absolutePath) + ", " + quoted(target) + ")");
    }

    /**
     * Auto-generated binding for the Sahi API {@code _tap()}.
     *
     * @param elementStub The JS reference for the element to tap.
     * @param offsetY Vertical offset.
     */
    public void tap(ElementStub elementStub, Integer offsetY) throws ExecutionException {
        executeSahi("_tap(" + quoted(elementStub) + ", " + quoted(offsetY) + ")");
    }

    /**
     * Auto-generated binding for the Sahi API {@code _tap()}.
     *
     * @param elementStub The JS reference for the element to tap.
     */
    public void tap(ElementStub elementStub) throws ExecutionException {
        // Omitting offsetY sends _tap with the element alone, leaving no second argument in the
        // script text.
        executeSahi("_tap(" + quoted(elementStub) + ")");
    }

    // Auto-generated
    public void touch(ElementStub elementStub, Integer offsetY) throws ExecutionException {
        executeSahi("_touch(" + quoted(elementStub) + ", " + quoted(offsetY) + ")");
    }

    // Auto-generated
    public void touch(ElementStub elementStub) throws ExecutionException {
        executeSahi("_touch(" + quoted(elementStub) + ")");
    }

    // Auto-generated
    public void touchStart(ElementStub elementStub) throws ExecutionException {
        executeSahi("_touchStart(" + quoted(elementStub) + ")");
    }

    // Auto-generated
    public void touchEnd(ElementStub elementStub) throws ExecutionException {
        executeSahi("_touchEnd(" + quoted(elementStub) + ")");
    }

    // Auto-generated
    public void touchCancel(ElementStub elementStub) throws ExecutionException {
        executeSahi("_touchCancel(" + quoted(elementStub) + ")");
    }

    // Auto-generated
    public void touchMove(ElementStub elementStub, Integer x, Integer y, Boolean offsetMode) throws ExecutionException {
        executeSahi("_touchMove(" + quoted(elementStub) + ", " + quoted(x) + ", " + quoted(y) + ", " + quoted(offsetMode) + ")");
    }

    // Auto-generated
    public void touchMove(ElementStub elementStub, Integer x, Integer y) throws ExecutionException {
        executeSahi("_touchMove(" + quoted(elementStub) + ", " + quoted(x) + ", " + quoted(y) + ")");
    }

    // Auto-generated
    public void swipe(ElementStub elementStub, Integer x, Integer y, Boolean offsetMode) throws ExecutionException {
        // swipe has only the four-argument form. offsetMode cannot be omitted, unlike touchMove
        // and dragDropXY.
        executeSahi("_swipe(" + quoted(elementStub) + ", " + quoted(x) + ", " + quoted(y) + ", " + quoted(offsetMode) + ")");
    }

    // Auto-generated
    public void setValue(ElementStub elementStub, String value, Object x2) throws ExecutionException {
        // x2 is typed Object, so any value compiles here. Its script form is decided by quoted.
        executeSahi("_setValue(" + quoted(elementStub) + ", " + quoted(value) + ", " + quoted(x2) + ")");
    }

    // Auto-generated
    public void setValue(ElementStub elementStub, String value) throws ExecutionException {
        executeSahi("_setValue(" + quoted(elementStub) + ", " + quoted(value) + ")");
    }

    // Auto-generated
    public void keyDown(ElementStub elementStub, String value, String xd) throws ExecutionException {
        executeSahi("_keyDown(" + quoted(elementStub) + ", " + quoted(value) + ", " + quoted(xd) + ")");
    }

    // Auto-generated
    public void keyDown(ElementStub elementStub, String value) throws ExecutionException {
        // keyDown(stub, null) is ambiguous between the String value and Integer keyCode overloads.
        // The same holds for keyUp and keyPress.
        executeSahi("_keyDown(" + quoted(elementStub) + ", " + quoted(value) + ")");
    }

    // Auto-generated
    public void keyDown(ElementStub elementStub, Integer keyCode, String xd) throws ExecutionException {
        executeSahi("_keyDown(" + quoted(elementStub) + ", " + quoted(keyCode) + ", " + quoted(xd) + ")");
    }

    // Auto-generated
    public void keyDown(ElementStub elementStub, Integer keyCode) throws ExecutionException {
        executeSahi("_keyDown(" + quoted(elementStub) + ", " + quoted(keyCode) + ")");
    }

    // Auto-generated
    public void keyDown(ElementStub elementStub, Integer keyCode, Integer keyLocation, String xd) throws ExecutionException {
        // The four-argument form puts keyLocation before xd. This order must match the
        // three-argument keyCode forms, which put xd in that same third slot.
        executeSahi("_keyDown(" + quoted(elementStub) + ", " + quoted(keyCode) + ", " + quoted(keyLocation) + ", " + quoted(xd) + ")");
    }

    // Auto-generated
    public void keyDown(ElementStub elementStub, Integer keyCode, Integer keyLocation) throws ExecutionException {
        executeSahi("_keyDown(" + quoted(elementStub) + ", " + quoted(keyCode) + ", " + quoted(keyLocation) + ")");
    }

    // Auto-generated
    public void keyUp(ElementStub elementStub, String value, String xd) throws ExecutionException {
        executeSahi("_keyUp(" + quoted(elementStub) + ", " + quoted(value) + ", " + quoted(xd) + ")");
    }

    // Auto-generated
    public void keyUp(ElementStub elementStub, String value) throws ExecutionException {
        executeSahi("_keyUp(" + quoted(elementStub) + ", " + quoted(value) + ")");
    }

    // Auto-generated
    public void keyUp(ElementStub elementStub, Integer keyCode, String xd) throws ExecutionException {
        executeSahi("_keyUp(" + quoted(elementStub) + ", " + quoted(keyCode) + ", " + quoted(xd) + ")");
    }

    // Auto-generated
    public void keyUp(ElementStub elementStub, Integer keyCode) throws ExecutionException {
        executeSahi("_keyUp(" + quoted(elementStub) + ", " + quoted(keyCode) + ")");
    }

    // Auto-generated
    public void keyUp(ElementStub elementStub, Integer keyCode, Integer keyLocation, String xd) throws ExecutionException {
        executeSahi("_keyUp(" + quoted(elementStub) + ", " + quoted(keyCode) + ", " + quoted(keyLocation) + ", " + quoted(xd) + ")");
    }

    // Auto-generated
    public void keyUp(ElementStub elementStub, Integer keyCode, Integer keyLocation) throws ExecutionException {
        executeSahi("_keyUp(" + quoted(elementStub) + ", " + quoted(keyCode) + ", " + quoted(keyLocation) + ")");
    }

    // Auto-generated
    public void keyPress(ElementStub elementStub, String value, String xd) throws ExecutionException {
        executeSahi("_keyPress(" + quoted(elementStub) + ", " + quoted(value) + ", " + quoted(xd) + ")");
    }

    // Auto-generated
    public void keyPress(ElementStub elementStub, String value) throws ExecutionException {
        executeSahi("_keyPress(" + quoted(elementStub) + ", " + quoted(value) + ")");
    }

    // Auto-generated
    public void keyPress(ElementStub elementStub, Integer keyCode, String xd) throws ExecutionException {
        executeSahi("_keyPress(" + quoted(elementStub) + ", " + quoted(keyCode) + ", " + quoted(xd) + ")");
    }

    // Auto-generated
    public void keyPress(ElementStub elementStub, Integer keyCode) throws ExecutionException {
        executeSahi("_keyPress(" + quoted(elementStub) + ", " + quoted(keyCode) + ")");
    }

    // Auto-generated
    public void keyPress(ElementStub elementStub, Integer[] keyCodes, String xd) throws ExecutionException {
        // Integer[] keyCodes is passed as a single argument in one _keyPress call, not as one call
        // per code.
        executeSahi("_keyPress(" + quoted(elementStub) + ", " + quoted(keyCodes) + ", " + quoted(xd) + ")");
    }

    // Auto-generated
    public void keyPress(ElementStub elementStub, Integer[] keyCodes) throws ExecutionException {
        executeSahi("_keyPress(" + quoted(elementStub) + ", " + quoted(keyCodes) + ")");
    }

    // Auto-generated
    public void type(ElementStub elementStub, String valueToType) throws ExecutionException {
        executeSahi("_type(" + quoted(elementStub) + ", " + quoted(valueToType) + ")");
    }

    // Auto-generated
    public void setPassword(ElementStub elementStub, String value) throws ExecutionException {
        executeSahi("_setPassword(" + quoted(elementStub) + ", " + quoted(value) + ")");
    }

    // Auto-generated
    public void focus(ElementStub elementStub) throws ExecutionException {
        executeSahi("_focus(" + quoted(elementStub) + ")");
    }

    // Auto-generated
    public void removeFocus(ElementStub elementStub) throws ExecutionException {
        executeSahi("_removeFocus(" + quoted(elementStub) + ")");
    }

    // Auto-generated
    public void blur(ElementStub elementStub) throws ExecutionException {
        executeSahi("_blur(" + quoted(elementStub) + ")");
    }

    // Auto-generated
    public void selectRange(ElementStub elementStub, Integer x1, Integer y1) throws ExecutionException {
        executeSahi("_selectRange(" + quoted(elementStub) + ", " + quoted(x1) + ", " + quoted(y1) + ")");
    }

    // Auto-generated
    public void selectTextRange(ElementStub elementStub, String x1, String y1) throws ExecutionException {
        executeSahi("_selectTextRange(" + quoted(elementStub) + ", " + quoted(x1) + ", " + quoted(y1) + ")");
    }

    // Auto-generated
    public void selectTextRange(ElementStub elementStub, String text) throws ExecutionException {
        executeSahi("_selectTextRange(" + quoted(elementStub) + ", " + quoted(text) + ")");
    }

    /**
     * Auto-generated binding for the Sahi API {@code _navigateTo()}.
     *
     * @param url URL to navigate to.
     * @param force Force flag.
     */
    public void navigateTo(String url, Boolean force) throws ExecutionException {
        // The one-argument overload below omits force from the script entirely. The script side
        // sees two arguments only when this overload is used.
        executeSahi("_navigateTo(" + quoted(url) + ", " + quoted(force) + ")");
    }

    /**
     * Auto-generated binding for the Sahi API {@code _navigateTo()}.
     *
     * @param url URL to navigate to.
     */
    public void navigateTo(String url) throws ExecutionException {
        executeSahi("_navigateTo(" + quoted(url) + ")");
    }

    /**
     * Auto-generated binding for the Sahi API {@code _typeNative()}.
     *
     * @param valueToType The value to type.
     */
    public void typeNative(String valueToType) throws ExecutionException {
        executeSahi("_typeNative(" + quoted(valueToType) + ")");
    }

    /**
     * Auto-generated binding for the Sahi API {@code _typeKeyCodeNative()}.
     *
     * @param keyValue keyCode to type
     */
    public void typeKeyCodeNative(Integer keyValue) throws ExecutionException {
        executeSahi("_typeKeyCodeNative(" + quoted(keyValue) + ")");
    }

    // Auto-generated
    public void focusWindow() throws ExecutionException {
        // This takes no arguments, so the script text is a fixed string and quoted is never
        // called.
        executeSahi("_focusWindow()");
    }

    // Auto-generated
    public void windowAction(String action, Integer width, Integer height) throws ExecutionException {
        // width and height are trailing. Each shorter overload drops arguments from the right, so
        // height can never be sent without width.
        executeSahi("_windowAction(" + quoted(action) + ", " + quoted(width) + ", " + quoted(height) + ")");
    }

    // Auto-generated
    public void windowAction(String action, Integer width) throws ExecutionException {
        executeSahi("_windowAction(" + quoted(action) + ", " + quoted(width) + ")");
    }

    // Auto-generated
    public void windowAction(String action) throws ExecutionException {
        // The one-argument form sends only the action, with no width or height in the script call.
        executeSahi("_windowAction(" + quoted(action) + ")");
    }

    /**
     * Auto-generated binding for the Sahi API {@code _clickNative()}.
     *
     * @param elementStub The JS reference for the element to click.
     */
    public void clickNative(ElementStub elementStub, String x2y2, Boolean doClick, Boolean doRightClick) throws ExecutionException {
        executeSahi("_clickNative(" + quoted(elementStub) + ", " + quoted(x2y2) + ", " + quoted(doClick) + ", " + quoted(doRightClick) + ")");
    }

    /**
     * Auto-generated binding for the Sahi API {@code _clickNative()}.
     *
     * @param elementStub The JS reference for the element to click.
     */
    public void clickNative(ElementStub elementStub, String x2y2, Boolean doClick) throws ExecutionException {
        executeSahi("_clickNative(" + quoted(elementStub) + ", " + quoted(x2y2) + ", " + quoted(doClick) + ")");
    }

    /**
     * Auto-generated binding for the Sahi API {@code _clickNative()}.
     *
     * @param elementStub The JS reference for the element to click.
     */
    public void clickNative(ElementStub elementStub, String x2y2) throws ExecutionException {
        executeSahi("_clickNative(" + quoted(elementStub) + ", " + quoted(x2y2) + ")");
    }

    /**
     * Auto-generated binding for the Sahi API {@code _clickNative()}.
     *
     * @param elementStub The JS reference for the element to click.
     */
    public void clickNative(ElementStub elementStub) throws ExecutionException {
        executeSahi("_clickNative(" + quoted(elementStub) + ")");
    }

    /**
     * Auto-generated binding for the Sahi API {@code _rightClickNative()}.
     *
     * @param elementStub The JS reference for the element to right click.
     */
    public void rightClickNative(ElementStub elementStub, String x2y2) throws ExecutionException {
        executeSahi("_rightClickNative(" + quoted(elementStub) + ", " + quoted(x2y2) + ")");
    }

    /**
     * Auto-generated binding for the Sahi API {@code _rightClickNative()}.
     *
     * @param elementStub The JS reference for the element to right click.
     */
    public void rightClickNative(ElementStub elementStub) throws ExecutionException {
        executeSahi("_rightClickNative(" + quoted(elementStub) + ")");
    }

    /**
     * Auto-generated binding for the Sahi API {@code _doubleClickNative()}.
     *
     * @param elementStub The JS reference for the element to double click.
     */
    public void doubleClickNative(ElementStub elementStub, String x2y2) throws ExecutionException {
        executeSahi("_doubleClickNative(" + quoted(elementStub) + ", " + quoted(x2y2) + ")");
    }

    /**
     * Auto-generated binding for the Sahi API {@code _doubleClickNative()}.
     *
     * @param elementStub The JS reference for the element to double click.
     */
    public void doubleClickNative(ElementStub elementStub) throws ExecutionException {
        executeSahi("_doubleClickNative(" + quoted(elementStub) + ")");
    }

    /**
     * Auto-generated binding for the Sahi API {@code _clickNativeXY()}.
     *
     * @param x x-coordinate of click point.
     * @param y y-coordinate of click point.
     */
    public void clickNativeXY(Integer x, Integer y, String x2y2, Boolean doClick, Boolean doRightClick) throws ExecutionException {
        // No element is involved here. x and y lead the call, and the remaining flags follow in
        // the order x2y2, doClick, doRightClick.
        executeSahi("_clickNativeXY(" + quoted(x) + ", " + quoted(y) + ", " + quoted(x2y2) + ", " + quoted(doClick) + ", " + quoted(doRightClick) + ")");
    }

    /**
     * Auto-generated binding for the Sahi API {@code _clickNativeXY()}.
     *
     * @param x x-coordinate of click point.
     * @param y y-coordinate of click point.
     */
    public void clickNativeXY(Integer x, Integer y, String x2y2, Boolean doClick) throws ExecutionException {
        executeSahi("_clickNativeXY(" + quoted(x) + ", " + quoted(y) + ", " + quoted(x2y2) + ", " + quoted(doClick) + ")");
    }

    /**
     * Auto-generated binding for the Sahi API {@code _clickNativeXY()}.
     *
     * @param x x-coordinate of click point.
     * @param y y-coordinate of click point.
     */
    public void clickNativeXY(Integer x, Integer y, String x2y2) throws ExecutionException {
        executeSahi("_clickNativeXY(" + quoted(x) + ", " + quoted(y) + ", " + quoted(x2y2) + ")");
    }

    /**
     * Auto-generated binding for the Sahi API {@code _clickNativeXY()}.
     *
     * @param x x-coordinate of click point.
     * @param y y-coordinate of click point.
     */
    public void clickNativeXY(Integer x, Integer y) throws ExecutionException {
        // Each shorter clickNativeXY overload drops arguments from the right. For example,
        // clickNativeXY(10, 20) yields _clickNativeXY with only two quoted arguments.
        executeSahi("_clickNativeXY(" + quoted(x) + ", " + quoted(y) + ")");
    }

    /**
     * Auto-generated binding for the Sahi API {@code _mouseOverNative()}.
     *
     * @param elementStub The JS reference for the element to mouse over.
     */
    public void mouseOverNative(ElementStub elementStub, String x2y2) throws ExecutionException {
        executeSahi("_mouseOverNative(" + quoted(elementStub) + ", " + quoted(x2y2) + ")");
    }

    /**
     * Auto-generated binding for the Sahi API {@code _mouseOverNative()}.
     *
     * @param elementStub The JS reference for the element to mouse over.
     */
    public void mouseOverNative(ElementStub elementStub) throws ExecutionException {
        executeSahi("_mouseOverNative(" + quoted(elementStub) + ")");
    }

    // Auto-generated
    public void dragDropNative(ElementStub source, ElementStub destination) throws ExecutionException {
        executeSahi("_dragDropNative(" + quoted(source) + ", " + quoted(destination) + ")");
    }

    // Auto-generated
    public void dragDropNativeXY(Integer sx, Integer sy, Integer dx, Integer dy) throws ExecutionException {
        // The order is sx, sy, dx, dy: both source coordinates, then both destination coordinates.
        // For example, (1, 2, 3, 4) starts at 1,2 and ends at 3,4.
        executeSahi("_dragDropNativeXY(" + quoted(sx) + ", " + quoted(sy) + ", " + quoted(dx) + ", " + quoted(dy) + ")");
    }

    // Auto-generated
    public void setFile3(ElementStub elementStub, String newTab, String path, ElementStub input) throws ExecutionException {
        // input is the fourth, trailing argument. The three-argument form below leaves it out of
        // the script call.
        executeSahi("_setFile3(" + quoted(elementStub) + ", " + quoted(newTab) + ", " + quoted(path) + ", " + quoted(input) + ")");
    }

    // Auto-generated
    public void setFile3(ElementStub elementStub, String newTab, String path) throws ExecutionException {
        // The three-argument form omits input. Positions of elementStub, newTab and path match the
        // four-argument form above.
        executeSahi("_setFile3(" + quoted(elementStub) + ", " + quoted(newTab) + ", " + quoted(path) + ")");
    }

}
