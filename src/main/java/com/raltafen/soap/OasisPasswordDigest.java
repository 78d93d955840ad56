package com.raltafen.soap;

import in.co.torlevia.util.Base64Codec;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Logger;

/**
 * Builds the pieces of a password digest into an OasisPasswordPojo: a time-based nonce, a
 * timestamp, and a SHA-1 digest over them.
 */
public class OasisPasswordDigest {
	
	static Logger logger = Logger.getLogger(OasisPasswordDigest.class.getName());
	
	/** 
     * This method will 'encode' the long time 
     * value to a Base64 String and will store 
     * it as the nonce. 
     */  
		public void buildNonce (OasisPasswordPojo encryptedData) {

		// Milliseconds since the epoch as decimal text, currently a 13-digit string. Two calls in
		// the same millisecond give the same nonce.
		String dateTimeString = Long.toString(new Date().getTime());

			// Uses the platform default charset. That is harmless here because the string holds
			// only ASCII digits.
			byte[] nonceByte = dateTimeString.getBytes();
			String nonce = Base64Codec.toBase64(nonceByte);

			encryptedData.setNonce(nonce);
		}

		//Build the password digest
		public void buildPasswordDigest(String password, OasisPasswordPojo encryptedData) {
		String passwordDigest = null;

		String nonce = encryptedData.getNonce();

			String dateTime = encryptedData.getDateTime();

			try {

				// The nonce is hashed as its decoded bytes, followed by the time and the password.
				MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
				sha1.update(Base64.getDecoder().decode(nonce));
			
				sha1.update(dateTime.getBytes("UTF-8"));
				sha1.update(password.getBytes("UTF-8"));

				// The result is Base64(SHA-1(nonce + dateTime + password)). Reordering the
				// update calls changes the digest.
				passwordDigest = Base64Codec.toBase64(sha1.digest());

				sha1.reset();
			} catch (NoSuchAlgorithmException ex) {
				logger.warning("Error occured in building password digest"+ex);
			} catch (UnsupportedEncodingException e) {
				logger.warning("Error occured in building password digest"+e);
			}
			// If either exception occurs, this stores null.
			encryptedData.setPassword(passwordDigest);
		}

		/**
		 * This method is used to get current
		 * date and time.
		 */
		public void getCurrentTime(OasisPasswordPojo encryptedData) {
			Calendar cal = Calendar.getInstance(TimeZone.getDefault());
			// Z writes the offset without a colon, for example +0530, and the millisecond field
			// always has three digits.
			DateFormat date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
			String dateTime = date.format(cal.getTime());

			encryptedData.setDateTime(dateTime);

		}
		
		/**
		 * The nonce and time must be set before the digest step, which reads both. A null or empty
		 * password leaves the pojo's password unset.
		 */
		public OasisPasswordPojo digestPassword(String pwd){
			OasisPasswordDigest data = new OasisPasswordDigest();
			OasisPasswordPojo encryptedData = new OasisPasswordPojo();	
			
			// Build the nonce / 'unique' value based on current time
			data.buildNonce(encryptedData);
			// Get the current time
			data.getCurrentTime(encryptedData);
	
			// Build the password digest
			if ((pwd != null) && !(pwd.isEmpty())) {
				data.buildPasswordDigest(pwd, encryptedData);
			}
			return encryptedData;
		}
		
}
