/*
 * Builds and caches the list of iOS targets that callers can look up by token. At class load it
 * reads the configured device XML once into entries keyed by id. It then scans four sources:
 * physical devices from the Xcode command line tools on a Mac, pool entries from the XML, devices
 * registered through addConnectedDeviceByIOSApplication that still have a live Session, and
 * simulators from simctl. The scan groups them under headers and stores the grouped map in
 * allDevices and a flattened copy in allDevicesList. The lookup methods search only that last
 * snapshot, so a refresh must run before newly attached hardware can be found.
 */
package in.co.torlevia.ios;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.util.FileUtils;
import net.sf.torlevia.util.ProcessResult;
import net.sf.torlevia.util.Utils;
import net.sf.torlevia.util.XMLUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class IOSDevicesLoader {
    private static final Logger logger = Logger.getLogger(IOSDevicesLoader.class.getName());

    /**
     * Lowest major iOS version kept by isSupportedVersion; devices and simulator groups below it
     * are dropped.
     */
    private static int MIN_SUPPORTED_IOS_VERSION_INT = 9;
    private static Pattern simulatorHeaderPattern = Pattern.compile("-- (.*) --");
    private static Pattern iOSSimulatorHeaderPattern = Pattern.compile("iOS (.*)");
    /**
     * The greedy groups let a simulator name contain parentheses, because the last two
     * parenthesised parts are taken as id and state.
     */
    private static Pattern iOSSimulatorPattern = Pattern.compile("(.*) \\((.*)\\) \\((.*)\\)");
    private static Pattern iOSDevicePattern = Pattern.compile("(.*) \\((.*)\\) \\[(.*)\\]");//Ex: <name> (<version>) [<udid>]
    private static Pattern iOSDevicePatternMacOS12 = Pattern.compile("(.*) \\((.*)\\) \\((.*)\\)");//Ex: <name> (<version>) (<udid>)
    private static String HEADER_CONNECTED_SESSIONS = "Connected sessions";
    private static String HEADER_DEVICES = "Devices";
    private static String HEADER_BOOTED_SIMULATORS = "Booted simulators";
    /**
     * Last grouped result, keyed by header in display order; each scan replaces it wholesale.
     */
    private static Map<String, List<IOSDeviceProps>> allDevices = new LinkedHashMap<String, List<IOSDeviceProps>>();

    /**
     * Entries from the device file, keyed by deviceId. It stays null until loadIOSDevices runs,
     * and that null check is what makes the load run only once.
     */
    private static Map<String, IOSDeviceProps> iOSDevicesByIdFromXML;

    /**
     * Devices registered by callers. A scan includes one only while Session.getExistingInstance
     * finds a session for its id.
     */
    private static List<IOSDeviceProps> devicesConnectedByIOSApp = new ArrayList<IOSDeviceProps>();
    /**
     * Flattened copy of allDevices, used by the token lookups.
     */
    private static List<IOSDeviceProps> allDevicesList = new ArrayList<IOSDeviceProps>();

    /**
     * Pool entries from the file; every scan adds these same instances again.
     */
    private static List<IOSDeviceProps> awsDevices = new ArrayList<IOSDeviceProps>();

    static {
        // Runs at class initialisation, so the file map is filled before any public method uses
        // it.
        loadIOSDevices();
    }

    /**
     * Synchronised and guarded by the null check so the file is parsed at most once. If parsing
     * throws, the map keeps what was filled so far and the first scan is skipped, leaving
     * allDevices empty until a refresh.
     */
    private synchronized static void loadIOSDevices() {
        if (iOSDevicesByIdFromXML == null) {
            try {
                iOSDevicesByIdFromXML = new HashMap<String, IOSDeviceProps>();
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Turns off external entities, XInclude and entity expansion, so the file's
                // DOCTYPE cannot pull in outside content.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setXIncludeAware(false);
                factory.setExpandEntityReferences(false);
                DocumentBuilder parser = factory.newDocumentBuilder();
                String iOSDevicesFilePath = getIOSDevicesFilePath();
                if (iOSDevicesFilePath != null) {
                    Document document = parser.parse(new File(iOSDevicesFilePath));
                    Element root = document.getDocumentElement();
                    NodeList childNodes = root.getElementsByTagName("iOSDevice");
                    for (int i = 0; i < childNodes.getLength(); i++) {
                        Element el = (Element) childNodes.item(i);
                        addIOSDevice(el);
                    }
                }
                loadConnectedSessionsAndDevicesAndSimulators();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Seeds a missing device file by copying ios_devices.xml from the config folder. A failed copy
     * is only printed and the path is still returned, so the parse that follows meets a missing
     * file.
     */
    private static String getIOSDevicesFilePath() {
        String path = Configuration.getIOSDevicesPath();
        if (!new File(path).exists()) {
            String xmlPath = Utils.concatPaths(Configuration.getConfigPath(), "ios_devices.xml");
            try {
                FileUtils.copyFile(xmlPath, path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    /**
     * Expands one iOSDevice element into an entry per deviceId child; all of them share the
     * parent's name and type.
     */
    private static void addIOSDevice(Element xmlEl) {
        String name = getValueFromXMLNode("name", xmlEl);
        String displayName = getValueFromXMLNode("displayName", xmlEl);
        String type = getValueFromXMLNode("type", xmlEl);

        NodeList devices = xmlEl.getElementsByTagName("deviceId");
        for (int i = 0; i < devices.getLength(); i++) {
            Element device = (Element) devices.item(i);
            // Only the exact text "true" marks a pool entry. For those, the element text is the
            // devicePoolARN, not an id.
            boolean isAWSDevice = "true".equals(device.getAttribute("aws"));
            String devicePoolARN = isAWSDevice ? device.getTextContent() : "";
            // A pool entry without that text is skipped.
            if (isAWSDevice && Utils.isBlankOrNull(devicePoolARN)) {
                //Device Pool Name is required for AWS Devices
                continue;
            }
            // The override applies only to this deviceId element; later ones fall back to the
            // parent's display name.
            String deviceDisplayName = displayName;
            if (device.hasAttribute("displayName")) {
                deviceDisplayName = device.getAttribute("displayName");
            }
            // Only pool entries use capacity, which creates that many entries with fresh ids:
            // capacity="3" adds three entries sharing one devicePoolARN. A value that fails to
            // parse leaves the default of 1, and 0 or a negative value adds none.
            if (device.hasAttribute("capacity") && isAWSDevice) {
                int capacity = 1;
                try {
                    capacity = Integer.parseInt(device.getAttribute("capacity"));
                } catch (Exception e) {
                }
                for (int j = 0; j < capacity; j++) {
                    String deviceId = generateDeviceId();
                    addIOSDevice(name, deviceDisplayName, deviceId, type, isAWSDevice, devicePoolARN);
                }
            } else {
                // Hardware entries use the element text as their id and are skipped when it is
                // blank; a pool entry without capacity gets one generated id.
                String deviceId = isAWSDevice ? generateDeviceId() : device.getTextContent();
                if (Utils.isBlankOrNull(deviceId)) {
                    continue;
                }
                addIOSDevice(name, deviceDisplayName, deviceId, type, isAWSDevice, devicePoolARN);
            }
        }
    }

    /**
     * A repeated id overwrites the earlier map entry, while pool entries are also kept in
     * awsDevices.
     */
    private static void addIOSDevice(String name, String displayName, String deviceId, String type, boolean isAWSDevice, String devicePoolARN) {
        IOSDeviceProps deviceInfo = new IOSDeviceProps(name, displayName, deviceId, type, isAWSDevice, devicePoolARN);
        iOSDevicesByIdFromXML.put(deviceId, deviceInfo);
        if (isAWSDevice) {
            awsDevices.add(deviceInfo);
        }
    }

    private static String generateDeviceId() {
        return "ios_" + Utils.getUUID();
    }

    /**
     * Strips line breaks and trims, so indented XML text compares equal to tool output; a missing
     * node stays null.
     */
    private static String getValueFromXMLNode(String name, Element xmlEl) {
        String value = XMLUtils.getTextFromXMLNode(name, xmlEl);
        return value == null ? value : Utils.removeLineBreaks(value).trim();
    }

    /**
     * Exact-id lookup in the file map; blank or null tokens return null.
     */
    private static IOSDeviceProps getIOSDevicePropsById(String token) {
        if (Utils.isBlankOrNull(token)) return null;
        IOSDeviceProps iOSDeviceProps = null;
        if (iOSDevicesByIdFromXML.get(token) != null) {
            iOSDeviceProps = iOSDevicesByIdFromXML.get(token);
        }
        return iOSDeviceProps;
    }

    /**
     * Without refresh, returns the last snapshot, which is the empty initial map if the first scan
     * never ran.
     */
    public static Map<String, List<IOSDeviceProps>> getConnectedSessionsAndDevicesAndSimulators(boolean refresh) {
        if (refresh) loadConnectedSessionsAndDevicesAndSimulators();
        return allDevices;
    }

    /**
     * Order matters. Devices and simulators are gathered first. Connected ones then move to
     * Connected sessions and booted simulators to Booted simulators. Only then are the remaining
     * simulator groups appended, so nothing appears twice. Keys keep insertion order: Connected
     * sessions, Devices, Booted simulators, then one "<version> simulators" group per supported
     * runtime.
     */
    public static LinkedHashMap<String, List<IOSDeviceProps>> loadConnectedSessionsAndDevicesAndSimulators() {
        LinkedHashMap<String, List<IOSDeviceProps>> resultMap = new LinkedHashMap<String, List<IOSDeviceProps>>();
        List<IOSDeviceProps> devices;
        if (Utils.isMac()) {
            devices = getHardwareDevices();
        } else {
            devices = new ArrayList<IOSDeviceProps>();
        }
        // These are the shared instances from the file, so a connected flag set on one carries
        // into later scans.
        devices.addAll(awsDevices);
        Set<String> deviceIds = iOSDevicesByIdFromXML.keySet();
        for (int i = 0; i < devicesConnectedByIOSApp.size(); i++) {
            IOSDeviceProps deviceProps = devicesConnectedByIOSApp.get(i);
            String deviceId = deviceProps.getDeviceId();
            // contains compares by reference, because IOSDeviceProps keeps Object's equals. A
            // registered device is added only while it has a live session, and it takes name and
            // displayName from the file entry with the same id.
            if (!devices.contains(deviceProps) && Session.getExistingInstance(deviceId) != null) {
                if (deviceIds.contains(deviceId)) {
                    IOSDeviceProps deviceFromXML = iOSDevicesByIdFromXML.get(deviceId);
                    deviceProps.setName(deviceFromXML.getName());
                    deviceProps.setDisplayName(deviceFromXML.getDisplayName());
                }
                devices.add(deviceProps);
            }
        }
        Map<String, List<IOSDeviceProps>> simulatorsMap;
        if (Utils.isMac()) {
            simulatorsMap = getAllSimulators();
        } else {
            simulatorsMap = new LinkedHashMap<String, List<IOSDeviceProps>>();
        }

        List<IOSDeviceProps> connectedSessions = new ArrayList<IOSDeviceProps>();
        resultMap.put(HEADER_CONNECTED_SESSIONS, connectedSessions);
        Iterator<IOSDeviceProps> iterDevices = devices.iterator();
        while (iterDevices.hasNext()) {
            IOSDeviceProps device = iterDevices.next();
            // Removing through the iterator lets connected devices leave the Devices list without
            // a ConcurrentModificationException.
            if (device.connected()) {
                connectedSessions.add(device);
                iterDevices.remove();
            }
        }

        resultMap.put(HEADER_DEVICES, devices);
        List<IOSDeviceProps> bootedSimulators = new ArrayList<IOSDeviceProps>();
        resultMap.put(HEADER_BOOTED_SIMULATORS, bootedSimulators);

        for (Map.Entry<String, List<IOSDeviceProps>> entry : simulatorsMap.entrySet()) {
            List<IOSDeviceProps> list = entry.getValue();
            Iterator<IOSDeviceProps> iter = list.iterator();
            while (iter.hasNext()) {
                IOSDeviceProps simulator = iter.next();
                if (simulator.connected()) {
                    connectedSessions.add(simulator);
                    iter.remove();
                } else if (simulator.booted()) {
                    bootedSimulators.add(simulator);
                    iter.remove();
                }
            }
        }
        // Appended after Booted simulators, so the per-version groups come last.
        resultMap.putAll(simulatorsMap);
        List<IOSDeviceProps> deviceList = new ArrayList<IOSDeviceProps>();
        // Drops empty groups and flattens the rest in map order, so token lookups see connected
        // sessions first.
        Iterator<Map.Entry<String, List<IOSDeviceProps>>> iter = resultMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, List<IOSDeviceProps>> entry = iter.next();
            if (entry.getValue().isEmpty()) {
                iter.remove();
            } else {
                deviceList.addAll(entry.getValue());
            }
        }
        // Both snapshots are swapped in only at the end of the scan.
        allDevicesList = deviceList;
        allDevices = resultMap;
        return resultMap;
    }

    public static List<IOSDeviceProps> getHardwareDevices() {
        List<IOSDeviceProps> devices = new ArrayList<>();
        //Get Hardware Devices
        String cmd;
        Pattern patternIOSDevice;
        // When Utils.isMac12 holds, xctrace is used and its lines end "(<udid>)"; otherwise
        // instruments is used with "[<udid>]". The pattern is therefore chosen together with the
        // command.
        if (Utils.isMac12()) {
            cmd = "xcrun xctrace list devices";
            patternIOSDevice = iOSDevicePatternMacOS12;
        } else {
            cmd = "instruments -s devices";
            patternIOSDevice = iOSDevicePattern;
        }
        try {
            ProcessResult result = Utils.executeCommandAndGetOutput(Utils.getCommandTokens(cmd));
            // Null output data means the command failed, so the empty list is returned after
            // logging.
            if (result.getData() == null) {
                logger.severe("Error: Failed to get connected devices. result.getError() = " + result.getError());
                return devices;
            } else {
                String output = new String(result.getData(), "UTF-8");
                String[] lines = output.split("\\r?\\n");
                //=== Devices ===
                //<name> (<version>) [<udid>]
                //<name> (<version>) (<udid>)
                for (String line : lines) {
                    // Simulator lines are skipped here because simulators come from
                    // getAllSimulators.
                    if (line.toLowerCase().contains("simulator")) continue;
                    Matcher deviceMatcher = patternIOSDevice.matcher(line);
                    if (deviceMatcher.find()) {
                        String version = deviceMatcher.group(2);
                        // The version is the middle group; for example "iPhone (8.4) [ABC]" is
                        // dropped because 8 is below 9.
                        if (!isSupportedVersion(version)) continue;
                        // Listed hardware is created with booted true and the remote flag false.
                        IOSDeviceProps deviceProps = new IOSDeviceProps(deviceMatcher.group(1), version, deviceMatcher.group(3), false, true);
                        // A matching file entry supplies name and displayName, which then lead the
                        // deviceText label and can be matched by token.
                        IOSDeviceProps devicePropsFromXML = getIOSDevicePropsById(deviceProps.getDeviceId());
                        if (devicePropsFromXML != null) {
                            deviceProps.setName(devicePropsFromXML.getName());
                            deviceProps.setDisplayName(devicePropsFromXML.getDisplayName());
                        }
                        devices.add(deviceProps);
                    }
                }
            }
        } catch (InterruptedException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        return devices;
    }

    /**
     * A second registration of the same instance is ignored, again comparing by reference.
     */
    public static void addConnectedDeviceByIOSApplication(IOSDeviceProps deviceProps) {
        if (!devicesConnectedByIOSApp.contains(deviceProps)) {
            devicesConnectedByIOSApp.add(deviceProps);
        }
    }

    /**
     * Removes every registered entry whose id equals deviceId, which must not be null.
     */
    public static void removeConnectedDeviceByIOSApplication(String deviceId) {
        Iterator<IOSDeviceProps> iterator = devicesConnectedByIOSApp.iterator();
        while (iterator.hasNext()) {
            IOSDeviceProps deviceProps = iterator.next();
            if (deviceId.equals(deviceProps.getDeviceId())) {
                iterator.remove();
            }
        }
    }

    /**
     * Walks the simctl listing line by line, tracking the current runtime header. Each simulator
     * line under a supported iOS header is added to that header's group.
     */
    public static Map<String, List<IOSDeviceProps>> getAllSimulators() {
        String cmd = "xcrun simctl list devices";
        Map<String, List<IOSDeviceProps>> allSimulators = new LinkedHashMap<String, List<IOSDeviceProps>>();
        try {
            ProcessResult result = Utils.executeCommandAndGetOutput(Utils.getCommandTokens(cmd));
            // Output is parsed only when the error text is empty; any error output yields no
            // simulators.
            if (result.getError().equals("")) {
                String output = new String(result.getData(), "UTF-8");
                String[] lines = output.split("\\r?\\n");
                //-- iOS 13.0 --
                //iPhone 8 Plus (CBB83A8A-EA89-4B27-B612-162878490972) (Shutdown)
                //iPhone 11 Pro Max (F574BBB5-88A7-4EEA-A7CA-8562204B9F19) (Booted)
                String simulatorVersion = null;
                String simulatorHeader = null;
                boolean supported = false;
                for (String line : lines) {
                    Matcher headerMatcher = simulatorHeaderPattern.matcher(line);
                    if (headerMatcher.find()) {
                        // Only "iOS <version>" headers count: "-- iOS 13.0 --" gives version
                        // "13.0" and group "13.0 simulators". Any other runtime header clears
                        // simulatorVersion, so its lines are ignored.
                        Matcher iOSMatcher = iOSSimulatorHeaderPattern.matcher(headerMatcher.group(1));
                        if (iOSMatcher.find()) {
                            simulatorVersion = iOSMatcher.group(1);
                            simulatorHeader = String.format("%s simulators", simulatorVersion);
                            supported = isSupportedVersion(simulatorVersion);
                            // An unsupported iOS version gets no group, and supported stays false,
                            // so its lines are skipped.
                            if (supported) {
                                List<IOSDeviceProps> simulators = new ArrayList<IOSDeviceProps>();
                                allSimulators.put(simulatorHeader, simulators);
                            }
                        } else {
                            simulatorVersion = null;
                        }
                    } else {
                        if (simulatorVersion != null && supported) {
                            // Unavailable simulators are left out.
                            if (line.toLowerCase().contains("unavailable")) continue;
                            Matcher m = iOSSimulatorPattern.matcher(line);
                            if (m.find()) {
                                // The third group is the state, and only "Booted", ignoring case,
                                // sets booted.
                                boolean booted = m.group(3).equalsIgnoreCase("Booted");
                                // The name is trimmed so surrounding spaces from the tool output
                                // are not kept.
                                IOSDeviceProps simulator = new IOSDeviceProps(m.group(1).trim(), simulatorVersion, m.group(2), true, booted);
                                IOSDeviceProps devicePropsFromXML = getIOSDevicePropsById(simulator.getDeviceId());
                                if (devicePropsFromXML != null) {
                                    simulator.setName(devicePropsFromXML.getName());
                                    simulator.setDisplayName(devicePropsFromXML.getDisplayName());
                                }
                                // The group exists here because lines are handled only after a
                                // supported header created it.
                                List<IOSDeviceProps> simulators = allSimulators.get(simulatorHeader);
                                simulators.add(simulator);
                            }
                        }
                    }
                }
            } else {
                logger.severe("Error: " + result.getError());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allSimulators;
    }

    /**
     * Compares the major version, meaning the text before the first dot. "13.0" gives 13 and
     * passes, "8" gives 8 and fails, and non-numeric text such as "beta" fails through the caught
     * NumberFormatException.
     */
    public static boolean isSupportedVersion(String version) {
        boolean supported = false;
        int endIndex = version.indexOf(".") == -1 ? version.length() : version.indexOf(".");
        try {
            int intVersion = Integer.parseInt(version.substring(0, endIndex));
            supported = intVersion >= MIN_SUPPORTED_IOS_VERSION_INT;
        } catch (NumberFormatException e) {
        }
        return supported;
    }

    /**
     * Searches the current snapshot without refreshing.
     */
    public static List<IOSDeviceProps> getIOSDevicesList(String token) {
        return getIOSDevicesList(token, false);
    }

    /**
     * Returns every device in allDevicesList that matches the token, optionally after a fresh
     * scan; a blank token gives an empty list.
     */
    public static List<IOSDeviceProps> getIOSDevicesList(String token, Boolean refreshDevices) {
        if (refreshDevices) {
            loadConnectedSessionsAndDevicesAndSimulators();
        }
        List<IOSDeviceProps> list = new ArrayList<IOSDeviceProps>();
        if (!Utils.isBlankOrNull(token)) {
            for (IOSDeviceProps deviceProps : allDevicesList) {
                if (deviceProps.matches(token)) list.add(deviceProps);
            }
        }
        return list;
    }

    /**
     * Returns the first match in allDevicesList order, so a connected session wins over an idle
     * device with the same name. It never refreshes and returns null when nothing matches.
     */
    public static IOSDeviceProps getIOSDeviceProps(String token) {
        if (!Utils.isBlankOrNull(token)) {
            for (IOSDeviceProps deviceProps : allDevicesList) {
                if (deviceProps.matches(token)) return deviceProps;
            }
        }
        return null;
    }

}
