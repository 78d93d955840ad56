/*
 * Regenerates the keyword sections of TextPad's sahi.TCL clip library and sahi.syn syntax file.
 * createApisForTextpadFiles first fills two lists: accessor keywords from SahiScript, and
 * action/misc API signatures gathered from every subdirectory of docs/src/pages. It then rewrites
 * each file by keeping the head of its current content and handing a StringBuilder to
 * writeDataToFiles, which appends the list entries in a format chosen by the file's name. The
 * lists and the file and status fields are instance state shared by these calls, so the writers
 * must run after the lists are filled.
 */
package in.co.torlevia.plugin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.playback.SahiScript;
import net.sf.torlevia.util.TextPadActionAndMiscApis;
import net.sf.torlevia.util.Utils;

import org.jsoup.nodes.Document;

public class TextpadEditor {
    private static final Logger logger = Logger.getLogger("in.co.torlevia.plugin.TextpadEditor");
    DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
    DocumentBuilder dBuilder;
    Document doc;
    TransformerFactory transformerFactory = TransformerFactory.newInstance();
    Transformer transformer;
    /**
     * Accessor keyword names, replaced wholesale by createApisForTextpadFiles; each name is
     * written once per target file.
     */
    ArrayList<String> accessorApisList = new ArrayList<String>();
    /**
     * Action and misc API signatures such as name(args), appended to once per pages folder.
     */
    List<String> actionAndMiscApisList = new ArrayList<String>();
    ArrayList<String> xmlList = new ArrayList<String>();
    /**
     * Result of the last write, "Success" or "Failure"; each create method overwrites it.
     */
    String status;
    File file;

    public void createApisForTextpadFiles() {
        accessorApisList = SahiScript.loadARKeyWords();
        File pagesDir = new File(Configuration.getAbsolutePath("docs/src/pages/"));
        final File[] files = pagesDir.listFiles();
        // Only directories are visited; each directory name is treated as a pages folder whose
        // APIs are added to actionAndMiscApisList.
        for (final File dir : files) {
            if (dir.isDirectory()) {
                generateActionAndMiscApis(dir.getName());
            }
        }
        createSahiTclFile(Configuration.getAbsolutePath("editors/textpad/sahi.TCL"));
        createSahiSynFile(Configuration.getAbsolutePath("editors/textpad/sahi.syn"));
    }

    public String createSahiTclFile(String sahiTclFilePath) {
        file = new File(sahiTclFilePath);
        String sahiTclFileContent = Utils.readFileAsString(file);
        StringBuilder sb = new StringBuilder();
        // Everything before the first !TEXT marker is kept as the header and the old clip entries
        // are dropped; a file with no marker keeps all its text.
        sb.append(sahiTclFileContent.split("!TEXT")[0].trim() + "\r\n");
        status = writeDataToFiles(file, sb);
        return status;
    }

    public String createSahiSynFile(String sahiSynfilePath) {
        file = new File(sahiSynfilePath);
        StringBuilder sb = new StringBuilder();
        String sahiSynFileContent = Utils.readFileAsString(file);
        // Keeps the text before the [Keywords 2] heading and then re-adds that heading, so
        // accessor names are appended under it; the bracket is escaped because split takes a
        // regular expression.
        sb.append(sahiSynFileContent.split("\\[Keywords 2]")[0].trim());
        sb.append("\r\n\r\n[Keywords 2]\r\n");
        status = writeDataToFiles(file, sb);
        return status;
    }

    /**
     * The output format depends only on the file's name: sahi.TCL (any case) gets clip entries,
     * and any other name gets syntax keyword lines. Any exception is logged and reported as
     * "Failure" instead of being thrown.
     */
    public String writeDataToFiles(File file, StringBuilder sb) {
        try {
            for (int i = 0; i < accessorApisList.size(); i++) {
                if (file.getName().equalsIgnoreCase("sahi.TCL")) {
                    // For accessor name _link, the clip entry is !TEXT=_link, then _link(id), then
                    // a closing ! line.
                    sb.append("\r\n!TEXT=" + accessorApisList.get(i) + "\r\n" + accessorApisList.get(i)
                            + "(id)\r\n!\r\n");
                } else {
                    sb.append(accessorApisList.get(i) + "\r\n");
                }
            }
            boolean isFirst = true;
            for (int i = 0; i < actionAndMiscApisList.size(); i++) {
                if (file.getName().equalsIgnoreCase("sahi.TCL")) {
                    // The clip title is the text before the first parenthesis, so _click(el) gets
                    // the title _click and the full signature as its body.
                    sb.append("\r\n!TEXT=" + actionAndMiscApisList.get(i).split("\\(")[0] + "\r\n"
                            + actionAndMiscApisList.get(i) + "\r\n!\r\n");
                } else {
                    // The [keywords 3] heading is written once, just before the first action API,
                    // and only if at least one exists.
                    if (isFirst) {
                        sb.append("\r\n[keywords 3]\r\n");
                        isFirst = false;
                    }
                    // Skips a name already present in the builder followed by a line break, so
                    // overloads like _f(a) and _f(a,b) produce one keyword line.
                    if (sb.indexOf(actionAndMiscApisList.get(i).split("\\(")[0] + "\r\n") == -1) {
                        sb.append(actionAndMiscApisList.get(i).split("\\(")[0] + "\r\n");
                    }
                }
            }
            if (!file.getName().equalsIgnoreCase("sahi.TCL")) {
                // Closes the syntax file with empty Keywords 4 and Preprocessor keywords sections
                // after the generated lists.
                sb.append("\r\n[Keywords 4]\r\n\r\n\r\n[Preprocessor keywords]");
            }
            Utils.writeFile(sb.toString().getBytes(), file, true);
            logger.info("Successfully added the apis in " + file.getName());
            return "Success";
        } catch (Exception e) {
            logger.info("Failed in Adding the Apis in " + file.getName());
            return "Failure";
        }

    }

    public void generateActionAndMiscApis(String folderName) {
        final String pagesPath = Configuration.getAbsolutePath("docs/src/pages/" + folderName + "/");
        TextPadActionAndMiscApis textPadActionAndMiscApis = new TextPadActionAndMiscApis();
        List<String> apis = textPadActionAndMiscApis.getApisList(pagesPath);
        actionAndMiscApisList.addAll(apis);
    }

    public static void main(String[] args) {
        // Configuration is initialised before any path is resolved through
        // Configuration.getAbsolutePath.
        Configuration.init();
        TextpadEditor textpadEditor = new TextpadEditor();
        textpadEditor.createApisForTextpadFiles();
    }
}
