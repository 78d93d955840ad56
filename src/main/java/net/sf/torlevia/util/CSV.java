package net.sf.torlevia.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.torlevia.config.Configuration;

/**
 * Comma (or other separator) separated text.
 * <p>
 * An instance holds a table whose first non-empty line is the header: each later line is a row
 * read as a map from header to cell. The static methods read and write plain rows of cells.
 * <p>
 * Cells that begin with a double quote run to the closing quote, may hold separators and line
 * breaks, and write a quote as two quotes. Line ends may be \n, \r\n or \r. An empty line is a row
 * with no cells. Files are UTF-8; a leading byte order mark is skipped. A missing file gives a
 * FileNotFoundRuntimeException; other I/O failures give an UncheckedIOException.
 */
public class CSV {
	private static Character separator;

	private List<String> header = new ArrayList<String>();
	private List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
	private String idField;

	/**
	 * Sets the separator used wherever none is given. Until it is set, the configured CSV word
	 * separator is used (its first character, ',' if it is empty).
	 */
	public static void setSeparator(char c) {
		separator = c;
	}

	static char getSeparator() {
		if (separator != null) {
			return separator;
		}
		String s = Configuration.getCSVWordSeparator();
		return (s == null || s.isEmpty()) ? ',' : s.charAt(0);
	}

	/**
	 * Reads a table from text. Rows with no cells are skipped. A missing cell reads as "", and
	 * cells beyond the header are dropped.
	 */
	public void load(String text) {
		header = new ArrayList<String>();
		rows = new ArrayList<Map<String, String>>();
		boolean headerRead = false;
		for (List<String> cells : parse(text, getSeparator(), false)) {
			if (cells.isEmpty()) {
				continue;
			}
			if (!headerRead) {
				header.addAll(cells);
				headerRead = true;
				continue;
			}
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (int i = 0; i < header.size(); i++) {
				row.put(header.get(i), i < cells.size() ? cells.get(i) : "");
			}
			rows.add(row);
		}
	}

	/**
	 * Reads a table from a file and returns its rows, which stay the rows of this instance.
	 */
	public List<Map<String, String>> loadFromFile(String path) {
		load(readFile(path));
		return rows;
	}

	/**
	 * Names the column that update matches ids against.
	 */
	public void setIdField(String idField) {
		this.idField = idField;
	}

	/**
	 * Sets the given columns of the first row whose id column equals id. A column not yet in the
	 * header is added to it. Nothing happens if no row matches.
	 */
	public void update(String id, LinkedHashMap<String, String> changes) {
		for (Map<String, String> row : rows) {
			if (id != null && id.equals(row.get(idField))) {
				for (Map.Entry<String, String> change : changes.entrySet()) {
					if (!header.contains(change.getKey())) {
						header.add(change.getKey());
					}
					row.put(change.getKey(), change.getValue());
				}
				return;
			}
		}
	}

	public void saveTo(String path) {
		writeFile(toString(), path, true);
	}

	/**
	 * The table as CSV text: the header line, then a line per row.
	 */
	@Override
	public String toString() {
		List<List<String>> lines = new ArrayList<List<String>>();
		lines.add(header);
		for (Map<String, String> row : rows) {
			List<String> cells = new ArrayList<String>();
			for (String column : header) {
				String value = row.get(column);
				cells.add(value == null ? "" : value);
			}
			lines.add(cells);
		}
		return format(lines, getSeparator());
	}

	/**
	 * The rows as a JSON array of objects keyed by the header, e.g. [{"a":"1","b":"2"}].
	 */
	public String toJSON() {
		StringBuilder sb = new StringBuilder("[");
		for (int i = 0; i < rows.size(); i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append("{");
			int j = 0;
			for (String column : header) {
				if (j++ > 0) {
					sb.append(",");
				}
				String value = rows.get(i).get(column);
				sb.append(jsonString(column)).append(":").append(jsonString(value == null ? "" : value));
			}
			sb.append("}");
		}
		return sb.append("]").toString();
	}

	public static List<List<String>> readCSVAs2DList(String path) {
		return readCSVAs2DList(path, String.valueOf(getSeparator()), false);
	}

	/**
	 * Reads every line of a file, header included, as a list of cells. Only the first character
	 * of separator is used. With ignoreQuotes, double quotes are plain text.
	 */
	public static List<List<String>> readCSVAs2DList(String path, String separator, boolean ignoreQuotes) {
		return parse(readFile(path), separator.charAt(0), ignoreQuotes);
	}

	/**
	 * As readCSVAs2DList, with the default separator.
	 */
	public static List<List<String>> readCSVDataAs2DList(String path, boolean ignoreQuotes) {
		return parse(readFile(path), getSeparator(), ignoreQuotes);
	}

	public static void write2DListToCSV(List<List<String>> data, String path, boolean overwrite) {
		writeFile(format(data, getSeparator()), path, overwrite);
	}

	public static void write2DArrayToCSV(String[][] data, String path) {
		write2DArrayToCSV(data, path, true);
	}

	/**
	 * Writes the rows with the default separator. When overwrite is false they are appended to
	 * the file.
	 */
	public static void write2DArrayToCSV(String[][] data, String path, boolean overwrite) {
		List<List<String>> list = new ArrayList<List<String>>();
		for (String[] row : data) {
			List<String> cells = new ArrayList<String>();
			for (String cell : row) {
				cells.add(cell);
			}
			list.add(cells);
		}
		write2DListToCSV(list, path, overwrite);
	}

	static List<List<String>> parse(String text, char separator, boolean ignoreQuotes) {
		List<List<String>> result = new ArrayList<List<String>>();
		List<String> row = new ArrayList<String>();
		StringBuilder cell = new StringBuilder();
		boolean cellStarted = false;
		boolean inQuotes = false;
		int start = text.startsWith("\uFEFF") ? 1 : 0;
		for (int i = start; i < text.length(); i++) {
			char c = text.charAt(i);
			if (inQuotes) {
				if (c == '"') {
					if (i + 1 < text.length() && text.charAt(i + 1) == '"') {
						cell.append('"');
						i++;
					} else {
						inQuotes = false;
					}
				} else {
					cell.append(c);
				}
			} else if (c == '"' && !ignoreQuotes && !cellStarted) {
				inQuotes = true;
				cellStarted = true;
			} else if (c == separator) {
				row.add(cell.toString());
				cell.setLength(0);
				cellStarted = false;
			} else if (c == '\r' || c == '\n') {
				if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') {
					i++;
				}
				if (cellStarted || !row.isEmpty()) {
					row.add(cell.toString());
				}
				result.add(row);
				row = new ArrayList<String>();
				cell.setLength(0);
				cellStarted = false;
			} else {
				cell.append(c);
				cellStarted = true;
			}
		}
		if (cellStarted || !row.isEmpty()) {
			row.add(cell.toString());
			result.add(row);
		}
		return result;
	}

	static String format(List<? extends List<String>> data, char separator) {
		StringBuilder sb = new StringBuilder();
		for (List<String> row : data) {
			for (int i = 0; i < row.size(); i++) {
				if (i > 0) {
					sb.append(separator);
				}
				String cell = row.get(i) == null ? "" : row.get(i);
				if (cell.indexOf(separator) != -1 || cell.indexOf('"') != -1 || cell.indexOf('\n') != -1
						|| cell.indexOf('\r') != -1) {
					cell = "\"" + cell.replace("\"", "\"\"") + "\"";
				}
				sb.append(cell);
			}
			sb.append("\n");
		}
		return sb.toString();
	}

	static String jsonString(String s) {
		return "\"" + Utils.makeString(s) + "\"";
	}

	private static String readFile(String path) {
		File file = new File(path);
		if (!file.isFile()) {
			throw new FileNotFoundRuntimeException("File not found: " + path);
		}
		try {
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void writeFile(String text, String path, boolean overwrite) {
		File file = new File(path);
		try {
			File parent = file.getAbsoluteFile().getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			if (overwrite) {
				Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
			} else {
				Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE,
						StandardOpenOption.APPEND);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
