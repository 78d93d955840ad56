package in.co.torlevia.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import in.co.torlevia.command.DBReportsTest;

import java.util.Properties;

import javax.mail.internet.MimeMessage;

import net.sf.torlevia.TestServer;

import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

public class ReportMailTest {

	@Test
	public void finishedSuiteReportReachesTheSmtpServer() throws Exception {
		TestServer.initSettings();
		GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		try {
			String suiteId = DBReportsTest.runSuite("mailed.suite");
			Properties props = new Properties();
			props.setProperty("mail.host", "127.0.0.1");
			props.setProperty("mail.port", "" + smtp.getSmtp().getPort());
			props.setProperty("mail.from", "runner@localhost");
			props.setProperty("mail.to", "team@localhost");
			ReportHelper2.callTriggerEmailThread(suiteId, "FAILURE", props);

			assertTrue(smtp.waitForIncomingEmail(20000, 1));
			MimeMessage mail = smtp.getReceivedMessages()[0];
			assertEquals("team@localhost", mail.getAllRecipients()[0].toString());
			assertEquals("FAILURE - mailed.suite", mail.getSubject());
			String body = GreenMailUtil.getBody(mail);
			assertTrue(body, body.contains("passing.sah") && body.contains("SUCCESS"));
			assertTrue(body, body.contains("failing.sah") && body.contains("FAILURE"));
			assertTrue(body, body.contains("/_s_/dyn/pro/DBReports_suiteReport?id=" + suiteId));
		} finally {
			smtp.stop();
		}
	}
}
