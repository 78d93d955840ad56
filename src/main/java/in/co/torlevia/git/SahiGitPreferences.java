/*
 * Caches git settings from SahiGitConfiguration in package-private static fields. The static block
 * fills them when the class loads, and calling intialize again refreshes them. The password and
 * passphrase are held decrypted.
 */
package in.co.torlevia.git;

import net.sf.torlevia.util.Utils;

public class SahiGitPreferences{
	
	static String remotePath;
	static String remote;
	static String branch;
	static String commitAuthor;
	static String commitEmail;
	static String httpsUsername;
	static String httpsPassword;
	static String sshPrivateKeyPath;
	static String sshPassphrase;
	static int sshConnectionTimeout;
	static String gitFolderPath;	
	static String repositoryName;
	
	static boolean httpsAuthEnabled;
	static boolean netRcAuthEnabled;
	static boolean sshAuthEnabled;
	
	
	public static void intialize(){
		
		remotePath=SahiGitConfiguration.getRemotePath();
		remote=SahiGitConfiguration.getRemote();
		branch=SahiGitConfiguration.getBranch();
		
		commitAuthor=SahiGitConfiguration.getCommitAuthorName();
		commitEmail=SahiGitConfiguration.getCommitAuthorEmail();
		
		httpsUsername=SahiGitConfiguration.getHTTPSAuthUser();
		httpsPassword=SahiGitConfiguration.getHTTPSAuthPassword();
		
		sshPrivateKeyPath=SahiGitConfiguration.getSSHAuthPrivateKeyPath();
		sshPassphrase=SahiGitConfiguration.getSSHAuthPassphrase();
		sshConnectionTimeout=SahiGitConfiguration.getSSHConnectionTimeout();
		
		gitFolderPath=SahiGitConfiguration.getDirectory();
		
		httpsAuthEnabled=SahiGitConfiguration.isHTTPSAuthEnabled();
		netRcAuthEnabled=SahiGitConfiguration.isNetRCAuthEnabled();
		sshAuthEnabled=SahiGitConfiguration.isSSHAuthEnabled();
		
		setGitRepoName();
	}
	
	static
	{
		intialize();
	}
	/**
	 * Takes the last path segment of remotePath and drops its final extension, so a path ending in
	 * /team/project.git gives "project". A blank remotePath returns early and leaves
	 * repositoryName at its previous value, which is null on first load.
	 */
	private static void setGitRepoName() {
		if(Utils.isBlankOrNull(remotePath)){
			return;
		}
		final String repoName = remotePath.substring(remotePath.lastIndexOf("/")+1);
		final int dotIndex = repoName.lastIndexOf(".");
		repositoryName = (dotIndex == -1?repoName:repoName.substring(0, dotIndex));
	
	}
}
