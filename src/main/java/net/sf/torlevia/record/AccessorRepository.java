package net.sf.torlevia.record;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.torlevia.playback.SahiScript;
import net.sf.torlevia.refactor.ARNodeVisitor;
import net.sf.torlevia.util.Utils;

import org.mozilla.javascript.ast.AstRoot;

/**
 * The accessor repository: keys ("$KEY") standing for element accessors, kept in a file. A
 * repository made with a path reads and writes that file through the repository of its kind, a
 * CSVAccessorRepository for a .csv file (one column per version) and a JSAccessorRepository for
 * any other file (lines "var $KEY = accessor;"), and keeps the file's keys and values in
 * arKeyValMap.
 */
public class AccessorRepository {
    private static final Pattern VAR_LINE = Pattern.compile("^\\s*var\\s+([^\\s=]+)\\s*=\\s*(.*?)\\s*;?\\s*$");

    protected String filePath;
    protected String version;
    protected LinkedHashMap<String, String> arKeyValMap;

    /** The repository of the file's kind that this one reads and writes through; null in those. */
    private AccessorRepository store;

    public AccessorRepository() {
    }

    public AccessorRepository(String filePath) {
        this(filePath, null);
    }

    public AccessorRepository(String filePath, String version) {
        refreshARContents(filePath, version);
    }

    /**
     * Reads the file again (or another file or version) into the map.
     */
    public void refreshARContents(String filePath, String version) {
        this.filePath = filePath;
        this.version = version;
        store = filePath.toLowerCase().endsWith(".csv") ? new CSVAccessorRepository() : new JSAccessorRepository();
        store.loadFromFile(filePath, version);
        arKeyValMap = store.createARKeyValMaps();
    }

    public LinkedHashMap<String, String> createARKeyValMaps() {
        if (store != null) {
            arKeyValMap = store.createARKeyValMaps();
        }
        return arKeyValMap;
    }

    /**
     * The keys and values of repository text: each line "var KEY = VALUE;" gives one pair; other
     * lines are skipped.
     */
    public LinkedHashMap<String, String> createARKeyValMaps(String arContents) {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        if (arContents == null) {
            return map;
        }
        for (String line : arContents.split("\r\n|\r|\n")) {
            Matcher m = VAR_LINE.matcher(line);
            if (m.matches() && m.group(2).length() > 0) {
                map.put(m.group(1), m.group(2));
            }
        }
        return map;
    }

    /**
     * Parses script and runs the accessor visitor over it with the accessor keywords; the visitor
     * starts from the keys already in this repository.
     */
    protected ARNodeVisitor getARNodeVisitor(String script) {
        AstRoot root = SahiScript.parse(script, true, "");
        ARNodeVisitor visitor = new ARNodeVisitor(new StringBuilder(script), SahiScript.loadARKeyWords(), this);
        root.visitAll(visitor);
        return visitor;
    }

    public LinkedHashMap<String, String> getArKeyValMap() {
        return arKeyValMap;
    }

    /** The key whose value is the accessor, or null. */
    public String getKey(String value) {
        if (arKeyValMap == null || value == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : arKeyValMap.entrySet()) {
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    public String getValue(String key) {
        return arKeyValMap == null ? null : arKeyValMap.get(key);
    }

    /**
     * The repository lines ("var KEY = VALUE;", one a line) for the accessors of step that the
     * repository does not hold yet; "" when there are none.
     */
    public String getARStep(String step) {
        StringBuilder sb = new StringBuilder();
        for (String line : getARNodeVisitor(step).getARKeyValue()) {
            Matcher m = VAR_LINE.matcher(line);
            if (m.matches() && m.group(2).equals(getValue(m.group(1)))) {
                continue;
            }
            sb.append(line).append("\n");
        }
        return sb.toString();
    }

    /** The step with each accessor replaced by its key. */
    public String getARModifiedScriptStep(String step) {
        return getARNodeVisitor(step).getScript();
    }

    /** The text with each key of the repository replaced by its accessor. */
    public String expandARContents(String text) {
        if (text == null || arKeyValMap == null) {
            return text;
        }
        List<String> keys = new ArrayList<String>(arKeyValMap.keySet());
        // longer keys first, so $_LINK_A_0 is not taken for $_LINK_A followed by "_0"
        keys.sort((a, b) -> b.length() - a.length());
        for (String key : keys) {
            text = text.replaceAll(Pattern.quote(key) + "(?![\\w$])", Matcher.quoteReplacement(arKeyValMap.get(key)));
        }
        return text;
    }

    /** Adds the repository lines ("var KEY = VALUE;") to the file. */
    public void putContents(String arContent) {
        if (store != null) {
            store.putContents(arContent);
        }
    }

    public void modifyARs(String key, String oldValue, String newValue, boolean isPersist) {
        if (store != null) {
            store.modifyARs(key, oldValue, newValue, isPersist);
            arKeyValMap = store.createARKeyValMaps();
        }
    }

    /**
     * The keys and values as a JSON object; with accessorInJsonFormat each value is the accessor
     * turned into its JSON form.
     */
    public String getFileARContentAsJson(boolean accessorInJsonFormat) {
        StringBuilder sb = new StringBuilder("{");
        if (arKeyValMap != null) {
            for (Map.Entry<String, String> entry : arKeyValMap.entrySet()) {
                if (sb.length() > 1) {
                    sb.append(",");
                }
                String value = accessorInJsonFormat ? SahiScript.convertStepToJSON(entry.getValue()) : Utils.quoted(entry.getValue());
                sb.append(Utils.quoted(entry.getKey())).append(":").append(value);
            }
        }
        return sb.append("}").toString();
    }

    public String getARFilePath() {
        return filePath;
    }

    public String getARFileVersion() {
        return version;
    }

    public void loadFromFile(String filePath, String version) {
        if (store != null) {
            store.loadFromFile(filePath, version);
        }
    }

    public void load(String arContents) {
        if (store != null) {
            store.load(arContents);
        }
    }

    public String getContent() {
        return store == null ? "" : store.getContent();
    }

    public void replace(String original, String replaceWith) {
        if (store != null) {
            store.replace(original, replaceWith);
        }
    }

    public void clearAll() {
        if (store != null) {
            store.clearAll();
        }
    }
}
