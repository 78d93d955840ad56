/*
 * Records editor jumps in a single shared history as "file::line" entries, added in from/to pairs.
 * getPrevious and getNext move through that history and return the entry reached. They return null
 * when the underlying History throws at either end.
 */
package net.sf.torlevia.playback;

import net.sf.torlevia.util.History;

public class EditHistory {
	private static EditHistory instance;
	private History<String> history = new History<String>();
	/**
	 * Target file of the last recorded jump, checked by the next add.
	 */
	String prevFile;

	private EditHistory() {}

	public static synchronized EditHistory getInstance() {
		if (instance == null) {
			instance = new EditHistory();
		}
		return instance;
	}

	public void add(String fromFile, String fromLine, String toFile,
			String toLine) {
		// When this jump starts in the file the previous jump led to, the history steps back one
		// entry before the new pair is added.
		if (prevFile != null && prevFile.equals(fromFile))
			history.back();
		add(fromFile + "::" + fromLine, toFile + "::" + toLine);
		prevFile = toFile;
	}

	public void add(String fromEntry, String toEntry) {
		history.add(fromEntry);
		history.add(toEntry);
	}

	public String getPrevious() {
		try {
			history.back();
		} catch (Exception e) {
			return null;
		}
		return history.getLatest();
	}

	public String getNext() {
		try {
			history.forward();
		} catch (Exception e) {
			return null;
		}
		return history.getLatest();
	}

}
