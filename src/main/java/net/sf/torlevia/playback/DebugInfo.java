/*
 * Carries a script position as a file path and a line number, with the line number stored as a
 * string so it can be compared directly against BreakPoint sets. Converts to and from the text
 * form "path&n=line".
 */
package net.sf.torlevia.playback;

import net.sf.torlevia.util.Utils;

public class DebugInfo {
    private final String lineNumber;
    private final String filePath;
    private String escaped;

    public DebugInfo(int lineNumber, String filePath) {
        this.lineNumber = String.valueOf(lineNumber);
        this.filePath = filePath;
        // The escaped path is computed once and used only by toString.
        this.escaped = Utils.escapeDoubleQuotesAndBackSlashes(filePath);
    }

    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append(escaped);
        sb.append("&n=");
        sb.append(getLineNumber());
        return sb.toString();
    }

    /**
     * Everything before the first '&' is taken as the path and three characters are skipped for
     * "&n=". For example, "a/b.sah&n=12" gives path "a/b.sah" and line "12". A non-numeric line
     * number throws NumberFormatException.
     */
    public static DebugInfo parse(String s) throws Exception{
        int ix = s.indexOf("&");
        if(ix == -1) {
            throw new Exception("Wrong debug format");
        }
        String filePath = s.substring(0, ix);
        //skip &n=
        int lineNumber = Integer.parseInt(s.substring(ix + 3));
        return new DebugInfo(lineNumber, filePath);
    }

    public String getLineNumber() {
        return lineNumber;
    }

    public String getFilePath() {
        return filePath;
    }

}
