/*
 * Handles the Reset Product Key button by hiding the panel that holds the button and showing the
 * outer panel's first component, the key entry panel.
 */
package in.co.torlevia.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

final class ResetKeyListener implements ActionListener {
    private JPanel resetPanel;
    private JPanel infoPanel;

    ResetKeyListener(ProductKeyDialog dialog, JPanel resetPanel, JPanel infoPanel) {
        this.resetPanel = resetPanel;
        this.infoPanel = infoPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.resetPanel.setVisible(false);
        JPanel button;
        (button = (JPanel)this.infoPanel.getComponent(0)).setVisible(true);
    }
}
