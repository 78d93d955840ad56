/*
 * JUnit base that opens a new browser before each test and closes it after each one, so no two
 * tests share a session.
 */
package net.sf.torlevia.client.dct;

import org.junit.After;
import org.junit.Before;

public abstract class DriverClientTest4MultiSession extends DriverClientTest4 {

    @Before
    public void setUp() throws Exception {
        launchBrowser();
    }

    @After
    public void tearDown() throws Exception {
        closeBrowser();
    }

}
