/*
 * Backend for the script and test-data editor. Most methods take a filePath parameter and check it
 * against the script roots with validateFileAccessForDirectoriesThrowException, which throws
 * rather than returning a result. Names ending in ".xls" or "xlsx" go through ExcelPOI, using the
 * first sheet; other files are read as CSV split on the first character of the configured
 * separator. Results go back as plain text or hand-built JSON strings.
 */
package in.co.torlevia.command;

import java.io.File;
import java.util.List;
import java.util.Properties;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.playback.ExcelDataScript;
import net.sf.torlevia.playback.FileScript;
import net.sf.torlevia.playback.SahiScript;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.NoCacheHttpResponse;
import net.sf.torlevia.response.SimpleHttpResponse;
import net.sf.torlevia.util.ExcelPOI;
import net.sf.torlevia.util.FileUtils;
import net.sf.torlevia.util.ListBackedCSV;
import net.sf.torlevia.util.Utils;

public class TestCaseUI {

    public HttpResponse save(HttpRequest request) {
        String contents = request.getParameter("contents");
        String filePath = request.getParameter("filePath");

        String[] scriptRoots = Configuration.getScriptRoots();
        // This runs outside the try blocks, so a rejected path throws out of save instead of
        // returning error text.
        Utils.validateFileAccessForDirectoriesThrowException(new File(filePath), scriptRoots);
        if (filePath.endsWith(".xls") || filePath.endsWith("xlsx")) {
            try {
                // Write failures come back as the exception's toString text in place of "ok".
                this.writeToSheet1(contents, filePath);
            } catch (Exception e) {
                e.printStackTrace();
                return new SimpleHttpResponse("" + e);
            }
        } else {
            try {
                Utils.writeFile(contents, filePath, true);
            } catch (Exception e) {
                e.printStackTrace();
                return new SimpleHttpResponse("" + e);
            }

        }
        return new SimpleHttpResponse("ok");
    }

    /**
     * Validates again because this public method can be called without going through save. The
     * workbook is created only when the file is missing; then the parsed rows are set as its data.
     */
    public void writeToSheet1(String contents, String filePath) throws Exception {
        String[] scriptRoots = Configuration.getScriptRoots();
        Utils.validateFileAccessForDirectoriesThrowException(new File(filePath), scriptRoots);
        // An empty configured separator makes charAt(0) throw StringIndexOutOfBoundsException.
        ListBackedCSV listcsv = new ListBackedCSV(Configuration.getCSVWordSeparator().charAt(0), false);
        listcsv.loadFromString(contents);
        String[][] data = listcsv.getDataAs2DArray();
        File file = new File(filePath);
        ExcelPOI excelPOI = new ExcelPOI(filePath);
        if (!file.exists()) {
            excelPOI.createNew();
        }
        excelPOI.setData(data);
    }

    public void deleteFile(HttpRequest request) {
        String filePath = request.getParameter("filePath");
        String[] scriptRoots = Configuration.getScriptRoots();
        Utils.validateFileAccessForDirectoriesThrowException(new File(filePath), scriptRoots);
        Utils.deleteFile(filePath);
    }

    public HttpResponse load(HttpRequest request) {
        String filePath = request.getParameter("filePath");
        String[] scriptRoots = Configuration.getScriptRoots();
        Utils.validateFileAccessForDirectoriesThrowException(new File(filePath), scriptRoots);
        // Bytes are returned as read, with no decoding or JSON wrapping.
        byte[] data = Utils.readFile(filePath);
        return new SimpleHttpResponse(data);
    }

    /**
     * Returns file contents as JSON if filePath is of any normal file.
     * Returns sheet1 as JSON if filePath is of an excel workbook.
     */
    public HttpResponse readFileAsJSON(HttpRequest request) throws Exception {
        String filePath = request.getParameter("filePath");
        String[] scriptRoots = Configuration.getScriptRoots();
        Utils.validateFileAccessForDirectoriesThrowException(new File(filePath), scriptRoots);
        String returnVariable = "";
        if (filePath.endsWith(".xls") || filePath.endsWith("xlsx")) {
            ExcelPOI poi = new ExcelPOI(filePath);
            String[][] javaAr = poi.getData(true);

            // Null cells become "" so every element serialises as a string. Rows R1 and R2 give
            // {"data":[J1,J2]}, where each J is Utils.toJSON of that row, joined by the comma
            // added below.
            for (int i = 0; i < javaAr.length; i++) {
                for (int j = 0; j < javaAr[i].length; j++) {
                    if (javaAr[i][j] == null) {
                        javaAr[i][j] = "";
                    }
                }
                returnVariable = returnVariable + Utils.toJSON(javaAr[i]);
                if (i != javaAr.length - 1) {
                    returnVariable = returnVariable + ",";
                }
            }
            // An empty sheet gives {"data":[[""]]}, so the caller always receives at least one
            // row.
            if (javaAr.length == 0)
                returnVariable = returnVariable + "[\"\"]";
            returnVariable = "{\"data\":[" + returnVariable + "]}";
        } else {
            ListBackedCSV listcsv = new ListBackedCSV(Configuration.getCSVWordSeparator().charAt(0), false);
            listcsv.loadFromString(Utils.readFileAsString(filePath));
            String json = listcsv.toJSON();
            // The CSV route wraps listcsv.toJSON under the same "data" key as the spreadsheet
            // route.
            returnVariable = "{\"data\":" + json + "}";
        }
        return new SimpleHttpResponse(returnVariable);
    }

    /**
     * Returns the text "true" when a header-row cell equals "testcase" after whitespace is
     * removed, ignoring case. So "Test Case" and "TEST CASE" both match. Only the first row is
     * examined, and an empty file gives "false".
     */
    public HttpResponse isScenarioData(HttpRequest request) throws Exception {
        int tcIndex = -1;
        boolean isScenario = false;
        String filePath = request.getParameter("filePath");
        if (filePath.endsWith(".xls") || filePath.endsWith("xlsx")) {
            ExcelPOI poi = new ExcelPOI(filePath);
            String[][] javaAr = poi.getData(true);

            if (javaAr.length > 0) {
                String[] headerRow = javaAr[0];
                for (int i = 0; i < headerRow.length; i++) {
                    if (headerRow[i] != null && "testcase".equalsIgnoreCase(headerRow[i].replaceAll("\\s", ""))) {
                        tcIndex = i;
                        break;
                    }
                }
            }
        } else {
            ListBackedCSV listcsv = new ListBackedCSV(Configuration.getCSVWordSeparator().charAt(0), false);
            listcsv.loadFromString(Utils.readFileAsString(filePath));
            List<List<String>> data = listcsv.getData();
            if (data.size() > 0) {
                List<String> headerRow = data.get(0);
                for (int i = 0; i < headerRow.size(); i++) {
                    if (headerRow.get(i) != null && "testcase".equalsIgnoreCase(headerRow.get(i).replaceAll("\\s", ""))) {
                        tcIndex = i;
                        break;
                    }
                }
            }
        }
        if (tcIndex != -1) {
            isScenario = true;
        }
        return new SimpleHttpResponse("" + isScenario);
    }

    public HttpResponse getSahiFunctionData(HttpRequest request) {
        String filePath = request.getParameter("filePath");
        String[] scriptRoots = Configuration.getScriptRoots();
        Utils.validateFileAccessForDirectoriesThrowException(new File(filePath), scriptRoots);
        // Returns listFunctions of the script as plain text; getExcelFunctionData does the same
        // for spreadsheet data.
        String data = new FileScript(filePath).listFunctions();
        return new SimpleHttpResponse(data);
    }

    public HttpResponse getExcelFunctionData(HttpRequest request) {
        String filePath = request.getParameter("filePath");
        String[] scriptRoots = Configuration.getScriptRoots();
        Utils.validateFileAccessForDirectoriesThrowException(new File(filePath), scriptRoots);
        String data = new ExcelDataScript(filePath).listFunctions();
        return new SimpleHttpResponse(data);
    }

    public HttpResponse getUserDir(HttpRequest request) {
        String userDir = Configuration.getUserDataDir();
        return new SimpleHttpResponse(userDir);
    }

    public HttpResponse getScriptDirs(HttpRequest request) {
        String[] scriptDirs = Configuration.getScriptRoots();
        return new SimpleHttpResponse(Utils.toJSON(scriptDirs));
    }

    /**
     * Substitutes fileName and publishContent into the export template and writes the page under a
     * folder in the user data directory, then copies an image folder next to it. Both the folder
     * and the file path are validated before mkdirs, so nothing is created until both checks pass.
     */
    public HttpResponse exportHtml(HttpRequest request) throws Exception {
        String template = Utils.readFileAsString(
                Utils.concatPaths(Configuration.getHtdocsRoot(), "spr/editor/docview/doc_export_template.htm"));
        String fileName = request.getParameter("fileName");
        String body = request.getParameter("publishContent");
        Properties props = new Properties();
        props.setProperty("fileName", fileName);
        props.setProperty("body", body);
        String templateWithProperty = Utils.substitute(template, props);
        String pathToExport = request.getParameter("pathtoexport");
        pathToExport = Utils.concatPaths(Configuration.getUserDataDir(), pathToExport);
        String[] exportRoots = new String[]{Configuration.getUserDataDir()};
        File pathToExportFolder = new File(pathToExport);
        Utils.validateFileAccessForDirectoriesThrowException(pathToExportFolder, exportRoots);
        fileName = Utils.concatPaths(pathToExport, fileName);
        Utils.validateFileAccessForDirectoriesThrowException(new File(fileName), exportRoots);
        pathToExportFolder.mkdirs();
        Utils.writeFile(templateWithProperty, fileName, true);
        String sourceImg = request.getParameter("sourceimg");
        // The last segment of sourceimg names the copied folder: "a/b/imgs" becomes
        // pathToExport/imgs. Without a "/", lastIndexOf gives -1 and the whole string is used.
        String imageDir = sourceImg.substring(sourceImg.lastIndexOf("/") + 1);
        File source = new File(sourceImg);
        Utils.validateFileAccessForDirectoriesThrowException(source, Configuration.getScriptRoots());
        String targetDir = Utils.concatPaths(pathToExport, imageDir);
        File target = new File(targetDir);
        Utils.validateFileAccessForDirectoriesThrowException(target, exportRoots);
        try {
            // The image source must lie under a script root.
            FileUtils.copyDir(source, target);
        } catch (NullPointerException e) {
            // A NullPointerException from the copy is treated as a missing image folder: a warning
            // is printed and the export still reports success.
            System.out.println("Warning: Image directory not found");
        }
        return new NoCacheHttpResponse("Document is successfully Exported to <b>" + pathToExportFolder.getAbsolutePath() + "</b>.");
    }

    public HttpResponse breakPath(HttpRequest request) {
        String filePath = request.getParameter("filePath");
        String[] data = SahiScript.breakIntoScriptRootAndRelativePath(filePath);
        // Builds an object literal with unquoted keys from the script root and the relative path
        // returned by breakIntoScriptRootAndRelativePath.
        String pathAndFile = "{path:\"" + data[0] +
                "\", file:\"" + data[1] + "\"}";
        return new SimpleHttpResponse(pathAndFile);
    }

    public HttpResponse isFileExists(HttpRequest request) {
        String filePath = request.getParameter("filePath");
        File file = new File(filePath);
        String isFile = "false";
        // "true" only for an existing regular file; a directory gives "false".
        if (file.exists() && file.isFile()) {
            isFile = "true";
        }
        return new SimpleHttpResponse(isFile);
    }

}
