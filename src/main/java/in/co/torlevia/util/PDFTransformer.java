/*
 * Runs an external program that turns a locally served report page into a file. It builds a URL on
 * localhost port 9999 from the report type and query string. It passes that URL, the executable
 * path, the script path and the file name without its extension as arguments. It then drains the
 * program's merged output and waits for it to exit, and any failure is printed and swallowed.
 */
package in.co.torlevia.util;

import java.io.InputStream;

public class PDFTransformer {
    
    public void transform(String reportType, String queryString, String fileName, String execpath, String pdfJSpath) {
        try {
            // Drops the last extension, e.g. "run.pdf" becomes "run"; a name without a dot makes
            // substring throw, which the catch below prints.
            fileName = fileName.substring(0, fileName.lastIndexOf('.'));
           
            String url;
            // Only JSCodeCoverage keeps its bare name in the path; every other type gets the
            // DBReports_ prefix.
            if(reportType.equals("JSCodeCoverage")) {
                url = "http://localhost:9999/_s_/dyn/pro/"+reportType+"?" + queryString;
            } else {
                url = "http://localhost:9999/_s_/dyn/pro/DBReports_"+reportType+"?" + queryString;
            }
    
            String[] command = { execpath, pdfJSpath, url, fileName };
            
            Process runtime = new ProcessBuilder(command).redirectErrorStream(true).start();
            // Read the combined output to its end so the process never waits on a full pipe.
            InputStream output = runtime.getInputStream();
            byte[] buffer = new byte[4096];
            while (output.read(buffer) != -1) {
            }
            output.close();
            runtime.waitFor();

        } catch(Exception e) {
        	e.printStackTrace();
        } 
    }

}
