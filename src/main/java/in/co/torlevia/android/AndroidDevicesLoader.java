/*
 * Keeps a shared, class-wide registry of Android devices from three sources. One is an XML file of
 * configured devices, keyed by device id, which also supplies the AWS pool devices. The others are
 * devices currently seen over ADB and devices registered at runtime by the Android app. The XML is
 * parsed once when the class loads. After that, each getAllDevices call can rescan ADB, copies
 * configured names onto matching connected devices, and drops app devices that ADB also reports.
 * Lookup methods filter the merged list with AndroidDeviceInfo.matches.
 */
package in.co.torlevia.android;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.AndroidUtils;
import net.sf.torlevia.util.FileUtils;
import net.sf.torlevia.util.Utils;
import net.sf.torlevia.util.XMLUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AndroidDevicesLoader {
	private static final Logger logger = Logger.getLogger(AndroidDevicesLoader.class.getName());
	private static List<AndroidDeviceInfo> devicesConnectedByADB = new ArrayList<AndroidDeviceInfo>();
	private static Map<String, AndroidDeviceInfo> androidDevicesFromXML = null;
	private static List<AndroidDeviceInfo> devicesConnectedByAndroidApp = new ArrayList<AndroidDeviceInfo>();
	private static List<AndroidDeviceInfo> awsDevices = new ArrayList<AndroidDeviceInfo>();

	static {
		// Runs at class load, so the XML is read and ADB scanned before any public method is used.
		loadAndroidDevices();
	}

	private static synchronized void loadAndroidDevices() {
		// The null check makes the load happen once. The map is created before parsing, so after a
		// parse failure it stays non-null and is not reparsed. loadDevicesList(true) is skipped in
		// that case, and the ADB list fills on the first getAllDevices(true).
		if (androidDevicesFromXML == null) {
			try {
				androidDevicesFromXML = new HashMap<String, AndroidDeviceInfo>();
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// do not resolve external entities or DTDs
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				factory.setExpandEntityReferences(false);
				DocumentBuilder parser = factory.newDocumentBuilder();
				String androidDevicesFilePath = getAndroidDevicesFilePath();
				if (androidDevicesFilePath != null) {
					Document document = parser.parse(new File(androidDevicesFilePath));
					Element root = document.getDocumentElement();
					NodeList childNodes = root.getElementsByTagName("androidDevice");
					for (int i = 0; i < childNodes.getLength(); i++) {
						Element el = (Element) childNodes.item(i);
						addAndroidDevice(el);
					}
				}
				loadDevicesList(true);
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			}
		}
	}

	private static String getAndroidDevicesFilePath() {
		// When the configured file is missing, the default android_devices.xml from the config
		// directory is copied there first. A failed copy is only printed, and parsing the path
		// then fails inside loadAndroidDevices.
		String path = Configuration.getAndroidDevicesPath();
		if (!new File(path).exists()) {
			String xmlPath = Utils.concatPaths(Configuration.getConfigPath(), "android_devices.xml");
			try {
				FileUtils.copyFile(xmlPath, path);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return path;
	}

	private static void addAndroidDevice(Element xmlEl) {
		String name = getValueFromXMLNode("name", xmlEl);

		String displayName = getValueFromXMLNode("displayName", xmlEl);

		NodeList devices = xmlEl.getElementsByTagName("deviceId");
		for (int i = 0; i < devices.getLength(); i++) {
			Element device = (Element) devices.item(i);
			// An entry marked aws="true" holds a device pool ARN as its text rather than a device
			// id; AWS entries with a blank ARN are skipped.
			boolean isAWSDevice = "true".equals(device.getAttribute("aws"));
			String devicePoolARN = isAWSDevice ? device.getTextContent() : "";
			if (!isAWSDevice || (isAWSDevice && !Utils.isBlankOrNull(devicePoolARN))) {
				if (device.hasAttribute("displayName")) {
					// The reassigned displayName stays in effect for the later deviceId elements
					// of the same androidDevice element.
					displayName = device.getAttribute("displayName");
				}
				if (device.hasAttribute("capacity") && isAWSDevice) {
					// Capacity is honored only for AWS entries. A value that cannot be parsed
					// falls back to 1, and zero or a negative value adds nothing. For example,
					// capacity="3" adds three devices, each with its own generated "android_" id
					// and the same ARN.
					int capacity = 1;
					try {
						capacity = Integer.parseInt(device.getAttribute("capacity"));
					} catch (Exception e) {}
					for (int j = 0; j < capacity; j++) {
						String deviceId = generateDeviceId();
						addAndroidDevice(name, displayName, deviceId, isAWSDevice, devicePoolARN);
					}
				} else {
					// AWS entries without capacity get one generated id; other entries use their
					// text as the id and are skipped when it is blank.
					String deviceId = isAWSDevice ? generateDeviceId() : device.getTextContent();
					if (!Utils.isBlankOrNull(deviceId)) {
						addAndroidDevice(name, displayName, deviceId, isAWSDevice, devicePoolARN);
					}
				}
			}
		}
	}

	private static void addAndroidDevice(String name, String displayName, String deviceId, boolean isAWSDevice,
			String devicePoolARN) {
		AndroidDeviceInfo deviceInfo = new AndroidDeviceInfo(name, displayName, deviceId, isAWSDevice, devicePoolARN);
		// A repeated device id replaces the earlier map entry, while AWS devices are also appended
		// to awsDevices, which is what getAllDevices returns for them.
		androidDevicesFromXML.put(deviceId, deviceInfo);
		if (isAWSDevice) {
			awsDevices.add(deviceInfo);
		}
	}

	private static String generateDeviceId() {
		return "android_" + Utils.getUUID();
	}

	private static String getValueFromXMLNode(String name, Element xmlEl) {
		String value = XMLUtils.getTextFromXMLNode(name, xmlEl);
		// Line breaks are removed before trimming; a missing node gives null.
		return value == null ? value : Utils.removeLineBreaks(value).trim();
	}

	private static void loadDevicesList(boolean refreshDevices) {
		Set<String> deviceIds = androidDevicesFromXML.keySet();
		// With refresh, the ADB list is rebuilt from the currently connected ids. Any id also
		// present in the XML takes its configured name and display name.
		if (refreshDevices) {
			// handle android devices connected by adb
			devicesConnectedByADB.clear();
			List<String> devicesConnectedToSystem = Arrays.asList(AndroidUtils.getConnectedDevices());
			if (devicesConnectedToSystem.size() > 0) {
				for (int i = 0; i < devicesConnectedToSystem.size(); i++) {
					String deviceId = devicesConnectedToSystem.get(i);
					AndroidDeviceInfo deviceInfo = new AndroidDeviceInfo(deviceId);
					deviceInfo.setConnectedByADB(true);
					if (deviceIds.contains(deviceId)) {
						AndroidDeviceInfo deviceFromXML = androidDevicesFromXML.get(deviceId);
						deviceInfo.setName(deviceFromXML.getName());
						deviceInfo.setDisplayName(deviceFromXML.getDisplayName());
					}
					devicesConnectedByADB.add(deviceInfo);
				}
			}
		}
		// handle android devices connected using android apk
		List<AndroidDeviceInfo> list = new ArrayList<AndroidDeviceInfo>(); // add devices connected by android apk not in
																			// devicesConnectedByADB
		for (int i = 0; i < devicesConnectedByAndroidApp.size(); i++) {
			AndroidDeviceInfo deviceInfo = devicesConnectedByAndroidApp.get(i);
			// Uses equals by device id, so a device reported by both ADB and the app is kept only
			// in the ADB list. Replacing the list below drops it from the app list for good.
			if (!devicesConnectedByADB.contains(deviceInfo)) {
				String deviceId = deviceInfo.getDeviceId();
				if (deviceIds.contains(deviceId)) {
					AndroidDeviceInfo deviceFromXML = androidDevicesFromXML.get(deviceId);
					deviceInfo.setName(deviceFromXML.getName());
					deviceInfo.setDisplayName(deviceFromXML.getDisplayName());
				}
				list.add(deviceInfo);
			}
		}
		// The list is replaced in place because other methods hold and append to this same static
		// list.
		devicesConnectedByAndroidApp.clear();
		devicesConnectedByAndroidApp.addAll(list);
	}

	public synchronized static List<AndroidDeviceInfo> getAllDevices(boolean refreshDevices) {
		loadDevicesList(refreshDevices);
		List<AndroidDeviceInfo> list = new ArrayList<AndroidDeviceInfo>();
		// Order is ADB, then AWS, then app devices; lookups that stop at the first match prefer
		// them in that order.
		list.addAll(devicesConnectedByADB);
		list.addAll(awsDevices);
		list.addAll(devicesConnectedByAndroidApp);
		return list;
	}

	public static List<AndroidDeviceInfo> getAndroidDevicesList(String runnerDeviceId) {
		return getAndroidDevicesList(runnerDeviceId, false);
	}

	public static List<AndroidDeviceInfo> getAndroidDevicesList(String runnerDeviceId, Boolean refreshDevices) {
		// A null Boolean here would fail when unboxed for getAllDevices.
		List<AndroidDeviceInfo> allDevices = getAllDevices(refreshDevices);
		List<AndroidDeviceInfo> list = new ArrayList<AndroidDeviceInfo>();
		if (!Utils.isBlankOrNull(runnerDeviceId)) {
			for (AndroidDeviceInfo deviceInfo : allDevices) {
				if (deviceInfo.matches(runnerDeviceId)) {
					list.add(deviceInfo);
				}
			}
		}
		return list;
	}

	public static AndroidDeviceInfo getAndroidDeviceInfo(String runnerDeviceId) {
		// Does not rescan ADB, so it sees the ADB list from the last refresh; returns null for a
		// blank token or no match.
		List<AndroidDeviceInfo> allDevices = getAllDevices(false);
		if (!Utils.isBlankOrNull(runnerDeviceId)) {
			for (AndroidDeviceInfo deviceInfo : allDevices) {
				if (deviceInfo.matches(runnerDeviceId)) {
					return deviceInfo;
				}
			}
		}
		return null;
	}

	public synchronized static void addConnectedDeviceByAndroidApplication(AndroidDeviceInfo deviceInfo) {
		// No duplicate check here; an id later seen over ADB is removed at the next getAllDevices.
		devicesConnectedByAndroidApp.add(deviceInfo);
	}

	public synchronized static void removeConnectedDeviceByAndroidApplication(String deviceId) {
		// Removes every entry with the id; iterator.remove avoids a
		// ConcurrentModificationException while looping.
		for (Iterator<AndroidDeviceInfo> iterator = devicesConnectedByAndroidApp.iterator(); iterator.hasNext();) {
			AndroidDeviceInfo deviceInfo = iterator.next();
			if (deviceId.equals(deviceInfo.getDeviceId())) {
				iterator.remove();
			}
		}
	}

}
