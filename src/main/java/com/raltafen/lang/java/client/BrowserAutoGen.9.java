package com.raltafen.lang.java.client;

/**
 * Each method here is a thin wrapper and keeps no state of its own. It either builds the text of a
 * script call and hands it to executeSahi or libEval, or names an element kind for
 * createElementStub. The script function name is always the Java name with a leading underscore.
 * The arguments in the text always follow the parameter order, so changing a signature changes the
 * call that is sent.
 */
public class BrowserAutoGen extends BrowserBase {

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
