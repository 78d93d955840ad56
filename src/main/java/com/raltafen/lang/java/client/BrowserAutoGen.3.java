package com.raltafen.lang.java.client;

// Generated browser-side helpers for checking vertical alignment, centering,
// and visibility of elements, with their assert and assert-not variants.
public class BrowserAutoGen extends BrowserBase {

 // @formatter:off

    public void assertNotAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer[] offsets, Integer fuzzFactor , String message)  throws ExecutionException          {
        // The message is appended after the inner call's closing parenthesis, so it becomes the
        // second argument of _assertFalse and is never passed to _areVerticallyAligned. The built
        // text has the shape _assertFalse(_areVerticallyAligned(e1, e2, basis, offsets, fuzz),
        // message).
        libEval("_assertFalse(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offsets ) + ", " + quoted ( fuzzFactor ) + ")" + ", " + quoted (message) + ")");
    }

    /**
     * Same check without a message. The final ")" closes _assertFalse, and dropping it leaves the
     * script call unbalanced.
     */
    public void assertNotAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer[] offsets, Integer fuzzFactor )  throws ExecutionException          {
        libEval("_assertFalse(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offsets ) + ", " + quoted ( fuzzFactor ) + ")" + ")");
    }

    /**
     * The script's answer comes back through toBoolean. The assert forms below build the same
     * inner call but wrap it in _assertTrue or _assertFalse instead of returning it.
     */
    public Boolean areVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer[] offsets )  throws ExecutionException{
        return libEval(("_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offsets ) + ")")).toBoolean();
    }

    /**
     * Arguments reach the script purely by position, in the order they are concatenated here.
     * Swapping two quoted(...) terms still compiles, because everything is a string by then, but
     * the script reads the values in different slots.
     */
    public void assertAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer[] offsets )  throws ExecutionException           {
        libEval("_assertTrue(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offsets ) + ")" + ")");
    }

    public void assertNotAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer[] offsets )  throws ExecutionException          {
        libEval("_assertFalse(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offsets ) + ")" + ")");
    }

    /**
     * This form takes one offset and an array of fuzz factors. A bare null in the last slot cannot
     * choose between this and the Integer form below, so callers need a cast to pick one.
     */
    public Boolean areVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset, Integer[] fuzzFactors )  throws ExecutionException{
        return libEval(("_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ", " + quoted ( fuzzFactors ) + ")")).toBoolean();
    }

    /**
     * The message goes to _assertTrue as its second argument. The inner check gets exactly the
     * five values that areVerticallyAligned would send.
     */
    public void assertAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset, Integer[] fuzzFactors , String message)  throws ExecutionException           {
        libEval("_assertTrue(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ", " + quoted ( fuzzFactors ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset, Integer[] fuzzFactors )  throws ExecutionException           {
        libEval("_assertTrue(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ", " + quoted ( fuzzFactors ) + ")" + ")");
    }

    /**
     * This is the negated counterpart of the form above. Only the outer function name differs; the
     * inner text is built the same way.
     */
    public void assertNotAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset, Integer[] fuzzFactors , String message)  throws ExecutionException          {
        libEval("_assertFalse(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ", " + quoted ( fuzzFactors ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertNotAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset, Integer[] fuzzFactors )  throws ExecutionException          {
        libEval("_assertFalse(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ", " + quoted ( fuzzFactors ) + ")" + ")");
    }

    /**
     * Both trailing values are single Integers. The script receives them in the same two slots the
     * array forms use, so only the kind of quoted value differs.
     */
    public Boolean areVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset, Integer fuzzFactor )  throws ExecutionException{
        return libEval(("_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ", " + quoted ( fuzzFactor ) + ")")).toBoolean();
    }

    public void assertAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset, Integer fuzzFactor , String message)  throws ExecutionException           {
        libEval("_assertTrue(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ", " + quoted ( fuzzFactor ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset, Integer fuzzFactor )  throws ExecutionException           {
        libEval("_assertTrue(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ", " + quoted ( fuzzFactor ) + ")" + ")");
    }

    public void assertNotAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset, Integer fuzzFactor , String message)  throws ExecutionException          {
        libEval("_assertFalse(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ", " + quoted ( fuzzFactor ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertNotAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset, Integer fuzzFactor )  throws ExecutionException          {
        libEval("_assertFalse(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ", " + quoted ( fuzzFactor ) + ")" + ")");
    }

    /**
     * With four arguments the fuzz factor lands in the fourth slot. That is the same slot the
     * offset takes in the five-argument forms, because the script sees position, not the Java
     * parameter name.
     */
    public Boolean areVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer fuzzFactor )  throws ExecutionException{
        return libEval(("_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( fuzzFactor ) + ")")).toBoolean();
    }

    /**
     * The assert counterpart of the four-argument fuzz-factor check. Its text matches that check,
     * wrapped in _assertTrue.
     */
    public void assertAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer fuzzFactor )  throws ExecutionException           {
        libEval("_assertTrue(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( fuzzFactor ) + ")" + ")");
    }

    /**
     * This has the same Java parameter shape as the four-argument fuzz-factor forms but names the
     * value offset. The built string is identical in form, so the script gets the value in the
     * same fourth slot either way.
     */
    public void assertNotAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset )  throws ExecutionException          {
        libEval("_assertFalse(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ")" + ")");
    }

    /**
     * Later arguments are left out of the script call entirely rather than sent as empty values.
     * Whatever the script does for absent arguments therefore applies.
     */
    public Boolean areVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis )  throws ExecutionException{
        return libEval(("_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ")")).toBoolean();
    }

    public void assertAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis )  throws ExecutionException           {
        libEval("_assertTrue(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ")" + ")");
    }

    public void assertNotAreVerticallyAligned ( ElementStub element1, ElementStub element2, String coordinateBasis )  throws ExecutionException          {
        libEval("_assertFalse(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ")" + ")");
    }

    /**
     * Only the two elements are sent. The coordinate basis is not part of the call at all.
     */
    public Boolean areVerticallyAligned ( ElementStub element1, ElementStub element2)  throws ExecutionException {
        return libEval(("_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")")).toBoolean();
    }

    public void assertAreVerticallyAligned ( ElementStub element1, ElementStub element2)  throws ExecutionException          {
        libEval("_assertTrue(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")"  + ")");
    }

    public void assertNotAreVerticallyAligned ( ElementStub element1, ElementStub element2)  throws ExecutionException         {
        libEval("_assertFalse(_areVerticallyAligned(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")"  + ")");
    }

    /**
     * Offsets go as an array in the fourth slot. A bare null there cannot choose between this and
     * the single-Integer form, so callers need a cast.
     */
    public Boolean isCentered ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer[] offsets )  throws ExecutionException{
        return libEval(("_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offsets ) + ")")).toBoolean();
    }

    /**
     * The message belongs to _assertTrue, not to _isCentered. The centering check gets the same
     * four values as isCentered.
     */
    public void assertCentered ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer[] offsets , String message)  throws ExecutionException           {
        libEval("_assertTrue(_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offsets ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertCentered ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer[] offsets )  throws ExecutionException           {
        libEval("_assertTrue(_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offsets ) + ")" + ")");
    }

    public void assertNotCentered ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer[] offsets , String message)  throws ExecutionException          {
        libEval("_assertFalse(_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offsets ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertNotCentered ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer[] offsets )  throws ExecutionException          {
        libEval("_assertFalse(_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offsets ) + ")" + ")");
    }

    /**
     * A single offset goes in the same fourth slot as the array form. The script alone decides how
     * it tells the two apart.
     */
    public Boolean isCentered ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset )  throws ExecutionException{
        return libEval(("_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ")")).toBoolean();
    }

    public void assertCentered ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset , String message)  throws ExecutionException           {
        libEval("_assertTrue(_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertCentered ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset )  throws ExecutionException           {
        libEval("_assertTrue(_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ")" + ")");
    }

    public void assertNotCentered ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset , String message)  throws ExecutionException          {
        libEval("_assertFalse(_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertNotCentered ( ElementStub element1, ElementStub element2, String coordinateBasis, Integer offset )  throws ExecutionException          {
        libEval("_assertFalse(_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ", " + quoted ( offset ) + ")" + ")");
    }

    /**
     * This is the shortest centering call: only the elements and the basis reach the script.
     */
    public Boolean isCentered ( ElementStub element1, ElementStub element2, String coordinateBasis )  throws ExecutionException{
        return libEval(("_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ")")).toBoolean();
    }

    public void assertCentered ( ElementStub element1, ElementStub element2, String coordinateBasis )  throws ExecutionException          {
        libEval("_assertTrue(_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ")"  + ")");
    }

    public void assertNotCentered ( ElementStub element1, ElementStub element2, String coordinateBasis )  throws ExecutionException         {
        libEval("_assertFalse(_isCentered(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( coordinateBasis ) + ")"  + ")");
    }

    /**
     * The elements are passed in the order given. Swapping them changes the call the script
     * receives.
     */
    public Boolean isVisiblyInside ( ElementStub element1, ElementStub element2)  throws ExecutionException {
        return libEval(("_isVisiblyInside(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")")).toBoolean();
    }

    public void assertVisiblyInside ( ElementStub element1, ElementStub element2 , String message)  throws ExecutionException          {
        libEval("_assertTrue(_isVisiblyInside(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertVisiblyInside ( ElementStub element1, ElementStub element2)  throws ExecutionException         {
        libEval("_assertTrue(_isVisiblyInside(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")"  + ")");
    }

    /**
     * The negation is _assertFalse around _isVisiblyInside. It does not call _isVisiblyOutside, so
     * "not inside" and "outside" are separate checks.
     */
    public void assertNotVisiblyInside ( ElementStub element1, ElementStub element2 , String message)  throws ExecutionException             {
        libEval("_assertFalse(_isVisiblyInside(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertNotVisiblyInside ( ElementStub element1, ElementStub element2)  throws ExecutionException             {
        libEval("_assertFalse(_isVisiblyInside(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")"  + ")");
    }

    /**
     * This is a separate script function, not derived from isVisiblyInside. Both can be false for
     * the same pair.
     */
    public Boolean isVisiblyOutside ( ElementStub element1, ElementStub element2)  throws ExecutionException {
        return libEval(("_isVisiblyOutside(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")")).toBoolean();
    }

    public void assertVisiblyOutside ( ElementStub element1, ElementStub element2 , String message)  throws ExecutionException          {
        libEval("_assertTrue(_isVisiblyOutside(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertVisiblyOutside ( ElementStub element1, ElementStub element2)  throws ExecutionException         {
        libEval("_assertTrue(_isVisiblyOutside(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")"  + ")");
    }

    /**
     * The negation is _assertFalse around _isVisiblyOutside. It is not a call to _isVisiblyInside.
     */
    public void assertNotVisiblyOutside ( ElementStub element1, ElementStub element2 , String message)  throws ExecutionException             {
        libEval("_assertFalse(_isVisiblyOutside(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertNotVisiblyOutside ( ElementStub element1, ElementStub element2)  throws ExecutionException             {
        libEval("_assertFalse(_isVisiblyOutside(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ")"  + ")");
    }

    /**
     * All four trailing values are arrays. A bare null in the sixth slot cannot choose between
     * this and the Integer ix form, so it needs a cast.
     */
    public Boolean isVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini, Integer[] fuzzFactors)  throws ExecutionException {
        return libEval(("_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ", " + quoted ( fuzzFactors ) + ")")).toBoolean();
    }

    public void assertVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini, Integer[] fuzzFactors , String message)  throws ExecutionException          {
        libEval("_assertTrue(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ", " + quoted ( fuzzFactors ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini, Integer[] fuzzFactors)  throws ExecutionException         {
        libEval("_assertTrue(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ", " + quoted ( fuzzFactors ) + ")"  + ")");
    }

    public void assertNotVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini, Integer[] fuzzFactors , String message)  throws ExecutionException             {
        libEval("_assertFalse(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ", " + quoted ( fuzzFactors ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertNotVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini, Integer[] fuzzFactors)  throws ExecutionException             {
        libEval("_assertFalse(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ", " + quoted ( fuzzFactors ) + ")"  + ")");
    }

    /**
     * Here ix is sixth, after zoneini. The overload further down puts ix fifth, before zoneini,
     * and the script receives whichever order the chosen overload writes.
     */
    public Boolean isVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini, Integer ix )  throws ExecutionException{
        return libEval(("_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ", " + quoted ( ix ) + ")")).toBoolean();
    }

    public void assertVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini, Integer ix , String message)  throws ExecutionException           {
        libEval("_assertTrue(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ", " + quoted ( ix ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini, Integer ix )  throws ExecutionException           {
        libEval("_assertTrue(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ", " + quoted ( ix ) + ")" + ")");
    }

    public void assertNotVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini, Integer ix , String message)  throws ExecutionException          {
        libEval("_assertFalse(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ", " + quoted ( ix ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertNotVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini, Integer ix )  throws ExecutionException          {
        libEval("_assertFalse(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ", " + quoted ( ix ) + ")" + ")");
    }

    /**
     * This form has five arguments, and the sixth slot is not sent at all.
     */
    public Boolean isVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini)  throws ExecutionException {
        return libEval(("_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ")")).toBoolean();
    }

    /**
     * The assert wraps the same five-argument check. The "+ ")"" closes _assertTrue.
     */
    public void assertVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini)  throws ExecutionException         {
        libEval("_assertTrue(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ")"  + ")");
    }

    public void assertNotVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer[] zoneini)  throws ExecutionException             {
        libEval("_assertFalse(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( zoneini ) + ")"  + ")");
    }

    /**
     * Here ix is fifth and zoneini sixth, the reverse of the earlier ix form. The script sees the
     * integer where the other form puts the zone array. With nulls in both slots, Java cannot
     * choose between the two overloads without casts.
     */
    public Boolean isVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer ix, Integer[] zoneini )  throws ExecutionException{
        return libEval(("_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( ix ) + ", " + quoted ( zoneini ) + ")")).toBoolean();
    }

    /**
     * The message goes to _assertTrue. The inner call keeps this form's order, with ix before
     * zoneini.
     */
    public void assertVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer ix, Integer[] zoneini , String message)  throws ExecutionException           {
        libEval("_assertTrue(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( ix ) + ", " + quoted ( zoneini ) + ")" + ", " + quoted (message) + ")");
    }

    public void assertVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer ix, Integer[] zoneini )  throws ExecutionException           {
        libEval("_assertTrue(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( ix ) + ", " + quoted ( zoneini ) + ")" + ")");
    }

    /**
     * This is the negated form with a message, keeping the ix-before-zoneini order. The message is
     * again the second argument of _assertFalse.
     */
    public void assertNotVisiblyOn ( ElementStub element1, ElementStub element2, Integer[] offsets, Integer[] objectibasis, Integer ix, Integer[] zoneini , String message)  throws ExecutionException          {
        libEval("_assertFalse(_isVisiblyOn(" + quoted ( element1 ) + ", " + quoted ( element2 ) + ", " + quoted ( offsets ) + ", " + quoted ( objectibasis ) + ", " + quoted ( ix ) + ", " + quoted ( zoneini ) + ")" + ", " + quoted (message) + ")");
    }


 // @formatter:on

}
