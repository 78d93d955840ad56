package in.co.torlevia.command;

import java.util.Properties;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpFileResponse;
import net.sf.torlevia.response.HttpModifiedResponse2;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.MockProceedResponse;
import net.sf.torlevia.util.Utils;

public class OAuth2 {
	private static Logger logger = Logger.getLogger("in.co.torlevia.command.OAuth2");
	
	public HttpResponse intercept(HttpRequest request) {
		
		String authzCode = request.getParameter("code");
		HttpResponse httpResponse;
		
		if(!Utils.isBlankOrNull(authzCode)) {
			//Store the authz code in session, the logic down in the way will use this value to get access token. 
			request.session().setVariable("OAuth2AuthorizationCode", authzCode);

			//Now, check if we opened browsed to get authz token. 
			//If so, automatically navigate to the tab where there is a form filled with the authz code in Sahi UI.
			//If no, don't return anything now. We will forward the authz code, session variable will take care of the rest.
			if("1".equals(request.session().getVariable("isRestUiOAuth2Session")) && !request.session().isPlaying()) {
				Properties props = new Properties();
				props.setProperty("code", authzCode);
				if(request.session().isRecording()){
					request.session().getRecorder().record("_navigateTo(\"/_s_/dyn/pro/REST_accessTokenForm\");");
				}
				HttpFileResponse fileResponse = new HttpFileResponse(Configuration.getHtdocsRoot() + "/spr/restUI/restUIAccessTokenReqForm.html", props, false, false);
				httpResponse = new HttpModifiedResponse2(fileResponse, request.isSSL(), request.fileExtension(), request.session().getInjectHeaders());
				
				return httpResponse;
			}
		}
		return new MockProceedResponse();
	}
}
