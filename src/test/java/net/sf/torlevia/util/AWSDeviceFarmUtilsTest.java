/*
 * Writes aws_devicefarm.properties and the two test spec templates into the user data config
 * folder, then checks that updateTestSpec fills a template and that the commands built from the
 * settings run and give JSON that parseJSON reads. The create-upload answer supplies the arn that
 * the get-upload command is then built with.
 */
package net.sf.torlevia.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.mozilla.javascript.ScriptableObject;

import net.sf.torlevia.TestServer;
import net.sf.torlevia.config.Configuration;

/**
 * The AWS Device Farm settings name the AWS commands (here the stand-in stubs/aws/aws): the test
 * spec gets this machine's public host name, and an upload made by one command is read back by
 * another.
 */
public class AWSDeviceFarmUtilsTest {

	@Test
	public void runsTheCommandsItsSettingsName() throws Exception {
		TestServer.initSettings();
		// Mobile automation is turned on before any Device Farm call reads its settings.
		Configuration.setMobileAutomationEnabled("true");
		File config = new File(Configuration.getUserdataConfigPath());
		config.mkdirs();
		// The commands carry $projectARN, $uploadName and $uploadARN, which the getter methods
		// fill in before Utils.executeCommand runs them.
		Files.writeString(new File(config, "aws_devicefarm.properties").toPath(), String.join("\n",
				"android.aws.devicefarm.project.arn=arn:aws:devicefarm:us-west-2:111122223333:project:demo",
				"android.aws.devicefarm.create.upload.test_spec.command=stubs/aws/aws devicefarm create-upload --project-arn $projectARN --name $uploadName --type APPIUM_NODE_TEST_SPEC",
				"aws.devicefarm.get_upload.command=stubs/aws/aws devicefarm get-upload --arn $uploadARN",
				"aws.ec2.get.public_hostname.command=stubs/aws/aws ec2 describe-instances --query Reservations[0].Instances[0].PublicDnsName --output text",
				"ios.aws.devicefarm.max_device_load_time=60", ""));
		// $HOST, $PORT and $MODE_SESSION_KEY are the placeholders updateTestSpec replaces.
		Files.writeString(new File(config, "android_aws_devicefarm_testspec.txt").toPath(), "start: http://$HOST:$PORT/?sahisid=$MODE_SESSION_KEY\n");
		Files.writeString(new File(config, "ios_aws_devicefarm_testspec.txt").toPath(), "start: http://$HOST:$PORT/\n");

		File spec = new File(TestServer.userdata, "spec.yml");
		AWSDeviceFarmUtils.updateTestSpec("android_1", spec.getPath());
		// Traced: android_1 selects the android template, as the sahisid part shows;
		// $MODE_SESSION_KEY becomes android_1, $HOST becomes localhost, the text the ec2 command
		// prints, and $PORT becomes Configuration.getPort().
		assertEquals("start: http://localhost:" + Configuration.getPort() + "/?sahisid=android_1\n", Files.readString(spec.toPath()));

		// parseJSON gives Rhino objects, so fields are read with get and cast level by level.
		ScriptableObject created = (ScriptableObject) AWSDeviceFarmUtils.parseJSON(Utils.executeCommand(AWSDeviceFarmUtils.getTestSpecCreateUploadCommand("spec.yml")));
		String arn = (String) ((ScriptableObject) created.get("upload")).get("arn");
		// The arn from the create answer is what the get-upload command is built with.
		ScriptableObject upload = (ScriptableObject) AWSDeviceFarmUtils.parseJSON(Utils.executeCommand(AWSDeviceFarmUtils.getCommandToCheckTestSpecUploadStatus(arn)));
		assertEquals("SUCCEEDED", ((ScriptableObject) upload.get("upload")).get("status"));
	}
}
