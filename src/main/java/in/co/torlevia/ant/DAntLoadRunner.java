/*
 * Ant task that runs a load test. Its setters write straight into the inherited suiteInfo: subject
 * settings go on the suite itself and noise settings on suiteInfo.noiseInfo(). execute then hands
 * the filled suiteInfo to DLoadRunner and turns the returned status string into the build outcome.
 */
package in.co.torlevia.ant;

import in.co.torlevia.distributed.DLoadRunner;
import in.co.torlevia.distributed.DNode;

import net.sf.torlevia.ant.RunSahiTask;

import org.apache.tools.ant.BuildException;

public class DAntLoadRunner extends RunSahiTask {

    public void execute() throws BuildException {
        setEmailProp();
        suiteInfo.setLogsInfo(getLogsInfo());
        DLoadRunner dLoadRunner = new DLoadRunner(suiteInfo);
        String status = dLoadRunner.execute();
        // Any status other than exactly "SUCCESS" counts as a failure. The named failure property,
        // if given, is set to "true", and the build stops only when haltOnFailure is a
        // case-insensitive "true".
        if (!"SUCCESS".equals(status)) {
            if (failureProperty != null)
                getProject().setProperty(failureProperty, "true");
            if ("true".equalsIgnoreCase(haltOnFailure))
                throw new BuildException(status);
        }

    }

    public void setSubject(String subject) {
        suiteInfo.setSuitePath(subject);
    }

    public void setSubjectNode(String subjectNode) {
        suiteInfo.setSubjectNode(subjectNode);
    }

    public void setSubjectRepeatCount(String count) {
        suiteInfo.setSubjectRepeatCount(count);
    }

    /**
     * Handles a nested node element; the port is turned into a string by concatenation before it
     * is added.
     */
    public void addConfiguredNode(DNode node) {
        suiteInfo.addNode(node.getHost(), "" + node.getPort());
    }

    public void setNoise(String noise) {
        suiteInfo.noiseInfo().setNoisePath(noise);
    }

    public void setNoiseBrowserType(String noiseBrowserType) {
        suiteInfo.noiseInfo().setNoiseBrowserType(noiseBrowserType);
    }

    public void setMin(String min) {
        suiteInfo.noiseInfo().setMin(min);
    }

    public void setMax(String max) {
        suiteInfo.noiseInfo().setMax(max);
    }

    public void setIncrementBy(String incrementBy) {
        suiteInfo.noiseInfo().setIncrementBy(incrementBy);
    }

    public void setInterval(String interval) {
        suiteInfo.noiseInfo().setInterval(interval);
    }

}
