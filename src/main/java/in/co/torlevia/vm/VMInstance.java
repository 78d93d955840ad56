/*
 * Carries the details of one cloud machine as the constructor receives them; every field is final
 * and each getter returns its field unchanged, so an instance changes only if the map or list
 * handed in is changed elsewhere.
 */
package in.co.torlevia.vm;

import java.util.List;
import java.util.Map;

/**
 * One machine of a cloud provider, as listed by VMManager.getAllVMInstances().
 */
public class VMInstance {
	private final String imageId;
	private final String instanceId;
	private final String state;
	private final String systemStatus;
	private final String instanceStatus;
	private final String publicDnsName;
	private final String publicIp;
	/**
	 * Typed Object, so readers get back whatever value the constructing code passed and must cast
	 * it themselves.
	 */
	private final Object launchTime;
	private final Map<String, String> tags;
	private final List<String> securityGrps;

	public VMInstance(String imageId, String instanceId, String state, String systemStatus, String instanceStatus,
			String publicDnsName, String publicIp, Object launchTime, Map<String, String> tags, List<String> securityGrps) {
		this.imageId = imageId;
		this.instanceId = instanceId;
		this.state = state;
		this.systemStatus = systemStatus;
		this.instanceStatus = instanceStatus;
		this.publicDnsName = publicDnsName;
		this.publicIp = publicIp;
		this.launchTime = launchTime;
		// The map and list are kept as given, not copied, so a caller that later modifies them
		// also changes what getTags and getSecurityGrps return.
		this.tags = tags;
		this.securityGrps = securityGrps;
	}

	public String getImageId() {
		return imageId;
	}

	public String getInstanceId() {
		return instanceId;
	}

	public String getState() {
		return state;
	}

	public String getSystemStatus() {
		return systemStatus;
	}

	public String getInstanceStatus() {
		return instanceStatus;
	}

	public String getPublicDnsName() {
		return publicDnsName;
	}

	public String getPublicIp() {
		return publicIp;
	}

	public Object getLaunchTime() {
		return launchTime;
	}

	public Map<String, String> getTags() {
		return tags;
	}

	public List<String> getSecurityGrps() {
		return securityGrps;
	}
}
