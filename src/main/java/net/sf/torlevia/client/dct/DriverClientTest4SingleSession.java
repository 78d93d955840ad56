/*
 * JUnit base that opens one browser before the first test of a class and closes it after the last,
 * so all its tests share that session.
 */
package net.sf.torlevia.client.dct;

import org.junit.AfterClass;
import org.junit.BeforeClass;

public abstract class DriverClientTest4SingleSession extends DriverClientTest4{
    @BeforeClass
    public static void setUpBeforeClass() throws Exception {
        launchBrowser();
    }

    @AfterClass
    public static void tearDownAfterClass() throws Exception {
        closeBrowser();
    }
}
