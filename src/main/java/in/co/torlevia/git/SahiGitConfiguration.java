/*
 * Reads and writes git settings held in a Properties object loaded from Configuration when the
 * class initializes. Getters read single keys and decrypt the stored password and passphrase with
 * a salt fetched once in the static block. setGitParams updates both the in-memory Properties and
 * the properties file. getGitParams and setGitParams exchange maps keyed by GitProperties constant
 * names, not by dotted property keys.
 */
package in.co.torlevia.git;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

public class SahiGitConfiguration{
	
	private static Properties gitProperties;
	private static final String salt; 
	
	static{
		salt = Configuration.getSaltForPasswordEncryption();
		init();
	}
	/**
	 * Maps each constant name, which serves as the key in parameter maps, to its dotted key in the
	 * properties file.
	 */
	private enum GitProperties{
		enable("git.enable"),
		remotePath("git.remote.path"),
		branch("git.branch"),
		authorName("git.commit.author.name"),
		authorEmail("git.commit.author.email"),	
		isHTTPSAuthentication("git.https.auth.enable"),
		user("git.https.auth.user"),
		password("git.https.auth.password"),
		isSSHAuthentication("git.ssh.auth.enable"),
		privateKeyPath("git.ssh.auth.privatekey.path"),
		passphrase("git.ssh.auth.passphrase"),
		isNetrcAuthentication("git.netrc.auth.enable"),
		gitDir("git.dir"),
		isGitLogIntegration("git.log.integration.enable");
		
		public final String property;

		private GitProperties(final String property){
			this.property = property;
		}
		
	};
	
	private static void init(){
		gitProperties = Configuration.getGitProperties();
	}
	
	public static String getGitParamsJSON() {
		Map<Object,Object> objMap = new HashMap<Object,Object>();
		objMap.putAll(getGitParams());
		return Utils.toJSON(objMap);
	}
	public static boolean isEnabled() {
		return "true".equals(gitProperties.getProperty(GitProperties.enable.property));
	}

	
	public static String getRemotePath() {
		return gitProperties.getProperty(GitProperties.remotePath.property);
	}
	/**
	 * Its key is not among GitProperties, so getGitParams and setGitParams never carry it; when it
	 * is absent, the value is "origin".
	 */
	public static String getRemote() {
		return gitProperties.getProperty("editor.git.remote","origin");
	}
	public static String getBranch() {
		return gitProperties.getProperty(GitProperties.branch.property);
	}
	/**
	 * An unset or blank value becomes "$userDir". Each "$userDir" token is replaced by the user
	 * data directory with backslashes turned to slashes, so "$userDir/repo" with a data directory
	 * of C:\data gives "C:/data/repo".
	 */
	public static String getDirectory() {
		String gitDirectory = gitProperties.getProperty(GitProperties.gitDir.property,"$userDir");
		if(Utils.isBlankOrNull(gitDirectory)){
			gitDirectory = "$userDir";
		}
		return gitDirectory.replaceAll("[$]userDir", Configuration.getUserDataDir().replace('\\','/'));
		
	}
	public static String getCommitAuthorName() {
		return gitProperties.getProperty(GitProperties.authorName.property);
	}
	public static String getCommitAuthorEmail() {
		return gitProperties.getProperty(GitProperties.authorEmail.property);
	}
	public static boolean isHTTPSAuthEnabled() {
		return "true".equals(gitProperties.getProperty(GitProperties.isHTTPSAuthentication.property));
	}
	
	public static String getHTTPSAuthUser() {
		return gitProperties.getProperty(GitProperties.user.property);
	}
	public static String getHTTPSAuthPassword() {
		return Utils.decrypt(gitProperties.getProperty(GitProperties.password.property),salt);
	}
	
	public static boolean isSSHAuthEnabled() {
		return "true".equals(gitProperties.getProperty(GitProperties.isSSHAuthentication.property));
	}
	
	/**
	 * Requires the key to be set; backslashes become forward slashes.
	 */
	public static String getSSHAuthPrivateKeyPath() {
		return gitProperties.getProperty(GitProperties.privateKeyPath.property).replace('\\', '/');
	}
	public static String getSSHAuthPassphrase() {
		return Utils.decrypt(gitProperties.getProperty(GitProperties.passphrase.property),salt);
	}
	/**
	 * A missing or non-numeric value falls back to 30*1000, that is 30000.
	 */
	public static int getSSHConnectionTimeout(){
		try{
			return Integer.parseInt(gitProperties.getProperty("git.ssh.connection.timeout"));
		}catch(Exception e){
			return 30*1000;
		}
		
	}
	
	public static boolean isNetRCAuthEnabled() {
		return "true".equals(gitProperties.getProperty(GitProperties.isNetrcAuthentication.property));
	}
	/**
	 * Only entries whose key matches a GitProperties constant name are written, each to memory and
	 * to the file; other entries such as isAuthValueChanged only steer encryption.
	 */
	public static void setGitParams(final Map<String, String>map){
		String gitProptiesPath=Configuration.getGitProptiesPath();		
		// Read before the loop, so enabling git in this same call still counts as not yet enabled.
		final boolean isGitEnabled=isEnabled();
		final String authValueChanged = map.get("isAuthValueChanged");
		final boolean isAuthValueChanged = Utils.isBlankOrNull(authValueChanged)?false:(authValueChanged.equals("true")?true:false);
		for (final GitProperties gitProperty:GitProperties.values()) {
			final String propertyName = gitProperty.toString();
			if (map.containsKey(propertyName)) {
				final String key = gitProperty.property;
				String value = map.get(propertyName);							
				// The password and passphrase are encrypted only when git was off before the call
				// or isAuthValueChanged is "true". Otherwise the value is stored as given, just as
				// getGitParams returns the stored text.
				if((!isGitEnabled || isAuthValueChanged) && (gitProperty == GitProperties.password || gitProperty == GitProperties.passphrase)){
					value=Utils.encrypt(value,salt);
				}
				gitProperties.setProperty(key, value);
				Utils.writePropertyKeyValue(gitProptiesPath, key, value, false);
			}
		}		
	}
	
	/**
	 * Values are the raw stored text, so the password and passphrase come back in their stored
	 * form; a blank gitDir is replaced by the resolved path from getDirectory.
	 */
	public static Map<String, String> getGitParams() {
		final Map<String,String> map=new HashMap<String,String>();
		for(final GitProperties gitProperty : GitProperties.values()){
			 map.put(gitProperty.toString(), gitProperties.getProperty(gitProperty.property));
		}	
		if(Utils.isBlankOrNull(map.get(GitProperties.gitDir.toString()))){
			map.put(GitProperties.gitDir.toString(), getDirectory());
		}
		return map;
	}
	
	public static boolean isGitLogIntegrationEnabled(){
		return "true".equals(gitProperties.getProperty(GitProperties.isGitLogIntegration.property));
	}
	
}
