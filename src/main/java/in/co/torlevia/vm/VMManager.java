package in.co.torlevia.vm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A cloud provider's machines as VMManagerUI drives them. The class that implements it is named by
 * Configuration.getCloudProviderClass() and made by VMManagerFactory.
 */
public interface VMManager {
	/** Launches a machine from params (serverType, browser, customTags, instanceType, keyPair, subnet); returns its id. */
	String launch(Map<String, String> params);

	void start(String instanceId);

	void stop(String instanceId);

	void reboot(String instanceId);

	void terminate(String instanceId);

	void addCustomTagsToInstance(String instanceId, String customTags);

	void editCustomTagsToInstance(String instanceId, String tag);

	/** Writes a remote desktop file for the machine; returns its path. */
	String saveRdpFile(String publicDnsName);

	ArrayList<VMInstance> getAllVMInstances();

	List<String> getSubnet();

	List<String> getNetworkInterface();

	List<String> getKeyPairs();

	List<String> getAllSecurityGroups();

	boolean isInstanceWithVPC(String instanceId);

	void addOrRemoveSecurityGroup(String instanceIds, String securityGrpsToAdd, String securityGrpsToRemove);

	/** Sends the files (comma separated) to each node of hostPorts (comma separated host:port). */
	void transferProperties(String files, String hostPorts) throws Exception;
}
