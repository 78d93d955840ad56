package com.raltafen.soap;

/**
 * The values OasisPasswordDigest makes: the nonce, the time and the password digest.
 */
public class OasisPasswordPojo {
	private String nonce;
	private String dateTime;
	private String password;

	public String getNonce() {
		return nonce;
	}

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
