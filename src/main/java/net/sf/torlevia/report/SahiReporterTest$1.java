/*
 * Test subclass of SahiReporter whose createSuiteLogFolder always reports false; it keeps a
 * reference to its SahiReporterTest instance.
 */
package net.sf.torlevia.report;

class SahiReporterTest$1 extends SahiReporter {
    final SahiReporterTest outer;

    SahiReporterTest$1(SahiReporterTest outer, String logDir, net.sf.torlevia.report.Formatter formatter) {
        super(logDir, formatter);
        this.outer = outer;
    }

    public boolean createSuiteLogFolder() {
        return false;
    }
}
