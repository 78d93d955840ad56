package com.raltafen.lang.java.client;

/**
 * Each method writes one script call as text and hands it to executeSahi or libEval. Every
 * argument goes through quoted() in the same order as the Java parameters. Shorter overloads leave
 * trailing arguments out of the call text instead of sending a placeholder, so the script side
 * sees fewer arguments. Nothing checks the function names or argument order at compile time, so a
 * rename or reorder must also be made inside the string.
 */
public class BrowserAutoGen extends BrowserBase {
  /**
   * x, y and button go out as three separate arguments. The two-argument overload below leaves the
   * button out of the call entirely.
   */
  public void clickNativeXY(Integer x, Integer y, String button) throws ExecutionException {
    executeSahi("_clickNativeXY(" + quoted(x) + ", " + quoted(y) + ", " + quoted(button) + ")");
  }

  public void clickNativeXY(Integer x, Integer y) throws ExecutionException {
    executeSahi("_clickNativeXY(" + quoted(x) + ", " + quoted(y) + ")");
  }

  /**
   * option follows the element in the call. Without it, the call carries only the element.
   */
  public void mouseOverNative(ElementStub element,String option) throws ExecutionException {
    executeSahi("_mouseOverNative(" + quoted(element) + ", " + quoted(option) + ")");
  }

  public void mouseOverNative(ElementStub element) throws ExecutionException {
    executeSahi("_mouseOverNative(" + quoted(element) + ")");
  }

  public void dragDropNative(ElementStub from, ElementStub to) throws ExecutionException {
    executeSahi("_dragDropNative(" + quoted(from) + ", " + quoted(to) + ")");
  }

  public void dragDropNativeXY(Integer fromX, Integer fromY, Integer toX, Integer toY) throws ExecutionException {
    executeSahi("_dragDropNativeXY(" + quoted(fromX) + ", " + quoted(fromY) + ", " + quoted(toX) + ", " + quoted(toY) + ")");
  }

  /**
   * simulateButton can only be given together with timeOutPeriod, because each shorter overload
   * drops arguments from the end.
   */
  public void setFile3(ElementStub fileBrowse,String file,String timeOutPeriod,ElementStub simulateButton) throws ExecutionException {
    executeSahi("_setFile3(" + quoted(fileBrowse) + ", " + quoted(file) + ", " + quoted(timeOutPeriod) + ", " + quoted(simulateButton) + ")");
  }

  public void setFile3(ElementStub fileBrowse,String file,String timeOutPeriod) throws ExecutionException {
    executeSahi("_setFile3(" + quoted(fileBrowse) + ", " + quoted(file) + ", " + quoted(timeOutPeriod) + ")");
  }

  public void setFile3(ElementStub fileBrowse,String file) throws ExecutionException {
    executeSahi("_setFile3(" + quoted(fileBrowse) + ", " + quoted(file) + ")");
  }

  /**
   * The String[] overloads build the same call text as the single-file ones. The only difference
   * is that the files array, not one file, is passed to quoted() in the second position.
   */
  public void setFile3(ElementStub fileBrowse,String[] files,String timeOutPeriod,ElementStub simulateButton) throws ExecutionException {
    executeSahi("_setFile3(" + quoted(fileBrowse) + ", " + quoted(files) + ", " + quoted(timeOutPeriod) + ", " + quoted(simulateButton) + ")");
  }

  public void setFile3(ElementStub fileBrowse,String[] files,String timeOutPeriod) throws ExecutionException {
    executeSahi("_setFile3(" + quoted(fileBrowse) + ", " + quoted(files) + ", " + quoted(timeOutPeriod) + ")");
  }

  public void setFile3(ElementStub fileBrowse,String[] files) throws ExecutionException {
    executeSahi("_setFile3(" + quoted(fileBrowse) + ", " + quoted(files) + ")");
  }

  /**
   * The two Boolean flags come after timeOutPeriod in a fixed order. So useAutoIT cannot be sent
   * without also sending timeOutPeriod and dontTriggerNativeEvent.
   */
  public void setFile2(ElementStub fileBrowse,String file,String timeOutPeriod,Boolean dontTriggerNativeEvent,Boolean useAutoIT) throws ExecutionException {
    executeSahi("_setFile2(" + quoted(fileBrowse) + ", " + quoted(file) + ", " + quoted(timeOutPeriod) + ", " + quoted(dontTriggerNativeEvent) + ", " + quoted(useAutoIT) + ")");
  }

  public void setFile2(ElementStub fileBrowse,String file,String timeOutPeriod,Boolean dontTriggerNativeEvent) throws ExecutionException {
    executeSahi("_setFile2(" + quoted(fileBrowse) + ", " + quoted(file) + ", " + quoted(timeOutPeriod) + ", " + quoted(dontTriggerNativeEvent) + ")");
  }

  public void setFile2(ElementStub fileBrowse,String file,String timeOutPeriod) throws ExecutionException {
    executeSahi("_setFile2(" + quoted(fileBrowse) + ", " + quoted(file) + ", " + quoted(timeOutPeriod) + ")");
  }

  public void setFile2(ElementStub fileBrowse,String file) throws ExecutionException {
    executeSahi("_setFile2(" + quoted(fileBrowse) + ", " + quoted(file) + ")");
  }

  /**
   * This array form keeps the same trailing-argument order as the single-file setFile2.
   */
  public void setFile2(ElementStub fileBrowse,String[] files,String timeOutPeriod,Boolean dontTriggerNativeEvent,Boolean useAutoIT) throws ExecutionException {
    executeSahi("_setFile2(" + quoted(fileBrowse) + ", " + quoted(files) + ", " + quoted(timeOutPeriod) + ", " + quoted(dontTriggerNativeEvent) + ", " + quoted(useAutoIT) + ")");
  }

  public void setFile2(ElementStub fileBrowse,String[] files,String timeOutPeriod,Boolean dontTriggerNativeEvent) throws ExecutionException {
    executeSahi("_setFile2(" + quoted(fileBrowse) + ", " + quoted(files) + ", " + quoted(timeOutPeriod) + ", " + quoted(dontTriggerNativeEvent) + ")");
  }

  public void setFile2(ElementStub fileBrowse,String[] files,String timeOutPeriod) throws ExecutionException {
    executeSahi("_setFile2(" + quoted(fileBrowse) + ", " + quoted(files) + ", " + quoted(timeOutPeriod) + ")");
  }

  public void setFile2(ElementStub fileBrowse,String[] files) throws ExecutionException {
    executeSahi("_setFile2(" + quoted(fileBrowse) + ", " + quoted(files) + ")");
  }

  /**
   * setFile takes no flags. Only timeOutPeriod may follow the file or files.
   */
  public void setFile(ElementStub fileBrowse,String file,String timeOutPeriod) throws ExecutionException {
    executeSahi("_setFile(" + quoted(fileBrowse) + ", " + quoted(file) + ", " + quoted(timeOutPeriod) + ")");
  }

  public void setFile(ElementStub fileBrowse,String file) throws ExecutionException {
    executeSahi("_setFile(" + quoted(fileBrowse) + ", " + quoted(file) + ")");
  }

  public void setFile(ElementStub fileBrowse,String[] files,String timeOutPeriod) throws ExecutionException {
    executeSahi("_setFile(" + quoted(fileBrowse) + ", " + quoted(files) + ", " + quoted(timeOutPeriod) + ")");
  }

  public void setFile(ElementStub fileBrowse,String[] files) throws ExecutionException {
    executeSahi("_setFile(" + quoted(fileBrowse) + ", " + quoted(files) + ")");
  }

  /**
   * This is the only download call that returns something. It goes through libEval and converts
   * the result with toString(). The other download calls use executeSahi and return nothing.
   */
  public String lastDownloadedFileName() throws ExecutionException {
    return libEval("_lastDownloadedFileName()").toString();
  }

  public void saveDownloadedAs(String filePath) throws ExecutionException {
    executeSahi("_saveDownloadedAs(" + quoted(filePath) + ")");
  }

  public void clearLastDownloadedFileName() throws ExecutionException {
    executeSahi("_clearLastDownloadedFileName()");
  }

  /**
   * url is typed Object and passed straight to quoted(), so the script receives whatever quoted()
   * produces for the runtime type.
   */
  public void sendHTMLResponseAfterFileDownload(Boolean sendJS,Object url) throws ExecutionException {
    executeSahi("_sendHTMLResponseAfterFileDownload(" + quoted(sendJS) + ", " + quoted(url) + ")");
  }

  public void sendHTMLResponseAfterFileDownload(Boolean sendJS) throws ExecutionException {
    executeSahi("_sendHTMLResponseAfterFileDownload(" + quoted(sendJS) + ")");
  }

  public void addToSession(String var) throws ExecutionException {
    executeSahi("_addToSession(" + quoted(var) + ")");
  }
  
  public void closeWindow(String description) throws ExecutionException {
    executeSahi("_closeWindow(" + quoted(description) + ")");
  }

  @Override
  public void closeWindow() throws ExecutionException {
    executeSahi("_closeWindow()");
  }

  /**
   * waitForPageLoad is sent only by this overload. The no-argument form below leaves it out of the
   * call.
   */
  public void closeBrowser(Boolean waitForPageLoad) throws ExecutionException {
    executeSahi("_closeBrowser(" + quoted(waitForPageLoad) + ")");
  }

  public void closeBrowser() throws ExecutionException {
    executeSahi("_closeBrowser()");
  }

  /**
   * widthHeight is sent as one array argument after description. The shorter overloads drop
   * widthHeight first, then description, then url.
   */
  public void openWindow(String url,String description,Integer[] widthHeight) throws ExecutionException {
    executeSahi("_openWindow(" + quoted(url) + ", " + quoted(description) + ", " + quoted(widthHeight) + ")");
  }

  public void openWindow(String url,String description) throws ExecutionException {
    executeSahi("_openWindow(" + quoted(url) + ", " + quoted(description) + ")");
  }

  public void openWindow(String url) throws ExecutionException {
    executeSahi("_openWindow(" + quoted(url) + ")");
  }
  
  public void openWindow() throws ExecutionException {
    executeSahi("_openWindow()");
  }

  /**
   * There is no shorter overload, so all three arguments are always placed in the call text.
   */
  public void setClientCertificate(String location,String password,String passwordLocation) throws ExecutionException {
    executeSahi("_setClientCertificate(" + quoted(location) + ", " + quoted(password) + ", " + quoted(passwordLocation) + ")");
  }

  /**
   * The alignment checks come in every mix of Integer and Integer[] for xOffset and yOffset. The
   * call text has the same shape in each; only the Java type handed to quoted() differs. The
   * script result is converted with toBoolean().
   */
  public Boolean areHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer[] yOffset) throws ExecutionException {
    return libEval("_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + ")").toBoolean();
  }

  /**
   * The assertion forms nest the check inside _assertTrue. message is the second argument of
   * _assertTrue, not of _areHorizontallyAligned, so it sits after the inner call's closing
   * parenthesis. The libEval result is not returned.
   */
  public void assertAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer[] yOffset,String message) throws ExecutionException {
    libEval("_assertTrue(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "), " + quoted(message) + ")");
  }

  /**
   * Without message, _assertTrue receives only the check.
   */
  public void assertAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer[] yOffset) throws ExecutionException {
    libEval("_assertTrue(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "))");
  }

  /**
   * This negated form uses _assertFalse. Otherwise its call text matches
   * assertAreHorizontallyAligned with the same arguments.
   */
  public void assertNotAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer[] yOffset,String message) throws ExecutionException {
    libEval("_assertFalse(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "), " + quoted(message) + ")");
  }

  public void assertNotAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer[] yOffset) throws ExecutionException {
    libEval("_assertFalse(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "))");
  }

  /**
   * An xOffset array combined with a single yOffset.
   */
  public Boolean areHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer yOffset) throws ExecutionException {
    return libEval("_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + ")").toBoolean();
  }

  public void assertAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer yOffset,String message) throws ExecutionException {
    libEval("_assertTrue(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "), " + quoted(message) + ")");
  }

  public void assertAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer yOffset) throws ExecutionException {
    libEval("_assertTrue(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "))");
  }

  public void assertNotAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer yOffset,String message) throws ExecutionException {
    libEval("_assertFalse(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "), " + quoted(message) + ")");
  }

  public void assertNotAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer yOffset) throws ExecutionException {
    libEval("_assertFalse(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "))");
  }

  /**
   * yOffset is omitted, so the call ends after xOffset.
   */
  public Boolean areHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset) throws ExecutionException {
    return libEval("_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ")").toBoolean();
  }

  public void assertAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset) throws ExecutionException {
    libEval("_assertTrue(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + "))");
  }

  public void assertNotAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset) throws ExecutionException {
    libEval("_assertFalse(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + "))");
  }

  /**
   * A single xOffset combined with a yOffset array.
   */
  public Boolean areHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset,Integer[] yOffset) throws ExecutionException {
    return libEval("_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + ")").toBoolean();
  }

  public void assertAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset,Integer[] yOffset,String message) throws ExecutionException {
    libEval("_assertTrue(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "), " + quoted(message) + ")");
  }

  public void assertAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset,Integer[] yOffset) throws ExecutionException {
    libEval("_assertTrue(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "))");
  }

  public void assertNotAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset,Integer[] yOffset,String message) throws ExecutionException {
    libEval("_assertFalse(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "), " + quoted(message) + ")");
  }

  public void assertNotAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset,Integer[] yOffset) throws ExecutionException {
    libEval("_assertFalse(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "))");
  }

  /**
   * Both offsets are single values here.
   */
  public Boolean areHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset,Integer yOffset) throws ExecutionException {
    return libEval("_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + ")").toBoolean();
  }

  public void assertAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset,Integer yOffset,String message) throws ExecutionException {
    libEval("_assertTrue(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "), " + quoted(message) + ")");
  }

  public void assertAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset,Integer yOffset) throws ExecutionException {
    libEval("_assertTrue(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "))");
  }

  public void assertNotAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset,Integer yOffset,String message) throws ExecutionException {
    libEval("_assertFalse(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "), " + quoted(message) + ")");
  }

  public void assertNotAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset,Integer yOffset) throws ExecutionException {
    libEval("_assertFalse(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "))");
  }

  /**
   * A single xOffset and no yOffset.
   */
  public Boolean areHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset) throws ExecutionException {
    return libEval("_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ")").toBoolean();
  }

  public void assertAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset) throws ExecutionException {
    libEval("_assertTrue(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + "))");
  }

  public void assertNotAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align,Integer xOffset) throws ExecutionException {
    libEval("_assertFalse(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + "))");
  }

  /**
   * Without offsets, the call carries only the two elements and align.
   */
  public Boolean areHorizontallyAligned(ElementStub element1,ElementStub element2,String align) throws ExecutionException {
    return libEval("_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ")").toBoolean();
  }

  public void assertAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align) throws ExecutionException {
    libEval("_assertTrue(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + "))");
  }

  public void assertNotAreHorizontallyAligned(ElementStub element1,ElementStub element2,String align) throws ExecutionException {
    libEval("_assertFalse(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + "))");
  }

  /**
   * With no align, only the two elements are sent, and any offsets cannot be given either.
   */
  public Boolean areHorizontallyAligned(ElementStub element1,ElementStub element2) throws ExecutionException {
    return libEval("_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + ")").toBoolean();
  }

  public void assertAreHorizontallyAligned(ElementStub element1,ElementStub element2) throws ExecutionException {
    libEval("_assertTrue(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + "))");
  }

  public void assertNotAreHorizontallyAligned(ElementStub element1,ElementStub element2) throws ExecutionException {
    libEval("_assertFalse(_areHorizontallyAligned(" + quoted(element1) + ", " + quoted(element2) + "))");
  }

  /**
   * The vertical checks follow the horizontal ones: same argument order and overload pattern, with
   * _areVerticallyAligned as the script function. The result is converted with toBoolean().
   */
  public Boolean areVerticallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer[] yOffset) throws ExecutionException {
    return libEval("_areVerticallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + ")").toBoolean();
  }

  /**
   * message belongs to _assertTrue and sits outside the parentheses of _areVerticallyAligned.
   */
  public void assertAreVerticallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer[] yOffset,String message) throws ExecutionException {
    libEval("_assertTrue(_areVerticallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "), " + quoted(message) + ")");
  }

  public void assertAreVerticallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer[] yOffset) throws ExecutionException {
    libEval("_assertTrue(_areVerticallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "))");
  }

  /**
   * This uses _assertFalse. Otherwise it is the same call text as the matching
   * assertAreVerticallyAligned.
   */
  public void assertNotAreVerticallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer[] yOffset,String message) throws ExecutionException {
    libEval("_assertFalse(_areVerticallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "), " + quoted(message) + ")");
  }

  public void assertNotAreVerticallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer[] yOffset) throws ExecutionException {
    libEval("_assertFalse(_areVerticallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "))");
  }

  /**
   * An xOffset array combined with a single yOffset, as in the horizontal overload of the same
   * shape.
   */
  public Boolean areVerticallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer yOffset) throws ExecutionException {
    return libEval("_areVerticallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + ")").toBoolean();
  }

  public void assertAreVerticallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer yOffset,String message) throws ExecutionException {
    libEval("_assertTrue(_areVerticallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "), " + quoted(message) + ")");
  }

  public void assertAreVerticallyAligned(ElementStub element1,ElementStub element2,String align,Integer[] xOffset,Integer yOffset) throws ExecutionException {
    libEval("_assertTrue(_areVerticallyAligned(" + quoted(element1) + ", " + quoted(element2) + ", " + quoted(align) + ", " + quoted(xOffset) + ", " + quoted(yOffset) + "))");
  }

}
