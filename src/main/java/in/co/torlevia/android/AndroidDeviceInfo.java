/*
 * Holds what is known about one Android device: the name and display name configured for it, the
 * model name and device id, and flags for how it is reached (ADB, AWS device pool, or neither).
 * The loader builds these objects from the devices XML and from connected devices. It then matches
 * them against a user-supplied token with matches, and de-duplicates them by device id through
 * equals. The object can be written out as JSON, as a database string or as a log string.
 */
package in.co.torlevia.android;

import net.sf.torlevia.util.AndroidUtils;
import net.sf.torlevia.util.Utils;

public class AndroidDeviceInfo {

	private String name;
	private String displayName;
	private String deviceName;
	private String deviceId;
	private boolean connected;
	private boolean isConnectedByADB;
	private boolean isAWSDevice;
	private String devicePoolARN;

	/**
	 * Looks up the model name for the id through AndroidUtils, so building one may query the
	 * connected device.
	 */
	public AndroidDeviceInfo(String deviceId) {
		this(deviceId, AndroidUtils.getDeviceNameAndModel(deviceId));
	}

	public AndroidDeviceInfo(String deviceId, String deviceName) {
		this.deviceId = deviceId;
		this.deviceName = deviceName;
	}

	/**
	 * Used for devices read from the XML; deviceName stays null here, and devicePoolARN is the
	 * text of the deviceId element for AWS entries.
	 */
	public AndroidDeviceInfo(String name, String displayName, String deviceId, boolean isAWSDevice,
			String devicePoolARN) {
		this.name = name;
		this.displayName = displayName;
		this.deviceId = deviceId;
		this.isAWSDevice = isAWSDevice;
		this.devicePoolARN = devicePoolARN;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public boolean isConnectedByADB() {
		return isConnectedByADB;
	}

	public void setConnectedByADB(boolean isConnectedByADB) {
		this.isConnectedByADB = isConnectedByADB;
	}

	public boolean isAWSDevice() {
		return isAWSDevice;
	}

	public void setAWSDevice(boolean isAWSDevice) {
		this.isAWSDevice = isAWSDevice;
	}

	public String getDevicePoolARN() {
		return devicePoolARN;
	}

	/**
	 * A device that is neither ADB-connected nor an AWS device, such as one reported by the
	 * Android app, is not native.
	 */
	public boolean isNative() {
		return isConnectedByADB || isAWSDevice;
	}

	/**
	 * Booleans are written unquoted and strings go through Utils.quoted; devicePoolARN is left out
	 * of the JSON.
	 */
	public String toJSON() {
		StringBuilder json = new StringBuilder();
		json.append("{");
		json.append("\"name\":");
		json.append(Utils.quoted(name));
		json.append(", ");
		json.append("\"displayName\":");
		json.append(Utils.quoted(displayName));
		json.append(", ");
		json.append("\"deviceName\":");
		json.append(Utils.quoted(deviceName));
		json.append(", ");
		json.append("\"deviceId\":");
		json.append(Utils.quoted(deviceId));
		json.append(", ");
		json.append("\"connected\":");
		json.append(connected);
		json.append(", ");
		json.append("\"connectedByADB\":");
		json.append(isConnectedByADB);
		json.append(", ");
		json.append("\"isAWSDevice\":");
		json.append(isAWSDevice);
		json.append("}");
		return json.toString();
	}

	public String toString() {
		return "AndroidDeviceInfo [name=" + name + ", displayName=" + displayName + ", deviceName=" + deviceName
				+ ", deviceId=" + deviceId + ", isAWSDevice=" + isAWSDevice + ", devicePoolARN=" + devicePoolARN
				+ "]";
	}

	/**
	 * Equality is by device id alone. The loader relies on this when it uses List.contains to find
	 * app-connected devices that ADB also sees.
	 */
	public boolean equals(Object obj) {
		AndroidDeviceInfo other = (AndroidDeviceInfo) obj;
		return deviceId.equals(other.getDeviceId());
	}

	/**
	 * Compares the token exactly and case-sensitively with name, displayName, deviceName and
	 * deviceId in that order. For example, "Pixel" matches a device whose display name is "Pixel".
	 * A blank or null token never matches.
	 */
	public boolean matches(String token) {
		if (Utils.isBlankOrNull(token))
			return false;

		boolean match = false;
		if (token.equals(name)) {
			match = true;
		} else if (token.equals(displayName)) {
			match = true;
		} else if (token.equals(deviceName)) {
			match = true;
		} else if (token.equals(deviceId)) {
			match = true;
		}
		return match;
	}

	/**
	 * Every field is written even when unset, in which case it prints as "null".
	 */
	public String toStringForDB() {
		StringBuilder sb = new StringBuilder();
		sb.append("name=" + this.name + ";");

		sb.append("\ndisplayName=" + this.displayName + ";");

		sb.append("\ndeviceName=" + this.deviceName + ";");

		sb.append("\ndeviceId=" + this.deviceId + ";");

		return sb.toString();
	}

	/**
	 * Name and display name are left out when blank; device name and id are always written.
	 */
	public String toStringForLog() {
		StringBuilder sb = new StringBuilder();
		if (!Utils.isBlankOrNull(this.name))
			sb.append("name=" + this.name + ";");

		if (!Utils.isBlankOrNull(this.displayName))
			sb.append("\ndisplayName=" + this.displayName + ";");

		sb.append("\ndeviceName=" + this.deviceName + ";");

		sb.append("\ndeviceId=" + this.deviceId + ";");

		return sb.toString();
	}

}
