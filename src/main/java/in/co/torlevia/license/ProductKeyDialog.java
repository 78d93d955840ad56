/*
 * Shows a Swing option dialog where the user enters or resets a product key and sees which product
 * capabilities are available, enabled or not installed. showProductKeyDialog stacks three parts:
 * the capability grid from buildCapabilityPanel, an optional red error message, and a key area. In
 * the key area, an entry field and a reset button share one grid cell and are shown one at a time.
 * ResetKeyListener swaps those two, and CapabilityToggleListener writes each check box change to
 * configuration. A separate pair, scheduleExit and cancelExitTimer, ends the JVM after a delay
 * unless it is cancelled first.
 */
package in.co.torlevia.license;

import in.co.torlevia.SahiProductType;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

public class ProductKeyDialog {
    /**
     * Created by scheduleExit; cancelExitTimer does nothing while it is still null.
     */
    private Timer exitTimer = null;
    /**
     * Refilled from configuration each time buildCapabilityPanel runs; these types get editable
     * check boxes.
     */
    private List availableTypes = new ArrayList();
    /**
     * Decides availability when the dialog is opened from the command line, and is removed from
     * the caller's list on OK.
     */
    private List productTypes = new ArrayList();
    /**
     * Maps a type's full name to a Boolean availability and is read only when not opened from the
     * command line; a null map or a missing name shows Not Available.
     */
    private Map availabilityMap = null;

    public ProductKeyDialog(List productTypes, Map availabilityMap) {
        this.productTypes = productTypes;
        this.availabilityMap = availabilityMap;
    }

    /**
     * True only when a file exists at the product key path from configuration.
     */
    public static boolean hasProductKeyFile() {
        boolean hasPKeyFile = false;
        String productKeyFile;
        File file;
        if((file = new File(productKeyFile = Configuration.productKeyFilePath())).exists()) {
            hasPKeyFile = true;
        }
        return hasPKeyFile;
    }

    /**
     * Returns true only when the user picks OK; a headless environment, Cancel, closing the dialog
     * or any exception gives false.
     */
    public final boolean showProductKeyDialog(List enabledCapabilities, boolean capabilitiesAvailable, boolean invalidProductKey, String errorMessage, boolean fromCommandLine) {
        // The flag is recomputed: a caller value of true becomes false, and false becomes whether
        // the product key file exists. The result decides below whether the key field or the reset
        // button is shown.
        if(capabilitiesAvailable) {
            capabilitiesAvailable = false;
        } else {
            capabilitiesAvailable = hasProductKeyFile();
        }

        try {
            if(GraphicsEnvironment.isHeadless()) {
                return false;
            } else {
                // On macOS the cross-platform look is used and the copy, paste and cut actions are
                // bound to the given keystrokes in text fields; elsewhere the system look is used.
                if(System.getProperty("os.name").startsWith("Mac OS")) {
                    UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
                    InputMap panel;
                    (panel = (InputMap)UIManager.get("TextField.focusInputMap")).put(KeyStroke.getKeyStroke(67, 256), "copy-to-clipboard");
                    panel.put(KeyStroke.getKeyStroke(86, 256), "paste-from-clipboard");
                    panel.put(KeyStroke.getKeyStroke(88, 256), "cut-to-clipboard");
                } else {
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                }

                UIManager.put("OptionPane.font", "arial");
                String[] optionLabels;
                (optionLabels = new String[2])[0] = "OK";
                optionLabels[1] = "Cancel";
                String[] options = optionLabels;
                boolean invalidKey = invalidProductKey;
                ProductKeyDialog dialog = this;
                JPanel panel1;
                (panel1 = new JPanel()).setLayout(new GridBagLayout());
                // Key area height depends on the platform and drops to 40 when the key is invalid.
                if(Utils.isWindows()) {
                    panel1.setPreferredSize(new Dimension(400, invalidKey?40:70));
                } else if(Utils.isLinux()) {
                    panel1.setPreferredSize(new Dimension(500, invalidKey?40:85));
                } else {
                    panel1.setPreferredSize(new Dimension(450, invalidKey?40:75));
                }

                panel1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(""), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
                ProductKeyDialog keyDialog = dialog;
                JPanel panel5;
                (panel5 = new JPanel()).setLayout(new GridBagLayout());
                String productKey;
                // The stored key appears masked after the label, or not at all when none is
                // stored.
                String maskedKey = Utils.isBlankOrNull(productKey = Configuration.getProductKey())?"":new StringBuilder(" : ").append(maskProductKey(productKey)).toString();
                panel5.add(new JLabel(new StringBuilder("Product Key").append(maskedKey).toString()), gridConstraints(0, 0));
                JTextField field;
                (field = new JTextField()).setPreferredSize(new Dimension(300, 20));
                GridBagConstraints constraints;
                (constraints = gridConstraints(0, 1)).insets = new Insets(0, 0, 0, 40);
                constraints.fill = 2;
                panel5.add(field, constraints);
                JPanel keyPanel = panel5;
                GridBagConstraints keyPanelConstraints = gridConstraints(0, 0);
                panel1.add(keyPanel, keyPanelConstraints);
                JPanel outerPanel = panel1;
                ProductKeyDialog resetDialog = dialog;
                JPanel panel6;
                (panel6 = new JPanel()).setLayout(new GridBagLayout());
                JButton button;
                (button = new JButton("     Reset Product Key     ")).addActionListener(new ResetKeyListener(resetDialog, panel6, outerPanel));
                GridBagConstraints buttonConstraints;
                (buttonConstraints = new GridBagConstraints()).gridx = 0;
                buttonConstraints.gridy = 0;
                buttonConstraints.insets = new Insets(0, 10, 0, 50);
                button.setSize(new Dimension(60, 30));
                panel6.add(button, buttonConstraints);
                // The reset panel occupies the same cell as the key panel, so the visibility
                // settings below decide which one appears.
                panel1.add(panel6, keyPanelConstraints);
                JPanel panel2 = panel1;
                JPanel panel4;
                // These index lookups depend on the add order above: component 0 is the key panel,
                // whose component 1 is the text field, and component 1 is the reset panel.
                JTextField productKeyCtrl = (JTextField)(panel4 = (JPanel)panel1.getComponent(0)).getComponent(1);
                JPanel resetPanel = (JPanel)panel2.getComponent(1);
                JPanel infoPanel = dialog.buildCapabilityPanel(fromCommandLine);
                JPanel errorPanel;
                boolean panel;
                // With an invalid key the whole key area is hidden. With no key file and a caller
                // flag of false, capabilitiesAvailable is false, so the entry field shows and the
                // reset button hides; with the file present the reverse holds.
                if(invalidKey) {
                    errorPanel = panel2;
                    panel = false;
                } else {
                    panel4.setVisible(!capabilitiesAvailable);
                    errorPanel = resetPanel;
                    panel = capabilitiesAvailable;
                }

                errorPanel.setVisible(panel);
                String message = errorMessage;
                JPanel resetPanel1 = new JPanel();
                // A blank or null message leaves the error panel hidden.
                if(Utils.isBlankOrNull(message)) {
                    resetPanel1.setVisible(false);
                } else {
                    // A message containing http is cut after its first period, so "Expired. See
                    // http…" keeps "Expired."; with no period it becomes empty.
                    if(message.indexOf("http") != -1) {
                        message = message.substring(0, message.indexOf(".") + 1);
                    }

                    // Newlines are dropped and pipe characters become HTML line breaks, then the
                    // text is wrapped in centered red HTML so the JLabel renders it.
                    message = message.replace("\n", "");
                    message = message.replace("|", "<br/>");
                    message = new StringBuilder("<html><div style='text-align: center;color:red;'>").append(message).append("</div></html>").toString();
                    resetPanel1.setLayout(new GridBagLayout());
                    resetPanel1.add(new JLabel(message));
                    resetPanel1.setVisible(true);
                }

                // Passed as the dialog's message type: 0 by default and 1 when opened from the
                // command line.
                int optionValue = 0;
                if(fromCommandLine) {
                    optionValue = 1;
                }

                // The panels stack as capabilities, error text and key area; the result is the
                // index of the chosen option, so 0 means OK.
                if((optionValue = JOptionPane.showOptionDialog(null, new Object[]{infoPanel, resetPanel1, panel2}, new StringBuilder("    ").append(Configuration.isSahiPlaybackOnlyEnabled()?"Sahi Pro Runner":"Sahi Pro").toString(), 0, optionValue, null, options, "Not Available")) == 0) {
                    // On OK, this dialog's product types are removed from the caller's list in
                    // place, and the typed key is passed to logProductKey.
                    enabledCapabilities.removeAll(productTypes);
                    new ArrayList(enabledCapabilities.size());
                    this.logProductKey(field.getText());
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Lays out a header in row 0 spanning 20 columns, then one row per configured type with an
     * editable box and a status, then disabled Not Installed rows for every other known type. The
     * boolean parameter shadows the field name and carries the fromCommandLine flag, which picks
     * where availability comes from.
     */
    private JPanel buildCapabilityPanel(boolean availableTypes) {
        this.availableTypes = Configuration.getAvailableProductTypes();
        JLabel label;
        GridBagConstraints checkBox;
        JPanel label1;
        (label1 = new JPanel()).setLayout(new GridBagLayout());
        if(System.getProperty("os.name").toLowerCase().startsWith("windows")) {
            label1.setPreferredSize(new Dimension(400, 100));
        } else {
            label1.setPreferredSize(new Dimension(450, 120));
        }

        label1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(""), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        label = new JLabel("Sahi Pro Capabilities Enabled");
        (checkBox = gridConstraints(0, 0)).gridwidth = 20;
        checkBox.insets = new Insets(5, 20, 5, 5);
        label1.add(label, checkBox);

        JLabel statusLabel;
        int row;
        // Configured type i goes to grid row i+1 below the header, with its box in column 0 and
        // its status in column 1.
        for(row = 0; row < this.availableTypes.size(); ++row) {
            SahiProductType type = (SahiProductType)this.availableTypes.get(row);
            String capabilityName = type.capabilityName;
            final JCheckBox capabilityBox = new JCheckBox(capabilityName);
            (checkBox = gridConstraints(0, row + 1)).insets = new Insets(0, -50, 0, 100);
            capabilityBox.setSelected(true);
            label1.add(capabilityBox, checkBox);
            statusLabel = new JLabel();
            // From the command line, availability is membership in productTypes; otherwise it is
            // the Boolean stored under the type's full name.
            if(availableTypes) {
                if(this.productTypes.contains(type)) {
                    statusLabel.setText("Available");
                } else {
                    statusLabel.setText("Not Available");
                }
            } else if(this.availabilityMap != null && this.availabilityMap.containsKey(type.fullName)) {
                if(((Boolean)this.availabilityMap.get(type.fullName)).booleanValue()) {
                    statusLabel.setText("Available");
                } else {
                    statusLabel.setText("Not Available");
                }
            } else {
                statusLabel.setText("Not Available");
            }

            (checkBox = gridConstraints(1, row + 1)).insets = new Insets(0, 50, 0, 0);
            label1.add(statusLabel, checkBox);
            final String capabilityKey = capabilityName.toLowerCase();
            // Boxes start selected and are cleared when configuration reports the capability
            // disabled, so each box shows the stored setting.
            if(!Configuration.isCapabilityEnabled(capabilityName)) {
                capabilityBox.setSelected(false);
            }

            // Each box gets its own listener holding the lowercased name, which writes every click
            // to configuration immediately.
            capabilityBox.addActionListener(new CapabilityToggleListener(this, capabilityKey));
        }

        Collection otherTypes;
        (otherTypes = SahiProductType.getAll()).removeAll(this.availableTypes);
        row = this.availableTypes.size() + 1;

        for(Iterator iterator = otherTypes.iterator(); iterator.hasNext(); ++row) {
            SahiProductType otherType = (SahiProductType)iterator.next();
            String otherName;
            JCheckBox otherBox = new JCheckBox(otherName = otherType.capabilityName);
            (checkBox = gridConstraints(0, row)).insets = new Insets(0, -50, 0, 100);
            // These boxes are disabled, get no listener and always read Not Installed.
            otherBox.setEnabled(false);
            label1.add(otherBox, checkBox);
            statusLabel = new JLabel();
            statusLabel.setText("Not Installed");
            (checkBox = gridConstraints(1, row)).insets = new Insets(0, 50, 0, 0);
            label1.add(statusLabel, checkBox);
        }

        return label1;
    }

    /**
     * Keeps the first four and last four characters and replaces the rest with X, so ABCD1234WXYZ
     * becomes ABCDXXXXWXYZ. Keys of eight characters or fewer come back unchanged.
     */
    private static String maskProductKey(String productKey) {
        String returnKey = "";

        for(int i = 0; i < productKey.length(); ++i) {
            if(i >= 4 && i <= productKey.length() - 5) {
                returnKey = returnKey + "X";
            } else {
                returnKey = returnKey + productKey.charAt(i);
            }
        }

        return returnKey;
    }

    /**
     * Places one cell at column x, row y, filling it, with weighty 1.0 so the rows share spare
     * height.
     */
    private static GridBagConstraints gridConstraints(int x, int y) {
        GridBagConstraints constraints;
        (constraints = new GridBagConstraints()).gridx = x;
        constraints.gridy = y;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = 1;
        constraints.weighty = 1.0D;
        return constraints;
    }

    /**
     * A null or blank key is printed as it is, since masking needs characters to read.
     */
    public void logProductKey(String productKey) {
        // Only the masked form of the key is printed
        System.out.println(new StringBuilder("Product Key = ").append(Utils.isBlankOrNull(productKey) ? productKey : maskProductKey(productKey)).toString());
    }

    /**
     * Stops the timer from scheduleExit so the pending exit never runs, and purge drops the
     * cancelled task; any exception is ignored.
     */
    public final void cancelExitTimer() {
        try {
            if(this.exitTimer != null) {
                this.exitTimer.cancel();
                this.exitTimer.purge();
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Starts a new timer that calls System.exit(0) after delay milliseconds and returns it. The
     * field keeps only the latest timer, so cancelExitTimer reaches that one alone.
     */
    public final Timer scheduleExit(long delay) {
        this.exitTimer = new Timer();
        this.exitTimer.schedule(new ExitTask(this), delay);
        return this.exitTimer;
    }
}
