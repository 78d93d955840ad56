/*
 * Loading this class installs a JDK NTLM callback that trusts no site, which turns off transparent
 * login with the current user's credentials.
 */
package in.co.torlevia.ntlm;

import java.net.URL;

import sun.net.www.protocol.http.NTLMAuthenticationCallback;

public class NTLMJava6Helper {
    static {
        NTLMAuthenticationCallback.setNTLMAuthenticationCallback(
			new NTLMAuthenticationCallback(){
            	public boolean isTrustedSite(URL url){
            	    return false;
            	}
        	}
        );
    }
}
