package com.raltafen.audit.client;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Records usage events through java.util.logging, and gives the machine details that go with
 * requests to the licence server.
 */
public final class Auditer {

    private static final Logger logger = Logger.getLogger(Auditer.class.getName());

    /**
     * When false, log does nothing. The licence client turns it off after a refusal.
     */
    public static volatile boolean enabled = true;

    private Auditer() {
    }

    public static void log(AuditEventType type, String details) {
        log(type, details, null);
    }

    /**
     * Logs the event with its details and, when given, the products it concerns.
     */
    public static void log(AuditEventType type, String details, List products) {
        if (!enabled) {
            return;
        }
        StringBuilder sb = new StringBuilder("audit event=").append(type == null ? "UNKNOWN" : type.name());
        if (details != null && details.length() > 0) {
            sb.append(" details=").append(details);
        }
        if (products != null) {
            sb.append(" products=").append(products);
        }
        logger.log(Level.INFO, sb.toString());
    }

    /**
     * The hardware address of this machine as upper-case hex pairs joined by "-", e.g.
     * "00-1A-2B-3C-4D-5E". It is the address of the interface that holds the local host's address
     * if that has one; otherwise that of the lowest-numbered interface that is not loopback or
     * virtual. Returns "" when the machine shows none.
     */
    public static String getMacAddress() {
        try {
            NetworkInterface local = NetworkInterface.getByInetAddress(InetAddress.getLocalHost());
            byte[] address = hardwareAddress(local);
            if (address != null) {
                return format(address);
            }
        } catch (Exception e) {
            // fall through to the list of interfaces
        }
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            interfaces.sort(Comparator.comparingInt(NetworkInterface::getIndex));
            for (NetworkInterface ni : interfaces) {
                byte[] address = hardwareAddress(ni);
                if (address != null) {
                    return format(address);
                }
            }
        } catch (Exception e) {
            logger.log(Level.FINE, "could not read the network interfaces", e);
        }
        return "";
    }

    private static byte[] hardwareAddress(NetworkInterface ni) throws SocketException {
        if (ni == null || ni.isLoopback() || ni.isVirtual()) {
            return null;
        }
        byte[] address = ni.getHardwareAddress();
        if (address == null || address.length == 0) {
            return null;
        }
        for (byte b : address) {
            if (b != 0) {
                return address;
            }
        }
        return null;
    }

    private static String format(byte[] address) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < address.length; i++) {
            if (i > 0) {
                sb.append('-');
            }
            sb.append(String.format("%02X", address[i]));
        }
        return sb.toString();
    }

    /**
     * Query-string parameters describing this machine, each starting with "&", to be appended to
     * a request of the licence server.
     */
    public static String getCommonQS() {
        List<String[]> params = new ArrayList<String[]>();
        params.add(new String[] {"macAddress", getMacAddress()});
        params.add(new String[] {"os", System.getProperty("os.name", "")});
        params.add(new String[] {"osVersion", System.getProperty("os.version", "")});
        params.add(new String[] {"javaVersion", System.getProperty("java.version", "")});
        StringBuilder sb = new StringBuilder();
        for (String[] param : params) {
            sb.append('&').append(param[0]).append('=').append(encode(param[1]));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
