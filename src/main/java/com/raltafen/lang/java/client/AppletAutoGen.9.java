package com.raltafen.lang.java.client;
import java.util.Map;

/**
 * Every call here turns into one script call named after the Java method with a leading
 * underscore. Arguments keep their Java order, and each one goes through quoted() before it is
 * joined in. Renaming a method does not change the script name, but reordering parameters changes
 * which positional slot the script function gets.
 */
public class AppletAutoGen extends AppletBase {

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
