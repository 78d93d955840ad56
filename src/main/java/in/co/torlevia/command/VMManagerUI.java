/*
 * HTTP handlers for managing cloud VM instances and for supplying data to the launch form. Most
 * handlers read request parameters, get a VMManager from getVMManager and delegate to it. Every
 * handler that returns a response wraps it in AccessControlAllowAllResponse around
 * NoCacheHttpResponse. getAllVMInstance builds its JSON by string concatenation with Utils.quoted
 * and probes each running instance through isSahiAvailable. imagePropsJSON reads an image
 * properties file named inside the cloud properties file, then groups its keys by image id through
 * getAmisMap.
 */
package in.co.torlevia.command;

import in.co.torlevia.vm.VMInstance;
import in.co.torlevia.vm.VMManager;
import in.co.torlevia.vm.VMManagerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.AccessControlAllowAllResponse;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.NoCacheHttpResponse;
import net.sf.torlevia.util.Utils;

public class VMManagerUI {
	/**
	 * Copies the six launch settings from the request into a map, keeping null for any that are
	 * absent, and returns whatever instance id the manager's launch yields.
	 */
	public HttpResponse launch(HttpRequest request) {
		VMManager vmManager = getVMManager();
		
		String serverType = request.getParameter("serverType");
		String browser = request.getParameter("browser");
		String customTags = request.getParameter("customTags");
		String instanceType = request.getParameter("instanceType");
		String keyPair = request.getParameter("keyPair");
		String subnet = request.getParameter("subnet");
		Map<String,String> params = new HashMap<String,String>();
		params.put("serverType", serverType);
		params.put("browser", browser);
		params.put("customTags", customTags);
		params.put("instanceType", instanceType);
		params.put("keyPair", keyPair);
		params.put("subnet", subnet);
		String instanceId = vmManager.launch(params);
		return new AccessControlAllowAllResponse(new NoCacheHttpResponse(instanceId));
	}
	
	/**
	 * Returns the user stored for the cloud properties file path, which saveCloudUser sets from
	 * the user parameter.
	 */
	public HttpResponse getUserFromCloudPropertiesFilepath(HttpRequest request) {
		return new AccessControlAllowAllResponse(new NoCacheHttpResponse(Configuration.getUserFromUserCloudPropertiesFilepath()));
	}
	
	public void saveCloudUser(HttpRequest request) {
		String user = request.getParameter("user");
		Configuration.setUserForUserCloudPropertiesFilepath(user);
	}
	
	/**
	 * The manager writes an RDP file for the given public DNS name, and the path it returns is
	 * sent back as the response body.
	 */
	public HttpResponse saveRdpFile(HttpRequest request) {
		VMManager vmManager = getVMManager();
		String publicDnsName = request.getParameter("publicDnsName");
		String path = vmManager.saveRdpFile(publicDnsName);
		return new AccessControlAllowAllResponse(new NoCacheHttpResponse(path));
	}
	
	public void start(HttpRequest request) {
		VMManager vmManager = getVMManager();
		String instanceId = request.getParameter("instanceId");
		vmManager.start(instanceId);
	}
	
	public void editCustomTagsToInstance(HttpRequest request) {
		VMManager vmManager = getVMManager();
		String instanceId = request.getParameter("instanceId");
		String tag = request.getParameter("tag");
		vmManager.editCustomTagsToInstance(instanceId, tag);
	}
	
	public void terminate(HttpRequest request) {
		VMManager vmManager = getVMManager();
		String instanceId = request.getParameter("instanceId");
		vmManager.terminate(instanceId);
	}

	public void stop(HttpRequest request) {
		VMManager vmManager = getVMManager();
		String instanceId = request.getParameter("instanceId");
		vmManager.stop(instanceId);
	}
	
	public void reboot(HttpRequest request) {
		VMManager vmManager = getVMManager();
		String instanceId = request.getParameter("instanceId");
		vmManager.reboot(instanceId);
	}
	
	/**
	 * Prints every instance and its tags to standard output and sends no response.
	 */
	public void showAllVMInstance(HttpRequest request) {
		VMManager vmManager = getVMManager();
		ArrayList<VMInstance> allVMInstances = vmManager.getAllVMInstances();
		System.out.println("Total vm instances = " + allVMInstances.size());
		System.out.println("-------------------------------------------");
		for(int i=0; i<allVMInstances.size(); i++) {
			VMInstance vmi = allVMInstances.get(i);
			System.out.println("Image id = " + vmi.getImageId());
			System.out.println("Instance id = " + vmi.getInstanceId());
			System.out.println("Status = " + vmi.getState());
			System.out.println("Launch time = " + vmi.getLaunchTime());
			System.out.println("Public dns name = " + vmi.getPublicDnsName());
			Map<String,String> tags = vmi.getTags();

			System.out.println("Total number of tags = " + tags.size());
			Iterator it = tags.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				System.out.println(pairs.getKey() + " = " + pairs.getValue());
				// Removing through the iterator empties the map returned by getTags while it is
				// printed.
				it.remove();
			}
			System.out.println("-------------------------------------------");
		}
	}
	
	/**
	 * The subnet list is converted to an array for Utils.toJSON; getNetworkInterface, getKeyPair
	 * and getAllSecurityGroups follow the same pattern.
	 */
	public HttpResponse getSubnet(HttpRequest request) {
		VMManager vmManager = getVMManager();
		List<String> list = vmManager.getSubnet();
		return new AccessControlAllowAllResponse(new NoCacheHttpResponse(Utils.toJSON(list.toArray(new String[list.size()]))));
	}
	
	public HttpResponse getNetworkInterface(HttpRequest request) {
		VMManager vmManager = getVMManager();
		List<String> list = vmManager.getNetworkInterface();
		return new AccessControlAllowAllResponse(new NoCacheHttpResponse(Utils.toJSON(list.toArray(new String[list.size()]))));
	}
	
	public HttpResponse getAllVMInstance(HttpRequest request) {
		VMManager vmManager = getVMManager();
		// The returned key pair list is not used here.
		vmManager.getKeyPairs();
		ArrayList<VMInstance> allVMInstances = vmManager.getAllVMInstances();
		// Builds a JSON array with one object per instance, in the order getAllVMInstances returns
		// them.
		String json = "[";
		boolean firstIteration = true;
		for(int i=0; i<allVMInstances.size(); i++) {
			VMInstance vmi = allVMInstances.get(i);

			String publicDnsName = vmi.getPublicDnsName();
			String publicIp = vmi.getPublicIp();
			
			// A missing public IP is sent as an empty string rather than null.
			if(publicIp == null) {
				publicIp = "";
			}
			
			String state = vmi.getState();
			String systemStatus = vmi.getSystemStatus();
			String instanceStatus = vmi.getInstanceStatus();
 			// The availability result is the string "true" or "false", which is quoted into the
 			// JSON like any other value.
 			String sahiAvailability = isSahiAvailable(publicDnsName, state, systemStatus, instanceStatus);

			
			Map<String,String> tags = vmi.getTags();
			List<String> secGrps = vmi.getSecurityGrps();
			// Joins the security group names with commas and no trailing comma, so ["web","db"]
			// gives "web,db".
			StringBuffer secGrpNames = new StringBuffer();
			for(int j=0; j<secGrps.size(); j++) {
				secGrpNames.append(secGrps.get(j));
				if (j!=secGrps.size()-1) secGrpNames.append(",");
			}
			
						
			// Every object except the first is preceded by " ,", so there is no leading separator.
			if(!firstIteration)
				json += " ,";
			else
				firstIteration = false;
			
			json += "{";
				json += Utils.quoted("imageId") + ":" + Utils.quoted(vmi.getImageId());
				json += ",";
				json += Utils.quoted("instanceId") + ":" + Utils.quoted(vmi.getInstanceId());
				json += ",";
				json += Utils.quoted("status") + ":" + Utils.quoted(state);
				json += ",";
				json += Utils.quoted("systemStatus") + ":" + Utils.quoted(systemStatus);
				json += ",";
				json += Utils.quoted("instanceStatus") + ":" + Utils.quoted(instanceStatus);
				json += ",";
				json += Utils.quoted("publicDnsName") + ":" + Utils.quoted(publicDnsName);
				json += ",";
				json += Utils.quoted("publicIp") + ":" + Utils.quoted(publicIp);
				json += ",";
				// The launch time is sent as the text from its toString.
				json += Utils.quoted("launchTime") + ":" + Utils.quoted(vmi.getLaunchTime().toString());
				json += ",";
				json += Utils.quoted("sahiAvailability") + ":" + Utils.quoted(sahiAvailability);
				json += ",";
				// Tags are written as a nested JSON object by toJSON rather than as a quoted
				// string.
				json += Utils.quoted("tags") + ":" + toJSON(tags);
				json += ",";
				json += Utils.quoted("securityGroups") + ":" + Utils.quoted(secGrpNames.toString());					
			json += "}";
		}
		json += "]";
		return new AccessControlAllowAllResponse(new NoCacheHttpResponse(json, "application/json"));
	}
	
	/**
	 * The files are sent to every node in a comma-separated host list, each given the same port:
	 * host "a,b" with port "9999" becomes "a:9999,b:9999".
	 */
	public void transferProperties(HttpRequest request) {
		try {
			String files = request.getParameter("files");
			String host = request.getParameter("host");
			String port = request.getParameter("port");
			StringBuffer nodeHostPort = new StringBuffer();
			if (host.indexOf(",") != -1) {
				String[] hostArray = host.split(",");
				for(int i = 0 ; i < hostArray.length ; i ++) {
					if (i != 0)
						nodeHostPort.append(",");
					nodeHostPort.append(hostArray[i] + ":" + port);
				}
			}
			else {
				nodeHostPort.append(host + ":" + port);
			}
			VMManager vmManager = getVMManager();
			vmManager.transferProperties(files, nodeHostPort.toString());
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a missing host parameter, is printed and rethrown wrapped in
			// a RuntimeException.
			throw new RuntimeException(e);
		}
	}
 
	/**
	 * Returns "true" only when the instance has a DNS name, its state is running, both status
	 * checks are ok, and the probe page answers with HTTP 200; any other case gives "false".
	 */
	private String isSahiAvailable(String publicDnsName, String state, String systemStatus, String instanceStatus) {
		if(!publicDnsName.equals("") && "running".equals(state) && "ok".equals(systemStatus) && "ok".equals(instanceStatus)) {
			HttpURLConnection connection = null;
			String url = "http://"+publicDnsName+":9999/_s_/spr/probe.htm";
			try {
				connection = (HttpURLConnection) new URL(url).openConnection();
				// Two-second connect and read timeouts keep an unreachable instance from stalling
				// the whole instance listing.
				connection.setConnectTimeout(2000);
				connection.setReadTimeout(2000);
				connection.setInstanceFollowRedirects(true);
				if(connection.getResponseCode() != 200)
					return "false";
				else 
					return "true";				
			} catch (Exception e) {
				// Timeouts, refused connections and malformed URLs all count as unavailable.
				return "false";
			} finally {
				// The connection is disconnected on every path, including the early returns inside
				// the try.
				if (connection != null)
					connection.disconnect();
			}
		}else return "false";
	}
	
	/**
	 * Builds a flat JSON object of quoted keys and values, with " ," between entries.
	 */
	private String toJSON(Map<String,String> tags) {
		Iterator it = tags.entrySet().iterator();
		String json = "{";
		boolean firstIteration = true;
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry) it.next();			
			if(!firstIteration)
				json += " ,";
			else
				firstIteration = false;
			
			String key = (String)pairs.getKey();
			String value = (String)pairs.getValue();
			
			// Each entry is removed from the tag map as it is written.
			it.remove();
			json += Utils.quoted(key) + ":" + Utils.quoted(value);
		}
	    json += "}";
	    return json;
	}
	
	public void addCustomTagsToInstance(HttpRequest request) {
		VMManager vmManager = getVMManager();
		String instanceId = request.getParameter("instanceId");
		String customTags = request.getParameter("customTags");
		vmManager.addCustomTagsToInstance(instanceId, customTags);
	}
	
	/**
	 * The provider class is read from the configuration on each call and handed to
	 * VMManagerFactory to get the manager.
	 */
	private VMManager getVMManager() {
		String cloudProviderClass = Configuration.getCloudProviderClass();
		return VMManagerFactory.getVMManagerInstance(cloudProviderClass);
	}
 
	/**
	 * Produces a flat JSON array of {value, text, group} entries, one per image key, where group
	 * is the image id the key maps to. A missing properties file yields an empty array.
	 */
	public HttpResponse imagePropsJSON(HttpRequest request) {
		Properties imageProps = getImageProperties();
		Map<String, ArrayList<String>> amisMap = getAmisMap(imageProps != null ? imageProps : new Properties());
		String json = "[";
		Iterator amisMapIt = amisMap.entrySet().iterator();
		// i counts image groups from 1 and j counts keys within a group. With groups [a,b] and
		// [c], a gets no separator, b gets one because j>0, and c gets one because i>1. Group
		// order follows HashMap iteration.
		int i = 1;
		while (amisMapIt.hasNext()) {
			Map.Entry pairs = (Map.Entry) amisMapIt.next();
			String imageId = (String) pairs.getKey();
			ArrayList<String> imageKeys = (ArrayList<String>) pairs.getValue();
			// The map is local, so removing each group after it is read has no effect outside this
			// method.
			amisMapIt.remove();
			for (int j = 0; j < imageKeys.size(); j++) {
				String imageKey = imageKeys.get(j);
				// every entry except the very first one is preceded by a separator
				if (i > 1 || j > 0) {
					json += ", ";
				}
				
				json += "{";
				json += Utils.quoted("value") + ":" + Utils.quoted(imageKey) + ",";
				json += Utils.quoted("text") + ":" + Utils.quoted(imageKey) + ",";
				json += Utils.quoted("group") + ":" + Utils.quoted(imageId);
				json += "}";
			}
			i++;
		}
		json += "]";
		return new AccessControlAllowAllResponse(new NoCacheHttpResponse(json));
	}
 
	/**
	 * A fixed, comma-separated list of instance types; each item is trimmed and the list is
	 * returned as a JSON array.
	 */
	public HttpResponse getInstanceTypes(HttpRequest request) {
		String allowedTpes = "t1.micro,m1.small,m1.medium,m1.large,m1.xlarge,m3.medium,m3.large,m3.xlarge,m3.2xlarge,t2.micro" +
				",t2.small,t2.medium,m2.xlarge,m2.2xlarge,m2.4xlarge,cr1.8xlarge,i2.xlarge,i2.2xlarge,i2.4xlarge,i2.8xlarge,hi1.4xlarge" +
				",hs1.8xlarge,c1.medium,c1.xlarge,c3.large,c3.xlarge,c3.2xlarge,c3.4xlarge,c3.8xlarge,cc1.4xlarge,cc2.8xlarge" +
				",g2.2xlarge,cg1.4xlarge,r3.large,r3.xlarge,r3.2xlarge,r3.4xlarge,r3.8xlarge";
		String[] types = allowedTpes.split(",");
		ArrayList<String> list = new ArrayList<String>();
		for(String type: types) {
			list.add(type.trim());
		}
		return new AccessControlAllowAllResponse(new NoCacheHttpResponse(Utils.toJSON(list.toArray(new String[list.size()]))));
	}
	public HttpResponse getKeyPair(HttpRequest request) {
		VMManager vmManager = getVMManager();
		List<String> list = vmManager.getKeyPairs();
		return new AccessControlAllowAllResponse(new NoCacheHttpResponse(Utils.toJSON(list.toArray(new String[list.size()]))));
	}
	
	public HttpResponse getAllSecurityGroups(HttpRequest request) {
		VMManager vmManager = getVMManager();
		List<String> list = vmManager.getAllSecurityGroups();
		return new AccessControlAllowAllResponse(new NoCacheHttpResponse(Utils.toJSON(list.toArray(new String[list.size()]))));
	}
	
	public HttpResponse addOrRemoveSecurityGroup(HttpRequest request) {
		String instanceIds = request.getParameter("instanceId");
		VMManager vmManager = getVMManager();
		// Instances that are not in a VPC are refused with a message, and no change is made.
		if (!vmManager.isInstanceWithVPC(instanceIds))
			return new AccessControlAllowAllResponse(new NoCacheHttpResponse("You cannot change the security Group of a non VPC Instance"));
		
		String securityGrpsToAdd = request.getParameter("securityGrpsToAdd");
		String securityGrpsToRemove = request.getParameter("securityGrpsToRemove");
		vmManager.addOrRemoveSecurityGroup(instanceIds, securityGrpsToAdd, securityGrpsToRemove);
		return new AccessControlAllowAllResponse(new NoCacheHttpResponse("Security Group Changed"));
	}

	/**
	 * Inverts the image properties so each value, an image id, maps to the list of property keys
	 * that point to it; two keys with the same value land in one list.
	 */
	private Map<String, ArrayList<String>> getAmisMap(Properties imageProps) {
		Map<String, ArrayList<String>> amisMap = new HashMap<String, ArrayList<String>>();
		for (String key : imageProps.stringPropertyNames()) {
			String value = imageProps.getProperty(key);
			if (amisMap.size() >= 1 && (amisMap.containsKey(value) == true)) {
				ArrayList<String> image = amisMap.get(value);
				image.add(key);
				amisMap.put(value, image);
			} else {
				ArrayList<String> image = new ArrayList<String>();
				image.add(key);
				amisMap.put(value, image);
			}
		}
		return amisMap;
	}
	
	/**
	 * Returns null when the cloud properties file does not exist, which imagePropsJSON replaces
	 * with empty properties.
	 */
	private Properties getImageProperties() {
		String vmPropsFilePath = Configuration.getCloudPropertiesFilepath();
		Properties imageProps = null;
		try {
			String filePath = getPath(vmPropsFilePath);
			// filePath is the absolute path of the cloud properties file itself.
			// image.properties.path is joined onto it with Utils.concatPaths to locate the image
			// properties.
			if(filePath != null) {
				Properties vmProps = new Properties();
				InputStream vmPropsInput = new FileInputStream(vmPropsFilePath);
				try {
					vmProps.load(vmPropsInput);
				} finally {
					vmPropsInput.close();
				}
				String imagePropsPath = Utils.concatPaths(filePath, vmProps.getProperty("image.properties.path"));
				if(imagePropsPath != null) {	
					imageProps = new Properties();				
					InputStream imagePropsInput = new FileInputStream(imagePropsPath);
					try {
						imageProps.load(imagePropsInput);
					} finally {
						imagePropsInput.close();
					}
				}
			}
		} catch (IOException e) {
			// On a read error the trace is printed, and null or the properties loaded so far are
			// returned.
			e.printStackTrace();
		}
		return imageProps;
	}
	
	/**
	 * Returns the absolute path when the file exists, otherwise null.
	 */
	private String getPath(String filePath) {
		File file = new File(filePath);
	     if (file.exists()) {
	    	 return file.getAbsolutePath();
	     }
		return null;
	}

 
}
