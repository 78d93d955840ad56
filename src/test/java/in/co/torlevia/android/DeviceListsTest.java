package in.co.torlevia.android;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import in.co.torlevia.distributed.AndroidType;
import in.co.torlevia.ios.IOSDeviceProps;
import in.co.torlevia.ios.IOSDevicesLoader;
import net.sf.torlevia.config.Configuration;

/**
 * The Android and iOS device lists, read from config/android_devices.xml and ios_devices.xml and
 * asked of adb and xcrun (the stand-ins of stubs/devices, first on PATH of a second JVM that takes
 * itself for a Mac, as the iOS loader asks xcrun only there); and an Android device's capacity.
 */
public class DeviceListsTest {

	/** The second JVM: prints the lists. */
	public static void main(String[] args) throws Exception {
		Configuration.init(new File(".").getAbsolutePath(), Files.createTempDirectory("userdata").toString());
		for (AndroidDeviceInfo device : AndroidDevicesLoader.getAllDevices(true)) {
			System.out.println("android " + device.getDeviceId() + " " + device.getName() + " " + device.getDeviceName());
		}
		for (Map.Entry<String, List<IOSDeviceProps>> group : IOSDevicesLoader.getConnectedSessionsAndDevicesAndSimulators(true).entrySet()) {
			for (IOSDeviceProps device : group.getValue()) {
				System.out.println("ios " + group.getKey() + ": " + device.getDeviceId() + " " + device.getName() + " " + device.getDeviceName());
			}
		}
		AndroidType android = AndroidType.getInstance("emulator-5554", true);
		System.out.println("capacity " + android.getCapacity() + " available " + android.isAvailable());
		android.killAll();
	}

	@Test
	public void devicesComeFromTheSettingsAndTheDeviceTools() throws Exception {
		ProcessBuilder builder = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Dos.name=Mac OS X", "-Dos.version=13.0", "-cp", System.getProperty("java.class.path"), DeviceListsTest.class.getName());
		builder.environment().put("PATH", new File("stubs/devices").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
		Process process = builder.start();
		String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		process.waitFor();
		assertEquals(String.join("\n",
				"android emulator-5554 emulator google-Pixel_6",
				"ios Devices: 00008030-000A1B2C3D4E5F60 null Test iPhone",
				"ios Booted simulators: 5A8E1C0D-0F3B-4C2E-9A61-7D2B3C4E5F60 iphone14 iPhone 14",
				"ios 16.4 simulators: 7B9F2D1E-1A4C-4D3F-8B72-8E3C4D5F6A71 null iPad Air",
				"capacity 1 available true", ""), out);
	}
}
