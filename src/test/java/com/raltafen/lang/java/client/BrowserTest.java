/*
 * Runs the Java client's Browser against a server started once for the class and a local site
 * serving one page with the title "Example shop", a "Sign in" link and a text box "q". Each test
 * opens a Browser of type "standin" on the server's port, drives steps through it, and closes it
 * in a finally block so a failed assertion still ends the browser session. One test checks that
 * steps succeed and the title comes back. Another checks that ExecutionException is thrown when no
 * browser is open, an element is missing or an assertion fails. The last turns a JSON object with
 * a null field into a map.
 */
package com.raltafen.lang.java.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import net.sf.torlevia.Proxy;
import net.sf.torlevia.TestServer;

/**
 * The Java client driving the stand-in browser (stubs/browser) through the server started behind
 * the licence check.
 */
public class BrowserTest {
	private static Proxy proxy;
	private static HttpServer site;
	/**
	 * URL of the site's root page, built from the port the site was actually bound to.
	 */
	private static String page;

	/**
	 * One server for the class: the browser types keep the address of the first server started.
	 */
	@BeforeClass
	public static void start() throws Exception {
		proxy = TestServer.start();
		site = TestServer.site("<html><head><title>Example shop</title></head><body><a href='/in'>Sign in</a><input name='q'></body></html>");
		// The port is only known after TestServer.site returns a running server, so the URL is
		// built here and not as a constant.
		page = "http://localhost:" + site.getAddress().getPort() + "/";
	}

	@AfterClass
	public static void stop() {
		// A delay of 0 stops the site without waiting for open exchanges.
		site.stop(0);
		proxy.stop();
	}

	@Test
	public void stepsRunInTheBrowserAndTheTitleComesBack() {
		Browser browser = new Browser("standin", "localhost", proxy.getPort());
		browser.open();
		// close sits in finally so a failing step or assertion does not leave the opened browser
		// behind for the next test.
		try {
			browser.navigateTo(page);
			browser.click(browser.link("Sign in"));
			browser.setValue(browser.textbox("q"), "amy");
			assertEquals("Example shop", browser.title());
			assertTrue(browser.link("Sign in").exists());
		} finally {
			browser.close();
		}
	}

	@Test
	public void aFailedStepAndAStepWithoutBrowserThrowExecutionException() {
		Browser browser = new Browser("standin", "localhost", proxy.getPort());
		try {
			// open has not been called yet, so this step has no browser in the session and must
			// fail with that message.
			browser.click(browser.link("Sign in"));
			fail("a step without a browser ran");
		} catch (ExecutionException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("No browser in session"));
		}
		browser.open();
		try {
			browser.navigateTo(page);
			try {
				// The check uses contains, so the message only has to include the link's accessor
				// text; what near adds to the step is not checked.
				browser.click(browser.link("Missing link").near(browser.textbox("q")));
				fail("a failed step passed");
			} catch (ExecutionException e) {
				assertTrue(e.getMessage(), e.getMessage().contains("Element not found: _link(\"Missing link\")"));
			}
			try {
				// Unequal values make the assertion step fail, and the message must carry the step
				// name _assertEqual.
				browser.areEqual("a", "b");
				fail("a failed assertion passed");
			} catch (ExecutionException e) {
				assertTrue(e.getMessage(), e.getMessage().contains("_assertEqual"));
			}
		} finally {
			browser.close();
		}
	}

	@Test
	public void anEvaluatedObjectWithANullFieldComesBackAsAMap() {
		// the JSON text libEval hands to JSON2Java for a value such as {name: 'amy', nick: null}
		Map<String, String> map = new JSON2Java("{\"name\":\"amy\",\"nick\":null}").toMap();
		assertEquals("amy", map.get("name"));
		assertTrue(map.containsKey("nick"));
		assertNull(map.get("nick"));
	}
}
