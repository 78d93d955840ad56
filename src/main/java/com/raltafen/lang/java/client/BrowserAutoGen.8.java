package com.raltafen.lang.java.client;

import java.util.List;
import java.util.Map;

/**
 * Wrapper methods that build Sahi script calls for device, dialog, cookie, window, screenshot and mobile
 * actions, and either run them or read their results back.
 */
public class BrowserAutoGen extends BrowserBase {

    /**
     * Maps the domain string to the IP (hostname) provided.
        E.g. mapDomainToIP("www.site.example", "10.1.1.1")
        In this example will ensure that requests for URL "http://www.site.example/..." will be served from 10.1.1.1
     *
     * @param domain    URL of the website that needs to be mapped
     * @param IP    IP (hostname) to be mapped
     * @throws ExecutionException
     */
    public void mapDomainToIP(String domain, Object IP) throws ExecutionException {
        // The call text is built by concatenation: each argument goes through quoted, and the
        // results are joined with ", " inside the parentheses. The script function therefore
        // receives the arguments in exactly the order of the Java parameters. IP is typed Object,
        // so the value is handed to quoted as it is and is not converted to a String first.
        executeSahi("_mapDomainToIP(" + quoted(domain) + ", " + quoted(IP) + ")");
    }

    /**
     * By default, Sahi tries to keep the HTTP connection to the server, alive for the requests from the browser, by turning on HTTP Keep-Alive, if it is supported.
        This speeds up the application in some cases.
        In some cases however, the browser requests a connection to be kept alive and does not provide a timeout or it does not respect the timeout provided.
        In these cases, the Sahi proxy ends up waiting for more data from the server, on the same connection, until the browser sends some data.
        So in some cases, the proxy waits forever, on this thread.
        This is resolved if the browser closes the connection.
        To force the browser to close the connection, even thought the server has specified Keep-Alive, this can be used to disable Keep-Alive for the current browser session.  
     *
     * @throws ExecutionException
     */
    public void disableKeepAlive() throws ExecutionException {
        // Nothing is read back here. Throughout this class, methods that return void use
        // executeSahi, and methods that return a value use libEval and then convert its result.
        executeSahi("_disableKeepAlive()");
    }

    /**
     * Enables Keep-Alive for the browser connections, as explained in _disableKeepAlive.
     *
     * @throws ExecutionException
     */
    public void enableKeepAlive() throws ExecutionException {
        // This is the counterpart of disableKeepAlive. The two calls take no arguments, so they
        // differ only in the script function they name.
        executeSahi("_enableKeepAlive()");
    }

    /**
     * Reads a cookie for a particular url.
        If the url is not provided, it uses the cookie for the current  url of the page.
     *
     * @param cookieID    Cookie name
     * @param URL    URL of the page
     * @return String
     * @throws ExecutionException
     */
    public String cookie(String cookieID, String URL) throws ExecutionException {
        // libEval's result is turned into a Java String with toString. Both cookie overloads share
        // this conversion, so a change in how the value is read has to be made in both.
        return libEval("_cookie(" + quoted(cookieID) + ", " + quoted(URL) + ")").toString();
    }

    /**
     * Reads a cookie for a particular url.
        If the url is not provided, it uses the cookie for the current  url of the page.
     *
     * @param cookieID    Cookie name
     * @return String
     * @throws ExecutionException
     */
    public String cookie(String cookieID) throws ExecutionException {
        // This overload leaves the URL out of the call text altogether rather than passing an
        // empty or null value. The script function sees a single argument and picks the page
        // itself, as the Javadoc describes.
        return libEval("_cookie(" + quoted(cookieID) + ")").toString();
    }

    /**
     * Write a cookie into the browser. This function should be invoked, after the browser is launched.
        This API is useful to quickly launch pages in an already authenticated state.
     *
     * @param cookieID    Cookie name
     * @param cookieValue    Cookie value
     * @param duration    Duration for which the cookie is valid. Specified in seconds from now
     * @throws ExecutionException
     */
    public void createCookie(String cookieID, String cookieValue, Integer duration) throws ExecutionException {
        // duration is an Integer counting seconds from now. For example, 3600 asks for a cookie
        // that lasts one hour. It still goes through quoted like the two String arguments, so the
        // script side gets it in whatever form quoted gives an Integer.
        executeSahi("_createCookie(" + quoted(cookieID) + ", " + quoted(cookieValue) + ", " + quoted(duration) + ")");
    }

    /**
     * Deletes a Cookie.
        E.g. _deleteCookie("JSESSIONID")
     *
     * @param cookieID    Cookie name
     * @throws ExecutionException
     */
    public void deleteCookie(String cookieID) throws ExecutionException {
        // The cookie is named only. No overload here takes a URL, unlike cookie.
        executeSahi("_deleteCookie(" + quoted(cookieID) + ")");
    }

    /**
     * Advanced use only. This API has been added for completeness. It should be used extremely cautiously.
        The API adds a rule to modify the contents of the html pages as they are served to the browser.
        So any regex matching strings in the Original text are modified to the substituted string.
     *
     * @param urlRegex    A regex to match the URLs on which the substitution should be applied
     * @param contentRegex    The originalText to be replaced
     * @param searchInPostDataToo    When true, also applies the regex to POST data
     * @param originalText
     * @param substitutedText
     * @throws ExecutionException
     */
    public void addResponseSubstitutionRule(String urlRegex, String contentRegex, Boolean searchInPostDataToo, String originalText, String substitutedText) throws ExecutionException {
        // The five arguments are purely positional. Four of them are Strings, so swapping two of
        // them at a call site still compiles, but it silently changes which value serves as the
        // URL pattern, the content pattern, the original text or the replacement.
        executeSahi("_addResponseSubstitutionRule(" + quoted(urlRegex) + ", " + quoted(contentRegex) + ", " + quoted(searchInPostDataToo) + ", " + quoted(originalText) + ", " + quoted(substitutedText) + ")");
    }

    /**
     * Removes a substitution rule that has been added using _addResponseSubstitutionRule
     *
     * @param identifier    Identifier used in _addResponseSubstitutionRule
     * @throws ExecutionException
     */
    public void removeResponseSubstitutionRule(String identifier) throws ExecutionException {
        // The identifier is passed on with only quoting applied. Whether it matches a rule added
        // earlier is decided by the script function, not here.
        executeSahi("_removeResponseSubstitutionRule(" + quoted(identifier) + ")");
    }

    /**
     * Taps with 2 fingers on the element.
     *
     * @param element
     * @throws ExecutionException
     */
    public void twoFingerTap(Object element) throws ExecutionException {
        // In this group the script functions have names that start with _i, while the Java method
        // names drop that prefix. A search for the Java name will not find the script function.
        executeSahi("_iTwoFingerTap(" + quoted(element) + ")");
    }

    /**
     * Taps number of taps with number of touches on the element.
     *
     * @param element
     * @param numberOfTaps
     * @param numberOfTouches
     * @throws ExecutionException
     */
    public void tapWithNumberOfTapsNumberOfTouches(Object element, Integer numberOfTaps, Integer numberOfTouches) throws ExecutionException {
        // numberOfTaps and numberOfTouches are both Integer and sit next to each other. Passing
        // them in the wrong order compiles and produces a different gesture.
        executeSahi("_iTapWithNumberOfTapsNumberOfTouches(" + quoted(element) + ", " + quoted(numberOfTaps) + ", " + quoted(numberOfTouches) + ")");
    }

    /**
     * Rotates with number of degrees at rate speed using number of touches.
     *
     * @param degrees
     * @param rate
     * @param numberOfTouches
     * @throws ExecutionException
     */
    public void rotate(Object degrees, Object rate, Object numberOfTouches) throws ExecutionException {
        // All three parameters are Object, so the compiler does not check that numbers are passed.
        // Any value reaches the script function through quoted.
        executeSahi("_iRotate(" + quoted(degrees) + ", " + quoted(rate) + ", " + quoted(numberOfTouches) + ")");
    }

    /**
     * Activates Siri with the given voice recognition text.
     *
     * @param siriText
     * @throws ExecutionException
     */
    public void activateSiriWithVoiceRecognitionText(String siriText) throws ExecutionException {
        // The voice text is sent as a single quoted argument, in the same way as any other string
        // in this class.
        executeSahi("_iActivateSiriWithVoiceRecognitionText(" + quoted(siriText) + ")");
    }

    /**
     * Presses the volume up button (+).
     *
     * @throws ExecutionException
     */
    public void pressVolumeUp() throws ExecutionException {
        // This takes no arguments. It is paired with pressVolumeDown, which differs only in the
        // function name.
        executeSahi("_iPressVolumeUp()");
    }

    /**
     * Presses the volume down button (-).
     *
     * @throws ExecutionException
     */
    public void pressVolumeDown() throws ExecutionException {
        executeSahi("_iPressVolumeDown()");
    }

    /**
     * Returns true if element is selected - usually refers to switches or checkboxes.
     *
     * @param element
     * @return Boolean
     * @throws ExecutionException
     */
    public Boolean isSelected(Object element) throws ExecutionException {
        // The result comes back as a boxed Boolean through toBoolean. A caller that assigns it to
        // a primitive boolean unboxes it.
        return libEval("_iIsSelected(" + quoted(element) + ")").toBoolean();
    }

    /**
     * Returns true if test is running on a device or false if on simulator.
     *
     * @return Boolean
     * @throws ExecutionException
     */
    public Boolean isDevice() throws ExecutionException {
        // This takes no arguments. The result is read with toBoolean, as in isSelected.
        return libEval("_iIsDevice()").toBoolean();
    }

    /**
     * Queries the state of the application with the given bundle id.
     *
     * @param bundleId
     * @return Boolean
     * @throws ExecutionException
     */
    public Boolean getApplicationState(Object bundleId) throws ExecutionException {
        // The state is read with toBoolean, the same conversion as isSelected, so on the Java side
        // it is reduced to a Boolean.
        return libEval("_iGetApplicationState(" + quoted(bundleId) + ")").toBoolean();
    }

    /**
     * Creates an expectation for a system dialog with the given message and will execute action.
        wasItPresent checks whether the dialog was present or not.
     *
     * @param action
     * @param textToMatch
     * @param wasItPresent
     * @throws ExecutionException
     */
    public void expectSystemDialog(String action, String textToMatch, Boolean wasItPresent) throws ExecutionException {
        // The four expectSystemDialog overloads differ in the static type of the second argument:
        // a String match text or an Integer button index. A literal null as the second argument
        // matches both the String and Integer forms and will not compile without a cast.
        executeSahi("_iExpectSystemDialog(" + quoted(action) + ", " + quoted(textToMatch) + ", " + quoted(wasItPresent) + ")");
    }

    /**
     * Creates an expectation for a system dialog with the given message and will execute action.
     *
     * @param action
     * @param textToMatch
     * @throws ExecutionException
     */
    public void expectSystemDialog(String action, String textToMatch) throws ExecutionException {
        // This overload leaves out wasItPresent entirely, so the script function receives two
        // arguments rather than a null third one.
        executeSahi("_iExpectSystemDialog(" + quoted(action) + ", " + quoted(textToMatch) + ")");
    }

    /**
     * Creates an expectation for a system dialog and will execute action on the button with the given index.
        wasItPresent checks whether the dialog was present or not.
     *
     * @param action
     * @param buttonIndex
     * @param wasItPresent
     * @throws ExecutionException
     */
    public void expectSystemDialog(String action, Integer buttonIndex, Boolean wasItPresent) throws ExecutionException {
        // The call text has the same shape as the text-matching form. The script function can tell
        // an index from a text only by the value that quoted produces for the Integer.
        executeSahi("_iExpectSystemDialog(" + quoted(action) + ", " + quoted(buttonIndex) + ", " + quoted(wasItPresent) + ")");
    }

    /**
     * Creates an expectation for a system dialog and will execute action on the button with the given index.
     *
     * @param action
     * @param buttonIndex
     * @throws ExecutionException
     */
    public void expectSystemDialog(String action, Integer buttonIndex) throws ExecutionException {
        // This is the index form without wasItPresent. It sends two arguments.
        executeSahi("_iExpectSystemDialog(" + quoted(action) + ", " + quoted(buttonIndex) + ")");
    }

    /**
     * Interact with the app to get it to notice "didBecomeActive" notification.
     *
     * @throws ExecutionException
     */
    public void interactWithApp() throws ExecutionException {
        // This takes no arguments and returns nothing. It only triggers the interaction described
        // in the Javadoc.
        executeSahi("_iInteractWithApp()");
    }

    /**
     * Retrieves the last system dialogs that appeared during script execution.
     *
     * @return String
     * @throws ExecutionException
     */
    public String lastSystemDialog() throws ExecutionException {
        // The single-value form sends no argument and reads the result with toString.
        return libEval("_iLastSystemDialog()").toString();
    }

    /**
     * Retrieves the last system dialogs that appeared during script execution.
     *
     * @return String[]
     * @throws ExecutionException
     */
    public String[] lastSystemDialogs() throws ExecutionException {
        // This differs from lastSystemDialog only by passing true as the sole argument and reading
        // the result with toArray. The same pattern is used by lastAlerts, lastConfirms and
        // lastPrompts.
        return libEval("_iLastSystemDialog(" + quoted(true) + ")").toArray();
    }

    /**
     * Empties the list of last system dialogs stored. Useful for resetting before next dialog check.
     *
     * @throws ExecutionException
     */
    public void clearLastSystemDialog() throws ExecutionException {
        // This empties the store that lastSystemDialog and lastSystemDialogs read. Calling it
        // between checks keeps dialogs from an earlier step out of the next read.
        executeSahi("_iClearLastSystemDialog()");
    }

    /**
     * Automatically dismiss keyboard after entering text in textfield.
        Set to false to disable autoDismiss.
     *
     * @param dismit
     * @throws ExecutionException
     */
    public void setAutoDismissKeyboard(Boolean dismit) throws ExecutionException {
        // dismit is passed through as is, so false turns auto-dismiss off and true turns it on.
        executeSahi("_iSetAutoDismissKeyboard(" + quoted(dismit) + ")");
    }

    /**
     * Launches a Java WebStart application using the URL provided.
     *
     * @param sahiArgument
     * @throws ExecutionException
     */
    public void launchJavaWSApplication(String sahiArgument) throws ExecutionException {
        // The URL is sent as one quoted string, and nothing is returned to the caller.
        executeSahi("_launchJavaWSApplication(" + quoted(sahiArgument) + ")");
    }

    /**
     * Launches a Java Client application using the executable information provided.
     *
     * @param executable
     * @param applicationName
     * @throws ExecutionException
     */
    public void launchJavaApplication(String executable, String applicationName) throws ExecutionException {
        // executable comes first and applicationName second. Both are Strings, so swapping them
        // compiles.
        executeSahi("_launchJavaApplication(" + quoted(executable) + ", " + quoted(applicationName) + ")");
    }

    /**
     * Uses native API to perform the drag from the specified element.
     *
     * @param draggables
     * @throws ExecutionException
     */
    public void dragNative(Object draggables) throws ExecutionException {
        // Drag and drop are separate script calls. Nothing in this class ties a dragNative call to
        // the dropNative that follows it.
        executeSahi("_dragNative(" + quoted(draggables) + ")");
    }

    /**
     * Uses native API to perform the drop from the specified element.
     *
     * @param droppable
     * @throws ExecutionException
     */
    public void dropNative(Object droppable) throws ExecutionException {
        // droppable is typed Object, like draggables, so no element type is checked by the
        // compiler.
        executeSahi("_dropNative(" + quoted(droppable) + ")");
    }

    /**
     * Gets the row and column index of a cell.
     *
     * @param cellElement
     * @return Integer[]
     * @throws ExecutionException
     */
    public Integer[] getCellIndex(Object cellElement) throws ExecutionException {
        // The result is read with toIntegerArray. Per the Javadoc, the array holds the row index
        // and then the column index.
        return libEval("_getCellIndex(" + quoted(cellElement) + ")").toIntegerArray();
    }

    /**
     * Retrieves the path to the icon for an element.
     *
     * @param searchTerm
     * @return String
     * @throws ExecutionException
     */
    public String getIconPath(Object searchTerm) throws ExecutionException {
        // searchTerm is typed Object and passed as given. The path is returned as a String.
        return libEval("_getIconPath(" + quoted(searchTerm) + ")").toString();
    }

    /**
     * Retrieves the last alerts that appeared during script execution.
     *
     * @return String
     * @throws ExecutionException
     */
    public String lastAlert() throws ExecutionException {
        // With no argument, a single value is read back through toString.
        return libEval("_lastAlert()").toString();
    }

    /**
     * Retrieves the last alerts that appeared during script execution.
     *
     * @return String[]
     * @throws ExecutionException
     */
    public String[] lastAlerts() throws ExecutionException {
        // true as the only argument selects the list form, which is read with toArray.
        return libEval("_lastAlert(" + quoted(true) + ")").toArray();
    }

    /**
     * Must be called before function that results in alert
        Loosely speaking, alerts should be expected before the statement that would produce that alert
        E.g. _expectAlert("The date entered is not valid!")
        Arguments: alertMsg to match and wasItPresent - check if alertMsg was present or not
     *
     * @param alertMsg
     * @param wasItPresent
     * @throws ExecutionException
     */
    public void expectAlert(String alertMsg, Boolean wasItPresent) throws ExecutionException {
        // wasItPresent follows alertMsg. The one-argument overload below leaves it out of the call
        // text entirely.
        executeSahi("_expectAlert(" + quoted(alertMsg) + ", " + quoted(wasItPresent) + ")");
    }

    /**
     * Must be called before function that results in alert
        Loosely speaking, alerts should be expected before the statement that would produce that alert
        E.g. _expectAlert("The date entered is not valid!")
     *
     * @param alertMsg
     * @throws ExecutionException
     */
    public void expectAlert(String alertMsg) throws ExecutionException {
        // Only the message is sent, so the script function receives one argument.
        executeSahi("_expectAlert(" + quoted(alertMsg) + ")");
    }

    /**
     * Empties the list of last alerts stored. Useful for resetting before next alert check.
     *
     * @throws ExecutionException
     */
    public void clearLastAlert() throws ExecutionException {
        // This empties the store read by lastAlert and lastAlerts.
        executeSahi("_clearLastAlert()");
    }

    /**
     * Retrieves the last confirms that appeared during script execution.
     *
     * @return String
     * @throws ExecutionException
     */
    public String lastConfirm() throws ExecutionException {
        // With no argument, a single value is read back through toString.
        return libEval("_lastConfirm()").toString();
    }

    /**
     * Retrieves the last confirms that appeared during script execution.
     *
     * @return String[]
     * @throws ExecutionException
     */
    public String[] lastConfirms() throws ExecutionException {
        // true as the only argument selects the list form, which is read with toArray.
        return libEval("_lastConfirm(" + quoted(true) + ")").toArray();
    }

    /**
     * Must be called before function that results in a confirm.
        Loosely speaking, expectConfirm should be before the statement that would produce that confirm.
        E.g. if the following snippet causes a confirm. ("Are you sure you want to download HTTrack?")
        you should place the _expectConfirm statement at the line where you expect to see the above mentioned confirm.
        _expectConfirm("Are you sure you want to download HTTrack?", false);
     *
     * @param text
     * @param agree
     * @param wasItPresent
     * @throws ExecutionException
     */
    public void expectConfirm(String text, Boolean agree, Boolean wasItPresent) throws ExecutionException {
        // text, agree and wasItPresent are positional. agree and wasItPresent are both Boolean, so
        // swapping them compiles and changes both the answer given and the check made.
        executeSahi("_expectConfirm(" + quoted(text) + ", " + quoted(agree) + ", " + quoted(wasItPresent) + ")");
    }

    /**
     * Must be called before function that results in a confirm.
        Loosely speaking, expectConfirm should be before the statement that would produce that confirm.
        E.g. if the following snippet causes a confirm. ("Are you sure you want to download HTTrack?")
        you should place the _expectConfirm statement at the line where you expect to see the above mentioned confirm.
        _expectConfirm("Are you sure you want to download HTTrack?", false);
     *
     * @param text
     * @param agree
     * @throws ExecutionException
     */
    public void expectConfirm(String text, Boolean agree) throws ExecutionException {
        // wasItPresent is left out of the call text rather than being sent as null.
        executeSahi("_expectConfirm(" + quoted(text) + ", " + quoted(agree) + ")");
    }

    /**
     * Empties the list of last confirms stored. Useful for resetting before next confirm check.
     *
     * @throws ExecutionException
     */
    public void clearLastConfirm() throws ExecutionException {
        // This empties the store read by lastConfirm and lastConfirms.
        executeSahi("_clearLastConfirm()");
    }

    /**
     * Retrieves the last prompts that appeared during script execution.
     *
     * @return String
     * @throws ExecutionException
     */
    public String lastPrompt() throws ExecutionException {
        // With no argument, a single value is read back through toString.
        return libEval("_lastPrompt()").toString();
    }

    /**
     * Retrieves the last prompts that appeared during script execution.
     *
     * @return String[]
     * @throws ExecutionException
     */
    public String[] lastPrompts() throws ExecutionException {
        // true as the only argument selects the list form, which is read with toArray.
        return libEval("_lastPrompt(" + quoted(true) + ")").toArray();
    }

    /**
     * Must be called before function that results in a prompt.
        Loosely speaking, expectPrompt should be before the statement that would produce that prompt.
        E.g. if the following snippet causes a prompt. ("Please enter your name")
        you should place the _expectPrompt statement at the line where you expect to see the above mentioned prompt.
        _expectPrompt("Please enter your name", "Guest", true);
     *
     * @param question
     * @param answer
     * @param wasItPresent
     * @throws ExecutionException
     */
    public void expectPrompt(String question, String answer, Boolean wasItPresent) throws ExecutionException {
        // question and answer are both Strings, so reversing them compiles. The script function
        // would then match on the answer text instead of the question.
        executeSahi("_expectPrompt(" + quoted(question) + ", " + quoted(answer) + ", " + quoted(wasItPresent) + ")");
    }

    /**
     * Must be called before function that results in a prompt.
        Loosely speaking, expectPrompt should be before the statement that would produce that prompt.
        E.g. if the following snippet causes a prompt. ("Please enter your name")
        you should place the _expectPrompt statement at the line where you expect to see the above mentioned prompt.
        _expectPrompt("Please enter your name", "Guest");
     *
     * @param question
     * @param answer
     * @throws ExecutionException
     */
    public void expectPrompt(String question, String answer) throws ExecutionException {
        // This is the two-argument form, with no wasItPresent sent.
        executeSahi("_expectPrompt(" + quoted(question) + ", " + quoted(answer) + ")");
    }

    /**
     * Empties the list of last prompts stored. Useful for resetting before next prompt check
     *
     * @throws ExecutionException
     */
    public void clearLastPrompt() throws ExecutionException {
        // This empties the store read by lastPrompt and lastPrompts.
        executeSahi("_clearLastPrompt()");
    }

    /**
     * Returns true if the print function has been called, false otherwise.
     *
     * @return Boolean
     * @throws ExecutionException
     */
    public Boolean printCalled() throws ExecutionException {
        // The flag is read with toBoolean. clearPrintCalled resets it.
        return libEval("_printCalled()").toBoolean();
    }

    /**
     * Must be called before print function is called.
     *
     * @param wasItPresent
     * @throws ExecutionException
     */
    public void expectPrint(Boolean wasItPresent) throws ExecutionException {
        // Only wasItPresent is sent. expectPrint with no argument sends nothing.
        executeSahi("_expectPrint(" + quoted(wasItPresent) + ")");
    }

    /**
     * Must be called before print function is called.
     *
     * @throws ExecutionException
     */
    public void expectPrint() throws ExecutionException {
        // This sends an empty argument list.
        executeSahi("_expectPrint()");
    }

    /**
     * Resets the printCalled flag to false.
     *
     * @throws ExecutionException
     */
    public void clearPrintCalled() throws ExecutionException {
        // After this call, printCalled reads false until print is called again.
        executeSahi("_clearPrintCalled()");
    }

    /**
     * Analyzes the layout of the document and provides a snapshot of all the elements on the page
     *
     * @param threshold
     * @param toFile
     * @return String
     * @throws ExecutionException
     */
    public String getLayout(Object threshold, Object toFile) throws ExecutionException {
        // threshold and toFile are both Object and are passed through quoted unchanged. The
        // snapshot comes back as a String.
        return libEval("_getLayout(" + quoted(threshold) + ", " + quoted(toFile) + ")").toString();
    }

    /**
     * Analyzes the layout of the document and provides a snapshot of all the elements on the page
     *
     * @param threshold
     * @return String
     * @throws ExecutionException
     */
    public String getLayout(Object threshold) throws ExecutionException {
        // This leaves out toFile, so the call has one argument.
        return libEval("_getLayout(" + quoted(threshold) + ")").toString();
    }

    /**
     * Analyzes the layout of the document and provides a snapshot of all the elements on the page
     *
     * @return String
     * @throws ExecutionException
     */
    public String getLayout() throws ExecutionException {
        // This sends an empty argument list.
        return libEval("_getLayout()").toString();
    }

    /**
     * Verifies the layout of elements on the page.
     *
     * @param layout
     * @param threshold
     * @return Boolean
     * @throws ExecutionException
     */
    public Boolean verifyLayout(List<List<ElementStub>> layout, Integer threshold) throws ExecutionException {
        // The whole nested List of ElementStub rows goes through a single quoted call and is sent
        // as one argument, followed by the Integer threshold.
        return libEval("_verifyLayout(" + quoted(layout) + ", " + quoted(threshold) + ")").toBoolean();
    }

    /**
     * Activates the Application with bundleID provided.
     *
     * @param bundleID
     * @param requireInstalled
     * @throws ExecutionException
     */
    public void activateApplication(String bundleID, Boolean requireInstalled) throws ExecutionException {
        // In this group the script functions have names that start with _m, while the Java method
        // names drop that prefix. requireInstalled is left out by the one-argument overload.
        executeSahi("_mActivateApplication(" + quoted(bundleID) + ", " + quoted(requireInstalled) + ")");
    }

    /**
     * Activates the Application with bundleID provided.
     *
     * @param bundleID
     * @throws ExecutionException
     */
    public void activateApplication(String bundleID) throws ExecutionException {
        // Only the bundle ID is sent.
        executeSahi("_mActivateApplication(" + quoted(bundleID) + ")");
    }

    /**
     * Long tap on the object for duration.
     *
     * @param LocatorObject
     * @param duration
     * @throws ExecutionException
     */
    public void longClick(Object LocatorObject, Integer duration) throws ExecutionException {
        // duration follows the locator. The one-argument overload leaves it out and relies on the
        // default duration.
        executeSahi("_mLongClick(" + quoted(LocatorObject) + ", " + quoted(duration) + ")");
    }

    /**
     * Long tap on the object for default duration.
     *
     * @param LocatorObject
     * @throws ExecutionException
     */
    public void longClick(Object LocatorObject) throws ExecutionException {
        // Only the locator is sent.
        executeSahi("_mLongClick(" + quoted(LocatorObject) + ")");
    }

    /**
     * Pinch on the LocatorObject of scale * <currentScale> and velocity <velocy>
     *
     * @param LocatorObject
     * @param scale
     * @param velocy
     * @throws ExecutionException
     */
    public void pinchOpen(Object LocatorObject, Object scale, Integer velocy) throws ExecutionException {
        // A call whose velocity has static type Integer binds to this overload, and any other type
        // binds to the Object overload below. Both build identical call text, so editing one and
        // not the other would make behaviour depend on the argument's static type.
        executeSahi("_mPinchOpen(" + quoted(LocatorObject) + ", " + quoted(scale) + ", " + quoted(velocy) + ")");
    }

    /**
     * Pinch on the LocatorObject of scale * <currentScale> and velocity <velocy>
     *
     * @param LocatorObject
     * @param scale
     * @param velocy
     * @throws ExecutionException
     */
    public void pinchOpen(Object LocatorObject, Object scale, Object velocy) throws ExecutionException {
        // This builds the same text as the Integer overload above.
        executeSahi("_mPinchOpen(" + quoted(LocatorObject) + ", " + quoted(scale) + ", " + quoted(velocy) + ")");
    }

    /**
     * Pinch on the LocatorObject of scale * <currentScale> and velocity <velocy>
     *
     * @param LocatorObject
     * @param scale
     * @param velocy
     * @throws ExecutionException
     */
    public void pinchClose(Object LocatorObject, Object scale, Integer velocy) throws ExecutionException {
        // A call whose velocity has static type Integer binds to this overload, and any other type
        // binds to the Object overload below. Both build identical call text, so editing one and
        // not the other would make behaviour depend on the argument's static type.
        executeSahi("_mPinchClose(" + quoted(LocatorObject) + ", " + quoted(scale) + ", " + quoted(velocy) + ")");
    }

    /**
     * Pinch on the LocatorObject of scale * <currentScale> and velocity <velocy>
     *
     * @param LocatorObject
     * @param scale
     * @param velocy
     * @throws ExecutionException
     */
    public void pinchClose(Object LocatorObject, Object scale, Object velocy) throws ExecutionException {
        // This builds the same text as the Integer overload above.
        executeSahi("_mPinchClose(" + quoted(LocatorObject) + ", " + quoted(scale) + ", " + quoted(velocy) + ")");
    }

    /**
     * Press Home button.
     *
     * @throws ExecutionException
     */
    public void pressHome() throws ExecutionException {
        // This takes no arguments and returns nothing.
        executeSahi("_mPressHome()");
    }

    /**
     * Sets the device orientation. <orientation> can either be "Portrait", "PortraitUpsideDown", "LandscapeRight" or "LandscapeLeft".
     *
     * @param orientation
     * @throws ExecutionException
     */
    public void setOrientation(Object orientation) throws ExecutionException {
        // orientation is Object and is not checked against the four names in the Javadoc before
        // being sent.
        executeSahi("_mSetOrientation(" + quoted(orientation) + ")");
    }

    /**
     * Returns the version information of the OS in the device or simulator.
     *
     * @return String
     * @throws ExecutionException
     */
    public String oSVersion() throws ExecutionException {
        // The version is returned as a String through toString.
        return libEval("_mOSVersion()").toString();
    }

    /**
     * Gets the current device orientation.  Returns "Portrait", "PortraitUpsideDown", "LandscapeRight", "LandscapeLeft" or "Unknown".
     *
     * @return String
     * @throws ExecutionException
     */
    public String getOrientation() throws ExecutionException {
        // The result comes back as a String. Per the Javadoc, it can be "Unknown" as well as the
        // four orientations.
        return libEval("_mGetOrientation()").toString();
    }

    /**
     * Swipes and moves towards top for given duration, after the mouse is moved to the position of the LocatorObject. Up can also be done on native object using nativeObject instead of LocatorObject.
     *
     * @param LocatorObject
     * @param nativeObject
     * @param duration
     * @throws ExecutionException
     */
    public void swipeUp(Object LocatorObject, Object nativeObject, Integer duration) throws ExecutionException {
        // The arguments are positional. To act on nativeObject instead of the locator, a caller
        // still has to supply something in the first position.
        executeSahi("_mSwipeUp(" + quoted(LocatorObject) + ", " + quoted(nativeObject) + ", " + quoted(duration) + ")");
    }

    /**
     * Swipes and moves towards top for given duration, after the mouse is moved to the position of the LocatorObject. Up can also be done on native object using nativeObject instead of LocatorObject.
     *
     * @param LocatorObject
     * @param nativeObject
     * @throws ExecutionException
     */
    public void swipeUp(Object LocatorObject, Object nativeObject) throws ExecutionException {
        // This leaves out duration.
        executeSahi("_mSwipeUp(" + quoted(LocatorObject) + ", " + quoted(nativeObject) + ")");
    }

    /**
     * Swipes and moves towards top for given duration, after the mouse is moved to the position of the LocatorObject. Up can also be done on native object using nativeObject instead of LocatorObject.
     *
     * @param LocatorObject
     * @throws ExecutionException
     */
    public void swipeUp(Object LocatorObject) throws ExecutionException {
        // Only the locator is sent.
        executeSahi("_mSwipeUp(" + quoted(LocatorObject) + ")");
    }

    /**
     * Swipes up at the mouse position.
     *
     * @throws ExecutionException
     */
    public void swipeUp() throws ExecutionException {
        // This sends no arguments and acts at the mouse position.
        executeSahi("_mSwipeUp()");
    }

    /**
     * Swipes and moves towards bottom for given duration, after the mouse is moved to the position of the LocatorObject. Down can also be done on native object using nativeObject instead of LocatorObject.
     *
     * @param LocatorObject
     * @param nativeObject
     * @param duration
     * @throws ExecutionException
     */
    public void swipeDown(Object LocatorObject, Object nativeObject, Integer duration) throws ExecutionException {
        // The arguments are positional. To act on nativeObject instead of the locator, a caller
        // still has to supply something in the first position.
        executeSahi("_mSwipeDown(" + quoted(LocatorObject) + ", " + quoted(nativeObject) + ", " + quoted(duration) + ")");
    }

    /**
     * Swipes and moves towards bottom for given duration, after the mouse is moved to the position of the LocatorObject. Down can also be done on native object using nativeObject instead of LocatorObject.
     *
     * @param LocatorObject
     * @param nativeObject
     * @throws ExecutionException
     */
    public void swipeDown(Object LocatorObject, Object nativeObject) throws ExecutionException {
        // This leaves out duration.
        executeSahi("_mSwipeDown(" + quoted(LocatorObject) + ", " + quoted(nativeObject) + ")");
    }

    /**
     * Swipes and moves towards bottom for given duration, after the mouse is moved to the position of the LocatorObject. Down can also be done on native object using nativeObject instead of LocatorObject.
     *
     * @param LocatorObject
     * @throws ExecutionException
     */
    public void swipeDown(Object LocatorObject) throws ExecutionException {
        // Only the locator is sent.
        executeSahi("_mSwipeDown(" + quoted(LocatorObject) + ")");
    }

    /**
     * Swipes down at the mouse position.
     *
     * @throws ExecutionException
     */
    public void swipeDown() throws ExecutionException {
        // This sends no arguments and acts at the mouse position.
        executeSahi("_mSwipeDown()");
    }

    /**
     * Swipes and moves towards left for given duration, after the mouse is moved to the position of the LocatorObject. Left can also be done on native object using nativeObject instead of LocatorObject.
     *
     * @param LocatorObject
     * @param nativeObject
     * @param duration
     * @throws ExecutionException
     */
    public void swipeLeft(Object LocatorObject, Object nativeObject, Integer duration) throws ExecutionException {
        // The arguments are positional. To act on nativeObject instead of the locator, a caller
        // still has to supply something in the first position.
        executeSahi("_mSwipeLeft(" + quoted(LocatorObject) + ", " + quoted(nativeObject) + ", " + quoted(duration) + ")");
    }

    /**
     * Swipes and moves towards left for given duration, after the mouse is moved to the position of the LocatorObject. Left can also be done on native object using nativeObject instead of LocatorObject.
     *
     * @param LocatorObject
     * @param nativeObject
     * @throws ExecutionException
     */
    public void swipeLeft(Object LocatorObject, Object nativeObject) throws ExecutionException {
        // This leaves out duration.
        executeSahi("_mSwipeLeft(" + quoted(LocatorObject) + ", " + quoted(nativeObject) + ")");
    }

    /**
     * Swipes and moves towards left for given duration, after the mouse is moved to the position of the LocatorObject. Left can also be done on native object using nativeObject instead of LocatorObject.
     *
     * @param LocatorObject
     * @throws ExecutionException
     */
    public void swipeLeft(Object LocatorObject) throws ExecutionException {
        // Only the locator is sent.
        executeSahi("_mSwipeLeft(" + quoted(LocatorObject) + ")");
    }

    /**
     * Swipes Left at the mouse position.
     *
     * @throws ExecutionException
     */
    public void swipeLeft() throws ExecutionException {
        // This sends no arguments and acts at the mouse position.
        executeSahi("_mSwipeLeft()");
    }

    /**
     * Swipes and moves towards right for given duration, after the mouse is moved to the position of the LocatorObject. Right can also be done on native object using nativeObject instead of LocatorObject.
     *
     * @param LocatorObject
     * @param nativeObject
     * @param duration
     * @throws ExecutionException
     */
    public void swipeRight(Object LocatorObject, Object nativeObject, Integer duration) throws ExecutionException {
        // The arguments are positional. To act on nativeObject instead of the locator, a caller
        // still has to supply something in the first position.
        executeSahi("_mSwipeRight(" + quoted(LocatorObject) + ", " + quoted(nativeObject) + ", " + quoted(duration) + ")");
    }

    /**
     * Swipes and moves towards right for given duration, after the mouse is moved to the position of the LocatorObject. Right can also be done on native object using nativeObject instead of LocatorObject.
     *
     * @param LocatorObject
     * @param nativeObject
     * @throws ExecutionException
     */
    public void swipeRight(Object LocatorObject, Object nativeObject) throws ExecutionException {
        // This leaves out duration.
        executeSahi("_mSwipeRight(" + quoted(LocatorObject) + ", " + quoted(nativeObject) + ")");
    }

    /**
     * Swipes and moves towards right for given duration, after the mouse is moved to the position of the LocatorObject. Right can also be done on native object using nativeObject instead of LocatorObject.
     *
     * @param LocatorObject
     * @throws ExecutionException
     */
    public void swipeRight(Object LocatorObject) throws ExecutionException {
        // Only the locator is sent.
        executeSahi("_mSwipeRight(" + quoted(LocatorObject) + ")");
    }

    /**
     * Swipes right at the mouse position.
     *
     * @throws ExecutionException
     */
    public void swipeRight() throws ExecutionException {
        // This sends no arguments and acts at the mouse position.
        executeSahi("_mSwipeRight()");
    }

    /**
     * Opens a new mobile browser session and returns a browser identifier for the session based on a specified URL.
        Similar to launchNewBrowser(path) but only to be used with mobile devices.
     *
     * @param URL
     * @param mobileProfile
     * @return String
     * @throws ExecutionException
     */
    public String launchNewMobileBrowser(String URL, String mobileProfile) throws ExecutionException {
        // The browser identifier is returned as a String. URL comes first and mobileProfile
        // second.
        return libEval("_launchNewMobileBrowser(" + quoted(URL) + ", " + quoted(mobileProfile) + ")").toString();
    }

    /**
     * Opens a new mobile browser session and returns a browser identifier for the session based on a specified URL.
        Similar to launchNewBrowser(path) but only to be used with mobile devices.
     *
     * @param URL
     * @return String
     * @throws ExecutionException
     */
    public String launchNewMobileBrowser(String URL) throws ExecutionException {
        // This leaves out mobileProfile.
        return libEval("_launchNewMobileBrowser(" + quoted(URL) + ")").toString();
    }

    /**
     * Starts a new mobile browser without having a proxy.
     *
     * @param mobileProfile
     * @param path
     * @return String
     * @throws ExecutionException
     */
    public String launchNewMobileBrowser2(String mobileProfile, String path) throws ExecutionException {
        // The order here is mobileProfile first and then path, which is the reverse of
        // launchNewMobileBrowser.
        return libEval("_launchNewMobileBrowser2(" + quoted(mobileProfile) + ", " + quoted(path) + ")").toString();
    }

    /**
     * Starts a new mobile browser without having a proxy
     *
     * @param path
     * @return String
     * @throws ExecutionException
     */
    public String launchNewMobileBrowser2(String path) throws ExecutionException {
        // In this one-argument overload, path takes the first position, the one the two-argument
        // overload uses for mobileProfile. The script function can only tell them apart by how
        // many arguments it receives.
        return libEval("_launchNewMobileBrowser2(" + quoted(path) + ")").toString();
    }

    /**
     * Starts a new mobile browser without having a proxy
     *
     * @return String
     * @throws ExecutionException
     */
    public String launchNewMobileBrowser2() throws ExecutionException {
        // This sends no arguments. The identifier is still returned.
        return libEval("_launchNewMobileBrowser2()").toString();
    }

    /**
     * Sets the language of the browser/ device.
     *
     * @param lang
     * @param country
     * @param locale
     * @throws ExecutionException
     */
    public void setLanguage(String lang, String country, Boolean locale) throws ExecutionException {
        // lang and country are both Strings, so swapping them compiles. locale is an optional
        // Boolean in the third position.
        executeSahi("_setLanguage(" + quoted(lang) + ", " + quoted(country) + ", " + quoted(locale) + ")");
    }

    /**
     * Sets the language of the browser/ device.
     *
     * @param lang
     * @param country
     * @throws ExecutionException
     */
    public void setLanguage(String lang, String country) throws ExecutionException {
        // This leaves out locale.
        executeSahi("_setLanguage(" + quoted(lang) + ", " + quoted(country) + ")");
    }

    /**
     * Opens a new browser and returns an automatically generated browser id for this session
     *
     * @param path
     * @param proxy
     * @return String
     * @throws ExecutionException
     */
    public String launchNewBrowser(String path, String proxy) throws ExecutionException {
        // The returned String is the identifier that selectBrowser takes to switch back to this
        // session.
        return libEval("_launchNewBrowser(" + quoted(path) + ", " + quoted(proxy) + ")").toString();
    }

    /**
     * Opens a new browser and returns an automatically generated browser id for this session
     *
     * @param path
     * @return String
     * @throws ExecutionException
     */
    public String launchNewBrowser(String path) throws ExecutionException {
        // This leaves out proxy.
        return libEval("_launchNewBrowser(" + quoted(path) + ")").toString();
    }

    /**
     * Opens a new browser and returns an automatically generated browser id for this session
     *
     * @return String
     * @throws ExecutionException
     */
    public String launchNewBrowser() throws ExecutionException {
        // This sends no arguments. The identifier is still returned.
        return libEval("_launchNewBrowser()").toString();
    }

    /**
     * Changes the current browser to the browser with the id and then brings it to front
     *
     * @param sahiID
     * @throws ExecutionException
     */
    public void selectBrowser(String sahiID) throws ExecutionException {
        // sahiID is expected to be a value returned by one of the launchNewBrowser methods.
        executeSahi("_selectBrowser(" + quoted(sahiID) + ")");
    }

    /**
     * Changes the current browser to the browser with the id and then brings it to front
     *
     * @throws ExecutionException
     */
    public void selectBrowser() throws ExecutionException {
        // This sends no arguments, leaving the choice of browser to the script function.
        executeSahi("_selectBrowser()");
    }

    /**
     * Connects to a physical device attached to the machine where Sahi server is running.
        Provide a string as a regular expression for filtering the device info.
     *
     * @param filter
     * @return String
     * @throws ExecutionException
     */
    public String connectDevice(String filter) throws ExecutionException {
        // filter is sent as a String to be used as a regular expression against device info. The
        // result is returned as a String.
        return libEval("_connectDevice(" + quoted(filter) + ")").toString();
    }

    /**
     * Connects to a physical device attached to the machine where Sahi server is running.
     *
     * @return String
     * @throws ExecutionException
     */
    public String connectDevice() throws ExecutionException {
        // This sends no filter.
        return libEval("_connectDevice()").toString();
    }

    /**
     * Selects a device.
        Provide a string as a regular expression for filtering the device info.
     *
     * @param filter
     * @throws ExecutionException
     */
    public void selectDevice(String filter) throws ExecutionException {
        // filter is treated in the same way as in connectDevice. Nothing is returned.
        executeSahi("_selectDevice(" + quoted(filter) + ")");
    }

    /**
     * Selects a device.
     *
     * @throws ExecutionException
     */
    public void selectDevice() throws ExecutionException {
        // This sends no filter.
        executeSahi("_selectDevice()");
    }

    /**
     * Gets list of all windows with their ids. Details can be retrived using the ids.
     *
     * @param delay
     * @param getLocations
     * @return List<Map<String, String>>
     * @throws ExecutionException
     */
    public List<Map<String, String>> getWindows(Integer delay, Boolean getLocations) throws ExecutionException {
        // Each window is converted by toListOfMaps into a Map of String to String. The ids in
        // those maps are the values the window methods accept as idOrTitle.
        return libEval("_getWindows(" + quoted(delay) + ", " + quoted(getLocations) + ")").toListOfMaps();
    }

    /**
     * Gets list of all windows with their ids. Details can be retrived using the ids.
     *
     * @param delay
     * @return List<Map<String, String>>
     * @throws ExecutionException
     */
    public List<Map<String, String>> getWindows(Integer delay) throws ExecutionException {
        // This leaves out getLocations.
        return libEval("_getWindows(" + quoted(delay) + ")").toListOfMaps();
    }

    /**
     * Gets list of all windows with their ids. Details can be retrived using the ids.
     *
     * @return List<Map<String, String>>
     * @throws ExecutionException
     */
    public List<Map<String, String>> getWindows() throws ExecutionException {
        // This sends no arguments.
        return libEval("_getWindows()").toListOfMaps();
    }

    /**
     * Checks if a window exists
     *
     * @param idOrTitle
     * @param timeout
     * @return Boolean
     * @throws ExecutionException
     */
    public Boolean windowExists(String idOrTitle, Integer timeout) throws ExecutionException {
        // timeout follows idOrTitle. The result is read with toBoolean.
        return libEval("_windowExists(" + quoted(idOrTitle) + ", " + quoted(timeout) + ")").toBoolean();
    }

    /**
     * Checks if a window exists
     *
     * @param idOrTitle
     * @return Boolean
     * @throws ExecutionException
     */
    public Boolean windowExists(String idOrTitle) throws ExecutionException {
        // This leaves out the timeout.
        return libEval("_windowExists(" + quoted(idOrTitle) + ")").toBoolean();
    }

    /**
     * Gets details about the most recent window opened
     *
     * @return Map<String, String>
     * @throws ExecutionException
     */
    public Map<String, String> getRecentWindow() throws ExecutionException {
        // A single window is converted with toMap, in the same String-to-String shape as the
        // entries from getWindows.
        return libEval("_getRecentWindow()").toMap();
    }

    /**
     * Starts a look inside record from a reference element
     *
     * @param element
     * @throws ExecutionException
     */
    public void startLookInside(ElementStub element) throws ExecutionException {
        // This is one half of a pair. stopLookInside ends what this call starts.
        executeSahi("_startLookInside(" + quoted(element) + ")");
    }

    /**
     * Stops look inside recording
     *
     * @throws ExecutionException
     */
    public void stopLookInside() throws ExecutionException {
        // This takes no arguments, so only one look-inside recording is addressed at a time.
        executeSahi("_stopLookInside()");
    }

    /**
     * Returns the text (without html tags) of the rich text area.
     *
     * @param element
     * @return String
     * @throws ExecutionException
     */
    public String rteText(ElementStub element) throws ExecutionException {
        // rteText returns the text without tags, while rteHTML returns the markup. Both read the
        // result with toString.
        return libEval("_rteText(" + quoted(element) + ")").toString();
    }

    /**
     * Returns the html of the rich text area.
     *
     * @param element
     * @return String
     * @throws ExecutionException
     */
    public String rteHTML(ElementStub element) throws ExecutionException {
        // This returns the HTML source of the same area that rteText reads as plain text.
        return libEval("_rteHTML(" + quoted(element) + ")").toString();
    }

    /**
     * Writes text into the rich text area in source format (HTML source)
     *
     * @param element
     * @param text
     * @throws ExecutionException
     */
    public void rteWrite(ElementStub element, String text) throws ExecutionException {
        // text is written in source format, so markup in it is sent as given.
        executeSahi("_rteWrite(" + quoted(element) + ", " + quoted(text) + ")");
    }

    /**
     * Launches the SAP GUI application.
     *
     * @throws ExecutionException
     */
    public void launchSAPGUI() throws ExecutionException {
        // This takes no arguments. closeSAPGUI is its counterpart.
        executeSahi("_launchSAPGUI()");
    }

    /**
     * Closes the SAP GUI application.
     *
     * @throws ExecutionException
     */
    public void closeSAPGUI() throws ExecutionException {
        // This takes no arguments and returns nothing.
        executeSahi("_closeSAPGUI()");
    }

    /**
     * Opens the SAP connection for the current window.
     *
     * @param toOpen
     * @throws ExecutionException
     */
    public void openSAPConnection(String toOpen) throws ExecutionException {
        // toOpen is the only argument. It is sent as a quoted String.
        executeSahi("_openSAPConnection(" + quoted(toOpen) + ")");
    }

    /**
     * Closes the SAP GUI connection for the current window.
     *
     * @throws ExecutionException
     */
    public void closeSAPConnection() throws ExecutionException {
        // This takes no arguments and applies to the current window.
        executeSahi("_closeSAPConnection()");
    }

    /**
     * Creates a new session for SAP.
     *
     * @throws ExecutionException
     */
    public void createNewSAPSession() throws ExecutionException {
        // This takes no arguments and returns nothing.
        executeSahi("_createNewSAPSession()");
    }

    /**
     * Maximizes the specified window.
     *
     * @param idOrTitle
     * @throws ExecutionException
     */
    public void maximizeWindow(String idOrTitle) throws ExecutionException {
        // idOrTitle accepts the ids returned by getWindows. The overload without it sends no
        // argument.
        executeSahi("_maximizeWindow(" + quoted(idOrTitle) + ")");
    }

    /**
     * Maximizes the specified window.
     *
     * @throws ExecutionException
     */
    public void maximizeWindow() throws ExecutionException {
        // This sends no arguments.
        executeSahi("_maximizeWindow()");
    }

    /**
     * Minimizes the specified window.
     *
     * @param idOrTitle
     * @throws ExecutionException
     */
    public void minimizeWindow(String idOrTitle) throws ExecutionException {
        // idOrTitle is handled in the same way as in maximizeWindow.
        executeSahi("_minimizeWindow(" + quoted(idOrTitle) + ")");
    }

    /**
     * Minimizes the specified window.
     *
     * @throws ExecutionException
     */
    public void minimizeWindow() throws ExecutionException {
        // This sends no arguments.
        executeSahi("_minimizeWindow()");
    }

    /**
     * Restores the specified window from minimized state.
     *
     * @param idOrTitle
     * @throws ExecutionException
     */
    public void restoreWindow(String idOrTitle) throws ExecutionException {
        // idOrTitle is handled in the same way as in maximizeWindow.
        executeSahi("_restoreWindow(" + quoted(idOrTitle) + ")");
    }

    /**
     * Restores the specified window from minimized state.
     *
     * @throws ExecutionException
     */
    public void restoreWindow() throws ExecutionException {
        // This sends no arguments.
        executeSahi("_restoreWindow()");
    }

    /**
     * Resizes the specified window.
     *
     * @param idOrTitle
     * @param width
     * @param height
     * @throws ExecutionException
     */
    public void resizeWindow(String idOrTitle, Integer width, Integer height) throws ExecutionException {
        // width comes before height, and both are Integer, so swapping them compiles. For example,
        // 800 and 600 ask for a window 800 wide and 600 high.
        executeSahi("_resizeWindow(" + quoted(idOrTitle) + ", " + quoted(width) + ", " + quoted(height) + ")");
    }

    /**
     * Returns a map of the information in the SAP GUI Statusbar
     *
     * @return Map<String, String>
     * @throws ExecutionException
     */
    public Map<String, String> getStatusInformation() throws ExecutionException {
        // The status bar fields come back as a String-to-String Map through toMap.
        return libEval("_getStatusInformation()").toMap();
    }

    /**
     * Select the specified rows for the given element
        Use element(<tableid>) so that "_sahi.selectRows" is properly retrieved from the driver
     *
     * @param table
     * @param rowNumbers
     * @throws ExecutionException
     */
    public void selectRows(ElementStub table, String rowNumbers) throws ExecutionException {
        // rowNumbers is a single String rather than a list of numbers. Its format is left to the
        // script function.
        executeSahi("_selectRows(" + quoted(table) + ", " + quoted(rowNumbers) + ")");
    }

    /**
     * Select the specified columns for the given element
        Use element(<tableid>) so that "_sahi.selectColumns" is properly retrieved from the driver
     *
     * @param table
     * @param columnNumbers
     * @throws ExecutionException
     */
    public void selectColumns(ElementStub table, String columnNumbers) throws ExecutionException {
        // columnNumbers is a single String, like rowNumbers in selectRows.
        executeSahi("_selectColumns(" + quoted(table) + ", " + quoted(columnNumbers) + ")");
    }

    /**
     * Submits the given HTML form to the url, with the given parameter set to the given value.
     *
     * @param formOrID
     * @param url
     * @param paramToSet
     * @param valueToSet
     * @throws ExecutionException
     */
    public void htmlFormSubmit(ElementStub formOrID, String url, String paramToSet, String valueToSet) throws ExecutionException {
        // The four arguments are positional, and the last three are Strings, so the url, the
        // parameter name and its value can be mixed up without a compile error.
        executeSahi("_htmlFormSubmit(" + quoted(formOrID) + ", " + quoted(url) + ", " + quoted(paramToSet) + ", " + quoted(valueToSet) + ")");
    }

    /**
     * Takes the screen shot of the full desktop, desktop area around the current window,
        or of the specified rectangle.
        For the later, the currentWindow only be set to false and region parameters are specified in JSON format
        function takeScreenShot(fileName, currentWindow, region){...}
        Example: _takeScreenShot("myscreenshot.png", false, {x:"100", y:"400", width:"200", height:"500"});
     *
     * @param fileName
     * @param currentWindow
     * @param region
     * @throws ExecutionException
     */
    public void takeScreenShot(String fileName, Boolean currentWindow, Object region) throws ExecutionException {
        // region is Object and is passed to quoted as given. Using the Javadoc example, x 100, y
        // 400, width 200 and height 500 cover horizontally from 100 to 300 and vertically from 400
        // to 900.
        executeSahi("_takeScreenShot(" + quoted(fileName) + ", " + quoted(currentWindow) + ", " + quoted(region) + ")");
    }

    /**
     * Takes the screen shot of the full desktop, desktop area around the current window,
        or of the specified rectangle.
        For the later, the currentWindow only be set to false and region parameters are specified in JSON format
        function takeScreenShot(fileName, currentWindow, region){...}
        Example: _takeScreenShot("myscreenshot.png", false, {x:"100", y:"400", width:"200", height:"500"});
     *
     * @param fileName
     * @param currentWindow
     * @throws ExecutionException
     */
    public void takeScreenShot(String fileName, Boolean currentWindow) throws ExecutionException {
        // This leaves out region.
        executeSahi("_takeScreenShot(" + quoted(fileName) + ", " + quoted(currentWindow) + ")");
    }

    /**
     * Takes the screen shot of the full desktop, desktop area around the current window,
        or of the specified rectangle.
        For the later, the currentWindow only be set to false and region parameters are specified in JSON format
        function takeScreenShot(fileName, currentWindow, region){...}
        Example: _takeScreenShot("myscreenshot.png", false, {x:"100", y:"400", width:"200", height:"500"});
     *
     * @param fileName
     * @throws ExecutionException
     */
    public void takeScreenShot(String fileName) throws ExecutionException {
        // Only the file name is sent.
        executeSahi("_takeScreenShot(" + quoted(fileName) + ")");
    }

    /**
     * Takes the screen shot of the full desktop, desktop area around the current window,
        or of the specified rectangle.
        For the later, the currentWindow only be set to false and region parameters are specified in JSON format
        function takeScreenShot(fileName, currentWindow, region){...}
        Example: _takeScreenShot("myscreenshot.png", false, {x:"100", y:"400", width:"200", height:"500"});
     *
     * @throws ExecutionException
     */
    public void takeScreenShot() throws ExecutionException {
        // This sends no arguments.
        executeSahi("_takeScreenShot()");
    }

    /**
     * _takeScreenShots can be called twice in the order before and after actions/functions to take screenshots of the full desktop.
        It needs two parameters: inCompare and threshold.
        First screenShot is taken and stored in memory if _takeScreenShots(false,"imageName/fileLocation") is called, an image will also be saved to the provided location.
        Next screenShot is taken if _takeScreenShots(true,"imageName") is called, take screen shot again and compare it with one already stored in memory.
     *
     * @param inCompare
     * @param threshold
     * @param saveDiff
     * @throws ExecutionException
     */
    public void takeScreenShots(Boolean inCompare, String threshold, Boolean saveDiff) throws ExecutionException {
        // threshold is typed String, not a number. saveDiff is an optional third Boolean.
        executeSahi("_takeScreenShots(" + quoted(inCompare) + ", " + quoted(threshold) + ", " + quoted(saveDiff) + ")");
    }

    /**
     * _takeScreenShots can be called twice in the order before and after actions/functions to take screenshots of the full desktop.
        It needs two parameters: inCompare and threshold.
        First screenShot is taken and stored in memory if _takeScreenShots(false,"imageName/fileLocation") is called, an image will also be saved to the provided location.
        Next screenShot is taken if _takeScreenShots(true,"imageName") is called, take screen shot again and compare it with one already stored in memory.
     *
     * @param inCompare
     * @param threshold
     * @throws ExecutionException
     */
    public void takeScreenShots(Boolean inCompare, String threshold) throws ExecutionException {
        // This leaves out saveDiff.
        executeSahi("_takeScreenShots(" + quoted(inCompare) + ", " + quoted(threshold) + ")");
    }

    /**
     * _takeScreenShots can be called twice in the order before and after actions/functions to take screenshots of the full desktop.
        It needs two parameters: inCompare and threshold.
        First screenShot is taken and stored in memory if _takeScreenShots(false,"imageName/fileLocation") is called, an image will also be saved to the provided location.
        Next screenShot is taken if _takeScreenShots(true,"imageName") is called, take screen shot again and compare it with one already stored in memory.
     *
     * @param inCompare
     * @throws ExecutionException
     */
    public void takeScreenShots(Boolean inCompare) throws ExecutionException {
        // Only inCompare is sent. Per the Javadoc, false stores the first screenshot and true
        // compares a new one against it.
        executeSahi("_takeScreenShots(" + quoted(inCompare) + ")");
    }

    /**
     * Takes the screenshot of an element and saves it locally.
     *
     * @param element
     * @param fileName
     * @param currentWindow
     * @param region
     * @throws ExecutionException
     */
    public void takePageScreenShot(ElementStub element, String fileName, Boolean currentWindow, Object region) throws ExecutionException {
        // The element is first, followed by the same fileName, currentWindow and region sequence
        // that takeScreenShot uses.
        executeSahi("_takePageScreenShot(" + quoted(element) + ", " + quoted(fileName) + ", " + quoted(currentWindow) + ", " + quoted(region) + ")");
    }

    /**
     * Takes the screenshot of an element and saves it locally.
     *
     * @param element
     * @param fileName
     * @param currentWindow
     * @throws ExecutionException
     */
    public void takePageScreenShot(ElementStub element, String fileName, Boolean currentWindow) throws ExecutionException {
        // This leaves out region.
        executeSahi("_takePageScreenShot(" + quoted(element) + ", " + quoted(fileName) + ", " + quoted(currentWindow) + ")");
    }

    /**
     * Takes the screenshot of an element and saves it locally.
     *
     * @param element
     * @param fileName
     * @throws ExecutionException
     */
    public void takePageScreenShot(ElementStub element, String fileName) throws ExecutionException {
        // This leaves out currentWindow and region.
        executeSahi("_takePageScreenShot(" + quoted(element) + ", " + quoted(fileName) + ")");
    }

    /**
     * Takes the screenshot of an element and saves it locally.
     *
     * @param element
     * @throws ExecutionException
     */
    public void takePageScreenShot(ElementStub element) throws ExecutionException {
        // Only the element is sent.
        executeSahi("_takePageScreenShot(" + quoted(element) + ")");
    }

    /**
     * Takes the screenshot of the page and saves it locally.
     *
     * @throws ExecutionException
     */
    public void takePageScreenShot() throws ExecutionException {
        // This sends no arguments, so the whole page is used instead of a single element.
        executeSahi("_takePageScreenShot()");
    }

    /**
     * Compare two screenshots.
     *
     * @param expectedFile
     * @param actualFile
     * @param thresholdLimit
     * @return Boolean
     * @throws ExecutionException
     */
    public Boolean compareImages(String expectedFile, String actualFile, Object thresholdLimit) throws ExecutionException {
        // thresholdLimit is Object and is passed through quoted unchanged. The comparison result
        // is read with toBoolean.
        return libEval("_compareImages(" + quoted(expectedFile) + ", " + quoted(actualFile) + ", " + quoted(thresholdLimit) + ")").toBoolean();
    }

    /**
     * Compare two screenshots.
     *
     * @param expectedFile
     * @param actualFile
     * @return Boolean
     * @throws ExecutionException
     */
    public Boolean compareImages(String expectedFile, String actualFile) throws ExecutionException {
        // This leaves out thresholdLimit, so the script function uses its own limit.
        return libEval("_compareImages(" + quoted(expectedFile) + ", " + quoted(actualFile) + ")").toBoolean();
    }
}
