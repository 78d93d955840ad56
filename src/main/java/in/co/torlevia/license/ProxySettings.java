/*
 * Reads a proxy server from proxy.properties in the tools folder and, when asked, turns it into
 * the application's HTTP and HTTPS proxy. Loading the class first backs up the current system
 * proxy settings. The constructor parses the file and resolves each host, keeping only endpoints
 * that are not wildcard or loopback addresses. applySystemProxy then applies both endpoints and
 * reconfigures the external proxy, unless a proxy is already configured or the environment is
 * headless.
 */
package in.co.torlevia.license;

import java.awt.GraphicsEnvironment;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.torlevia.RemoteRequestProcessor;
import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.ProxySwitcher;
import net.sf.torlevia.util.Utils;

/**
 * Applies system proxy settings,
 * if present in <SahiInstallPath>/tools/proxy.properties
 */
public final class ProxySettings {

    /**
     * Whether a proxy server was found in proxy.properties
     */
    private static boolean enabled;

    /**
     * Resolved once, when the class loads.
     */
    private static final String proxyPropertiesPath =
            Utils.concatPaths(Configuration.getToolsPath(), "proxy.properties");

    /**
     * Finds a block that runs from a line starting with [original] to a line ending with [dummy].
     * The greedy first group backtracks to the last ProxyServer= in it, and group 3 takes the rest
     * of that line, because "." stops at line breaks.
     */
    private static final Pattern proxyPattern = Pattern.compile("^\\[original\\]((.|\\n|\\r)*)ProxyServer=((.|)*)((.|\\n|\\r)*)\\[dummy\\]$", Pattern.MULTILINE);

    private ProxyEndpoint httpProxy;
    private ProxyEndpoint httpsProxy;

    static {
        // backs up the original system proxy settings
        ProxySwitcher.backUpOriginalProxySettings();
    }

    /**
     * Only a non-blank server value sets the static enabled flag. Nothing here clears it, so once
     * one instance sets it, later instances see it set too.
     */
    public ProxySettings() {
        String s = Utils.readFileAsString(proxyPropertiesPath);
        Matcher matcher = proxyPattern.matcher(s);
        if (matcher.find()) {
            String server = matcher.group(3);
            if (!Utils.isBlankOrNull(server)) {
                enabled = true;
                applyProxyServer(server);
            }
        }
    }

    // parses proxy host and port info,
    // make sure it's not localhost
    private void applyProxyServer(String s) {
        // A value naming protocols, such as "http=host:8080;https=host:8443", is split on ";" into
        // entries. A bare "host:8080" is used for both HTTP and HTTPS. A value with neither "http"
        // nor ":" sets no endpoint.
        if (s.contains("http")) {
            String[] serverEntries = s.split(";");
            for (String serverString : serverEntries) {
                parseProxyEntry(serverString);
            }
        } else if (s.contains(":")) {
            parseProxyEntry("http=" + s);
            parseProxyEntry("https=" + s);
        }
    }

    /**
     * Expects "protocol=host:port"; entries missing "=" or ":" are dropped. Protocols other than
     * http and https are ignored.
     */
    private void parseProxyEntry(String s) {
        String[] split1 = s.split("=");
        if (split1.length > 1) {
            String protocol = split1[0];
            String[] split = split1[1].split(":");
            if (split.length > 1) {
                String proxyHost = split[0];
                String proxyPort = split[1];
                try {
                    // Resolving the host may need a DNS lookup; a name that cannot be resolved
                    // leaves that endpoint unset.
                    InetAddress resolvedAddress = InetAddress.getByName(proxyHost);
                    // Wildcard and loopback hosts are not kept, so a proxy on this machine is
                    // never applied.
                    if (!resolvedAddress.isAnyLocalAddress() && !resolvedAddress.isLoopbackAddress()) {
                        if (protocol.equals("http")) {
                            this.httpProxy = new ProxyEndpoint(proxyHost, proxyPort);
                        } else if(protocol.equals("https")) {
                            this.httpsProxy = new ProxyEndpoint(proxyHost, proxyPort);
                        }
                    }
                } catch (UnknownHostException e) {
                    // do nothing
                }
            }
        }
    }

    /**
     * Applies system proxy settings if configured and no Sahi proxy is enabled.
     */
    public final boolean applySystemProxy() {
        try {
            // Any Sahi HTTP or HTTPS proxy setting wins over the file, and nothing is applied in a
            // headless environment.
            if (!enabled || Configuration.isHttpProxyEnabled() || Configuration.isHttpsProxyEnabled() || GraphicsEnvironment.isHeadless()) {
                return false;
            }

            // Both endpoints must be set; if either is null, the dereference throws and the catch
            // returns false, possibly after the HTTP proxy has already been applied.
            Configuration.setHTTPProxy(this.httpProxy.getHost(), this.httpProxy.getPort());
            Configuration.setHTTPSProxy(this.httpsProxy.getHost(), this.httpsProxy.getPort());
            Configuration.setAutoProxyComment();
            RemoteRequestProcessor.configureExternalProxy();

            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
