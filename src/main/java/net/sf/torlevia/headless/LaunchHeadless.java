/*
 * Asks a local server on port 9999 to launch a headless run, sending each argument but the last as
 * a numbered query parameter, the last as startUrl, and the argument count as length.
 */
package net.sf.torlevia.headless;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.sf.torlevia.util.Utils;

public class LaunchHeadless {

    public static void main(String[] args) {
        String url = "http://localhost:9999/_s_/dyn/Driver_launchHeadless?";
        
        try {
            // Example: arguments a, b, x yield 0=a&1=b&startUrl=x&length=3.
            for (int i = 0; i < args.length - 1; i++) {
                url += (i + "=" + URLEncoder.encode(args[i], "UTF8") + "&");
            }
            url += "startUrl=" + URLEncoder.encode(args[args.length-1], "UTF8") + "&";
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        url += "length="+args.length;
        try {
            url = url.replace("__SahiAmpersandSahi__", "__SahiAmpersandSahi1__");
            Utils.readURL(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
