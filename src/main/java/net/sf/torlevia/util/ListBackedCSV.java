package net.sf.torlevia.util;

import java.util.ArrayList;
import java.util.List;

/**
 * CSV text held as a list of rows of cells, header included, with a separator of its own. The
 * text is read as CSV reads it.
 */
public class ListBackedCSV {
	private final char separator;
	private final boolean ignoreQuotes;
	private List<List<String>> data = new ArrayList<List<String>>();

	/**
	 * With ignoreQuotes, double quotes are plain text.
	 */
	public ListBackedCSV(char separator, boolean ignoreQuotes) {
		this.separator = separator;
		this.ignoreQuotes = ignoreQuotes;
	}

	public void loadFromString(String text) {
		data = CSV.parse(text, separator, ignoreQuotes);
	}

	public List<List<String>> getData() {
		return data;
	}

	/**
	 * The rows as an array; each row keeps its own length.
	 */
	public String[][] getDataAs2DArray() {
		String[][] array = new String[data.size()][];
		for (int i = 0; i < data.size(); i++) {
			array[i] = data.get(i).toArray(new String[0]);
		}
		return array;
	}

	/**
	 * The rows as a JSON array of arrays of strings, e.g. [["a","b"],["1","2"]].
	 */
	public String toJSON() {
		StringBuilder sb = new StringBuilder("[");
		for (int i = 0; i < data.size(); i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append("[");
			List<String> row = data.get(i);
			for (int j = 0; j < row.size(); j++) {
				if (j > 0) {
					sb.append(",");
				}
				sb.append(CSV.jsonString(row.get(j)));
			}
			sb.append("]");
		}
		return sb.append("]").toString();
	}
}
