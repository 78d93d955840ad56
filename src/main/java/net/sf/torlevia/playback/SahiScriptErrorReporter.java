/*
 * Receives parse warnings and errors as a JavaScript ErrorReporter. When errorsForEditor is set,
 * it records each one as a string of kind, message, line and offset joined by "__SAHIDELIMITER__".
 * Warnings never stop parsing. Errors throw an EvaluatorException built by runtimeError unless
 * ignoreErrors is set.
 */
package net.sf.torlevia.playback;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.mozilla.javascript.ErrorReporter;
import org.mozilla.javascript.EvaluatorException;

class SahiScriptErrorReporter implements ErrorReporter {
	private static final Logger logger = Logger.getLogger(SahiScriptErrorReporter.class.getName());
	private final boolean ignoreErrors;
	private final boolean errorsForEditor;
	private ArrayList<String> errors = new ArrayList<String>();

	public SahiScriptErrorReporter(boolean ignoreErrors, boolean errorsForEditor) {
		this.ignoreErrors = ignoreErrors;
		this.errorsForEditor = errorsForEditor;
	}

  /**
   * Returns the live list itself, so entries added later show up in it.
   */
  public ArrayList<String> getErrorsAndWarnings(){
    return errors;
  }
	public void warning(String message, String sourceName, int line, String lineSource, int lineOffset) {
		if (errorsForEditor) {
			String st = "warning__SAHIDELIMITER__" + message + "__SAHIDELIMITER__" + line + "__SAHIDELIMITER__" + lineOffset;
      errors.add(st);
		}
	}

	public void error(String message, String sourceName, int line, String lineSource, int lineOffset) {
		if (errorsForEditor) {
      String st = "error__SAHIDELIMITER__" + message + "__SAHIDELIMITER__" + line + "__SAHIDELIMITER__" + lineOffset;
      errors.add(st);
		}
		if (ignoreErrors) {
			return;
		}
		// The error is recorded before this throw, so the editor list still has it when parsing
		// aborts.
		throw runtimeError(message, sourceName, line, lineSource, lineOffset);
	}
	
	/**
	 * Only builds the exception; error decides whether to throw it.
	 */
	public EvaluatorException runtimeError(String message, String sourceName, int line, String lineSource, int lineOffset) {
		return new EvaluatorException(message, sourceName, line, lineSource, lineOffset);
	}
}
