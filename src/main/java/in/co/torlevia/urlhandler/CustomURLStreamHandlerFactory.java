package in.co.torlevia.urlhandler;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class CustomURLStreamHandlerFactory implements URLStreamHandlerFactory {

	@Override
	public URLStreamHandler createURLStreamHandler(String protocol) {
		String className = "sun.net.www.protocol." + protocol + ".Handler";
		Class clazz;
		if (!protocol.equals("http")) {
			// JDK 9+ keeps its own handlers out of reach by name; null leaves them in use
			return null;
		}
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
