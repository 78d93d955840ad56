/*
 * Ant task that pulls a folder from a source host and port into a destination folder through
 * DPull, skipping names that match ignorePattern. Before the pull it can set a URL-connection read
 * timeout through Utils.
 */
package in.co.torlevia.ant;

import in.co.torlevia.distributed.DPull;

import net.sf.torlevia.util.Utils;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class DAntPull extends Task {

    private String sourceHost;
    private String sourcePort;
    private String destFolder;
    private String originFolder;
    private String ignorePattern;
    private String readTimeout;


    public void execute() throws BuildException {
        //Setting only if it is set
        if (readTimeout != null) {
            try {
                Utils.setUrlConnectionReadTimeout(Integer.parseInt(readTimeout));
            } catch (Exception e) {
                System.out.println("Could not set read timeout due to, " + e.getMessage());
            }

            // This is printed whether or not setting the timeout succeeded, so the log shows the
            // value Utils reports.
            System.out.println("Updated ReadTimeout: " + Utils.getUrlConnectionReadTimeout());
        }
        new DPull().pullFile(sourceHost, sourcePort, originFolder, destFolder, ignorePattern);
    }

    public String getDestFolder() {
        return destFolder;
    }

    public void setDestFolder(String destFolder) {
        this.destFolder = destFolder;
    }

    public String getOriginFolder() {
        return originFolder;
    }

    public void setOriginFolder(String originFolder) {
        this.originFolder = originFolder;
    }

    public String getIgnorePattern() {
        return ignorePattern;
    }

    public void setIgnorePattern(String ignorePattern) {
        this.ignorePattern = ignorePattern;
    }

    public String getSourceHost() {
        return sourceHost;
    }

    public void setSourceHost(String sourceHost) {
        this.sourceHost = sourceHost;
    }

    public String getSourcePort() {
        return sourcePort;
    }

    public void setSourcePort(String sourcePort) {
        this.sourcePort = sourcePort;
    }

    public void setReadTimeout(String readTimeout) {
        this.readTimeout = readTimeout;
    }
}
