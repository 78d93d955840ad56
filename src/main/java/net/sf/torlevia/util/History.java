/*
 * Keeps a browser-like history in two stacks of size ten: add records a new entry and clears
 * forward, back moves the latest entry onto forward, and forward moves it back.
 */
package net.sf.torlevia.util;

public class History<T> {
	FixedStack<T> back = new FixedStack<T>(10);

	FixedStack<T> forward = new FixedStack<T>(10);

	public void add(T string) {
		back.push(string);
		forward.clear();
	}

	public T getLatest() {
		if (back.size() == 0)
			return null;
		return back.peek();
	}

	public void back() {
		// The current entry is never moved off, so getLatest stays non-null once something is
		// added.
		if (back.size() == 1) return;
		T popped = back.pop();
		this.forward.push(popped);
	}
	
	public void forward() {
		T popped = forward.pop();
		this.back.push(popped);
	}

	public String toString(FixedStack stack) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < stack.size(); i++) {
			if (i != 0) sb.append("\n");
			sb.append(stack.get(i));
		}
		return sb.toString();
	}
	
	@Override
	public String toString() {
		
		return 
		"Back:\n" +
			toString(back) + "\n\n" +
		"Forward:\n" +
			toString(forward);
	}

	public boolean isEmpty() {
		return back.size() == 0;
	}

}
