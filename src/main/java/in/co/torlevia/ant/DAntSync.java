/*
 * Ant task that copies suite files to a set of nodes through DSync. Nested node elements are
 * collected in order and joined into a pipe-separated host:port string. execute picks one of three
 * DSync calls depending on which attributes are set: noise and subject together, else suitePath,
 * else a plain folder sync. The one-argument execute can also be called directly with a ready node
 * string.
 */
package in.co.torlevia.ant;

import in.co.torlevia.distributed.DNode;
import in.co.torlevia.distributed.DSync;

import java.util.ArrayList;

import net.sf.torlevia.util.Utils;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class DAntSync extends Task {
	/**
	 * Filled by addConfiguredNode in the order the node elements appear; only buildNodesStr reads
	 * it.
	 */
	private ArrayList<DNode> nodes = new ArrayList<DNode>();
	private String destFolder;
	private String originFolder;
	private String ignorePattern;
	private String suitePath;
	private String scriptExtensions;
	private String scenarioExtensions;
	private String csvSeparator;
	private String javaDir;
	private String exposedJavaClasses;
	private String noise;
	private String subject;
	private String configPath;
	private String isSyncConfig;
	private String isAutohealEnabled;

	public void execute() throws BuildException {
		execute(buildNodesStr());
	}

	public void execute(String nodesStr) {
		DSync dSync = new DSync();
		// Only a case-insensitive "true" turns either flag on. The local autoheal flag shadows the
		// field of the same name.
		boolean syncConfig = "true".equalsIgnoreCase(isSyncConfig);
		boolean isAutohealEnabled = "true".equalsIgnoreCase(this.isAutohealEnabled);
		// Noise mode needs both values to be non-blank. This branch passes neither configPath nor
		// the two flags.
		if (!Utils.isBlankOrNull(noise) && !Utils.isBlankOrNull(subject)){
         	// Overwrites the field with an absolute, OS-independent path, so after this runs the
         	// getter returns the converted value.
         	originFolder = Utils.makePathOSIndependent(Utils.getAbsolutePath(originFolder));
			dSync.syncNodes(nodesStr, destFolder, originFolder, ignorePattern, subject, noise, scenarioExtensions, scriptExtensions, csvSeparator, javaDir, exposedJavaClasses);
		} else if (suitePath != null && !suitePath.equals("")) {
			dSync.syncNodesSmartZip(csvSeparator, scriptExtensions, scenarioExtensions, nodesStr, destFolder, originFolder, ignorePattern, suitePath, javaDir, exposedJavaClasses, configPath, syncConfig, isAutohealEnabled);
		} else {
			dSync.syncNodes(nodesStr, destFolder, originFolder, ignorePattern, configPath, syncConfig, isAutohealEnabled);
		}
	}

	/**
	 * Each node is followed by a pipe, including the last one. Nodes a:9999 and b:9998 give
	 * "a:9999|b:9998|", and no nodes give an empty string.
	 */
	private String buildNodesStr() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < nodes.size(); i++) {
			DNode node = nodes.get(i);
			sb.append(node.getHost() + ":" + node.getPort());
			sb.append("|");
		}
		return sb.toString();
	}

	public String getNoise() {
		return noise;
	}

	public String getSubject() {
		return subject;
	}

	public void setNoise(String noise) {
		this.noise = noise;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void addConfiguredNode(DNode node) {
		nodes.add(node);
	}


	public String getDestFolder() {
		return destFolder;
	}

	public void setDestFolder(String destFolder) {
		this.destFolder = destFolder;
	}

	public String getOriginFolder() {
		return originFolder;
	}

	public void setOriginFolder(String originFolder) {
		this.originFolder = originFolder;
	}
	public String getSuitePath() {
		return suitePath;
	}

	public void setSuitePath(String suitePath) {
		this.suitePath = suitePath;
	}
	public String getScriptExtensions() {
		return scriptExtensions;
	}

	public void setScriptExtensions(String scriptExtensions) {
		this.scriptExtensions = scriptExtensions;
	}
	public String getScenarioExtensions() {
		return scenarioExtensions;
	}

	public void setScenarioExtensions(String scenarioExtensions) {
		this.scenarioExtensions = scenarioExtensions;
	}

	public String getCSVSeparator() {
		return csvSeparator;
	}

	public void setCSVSeparator(String csvSeparator) {
		this.csvSeparator = csvSeparator;
	}

	public String getIgnorePattern() {
		return ignorePattern;
	}

	public void setIgnorePattern(String ignorePattern) {
		this.ignorePattern = ignorePattern;
	}

	public String getJavaDir() {
		return javaDir;
	}

	public void setJavaDir(String javaDir) {
		this.javaDir = javaDir;
	}

	public String getExposedJavaClasses() {
		return exposedJavaClasses;
	}

	public void setExposedJavaClasses(String exposedJavaClasses) {
		this.exposedJavaClasses = exposedJavaClasses;
	}

	public void setConfigPath(String configPath) {
		this.configPath = configPath;
	}

	public void setIsSyncConfig(String isSyncConfig) {
		this.isSyncConfig = isSyncConfig;
	}

	public void setIsAutohealEnabled(String isAutohealEnabled) {
		this.isAutohealEnabled = isAutohealEnabled;
	}
}
