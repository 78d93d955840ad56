package net.sf.torlevia.report;

/**
 * A report writer attached to a Report: it writes under logDir, in the form its Formatter gives.
 */
public class SahiReporter {
    protected final String logDir;
    protected final Formatter formatter;

    public SahiReporter(String logDir, Formatter formatter) {
        this.logDir = logDir;
        this.formatter = formatter;
    }

    /**
     * Whether a suite run should get its own log folder under logDir for this reporter. By default
     * it does not; subclasses that want one return true.
     */
    public boolean createSuiteLogFolder() {
        return false;
    }
}
