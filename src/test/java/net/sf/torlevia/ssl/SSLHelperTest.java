/*
 * Checks that SSLHelper.checkAndCreateCertGenFiles makes a self-signed root certificate under
 * certgen/X509CA/ca in three file forms and leaves it in place when called again, and that signJar
 * signs a jar with a certificate the root issued. read parses any of the three forms with the
 * standard X.509 CertificateFactory.
 */
package net.sf.torlevia.ssl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.junit.Test;

import net.sf.torlevia.TestServer;
import net.sf.torlevia.config.Configuration;

public class SSLHelperTest {

	@Test
	public void createsTheRootCertificateInEachServedForm() throws Exception {
		TestServer.initSettings();
		SSLHelper.checkAndCreateCertGenFiles();
		String ca = Configuration.getAbsoluteUserPath("certgen/X509CA/ca");
		X509Certificate crt = read(new File(ca, "new_ca.crt"));
		// getBasicConstraints gives -1 for a certificate that is not a certificate authority, so
		// zero or more marks the root as one.
		assertTrue(crt.getBasicConstraints() >= 0);
		// X509Certificate equality compares the encoded forms, so the .crt, .der and .pem files
		// hold the same certificate.
		assertEquals(crt, read(new File(ca, "new_ca.der")));
		assertEquals(crt, read(new File(ca, "new_ca.pem")));
		// Verifying with its own public key shows the root is self-signed; verify throws
		// otherwise.
		crt.verify(crt.getPublicKey());

		long made = new File(ca, "new_ca.crt").lastModified();
		SSLHelper.checkAndCreateCertGenFiles();
		// An unchanged modification time shows the second call did not write the files again.
		assertEquals(made, new File(ca, "new_ca.crt").lastModified());
	}

	@Test
	public void signJarSignsWithAKeyTheRootCertificateSigns() throws Exception {
		TestServer.initSettings();
		File in = new File(TestServer.userdata, "applet.jar");
		// A minimal jar with one three-byte entry is enough for signJar.
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(in))) {
			jar.putNextEntry(new JarEntry("a/A.class"));
			jar.write(new byte[] { 1, 2, 3 });
		}
		File out = new File(TestServer.userdata, "applet_signed.jar");
		assertTrue(new SSLHelper().signJar(in.getPath(), out.getPath(), "example.test"));

		X509Certificate root = read(new File(Configuration.getAbsoluteUserPath("certgen/X509CA/ca"), "new_ca.crt"));
		// Opened with verification on; the entry's certificates are available only after its
		// stream has been read to the end, which the byte check below does first.
		try (JarFile jar = new JarFile(out, true)) {
			JarEntry entry = jar.getJarEntry("a/A.class");
			assertArrayEquals(new byte[] { 1, 2, 3 }, jar.getInputStream(entry).readAllBytes());
			X509Certificate signer = (X509Certificate) entry.getCertificates()[0];
			// The host name given to signJar shows up in the signer's subject.
			assertTrue(signer.getSubjectX500Principal().getName().contains("example.test"));
			// Throws unless the root's key signed the signer certificate.
			signer.verify(root.getPublicKey());
		}
	}

	private static X509Certificate read(File file) throws Exception {
		try (FileInputStream in = new FileInputStream(file)) {
			return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
		}
	}
}
