package net.sf.torlevia.util;

/**
 * What a finished command left behind: its standard output as bytes, its error output as text
 * and its exit value.
 */
public class ProcessResult {
	private final byte[] data;
	private final String error;
	private final int exitValue;

	public ProcessResult(byte[] data, String error, int exitValue) {
		this.data = data;
		this.error = error;
		this.exitValue = exitValue;
	}

	public byte[] getData() {
		return data;
	}

	/**
	 * "" when the command wrote nothing to its error stream.
	 */
	public String getError() {
		return error;
	}

	public int getExitValue() {
		return exitValue;
	}
}
