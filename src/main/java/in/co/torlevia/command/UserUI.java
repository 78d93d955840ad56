/*
 * Login and account handling backed by the report database and the configuration.
 * validateUserForLogin hashes the submitted password with MD5, compares it with the stored hex
 * hash from USER_DETAILS, and on a match marks the session as user or admin login. The session
 * flags set there are what isLoggedIn, isUserLoggedIn and isAdminLoggedIn read back and what
 * logout clears. The remaining handlers switch the remote-access login features by writing boolean
 * keys to the user data properties.
 */
package in.co.torlevia.command;

import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.datastore.SQLUtils;

import java.security.NoSuchAlgorithmException;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.SimpleHttpResponse;
import net.sf.torlevia.util.MD5Hash;

public class UserUI {
	/**
	 * A single shared ReportDB instance is used by all UserUI objects for every query.
	 */
	private static ReportDB reportDB = ReportDB.getInstance();;
	
	private String getUserPassword(String user) {
		// SQLUtils.sqlString quotes the user name; selectSingleValue yields null when there is no
		// stored password, for example for an unknown user.
		String sql = "SELECT SAHIPASSWORD FROM USER_DETAILS WHERE SAHIUSER=" + SQLUtils.sqlString(user);
		return reportDB.selectSingleValue(sql);
	}
	
	public final HttpResponse validateUserForLogin(HttpRequest request) throws NoSuchAlgorithmException {
		String user = request.getParameter("user");
		String password = request.getParameter("password");
		
		String passwordMD5Hash = MD5Hash.getMD5Hex(password);
		
		String passwordFromDB = getUserPassword(user);
		String message = "";
		// An empty message means the login succeeded, and "Invalid password." covers both a wrong
		// password and a missing user row. A matching password for a user who is neither the
		// default nor the admin user sets no flag and still returns an empty message.
		if(passwordFromDB != null && passwordFromDB.equals(passwordMD5Hash)) {
			if(user.equals(Configuration.getDefaultUser())) {
				request.session().setUserLoggedIn(true);
				request.session().setManual(true);
			} else if(user.equals(Configuration.getAdminUser())){
				request.session().setAdminLoggedIn(true);
				request.session().setManual(true);
			}
		}else {
			message = "Invalid password.";
		}		
		return new SimpleHttpResponse(message);
	}
	
	public HttpResponse editUser(HttpRequest request) throws Exception {
		String user = request.getParameter("user");
		String password = request.getParameter("password");
		// Only the MD5 hex digest is stored. Its characters are hex digits only, so it can sit
		// directly between quotes in the UPDATE statement.
		password = MD5Hash.getMD5Hex(password);
		String sql = "UPDATE USER_DETAILS SET SAHIPASSWORD = '" + password + "' WHERE SAHIUSER = " + SQLUtils.sqlString(user);
		String status = reportDB.executeSQL(sql);
		// executeSQL reports success with null, which is turned into "true"; any other value is
		// returned to the caller as the error text.
		if(status == null)
			return new SimpleHttpResponse("true");
		else
			return new SimpleHttpResponse(status);
	}
	
	public HttpResponse isLoggedIn(HttpRequest request) {
		// True when either the normal user or the admin is logged in on this session.
		boolean isAnyUserLoggedIn = request.session().isUserLoggedIn() || request.session().isAdminLoggedIn();
		return new SimpleHttpResponse(String.valueOf(isAnyUserLoggedIn));
	}
	
	public HttpResponse isUserLoggedIn(HttpRequest request) {
		return new SimpleHttpResponse(String.valueOf(request.session().isUserLoggedIn()));
	}
	
	public HttpResponse isAdminLoggedIn(HttpRequest request) {
		return new SimpleHttpResponse(String.valueOf(request.session().isAdminLoggedIn()));
	}
	
	/**
	 * Clears both login flags; the manual flag set at login is left as it is.
	 */
	public void logout(HttpRequest request) {
		request.session().setUserLoggedIn(false);
		request.session().setAdminLoggedIn(false);
	}
	
	public HttpResponse isRemoteAccessUserLoginFeatureEnabled(HttpRequest request) {
		return new SimpleHttpResponse(String.valueOf(Configuration.isRemoteAccessUserLoginFeatureEnabled()));
	}
	

	public HttpResponse isRemoteAccessAdminLoginFeatureEnabled(HttpRequest request) {
		return new SimpleHttpResponse(String.valueOf(Configuration.isRemoteAccessAdminLoginFeatureEnabled()));
	}
	
	public void setUserLoginFeatureEnableDisable(HttpRequest request) {
		// Only the exact string "true" enables the feature; null, "TRUE" or any other value
		// disables it.
		boolean value = "true".equals(request.getParameter("value"))?true:false;
		enableUserLoginFeature(value);		
	}

	private void enableUserLoginFeature(boolean value) {
		String key = "sahi.remote_access.user.login.enabled";
		Configuration.writeBooleanPropertyKeyValueInUserdataProperty(key, value);
	}

	/**
	 * Writes the admin key and then applies the same value to the user key, so enabling admin
	 * login also enables user login and disabling it turns both off.
	 */
	public void setUserAndAdminLoginFeatureEnableDisable(HttpRequest request) {
		String key = "sahi.remote_access.admin.login.enabled";
		boolean value = "true".equals(request.getParameter("value"))?true:false;
		Configuration.writeBooleanPropertyKeyValueInUserdataProperty(key, value);
		enableUserLoginFeature(value);
	}
	
}
