/*
 * Installs and checks a root CA certificate from the configured certgen directory in the operating
 * system's trust store, with one path per OS. On Windows, importCert tries certutil on the machine
 * ROOT store, then the user ROOT store, then the Java Windows-ROOT keystore, and finally opens the
 * file for manual install. On macOS and Linux it runs helper scripts from the user bin directory.
 * verifyCert follows the same OS split and, on failure, logs a banner with a local documentation
 * URL from getSSLConfigDocUrl.
 */
package in.co.torlevia.ssl;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.ssl.SSLHelper;
import net.sf.torlevia.util.ProcessResult;
import net.sf.torlevia.util.Utils;

public class CertificateImporter {
	private static final Logger logger = Logger
			.getLogger(CertificateImporter.class.getCanonicalName());

	/**
	 * Initialises Configuration before any of its paths are read, then runs a non-silent import
	 * and ignores the boolean result.
	 */
	public static void main(String[] args) {
		Configuration.init();
		new CertificateImporter().importCert(false);
	}

	/**
	 * Returns true only when an import step reports success. importSilently makes Windows stop
	 * after a failed machine-store attempt and makes macOS return false at once; Linux ignores it.
	 * Any other OS falls through to false with nothing logged.
	 */
	public boolean importCert(boolean importSilently) {
		// Generates the certgen files if they are absent, before any command below reads them.
		SSLHelper.checkAndCreateCertGenFiles();
		String cmd = null;
		String result = null;
		if (Utils.isWindows()) {
			try {
				int exitCode1 = -1;
				logger.info("Trying to install Sahi's SSL root certificate");
				// Targets the machine-wide ROOT store first; the second attempt's -user flag
				// targets the current user's store instead.
				cmd = "cmd.exe /C certutil -addstore ROOT "
						+ Utils.quoted(Configuration
								.getAbsoluteUserPath("certgen/X509CA/ca/new_ca.crt"));

				ProcessResult pr = Utils
						.executeCommandAndGetOutput(Utils
								.getCommandTokens(cmd));
				exitCode1 = pr.getExitValue();
				// Decoded stdout plus stderr, kept only for the failure log written after both
				// certutil attempts fail.
				String result1 = new String(pr.getData(), "UTF-8") + " "
						+ pr.getError();
				if (exitCode1 == 0) {
					logger.info("Succeeded");
					return true;
				}
				if (importSilently) {
					return false;
				}
				int exitCode2 = -1;
				cmd = "cmd.exe /C certutil -addstore -user ROOT "
						+ Utils.quoted(Configuration
								.getAbsoluteUserPath("certgen/X509CA/ca/new_ca.crt"));

				pr = Utils.executeCommandAndGetOutput(Utils
						.getCommandTokens(cmd));
				exitCode2 = pr.getExitValue();
				String result2 = new String(pr.getData(), "UTF-8") + " "
						+ pr.getError();
				if (exitCode2 == 0) {
					logger.info("Succeeded");
					return true;
				}
				logger.info("Unable to install Sahi's SSL root certificate using certutil");
				logger.info("ExitCode1 : " + exitCode1 + ", Result1 : "
						+ result1);
				logger.info("ExitCode2 : " + exitCode2 + ", Result2 : "
						+ result2);
			} catch (Exception e) {
				// We need to try installing via Java.
			}
			try {
				logger.info("Trying to install Sahi's SSL root certificate though Java");
				// Reached when both certutil calls fail or any of them throws.
				importThroughJava();
				logger.info("Succeeded");
				return true;
			} catch (Exception e) {
				logger.info("Unable to install Sahi's SSL root certificate through Java");
				try {
					logger.info("Kindly install Sahi's SSL root certificate");
					// Opens the .crt with its associated handler so the user can install it by
					// hand. The empty quoted argument fills start's title slot; otherwise the
					// quoted path would be taken as the window title. Returns false because
					// installation is not confirmed.
					cmd = "cmd.exe /C start \"\" "
							+ Utils.quoted(Configuration
									.getAbsoluteUserPath("certgen/X509CA/ca/new_ca.crt"));
					Utils.executeCommand(Utils.getCommandTokens(cmd));
					return false;
				} catch (Exception e1) {
					logger.info(Utils.getStackTraceString(e1));
					return false;
				}
			}
		} else if (Utils.isMac()) {
			try {
				if (importSilently) {
					return false;
				}
				logger.info("Trying to install Sahi's SSL root certificate");
				// Open terminal and trigger the script that will add
				// certificate to key chain/trust it
				cmd = "osascript -e 'tell application \"Terminal\" to activate' -e 'tell application \"Terminal\" to do script \"cd "
						+ Configuration.getAbsoluteUserPath("bin")
						+ "\" & \" ; \" & \"sudo ./add_ssl_root_cert_mac.sh\"'";
				Utils.executeCommand(Utils.getCommandTokens(cmd));
				logger.info("Sahi's certificate must be trusted in Keychain Access app. So kindly provide system password in the newly launched terminal window.");
			} catch (Exception e1) {
				logger.info(Utils.getStackTraceString(e1));
			}
		} else if (Utils.isLinux()) {
			try {
				logger.info("Trying to install Sahi's SSL root certificate");
				// Blank or null script output counts as success; any other output is logged as the
				// failure reason, and result stays null if the call throws.
				cmd = Utils.quoted(Utils.concatPaths(Configuration.getUserDataDir(), "bin",
						"add_ssl_root_cert_linux.sh"));
				result = Utils.executeCommand(Utils.getCommandTokens(cmd));
				if (Utils.isBlankOrNull(result)) {
					logger.info("Succeeded");
					return true;
				}
			} catch (Exception e1) {
				logger.info(Utils.getStackTraceString(e1));
			}
			logger.info("Unable to install Sahi's SSL root certificate. "
					+ result);
			logger.info("Kindly install Sahi's SSL root certificate by referring the link - 'https://docs.example/docs/using-sahi/sahi-configuration-basic.html#For Linux'");
		}
		return false;
	}

	/**
	 * Loads the Windows-ROOT keystore, parses the .der copy of the CA certificate, and adds it
	 * under a fixed alias only if getCertificateAlias finds no existing entry. Any failure
	 * propagates to importCert's manual fallback.
	 */
	private void importThroughJava() throws KeyStoreException, IOException,
			NoSuchAlgorithmException, CertificateException,
			FileNotFoundException {
		KeyStore root = KeyStore.getInstance("Windows-ROOT");
		root.load(null);
		FileInputStream certStream = new FileInputStream(
				Configuration.getAbsoluteUserPath("certgen/X509CA/ca/new_ca.der"));
		X509Certificate cacert;
		try {
			cacert = (X509Certificate) CertificateFactory
					.getInstance("X.509").generateCertificate(certStream);
		} finally {
			// Closed in finally so a parse failure does not leave the file open.
			certStream.close();
		}
		if (root.getCertificateAlias(cacert) == null) {
			String alias = "Sahi Root CA";
			root.setCertificateEntry(alias, cacert);
		} else {
			logger.info("Certificate already exists.");
		}
	}

	/**
	 * Returns true when the certificate is found trusted. Other outcomes log the last output and
	 * the configuration banner, except a failed Windows serial read, which returns false early
	 * without the banner.
	 */
	public boolean verifyCert() {
		String result = null;
		SSLHelper.checkAndCreateCertGenFiles();
		if (Utils.isWindows()) {
			try {
				int exitCode = -1;
				String uniquePropertyName = "serial";
				String uniquePropertyValue = "";
				// Reads the certificate's serial with openssl from the certgen path. Output like
				// 'serial=01' becomes '01', the key that certutil -verifystore uses to find the
				// certificate.
				String cmd = "cmd.exe /C "
						+ Configuration.getGetCertGenPath()
						+ "/openssl x509 -noout -"
						+ uniquePropertyName
						+ " -in "
						+ Utils.quoted(Configuration
								.getAbsoluteUserPath("certgen/X509CA/ca/new_ca.crt"));
				result = Utils.executeCommand(Utils.getCommandTokens(cmd));
				if (result == null
						|| !result.contains(uniquePropertyName + "=")) {
					logger.info("Unable to fetch " + uniquePropertyName
							+ " value from root certificate. " + result);
					return false;
				}
				uniquePropertyValue = result.replaceFirst(uniquePropertyName
						+ "=", "");
				// Checks the machine ROOT store, then the current user's; exit code 0 from either
				// counts as trusted.
				cmd = "cmd.exe /C certutil -verifystore ROOT "
						+ uniquePropertyValue;

				ProcessResult pr = Utils
						.executeCommandAndGetOutput(Utils
								.getCommandTokens(cmd));
				exitCode = pr.getExitValue();
				result = new String(pr.getData(), "UTF-8") + " "
						+ pr.getError();
				if (exitCode == 0) {
					return true;
				}
				logger.fine("ExitCode1 : " + exitCode + ", Result1 : " + result);
				cmd = "cmd.exe /C certutil -verifystore -user ROOT "
						+ uniquePropertyValue;
				pr = Utils.executeCommandAndGetOutput(Utils
						.getCommandTokens(cmd));
				exitCode = pr.getExitValue();
				result = new String(pr.getData(), "UTF-8") + " "
						+ pr.getError();
				if (exitCode == 0) {
					return true;
				}
				logger.fine("ExitCode2 : " + exitCode + ", Result2 : " + result);
			} catch (Exception e) {
				logger.info(Utils.getStackTraceString(e));
			}
		} else if (Utils.isMac()) {
			int exitCode = -1;
			String certFilePath = Configuration
					.getAbsoluteUserPath("certgen/X509CA/ca/new_ca.crt");
			// Exit code 0 from verify-cert against the System keychain counts as trusted.
			String cmd = "security verify-cert -c " + Utils.quoted(certFilePath)
					+ " -k /Library/Keychains/System.keychain";
			try {
				ProcessResult pr = Utils
						.executeCommandAndGetOutput(Utils
								.getCommandTokens(cmd));
				exitCode = pr.getExitValue();
				result = new String(pr.getData(), "UTF-8") + " "
						+ pr.getError();
				if (exitCode == 0) {
					return true;
				}
				logger.fine("ExitCode : " + exitCode + ", Result : " + result);
			} catch (Exception e) {
				logger.info(Utils.getStackTraceString(e));
			}
		} else if (Utils.isLinux()) {
			String validCertificate = "certutil: certificate is valid";
			try {
				String cmd = Utils.quoted(Utils.concatPaths(Configuration.getUserDataDir(),
						"bin", "verify_ssl_root_cert_linux.sh"));
				result = Utils.executeCommand(Utils.getCommandTokens(cmd));
				// Success needs the script output to contain certutil's valid-certificate message;
				// blank output here means failure, unlike in importCert.
				if (!Utils.isBlankOrNull(result)
						&& result.indexOf(validCertificate) != -1) {
					return true;
				}
			} catch (Exception e) {
				logger.info(Utils.getStackTraceString(e));
			}
		}
		// Logs the most recent captured output, which is null when nothing returned, for example
		// on an unsupported OS.
		logger.info(result);
		logger.info("\n\n\n"
				+ "---------------------------------------SSL CONFIGURATION FAILURE START-------------------------------------------"
				+ "\n\n"
				+ "    Browsers namely Mozilla Firefox, Google Chrome etc. have recently adopted a secure model by default."
				+ "\n"
				+ "    Thus latest version of browsers prefer an https connection."
				+ "\n\n"
				+ "    To ensure that Sahi works correctly with latest version of browsers, kindly configure Sahi for SSL communication as documented in the link below :"
				+ "\n\n" + "        '" + getSSLConfigDocUrl() + "'" + "\n\n"
				+ "---------------------------------------SSL CONFIGURATION FAILURE END--------------------------------------------"
				+ "\n\n\n");
		return false;
	}

	/**
	 * Builds a link to the running server's own documentation on Configuration.getPort, with the
	 * Windows, macOS or Linux anchor; any other OS gets the Linux anchor.
	 */
	private String getSSLConfigDocUrl() {
		String sslDocUrl;
		if (Utils.isWindows()) {
			sslDocUrl = "http://localhost:"
					+ Configuration.getPort()
					+ "/_s_/docs/using-sahi/sahi-configuration-basic.html#Configure%20SSL";
		} else if (Utils.isMac()) {
			sslDocUrl = "http://localhost:"
					+ Configuration.getPort()
					+ "/_s_/docs/using-sahi/sahi-configuration-basic.html#For%20Mac";
		} else {
			sslDocUrl = "http://localhost:"
					+ Configuration.getPort()
					+ "/_s_/docs/using-sahi/sahi-configuration-basic.html#For%20Linux";
		}
		return sslDocUrl;
	}
}
