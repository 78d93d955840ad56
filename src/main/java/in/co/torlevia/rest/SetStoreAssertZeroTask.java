/*
 * Runnable that installs the store given at construction via ThreadLocalCookieStore.setStore on
 * the running thread, then asserts that _access$000(test) returns 0. Exceptions are printed and
 * swallowed.
 */
package in.co.torlevia.rest;

import java.net.CookieStore;

import junit.framework.TestCase;

class SetStoreAssertZeroTask implements Runnable {

	final ThreadLocalCookieStoreTest test;
	final CookieStore store;

	SetStoreAssertZeroTask(ThreadLocalCookieStoreTest test, CookieStore store) {
		this.test = test;
		this.store = store;
	}

	@Override
	public void run() {
		try {
			ThreadLocalCookieStore.setStore(store);
			TestCase.assertEquals(0, ThreadLocalCookieStoreTest._access$000(test));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
