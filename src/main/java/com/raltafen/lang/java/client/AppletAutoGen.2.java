package com.raltafen.lang.java.client;

/**
 * File-setting, download, window and alignment-check wrappers that send commands to the Sahi client script.
 */
public class AppletAutoGen extends AppletBase {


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

}
