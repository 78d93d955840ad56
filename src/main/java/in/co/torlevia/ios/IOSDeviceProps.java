/*
 * Holds what is known about one iOS target, which may be a physical device, a simulator or an
 * entry read from a device file, and renders it for token matching, JSON, storage and logs. Each
 * constructor fills a different subset of fields and derives params from the id and the simulator
 * flag. matches compares a lookup token against the identifying fields. toJSON builds a label
 * whose wording depends on the simulator, connected, booted and remote flags. Only connected,
 * name, displayName and isAWSDevice can change after construction.
 */
package in.co.torlevia.ios;

import java.util.logging.Logger;

import net.sf.torlevia.util.Utils;

public class IOSDeviceProps {
    private static final Logger logger = Logger.getLogger(IOSDeviceProps.class.getName());
    private String deviceName;
    private String version;
    private String deviceId;
    private boolean isSimulator;
    private boolean connected;
    private boolean booted;
    private boolean isRemoteDevice;
    /**
     * Set once in each constructor and never rebuilt. For id "ABC" it reads "platform=iOS
     * Simulator,id=ABC" on a simulator and "platform=iOS,id=ABC" otherwise.
     */
    private String params;

    private String name;
    private String displayName;

    private boolean isAWSDevice;
    private String devicePoolARN;

    public IOSDeviceProps(String deviceName, String version, String id, boolean isSimulator, boolean booted) {
        this.deviceName = deviceName;
        this.version = version;
        this.deviceId = id;
        this.isSimulator = isSimulator;
        this.booted = booted;
        this.params = String.format("platform=%s,id=" + id, (isSimulator) ? "iOS Simulator" : "iOS");
    }

    public IOSDeviceProps(String deviceName, String version, String id, boolean isSimulator, boolean booted, boolean isRemoteDevice) {
        this.deviceName = deviceName;
        this.version = version;
        this.deviceId = id;
        this.isSimulator = isSimulator;
        this.booted = booted;
        this.isRemoteDevice = isRemoteDevice;
        this.params = String.format("platform=%s,id=" + id, (isSimulator) ? "iOS Simulator" : "iOS");
    }

    /**
     * Used for entries from the device file. deviceName and version stay null, booted and
     * isRemoteDevice stay false, and the type text decides the simulator flag.
     */
    public IOSDeviceProps(String name, String displayName, String id, String type, boolean isAWSDevice, String devicePoolARN) {
        this.name = name;
        this.displayName = displayName;
        this.deviceId = id;
        // The literal is the receiver, so a null type simply yields a hardware platform;
        // "Simulator" in any case counts as a simulator.
        this.isSimulator = "simulator".equalsIgnoreCase(type);
        this.isAWSDevice = isAWSDevice;
        this.devicePoolARN = devicePoolARN;
        this.params = String.format("platform=%s,id=" + id, (isSimulator) ? "iOS Simulator" : "iOS");
    }

    /**
     * A blank or null token never matches; otherwise the token is compared against name,
     * displayName, deviceName, deviceId and params, and null fields just fail equals. A caller may
     * therefore pass a friendly name, a hardware name, an id or a full params string such as
     * "platform=iOS,id=ABC".
     */
    public boolean matches(String token) {
        if (Utils.isBlankOrNull(token)) return false;
        boolean match = false;
        if (token.equals(this.name)) {
            match = true;
        } else if (token.equals(this.displayName)) {
            match = true;
        } else if (token.equals(this.deviceName)) {
            match = true;
        } else if (token.equals(this.deviceId)) {
            match = true;
        } else if (token.equals(this.params)) {
            match = true;
        }
        return match;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getParams() {
        return params;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean connected() {
        return connected;
    }

    public boolean booted() {
        return booted;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isSimulator() {
        return isSimulator;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Reports the remote flag, which only the six-argument constructor sets; all other instances
     * return false.
     */
    public boolean isConnecetedToSystem() {
        return isRemoteDevice;
    }

    public boolean isAWSDevice() {
        return this.isAWSDevice;
    }

    public void setAWSDevice(boolean isAWSDevice) {
        this.isAWSDevice = isAWSDevice;
    }

    public String getDevicePoolARN() {
        return this.devicePoolARN;
    }

    /**
     * True for local devices and for every pool entry; only a remote device without the pool flag
     * is non-native.
     */
    public boolean isNative() {
        return (!isRemoteDevice || this.isAWSDevice);
    }

    /**
     * The deviceText label prefers "name - displayName" when name is set and falls back to the
     * hardware deviceName.
     */
    public String toJSON() {
        String text = (isSimulator) ? "Simulator: " : "Device: ";
        if (name != null) {
            text += (name + " - " + displayName);
        } else {
            text += deviceName;
        }
        // Simulators show Connected, else Booted, else no state; devices show Connected, else
        // Remote with the id, else no state. Example: a remote non-simulator "iPhone" on "15.1"
        // with id "ABC" gives "Device: iPhone (15.1) (Remote) (ABC)".
        text = (isSimulator ? (connected ? String.format("%s (%s) (Connected)", text, version)
                : (booted ? String.format("%s (%s) (Booted)", text, version) : String.format("%s (%s)", text, version))) :
                (connected ? String.format("%s (%s) (Connected)", text, version) :
                        (isRemoteDevice ? String.format("%s (%s) (Remote) (%s)", text, version, deviceId)
                                : String.format("%s (%s)", text, version))));
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append(Utils.quote("name")).append(":").append(Utils.quoted(name));
        sb.append(",");
        sb.append(Utils.quote("displayName")).append(":").append(Utils.quoted(displayName));
        sb.append(",");
        sb.append(Utils.quote("deviceName")).append(":").append(Utils.quoted(deviceName));
        sb.append(",");
        sb.append(Utils.quote("version")).append(":").append(Utils.quoted(version));
        sb.append(",");
        sb.append(Utils.quote("deviceId")).append(":").append(Utils.quoted(deviceId));
        sb.append(",");
        sb.append(Utils.quote("deviceParams")).append(":").append(Utils.quoted(params));
        sb.append(",");
        sb.append(Utils.quote("deviceText")).append(":").append(Utils.quoted(text));
        sb.append(",");
        // The booleans are appended bare, so they come out as JSON true/false rather than strings.
        sb.append(Utils.quote("booted")).append(":").append(booted);
        sb.append(",");
        sb.append(Utils.quote("connected")).append(":").append(connected);
        sb.append(",");
        sb.append(Utils.quote("isSimulator")).append(":").append(isSimulator);
        sb.append(",");
        sb.append(Utils.quote("isAWSDevice")).append(":").append(isAWSDevice);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Writes every field as key=value pairs separated by newlines, and string concatenation turns
     * null fields into the text "null". Unlike toStringForLog, it includes deviceParams and keeps
     * blank names.
     */
    public String toStringForDB() {
        StringBuilder sb = new StringBuilder();
        sb.append("name=" + name + ";");
        sb.append("\ndisplayName=" + displayName + ";");
        sb.append("\ndeviceName=" + deviceName + ";");
        sb.append("\nversion=" + version + ";");
        sb.append("\ndeviceId=" + deviceId + ";");
        sb.append("\ndeviceParams=" + params + ";");
        sb.append("\nisAWSDevice=" + isAWSDevice + ";");
        sb.append("\ndevicePoolARN=" + devicePoolARN + ";");
        return sb.toString();
    }

    /**
     * Skips name and displayName when they are blank and leaves out deviceParams.
     */
    public String toStringForLog() {
        StringBuilder sb = new StringBuilder();
        if (!Utils.isBlankOrNull(name)) {
            sb.append("name=" + name + ";");
        }
        if (!Utils.isBlankOrNull(displayName)) {
            sb.append("\ndisplayName=" + displayName + ";");
        }
        sb.append("\ndeviceName=" + deviceName + ";");
        sb.append("\nversion=" + version + ";");
        sb.append("\ndeviceId=" + deviceId + ";");
        sb.append("\nisAWSDevice=" + isAWSDevice + ";");
        sb.append("\ndevicePoolARN=" + devicePoolARN + ";");
        return sb.toString();
    }

}
