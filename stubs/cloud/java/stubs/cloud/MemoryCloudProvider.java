/*
 * Keeps launched machines in an in-memory map keyed by generated ids such as i-00000001, so
 * launch, start, stop, reboot, terminate and the tag and security-group calls change only that
 * record, and the calls that look up an id throw once it is terminated. The subnets, key pairs,
 * network interfaces and security groups, and the DNS name and IP shown for each running machine,
 * come from stub.* settings in the cloud properties file, which is reread on every call.
 * transferProperties zips the named userdata files and posts them to each host's
 * Synchronizer_saveFile, throwing on any answer other than 200.
 */
package stubs.cloud;

import in.co.torlevia.vm.VMInstance;
import in.co.torlevia.vm.VMManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

/**
 * STAND-IN for a cloud provider (a service that launches and commands virtual machines). It keeps
 * its machines in memory: launch, start, stop, reboot, terminate, tags and security groups change
 * that record only. Every machine it launches is this machine: its public DNS name and IP are the
 * settings stub.public_dns_name and stub.public_ip of config/cloud.properties, so the program's
 * probe of a machine reaches this machine's server. Named by cloud.provider_class in
 * config/cloud.properties; VMManagerFactory makes it.
 */
public class MemoryCloudProvider implements VMManager {
	private final Map<String, Machine> machines = new LinkedHashMap<String, Machine>();
	private int counter = 0;

	private static class Machine {
		String imageId;
		String instanceId;
		String state;
		String subnet;
		Date launchTime = new Date();
		Map<String, String> tags = new LinkedHashMap<String, String>();
		List<String> securityGrps = new ArrayList<String>();
	}

	private static Properties cloudProperties() {
		Properties props = new Properties();
		try (InputStream in = new FileInputStream(Configuration.getCloudPropertiesFilepath())) {
			props.load(in);
		} catch (IOException e) {
			// no cloud properties: the defaults below
		}
		return props;
	}

	private static List<String> list(String key) {
		String value = cloudProperties().getProperty(key, "").trim();
		return value.isEmpty() ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(value.split("\\s*,\\s*")));
	}

	private Machine machine(String instanceId) {
		Machine m = machines.get(instanceId);
		if (m == null || "terminated".equals(m.state)) {
			throw new IllegalArgumentException("No such instance: " + instanceId);
		}
		return m;
	}

	/** customTags: name=value pairs separated by commas. */
	private static void putTags(Map<String, String> tags, String customTags) {
		if (Utils.isBlankOrNull(customTags)) {
			return;
		}
		for (String pair : customTags.split(",")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				tags.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
			}
		}
	}

	public synchronized String launch(Map<String, String> params) {
		Machine m = new Machine();
		m.instanceId = "i-" + String.format("%08d", ++counter);
		String serverType = params.get("serverType");
		String imagesPath = cloudProperties().getProperty("image.properties.path");
		Properties images = new Properties();
		if (imagesPath != null) {
			try (InputStream in = new FileInputStream(Utils.concatPaths(Configuration.getCloudPropertiesFilepath(), imagesPath))) {
				images.load(in);
			} catch (IOException e) {
				// no image list: the server type is the image
			}
		}
		m.imageId = images.getProperty(String.valueOf(serverType), String.valueOf(serverType));
		m.subnet = params.get("subnet");
		m.state = "running";
		m.tags.put("serverType", String.valueOf(serverType));
		m.tags.put("browser", String.valueOf(params.get("browser")));
		m.tags.put("instanceType", String.valueOf(params.get("instanceType")));
		m.tags.put("keyPair", String.valueOf(params.get("keyPair")));
		putTags(m.tags, params.get("customTags"));
		List<String> groups = list("stub.security_groups");
		if (!groups.isEmpty()) {
			m.securityGrps.add(groups.get(0));
		}
		machines.put(m.instanceId, m);
		return m.instanceId;
	}

	public synchronized void start(String instanceId) {
		machine(instanceId).state = "running";
	}

	public synchronized void stop(String instanceId) {
		machine(instanceId).state = "stopped";
	}

	public synchronized void reboot(String instanceId) {
		machine(instanceId).state = "running";
	}

	public synchronized void terminate(String instanceId) {
		machine(instanceId).state = "terminated";
	}

	public synchronized void addCustomTagsToInstance(String instanceId, String customTags) {
		putTags(machine(instanceId).tags, customTags);
	}

	public synchronized void editCustomTagsToInstance(String instanceId, String tag) {
		putTags(machine(instanceId).tags, tag);
	}

	public String saveRdpFile(String publicDnsName) {
		File file = new File(Configuration.getAbsoluteUserPath("temp/" + publicDnsName + ".rdp"));
		file.getParentFile().mkdirs();
		try (FileWriter out = new FileWriter(file)) {
			out.write("full address:s:" + publicDnsName + "\r\n");
			out.write("username:s:" + Configuration.getUserFromUserCloudPropertiesFilepath() + "\r\n");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return file.getAbsolutePath();
	}

	public synchronized ArrayList<VMInstance> getAllVMInstances() {
		Properties props = cloudProperties();
		String dns = props.getProperty("stub.public_dns_name", "localhost").trim();
		String ip = props.getProperty("stub.public_ip", "").trim();
		ArrayList<VMInstance> list = new ArrayList<VMInstance>();
		for (Machine m : machines.values()) {
			boolean running = "running".equals(m.state);
			// copies: the handlers empty the maps they are given
			list.add(new VMInstance(m.imageId, m.instanceId, m.state, running ? "ok" : "", running ? "ok" : "",
					running ? dns : "", running ? ip : null, m.launchTime, new LinkedHashMap<String, String>(m.tags),
					new ArrayList<String>(m.securityGrps)));
		}
		return list;
	}

	public List<String> getSubnet() {
		return list("stub.subnets");
	}

	public List<String> getNetworkInterface() {
		return list("stub.network_interfaces");
	}

	public List<String> getKeyPairs() {
		return list("stub.key_pairs");
	}

	public List<String> getAllSecurityGroups() {
		return list("stub.security_groups");
	}

	/** A machine launched into a subnet is in a VPC. */
	public synchronized boolean isInstanceWithVPC(String instanceId) {
		for (String id : instanceId.split(",")) {
			if (Utils.isBlankOrNull(machine(id.trim()).subnet)) {
				return false;
			}
		}
		return true;
	}

	public synchronized void addOrRemoveSecurityGroup(String instanceIds, String securityGrpsToAdd, String securityGrpsToRemove) {
		for (String id : instanceIds.split(",")) {
			List<String> groups = machine(id.trim()).securityGrps;
			if (!Utils.isBlankOrNull(securityGrpsToRemove)) {
				groups.removeAll(Arrays.asList(securityGrpsToRemove.split("\\s*,\\s*")));
			}
			if (!Utils.isBlankOrNull(securityGrpsToAdd)) {
				for (String g : securityGrpsToAdd.split("\\s*,\\s*")) {
					if (!groups.contains(g)) {
						groups.add(g);
					}
				}
			}
		}
	}

	/**
	 * files: paths relative to the userdata folder, comma separated. They go zipped to each node's
	 * Synchronizer_saveFile, which unzips them into the same places of its userdata folder.
	 */
	public void transferProperties(String files, String hostPorts) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (String path : files.split(",")) {
				path = path.trim();
				zip.putNextEntry(new ZipEntry(path.replace('\\', '/')));
				zip.write(Utils.readFile(Configuration.getAbsoluteUserPath(path)));
				zip.closeEntry();
			}
		}
		for (String hostPort : hostPorts.split(",")) {
			URL url = new URL("http://" + hostPort.trim() + "/_s_/dyn/pro/Synchronizer_saveFile?destFolder=" + Utils.encode("."));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(bytes.toByteArray());
			}
			if (connection.getResponseCode() != 200) {
				throw new IOException(hostPort + " answered " + connection.getResponseCode());
			}
		}
	}
}
