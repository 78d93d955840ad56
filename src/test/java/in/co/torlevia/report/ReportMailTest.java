/*
 * Sends report mail to an in-process GreenMail SMTP server on 127.0.0.1. The first test runs a
 * suite through DBReportsTest.runSuite and triggers the report mail through ReportHelper2 with
 * mail properties. It checks the recipient, the "status - suite name" subject, each script's row
 * and the suite report link. The second test builds a Mailer directly with a semicolon-separated
 * cc list and expects send to throw MessagingException with no mail arriving. Each test stops its
 * server in finally, so the port is freed even when an assertion fails.
 */
package in.co.torlevia.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import in.co.torlevia.command.DBReportsTest;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import net.sf.torlevia.TestServer;
import net.sf.torlevia.util.Mailer;

import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

public class ReportMailTest {

	@Test
	public void finishedSuiteReportReachesTheSmtpServer() throws Exception {
		TestServer.initSettings();
		// The port actually used is read back from smtp.getSmtp().getPort() when the mail
		// properties are filled in.
		GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		try {
			String suiteId = DBReportsTest.runSuite("mailed.suite");
			Properties props = new Properties();
			props.setProperty("mail.host", "127.0.0.1");
			props.setProperty("mail.port", "" + smtp.getSmtp().getPort());
			props.setProperty("mail.from", "runner@localhost");
			props.setProperty("mail.to", "team@localhost");
			// The mail is triggered through a method named for a thread, so the test waits up to
			// 20 seconds for exactly one message instead of checking at once.
			ReportHelper2.callTriggerEmailThread(suiteId, "FAILURE", props);

			assertTrue(smtp.waitForIncomingEmail(20000, 1));
			MimeMessage mail = smtp.getReceivedMessages()[0];
			assertEquals("team@localhost", mail.getAllRecipients()[0].toString());
			assertEquals("FAILURE - mailed.suite", mail.getSubject());
			String body = GreenMailUtil.getBody(mail);
			assertTrue(body, body.contains("passing.sah") && body.contains("SUCCESS"));
			assertTrue(body, body.contains("failing.sah") && body.contains("FAILURE"));
			// The link carries the id returned by runSuite, so it points at this run's suite
			// report.
			assertTrue(body, body.contains("/_s_/dyn/pro/DBReports_suiteReport?id=" + suiteId));
		} finally {
			smtp.stop();
		}
	}

	@Test
	public void aMailWithABadCcListIsNotSentWithoutIt() throws Exception {
		GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		try {
			Properties props = new Properties();
			props.setProperty("mail.host", "127.0.0.1");
			props.setProperty("mail.port", "" + smtp.getSmtp().getPort());
			props.setProperty("mail.from", "runner@localhost");
			props.setProperty("mail.to", "team@localhost");
			// Two addresses joined by a semicolon make up the cc value this test expects send to
			// reject.
			props.setProperty("mail.cc", "lead@localhost;qa@localhost");
			Mailer mailer = new Mailer(props);
			mailer.setSubject("Nightly", false);
			mailer.setBody("all passed");
			File log = File.createTempFile("run", ".log");
			Files.writeString(log.toPath(), "log");
			mailer.addAttachment("run.log", log.getPath());
			try {
				mailer.send();
				// Reaching this statement means send returned normally, which the test counts as a
				// failure.
				assertTrue("sent without the cc and the subject", false);
			} catch (MessagingException expected) {
			}
			// A one-second wait confirms that no message was delivered at all, neither with the cc
			// nor without it.
			assertFalse(smtp.waitForIncomingEmail(1000, 1));
		} finally {
			smtp.stop();
		}
	}
}
