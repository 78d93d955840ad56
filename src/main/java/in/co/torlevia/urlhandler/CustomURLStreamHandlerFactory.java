package in.co.torlevia.urlhandler;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class CustomURLStreamHandlerFactory implements URLStreamHandlerFactory {

	@Override
	public URLStreamHandler createURLStreamHandler(String protocol) {
		String className = "sun.net.www.protocol." + protocol + ".Handler";
		Class clazz;
		try {
			if (protocol.equals("http")) {
				className = "in.co.torlevia.urlhandler.CustomURLStreamHandler";
			}
			clazz = Class.forName(className);
			return (URLStreamHandler) clazz.newInstance();
		} catch (Exception e) {
			throw new Error("could not load " + protocol + "system protocol handler", e);
		}
	}
}
