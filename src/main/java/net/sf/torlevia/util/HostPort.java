/*
 * Splits "host:port" into host and port. The port defaults to 80, or to 443 when isSSL is set, and
 * a port that fails to parse is printed while the default is kept.
 */
package net.sf.torlevia.util;

public class HostPort {
    private String host;    
    private int port;
    
    public HostPort(String hostWithPort, boolean isSSL) {
        host = hostWithPort;        
        port = 80;
        if(isSSL) port = 443;
        int indexOfColon = indexOfHostAndPortSeparator(hostWithPort);
        if (indexOfColon != -1) {
            host = hostWithPort.substring(0, indexOfColon);
            try {
				port = Integer.parseInt(hostWithPort.substring(indexOfColon+1).trim());
			} catch(Exception e) {
				e.printStackTrace();
			}            
        }
    }

    public String getHost() {
        return host;
    }
    public int getPort() {
        return port;
    }

    /**
     * Finds the separating colon. A string with one colon uses that colon, and one with several
     * uses the colon after "]", e.g. "[::1]:8080" gives 5. A bare address such as "::1" gives -1,
     * so the whole string stays the host.
     */
    private static int indexOfHostAndPortSeparator(String hostWithPort) {
        if(hostWithPort==null || hostWithPort.isEmpty()) return -1;
        int firstIndex = hostWithPort.indexOf(":");
        if (firstIndex == -1) return -1;
        int lastIndex = hostWithPort.lastIndexOf(":");
        if(firstIndex==lastIndex) return firstIndex;
        int index = hostWithPort.indexOf("]:");
        if (index != -1) return index+1;
        else return -1;
    }

}
