/*
 * Keeps the accessor repository as plain script text in arContents. load normalises line endings,
 * and loadFromFile reads the whole file. modifyARs swaps the old "var key = ..." line for the new
 * one, or appends it with any helper steps not already present. It then reloads the text and
 * writes the file only when asked. The map view is built by parsing the current text.
 */
package net.sf.torlevia.record;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import net.sf.torlevia.refactor.ARNodeVisitor;
import net.sf.torlevia.util.Utils;

/**
 * Represents AccessorRepository as a JS content which is just a text file.
 */
public class JSAccessorRepository extends AccessorRepository {

    /**
     * Whole repository text, one definition per line once load has normalised it.
     */
    String arContents;

    @Override
    public void load(String arContents) {
        this.arContents = arContents;
        this.arContents = this.arContents.replace("\r", "\n");
        this.arContents = this.arContents.replace("\n\n", "\n");
    }

    /**
     * The version argument is ignored. The file is read whole and normalised through load.
     */
    @Override
    public void loadFromFile(String filePath, String version) {
        this.filePath = filePath;
        load(Utils.readFileAsString(filePath));
    }

    @Override
    public void modifyARs(String key, String oldValue, String newValue, boolean isPersist) {
        ARNodeVisitor arNodeVisitor = getARNodeVisitor(newValue);

        ArrayList<String> steps = arNodeVisitor.getARKeyValue();

        boolean isKeyExists = false;
        String lastStep = steps.get(steps.size() - 1);
        String[] lastStepArr = lastStep.split("=");
        String fileContent = arContents;

        // A trailing newline lets every line, including the last, be matched as its text plus
        // "\n".
        if (!fileContent.endsWith("\n"))
            fileContent = fileContent.concat("\n");

        String relatedSteps = "";
        // The new line is rebuilt as "var key = value" from the given key and the trimmed right
        // side of the last parsed step.
        lastStep = "var " + key + " = " + lastStepArr[1].trim();

        if (steps.size() > 1) {

            for (int i = 0; i < steps.size() - 1; i++) {
                // A helper step is kept only when its exact line is not already in the text, so
                // repeated edits do not duplicate it.
                if (fileContent.indexOf(steps.get(i) + "\n") == -1)
                    relatedSteps = relatedSteps + steps.get(i) + "\n";
            }
        }

        // With an old value, its "var key = old" line is replaced in place by the missing helpers
        // followed by the new line. Without one, both are appended at the end.
        if (!oldValue.isEmpty() && oldValue.length() > 0) {

            arNodeVisitor = getARNodeVisitor(oldValue);
            ArrayList<String> steps2 = arNodeVisitor.getARKeyValue();
            String stepToBeReplaced = steps2.get(steps2.size() - 1);
            String[] stepToBeReplacedArr = stepToBeReplaced.split("=");
            stepToBeReplaced = "var " + key + " = " + stepToBeReplacedArr[1].trim();
            relatedSteps = relatedSteps + lastStep;
            fileContent = fileContent.replace(stepToBeReplaced + "\n", relatedSteps + "\n");
            isKeyExists = true;
        }

        if (!isKeyExists) {
            fileContent = fileContent.concat(relatedSteps);
            fileContent = fileContent.concat(lastStep + "\n");
        }
        // Reloading normalises the edited text. The file is written only when isPersist is set.
        load(fileContent);
        if(isPersist)
            Utils.writeFile(fileContent, filePath, true);
    }

    @Override
    public String getContent() {
        return arContents;
    }

    /**
     * Builds the map by parsing the current text with the inherited overload.
     */
    @Override
    public LinkedHashMap<String, String> createARKeyValMaps() {
        return createARKeyValMaps(getContent());
    }

    @Override
    public void replace(String original, String replacneWith) {

    }

    @Override
    public void putContents(String arContent) {
        try{
            // Blank content is ignored. Otherwise the file is created if needed and written, and
            // any failure is rethrown unchecked. arContents is not updated here.
            if (arContent != null && !arContent.trim().isEmpty()){
                Utils.createNewFile(filePath);
                Utils.writeFile(arContent, filePath, false);
            }
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }
}
