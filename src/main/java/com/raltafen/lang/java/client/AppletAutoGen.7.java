package com.raltafen.lang.java.client;

/**
 * Wrappers for scrolling, element assertions, text and table access, and
 * position queries, each of which builds a script call and runs it through
 * executeSahi or libEval.
 */
public class AppletAutoGen extends AppletBase {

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

}
