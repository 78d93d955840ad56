/*
 * Holds one instrumented node parsed from a metadata line, with a hit count starting at zero; type
 * FUNCTION marks a function and any other type a decision point.
 */
package in.co.torlevia.command;

class JSNodeMetadata {

	private int position;
	private int length;
	private String type;
	private int count;

	/**
	 * Expects "offset length type" separated by single spaces, e.g. "120 35 FUNCTION".
	 */
	public JSNodeMetadata(String line) {
		String[] words = line.split(" ");
		position = Integer.parseInt(words[0]);
		length = Integer.parseInt(words[1]);
		type = words[2];
		count = 0;
	}

	public int startIndex() {
		return position;
	}
	
	public int endIndex() {
		return position + length;
	}

	public boolean isFunction() {
		return "FUNCTION".equals(type);
	}
	
	public boolean isDecisionPoint() {
		return !isFunction();
	}

	public int count() {
		return count;
	}
	public void increment() {
		count++;
	}

	public void increment(int incrementBy) {
		count += incrementBy;
	}
}
