package com.raltafen.lang.java.client;

/**
 * Visibility checks and assertions. Each method builds a library expression from its arguments
 * and evaluates it.
 */
public class BrowserAutoGen extends BrowserBase {

    /**
     * Unlike every other overload in this class, y follows both arrays here. Since the expression
     * lists arguments in parameter order, y arrives at _isVisiblyOn as the sixth argument, not the
     * fourth or fifth.
     */
    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer[] filters1, Integer y) throws ExecutionException {
        // The expression is assembled only by string concatenation with ", " between parts.
        // Whatever quoted returns for an argument is inserted verbatim, and no other step
        // separates it from the surrounding call syntax.
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _filters1 = quoted(filters1);
        String _y = quoted(y);
        // The pass or fail decision is made by _assertFalse inside the evaluated text, not in
        // Java. The value libEval returns is ignored, and nothing here compares or checks it.
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _filters1 + ", " + _y + "))");
    }

    /**
     * Each parameter list appears as isVisiblyOn, assertVisiblyOn and assertNotVisiblyOn, often
     * with an extra msg variant of each assertion. All of them wrap the same _isVisiblyOn argument
     * list, so a change to the order or set of arguments has to be repeated in every member of the
     * group, or the query and its assertions will evaluate different calls.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer[] filters1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _filters1 = quoted(filters1);
        // The Boolean comes from toBoolean on the evaluation result, so this method reports
        // whatever _isVisiblyOn yields rather than computing anything in Java.
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _filters1 + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer[] filters1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _filters1 = quoted(filters1);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _filters1 + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer[] filters1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _filters1 = quoted(filters1);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _filters1 + "))");
    }

    /**
     * This overload and the one taking Integer op1 in the last position share their first five
     * parameter types. A literal null in that last slot therefore matches both Integer[] and
     * Integer, and the call fails to compile; a cast picks the intended one.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y, Integer[] filters1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        String _filters1 = quoted(filters1);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + ", " + _filters1 + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y, Integer[] filters1, String msg) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        String _filters1 = quoted(filters1);
        String _msg = quoted(msg);
        // The "), " closes _isVisiblyOn before the message is appended, so msg becomes the second
        // argument of _assertTrue. With six values the text reads _assertTrue(_isVisiblyOn(S1, S2,
        // X, F, Y, F1), M), where each letter is what quoted returned. Moving the message inside
        // that parenthesis would hand it to _isVisiblyOn as a seventh argument.
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + ", " + _filters1 + "), " + _msg + ")");
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y, Integer[] filters1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        String _filters1 = quoted(filters1);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + ", " + _filters1 + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y, Integer[] filters1, String msg) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        String _filters1 = quoted(filters1);
        String _msg = quoted(msg);
        // The message belongs to _assertFalse, not to _isVisiblyOn: _assertFalse(_isVisiblyOn(S1,
        // S2, X, F, Y, F1), M).
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + ", " + _filters1 + "), " + _msg + ")");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y, Integer[] filters1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        String _filters1 = quoted(filters1);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + ", " + _filters1 + "))");
    }

    /**
     * This overload takes Integer op1 where its neighbour takes Integer[] filters1. Both otherwise
     * emit the same six-argument _isVisiblyOn, and the library tells them apart only by the value
     * it receives in the sixth position.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y, Integer op1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + ", " + _op1 + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y, Integer op1, String msg) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        String _msg = quoted(msg);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + ", " + _op1 + "), " + _msg + ")");
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y, Integer op1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + ", " + _op1 + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y, Integer op1, String msg) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        String _msg = quoted(msg);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + ", " + _op1 + "), " + _msg + ")");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y, Integer op1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + ", " + _op1 + "))");
    }

    /**
     * Five arguments with y after filters. The overload taking (x, y, filters) has the same types
     * in a different order, and a null in the fourth or fifth position matches both.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters, Integer y) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        String _y = quoted(y);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ", " + _y + "))");
    }

    /**
     * filters is the fourth argument here. Compare the overload taking (x, y), which puts an
     * Integer in that position.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer[] filters) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _filters = quoted(filters);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _filters + "))");
    }

    /**
     * Here y comes before both arrays, whereas the overload taking (x, filters, y, filters1) puts
     * it between them. Both build _isVisiblyOn in their own parameter order, so the library
     * receives differently positioned arguments. Passing nulls in the fourth and fifth slots
     * matches several overloads and will not compile without casts.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters, Integer[] filters1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        String _filters1 = quoted(filters1);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + ", " + _filters1 + ")").toBoolean();
    }

    /**
     * The message follows the closing parenthesis of _isVisiblyOn, as in every msg variant. The
     * inner argument order is x, y, filters, filters1, exactly as declared.
     */
    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters, Integer[] filters1, String msg) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        String _filters1 = quoted(filters1);
        String _msg = quoted(msg);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + ", " + _filters1 + "), " + _msg + ")");
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters, Integer[] filters1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        String _filters1 = quoted(filters1);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + ", " + _filters1 + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters, Integer[] filters1, String msg) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        String _filters1 = quoted(filters1);
        String _msg = quoted(msg);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + ", " + _filters1 + "), " + _msg + ")");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters, Integer[] filters1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        String _filters1 = quoted(filters1);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + ", " + _filters1 + "))");
    }

    /**
     * The shape matches the overload taking (x, filters, y, op1), but x and y come first here. The
     * two produce different _isVisiblyOn argument orders from the same set of values.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters, Integer op1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        String _op1 = quoted(op1);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + ", " + _op1 + ")").toBoolean();
    }

    /**
     * Seven parts are joined: _assertTrue(_isVisiblyOn(S1, S2, X, Y, F, O1), M). Keeping the
     * message last and outside the inner call is what makes it the assertion's message.
     */
    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters, Integer op1, String msg) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        String _op1 = quoted(op1);
        String _msg = quoted(msg);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + ", " + _op1 + "), " + _msg + ")");
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters, Integer op1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        String _op1 = quoted(op1);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + ", " + _op1 + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters, Integer op1, String msg) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        String _op1 = quoted(op1);
        String _msg = quoted(msg);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + ", " + _op1 + "), " + _msg + ")");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters, Integer op1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        String _op1 = quoted(op1);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + ", " + _op1 + "))");
    }

    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer[] filters) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _filters = quoted(filters);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _filters + "))");
    }

    /**
     * op1 sits before filters here and after it in the overload taking (x, y, filters, op1). A
     * null in the fifth or sixth slot is ambiguous between these overloads.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1, Integer[] filters) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        String _filters = quoted(filters);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + ", " + _filters + ")").toBoolean();
    }

    /**
     * The argument order inside _isVisiblyOn is x, y, op1, filters, which differs from the
     * overload taking filters before op1.
     */
    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1, Integer[] filters, String msg) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        String _filters = quoted(filters);
        String _msg = quoted(msg);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + ", " + _filters + "), " + _msg + ")");
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1, Integer[] filters) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        String _filters = quoted(filters);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + ", " + _filters + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1, Integer[] filters, String msg) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        String _filters = quoted(filters);
        String _msg = quoted(msg);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + ", " + _filters + "), " + _msg + ")");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1, Integer[] filters) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        String _filters = quoted(filters);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + ", " + _filters + "))");
    }

    /**
     * All four trailing parameters are Integer, so only their position distinguishes them.
     * Swapping op1 and op2 at a call site compiles and silently changes the expression.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1, Integer op2) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        String _op2 = quoted(op2);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + ", " + _op2 + ")").toBoolean();
    }

    /**
     * Seven strings are joined here: six _isVisiblyOn arguments plus the message, giving
     * _assertTrue(_isVisiblyOn(S1, S2, X, Y, O1, O2), M).
     */
    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1, Integer op2, String msg) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        String _op2 = quoted(op2);
        String _msg = quoted(msg);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + ", " + _op2 + "), " + _msg + ")");
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1, Integer op2) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        String _op2 = quoted(op2);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + ", " + _op2 + "))");
    }

    /**
     * Same argument list as the matching assertVisiblyOn, with _assertFalse in place of
     * _assertTrue. The message again goes to _assertFalse after the inner call closes.
     */
    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1, Integer op2, String msg) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        String _op2 = quoted(op2);
        String _msg = quoted(msg);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + ", " + _op2 + "), " + _msg + ")");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1, Integer op2) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        String _op2 = quoted(op2);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + ", " + _op2 + "))");
    }

    /**
     * op1 here is an Integer in the fifth position. The five-argument overload taking (x, y,
     * filters) puts Integer[] there, so a bare null for it needs a cast.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y, Integer op1) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        String _op1 = quoted(op1);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ", " + _op1 + "))");
    }

    /**
     * This overload and isVisiblyOn(stub1, stub2, x, filters) differ only in the fourth parameter,
     * Integer versus Integer[]. A bare null there is ambiguous between the two and needs a cast.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x, Integer y) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        String _y = quoted(y);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ", " + _y + "))");
    }

    /**
     * Only x is passed beyond the two stubs. The library receives a three-argument _isVisiblyOn,
     * and any further arguments it accepts are left for it to default.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + ")").toBoolean();
    }

    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2, Integer x) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _x = quoted(x);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + ", " + _x + "))");
    }

    /**
     * Simplest form, producing _isVisiblyOn(S1, S2) from the two quoted stubs. The overloads above
     * only append further arguments after these two and never change their order.
     */
    public Boolean isVisiblyOn(ElementStub stub1, ElementStub stub2) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        return libEval("_isVisiblyOn(" + args1 + ", " + _stub2 + ")").toBoolean();
    }

    /**
     * Wraps the same two-argument call in _assertTrue with no message, giving
     * _assertTrue(_isVisiblyOn(S1, S2)).
     */
    public void assertVisiblyOn(ElementStub stub1, ElementStub stub2) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        libEval("_assertTrue(_isVisiblyOn(" + args1 + ", " + _stub2 + "))");
    }

    public void assertNotVisiblyOn(ElementStub stub1, ElementStub stub2) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        libEval("_assertFalse(_isVisiblyOn(" + args1 + ", " + _stub2 + "))");
    }

    /**
     * filters1 and filters2 have the same type, so the compiler cannot catch them being swapped.
     * They reach _fitsWidth in parameter order, and exchanging them at a call site changes the
     * evaluated expression.
     */
    public Boolean fitsWidth(ElementStub stub1, ElementStub stub2, Integer[] filters1, Integer[] filters2) throws ExecutionException {
        String args1 = quoted(stub1);
        String _stub2 = quoted(stub2);
        String _filters1 = quoted(filters1);
        String _filters2 = quoted(filters2);
        // As with isVisiblyOn, the Boolean is the evaluation result passed through toBoolean. No
        // comparison happens on the Java side.
        return libEval("_fitsWidth(" + args1 + ", " + _stub2 + ", " + _filters1 + ", " + _filters2 + ")").toBoolean();
    }

}
