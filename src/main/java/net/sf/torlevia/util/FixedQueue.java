package net.sf.torlevia.util;

import java.util.LinkedList;

/**
 * Keeps the last few strings added, oldest first. Adding beyond the size drops the oldest.
 */
public class FixedQueue {
	private final int size;
	private final LinkedList<String> items = new LinkedList<String>();

	public FixedQueue(int size) {
		this.size = size;
	}

	/**
	 * null is ignored, so putting back the result of getAndRemoveLastItem on an empty queue adds
	 * nothing.
	 */
	public synchronized void add(String item) {
		if (item == null) {
			return;
		}
		items.addLast(item);
		while (items.size() > size) {
			items.removeFirst();
		}
	}

	/**
	 * Removes and returns the newest item, or null when the queue is empty.
	 */
	public synchronized String getAndRemoveLastItem() {
		if (items.isEmpty()) {
			return null;
		}
		return items.removeLast();
	}

	/**
	 * The items, oldest first, one a line.
	 */
	@Override
	public synchronized String toString() {
		return String.join("\n", items);
	}
}
