/*
 * Builds the same index for a tabular scenario file. parse finds the keyword column from the
 * header row, then scans every row: a "[CreateKeyword]" row directly followed by an "[Arguments]"
 * row defines a function whose name is in the next cell and whose arguments come from the
 * following row. Each row not commented out stores its keyword as a call, or as a variable for
 * "[Keyword]" rows and "$name=..." cells, and loadExcel, loadSahi and importJava rows also store
 * includes or Java imports. Row numbers are stored 1-based, with the cell index as column.
 */
package in.co.torlevia.metadata;

import net.sf.torlevia.script.ScriptHelper;

public class ScenarioMetadata extends PersistentMetadata {
    public ScenarioMetadata(String scriptPath) {
        super(scriptPath);
    }

    public void parse() {
        deleteEntries(true, true, false);
        String[][] data = ScriptHelper.getScenarioData(scriptPath);
        // Column 3 is used when the data is empty or no header cell is recognised.
        int keyWordIndex = 3;
        if (data.length > 0) {
            /*
             * keyword column may have different index. Hence, relying
             * on the header cells to find the right column
             */
            for (int j = 0; j < data[0].length; j++) {
                if (ScriptHelper.isColumnNameKeyWord(data[0][j])) {
                    keyWordIndex = j;
                    break;
                }
            }
        }
        for (int i = 0; i < data.length; i++) {
            String[] row = data[i];
            // The name is the trimmed cell but offsets are within the untrimmed cell, so "  login
            // " gives 2 to 7; arguments are read from the next row after the keyword column up to
            // the first null or empty cell, each followed by a comma.
            if (row.length > 1 && "[CreateKeyword]".equals(row[keyWordIndex]) && row[keyWordIndex + 1] != null) {
                String[] nextRow = i + 1 < data.length ? data[i + 1] : new String[0];
                if (nextRow.length > 1 && "[Arguments]".equals(nextRow[keyWordIndex])) {
                    String line = row[keyWordIndex + 1];
                    String name = line.trim();
                    int columnNo = keyWordIndex + 1;
                    int startIx = line.indexOf(name);
                    int endIx = startIx + name.length();
                    StringBuilder sb = new StringBuilder();
                    for (int k = keyWordIndex + 1; nextRow.length > k && nextRow[k] != null && !"".equals(nextRow[k]); k++) {
                        sb.append(nextRow[k].trim()).append(",");
                    }
                    persistFunctionDefinition(name, line, i + 1, startIx, endIx, startIx, endIx, sb.toString(), columnNo,
                            "");
                }
            }
            // Rows whose first cell starts with "//" are treated as comments; blank keywords and
            // the "Key Word" header are skipped.
            if (row.length > 1 && (row[0] == null || !row[0].trim().startsWith("//"))) {
                String role = "call";
                String name = row[keyWordIndex];
                name = name == null ? "" : name.trim();
                if (name.equals("") || name.equals("Key Word")) {
                    continue;
                }
                if ((name.equals("loadExcel") || name.equals("loadSahi")) && row[keyWordIndex + 1] != null) {
                    String includedRel = row[keyWordIndex + 1].trim();
                    persistInclude(includedRel, false, null);
                } else if (name.equals("importJava") && row[keyWordIndex + 1] != null) {
                    String includedRel = row[keyWordIndex + 1].trim();
                    persistJavaImport(includedRel, false);
                }
                // Other bracketed markers are not stored as calls, but only after any include or
                // import on the row was recorded.
                if (name.startsWith("[") && !name.equals("[Keyword]")) {
                    continue;
                }
                int columnNo = keyWordIndex;
                String line = row[keyWordIndex];
                if (name.equals("[Keyword]") && row[keyWordIndex + 1] != null && !row[keyWordIndex + 1].equals("")) {
                    name = row[keyWordIndex + 1].trim();
                    columnNo = keyWordIndex + 1;
                    line = row[keyWordIndex + 1];
                    role = "variable";
                } else if (name.startsWith("$")) {
                    // A cell such as "$count = 5" stores "$count" as a variable, with offsets
                    // located in the original cell.
                    String[] ar = name.split("=");
                    if (ar.length <= 0) {
                        continue;
                    }
                    String s = ar[0].trim();
                    if (s.equals("")) {
                        continue;
                    }
                    name = s;
                    role = "variable";
                }
                int startIx = line.indexOf(name);
                int endIx = startIx + name.length();
                if ("call".equals(role)) {
                    persistFunctionCall(name, line, i + 1, startIx, endIx, startIx, endIx, columnNo);
                } else {
                    persistVariable(name, line, i + 1, startIx, endIx, startIx, endIx, columnNo);
                }
            }
        }
    }
}
