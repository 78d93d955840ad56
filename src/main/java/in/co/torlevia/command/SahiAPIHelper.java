/*
 * Serves read-only API metadata as JSON text: the accessor table from a CSV under htdocs, the
 * accessor keywords from SahiScript, and a function list merged from three config text files.
 */
package in.co.torlevia.command;

import java.util.ArrayList;
import java.util.List;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.playback.SahiScript;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.SimpleHttpResponse;
import net.sf.torlevia.util.CSV;
import net.sf.torlevia.util.Utils;

public class SahiAPIHelper {

    public HttpResponse getAccessorsInfo(HttpRequest request) {
        String fileStr = Utils.readFileAsString(Utils.concatPaths(Configuration.getHtdocsRoot(), "spr/accessors.csv"));
        CSV csv = new CSV();
        csv.load(fileStr);
        String returnString = csv.toJSON();
        return new SimpleHttpResponse(returnString);
    }

    public HttpResponse generateAccessorApis(HttpRequest request) {
        ArrayList<String> accessorApisList = new ArrayList<String>();
        // The keyword list comes from SahiScript.loadARKeyWords and is serialised as a JSON array.
        accessorApisList = SahiScript.loadARKeyWords();
        return new SimpleHttpResponse(Utils.toJSON(accessorApisList));
    }

    public HttpResponse getAllSahiApi(HttpRequest request) {
        String configPath = Configuration.getConfigPath();
        String schedulerFn = Utils.readFileAsString(Utils.concatPaths(configPath, "scheduler_functions.txt"));
        String normalFn = Utils.readFileAsString(Utils.concatPaths(configPath, "normal_functions.txt"));
        String miscFn = Utils.readFileAsString(Utils.concatPaths(configPath, "misc_functions.txt"));
        // The files are joined with no separator, so a file lacking a final newline has its last
        // line merged with the next file's first line.
        String fileStr = schedulerFn + normalFn + miscFn;
        // "\r\n" is replaced first so Windows line ends give one break, not two. Empty lines are
        // then dropped below.
        String[] lines = fileStr.replaceAll("\r\n", "\n").replaceAll("\r", "\n").split("\n");
        List<String> list = new ArrayList<String>();
        for (String s: lines) {
            if (s != null && s.length() > 0) {
                list.add(s);
            }
        }
        lines = list.toArray(new String[list.size()]);
        String returnString = Utils.toJSON(lines);
        return new SimpleHttpResponse(returnString);
    }
}
