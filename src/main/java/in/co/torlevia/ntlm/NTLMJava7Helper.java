/*
 * Same as the other helper, except that the callback class comes from the JDK's ntlm subpackage;
 * loading it makes NTLM trust no site.
 */
package in.co.torlevia.ntlm;

import java.net.URL;

import sun.net.www.protocol.http.ntlm.NTLMAuthenticationCallback;

public class NTLMJava7Helper {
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
