package net.sf.torlevia.test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.torlevia.util.Utils;

/**
 * One row of a suite: a script (or a suite), its start URL, tags, depends and arguments.
 * <p>
 * A text suite has a row a line: <code>script [startURL] [key=value ...]</code>; blank lines and
 * lines starting with "//" or "#" are skipped. A data-driven suite (.dd.csv) has a header row
 * whose first column is "#script"; the columns "url", "tags" and "depends" (with or without a
 * leading "#") give those, the other columns are arguments of the script. The keys "tags" and
 * "depends" of a text row work the same; depends is a comma separated list of paths or PREV.
 */
public class SuiteRow {
	private String script;
	private String url = "";
	public String tags = "";
	public Map<String, String> args = new LinkedHashMap<String, String>();
	private Set<String> depends;
	private Map<String, Integer> prerequisites;
	private Map<String, Long> timeOut;

	public SuiteRow(String script, String url) {
		this.script = script;
		this.url = url == null ? "" : url;
	}

	public static List<SuiteRow> getSuiteRows(String contents) {
		List<SuiteRow> rows = new ArrayList<SuiteRow>();
		for (String line : contents.split("\r\n|\r|\n")) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("//") || line.startsWith("#")) {
				continue;
			}
			String[] tokens = Utils.getCommandTokens(line);
			SuiteRow row = new SuiteRow(tokens[0], "");
			for (int i = 1; i < tokens.length; i++) {
				int eq = tokens[i].indexOf('=');
				if (i == 1 && (eq == -1 || tokens[i].startsWith("http://") || tokens[i].startsWith("https://"))) {
					row.url = tokens[i];
				} else if (eq > 0) {
					row.set(tokens[i].substring(0, eq), tokens[i].substring(eq + 1));
				}
			}
			rows.add(row);
		}
		return rows;
	}

	public static List<SuiteRow> getSuiteRows(List<List<String>> contents) {
		List<SuiteRow> rows = new ArrayList<SuiteRow>();
		if (contents.isEmpty()) {
			return rows;
		}
		List<String> header = contents.get(0);
		for (int r = 1; r < contents.size(); r++) {
			List<String> values = contents.get(r);
			if (values.isEmpty() || Utils.isBlankOrNull(values.get(0))) {
				continue;
			}
			SuiteRow row = new SuiteRow(values.get(0).trim(), "");
			for (int c = 1; c < header.size() && c < values.size(); c++) {
				row.set(header.get(c).trim(), values.get(c));
			}
			rows.add(row);
		}
		return rows;
	}

	private void set(String key, String value) {
		String k = key.startsWith("#") ? key.substring(1) : key;
		if ("url".equalsIgnoreCase(k)) {
			url = value.trim();
		} else if ("tags".equalsIgnoreCase(k)) {
			tags = value.trim();
		} else if ("depends".equalsIgnoreCase(k)) {
			depends = new LinkedHashSet<String>();
			for (String depend : value.split(",")) {
				if (depend.trim().length() > 0) {
					depends.add(depend.trim());
				}
			}
			if (depends.isEmpty()) {
				depends = null;
			}
		} else {
			args.put(key, value);
		}
	}

	/**
	 * Takes on what the parent suite gives: its arguments under the row's own, its tags after the
	 * row's, its depends besides the row's, its prerequisites and timeouts.
	 */
	public void mergeTagsAndArgs(Map<String, String> parentArgs, String parentTags, Set<String> parentDepends,
			Map<String, Integer> parentPrerequisites, Map<String, Long> parentTimeOut) {
		if (parentArgs != null) {
			Map<String, String> merged = new LinkedHashMap<String, String>(parentArgs);
			merged.putAll(args);
			args = merged;
		}
		if (!Utils.isBlankOrNull(parentTags)) {
			tags = Utils.isBlankOrNull(tags) ? parentTags : tags + "," + parentTags;
		}
		if (parentDepends != null) {
			Set<String> merged = depends == null ? new LinkedHashSet<String>() : new LinkedHashSet<String>(depends);
			merged.addAll(parentDepends);
			depends = merged;
		}
		if (parentPrerequisites != null) {
			prerequisites = new HashMap<String, Integer>(parentPrerequisites);
		}
		if (parentTimeOut != null) {
			timeOut = new HashMap<String, Long>(parentTimeOut);
		}
	}

	public String getScript() {
		return script;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTags() {
		return tags;
	}

	public Map<String, String> getArgs() {
		return args;
	}

	public Set<String> getDepends() {
		return depends;
	}

	public void setDepends(Set<String> depends) {
		this.depends = depends;
	}

	public Map<String, Integer> getPrerequisites() {
		return prerequisites;
	}

	public Map<String, Long> getTimeOut() {
		return timeOut;
	}
}
