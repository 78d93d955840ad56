/*
 * Test task that instruments input into dir, reads instrumented.js back with CRLF turned into LF,
 * and compares it with expected. On an assertion Error it stores the error in the shared one-slot
 * array and shows a diff, so the launching thread can check error[0].
 */
package in.co.torlevia.coverage;

import junit.framework.TestCase;

import net.sf.torlevia.util.Utils;

class InstrumentAndCompare implements Runnable {
    final String input;
    final String dir;
    final String expected;
    final Object[] error;

    final CoverageInstrumentorTest test;
    InstrumentAndCompare(CoverageInstrumentorTest test, String input, String dir, String expected, Object[] error){
        this.test = test;
        this.input = input;
        this.dir = dir;
        this.expected = expected;
        this.error = error;
    }
    @Override
    public void run() {
        CoverageInstrumentor.instrument("", input, dir);
        String generated = null;
        try {
            generated = Utils.readFileAsString(Utils.concatPaths(dir, "instrumented.js")).replace("\r\n", "\n");
            TestCase.assertEquals(expected, generated);
        } catch (Error e) {
            error[0] = e;
            test.showDiff(expected, generated);
        }
    }
}
