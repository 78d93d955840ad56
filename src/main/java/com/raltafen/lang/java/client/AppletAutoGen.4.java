package com.raltafen.lang.java.client;

/**
 * Every method only builds the text of one script call and passes it to libEval; no visibility
 * logic runs on the Java side. Arguments go into the text in declared order, each through
 * quoted(), so the Java parameter order is the order the script function receives them.
 */
public class AppletAutoGen extends AppletBase {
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
}
