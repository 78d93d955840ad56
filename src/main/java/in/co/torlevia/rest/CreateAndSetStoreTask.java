/*
 * Runnable that creates a fresh cookie store on the running thread, installs it through
 * ThreadLocalCookieStore.setStore, and asserts that _access$000(test) gives 0. Exceptions are
 * printed and swallowed.
 */
package in.co.torlevia.rest;

import java.net.CookieStore;

import junit.framework.TestCase;

class CreateAndSetStoreTask implements Runnable {

	final ThreadLocalCookieStoreTest test;

	CreateAndSetStoreTask(ThreadLocalCookieStoreTest test) {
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
