/*
 * Classifies HTTP requests as IE by lowercasing the user-agent header and matching it in full
 * against the configured pattern. isUseIntranetCommonDomain adds a host rule on top of that check.
 * It applies only while merged security zones are enabled; otherwise it returns false without
 * reading the request.
 */
package net.sf.torlevia.util;

import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.request.HttpRequest;

public class IEUtils {

    private static final Logger logger = Logger.getLogger("net.sf.torlevia.util.IEUtils");

    public static boolean isUseIntranetCommonDomain(HttpRequest request) {
        if (Configuration.isIEMergeSecurityZones()) {
            if (request != null) {
                // Logs the same header, pattern and intranet-list results that the return
                // expression computes.
                logger.fine(String.format("IE request check: \nhost: %s\n\tuser-agent: %s\n\tuser-agent matches[%s]: %s\n\tis in intranet domain list: %s\n",
                        request.host(),
                        request.getHeader("user-agent"),
                        Configuration.getIEUserAgentMatchPattern(),
                        request.getHeader("user-agent") != null && request.getHeader("user-agent").toLowerCase().matches(Configuration.getIEUserAgentMatchPattern()),
                        Configuration.getIntranetDomainNames().contains(request.host()))
                );
            }
            // A null request or a missing user-agent gives false. With dotless-as-intranet off,
            // any IE request qualifies. With it on, host "wiki" qualifies because it has no dot,
            // while "app.corp" qualifies only if it is in the intranet list.
            return (request != null &&
                    request.getHeader("user-agent") != null &&
                    request.getHeader("user-agent").toLowerCase().matches(Configuration.getIEUserAgentMatchPattern()) &&
                    (!Configuration.isIncludeDotlessDomainsAsIntranet() || !request.host().contains(".") || Configuration.getIntranetDomainNames().contains(request.host()))
            );
        } else {
            return false;
        }
    }

    public static boolean isRequestFromIE(HttpRequest request) {
        return (request != null &&
                request.getHeader("user-agent") != null &&
                request.getHeader("user-agent").toLowerCase().matches(Configuration.getIEUserAgentMatchPattern())
        );
    }
}
