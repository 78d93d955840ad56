package net.sf.torlevia.util;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;

/**
 * A stack that holds at most a given number of items. Pushing onto a full stack drops the item
 * at the bottom.
 */
public class FixedStack<T> {
	private final int size;
	private final List<T> items = new ArrayList<T>();

	public FixedStack(int size) {
		this.size = size;
	}

	public void push(T item) {
		items.add(item);
		if (items.size() > size) {
			items.remove(0);
		}
	}

	/**
	 * @throws EmptyStackException when the stack is empty
	 */
	public T pop() {
		if (items.isEmpty()) {
			throw new EmptyStackException();
		}
		return items.remove(items.size() - 1);
	}

	/**
	 * @throws EmptyStackException when the stack is empty
	 */
	public T peek() {
		if (items.isEmpty()) {
			throw new EmptyStackException();
		}
		return items.get(items.size() - 1);
	}

	public void clear() {
		items.clear();
	}

	public int size() {
		return items.size();
	}

	/**
	 * Index 0 is the bottom of the stack, size() - 1 the top.
	 */
	public T get(int i) {
		return items.get(i);
	}
}
