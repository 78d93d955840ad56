/*
 * Ant task that deletes filePath through DDelete on the given host and port. It can then also
 * remove the config folder derived from filePath, and, when autoheal is on, first pull the
 * autoheal folder back under scriptDir and then delete it. Ant fills the fields through the
 * setters before calling execute.
 */
package in.co.torlevia.ant;

import in.co.torlevia.distributed.Autoheal;
import in.co.torlevia.distributed.DDelete;
import in.co.torlevia.distributed.DPull;
import in.co.torlevia.distributed.DSync;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class DAntDelete extends Task {

    private String host;
    private String port;
    private String filePath;
    private String isSyncConfig;
    private String isAutohealEnabled;
    private String scriptDir;

    public void execute() throws BuildException {
        DDelete dDelete = new DDelete();
        dDelete.delete(host, port, filePath);
        // Only a case-insensitive "true" enables this step; null or any other value skips it.
        // Failures are printed and swallowed, so the build goes on.
        if ("true".equalsIgnoreCase(isSyncConfig)) {
            try {
                String configPath = DSync.getConfigDestFolder(filePath);
                dDelete.delete(host, port, configPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("true".equalsIgnoreCase(isAutohealEnabled)) {
            // The pull comes before the delete so the autoheal files are kept locally, and names
            // matching the svn/copied pattern are left out. If the pull throws, the delete in the
            // same try is skipped.
            try {
                String autohealOrigFolder = Autoheal.getAutohealDirPath(filePath);
                DPull.pullAutohealFiles(host, port, autohealOrigFolder, Autoheal.getAutohealDirPath(scriptDir), ".*(svn|copied).*");
                dDelete.delete(host, port, autohealOrigFolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getPort() {
        return port;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setIsSyncConfig(String isSyncConfig) {
        this.isSyncConfig = isSyncConfig;
    }

    public void setIsAutohealEnabled(String isAutohealEnabled) {
        this.isAutohealEnabled = isAutohealEnabled;
    }

    public void setScriptDir(String scriptDir) {
        this.scriptDir = scriptDir;
    }
}
