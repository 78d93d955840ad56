/*
 * Runnable for a worker thread: creates a new cookie store, installs it with
 * ThreadLocalCookieStore.setStore, then asserts that _access$000(test) returns 0. Exceptions are
 * printed, not rethrown.
 */
package in.co.torlevia.rest;

import java.net.CookieStore;

import junit.framework.TestCase;

class CreateAndSetStoreOtherTask implements Runnable {

	final ThreadLocalCookieStoreTest test;

	CreateAndSetStoreOtherTask(ThreadLocalCookieStoreTest test) {
		this.test = test;
	}

	@Override
	public void run() {
		try {
			CookieStore store = ThreadLocalCookieStore.createStore();
			ThreadLocalCookieStore.setStore(store);
			TestCase.assertEquals(0, ThreadLocalCookieStoreTest._access$000(test));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
