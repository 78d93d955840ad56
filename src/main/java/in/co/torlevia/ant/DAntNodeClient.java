/*
 * Ant task that registers a node through DNodeClient.registerNode, passing the Sahi host and port,
 * the suite ids and any nested nodes.
 */
package in.co.torlevia.ant;

import in.co.torlevia.distributed.DNode;
import in.co.torlevia.distributed.DNodeClient;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class DAntNodeClient extends Task {

    private String host;

    private String port;

    private String suiteId;

    private String userDefinedId;

    private String extNodes;

    public void execute() throws BuildException {
        DNodeClient.registerNode(host, port, suiteId, userDefinedId, extNodes);
    }

    public void setSahiHost(String host) {
        this.host = host;
    }

    public void setSahiPort(String port) {
        this.port = port;
    }

    public void setSuiteId(String suiteId) {
        this.suiteId = suiteId;
    }

    public void setUserDefinedId(String userDefinedId) {
        this.userDefinedId = userDefinedId;
    }

    public void addConfiguredNode(DNode node) {
        String hostPort = node.getHost() + ":" + node.getPort();
        // Builds a comma-separated host:port list. For example, nodes a:9999 then b:9998 give
        // "a:9999,b:9998"; with no nested nodes, extNodes stays null.
        extNodes = extNodes == null ? hostPort : (extNodes + "," + hostPort);
    }

}
