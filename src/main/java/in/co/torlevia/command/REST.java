/*
 * Handlers for the REST client UI, driven by request parameters. The outgoing-call handlers parse
 * headers with in.co.torlevia.rest.REST.getHeadersMap, send with readURL and return
 * convertResponseToJson as text. Request history is kept per type in a user config file. OAuth2
 * tokens pass between sessions through session variables: launchBrowser2, authzForm or
 * accessTokenForm store "restui_sid" in the current session, setAccessTokenForOauth2 reads it
 * there to write tokens into that REST UI session, and the get…ForOauth2 handlers read each token
 * once and clear it. showFileDialog opens a native file chooser in the server process.
 */
package in.co.torlevia.command;

import java.awt.FileDialog;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import net.sf.torlevia.command.Driver;
import net.sf.torlevia.command.Recorder;
import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpFileResponse;
import net.sf.torlevia.response.HttpModifiedResponse2;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.NoCacheHttpResponse;
import net.sf.torlevia.response.SimpleHttpResponse;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.ui.Dashboard;
import net.sf.torlevia.util.Utils;

public class REST {

	/**
	 * The queryString parameter is passed to readURL as the target, and bodyString is the only
	 * parameter URL-decoded here.
	 */
	public HttpResponse sendRequest(HttpRequest request) {

		in.co.torlevia.rest.REST restObj = new in.co.torlevia.rest.REST();

		String httpMethod = request.getParameter("method");
		String headers = request.getParameter("headers");
		String queryString = request.getParameter("queryString");
		String bodyString = request.getParameter("bodyString");
		try {
			// If decoding throws (for example a NullPointerException when bodyString is absent),
			// the trace is printed and the undecoded value is still sent.
			bodyString = URLDecoder.decode(bodyString, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		Map<String, String> headersMap = restObj.getHeadersMap(headers);

		HttpResponse response = restObj.readURL(headersMap, bodyString, queryString, httpMethod, false);

		return new SimpleHttpResponse(restObj.convertResponseToJson(response));

	}

	/**
	 * The file name is built from the type parameter, so type "x" reads config/restxhistory.txt
	 * under the user path. A missing file is created empty first so the read below has a file to
	 * open.
	 */
	public HttpResponse getRequestHistory(HttpRequest request) {
		File file = new File(Configuration.getAbsoluteUserPath("config/rest" + request.getParameter("type") + "history.txt"));
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		String content = Utils.readFileAsString(file);
		// Each \r becomes \n, so an entry stored as "\r\na" gives "\n\na". A single pass of
		// replaceAll then collapses each "\n\n" pair to "\n", and trim removes the leading break.
		// Splitting on "\n" gives one JSON array element per entry.
		return new NoCacheHttpResponse(Utils.toJSON(content.replace('\r', '\n').replaceAll("\n\n", "\n").trim().split("\n")));
	}

	public void setRequestHistory(HttpRequest request) {
		String type = request.getParameter("type");
		String data = request.getParameter("data");
		// Each entry is prefixed with "\r\n" so getRequestHistory can split entries on line
		// breaks. This call differs from clearHistory's only in the final flag and the data
		// written.
		Utils.writeFile("\r\n" + data, Configuration.getAbsoluteUserPath("config/rest" + type + "history.txt"), false);
	}

	public void clearHistory(HttpRequest request) {
		String type = request.getParameter("type");
		String data = "";

		Utils.writeFile(data, Configuration.getAbsoluteUserPath("config/rest" + type + "history.txt"), true);
	}

	public HttpResponse getAuthValue(HttpRequest request) {
		in.co.torlevia.rest.REST restObj = new in.co.torlevia.rest.REST();
		String headerString = restObj.getAuthValue(request);
		return new SimpleHttpResponse(headerString);
	}

	/**
	 * Unlike sendRequest, the target comes from the url parameter and the body is not decoded.
	 * Only "%2F" in headers is turned back into "/" before parsing. A missing headers parameter
	 * throws NullPointerException at replaceAll.
	 */
	public  HttpResponse getAccessTokenOauth2(HttpRequest request) {
		in.co.torlevia.rest.REST restObj = new in.co.torlevia.rest.REST();
		String url = request.getParameter("url");
		String httpMethod = request.getParameter("method");
		String bodyString = request.getParameter("bodyString");
		String headers = request.getParameter("headers");

		headers = headers.replaceAll("%2F", "/");
		Map<String,String> headersMap = restObj.getHeadersMap(headers);

		HttpResponse response = restObj.readURL(headersMap, bodyString, url, httpMethod, false);
		return new SimpleHttpResponse(restObj.convertResponseToJson(response));

	}

	/**
	 * Uses the same path as getting a token; the request parameters alone make it a refresh.
	 */
	public HttpResponse refreshAccessToken(HttpRequest request) {
		return getAccessTokenOauth2(request);
	}

	public void setAccessTokenForOauth2(HttpRequest request) {
		Session session = request.session();
		// Without a stored restui_sid nothing is written and the tokens are dropped.
		String restUISessionId = session.getVariable("restui_sid");
		
		if(!Utils.isBlankOrNull(restUISessionId)) {
			Session restUISession = Session.getInstance(restUISessionId);
			// Locking the target session pairs with the locks in the get…ForOauth2 handlers, so a
			// read-and-clear never interleaves with these two writes.
			synchronized(restUISession) {
				restUISession.setVariable("restuiOAuth2AccessToken", request.getParameter("accessToken"));
				restUISession.setVariable("restuiOAuth2RefreshToken", request.getParameter("refreshToken"));
			}
		}
		return;
	}

	public HttpResponse getAccessTokenForOauth2(HttpRequest request) {
		Session session = request.session();
		String accessToken = null;

		synchronized(session) {
			accessToken = session.getVariable("restuiOAuth2AccessToken");
			//Consume it now, no more use for it.
			session.setVariable("restuiOAuth2AccessToken", null);
		}
		// String concatenation turns a consumed or never-set token into "null". A second call
		// therefore returns { "accessToken": "null" } until the token is set again.
		return new SimpleHttpResponse("{ \"accessToken\": \"" + accessToken + "\" }");
	}

	public HttpResponse getRefreshTokenForOauth2(HttpRequest request) {
		Session session = request.session();
		String refreshToken = null;

		synchronized(session) {
			refreshToken = session.getVariable("restuiOAuth2RefreshToken");
			//Consume it now, no more use for it.
			session.setVariable("restuiOAuth2RefreshToken", null);
		}
		return new SimpleHttpResponse("{ \"refreshToken\": \"" + refreshToken + "\" }");
	}	

	public HttpResponse authzForm(HttpRequest request) {

		// restui_sid is overwritten only when the parameter is non-blank; otherwise the value
		// already in the session is kept.
		if (!Utils.isBlankOrNull(request.getParameter("restui_sid"))) 
			request.session().setVariable("restui_sid",
					request.getParameter("restui_sid"));

		HttpResponse response = new HttpModifiedResponse2(new HttpFileResponse(Configuration.getHtdocsRoot()
				+ "spr/restUI/restUIAuthzForm.html", null, false, false),request.isSSL(), request.fileExtension(), request.session().getInjectHeaders()); 
		return response;

	}
	/**
	 * The OAuth2 interceptor serves this same page, with the code filled in, when a browser
	 * returns with an authorization code.
	 */
	public HttpResponse accessTokenForm(HttpRequest request) {

		if (!Utils.isBlankOrNull(request.getParameter("restui_sid"))) 
			request.session().setVariable("restui_sid",
					request.getParameter("restui_sid"));

		HttpResponse response = new HttpModifiedResponse2(new HttpFileResponse(Configuration.getHtdocsRoot()
				+ "spr/restUI/restUIAccessTokenReqForm.html", null, false, false),request.isSSL(), request.fileExtension(), request.session().getInjectHeaders()); 
		return response;

	}

	//Sends a POST: the part of queryString before "?" is the URL, the part after it is the request body
	public HttpResponse sendAccessTokenRequest(HttpRequest request) {
		in.co.torlevia.rest.REST restObj = new in.co.torlevia.rest.REST();

		String httpMethod = "POST";
		String headers = request.getParameter("headers");
		String queryString = request.getParameter("queryString");
		int queryIndex = queryString.indexOf("?");
		String bodyString = queryIndex < 0 ? "" : queryString.substring(queryIndex+1);
		queryString = queryIndex < 0 ? queryString : queryString.substring(0,queryIndex);

		Map<String, String> headersMap = restObj.getHeadersMap(headers);

		HttpResponse response = restObj.readURL(headersMap, bodyString, queryString, httpMethod, false);

		return new SimpleHttpResponse(restObj.convertResponseToJson(response));

	}

	public void launchBrowser(HttpRequest request) throws Exception {
		// Whatever readURL returns is discarded; only the request it makes matters.
		Utils.readURL(request.getParameter("forwardToURL"));
	}

	public void launchBrowser2(HttpRequest request) throws Exception {
		Session session = request.session();

		String restUISessionId = request.getParameter("restui_sid");

		//Remember the REST UI session id in this session.
		session.setVariable("restui_sid", restUISessionId);
		
		new Driver().launchPreconfiguredBrowser(request);
		
		//Start recording if requested.
		if("1".equals(request.getParameter("record")))
			new Recorder().start(request);
	}

	/**
	 * On macOS an AWT FileDialog is used, elsewhere a JFileChooser parented to the dashboard.
	 * Returns the chosen file's absolute path, or an empty string when the dialog is cancelled.
	 */
	public HttpResponse showFileDialog(HttpRequest request) {
		File fileTobeUploaded = null;
		String fileName = "";
		if(System.getProperty("os.name").startsWith("Mac OS")){
			FileDialog fd = new FileDialog(new JFrame());
			fd.setVisible(true);
			// getFile is null when the user cancels.
			if(fd.getFile() != null)
				fileTobeUploaded = new File(fd.getDirectory()+fd.getFile());
		}
		else {

			JFileChooser fc = new JFileChooser();
			// The dashboard is held on top so the chooser parented to it shows in front, then
			// released after the modal dialog closes.
			Dashboard.dashboard.setAlwaysOnTop(true);
			fc.requestFocusInWindow();
			fc.showOpenDialog(Dashboard.dashboard);
			fileTobeUploaded = fc.getSelectedFile();
			Dashboard.dashboard.setAlwaysOnTop(false);
		}
		if(fileTobeUploaded != null){
			fileName = Utils.getAbsolutePath(fileTobeUploaded);
		}

		return new SimpleHttpResponse(fileName);
	}
}
