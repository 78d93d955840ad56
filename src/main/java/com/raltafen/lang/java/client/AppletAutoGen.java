package com.raltafen.lang.java.client;

import net.sf.torlevia.playback.ApplicationType;
import net.sf.torlevia.rhino.RhinoScriptRunner;
import java.util.List;
import java.util.Map;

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


/**
 * File-setting, download, window and alignment-check wrappers that send commands to the Sahi client script.
 */


/**
 * Every wrapper builds a script call by joining its arguments, each passed through quoted, in
 * declaration order and separated by ", ". The script function sees positions, not Java names, so
 * reordering parameters here changes their meaning there.
 */
public void setFile3(ElementStub stub, String s) throws ExecutionException {
executeSahi("_setFile3("+quoted(stub)+", "+quoted(s)+")");
}

/**
 * The second element stub comes last, after the string array and the string. It must keep that
 * position in the generated call.
 */
public void setFile3(ElementStub stub, String[] ss, String s, ElementStub stub1) throws ExecutionException {
executeSahi("_setFile3("+quoted(stub)+", "+quoted(ss)+", "+quoted(s)+", "+quoted(stub1)+")");
}

public void setFile3(ElementStub stub, String[] ss, String s) throws ExecutionException {
executeSahi("_setFile3("+quoted(stub)+", "+quoted(ss)+", "+quoted(s)+")");
}

/**
 * String and String[] overloads exist side by side, so setFile3(stub, null) does not compile
 * without a cast.
 */
public void setFile3(ElementStub stub, String[] ss) throws ExecutionException {
executeSahi("_setFile3("+quoted(stub)+", "+quoted(ss)+")");
}

/**
 * The Boolean arguments are boxed and passed to quoted like every other value. The shorter
 * overloads leave them out of the script call entirely rather than sending a value for them.
 */
public void setFile2(ElementStub stub, String s, String s1, Boolean boolean1, Boolean boolean2) throws ExecutionException {
executeSahi("_setFile2("+quoted(stub)+", "+quoted(s)+", "+quoted(s1)+", "+quoted(boolean1)+", "+quoted(boolean2)+")");
}

public void setFile2(ElementStub stub, String s, String s1, Boolean boolean1) throws ExecutionException {
executeSahi("_setFile2("+quoted(stub)+", "+quoted(s)+", "+quoted(s1)+", "+quoted(boolean1)+")");
}

public void setFile2(ElementStub stub, String s, String s1) throws ExecutionException {
executeSahi("_setFile2("+quoted(stub)+", "+quoted(s)+", "+quoted(s1)+")");
}

public void setFile2(ElementStub stub, String s) throws ExecutionException {
executeSahi("_setFile2("+quoted(stub)+", "+quoted(s)+")");
}

/**
 * This mirrors the single-string overload, but the first value is an array, so a whole list is
 * sent as one argument.
 */
public void setFile2(ElementStub stub, String[] ss, String s, Boolean boolean1, Boolean boolean2) throws ExecutionException {
executeSahi("_setFile2("+quoted(stub)+", "+quoted(ss)+", "+quoted(s)+", "+quoted(boolean1)+", "+quoted(boolean2)+")");
}

public void setFile2(ElementStub stub, String[] ss, String s, Boolean boolean1) throws ExecutionException {
executeSahi("_setFile2("+quoted(stub)+", "+quoted(ss)+", "+quoted(s)+", "+quoted(boolean1)+")");
}

public void setFile2(ElementStub stub, String[] ss, String s) throws ExecutionException {
executeSahi("_setFile2("+quoted(stub)+", "+quoted(ss)+", "+quoted(s)+")");
}

public void setFile2(ElementStub stub, String[] ss) throws ExecutionException {
executeSahi("_setFile2("+quoted(stub)+", "+quoted(ss)+")");
}

/**
 * The shorter setFile overloads omit trailing arguments from the script call instead of filling
 * them in.
 */
public void setFile(ElementStub stub, String s, String s1) throws ExecutionException {
executeSahi("_setFile("+quoted(stub)+", "+quoted(s)+", "+quoted(s1)+")");
}

public void setFile(ElementStub stub, String s) throws ExecutionException {
executeSahi("_setFile("+quoted(stub)+", "+quoted(s)+")");
}

public void setFile(ElementStub stub, String[] ss, String s) throws ExecutionException {
executeSahi("_setFile("+quoted(stub)+", "+quoted(ss)+", "+quoted(s)+")");
}

public void setFile(ElementStub stub, String[] ss) throws ExecutionException {
executeSahi("_setFile("+quoted(stub)+", "+quoted(ss)+")");
}

/**
 * This reads a value rather than sending a command, so it goes through libEval and converts the
 * result with toString.
 */
public String lastDownloadedFileName() throws ExecutionException {
return libEval("_lastDownloadedFileName()").toString();
}

public void saveDownloadedAs(String s) throws ExecutionException {
executeSahi("_saveDownloadedAs("+quoted(s)+")");
}

public void clearLastDownloadedFileName() throws ExecutionException {
executeSahi("_clearLastDownloadedFileName()");
}

/**
 * The overload without objData sends only the flag, leaving the second argument to the script's
 * default.
 */
public void sendHTMLResponseAfterFileDownload(Boolean boolean1, Object objData) throws ExecutionException {
executeSahi("_sendHTMLResponseAfterFileDownload("+quoted(boolean1)+", "+quoted(objData)+")");
}

public void sendHTMLResponseAfterFileDownload(Boolean boolean1) throws ExecutionException {
executeSahi("_sendHTMLResponseAfterFileDownload("+quoted(boolean1)+")");
}

public void addToSession(String s) throws ExecutionException {
executeSahi("_addToSession("+quoted(s)+")");
}

/**
 * A title selects the window to close. The no-argument form sends an empty call and leaves the
 * choice to the script.
 */
public void closeWindow(String title) throws ExecutionException {
executeSahi("_closeWindow("+quoted(title)+")");
}

public void closeWindow() throws ExecutionException {
executeSahi("_closeWindow()");
}

/**
 * There is only one overload with a parameter, so a null flag here is not ambiguous.
 */
public void closeBrowser(Boolean b) throws ExecutionException {
executeSahi("_closeBrowser("+quoted(b)+")");
}

public void closeBrowser() throws ExecutionException {
executeSahi("_closeBrowser()");
}

/**
 * The size array is sent as one argument. Shorter overloads drop size, then title, then the first
 * string from the call.
 */
public void openWindow(String s, String title, Integer[] size) throws ExecutionException {
executeSahi("_openWindow("+quoted(s)+", "+quoted(title)+", "+quoted(size)+")");
}

public void openWindow(String s, String title) throws ExecutionException {
executeSahi("_openWindow("+quoted(s)+", "+quoted(title)+")");
}

public void openWindow(String s) throws ExecutionException {
executeSahi("_openWindow("+quoted(s)+")");
}

public void openWindow() throws ExecutionException {
executeSahi("_openWindow()");
}

/**
 * The location, password and type are sent in that order as one call. They must stay in that order
 * to match the script function's positions.
 */
public void setClientCertificate(String keyStoreLocation, String keyStorePassword, String keyStoreType) throws ExecutionException {
executeSahi("_setClientCertificate("+quoted(keyStoreLocation)+", "+quoted(keyStorePassword)+", "+quoted(keyStoreType)+")");
}

/**
 * Four overloads take five arguments and differ only in whether margin and coordinatesMatrix are a
 * single Integer or an Integer[]. Java picks one by the static types, so a bare null for either
 * argument is ambiguous at compile time and needs a cast. Whichever overload runs, the script call
 * has the same shape.
 */
public Boolean areHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer[] margin, Integer[] coordinatesMatrix) throws ExecutionException {
return libEval("_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+")").toBoolean();
}

public void assertAreHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer[] margin, Integer[] coordinatesMatrix, String message) throws ExecutionException {
// The check runs on the script side. The alignment call is nested inside _assertTrue in one script
// string. The message goes after the inner call's closing parenthesis, so it becomes the second
// argument of _assertTrue rather than an extra argument of _areHorizontallyAligned. The value
// libEval returns is dropped, so any outcome is reported by the script.
libEval("_assertTrue("+"_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+"), "+quoted(message)+")");
}

public void assertAreHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer[] margin, Integer[] coordinatesMatrix) throws ExecutionException {
libEval("_assertTrue("+"_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+"))");
}

public void assertNotAreHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer[] margin, Integer[] coordinatesMatrix, String message) throws ExecutionException {
// This uses the same nesting as the positive assertion but is wrapped in _assertFalse. It passes
// only when the script reports the two elements as not horizontally aligned.
libEval("_assertFalse("+"_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+"), "+quoted(message)+")");
}

public void assertNotAreHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer[] margin, Integer[] coordinatesMatrix) throws ExecutionException {
libEval("_assertFalse("+"_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+"))");
}

/**
 * This variant takes an Integer[] margin and a single Integer coordinatesMatrix. Each is
 * serialized by quoted on its own, so the script sees one array and one scalar.
 */
public Boolean areHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer[] margin, Integer coordinatesMatrix) throws ExecutionException {
return libEval("_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+")").toBoolean();
}

public void assertAreHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer[] margin, Integer coordinatesMatrix, String message) throws ExecutionException {
libEval("_assertTrue("+"_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+"), "+quoted(message)+")");
}

public void assertAreHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer[] margin, Integer coordinatesMatrix) throws ExecutionException {
libEval("_assertTrue("+"_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+"))");
}

public void assertNotAreHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer[] margin, Integer coordinatesMatrix, String message) throws ExecutionException {
libEval("_assertFalse("+"_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+"), "+quoted(message)+")");
}

public void assertNotAreHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer[] margin, Integer coordinatesMatrix) throws ExecutionException {
libEval("_assertFalse("+"_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+"))");
}

/**
 * This variant takes a single Integer margin and an Integer[] coordinatesMatrix, the reverse of
 * the overload above.
 */
public Boolean areHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer margin, Integer[] coordinatesMatrix) throws ExecutionException {
return libEval("_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+")").toBoolean();
}

public void assertAreHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer margin, Integer[] coordinatesMatrix, String message) throws ExecutionException {
libEval("_assertTrue("+"_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+"), "+quoted(message)+")");
}

public void assertAreHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer margin, Integer[] coordinatesMatrix) throws ExecutionException {
libEval("_assertTrue("+"_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+"))");
}

public void assertNotAreHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer margin, Integer[] coordinatesMatrix, String message) throws ExecutionException {
libEval("_assertFalse("+"_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+"), "+quoted(message)+")");
}

public void assertNotAreHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer margin, Integer[] coordinatesMatrix) throws ExecutionException {
libEval("_assertFalse("+"_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+"))");
}

public Boolean areHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer margin, Integer coordinatesMatrix) throws ExecutionException {
return libEval("_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+")").toBoolean();
}

public void assertAreHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer margin, Integer coordinatesMatrix, String message) throws ExecutionException {
libEval("_assertTrue("+"_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+"), "+quoted(message)+")");
}

public void assertAreHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer margin, Integer coordinatesMatrix) throws ExecutionException {
libEval("_assertTrue("+"_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+"))");
}

public void assertNotAreHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer margin, Integer coordinatesMatrix, String message) throws ExecutionException {
libEval("_assertFalse("+"_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+"), "+quoted(message)+")");
}

public void assertNotAreHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer margin, Integer coordinatesMatrix) throws ExecutionException {
libEval("_assertFalse("+"_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+"))");
}

/**
 * Dropping trailing Java parameters also drops them from the script call. The script's own
 * defaults then apply; nothing here supplies a default.
 */
public Boolean areHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer margin) throws ExecutionException {
return libEval("_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+")").toBoolean();
}

public void assertAreHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer margin) throws ExecutionException {
libEval("_assertTrue("+"_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+"))");
}

public void assertNotAreHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer margin) throws ExecutionException {
libEval("_assertFalse("+"_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+"))");
}

/**
 * A null margin is ambiguous between this overload and the one taking a single Integer, so a
 * caller must cast it.
 */
public Boolean areHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer[] margin) throws ExecutionException {
return libEval("_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+")").toBoolean();
}

public void assertAreHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer[] margin) throws ExecutionException {
libEval("_assertTrue("+"_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+"))");
}

public void assertNotAreHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer[] margin) throws ExecutionException {
libEval("_assertFalse("+"_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+"))");
}

public Boolean areHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance) throws ExecutionException {
return libEval("_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+")").toBoolean();
}

public void assertAreHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance) throws ExecutionException {
libEval("_assertTrue("+"_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+"))");
}

public void assertNotAreHorizontallyAligned(ElementStub e1, ElementStub e2, String tolerance) throws ExecutionException {
libEval("_assertFalse("+"_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+"))");
}

/**
 * With no tolerance, margin or matrix, only the two element stubs reach the script.
 */
public Boolean areHorizontallyAligned(ElementStub e1, ElementStub e2) throws ExecutionException {
return libEval("_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+")").toBoolean();
}

public void assertAreHorizontallyAligned(ElementStub e1, ElementStub e2) throws ExecutionException {
libEval("_assertTrue("+"_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+"))");
}

public void assertNotAreHorizontallyAligned(ElementStub e1, ElementStub e2) throws ExecutionException {
libEval("_assertFalse("+"_areHorizontallyAligned("+quoted(e1)+", "+quoted(e2)+"))");
}

/**
 * The vertical checks mirror the horizontal ones argument for argument. Only the script function
 * name differs.
 */
public Boolean areVerticallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer[] margin, Integer[] coordinatesMatrix) throws ExecutionException {
return libEval("_areVerticallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+")").toBoolean();
}

/**
 * As with the horizontal assertion, the message must stay outside the inner call's parentheses so
 * that _assertTrue receives it.
 */
public void assertAreVerticallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer[] margin, Integer[] coordinatesMatrix, String message) throws ExecutionException {
libEval("_assertTrue("+"_areVerticallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+"), "+quoted(message)+")");
}

public void assertAreVerticallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer[] margin, Integer[] coordinatesMatrix) throws ExecutionException {
libEval("_assertTrue("+"_areVerticallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+"))");
}

public void assertNotAreVerticallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer[] margin, Integer[] coordinatesMatrix, String message) throws ExecutionException {
libEval("_assertFalse("+"_areVerticallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+"), "+quoted(message)+")");
}

public void assertNotAreVerticallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer[] margin, Integer[] coordinatesMatrix) throws ExecutionException {
libEval("_assertFalse("+"_areVerticallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+"))");
}

public Boolean areVerticallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer[] margin, Integer coordinatesMatrix) throws ExecutionException {
return libEval("_areVerticallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+")").toBoolean();
}

public void assertAreVerticallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer[] margin, Integer coordinatesMatrix, String message) throws ExecutionException {
libEval("_assertTrue("+"_areVerticallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+"), "+quoted(message)+")");
}

public void assertAreVerticallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer[] margin, Integer coordinatesMatrix) throws ExecutionException {
libEval("_assertTrue("+"_areVerticallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+"))");
}

public void assertNotAreVerticallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer[] margin, Integer coordinatesMatrix, String message) throws ExecutionException {
libEval("_assertFalse("+"_areVerticallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+"), "+quoted(message)+")");
}

public void assertNotAreVerticallyAligned(ElementStub e1, ElementStub e2, String tolerance, Integer[] margin, Integer coordinatesMatrix) throws ExecutionException {
libEval("_assertFalse("+"_areVerticallyAligned("+quoted(e1)+", "+quoted(e2)+", "+quoted(tolerance)+", "+quoted(margin)+", "+quoted(coordinatesMatrix)+"))");
}


/**
 * Each method here turns its Java arguments into the text of one script call and runs it through
 * libEval from AppletBase; nothing about alignment, centring or visibility is worked out on the
 * Java side. Arguments are placed by position, so the order in each built string must match the
 * parameter order of the script function it names. Overloads differ only in whether a threshold is
 * a single Integer or an Integer[]. Both kinds go through quoted unchanged, so how a scalar or an
 * array is read is left to the evaluated function. No argument is checked or defaulted here:
 * wrtTo, axis and the thresholds are forwarded as given.
 */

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


/**
 * Every method only builds the text of one script call and passes it to libEval; no visibility
 * logic runs on the Java side. Arguments go into the text in declared order, each through
 * quoted(), so the Java parameter order is the order the script function receives them.
 */
    /**
     * This is the negated form. _isVisiblyOn is wrapped in _assertFalse, so the check is decided
     * inside the script. The Java side returns nothing and declares only the ExecutionException
     * that libEval can throw.
     */
    public void assertNotVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer[] fourth, Integer fifth, Integer[] sixth, String message) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "), " + quoted(message) + ")");
    }

    /**
     * This matches the overload above, but the assertion gets no message argument at all rather
     * than an empty one.
     */
    public void assertNotVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer[] fourth, Integer fifth, Integer[] sixth) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "))");
    }

    /**
     * The script's result comes back through toBoolean() and is returned boxed as a Boolean.
     */
    public Boolean isVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer[] fourth, Integer fifth, Integer sixth) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + ")").toBoolean();
    }

    /**
     * The message is the second argument of _assertTrue, placed after the closing parenthesis of
     * _isVisiblyOn. If it moved inside those parentheses, it would reach the visibility check as a
     * seventh value instead of labelling the assertion.
     */
    public void assertVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer[] fourth, Integer fifth, Integer sixth, String message) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "), " + quoted(message) + ")");
    }

    public void assertVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer[] fourth, Integer fifth, Integer sixth) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "))");
    }

    /**
     * This differs from the first negated overload only in sixth being a single Integer rather
     * than an array. The emitted text has the same shape, six comma-separated values inside
     * _isVisiblyOn.
     */
    public void assertNotVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer[] fourth, Integer fifth, Integer sixth, String message) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "), " + quoted(message) + ")");
    }

    public void assertNotVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer[] fourth, Integer fifth, Integer sixth) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "))");
    }

    /**
     * Five values are passed, so the call text carries no sixth argument.
     */
    public Boolean isVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer[] fourth, Integer fifth) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer[] fourth, Integer fifth) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer[] fourth, Integer fifth) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + "))");
    }

    /**
     * When one overload takes Integer[] and another takes Integer at the same position, a bare
     * null there does not compile. For example, isVisiblyOn(s, p, arr, null) matches this overload
     * and the one with Integer fourth equally, so Java rejects it as ambiguous. Cast the null to
     * pick one.
     */
    public Boolean isVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer[] fourth) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer[] fourth) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer[] fourth) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + "))");
    }

    /**
     * Integer[] parameters need a boxed array. An int[] is not assignable to Integer[] and will
     * not compile here, while a plain int argument autoboxes into the Integer positions.
     */
    public Boolean isVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer[] fifth, Integer[] sixth) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + ")").toBoolean();
    }

    /**
     * In the message variants the quoted message is appended after the inner call, and it is the
     * only String parameter. A literal in the last position selects these overloads over the
     * six-value ones.
     */
    public void assertVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer[] fifth, Integer[] sixth, String message) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "), " + quoted(message) + ")");
    }

    public void assertVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer[] fifth, Integer[] sixth) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer[] fifth, Integer[] sixth, String message) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "), " + quoted(message) + ")");
    }

    public void assertNotVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer[] fifth, Integer[] sixth) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "))");
    }

    public Boolean isVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer[] fifth, Integer sixth) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer[] fifth, Integer sixth, String message) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "), " + quoted(message) + ")");
    }

    public void assertVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer[] fifth, Integer sixth) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer[] fifth, Integer sixth, String message) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "), " + quoted(message) + ")");
    }

    public void assertNotVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer[] fifth, Integer sixth) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "))");
    }

    /**
     * The same ambiguity applies at the fifth position. With Integer[] third and Integer fourth, a
     * null fifth matches both this overload and the one taking Integer fifth, so it needs a cast.
     */
    public Boolean isVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer[] fifth) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer[] fifth) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer[] fifth) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + "))");
    }

    public Boolean isVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer fifth, Integer[] sixth) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer fifth, Integer[] sixth, String message) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "), " + quoted(message) + ")");
    }

    public void assertVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer fifth, Integer[] sixth) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer fifth, Integer[] sixth, String message) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "), " + quoted(message) + ")");
    }

    public void assertNotVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer fifth, Integer[] sixth) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "))");
    }

    /**
     * Every position after the two stubs takes a single Integer here. Plain int literals therefore
     * autobox straight into this overload with no array construction.
     */
    public Boolean isVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer fifth, Integer sixth) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer fifth, Integer sixth, String message) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "), " + quoted(message) + ")");
    }

    public void assertVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer fifth, Integer sixth) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer fifth, Integer sixth, String message) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "), " + quoted(message) + ")");
    }

    public void assertNotVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer fifth, Integer sixth) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "))");
    }

    public Boolean isVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer fifth) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer fifth) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth, Integer fifth) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + "))");
    }

    public Boolean isVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third, Integer fourth) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + "))");
    }

    /**
     * Shorter overloads write no placeholder for the trailing arguments they drop. The call text
     * just ends after the last value given, here as _isVisiblyOn(a, b, c).
     */
    public Boolean isVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub, ElementStub parentStub, Integer[] third) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + "))");
    }

    /**
     * Only the static type of third differs from the overloads above. The call text keeps the same
     * order and the same count of six values.
     */
    public Boolean isVisiblyOn(ElementStub stub, ElementStub parentStub, Integer third, Integer[] fourth, Integer[] fifth, Integer[] sixth) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub, ElementStub parentStub, Integer third, Integer[] fourth, Integer[] fifth, Integer[] sixth, String message) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "), " + quoted(message) + ")");
    }

    public void assertVisiblyOn(ElementStub stub, ElementStub parentStub, Integer third, Integer[] fourth, Integer[] fifth, Integer[] sixth) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub, ElementStub parentStub, Integer third, Integer[] fourth, Integer[] fifth, Integer[] sixth, String message) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "), " + quoted(message) + ")");
    }

    public void assertNotVisiblyOn(ElementStub stub, ElementStub parentStub, Integer third, Integer[] fourth, Integer[] fifth, Integer[] sixth) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + "))");
    }

    public Boolean isVisiblyOn(ElementStub stub, ElementStub parentStub, Integer third, Integer[] fourth, Integer[] fifth, Integer sixth) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(stub) + ", " + quoted(parentStub) + ", " + quoted(third) + ", " + quoted(fourth) + ", " + quoted(fifth) + ", " + quoted(sixth) + ")").toBoolean();
    }

/**
 * Each public method here sends one script expression through libEval. The overloads differ only
 * in how many index arguments they take and whether each is a single Integer or an Integer[].
 * Arguments reach _isVisiblyOn in the same order as the Java parameters, so the script tells the
 * layouts apart by position alone.
 */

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


/**
 * Each method builds one script call as a string and passes it to libEval or executeSahi. Argument
 * values are spliced in through quoted(), separated by ", ". The Java parameter order is therefore
 * also the script argument order, and reordering parameters changes what the script function
 * receives.
 */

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


/**
 * Wrappers for scrolling, element assertions, text and table access, and
 * position queries, each of which builds a script call and runs it through
 * executeSahi or libEval.
 */

  /**
   * Enables vertical scroll (mouse wheel scroll while dragging) in the selected
   * application window, which is defaulted as the window with the largest area.
   * 
   * @param element
   *            Element/Position to be scrolled into view after enabling scroll
   * 
   * @param step
   *            Distance to scroll up once or down once
   */
  public void enableVerticalScroll(final Object element, final Integer step) throws ExecutionException {
    // The script call follows the Java parameter order, element first and step second. Swapping
    // the two here would hand the step to the script as the element. Every argument goes through
    // quoted, and the pieces are joined with commas inside one pair of parentheses, so the string
    // holds exactly one call.
    executeSahi("_aEnableVerticalScroll(" + quoted(element) + ", " + quoted(step) + ")");
  }
  /**
   * Enables vertical scroll (mouse wheel scroll while dragging) in the selected
   * application window, which is defaulted as the window with the largest area.
   * 
   * @param element
   *            Element/Position to be scrolled into view after enabling scroll
   */
  public void enableVerticalScroll(final Object element) throws ExecutionException {
    // This overload leaves step out of the call string instead of sending a quoted null, so the
    // script receives a single argument.
    executeSahi("_aEnableVerticalScroll(" + quoted(element) + ")");
  }
  /**
   * Enables vertical scroll (mouse wheel scroll while dragging) in the selected
   * application window, which is defaulted as the window with the largest area.
   */
  public void enableVerticalScroll() throws ExecutionException {
    executeSahi("_aEnableVerticalScroll()");
  }
  /**
   * Enables horizontal scroll (mouse wheel scroll while dragging) in the
   * selected application window, which is defaulted as the window with the
   * largest area.
   * 
   * @param element
   *            Element/Position to be scrolled into view after enabling scroll
   * 
   * @param step
   *            Distance to scroll left once or right once
   */
  public void enableHorizontalScroll(final Object element, final Integer step) throws ExecutionException {
    // Same argument order as the vertical form: element, then step.
    executeSahi("_aEnableHorizontalScroll(" + quoted(element) + ", " + quoted(step) + ")");
  }
  /**
   * Enables horizontal scroll (mouse wheel scroll while dragging) in the
   * selected application window, which is defaulted as the window with the
   * largest area.
   * 
   * @param element
   *            Element/Position to be scrolled into view after enabling scroll
   */
  public void enableHorizontalScroll(final Object element) throws ExecutionException {
    // Leaves step out of the call string, as the one-argument vertical form does.
    executeSahi("_aEnableHorizontalScroll(" + quoted(element) + ")");
  }
  /**
   * Enables horizontal scroll (mouse wheel scroll while dragging) in the
   * selected application window, which is defaulted as the window with the
   * largest area.
   */
  public void enableHorizontalScroll() throws ExecutionException {
    executeSahi("_aEnableHorizontalScroll()");
  }
  /**
   * Disables scroll (mouse wheel scroll while dragging) in the selected
   * application window.
   */
  public void disableScroll() throws ExecutionException {
    // This is the only disable wrapper in the class. It takes no direction, so it is the
    // counterpart to both enableVerticalScroll and enableHorizontalScroll.
    executeSahi("_aDisableScroll()");
  }
  /**
   * Returns true if vertical scroll (mouse wheel scroll while dragging) is
   * enabled in the selected application window, which is defaulted as the window
   * with the largest area, else returns false.
   */
  public Boolean isVerticalScrollEnabled() throws ExecutionException {
    // Goes through libEval rather than executeSahi because a value is needed back. toBoolean
    // converts the script result into the Boolean returned.
    return libEval("_aIsVerticalScrollEnabled()").toBoolean();
  }
  /**
   * Returns true if horizontal scroll (mouse wheel scroll while dragging) is
   * enabled in the selected application window, which is defaulted as the window
   * with the largest area, else returns false.
   */
  public Boolean isHorizontalScrollEnabled() throws ExecutionException {
    return libEval("_aIsHorizontalScrollEnabled()").toBoolean();
  }
  /**
   * Returns true if scroll (mouse wheel scroll while dragging) is enabled in the
   * selected application window, which is defaulted as the window with the
   * largest area, else returns false.
   */
  public Boolean isScrollEnabled() throws ExecutionException {
    return libEval("_aIsScrollEnabled()").toBoolean();
  }
  /**
   * Scrolls the element or the position to left most, given an element or
   * position. Scrolls the currently focused window till it is possible to scroll
   * any more. It is useful when we want to know a consistent position to work
   * reliably.
   * 
   * @param element
   *            Element/Position A
   * 
   * @param speed
   *            Speed in milliseconds
   */
  public Boolean scrollLeftMost(final Object element, final Integer speed) throws ExecutionException {
    // Unlike the enable wrappers, the edge scrolls go through libEval and return the script result
    // as a Boolean. The shorter overload differs only in dropping speed from the call.
    return libEval("_aScrollLeftMost(" + quoted(element) + ", " + quoted(speed) + ")").toBoolean();
  }
  /**
   * Scrolls the element or the position to left most, given an element or
   * position. Scrolls the currently focused window till it is possible to scroll
   * any more. It is useful when we want to know a consistent position to work
   * reliably.
   * 
   * @param element
   *            Element/Position A
   */
  public Boolean scrollLeftMost(final Object element) throws ExecutionException {
    return libEval("_aScrollLeftMost(" + quoted(element) + ")").toBoolean();
  }
  /**
   * Scrolls the element or the position to right most, given an element or
   * position. Scrolls the currently focused window till it is possible to scroll
   * any more. It is useful when we want to know a consistent position to work
   * reliably.
   * 
   * @param element
   *            Element/Position A
   * 
   * @param speed
   *            Speed in milliseconds
   */
  public Boolean scrollRightMost(final Object element, final Integer speed) throws ExecutionException {
    return libEval("_aScrollRightMost(" + quoted(element) + ", " + quoted(speed) + ")").toBoolean();
  }
  /**
   * Scrolls the element or the position to right most, given an element or
   * position. Scrolls the currently focused window till it is possible to scroll
   * any more. It is useful when we want to know a consistent position to work
   * reliably.
   * 
   * @param element
   *            Element/Position A
   */
  public Boolean scrollRightMost(final Object element) throws ExecutionException {
    return libEval("_aScrollRightMost(" + quoted(element) + ")").toBoolean();
  }
  /**
   * Scrolls the element or the position to top most, given an element or
   * position. Scrolls the currently focused window till it is possible to scroll
   * any more. It is useful when we want to know a consistent position to work
   * reliably.
   * 
   * @param element
   *            Element/Position A
   * 
   * @param speed
   *            Speed in milliseconds
   */
  public Boolean scrollTopMost(final Object element, final Integer speed) throws ExecutionException {
    return libEval("_aScrollTopMost(" + quoted(element) + ", " + quoted(speed) + ")").toBoolean();
  }
  /**
   * Scrolls the element or the position to top most, given an element or
   * position. Scrolls the currently focused window till it is possible to scroll
   * any more. It is useful when we want to know a consistent position to work
   * reliably.
   * 
   * @param element
   *            Element/Position A
   */
  public Boolean scrollTopMost(final Object element) throws ExecutionException {
    return libEval("_aScrollTopMost(" + quoted(element) + ")").toBoolean();
  }
  /**
   * Scrolls the element or the position to bottom most, given an element or
   * position. Scrolls the currently focused window till it is possible to scroll
   * any more. It is useful when we want to know a consistent position to work
   * reliably.
   * 
   * @param element
   *            Element/Position A
   * 
   * @param speed
   *            Speed in milliseconds
   */
  public Boolean scrollBottomMost(final Object element, final Integer speed) throws ExecutionException {
    return libEval("_aScrollBottomMost(" + quoted(element) + ", " + quoted(speed) + ")").toBoolean();
  }
  /**
   * Scrolls the element or the position to bottom most, given an element or
   * position. Scrolls the currently focused window till it is possible to scroll
   * any more. It is useful when we want to know a consistent position to work
   * reliably.
   * 
   * @param element
   *            Element/Position A
   */
  public Boolean scrollBottomMost(final Object element) throws ExecutionException {
    return libEval("_aScrollBottomMost(" + quoted(element) + ")").toBoolean();
  }
  /**
   * Scrolls in the currently focused window to left till the element/position is
   * fully in view or it is not possible to scroll any more and returns true if
   * it is fully in view or false if otherwise.
   * 
   * @param element1
   *            Element/Position A
   * 
   * @param element2
   *            Element/Position B. Scrolls until elementA comes after elementB. If not specified, the currently focused component in the current window is taken, typically a scrollable textarea, where scrolling takes place
   * 
   * @param speed
   *            Speed in milliseconds
   */
  public Boolean scrollLeft(final Object element1, final Object element2, final Integer speed) throws ExecutionException {
    // element1 is the target and element2 the reference, and both come before speed. No overload
    // takes element1 and speed alone, so giving a speed always means giving an element2 as well.
    return libEval("_aScrollLeft(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(speed) + ")").toBoolean();
  }
  /**
   * Scrolls in the currently focused window to left till the element/position is
   * fully in view or it is not possible to scroll any more and returns true if
   * it is fully in view or false if otherwise.
   * 
   * @param element1
   *            Element/Position A
   * 
   * @param element2
   *            Element/Position B. Scrolls until elementA comes after elementB. If not specified, the currently focused component in the current window is taken, typically a scrollable textarea, where scrolling takes place
   */
  public Boolean scrollLeft(final Object element1, final Object element2) throws ExecutionException {
    return libEval("_aScrollLeft(" + quoted(element1) + ", " + quoted(element2) + ")").toBoolean();
  }
  /**
   * Scrolls in the currently focused window to left till the element/position is
   * fully in view or it is not possible to scroll any more and returns true if
   * it is fully in view or false if otherwise.
   * 
   * @param element1
   *            Element/Position A
   */
  public Boolean scrollLeft(final Object element1) throws ExecutionException {
    // With only element1, no reference goes into the call, and the focused component described for
    // element2 is what the script works against.
    return libEval("_aScrollLeft(" + quoted(element1) + ")").toBoolean();
  }
  /**
   * Scrolls in the currently focused window to right till the element/position is
   * fully in view or it is not possible to scroll any more and returns true if
   * it is fully in view or false if otherwise.
   * 
   * @param element1
   *            Element/Position A
   * 
   * @param element2
   *            Element/Position B. Scrolls until elementA comes after elementB. If not specified, the currently focused component in the current window is taken, typically a scrollable textarea, where scrolling takes place
   * 
   * @param speed
   *            Speed in milliseconds
   */
  public Boolean scrollRight(final Object element1, final Object element2, final Integer speed) throws ExecutionException {
    // Same argument layout as scrollLeft: target, then reference, then speed.
    return libEval("_aScrollRight(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(speed) + ")").toBoolean();
  }
  /**
   * Scrolls in the currently focused window to right till the element/position is
   * fully in view or it is not possible to scroll any more and returns true if
   * it is fully in view or false if otherwise.
   * 
   * @param element1
   *            Element/Position A
   * 
   * @param element2
   *            Element/Position B. Scrolls until elementA comes after elementB. If not specified, the currently focused component in the current window is taken, typically a scrollable textarea, where scrolling takes place
   */
  public Boolean scrollRight(final Object element1, final Object element2) throws ExecutionException {
    return libEval("_aScrollRight(" + quoted(element1) + ", " + quoted(element2) + ")").toBoolean();
  }
  /**
   * Scrolls in the currently focused window to right till the element/position is
   * fully in view or it is not possible to scroll any more and returns true if
   * it is fully in view or false if otherwise.
   * 
   * @param element1
   *            Element/Position A
   */
  public Boolean scrollRight(final Object element1) throws ExecutionException {
    return libEval("_aScrollRight(" + quoted(element1) + ")").toBoolean();
  }
  /**
   * Scrolls in the currently focused window to top till the element/position is
   * fully in view or it is not possible to scroll any more and returns true if
   * it is fully in view or false if otherwise.
   * 
   * @param element1
   *            Element/Position A
   * 
   * @param element2
   *            Element/Position B. Scrolls until elementA comes after elementB. If not specified, the currently focused component in the current window is taken, typically a scrollable textarea, where scrolling takes place
   * 
   * @param speed
   *            Speed in milliseconds
   */
  public Boolean scrollUp(final Object element1, final Object element2, final Integer speed) throws ExecutionException {
    // Same argument layout as scrollLeft: target, then reference, then speed.
    return libEval("_aScrollUp(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(speed) + ")").toBoolean();
  }
  /**
   * Scrolls in the currently focused window to top till the element/position is
   * fully in view or it is not possible to scroll any more and returns true if
   * it is fully in view or false if otherwise.
   * 
   * @param element1
   *            Element/Position A
   * 
   * @param element2
   *            Element/Position B. Scrolls until elementA comes after elementB. If not specified, the currently focused component in the current window is taken, typically a scrollable textarea, where scrolling takes place
   */
  public Boolean scrollUp(final Object element1, final Object element2) throws ExecutionException {
    return libEval("_aScrollUp(" + quoted(element1) + ", " + quoted(element2) + ")").toBoolean();
  }
  /**
   * Scrolls in the currently focused window to top till the element/position is
   * fully in view or it is not possible to scroll any more and returns true if
   * it is fully in view or false if otherwise.
   * 
   * @param element1
   *            Element/Position A
   */
  public Boolean scrollUp(final Object element1) throws ExecutionException {
    return libEval("_aScrollUp(" + quoted(element1) + ")").toBoolean();
  }
  /**
   * Scrolls in the currently focused window to down till the element/position is
   * fully in view or it is not possible to scroll any more and returns true if
   * it is fully in view or false if otherwise.
   * 
   * @param element1
   *            Element/Position A
   * 
   * @param element2
   *            Element/Position B. Scrolls until elementA comes after elementB. If not specified, the currently focused component in the current window is taken, typically a scrollable textarea, where scrolling takes place
   * 
   * @param speed
   *            Speed in milliseconds
   */
  public Boolean scrollDown(final Object element1, final Object element2, final Integer speed) throws ExecutionException {
    // Same argument layout as scrollLeft: target, then reference, then speed.
    return libEval("_aScrollDown(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(speed) + ")").toBoolean();
  }
  /**
   * Scrolls in the currently focused window to down till the element/position is
   * fully in view or it is not possible to scroll any more and returns true if
   * it is fully in view or false if otherwise.
   * 
   * @param element1
   *            Element/Position A
   * 
   * @param element2
   *            Element/Position B. Scrolls until elementA comes after elementB. If not specified, the currently focused component in the current window is taken, typically a scrollable textarea, where scrolling takes place
   */
  public Boolean scrollDown(final Object element1, final Object element2) throws ExecutionException {
    return libEval("_aScrollDown(" + quoted(element1) + ", " + quoted(element2) + ")").toBoolean();
  }
  /**
   * Scrolls in the currently focused window to down till the element/position is
   * fully in view or it is not possible to scroll any more and returns true if
   * it is fully in view or false if otherwise.
   * 
   * @param element1
   *            Element/Position A
   */
  public Boolean scrollDown(final Object element1) throws ExecutionException {
    return libEval("_aScrollDown(" + quoted(element1) + ")").toBoolean();
  }
  /**
   * Optional. To be used only if non-native elements (char elements) are being
   * used. Marks the region in which char elements are to be measured against
   * words drawn in an image(virtual elements). In short, it makes image based
   * scripts faster. If this is not called, image based scripts will continue to
   * work, but will be slower.
   * 
   * @param xpath
   *            xpath of the area where char elements are to be searched for
   */
  public void startWebContext(final String xpath) throws ExecutionException {
    // The xpath is sent as one quoted argument. Start and stop are separate calls, so each
    // startWebContext is meant to be paired with a later stopWebContext.
    executeSahi("_aStartWebContext(" + quoted(xpath) + ")");
  }
  /**
   * Optional. To be used only if non-native elements (char elements) are being
   * used. Marks the end of the region in which char elements are to be measured
   * against words drawn in an image(virtual elements).
   */
  public void stopWebContext() throws ExecutionException {
    // Takes no argument, so it cannot name a region. It ends whatever context the preceding
    // startWebContext began.
    executeSahi("_aStopWebContext()");
  }
  /**
   * Sets the central area of the object being checked for while trying to swipe
   * an object by dragging from a corner. Without deadzone, an object may be
   * detected in a corner, when it is not in the centre.
   * 
   * @param deadzone
   *            size of the deadzone
   */
  public void setSwipeDeadzonePercentage(final Object deadzone) throws ExecutionException {
    // deadzone is typed Object, so Java does not check its kind. Whatever is given is passed
    // through quoted as is.
    executeSahi("_aSetSwipeDeadzonePercentage(" + quoted(deadzone) + ")");
  }
  /**
   * Displays an alert box with a message.
   * 
   * @param message
   *            Message string
   */
  public void alert(final String message) throws ExecutionException {
    executeSahi("_alert(" + quoted(message) + ")");
  }
  /**
   * Highlights the element.
   */
  public void highlight(final ElementStub element) throws ExecutionException {
    executeSahi("_highlight(" + quoted(element) + ")");
  }
  /**
   * Reads data in a given text or excel file and returns the contents so that
   * the data can be used in the tests. Useful for data driven tests.
   * 
   * @param filePath
   *            Path of an excel or text file. For a text file, it needs to be delimited.
   * 
   * @param delimiterType
   *            Optional. Delimiter of a text file.
   * 
   * @param sheetNumber
   *            Optional. Sheet number to be read. Applicable only for excel files.
   */
  public String[][] readExcelFile(final String filePath, final String delimiterType, final Object sheetNumber) throws ExecutionException {
    // Arguments are positional. Giving a sheetNumber for an excel file still requires a
    // delimiterType, since no overload takes filePath and sheetNumber alone. to2DArray converts
    // the script result into the String[][] returned.
    return libEval("_readExcelFile(" + quoted(filePath) + ", " + quoted(delimiterType) + ", " + quoted(sheetNumber) + ")").to2DArray();
  }
  /**
   * Reads data in a given text or excel file and returns the contents so that
   * the data can be used in the tests. Useful for data driven tests.
   * 
   * @param filePath
   *            Path of an excel or text file. For a text file, it needs to be delimited.
   * 
   * @param delimiterType
   *            Optional. Delimiter of a text file.
   */
  public String[][] readExcelFile(final String filePath, final String delimiterType) throws ExecutionException {
    return libEval("_readExcelFile(" + quoted(filePath) + ", " + quoted(delimiterType) + ")").to2DArray();
  }
  /**
   * Reads data in a given text or excel file and returns the contents so that
   * the data can be used in the tests. Useful for data driven tests.
   * 
   * @param filePath
   *            Path of an excel or text file. For a text file, it needs to be delimited.
   */
  public String[][] readExcelFile(final String filePath) throws ExecutionException {
    return libEval("_readExcelFile(" + quoted(filePath) + ")").to2DArray();
  }
  /**
   * Executes operating system commands like DOS/Shell commands.
   * 
   * @param command
   *            Shell/DOS command to run
   * 
   * @param waitForOutput
   *            Optional. If true, waits for the shell command to terminate. If false, the shell command continues to run in parallel with the Sahi script.
   * 
   * @param timeout
   *            Optional. Time to wait for the command
   */
  public String execute(final String command, final Boolean waitForOutput, final Integer timeout) throws ExecutionException {
    // waitForOutput and timeout are positional, so a timeout can only be given together with
    // waitForOutput. Java does no splitting or parsing of command; it goes to the script as one
    // quoted argument, and the script's result comes back through toString.
    return libEval("_execute(" + quoted(command) + ", " + quoted(waitForOutput) + ", " + quoted(timeout) + ")").toString();
  }
  /**
   * Executes operating system commands like DOS/Shell commands.
   * 
   * @param command
   *            Shell/DOS command to run
   * 
   * @param waitForOutput
   *            Optional. If true, waits for the shell command to terminate. If false, the shell command continues to run in parallel with the Sahi script.
   */
  public String execute(final String command, final Boolean waitForOutput) throws ExecutionException {
    return libEval("_execute(" + quoted(command) + ", " + quoted(waitForOutput) + ")").toString();
  }
  /**
   * Executes operating system commands like DOS/Shell commands.
   * 
   * @param command
   *            Shell/DOS command to run
   */
  public String execute(final String command) throws ExecutionException {
    return libEval("_execute(" + quoted(command) + ")").toString();
  }
  /**
   * Returns value of the element.
   * 
   * @param element
   *            Reference to the element
   */
  public String getValue(final ElementStub element) throws ExecutionException {
    return libEval("_getValue(" + quoted(element) + ")").toString();
  }
  /**
   * Error is thrown if the value of the element does not equal the expected
   * value.
   * 
   * @param element
   *            Element
   * 
   * @param expectedValue
   *            Expected value
   * 
   * @param message
   *            Optional message to be displayed if assertion fails
   */
  public void assertValue(final ElementStub element, final String expectedValue, final String message) throws ExecutionException {
    // The element's value is read by _getValue inside the same script expression, not by calling
    // getValue from Java first. Reading and comparing therefore happen in one libEval call. The
    // libEval result is discarded, so nothing comes back to the caller.
    libEval("_assertEqual(" + quoted(expectedValue) + ", _getValue(" + quoted(element) + "), " + quoted(message) + ")");
  }
  /**
   * Error is thrown if the value of the element does not equal the expected
   * value.
   * 
   * @param element
   *            Element
   * 
   * @param expectedValue
   *            Expected value
   */
  public void assertValue(final ElementStub element, final String expectedValue) throws ExecutionException {
    // Without a message, the call ends after the _getValue expression, and no message argument of
    // any kind is sent.
    libEval("_assertEqual(" + quoted(expectedValue) + ", _getValue(" + quoted(element) + "))");
  }
  /**
   * Error is thrown if the value of the element equals the given value.
   * 
   * @param element
   *            Element
   * 
   * @param notExpectedValue
   *            Value the element must not have
   * 
   * @param message
   *            Optional message to be displayed if assertion fails
   */
  public void assertNotValue(final ElementStub element, final String notExpectedValue, final String message) throws ExecutionException {
    // Mirrors assertValue, with _assertNotEqual in place of _assertEqual and the same argument
    // order.
    libEval("_assertNotEqual(" + quoted(notExpectedValue) + ", _getValue(" + quoted(element) + "), " + quoted(message) + ")");
  }
  /**
   * Error is thrown if the value of the element equals the given value.
   * 
   * @param element
   *            Element
   * 
   * @param notExpectedValue
   *            Value the element must not have
   */
  public void assertNotValue(final ElementStub element, final String notExpectedValue) throws ExecutionException {
    libEval("_assertNotEqual(" + quoted(notExpectedValue) + ", _getValue(" + quoted(element) + "))");
  }
  /**
   * Returns the text displayed on the element.
   * 
   * @param element
   *            Reference to the element
   */
  public String getText(final ElementStub element) throws ExecutionException {
    return libEval("_getText(" + quoted(element) + ")").toString();
  }
  /**
   * Error is thrown if the text/label of the element does not equal the expected
   * text.
   * 
   * @param element
   *            Reference to the element
   * 
   * @param expectedText
   *            Expected text to be compared
   * 
   * @param message
   *            Optional message to be displayed if assertion fails
   */
  public void assertText(final ElementStub element, final String expectedText, final String message) throws ExecutionException {
    // Compares against _getText, not _getValue. This checks what getText returns, and it is not
    // interchangeable with assertValue.
    libEval("_assertEqual(" + quoted(expectedText) + ", _getText(" + quoted(element) + "), " + quoted(message) + ")");
  }
  /**
   * Error is thrown if the text/label of the element does not equal the expected
   * text.
   * 
   * @param element
   *            Reference to the element
   * 
   * @param expectedText
   *            Expected text to be compared
   */
  public void assertText(final ElementStub element, final String expectedText) throws ExecutionException {
    libEval("_assertEqual(" + quoted(expectedText) + ", _getText(" + quoted(element) + "))");
  }
  /**
   * Error is thrown if the text/label of the element equals the expected text.
   * 
   * @param element
   *            Reference to the element
   * 
   * @param expectedText
   *            Expected text to be compared
   * 
   * @param message
   *            Optional message to be displayed if assertion fails
   */
  public void assertNotText(final ElementStub element, final String expectedText, final String message) throws ExecutionException {
    libEval("_assertNotEqual(" + quoted(expectedText) + ", _getText(" + quoted(element) + "), " + quoted(message) + ")");
  }
  /**
   * Error is thrown if the text/label of the element equals the expected text.
   * 
   * @param element
   *            Reference to the element
   * 
   * @param expectedText
   *            Expected text to be compared
   */
  public void assertNotText(final ElementStub element, final String expectedText) throws ExecutionException {
    libEval("_assertNotEqual(" + quoted(expectedText) + ", _getText(" + quoted(element) + "))");
  }
  /**
   * Returns the options in the select list.
   * 
   * @param element
   *            Reference to the element
   * 
   * @param delimiter
   *            Delimiter or list type of the result
   */
  public String[] getOptions(final ElementStub element, final String delimiter) throws ExecutionException {
    // toArray converts the result into a String[]. The form of the script result depends on
    // delimiter, which is passed straight through.
    return libEval("_getOptions(" + quoted(element) + ", " + quoted(delimiter) + ")").toArray();
  }
  /**
   * Error is thrown if the options of the select list does not equal the expected
   * options.
   * 
   * @param element
   *            Reference to the element
   * 
   * @param listType
   *            List type passed on to _getOptions
   * 
   * @param expectedOptions
   *            Expected entries in the select list
   * 
   * @param message
   *            Optional. If specified, it is shown along with the error.
   */
  public void assertOptions(final ElementStub element, final String listType, final String[] expectedOptions, final String message) throws ExecutionException {
    // listType goes to _getOptions as its second argument, so expectedOptions must be written in
    // the form _getOptions yields for that listType. The whole array is quoted as one argument and
    // compared in the script, not element by element in Java.
    libEval("_assertEqual(" + quoted(expectedOptions) + ", _getOptions(" + quoted(element) + ", " + quoted(listType) + "), " + quoted(message) + ")");
  }
  /**
   * Error is thrown if the options of the select list does not equal the expected
   * options.
   * 
   * @param element
   *            Reference to the element
   * 
   * @param listType
   *            List type passed on to _getOptions
   * 
   * @param expectedOptions
   *            Expected entries in the select list
   */
  public void assertOptions(final ElementStub element, final String listType, final String[] expectedOptions) throws ExecutionException {
    libEval("_assertEqual(" + quoted(expectedOptions) + ", _getOptions(" + quoted(element) + ", " + quoted(listType) + "))");
  }
  /**
   * Error is thrown if the options of the select list equals the given
   * options.
   * 
   * @param element
   *            Reference to the element
   * 
   * @param listType
   *            List type passed on to _getOptions
   * 
   * @param notExpectedOptions
   *            Entries the select list must not have
   * 
   * @param message
   *            Optional. If specified, it is shown along with the error.
   */
  public void assertNotOptions(final ElementStub element, final String listType, final String[] notExpectedOptions, final String message) throws ExecutionException {
    libEval("_assertNotEqual(" + quoted(notExpectedOptions) + ", _getOptions(" + quoted(element) + ", " + quoted(listType) + "), " + quoted(message) + ")");
  }
  /**
   * Error is thrown if the options of the select list equals the given
   * options.
   * 
   * @param element
   *            Reference to the element
   * 
   * @param listType
   *            List type passed on to _getOptions
   * 
   * @param notExpectedOptions
   *            Entries the select list must not have
   */
  public void assertNotOptions(final ElementStub element, final String listType, final String[] notExpectedOptions) throws ExecutionException {
    libEval("_assertNotEqual(" + quoted(notExpectedOptions) + ", _getOptions(" + quoted(element) + ", " + quoted(listType) + "))");
  }
  /**
   * Returns the options in the select list.
   * 
   * @param element
   *            Reference to the element
   */
  public String[] getOptions(final ElementStub element) throws ExecutionException {
    // With no delimiter the call carries one argument, and the script's default form of the
    // options is what comes back.
    return libEval("_getOptions(" + quoted(element) + ")").toArray();
  }
  /**
   * Returns the text of the selected options, if any, in a select list.
   * 
   * @param element
   *            Reference to the element
   */
  public String[] getSelectedText(final ElementStub element) throws ExecutionException {
    // Returns a String[] because more than one option can be selected, even when a list allows
    // only one.
    return libEval("_getSelectedText(" + quoted(element) + ")").toArray();
  }
  /**
   * Error is thrown if the selected options text of the select list does not
   * equal the expected options.
   * 
   * @param element
   *            Reference to the element
   * 
   * @param expectedSelectedText
   *            Expected text to be compared
   * 
   * @param message
   *            Optional message to be displayed if assertion fails
   */
  public void assertSelectedText(final ElementStub element, final String expectedSelectedText, final String message) throws ExecutionException {
    // expectedSelectedText is a single String while getSelectedText returns a String[]. Matching
    // one against the other is left to _assertEqual in the script, not done in Java.
    libEval("_assertEqual(" + quoted(expectedSelectedText) + ", _getSelectedText(" + quoted(element) + "), " + quoted(message) + ")");
  }
  /**
   * Error is thrown if the selected options text of the select list does not
   * equal the expected options.
   * 
   * @param element
   *            Reference to the element
   * 
   * @param expectedSelectedText
   *            Expected text to be compared
   */
  public void assertSelectedText(final ElementStub element, final String expectedSelectedText) throws ExecutionException {
    libEval("_assertEqual(" + quoted(expectedSelectedText) + ", _getSelectedText(" + quoted(element) + "))");
  }
  /**
   * Error is thrown if the selected options text of the select list equals the
   * expected options.
   * 
   * @param element
   *            Reference to the element
   * 
   * @param expectedSelectedText
   *            Expected text to be compared
   * 
   * @param message
   *            Optional message to be displayed if assertion fails
   */
  public void assertNotSelectedText(final ElementStub element, final String expectedSelectedText, final String message) throws ExecutionException {
    libEval("_assertNotEqual(" + quoted(expectedSelectedText) + ", _getSelectedText(" + quoted(element) + "), " + quoted(message) + ")");
  }
  /**
   * Error is thrown if the selected options text of the select list equals the
   * expected options.
   * 
   * @param element
   *            Reference to the element
   * 
   * @param expectedSelectedText
   *            Expected text to be compared
   */
  public void assertNotSelectedText(final ElementStub element, final String expectedSelectedText) throws ExecutionException {
    libEval("_assertNotEqual(" + quoted(expectedSelectedText) + ", _getSelectedText(" + quoted(element) + "))");
  }
  /**
   * Get an attribute of the element
   * 
   * @param element
   *            Reference to the element
   * 
   * @param attributeName
   *            Name of the attribute
   */
  public String getAttribute(final ElementStub element, final String attributeName) throws ExecutionException {
    return libEval("_getAttribute(" + quoted(element) + ", " + quoted(attributeName) + ")").toString();
  }
  /**
   * Returns true if the element exists in the page. A lot of times it is
   * necessary to check for the presence of an element on the screen before
   * interacting with the element. This API can be used for that.
   * 
   * @param element
   *            Element
   */
  public Boolean exists(final ElementStub element) throws ExecutionException {
    return libEval("_exists(" + quoted(element) + ")").toBoolean();
  }
  /**
   * Error is thrown if the element does not exist on screen.
   * 
   * @param element
   *            Element
   * 
   * @param message
   *            Optional message to be displayed if assertion fails
   */
  public void assertExists(final ElementStub element, final String message) throws ExecutionException {
    // Existence is tested inside the script and the boolean is handed straight to _assertTrue. No
    // separate exists call is made from Java.
    libEval("_assertTrue(_exists(" + quoted(element) + "), " + quoted(message) + ")");
  }
  /**
   * Error is thrown if the element does not exist on screen.
   * 
   * @param element
   *            Element
   */
  public void assertExists(final ElementStub element) throws ExecutionException {
    libEval("_assertTrue(_exists(" + quoted(element) + "))");
  }
  /**
   * Error is thrown if the element exists on screen.
   * 
   * @param element
   *            Element
   * 
   * @param message
   *            Optional message to be displayed if assertion fails
   */
  public void assertNotExists(final ElementStub element, final String message) throws ExecutionException {
    // Uses _assertFalse over the same _exists call. When a message is given, it is the second
    // argument of the assert, not of _exists.
    libEval("_assertFalse(_exists(" + quoted(element) + "), " + quoted(message) + ")");
  }
  /**
   * Error is thrown if the element exists on screen.
   * 
   * @param element
   *            Element
   */
  public void assertNotExists(final ElementStub element) throws ExecutionException {
    libEval("_assertFalse(_exists(" + quoted(element) + "))");
  }
  /**
   * Returns true if the element is visible on the page. This can be used to check
   * whether the user can see the element. If any of the parents or the element
   * itself has a style of display:none, the element is not seen by the user and
   * isVisible returns false.
   * 
   * @param element
   *            Element
   * 
   * @param maxRetries
   *            Retry flag passed on to _isVisible
   * 
   * @param assertMode
   *            Optional. Modifies behaviour in assert mode during replay (_assert, _assertNot). If true, it fails as soon as it fails to find a low risk element, without retrying/searching for fuzzy matches elsewhere.
   */
  public Boolean isVisible(final ElementStub element, final Boolean maxRetries, final Boolean assertMode) throws ExecutionException {
    // maxRetries is a Boolean and goes into the second position of _isVisible, with assertMode
    // third. Both are positional, so assertMode cannot be given without also giving maxRetries.
    return libEval("_isVisible(" + quoted(element) + ", " + quoted(maxRetries) + ", " + quoted(assertMode) + ")").toBoolean();
  }
  /**
   * Error is thrown if the element is not visible on screen.
   * 
   * @param element
   *            Element
   * 
   * @param maxRetries
   *            Retry flag passed on to _isVisible
   * 
   * @param assertMode
   *            Optional. Modifies behaviour in assert mode during replay (_assert, _assertNot). If true, it fails as soon as it fails to find a low risk element, without retrying/searching for fuzzy matches elsewhere.
   * 
   * @param message
   *            Optional message to be displayed if assertion fails
   */
  public void assertVisible(final ElementStub element, final Boolean maxRetries, final Boolean assertMode, final String message) throws ExecutionException {
    // Only message belongs to _assertTrue. Both flags sit inside the nested _isVisible call, so
    // they shape the visibility check, not the assertion around it.
    libEval("_assertTrue(_isVisible(" + quoted(element) + ", " + quoted(maxRetries) + ", " + quoted(assertMode) + "), " + quoted(message) + ")");
  }
  /**
   * Error is thrown if the element is not visible on screen.
   * 
   * @param element
   *            Element
   * 
   * @param maxRetries
   *            Retry flag passed on to _isVisible
   * 
   * @param assertMode
   *            Optional. Modifies behaviour in assert mode during replay (_assert, _assertNot). If true, it fails as soon as it fails to find a low risk element, without retrying/searching for fuzzy matches elsewhere.
   */
  public void assertVisible(final ElementStub element, final Boolean maxRetries, final Boolean assertMode) throws ExecutionException {
    libEval("_assertTrue(_isVisible(" + quoted(element) + ", " + quoted(maxRetries) + ", " + quoted(assertMode) + "))");
  }
  /**
   * Error is thrown if the element is visible on screen.
   * 
   * @param element
   *            Element
   * 
   * @param maxRetries
   *            Retry flag passed on to _isVisible
   * 
   * @param assertMode
   *            Optional. Modifies behaviour in assert mode during replay (_assert, _assertNot). If true, it fails as soon as it fails to find a low risk element, without retrying/searching for fuzzy matches elsewhere.
   * 
   * @param message
   *            Optional message to be displayed if assertion fails
   */
  public void assertNotVisible(final ElementStub element, final Boolean maxRetries, final Boolean assertMode, final String message) throws ExecutionException {
    libEval("_assertFalse(_isVisible(" + quoted(element) + ", " + quoted(maxRetries) + ", " + quoted(assertMode) + "), " + quoted(message) + ")");
  }
  /**
   * Error is thrown if the element is visible on screen.
   * 
   * @param element
   *            Element
   * 
   * @param maxRetries
   *            Retry flag passed on to _isVisible
   * 
   * @param assertMode
   *            Optional. Modifies behaviour in assert mode during replay (_assert, _assertNot). If true, it fails as soon as it fails to find a low risk element, without retrying/searching for fuzzy matches elsewhere.
   */
  public void assertNotVisible(final ElementStub element, final Boolean maxRetries, final Boolean assertMode) throws ExecutionException {
    libEval("_assertFalse(_isVisible(" + quoted(element) + ", " + quoted(maxRetries) + ", " + quoted(assertMode) + "))");
  }
  /**
   * Returns true if the element is visible on the page.
   * 
   * @param element
   *            Element
   * 
   * @param numRetry
   *            Retry flag passed on to _isVisible
   */
  public Boolean isVisible(final ElementStub element, final Boolean numRetry) throws ExecutionException {
    // numRetry fills the same second position that maxRetries fills in the three-argument form, so
    // the two overloads differ only in whether assertMode follows.
    return libEval("_isVisible(" + quoted(element) + ", " + quoted(numRetry) + ")").toBoolean();
  }
  /**
   * Error is thrown if the element is not visible on screen.
   * 
   * @param element
   *            Element
   * 
   * @param numRetry
   *            Retry flag passed on to _isVisible
   */
  public void assertVisible(final ElementStub element, final Boolean numRetry) throws ExecutionException {
    libEval("_assertTrue(_isVisible(" + quoted(element) + ", " + quoted(numRetry) + "))");
  }
  /**
   * Error is thrown if the element is visible on screen.
   * 
   * @param element
   *            Element
   * 
   * @param numRetry
   *            Retry flag passed on to _isVisible
   */
  public void assertNotVisible(final ElementStub element, final Boolean numRetry) throws ExecutionException {
    libEval("_assertFalse(_isVisible(" + quoted(element) + ", " + quoted(numRetry) + "))");
  }
  /**
   * Returns true if the element is visible on the page. This can be used to check
   * whether the user can see the element. If any of the parents or the element
   * itself has a style of display:none, the element is not seen by the user and
   * isVisible returns false.
   * 
   * @param element
   *            Reference to the element
   */
  public Boolean isVisible(final ElementStub element) throws ExecutionException {
    // With no flags, _isVisible receives only the element, so the script's own defaults for
    // retries and assert mode apply.
    return libEval("_isVisible(" + quoted(element) + ")").toBoolean();
  }
  /**
   * Error is thrown if the element is not visible.
   * 
   * @param element
   *            Reference to the element
   */
  public void assertVisible(final ElementStub element) throws ExecutionException {
    libEval("_assertTrue(_isVisible(" + quoted(element) + "))");
  }
  /**
   * Error is thrown if the element is visible.
   * 
   * @param element
   *            Reference to the element
   */
  public void assertNotVisible(final ElementStub element) throws ExecutionException {
    libEval("_assertFalse(_isVisible(" + quoted(element) + "))");
  }
  /**
   * Returns true if the element is checked. Applicable only for checkbox or radio
   * button.
   * 
   * @param element
   *            Reference to the element
   */
  public Boolean isChecked(final ElementStub element) throws ExecutionException {
    return libEval("_isChecked(" + quoted(element) + ")").toBoolean();
  }
  /**
   * Error is thrown if the element is not checked.
   * 
   * @param element
   *            Reference to the element
   * 
   * @param message
   *            Optional message to be displayed if assertion fails
   */
  public void assertChecked(final ElementStub element, final String message) throws ExecutionException {
    // As with assertExists, the check and the assertion are one script expression, and message
    // belongs to _assertTrue.
    libEval("_assertTrue(_isChecked(" + quoted(element) + "), " + quoted(message) + ")");
  }
  /**
   * Error is thrown if the element is not checked.
   * 
   * @param element
   *            Reference to the element
   */
  public void assertChecked(final ElementStub element) throws ExecutionException {
    libEval("_assertTrue(_isChecked(" + quoted(element) + "))");
  }
  /**
   * Error is thrown if the element is checked.
   * 
   * @param element
   *            Reference to the element
   * 
   * @param message
   *            Optional message to be displayed if assertion fails
   */
  public void assertNotChecked(final ElementStub element, final String message) throws ExecutionException {
    libEval("_assertFalse(_isChecked(" + quoted(element) + "), " + quoted(message) + ")");
  }
  /**
   * Error is thrown if the element is checked.
   * 
   * @param element
   *            Reference to the element
   */
  public void assertNotChecked(final ElementStub element) throws ExecutionException {
    libEval("_assertFalse(_isChecked(" + quoted(element) + "))");
  }
  /**
   * Returns true if the element is enabled. An 'enabled' element is the one which
   * is allowed to be interacted with by user input.
   * 
   * @param element
   *            Reference to the element
   */
  public Boolean isEnabled(final Object element) throws ExecutionException {
    // Unlike the neighbouring element checks, this takes any Object rather than an ElementStub.
    // Whatever is given is quoted and passed on with no type check in Java.
    return libEval("_isEnabled(" + quoted(element) + ")").toBoolean();
  }
  /**
   * Returns true if the text of the element contains the expected text;
   * invisible text, e.g. that in a hidden div, will also get matched.
   * 
   * @param element
   *            Reference to the element
   * 
   * @param targetText
   *            Expected text to be searched for
   */
  public Boolean containsText(final ElementStub element, final String targetText) throws ExecutionException {
    // Because hidden text also matches, assertContainsText and assertNotContainsText judge all of
    // the element's text, not just the part the user can see.
    return libEval("_containsText(" + quoted(element) + ", " + quoted(targetText) + ")").toBoolean();
  }
  /**
   * Error is thrown if the text of the element does not contain the expected text.
   * 
   * @param element
   *            Reference to the element
   * 
   * @param targetText
   *            Expected text to be searched for
   * 
   * @param message
   *            Optional message to be displayed if assertion fails
   */
  public void assertContainsText(final ElementStub element, final String targetText, final String message) throws ExecutionException {
    libEval("_assertTrue(_containsText(" + quoted(element) + ", " + quoted(targetText) + "), " + quoted(message) + ")");
  }
  /**
   * Error is thrown if the text of the element does not contain the expected text.
   * 
   * @param element
   *            Reference to the element
   * 
   * @param targetText
   *            Expected text to be searched for
   */
  public void assertContainsText(final ElementStub element, final String targetText) throws ExecutionException {
    libEval("_assertTrue(_containsText(" + quoted(element) + ", " + quoted(targetText) + "))");
  }
  /**
   * Error is thrown if the text of the element contains the expected text.
   * 
   * @param element
   *            Reference to the element
   * 
   * @param targetText
   *            Text to be searched for
   * 
   * @param message
   *            Optional message to be displayed if assertion fails
   */
  public void assertNotContainsText(final ElementStub element, final String targetText, final String message) throws ExecutionException {
    libEval("_assertFalse(_containsText(" + quoted(element) + ", " + quoted(targetText) + "), " + quoted(message) + ")");
  }
  /**
   * Error is thrown if the text of the element contains the expected text.
   * 
   * @param element
   *            Reference to the element
   * 
   * @param targetText
   *            Text to be searched for
   */
  public void assertNotContainsText(final ElementStub element, final String targetText) throws ExecutionException {
    libEval("_assertFalse(_containsText(" + quoted(element) + ", " + quoted(targetText) + "))");
  }
  /**
   * Returns true if the HTML of the element contains the expected HTML.
   * 
   * @param element
   *            Reference to the element
   * 
   * @param targetHTML
   *            Expected HTML to be searched for
   */
  public Boolean containsHTML(final ElementStub element, final String targetHTML) throws ExecutionException {
    return libEval("_containsHTML(" + quoted(element) + ", " + quoted(targetHTML) + ")").toBoolean();
  }
  /**
   * Returns true if the outerHTML of the element1 contains the outerHTML of the
   * element2.
   * 
   * @param element1
   *            Reference to the element1
   * 
   * @param element2
   *            Reference to the element2, to be searched for
   */
  public Boolean contains(final ElementStub element1, final ElementStub element2) throws ExecutionException {
    // element1 is the container and element2 the one searched for. Swapping them asks the opposite
    // question.
    return libEval("_contains(" + quoted(element1) + ", " + quoted(element2) + ")").toBoolean();
  }
  /**
   * Returns the title of the browser.
   */
  public String title() throws ExecutionException {
    return libEval("_title()").toString();
  }
  /**
   * Returns a 2D array of values of the contents of a table or a div.
   * Extracting values from large tables slows down Sahi.
   * 
   * @param tableOrDivElement
   *            Table or div element
   * 
   * @param columns
   *            1D Array of column numbers. If null, then all columns are considered.
   * 
   * @param rowDelim
   *            Value that is used to identify a new row
   * 
   * @param colDelim
   *            Value that is used to identify a new column
   */
  public String[][] getTableContents(final ElementStub tableOrDivElement, final Object[] columns, final String rowDelim, final Integer colDelim) throws ExecutionException {
    // Three overloads take four arguments, with String, Integer or Integer[] in third place, so a
    // bare null there matches all three and will not compile. A caller must cast it to pick one.
    // In this form rowDelim is a String and colDelim an Integer.
    return libEval("_getTableContents(" + quoted(tableOrDivElement) + ", " + quoted(columns) + ", " + quoted(rowDelim) + ", " + quoted(colDelim) + ")").to2DArray();
  }
  /**
   * Returns a 2D array of values of the contents of a table or a div.
   * Extracting values from large tables slows down Sahi.
   * 
   * @param tableOrDivElement
   *            Table or div element
   * 
   * @param columns
   *            1D Array of column numbers. If null, then all columns are considered.
   * 
   * @param rowDelim
   *            Value that is used to identify a new row
   */
  public String[][] getTableContents(final ElementStub tableOrDivElement, final Object[] columns, final String rowDelim) throws ExecutionException {
    // Likewise, the three-argument overloads differ only in the type of the third parameter
    // (String, Integer or Integer[]), so a bare null for it needs a cast to choose one.
    return libEval("_getTableContents(" + quoted(tableOrDivElement) + ", " + quoted(columns) + ", " + quoted(rowDelim) + ")").to2DArray();
  }
  /**
   * Returns a 2D array of values of the contents of a table or a div.
   * Extracting values from large tables slows down Sahi.
   * 
   * @param tableOrDivElement
   *            Table or div element
   * 
   * @param columns
   *            1D Array of column numbers. If null, then all columns are considered.
   * 
   * @param rowDelim
   *            Third argument of _getTableContents
   * 
   * @param colDelim
   *            Fourth argument of _getTableContents
   */
  public String[][] getTableContents(final ElementStub tableOrDivElement, final Object[] columns, final Integer rowDelim, final Integer colDelim) throws ExecutionException {
    // Builds the same call string as the String form. Only the Java type of the third argument
    // differs, so quoted receives an Integer here instead of a String.
    return libEval("_getTableContents(" + quoted(tableOrDivElement) + ", " + quoted(columns) + ", " + quoted(rowDelim) + ", " + quoted(colDelim) + ")").to2DArray();
  }
  /**
   * Returns a 2D array of values of the contents of a table or a div.
   * Extracting values from large tables slows down Sahi.
   * 
   * @param tableOrDivElement
   *            Table or div element
   * 
   * @param columns
   *            1D Array of column numbers. If null, then all columns are considered.
   * 
   * @param rowDelim
   *            Third argument of _getTableContents
   */
  public String[][] getTableContents(final ElementStub tableOrDivElement, final Object[] columns, final Integer rowDelim) throws ExecutionException {
    return libEval("_getTableContents(" + quoted(tableOrDivElement) + ", " + quoted(columns) + ", " + quoted(rowDelim) + ")").to2DArray();
  }
  /**
   * Returns a 2D array of values of the contents of a table or a div.
   * Extracting values from large tables slows down Sahi.
   * 
   * @param tableOrDivElement
   *            Table or div element
   * 
   * @param columns
   *            Column numbers
   * 
   * @param rangeDef
   *            Range or array of column numbers
   * 
   * @param rowDelim
   *            Fourth argument of _getTableContents
   */
  public String[][] getTableContents(final ElementStub tableOrDivElement, final Object[] columns, final Integer[] rangeDef, final Integer rowDelim) throws ExecutionException {
    // Here rangeDef takes the third script position, where the other overloads put rowDelim, and
    // rowDelim moves to fourth. A call built for one layout is read differently by the other.
    return libEval("_getTableContents(" + quoted(tableOrDivElement) + ", " + quoted(columns) + ", " + quoted(rangeDef) + ", " + quoted(rowDelim) + ")").to2DArray();
  }
  /**
   * Returns a 2D array of values of the contents of a table or a div.
   * Extracting values from large tables slows down Sahi.
   * 
   * @param tableOrDivElement
   *            Table or div element
   * 
   * @param columns
   *            Column numbers
   * 
   * @param rangeDef
   *            Range or array of column numbers
   */
  public String[][] getTableContents(final ElementStub tableOrDivElement, final Object[] columns, final Integer[] rangeDef) throws ExecutionException {
    return libEval("_getTableContents(" + quoted(tableOrDivElement) + ", " + quoted(columns) + ", " + quoted(rangeDef) + ")").to2DArray();
  }
  /**
   * Returns a 2D array of values of the contents of a table or a div.
   * Extracting values from large tables slows down Sahi.
   * 
   * @param tableOrDivElement
   *            Table or div element
   * 
   * @param columns
   *            1D Array of column numbers. If null, then all columns are considered.
   */
  public String[][] getTableContents(final ElementStub tableOrDivElement, final Object[] columns) throws ExecutionException {
    // A null columns array is still passed through quoted and placed in the call. To leave columns
    // out of the call altogether, use the one-argument form.
    return libEval("_getTableContents(" + quoted(tableOrDivElement) + ", " + quoted(columns) + ")").to2DArray();
  }
  /**
   * Returns a 2D array of values of the contents of a table or a div.
   * Extracting values from large tables slows down Sahi.
   * 
   * @param tableOrDivElement
   *            Table or div element
   */
  public String[][] getTableContents(final ElementStub tableOrDivElement) throws ExecutionException {
    return libEval("_getTableContents(" + quoted(tableOrDivElement) + ")").to2DArray();
  }
  /**
   * Returns the CSS style value of the element.
   * 
   * @param element
   *            Reference to the element
   * 
   * @param styleProperty
   *            CSS syntax style property
   */
  public String style(final ElementStub element, final String styleProperty) throws ExecutionException {
    return libEval("_style(" + quoted(element) + ", " + quoted(styleProperty) + ")").toString();
  }
  /**
   * Returns the position of the element as an array of values, x, y, width and
   * height.
   * 
   * @param element
   *            Reference to the element or position for which the position is required
   * 
   * @param bypassCache
   *            If true, the position is calculated again instead of being taken from the cache
   */
  public Integer[] position(final ElementStub element, final Boolean bypassCache) throws ExecutionException {
    // toIntegerArray turns the result into Integer[] holding x, y, width and height in that order.
    // For example, an element at 10,20 that is 100 wide and 30 high gives [10, 20, 100, 30].
    return libEval("_position(" + quoted(element) + ", " + quoted(bypassCache) + ")").toIntegerArray();
  }
  /**
   * Error is thrown if the coordinates of the element boundaries does not equal
   * the expected values.
   * 
   * @param element
   *            Reference to the element or position for which the position is required
   * 
   * @param bypassCache
   *            If true, the position is calculated again instead of being taken from the cache
   * 
   * @param expectedValue
   *            [x,y] or [x,y,w,h] expected values
   * 
   * @param message
   *            Optional message to be displayed if assertion fails
   */
  public void assertPosition(final ElementStub element, final Boolean bypassCache, final Integer[] expectedValue, final String message) throws ExecutionException {
    // The expected array is compared with the full _position result. An [x,y] expectation
    // therefore meets a four-value position on the script side, and how the shorter array is
    // matched is up to _assertEqual.
    libEval("_assertEqual(" + quoted(expectedValue) + ", _position(" + quoted(element) + ", " + quoted(bypassCache) + "), " + quoted(message) + ")");
  }
  /**
   * Error is thrown if the coordinates of the element boundaries does not equal
   * the expected values.
   * 
   * @param element
   *            Reference to the element or position for which the position is required
   * 
   * @param bypassCache
   *            If true, the position is calculated again instead of being taken from the cache
   * 
   * @param expectedValue
   *            [x,y] or [x,y,w,h] expected values
   */
  public void assertPosition(final ElementStub element, final Boolean bypassCache, final Integer[] expectedValue) throws ExecutionException {
    libEval("_assertEqual(" + quoted(expectedValue) + ", _position(" + quoted(element) + ", " + quoted(bypassCache) + "))");
  }
  /**
   * Error is thrown if the coordinates of the element boundaries equal the
   * given values.
   * 
   * @param element
   *            Reference to the element or position for which the position is required
   * 
   * @param bypassCache
   *            If true, the position is calculated again instead of being taken from the cache
   * 
   * @param notExpectedValue
   *            [x,y] or [x,y,w,h] unexpected values
   * 
   * @param message
   *            Optional message to be displayed if assertion fails
   */
  public void assertNotPosition(final ElementStub element, final Boolean bypassCache, final Integer[] notExpectedValue, final String message) throws ExecutionException {
    libEval("_assertNotEqual(" + quoted(notExpectedValue) + ", _position(" + quoted(element) + ", " + quoted(bypassCache) + "), " + quoted(message) + ")");
  }
  /**
   * Error is thrown if the coordinates of the element boundaries equal the
   * given values.
   * 
   * @param element
   *            Reference to the element or position for which the position is required
   * 
   * @param bypassCache
   *            If true, the position is calculated again instead of being taken from the cache
   * 
   * @param notExpectedValue
   *            [x,y] or [x,y,w,h] unexpected values
   */
  public void assertNotPosition(final ElementStub element, final Boolean bypassCache, final Integer[] notExpectedValue) throws ExecutionException {
    libEval("_assertNotEqual(" + quoted(notExpectedValue) + ", _position(" + quoted(element) + ", " + quoted(bypassCache) + "))");
  }
  /**
   * Returns the position of the element as an array of values, x, y, width and
   * height.
   * 
   * @param element
   *            Reference to the element or position for which the position is required
   */
  public Integer[] position(final ElementStub element) throws ExecutionException {
    // Without bypassCache the flag is left out of the call entirely, so this form may return a
    // cached position.
    return libEval("_position(" + quoted(element) + ")").toIntegerArray();
  }
  /**
   * Returns the position of the element without browser offsets, if any, as an
   * array of values, x, y, width and height.
   * 
   * @param element
   *            Reference to the element or position for which the position is required
   */
  public Integer[] positionNative(final ElementStub element) throws ExecutionException {
    // Differs from position only in the script function it calls. Because browser offsets are
    // excluded, the two can give different x and y for the same element.
    return libEval("_positionNative(" + quoted(element) + ")").toIntegerArray();
  }
  /**
   * Returns the text selected in an input field or text area.
   * 
   * @param element
   *            the input field or text area element
   */
  public String getSelectionText(final ElementStub element) throws ExecutionException {
    // Returns only the selected part of the field's text, not the whole value that getValue gives.
    return libEval("_getSelectionText(" + quoted(element) + ")").toString();
  }


/**
 * Wrapper methods that build Sahi script calls for selection, browser, device,
 * dialog, and window actions, then run them through the shared evaluation
 * helpers.
 */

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

/**
 * Every call here turns into one script call named after the Java method with a leading
 * underscore. Arguments keep their Java order, and each one goes through quoted() before it is
 * joined in. Renaming a method does not change the script name, but reordering parameters changes
 * which positional slot the script function gets.
 */

    /**
     * Uses libEval rather than executeSahi because a result is read back. The reply is turned into
     * a String-to-String map, so any nested structure reaches the caller only as strings.
     */
    public Map<String, String> getRecentWindow() throws ExecutionException {
        String script = "_getRecentWindow()";
        return libEval(script).toMap();
    }

    /**
     * Only starts the mode. The matching stopLookInside call must be made separately, and nothing
     * here pairs the two or undoes a start on failure.
     */
    public void startLookInside(ElementStub element) throws ExecutionException {
        String script = "_startLookInside(" + quoted(element) + ")";
        executeSahi(script);
    }

    public void stopLookInside() throws ExecutionException {
        String script = "_stopLookInside()";
        executeSahi(script);
    }

    /**
     * Returns the script result as a string. rteHTML below differs only in the script function it
     * names, so swapping the two script names would silently swap text and markup.
     */
    public String rteText(ElementStub element) throws ExecutionException {
        String script = "_rteText(" + quoted(element) + ")";
        return libEval(script).toString();
    }

    public String rteHTML(ElementStub element) throws ExecutionException {
        String script = "_rteHTML(" + quoted(element) + ")";
        return libEval(script).toString();
    }

    /**
     * Argument order is element then value, and the script sees them in that order.
     */
    public void rteWrite(ElementStub element, String value) throws ExecutionException {
        String script = "_rteWrite(" + quoted(element) + ", " + quoted(value) + ")";
        executeSahi(script);
    }

    public void launchSAPGUI() throws ExecutionException {
        String script = "_launchSAPGUI()";
        executeSahi(script);
    }

    public void closeSAPGUI() throws ExecutionException {
        String script = "_closeSAPGUI()";
        executeSahi(script);
    }

    public void openSAPConnection(String connectionName) throws ExecutionException {
        String script = "_openSAPConnection(" + quoted(connectionName) + ")";
        executeSahi(script);
    }

    public void closeSAPConnection() throws ExecutionException {
        String script = "_closeSAPConnection()";
        executeSahi(script);
    }

    public void createNewSAPSession() throws ExecutionException {
        String script = "_createNewSAPSession()";
        executeSahi(script);
    }

    /**
     * The title-less overload below sends an empty argument list rather than a quoted null. The
     * script function therefore sees the argument as not given, which can differ from an explicit
     * null. The same applies to every shorter overload in this class.
     */
    public void maximizeWindow(String title) throws ExecutionException {
        String script = "_maximizeWindow(" + quoted(title) + ")";
        executeSahi(script);
    }

    public void maximizeWindow() throws ExecutionException {
        String script = "_maximizeWindow()";
        executeSahi(script);
    }

    public void minimizeWindow(String title) throws ExecutionException {
        String script = "_minimizeWindow(" + quoted(title) + ")";
        executeSahi(script);
    }

    public void minimizeWindow() throws ExecutionException {
        String script = "_minimizeWindow()";
        executeSahi(script);
    }

    public void restoreWindow(String title) throws ExecutionException {
        String script = "_restoreWindow(" + quoted(title) + ")";
        executeSahi(script);
    }

    public void restoreWindow() throws ExecutionException {
        String script = "_restoreWindow()";
        executeSahi(script);
    }

    /**
     * x and y are boxed Integers and go through quoted() like strings. Passing null is left to
     * quoted() and the script to handle.
     */
    public void resizeWindow(String title, Integer x, Integer y) throws ExecutionException {
        String script = "_resizeWindow(" + quoted(title) + ", " + quoted(x) + ", " + quoted(y) + ")";
        executeSahi(script);
    }

    public Map<String, String> getStatusInformation() throws ExecutionException {
        String script = "_getStatusInformation()";
        return libEval(script).toMap();
    }

    /**
     * range is sent as a string, not parsed or checked on the Java side. Its format is whatever
     * the script function accepts.
     */
    public void selectRows(ElementStub table, String range) throws ExecutionException {
        String script = "_selectRows(" + quoted(table) + ", " + quoted(range) + ")";
        executeSahi(script);
    }

    public void selectColumns(ElementStub table, String range) throws ExecutionException {
        String script = "_selectColumns(" + quoted(table) + ", " + quoted(range) + ")";
        executeSahi(script);
    }

    /**
     * jsonFormValues is passed as an opaque string; the Java side does not build or validate any
     * JSON. All four arguments are always sent, even when a caller has nothing for target or
     * params.
     */
    public void htmlFormSubmit(ElementStub form, String jsonFormValues, String target, String params) throws ExecutionException {
        String script = "_htmlFormSubmit(" + quoted(form) + ", " + quoted(jsonFormValues) + ", " + quoted(target) + ", " + quoted(params) + ")";
        executeSahi(script);
    }

    /**
     * The overloads of takeScreenShot drop trailing arguments one at a time, from four down to
     * none. Each shorter form leaves the missing slots unsent instead of filling defaults, so any
     * defaults are chosen by the script function.
     */
    public void takeScreenShot(String file, Boolean onlySapGui, Object title) throws ExecutionException {
        String script = "_takeScreenShot(" + quoted(file) + ", " + quoted(onlySapGui) + ", " + quoted(title) + ")";
        executeSahi(script);
    }

    public void takeScreenShot(String file, Boolean onlySapGui) throws ExecutionException {
        String script = "_takeScreenShot(" + quoted(file) + ", " + quoted(onlySapGui) + ")";
        executeSahi(script);
    }

    public void takeScreenShot(String file) throws ExecutionException {
        String script = "_takeScreenShot(" + quoted(file) + ")";
        executeSahi(script);
    }

    public void takeScreenShot() throws ExecutionException {
        String script = "_takeScreenShot()";
        executeSahi(script);
    }

    /**
     * start is the first argument, so a call with only start still selects on/off while leaving
     * folder and includeWinTitle to the script's defaults.
     */
    public void takeScreenShots(Boolean start, String folder, Boolean includeWinTitle) throws ExecutionException {
        String script = "_takeScreenShots(" + quoted(start) + ", " + quoted(folder) + ", " + quoted(includeWinTitle) + ")";
        executeSahi(script);
    }

    public void takeScreenShots(Boolean start, String folder) throws ExecutionException {
        String script = "_takeScreenShots(" + quoted(start) + ", " + quoted(folder) + ")";
        executeSahi(script);
    }

    public void takeScreenShots(Boolean start) throws ExecutionException {
        String script = "_takeScreenShots(" + quoted(start) + ")";
        executeSahi(script);
    }

    /**
     * window comes first in every overload, and the no-argument form below omits it entirely
     * rather than sending a null element.
     */
    public void takePageScreenShot(ElementStub window, String file, Boolean delAfterTest, Object title) throws ExecutionException {
        String script = "_takePageScreenShot(" + quoted(window) + ", " + quoted(file) + ", " + quoted(delAfterTest) + ", " + quoted(title) + ")";
        executeSahi(script);
    }

    public void takePageScreenShot(ElementStub window, String file, Boolean delAfterTest) throws ExecutionException {
        String script = "_takePageScreenShot(" + quoted(window) + ", " + quoted(file) + ", " + quoted(delAfterTest) + ")";
        executeSahi(script);
    }

    public void takePageScreenShot(ElementStub window, String file) throws ExecutionException {
        String script = "_takePageScreenShot(" + quoted(window) + ", " + quoted(file) + ")";
        executeSahi(script);
    }

    public void takePageScreenShot(ElementStub window) throws ExecutionException {
        String script = "_takePageScreenShot(" + quoted(window) + ")";
        executeSahi(script);
    }

    public void takePageScreenShot() throws ExecutionException {
        String script = "_takePageScreenShot()";
        executeSahi(script);
    }

    /**
     * The result is converted with toBoolean, so only a script result that converts to a boolean
     * is usable here. identical is typed Object and goes through quoted() unchanged.
     */
    public Boolean compareImages(String imageFile1, String imageFile2, Object identical) throws ExecutionException {
        String script = "_compareImages(" + quoted(imageFile1) + ", " + quoted(imageFile2) + ", " + quoted(identical) + ")";
        return libEval(script).toBoolean();
    }

    public Boolean compareImages(String imageFile1, String imageFile2) throws ExecutionException {
        String script = "_compareImages(" + quoted(imageFile1) + ", " + quoted(imageFile2) + ")";
        return libEval(script).toBoolean();
    }

    /**
     * winName is optional. The one-argument overload below sends only the ready-state string.
     */
    public void setXHRReadyStatesToWaitFor(String xhrReadyState, String winName) throws ExecutionException {
        String script = "_setXHRReadyStatesToWaitFor(" + quoted(xhrReadyState) + ", " + quoted(winName) + ")";
        executeSahi(script);
    }

    public void setXHRReadyStatesToWaitFor(String xhrReadyState) throws ExecutionException {
        String script = "_setXHRReadyStatesToWaitFor(" + quoted(xhrReadyState) + ")";
        executeSahi(script);
    }

    /**
     * Only forwards the flag. Whatever wait the script side skips while it is set stays skipped
     * until another call changes it.
     */
    public void byPassWaitMechanism(Boolean flag) throws ExecutionException {
        String script = "_byPassWaitMechanism(" + quoted(flag) + ")";
        executeSahi(script);
    }

    /**
     * Three positional Integers. Swapping two of them still compiles and sends a valid-looking
     * call, so keep the order waitInterval, interruptInterval, interruptCount.
     */
    public void setWaitTimes(Integer waitInterval, Integer interruptInterval, Integer interruptCount) throws ExecutionException {
        String script = "_setWaitTimes(" + quoted(waitInterval) + ", " + quoted(interruptInterval) + ", " + quoted(interruptCount) + ")";
        executeSahi(script);
    }

    /**
     * The parameter names do not match the method name. The script sees only positions, so the
     * first Boolean always lands in the first slot whatever it is called. The shorter overloads
     * below drop from the end.
     */
    public void setStrictVisibilityCheck(Boolean cookie, Boolean strictSession, Boolean strictVisibilityCheck) throws ExecutionException {
        String script = "_setStrictVisibilityCheck(" + quoted(cookie) + ", " + quoted(strictSession) + ", " + quoted(strictVisibilityCheck) + ")";
        executeSahi(script);
    }

    public void setStrictVisibilityCheck(Boolean cookie, Boolean strictSession) throws ExecutionException {
        String script = "_setStrictVisibilityCheck(" + quoted(cookie) + ", " + quoted(strictSession) + ")";
        executeSahi(script);
    }

    public void setStrictVisibilityCheck(Boolean cookie) throws ExecutionException {
        String script = "_setStrictVisibilityCheck(" + quoted(cookie) + ")";
        executeSahi(script);
    }

    public void setSpeed(Integer speed) throws ExecutionException {
        String script = "_setSpeed(" + quoted(speed) + ")";
        executeSahi(script);
    }

    public void setPingDelayAfterStep(Integer delay) throws ExecutionException {
        String script = "_setPingDelayAfterStep(" + quoted(delay) + ")";
        executeSahi(script);
    }

    public void stopOnError() throws ExecutionException {
        String script = "_stopOnError()";
        executeSahi(script);
    }

    public void continueOnError() throws ExecutionException {
        String script = "_continueOnError()";
        executeSahi(script);
    }

    /**
     * Returns the script result as a string. The one-argument form below omits timeout rather than
     * sending a default, so the wait is decided script-side. Release a held lock with unlock and
     * the same name.
     */
    public String lock(String lockName, Integer timeout) throws ExecutionException {
        String script = "_lock(" + quoted(lockName) + ", " + quoted(timeout) + ")";
        return libEval(script).toString();
    }

    public String lock(String lockName) throws ExecutionException {
        String script = "_lock(" + quoted(lockName) + ")";
        return libEval(script).toString();
    }

    public void unlock(String lockName) throws ExecutionException {
        String script = "_unlock(" + quoted(lockName) + ")";
        executeSahi(script);
    }

    /**
     * customRoot is an untyped Object passed straight to quoted(). The no-argument overload below
     * sends an empty call, and unlockWindow takes no name, so it is not tied to a particular root.
     */
    public void lockWindow(Object customRoot) throws ExecutionException {
        String script = "_lockWindow(" + quoted(customRoot) + ")";
        executeSahi(script);
    }

    public void lockWindow() throws ExecutionException {
        String script = "_lockWindow()";
        executeSahi(script);
    }

    public void unlockWindow() throws ExecutionException {
        String script = "_unlockWindow()";
        executeSahi(script);
    }

    /**
     * Both userDataDir forms return the script result as a string. Without dirName the script
     * chooses the directory.
     */
    public String userDataDir(String dirName) throws ExecutionException {
        String script = "_userDataDir(" + quoted(dirName) + ")";
        return libEval(script).toString();
    }

    public String userDataDir() throws ExecutionException {
        String script = "_userDataDir()";
        return libEval(script).toString();
    }

    /**
     * dirName precedes fileName. The one-argument overload below sends only dirName.
     */
    public String userDataPath(String dirName, String fileName) throws ExecutionException {
        String script = "_userDataPath(" + quoted(dirName) + ", " + quoted(fileName) + ")";
        return libEval(script).toString();
    }

    public String userDataPath(String dirName) throws ExecutionException {
        String script = "_userDataPath(" + quoted(dirName) + ")";
        return libEval(script).toString();
    }

    public String readURL(String urlString) throws ExecutionException {
        String script = "_readURL(" + quoted(urlString) + ")";
        return libEval(script).toString();
    }

    /**
     * The two-argument form sends URL-or-function and response separately. The one-argument form
     * below sends a single mock object string instead, and the script tells them apart by argument
     * count.
     */
    public void addMock(String urlOrFunction, String responseTxtOrFunction) throws ExecutionException {
        String script = "_addMock(" + quoted(urlOrFunction) + ", " + quoted(responseTxtOrFunction) + ")";
        executeSahi(script);
    }

    public void addMock(String mockObj) throws ExecutionException {
        String script = "_addMock(" + quoted(mockObj) + ")";
        executeSahi(script);
    }

    public void mockImage(String imgSrc, String filePath) throws ExecutionException {
        String script = "_mockImage(" + quoted(imgSrc) + ", " + quoted(filePath) + ")";
        executeSahi(script);
    }

    /**
     * The one-argument form sends a single string where the two-argument form sends source and
     * file path.
     */
    public void mockImage(String input) throws ExecutionException {
        String script = "_mockImage(" + quoted(input) + ")";
        executeSahi(script);
    }

    public void removeMock(String urlOrFunction) throws ExecutionException {
        String script = "_removeMock(" + quoted(urlOrFunction) + ")";
        executeSahi(script);
    }

    public String encrypt(String value) throws ExecutionException {
        String script = "_encrypt(" + quoted(value) + ")";
        return libEval(script).toString();
    }

    /**
     * The result is converted with toArray, so a session id is returned as String[] even when
     * there is one. Without partialUrl the argument is left out of the call.
     */
    public String[] getSessionId(String partialUrl) throws ExecutionException {
        String script = "_getSessionId(" + quoted(partialUrl) + ")";
        return libEval(script).toArray();
    }

    public String[] getSessionId() throws ExecutionException {
        String script = "_getSessionId()";
        return libEval(script).toArray();
    }

    /**
     * maxPages is an Integer passed as is. No limit or non-negative check happens here.
     */
    public void crawlWebsite(String host, Integer maxPages, String outputFile) throws ExecutionException {
        String script = "_crawlWebsite(" + quoted(host) + ", " + quoted(maxPages) + ", " + quoted(outputFile) + ")";
        executeSahi(script);
    }

    /**
     * index is untyped and passed straight through. setCell and typeCell build the same argument
     * list and differ only in the script function they name.
     */
    public void setCell(Object index, String value) throws ExecutionException {
        String script = "_setCell(" + quoted(index) + ", " + quoted(value) + ")";
        executeSahi(script);
    }

    public void typeCell(Object index, String value) throws ExecutionException {
        String script = "_typeCell(" + quoted(index) + ", " + quoted(value) + ")";
        executeSahi(script);
    }

    /**
     * drag and drop each take one untyped object. Nothing here checks that a drag happens before
     * the drop.
     */
    public void drag(Object config) throws ExecutionException {
        String script = "_drag(" + quoted(config) + ")";
        executeSahi(script);
    }

    public void drop(Object source) throws ExecutionException {
        String script = "_drop(" + quoted(source) + ")";
        executeSahi(script);
    }

    /**
     * From here on, each factory names a type string and passes this client and the varargs
     * straight to createElementStub. With no arguments, parent is an empty array. A single bare
     * null is taken by Java as the array itself, not as one null element.
     */
    public ElementStub button(Object... parent) {
        return createElementStub("button", this, parent);
    }

    /**
     * Names with a jv prefix are distinct type strings from the unprefixed ones. jButton and
     * button build different stubs.
     */
    public ElementStub jButton(Object... parent) {
        return createElementStub("jvJButton", this, parent);
    }

    public ElementStub jToggleButton(Object... parent) {
        return createElementStub("jvJToggleButton", this, parent);
    }

    public ElementStub table(Object... parent) {
        return createElementStub("table", this, parent);
    }

    public ElementStub jTable(Object... parent) {
        return createElementStub("jvJTable", this, parent);
    }

    public ElementStub jTableHeader(Object... parent) {
        return createElementStub("jvJTableHeader", this, parent);
    }

    public ElementStub menu(Object... parent) {
        return createElementStub("menu", this, parent);
    }

    public ElementStub jMenu(Object... parent) {
        return createElementStub("jvJMenu", this, parent);
    }

    public ElementStub jMenuItem(Object... parent) {
        return createElementStub("jvJMenuItem", this, parent);
    }

    public ElementStub jPopupMenu(Object... parent) {
        return createElementStub("jvJPopupMenu", this, parent);
    }

    public ElementStub jCheckBoxMenuItem(Object... parent) {
        return createElementStub("jvJCheckBoxMenuItem", this, parent);
    }

    public ElementStub jRadioButtonMenuItem(Object... parent) {
        return createElementStub("jvJRadioButtonMenuItem", this, parent);
    }

        public ElementStub checkbox(Object... parent) {
        return createElementStub("checkbox", this, parent);
    }

    public ElementStub jCheckBox(Object... parent) {
        return createElementStub("jvJCheckBox", this, parent);
    }

        public ElementStub radio(Object... parent) {
        return createElementStub("radio", this, parent);
    }

    public ElementStub jRadioButton(Object... parent) {
        return createElementStub("jvJRadioButton", this, parent);
    }

    public ElementStub textbox(Object... parent) {
        return createElementStub("textbox", this, parent);
    }

    public ElementStub jTextField(Object... parent) {
        return createElementStub("jvJTextField", this, parent);
    }

        /**
         * textarea and textArea below differ only in case, yet map to "textarea" and "jvTextArea".
         * They are separate element types, so keep both spellings.
         */
        public ElementStub textarea(Object... parent) {
        return createElementStub("textarea", this, parent);
    }

    public ElementStub jTextArea(Object... parent) {
        return createElementStub("jvJTextArea", this, parent);
    }

    public ElementStub jTextPane(Object... parent) {
        return createElementStub("jvJTextPane", this, parent);
    }

        public ElementStub jEditorPane(Object... parent) {
        return createElementStub("jvJEditorPane", this, parent);
    }

        public ElementStub password(Object... parent) {
        return createElementStub("password", this, parent);
    }

    public ElementStub jPasswordField(Object... parent) {
        return createElementStub("jvJPasswordField", this, parent);
    }

    public ElementStub jComboBox(Object... parent) {
        return createElementStub("jvJComboBox", this, parent);
    }

    public ElementStub jTabbedPane(Object... parent) {
        return createElementStub("jvJTabbedPane", this, parent);
    }

    public ElementStub jList(Object... parent) {
        return createElementStub("jvJList", this, parent);
    }

    /**
     * choice, list, scrollbar, textField, textArea and cell send a jv-prefixed type even though
     * the method name has no prefix. The method name alone does not give the type string.
     */
    public ElementStub choice(Object... parent) {
        return createElementStub("jvChoice", this, parent);
    }

    public ElementStub list(Object... parent) {
        return createElementStub("jvList", this, parent);
    }

        public ElementStub label(Object... parent) {
        return createElementStub("label", this, parent);
    }

    public ElementStub jLabel(Object... parent) {
        return createElementStub("jvJLabel", this, parent);
    }

    public ElementStub jPanel(Object... parent) {
        return createElementStub("jvJPanel", this, parent);
    }

    public ElementStub jSlider(Object... parent) {
        return createElementStub("jvJSlider", this, parent);
    }

    public ElementStub scrollbar(Object... parent) {
        return createElementStub("jvScrollbar", this, parent);
    }

    public ElementStub jScrollbar(Object... parent) {
        return createElementStub("jvJScrollbar", this, parent);
    }

    /**
     * textField maps to "jvTextField", distinct from textbox ("textbox") and jTextField
     * ("jvJTextField").
     */
    public ElementStub textField(Object... parent) {
        return createElementStub("jvTextField", this, parent);
    }

    public ElementStub textArea(Object... parent) {
        return createElementStub("jvTextArea", this, parent);
    }

    public ElementStub jRootPane(Object... parent) {
        return createElementStub("jvJRootPane", this, parent);
    }

    public ElementStub jLayeredPane(Object... parent) {
        return createElementStub("jvJLayeredPane", this, parent);
    }

    public ElementStub jScrollPane(Object... parent) {
        return createElementStub("jvJScrollPane", this, parent);
    }

    public ElementStub jOptionPane(Object... parent) {
        return createElementStub("jvJOptionPane", this, parent);
    }

    public ElementStub jDialog(Object... parent) {
        return createElementStub("jvJDialog", this, parent);
    }

    public ElementStub jComponent(Object... parent) {
        return createElementStub("jvJComponent", this, parent);
    }

    public ElementStub jToolBar(Object... parent) {
        return createElementStub("jvJToolBar", this, parent);
    }

        public ElementStub tree(Object... parent) {
        return createElementStub("tree", this, parent);
    }

    public ElementStub jTree(Object... parent) {
        return createElementStub("jvJTree", this, parent);
    }

    /**
     * The method is cell, but the type sent is "jvCell". This is separate from any table-cell
     * lookup on the unprefixed table type.
     */
    public ElementStub cell(Object... parent) {
        return createElementStub("jvCell", this, parent);
    }

    public ElementStub jListItem(Object... parent) {
        return createElementStub("jvJListItem", this, parent);
    }

    public ElementStub jTreeItem(Object... parent) {
        return createElementStub("jvJTreeItem", this, parent);
    }

    public ElementStub synthInternalFrameTitlePane(Object... parent) {
        return createElementStub("jvSynthInternalFrameTitlePane", this, parent);
    }

    public ElementStub jProgressBar(Object... parent) {
        return createElementStub("jvJProgressBar", this, parent);
    }

    public ElementStub tabDisplayer(Object... parent) {
        return createElementStub("jvTabDisplayer", this, parent);
    }

    public ElementStub autoHideContainer(Object... parent) {
        return createElementStub("jvAutoHideContainer", this, parent);
    }

    public ElementStub imageIcon(Object... parent) {
        return createElementStub("jvImageIcon", this, parent);
    }

    public ElementStub diamondIcon(Object... parent) {
        return createElementStub("jvDiamondIcon", this, parent);
    }

    public ElementStub customIcon(Object... parent) {
        return createElementStub("jvCustomIcon", this, parent);
    }

    public ElementStub customButton(Object... parent) {
        return createElementStub("jvCustomButton", this, parent);
    }

    public ElementStub orVButton(Object... parent) {
        return createElementStub("jvOrVButton", this, parent);
    }

    public ElementStub orTabBar(Object... parent) {
        return createElementStub("jvOrTabBar", this, parent);
    }

    public ElementStub orLWLabel(Object... parent) {
        return createElementStub("jvOrLWLabel", this, parent);
    }

    public ElementStub orMultiLineLabel(Object... parent) {
        return createElementStub("jvOrMultiLineLabel", this, parent);
    }

    public ElementStub orVTextField(Object... parent) {
        return createElementStub("jvOrVTextField", this, parent);
    }

    public ElementStub orFLWTextArea(Object... parent) {
        return createElementStub("jvOrFLWTextArea", this, parent);
    }

    public ElementStub orExtendedCheckbox(Object... parent) {
        return createElementStub("jvOrExtendedCheckbox", this, parent);
    }

    public ElementStub orButton(Object... parent) {
        return createElementStub("jvOrButton", this, parent);
    }

    public ElementStub orLWScrollbar(Object... parent) {
        return createElementStub("jvOrLWScrollbar", this, parent);
    }

    public ElementStub orFormsTabPanel(Object... parent) {
        return createElementStub("jvOrFormsTabPanel", this, parent);
    }

    public ElementStub orLWCheckbox(Object... parent) {
        return createElementStub("jvOrLWCheckbox", this, parent);
    }

    public ElementStub orVPopList(Object... parent) {
        return createElementStub("jvOrVPopList", this, parent);
    }

    public ElementStub orToolBar(Object... parent) {
        return createElementStub("jvOrToolBar", this, parent);
    }

    public ElementStub orLWMenuSeparator(Object... parent) {
        return createElementStub("jvOrLWMenuSeparator", this, parent);
    }

    public ElementStub orLWMenuItem(Object... parent) {
        return createElementStub("jvOrLWMenuItem", this, parent);
    }

    public ElementStub orLWMenuBar(Object... parent) {
        return createElementStub("jvOrLWMenuBar", this, parent);
    }

    public ElementStub orDrawnPanel(Object... parent) {
        return createElementStub("jvOrDrawnPanel", this, parent);
    }

    public ElementStub orFormattedTextField(Object... parent) {
        return createElementStub("jvOrFormattedTextField", this, parent);
    }

    public ElementStub orFormButton(Object... parent) {
        return createElementStub("jvOrFormButton", this, parent);
    }

    public ElementStub orTitleBar(Object... parent) {
        return createElementStub("jvOrTitleBar", this, parent);
    }

    public ElementStub orEwtContainer(Object... parent) {
        return createElementStub("jvOrEwtContainer", this, parent);
    }

    public ElementStub orFWindow(Object... parent) {
        return createElementStub("jvOrFWindow", this, parent);
    }

    public ElementStub orButtonBar(Object... parent) {
        return createElementStub("jvOrButtonBar", this, parent);
    }

    public ElementStub orPushButton(Object... parent) {
        return createElementStub("jvOrPushButton", this, parent);
    }

    public ElementStub orLWTextField(Object... parent) {
        return createElementStub("jvOrLWTextField", this, parent);
    }

    public ElementStub orVTList(Object... parent) {
        return createElementStub("jvOrVTList", this, parent);
    }

    public ElementStub orListView(Object... parent) {
        return createElementStub("jvOrListView", this, parent);
    }

    public ElementStub orExtendedFrame(Object... parent) {
        return createElementStub("jvOrExtendedFrame", this, parent);
    }

    public ElementStub orLWContainer(Object... parent) {
        return createElementStub("jvOrLWContainer", this, parent);
    }

    public ElementStub orFormDesktopContainer(Object... parent) {
        return createElementStub("jvOrFormDesktopContainer", this, parent);
    }

    public ElementStub orImageCanvas(Object... parent) {
        return createElementStub("jvOrImageCanvas", this, parent);
    }

    public ElementStub orEwtLWScrollbar(Object... parent) {
        return createElementStub("jvOrEwtLWScrollbar", this, parent);
    }

    public ElementStub orLWDataSourceList(Object... parent) {
        return createElementStub("jvOrLWDataSourceList", this, parent);
    }

    public ElementStub orLWStatusBar(Object... parent) {
        return createElementStub("jvOrLWStatusBar", this, parent);
    }


    public ElementStub orLWStatusBarTextItem(Object... parent) {
        return createElementStub("jvOrLWStatusBarTextItem", this, parent);
    }
}
