/*
 * Drives the VMManagerUI handlers over HTTP against one server that is started for the whole
 * class, and checks results by reading the JSON list that getAllVMInstance returns. Every request
 * goes through call, which fails the test on any status other than 200 and returns the raw body.
 * state pulls one instance's status out of that listing with a regex. The patterns expect
 * instanceId to be followed directly by status, and imageId to sit directly before instanceId.
 */
package in.co.torlevia.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.torlevia.Proxy;
import net.sf.torlevia.TestServer;
import net.sf.torlevia.TestServer.Reply;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Cloud machines through VMManagerUI, over the provider named by config/cloud.properties (the
 * in-memory stand-in of stubs/cloud).
 */
public class VMManagerUITest {
	/**
	 * Set once in startServer and shared by both tests; each test only looks up the ids it
	 * launched itself, so other machines in the listing do not disturb it.
	 */
	private static Proxy proxy;

	@BeforeClass
	public static void startServer() throws Exception {
		proxy = TestServer.start();
	}

	@AfterClass
	public static void stopServer() {
		proxy.stop();
	}

	private static String call(String method, String query) throws Exception {
		// method picks the handler after the VMManagerUI_ prefix, and query is sent as given, so
		// callers must URL-encode values themselves (customTags sends team%3Dqa for team=qa).
		Reply reply = TestServer.get(proxy, "/_s_/dyn/pro/VMManagerUI_" + method + "?" + query);
		// The body is the assertion message, so a non-200 reply shows the server's error text.
		assertEquals(reply.body, 200, reply.status);
		return reply.body;
	}

	private static String state(String id) throws Exception {
		String json = call("getAllVMInstance", "");
		// The group takes only word characters, so a status such as running or terminated is
		// captured whole and the closing quote ends it.
		Matcher m = Pattern.compile("\"instanceId\":\"" + id + "\",\"status\":\"(\\w+)\"").matcher(json);
		// find rather than matches, so the pair may sit anywhere in the listing.
		assertTrue(json, m.find());
		return m.group(1);
	}

	@Test
	public void launchListStopStartTerminate() throws Exception {
		String id = call("launch", "serverType=windows_chrome&browser=chrome&instanceType=t2.micro&keyPair=default"
				+ "&subnet=subnet-1&customTags=team%3Dqa").trim();
		assertTrue(id, id.startsWith("i-"));
		String json = call("getAllVMInstance", "");
		// The windows_chrome server type must show up as image img-windows-1, and the team=qa
		// custom tag as its own "team":"qa" pair.
		assertTrue(json, json.contains("\"imageId\":\"img-windows-1\",\"instanceId\":\"" + id + "\""));
		assertTrue(json, json.contains("\"team\":\"qa\""));
		assertEquals("running", state(id));
		// Each transition is checked by reading the listing again, not by trusting the reply of
		// stop, start or terminate.
		call("stop", "instanceId=" + id);
		assertEquals("stopped", state(id));
		call("start", "instanceId=" + id);
		assertEquals("running", state(id));
		call("terminate", "instanceId=" + id);
		assertEquals("terminated", state(id));
	}

	@Test
	public void securityGroupsChangeOnlyForMachinesInASubnet() throws Exception {
		String outside = call("launch", "serverType=linux_firefox&browser=firefox").trim();
		// A machine launched without a subnet is refused; the refusal comes back as a 200 body
		// text rather than an error status.
		assertEquals("You cannot change the security Group of a non VPC Instance",
				call("addOrRemoveSecurityGroup", "instanceId=" + outside + "&securityGrpsToAdd=web"));
		String inside = call("launch", "serverType=linux_firefox&browser=firefox&subnet=subnet-1").trim();
		assertEquals("Security Group Changed",
				call("addOrRemoveSecurityGroup", "instanceId=" + inside + "&securityGrpsToAdd=web&securityGrpsToRemove=default"));
		// The lazy .*? stops at the first securityGroups after this instance id, so adding web and
		// removing default must leave exactly web for this machine.
		Matcher m = Pattern.compile("\"instanceId\":\"" + inside + "\".*?\"securityGroups\":\"(.*?)\"").matcher(call("getAllVMInstance", ""));
		assertTrue(m.find());
		assertEquals("web", m.group(1));
	}
}
