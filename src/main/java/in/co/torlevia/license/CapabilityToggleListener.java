/*
 * Saves a capability check box's state to the user data properties each time it is clicked. The
 * property name is built from the lowercased capability, so "Web" gives
 * sahi.web_automation.enabled.
 */
package in.co.torlevia.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import net.sf.torlevia.config.Configuration;

final class CapabilityToggleListener implements ActionListener {
    private String cap = "";

    CapabilityToggleListener(ProductKeyDialog dialog, String fCapability) {
        this.cap = fCapability;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        JCheckBox checkBox;
        // The event source is cast to JCheckBox, so this listener belongs on check boxes only; the
        // box's selected state is written as true or false.
        if((checkBox = (JCheckBox)e.getSource()).isSelected()) {
            Configuration.writeBooleanPropertyKeyValueInUserdataProperty(new StringBuilder("sahi.").append(this.cap.toLowerCase()).append("_automation.enabled").toString(), true);
        } else {
            Configuration.writeBooleanPropertyKeyValueInUserdataProperty(new StringBuilder("sahi.").append(this.cap.toLowerCase()).append("_automation.enabled").toString(), false);
        }

    }
}
