/*
 * Immutable host and port pair for one proxy, both kept as strings; toString joins them as
 * host:port.
 */
package in.co.torlevia.license;

public final class ProxyEndpoint {

    private String host;
    private String port;

    public ProxyEndpoint(String host, String port) {
        this.host = host;
        this.port = port;
    }

    public final String getHost() {
        return host;
    }

    public final String getPort() {
        return port;
    }

    @Override
    public final String toString() {
        return host + ":" + port;
    }
}
