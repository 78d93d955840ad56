package in.co.torlevia.git;

import com.jcraft.jsch.UserInfo;

/**
 * Answers JSch's questions for an SSH connection with the passphrase of the private key; no
 * password is known and no host key question is confirmed.
 */
public class PassphraseUserInfo implements UserInfo {

	private final String passphrase;

	public PassphraseUserInfo(String passphrase) {
		this.passphrase = passphrase;
	}

	public String getPassphrase() {
		return passphrase;
	}

	public String getPassword() {
		return null;
	}

	public boolean promptPassword(String message) {
		return false;
	}

	public boolean promptPassphrase(String message) {
		return true;
	}

	public boolean promptYesNo(String message) {
		return false;
	}

	public void showMessage(String message) {
	}
}
