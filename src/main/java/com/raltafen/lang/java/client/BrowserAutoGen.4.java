package com.raltafen.lang.java.client;

/*
 * Visibility query and assertion helpers. Each one builds a script expression from its
 * arguments and runs it through libEval.
 */
public class BrowserAutoGen extends BrowserBase {

    /**
     * In this overload ahead is a single value but below is an array. Java picks an overload from
     * the compile-time argument types, so the same call with a scalar below goes to the
     * five-argument-type variant further down. The script text is identical in both, so only
     * quoted decides how each form is written.
     */
    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer[] iframeIndex, Integer ahead, Integer[] below) throws ExecutionException {
        // The arguments appear in the same fixed order in every overload because the script call
        // reads them by position. Swapping ahead and below inside the string would silently swap
        // their meaning, and the compiler would not notice.
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    /**
     * The expression must evaluate to something toBoolean can convert. That is why this form calls
     * _isVisiblyOn bare instead of wrapping it in an assertion as the void variants do.
     */
    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer[] iframeIndex, Integer ahead, Integer below) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + ")").toBoolean();
    }

    /**
     * msg is passed as the second argument of _assertTrue, outside the closing parenthesis of
     * _isVisiblyOn. Moving it one parenthesis inward would hand it to _isVisiblyOn as an extra
     * positional argument instead of the assertion message.
     */
    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer[] iframeIndex, Integer ahead, Integer below, String msg) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    /**
     * Without msg the assertion receives only the visibility result, so the script decides what a
     * failure reports.
     */
    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer[] iframeIndex, Integer ahead, Integer below) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    /**
     * As in the positive form, the message belongs to _assertFalse, not to the inner visibility
     * call.
     */
    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer[] iframeIndex, Integer ahead, Integer below, String msg) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    /**
     * This is the scalar-below counterpart of the overload at the top of the class. Both exist
     * because an Integer and an Integer[] cannot share one parameter slot.
     */
    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer[] iframeIndex, Integer ahead, Integer below) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    /**
     * Shorter overloads leave trailing arguments out of the expression entirely rather than
     * writing a placeholder. The script therefore receives fewer arguments, not empty ones; for
     * example, this call sends five arguments instead of six.
     */
    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer[] iframeIndex, Integer ahead) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ")").toBoolean();
    }

    /**
     * The value libEval returns is not read in the assert variants. Any failure has to surface
     * from libEval itself, for example as the declared ExecutionException.
     */
    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer[] iframeIndex, Integer ahead) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + "))");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer[] iframeIndex, Integer ahead) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + "))");
    }

    /**
     * Only four arguments are sent here: both elements plus the window and iframe selectors.
     */
    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer[] iframeIndex) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer[] iframeIndex) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + "))");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer[] iframeIndex) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + "))");
    }

    /**
     * From here on iframeIndex is a single Integer rather than an array. The expression text does
     * not change, so the difference reaches the script only through how quoted renders a scalar
     * versus an array.
     */
    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead, Integer[] below) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + ")").toBoolean();
    }

    /**
     * With msg, the nesting is _assertTrue(_isVisiblyOn(...), msg). The message is the only
     * argument that sits outside the visibility call.
     */
    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead, Integer[] below, String msg) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead, Integer[] below) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead, Integer[] below, String msg) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead, Integer[] below) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead, Integer below) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead, Integer below, String msg) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead, Integer below) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead, Integer below, String msg) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead, Integer below) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    /**
     * As in the array-iframe group, omitting below here means the expression closes after ahead
     * rather than passing a trailing value.
     */
    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + "))");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer[] ahead) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + "))");
    }

    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead, Integer[] below) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead, Integer[] below, String msg) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead, Integer[] below) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead, Integer[] below, String msg) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead, Integer[] below) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    /**
     * All four selectors here are single values. The expression is still built the same way, so a
     * change to argument order must be made in every group at once to keep them consistent.
     */
    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead, Integer below) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead, Integer below, String msg) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead, Integer below) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead, Integer below, String msg) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead, Integer below) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    /**
     * This is the five-argument form with scalar window index array and scalar iframe. Like its
     * siblings, it differs from the array version only in the Java signature.
     */
    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + "))");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex, Integer ahead) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + "))");
    }

    /**
     * Four arguments are sent: the two elements, the window index array and a single iframe index.
     */
    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + "))");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex, Integer iframeIndex) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + "))");
    }

    /**
     * This is the smallest form. Beyond the two elements, only windowIndex is sent to the script.
     */
    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + "))");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer[] windowIndex) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + "))");
    }

    /**
     * In this last group windowIndex is a single Integer. Callers passing one window index reach
     * these overloads, while those passing an array reach the ones above.
     */
    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer windowIndex, Integer[] iframeIndex, Integer[] ahead, Integer[] below) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + ")").toBoolean();
    }

    /**
     * The message stays outside _isVisiblyOn, as in every other assertion that takes msg.
     */
    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer windowIndex, Integer[] iframeIndex, Integer[] ahead, Integer[] below, String msg) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer windowIndex, Integer[] iframeIndex, Integer[] ahead, Integer[] below) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer windowIndex, Integer[] iframeIndex, Integer[] ahead, Integer[] below, String msg) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer windowIndex, Integer[] iframeIndex, Integer[] ahead, Integer[] below) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    /**
     * below is a single value while ahead is an array, mirroring the mixed forms in the groups
     * above.
     */
    public Boolean isVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer windowIndex, Integer[] iframeIndex, Integer[] ahead, Integer below) throws ExecutionException {
        return libEval("_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer windowIndex, Integer[] iframeIndex, Integer[] ahead, Integer below, String msg) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }

    public void assertVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer windowIndex, Integer[] iframeIndex, Integer[] ahead, Integer below) throws ExecutionException {
        libEval("_assertTrue(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "))");
    }

    public void assertNotVisiblyOn(ElementStub parentBrowser, ElementStub container, Integer windowIndex, Integer[] iframeIndex, Integer[] ahead, Integer below, String msg) throws ExecutionException {
        libEval("_assertFalse(_isVisiblyOn(" + quoted(parentBrowser) + ", " + quoted(container) + ", " + quoted(windowIndex) + ", " + quoted(iframeIndex) + ", " + quoted(ahead) + ", " + quoted(below) + "), " + quoted(msg) + ")");
    }
}
