/*
 * Handlers for upgrading an installation on a remote node, reached by a command-line call or by an
 * HTTP request. main turns command-line arguments into a request to the node's UpgradeSahi_upgrade
 * endpoint, carrying the download path, install path and installer jar name. On the node, upgrade
 * downloads three files into downloadPath, fills the install path into the silent-install XML, and
 * then launches the batch file through cmd with every argument quoted by quoteArgument.
 */
package in.co.torlevia.command;

import java.io.IOException;
import java.util.HashMap;

import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.util.Utils;

public class UpgradeSahi {

	public static void main(String[] args) {
		// Utils.parseCLInput turns the arguments into a name-to-value map; any name that was not
		// given comes back as null from get.
		HashMap<String, String> map = Utils.parseCLInput(args);
		String node = map.get("node");
		String downloadPath = map.get("downloadPath");
		String installPath = map.get("installPath");
		String raltaFenInstallerJar = map.get("raltaFenInstallerJar");
		// Each value is encoded with Utils.encode before it goes into the query string, so paths
		// containing spaces or ampersands arrive intact.
		String url = "http://" + node + ":9999/_s_/dyn/pro/UpgradeSahi_upgrade?downloadPath=" + Utils.encode(downloadPath) + "&installPath=" + Utils.encode(installPath) + "&raltaFenInstallerJar=" + Utils.encode(raltaFenInstallerJar);
		
		Utils.readURL(url);
	}
	public HttpResponse upgrade(HttpRequest request) {
		String downloadPath = request.getParameter("downloadPath");
		String installPath = request.getParameter("installPath");
		String raltaFenInstallerJar = request.getParameter("raltaFenInstallerJar");
		
		String installerUrl = "https://downloads.example/static/builds/pro/" + raltaFenInstallerJar;
		String silentInstallXMLUrl = "https://downloads.example/static/builds/pro/silent_install.xml";
		String installSahiBATUrl = "https://downloads.example/static/builds/pro/install_sahi.bat";
		
		System.out.println("Downloading Sahi Pro Installer.... \n");
		Utils.writeFile(Utils.readURL(installerUrl), Utils.concatPaths(downloadPath, raltaFenInstallerJar), true);
		
		System.out.println("Downloading silent_install.xml.... \n");
		String installXML = new String(Utils.readURL(silentInstallXMLUrl));
		// The downloaded XML holds the literal placeholder sahi_pro_install_path, and every
		// occurrence is replaced with the requested install directory before the file is saved.
		installXML = installXML.replace("sahi_pro_install_path", installPath);
		Utils.writeFile(installXML, Utils.concatPaths(downloadPath, "silent_install.xml"), true);
		
		
		System.out.println("Downloading install_sahi.bat.... \n");
		Utils.writeFile(Utils.readURL(installSahiBATUrl), Utils.concatPaths(downloadPath, "install_sahi.bat"), true);
		
		try {
			String installSahiBatPath = Utils.concatPaths(downloadPath, "install_sahi.bat");
			// start takes the first quoted argument as a window title, so the empty "" keeps the
			// batch path from being read as the title.
			String[] cmd = {"cmd", "/c", "start", "\"\"", quoteArgument(installSahiBatPath), quoteArgument(downloadPath), quoteArgument(installPath), quoteArgument(raltaFenInstallerJar)};
			Runtime.getRuntime().exec(cmd);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// No response body is sent back, whether the launch succeeded or not.
		return null;
	}

	/**
	 * Wraps a value in double quotes for the cmd line, and refuses any value that already holds a
	 * double quote so it cannot close the quoting early; null becomes the text null, so C:\dl
	 * gives "C:\dl".
	 */
	private static String quoteArgument(String value) throws IOException {
		String text = String.valueOf(value);
		if (text.indexOf('"') != -1) {
			throw new IOException("Invalid argument: " + text);
		}
		return "\"" + text + "\"";
	}
}
