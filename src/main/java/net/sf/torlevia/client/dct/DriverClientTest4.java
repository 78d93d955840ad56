/*
 * Shared base for driver tests: one static Browser, built from the static browser name, is opened
 * by launchBrowser and closed by closeBrowser.
 */
package net.sf.torlevia.client.dct;

import net.sf.torlevia.Proxy;
import com.raltafen.lang.java.client.Browser;

public abstract class DriverClientTest4 {
    protected String baseURL = "http://testsite.example";
    protected static Browser b;
    /**
     * Same instance as b; both are set together in launchBrowser.
     */
    protected static Browser browser;
    protected Proxy proxy;
    protected boolean isProxyInSameProcess = false;

    protected static String browserName = "firefox";

    public static void launchBrowser() {
        b = new Browser(browserName);
        browser = b;
        b.open();
    }

    /**
     * Needs launchBrowser to have run first, or b is still null.
     */
    public static void closeBrowser() {
        b.setSpeed(100);
        b.close();
    }
}
