/*
 * Browser condition that holds once the textbox named t1 holds exactly the text "populated".
 */
package net.sf.torlevia.client.dct;

import net.sf.torlevia.client.Browser;
import net.sf.torlevia.client.BrowserCondition;

class TextboxPopulatedCondition extends BrowserCondition {
    final MiscTest miscTest;

    TextboxPopulatedCondition(MiscTest miscTest, Browser browser) {
        super(browser);
        this.miscTest = miscTest;
    }

    public boolean test() {
        // Reads the static DriverClientTest4.b, so a browser must already be launched there.
        return "populated".equals(DriverClientTest4.b.textbox("t1").value());
    }
}
