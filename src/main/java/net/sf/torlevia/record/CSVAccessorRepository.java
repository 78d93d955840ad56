/*
 * Keeps accessor key/value pairs in a CSV table whose header row holds a "Key" cell and one column
 * per version, and exposes them as an ordered map and as "var key = value;" text.
 * createARKeyValMaps reads the file for the chosen version column. modifyARs, putContents, replace
 * and clearAll rewrite the file directly through the CSV utility. filePath and version are shared
 * state set by the first constructor or loadFromFile. The in-memory map is rebuilt only by
 * createARKeyValMaps, so file writes do not show in getContent or getArKeyValMap until it runs
 * again.
 */
package net.sf.torlevia.record;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.torlevia.refactor.ARNodeVisitor;
import net.sf.torlevia.util.CSV;
import net.sf.torlevia.util.Utils;

/**
 * Represents AccssorRepository backed by a CSV file
 */
public class CSVAccessorRepository extends AccessorRepository{

    /**
     * Heading text of the key column. createARKeyValMaps also falls back to it as the version when
     * none is set, and then reads the column right after it.
     */
    private static String KEY = "Key";
    /**
     * Default version column name when the constructor or loadFromFile gets no version.
     */
    private static String VALUE = "Value";
    String arContents;

    /**
     * Sets the path and version, then reads the file at once so the map is ready. A blank version
     * selects the "Value" column.
     */
    public CSVAccessorRepository(String filePath, String version) {
        this.filePath = filePath;
        if(Utils.isBlankOrNull(version))
            this.version = VALUE;
        else {
            this.version = version;
        }
        createARKeyValMaps();
    }

    public CSVAccessorRepository() {
        super();
    }

    @Override
    public LinkedHashMap<String, String> createARKeyValMaps() {

        // A local copy is used so that the fallback to "Key" below does not change the stored
        // version.
        String version = this.version;

        if (Utils.isBlankOrNull(version) || version.equals("undefined"))
            version = KEY;

        List<List<String>> csvList = CSV.readCSVDataAs2DList(filePath, false);

        arKeyValMap = new LinkedHashMap<>();
        List<String> arValue;
        boolean isVersionFound=false;
        int versionPosition=1;

        outer:

        for (int i = 0; i < csvList.size(); i++) {
            arValue = csvList.get(i);

            // Rows are skipped until one contains the version name. After that header is found,
            // every row is considered. The header row itself is never stored as a pair.
            if (arValue == null || arValue.isEmpty() || !(arValue.contains(version) || isVersionFound))
                continue;

            if(!isVersionFound) {
                for (int j = 0; j < arValue.size(); j++) {
                    // With "Key" as the version, the value column is the one right after it. For
                    // example, header "Key,Value,v2" gives column 1, while version "v2" gives
                    // column 2.
                    if (arValue.get(j).equals(version)) {
                        versionPosition = j;
                        if (version.equals(KEY))
                            versionPosition = j + 1;
                        isVersionFound = true;
                        continue outer;
                    }
                }
            }

            // A pair is kept only when the row reaches the version column, the first cell and the
            // value are both non-blank, and the first cell does not start with "//". The key
            // always comes from column 0. A repeated key overwrites the earlier value but keeps
            // its first position. For example, row "btn,_button(1),_button(2)" with version "v2"
            // stores btn -> _button(2).
            if (versionPosition < arValue.size() &&
                    !Utils.isBlankOrNull(arValue.get(0)) &&
                    !Utils.isBlankOrNull(arValue.get(versionPosition)) &&
                    !arValue.get(0).startsWith("//"))
                arKeyValMap.put(arValue.get(0), arValue.get(versionPosition));
        }
        return arKeyValMap;

    }

    @Override
    public void modifyARs(String key, String oldValue, String newValue, boolean isPersist) {

        // The last parsed step of newValue is the new accessor. Its text after the first "=" up to
        // the last ";" becomes the cell value, so that step must contain both characters.
        ARNodeVisitor arNodeVisitor = getARNodeVisitor(newValue);
        ArrayList<String> steps = arNodeVisitor.getARKeyValue();
        String lastStep = steps.get(steps.size() - 1);
        String[] lastStepArr = lastStep.split("=", 2);
        String newARValue = lastStepArr[1];
        newARValue = newARValue.substring(0, newARValue.lastIndexOf(";"));
        Map<String, String> extraSteps = new HashMap<>();

        if (steps.size() > 1) {
            // Earlier steps are helper definitions. Each key is the left side minus its first four
            // characters, which fits the "var " prefix that getContent writes. Each value is cut
            // at the last ";" and trimmed like the main one.
            for (int i = 0; i < steps.size() - 1; i++) {
                String[] extraStep = steps.get(i).split("=", 2);
                String stepKey = extraStep[0].substring(4);
                String stepValue = extraStep[1].substring(0, extraStep[1].lastIndexOf(";"));
                extraSteps.put(stepKey.trim(), stepValue.trim());
            }
        }

        if (!oldValue.isEmpty() && oldValue.length() > 0) {
            arNodeVisitor = getARNodeVisitor(oldValue);
            ArrayList<String> oldSteps = arNodeVisitor.getARKeyValue();
            String stepToBeReplaced = oldSteps.get(oldSteps.size() - 1);
            String[] stepToBeReplacedArr = stepToBeReplaced.split("=");
            String stepValue = stepToBeReplacedArr[1];
        }

        List<List<String>> csvList = null;
        csvList = CSV.readCSVDataAs2DList(filePath, false);

        List<String> arValue;
        int versionPosition = -1;
        int keyPosition = -1;
        int stepPosition = -1;
        outer:

        for (int i = 0; i < csvList.size(); i++) {
            arValue = csvList.get(i);

            if (arValue == null || arValue.isEmpty()) {
                continue;
            }

            if (arValue.contains(key) || arValue.contains(KEY)) {
                for (int j = 0; j < arValue.size(); j++) {
                    if (versionPosition != -1) {
                        if (versionPosition >= csvList.get(i).size()) {
                            List<String> padded = new ArrayList<String>(csvList.get(i));
                            while (padded.size() <= versionPosition)
                                padded.add("");
                            csvList.set(i, padded);
                        }
                        csvList.get(i).set(versionPosition, newARValue.trim());
                        stepPosition = i;
                        break outer;
                    }
                    if (arValue.get(j).equals(KEY)) {
                        keyPosition = j;
                    }
                    if (arValue.get(j).equals(version)) {
                        versionPosition = j;
                        break;
                    }
                }
                if (stepPosition != -1)
                    break;

            } else {
                // Rows between the header and the edited row that already define a helper in the
                // key column drop it from extraSteps, so that helper is not added twice.
                if (keyPosition != -1) {
                    String extraKey = arValue.get(keyPosition);
                    if (extraSteps.containsKey(extraKey))
                        extraSteps.remove(extraKey);
                }
            }
        }

        // Rows below the edited row are checked the same way.
        if (keyPosition != -1) {
            for (int i = stepPosition + 1; i < csvList.size(); i++) {
                arValue = csvList.get(i);
                if (arValue != null && keyPosition < arValue.size())
                    extraSteps.remove(arValue.get(keyPosition));
            }
        }

        // If extra step not exists it is added as a new Object
        if (!extraSteps.isEmpty()) {

            // Each remaining helper becomes a row as wide as the version column, with its key and
            // value at the header's positions and blanks elsewhere. It is inserted at stepPosition
            // so it sits above the edited row. Each insert at that index pushes earlier ones down,
            // and HashMap order is unspecified, so the helpers' order among themselves is not
            // fixed.
            for (Map.Entry<String, String> entry : extraSteps.entrySet()) {
                List<String> extraStepList = new ArrayList<String>();
                for (int i = 0; i <= versionPosition; i++) {
                    if (i == keyPosition) {
                        extraStepList.add(entry.getKey());
                    } else if (i == versionPosition) {
                        extraStepList.add(entry.getValue());
                    } else {
                        extraStepList.add("");
                    }
                }
                csvList.add(stepPosition, extraStepList);
            }
        }
        CSV.write2DListToCSV(csvList, filePath, true);
    }

    @Override
    public LinkedHashMap<String, String> getArKeyValMap() {
        return arKeyValMap;
    }

    @Override
    public void loadFromFile(String filePath, String version) {
        // Unlike the first constructor, this only stores the path and version and does not read
        // the file. A null or literal "null" version falls back to "Value".
        this.filePath = filePath;
        if (version == null || version.equals("null"))
            this.version = VALUE;
        else
            this.version = version;
    }

    @Override
    public void load(String arContents) {
        this.arContents = arContents;
        // Carriage returns become newlines, then one pass collapses doubled newlines, so "a\r\nb"
        // ends as "a\nb".
        this.arContents = this.arContents.replace("\r", "\n");
        this.arContents = this.arContents.replace("\n\n", "\n");
    }

    @Override
    public void putContents(String arContent) {
        try{
            String version = this.version;
            if (arContent == null || arContent.trim().isEmpty()) {
                return;
            }
            // A blank or "undefined" version falls back to "Value" here, whereas
            // createARKeyValMaps falls back to "Key".
            if(Utils.isBlankOrNull(version) || version.equals("undefined"))
                version = VALUE;

            // The incoming text is parsed into a local map that shadows the field, so the loaded
            // map is left as it was. Entries are removed from this map as matching rows are
            // updated, which leaves only new keys.
            LinkedHashMap<String, String> arKeyValMap = createARKeyValMaps(arContent);
            List<List<String>> csvList = null;
            csvList = CSV.readCSVAs2DList(filePath);
            List<String> arValue;
            String value;
            int versionPosition = -1;
            int keyPosition = -1;
            int headingPosition= -1;

            for (int i = 0; i < csvList.size(); i++) {
                arValue = csvList.get(i);
                if (arValue == null || arValue.isEmpty())
                    continue;
                // The first "Key" cell fixes keyPosition and the header row. If the header lacks
                // the version, the version name is appended as a new last column.
                if (arValue.contains(KEY)) {
                    for (int j = 0; j < arValue.size(); j++) {
                        value = arValue.get(j);
                        if (keyPosition == -1 && KEY.equals(value)) {
                            keyPosition = j;
                            headingPosition = i;
                        }
                        else if (versionPosition == -1 && version.equals(value)){
                            versionPosition = j;
                        }
                        if(versionPosition!=-1 && keyPosition!=-1)
                            break;
                    }
                    if (keyPosition != -1 && versionPosition == -1) {
                        csvList.get(headingPosition).add(version);
                        versionPosition = csvList.get(headingPosition).size()-1;
                    }
                }
                // Once header positions are known, a row whose key cell is in the parsed map gets
                // the new value. A short row is padded: versionPosition 3 on a one-cell row adds
                // two blanks, then the value at index 3.
                if (keyPosition != -1 && versionPosition != -1) {
                    if(arKeyValMap.containsKey(arValue.get(keyPosition))) {
                        String key = arValue.get(keyPosition);
                        if (versionPosition < csvList.get(i).size()) {
                            csvList.get(i).set(versionPosition, arKeyValMap.get(key));
                        } else {
                            int diff = versionPosition - csvList.get(i).size();
                            for (int k = 0; k < diff; k++) {
                                csvList.get(i).add("");
                            }
                            csvList.get(i).add(arKeyValMap.get(key));
                        }
                        arKeyValMap.remove(key);
                    }
                }
            }

            // If the file has no header, a "Key,<version>" header is appended at the end, and new
            // rows follow it in columns 0 and 1.
            if(keyPosition==-1){
                List<String> arHeading = new ArrayList<String>();
                arHeading.add(KEY);
                arHeading.add(version);
                csvList.add(arHeading);
                keyPosition=0;
                versionPosition=1;
            }
            if(versionPosition==-1){
                csvList.get(headingPosition).add(version);
                versionPosition = csvList.get(headingPosition).size()-1;
            }
            // Keys not matched in the file are appended as new rows, blank except for the key and
            // version columns.
            for (Map.Entry<String, String> arPairs : arKeyValMap.entrySet()) {
                List<String> arEntry = new ArrayList<String>();
                for(int i=0;i<=versionPosition;i++){
                    if(i==keyPosition){
                        arEntry.add(arPairs.getKey());
                    }else if(i==versionPosition){
                        arEntry.add(arPairs.getValue());
                    }else{
                        arEntry.add("");
                    }
                }
                csvList.add(arEntry);
            }
            CSV.write2DListToCSV(csvList, filePath, true);

        }catch(Exception e){
            // Any failure is printed and not rethrown, so callers cannot tell whether the file
            // changed.
            e.printStackTrace();
        }
    }


    /**
     * Returns the cells of the first row containing "Key", except the "Key" cells, in column order
     * with blanks included. For example, "Key,Value,v2" gives [Value, v2]. If no row has "Key",
     * the list is empty.
     */
    public static List<String> getAvailableVersions(String filePath) {
        List<List<String>> csvList = null;
        csvList = CSV.readCSVDataAs2DList(filePath, false);
        List<String> arValue;
        List<String> versions = new ArrayList<>();

        for (int i = 0; i < csvList.size(); i++) {
            arValue = csvList.get(i);

            if (arValue == null || arValue.isEmpty() || !arValue.contains(KEY))
                continue;

            for (int j = 0; j < arValue.size(); j++) {
                if (!arValue.get(j).equals(KEY)) {
                    versions.add(arValue.get(j));
                }
            }
            break;
        }
        return versions;
    }

    @Override
    public void clearAll() {
        // Empties the file. arKeyValMap keeps its entries until createARKeyValMaps runs again.
        CSV.write2DListToCSV(new ArrayList<List<String>>(), filePath, true);
    }



    @Override
    public String getContent() {
        // Renders the map in insertion order, one line per entry. For example, btn -> _button(1)
        // gives "var btn = _button(1);\n".
        String arSteps = "";
        for (Map.Entry<String, String> entry : arKeyValMap.entrySet()) {
            arSteps += "var " + entry.getKey() + " = " + entry.getValue() + ";\n";
        }
        return arSteps;
    }

    @Override
    public void replace(String original, String replaceWith) {
        List<List<String>> csvList = CSV.readCSVDataAs2DList(filePath, false);
        List<String> arValue;
        for (int i = 0; i < csvList.size(); i++) {
            arValue = csvList.get(i);
            if (arValue == null || arValue.isEmpty())
                continue;

            for (int j = 0; j < arValue.size(); j++) {
                String content = arValue.get(j);
                int startIx = content.indexOf(original);
                // Only cells exactly equal to original match, so prefix and suffix are always
                // empty and the cell becomes replaceWith. A cell "ab" is left alone when original
                // is "a".
                if (startIx == -1 || !content.equals(original)) {
                    continue;
                }
                int lastIx = startIx + original.length();
                String prefix = content.substring(0, startIx);
                String suffix = content.substring(lastIx);
                String newContent = prefix + replaceWith + suffix;
                csvList.get(i).set(j, newContent);
            }
        }
        CSV.write2DListToCSV(csvList,filePath,true);
    }
}
