/*
 * Loads one sheet of a spreadsheet script into a string grid. It lists the keywords defined there
 * as text lines. Each line is "name,filePath[,arg...]", taken from rows whose second column is
 * "[CreateKeyword]", with arguments from an immediately following "[Arguments]" row. Files named
 * by loadExcel and loadSahi rows are then listed recursively. A shared list of visited paths stops
 * each included file from being listed more than once, which also keeps include cycles from
 * looping.
 */
package net.sf.torlevia.playback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.sf.torlevia.util.ExcelPOI;
import net.sf.torlevia.util.Utils;

public class ExcelDataScript {
	String filePath;
	String scriptName;
	ExcelPOI excelPOI;
	String[][] data;

	public ExcelDataScript(String filePath) {
		this(filePath, "sheet1");
	}

	public ExcelDataScript(String filePath, String sheetname) {
		this.filePath = filePath;
		this.scriptName = new File(filePath).getName();
		excelPOI = new ExcelPOI(filePath, sheetname);
		// On failure the trace is printed and data is left empty.
		try {
			data = excelPOI.getData();
		} catch (Exception e) {
			e.printStackTrace();
			// An empty grid makes every later scan produce no keywords and no includes.
			data = new String[0][];
		}
	}

	public String listFunctions() {
		List<String> allIncludes = new ArrayList<String>();
		return listFunctions(allIncludes);
	}

	public String listFunctions(List<String> allIncludes) {
		StringBuilder build = new StringBuilder();
		// Row 0 is skipped.
		for (int i = 1; i < data.length; i++) {
			// A row "", "[CreateKeyword]", "Login" followed by "", "[Arguments]", "user", "pw"
			// produces "Login,<filePath>,user,pw".
			if (data[i].length > 2 && data[i][1].equals("[CreateKeyword]")) {
				build.append(data[i][2].trim());
				build.append(",");
				build.append(filePath);
				if (i + 1 < data.length && data[i+1].length > 1 && data[i+1][1].equals("[Arguments]")) {
					for (int j = 2; j < data[i+1].length; j++) {
						build.append(",");
						build.append(data[i+1][j].trim());
					}
					// Skips the arguments row so it is not scanned again as a possible keyword
					// row.
					i++;
				}
				build.append("\n");
			}
		}

		ArrayList<String> includedExcel = getIncludedExcelScript();
		for (String include : includedExcel) {
			if (!allIncludes.contains(include)) {
				allIncludes.add(include);
				// A spreadsheet include is opened with the default sheet name.
				ExcelDataScript script = new ExcelDataScript(include);
				build.append(script.listFunctions(allIncludes));
			}
		}

		ArrayList<String> includedSahi = getIncludedSahiScript();
		for (String include : includedSahi) {
			if (!allIncludes.contains(include)) {
				allIncludes.add(include);
				SahiScript script = new ScriptFactory().getScript(include);
				build.append(script.listFunctions(allIncludes));
			}
		}

		return build.toString();
	}

	/**
	 * Include paths have their double quotes removed and are resolved relative to this file. This
	 * scan starts at row 1, while the loadSahi scan below starts at row 0.
	 */
	private ArrayList<String> getIncludedExcelScript() { 
		String parent = filePath;
		ArrayList<String> includes = new ArrayList<String>();
		for(int i=1; i < data.length; i++){
			if (data[i].length > 2 && data[i][1].equals("loadExcel")) {
				includes.add(Utils.getRelativeFile(
					new File(parent), data[i][2].replaceAll("\"", "").trim()
				).toString());
			}
		}
		return includes;
	}

	private ArrayList<String> getIncludedSahiScript() {
		String parent = filePath;
		ArrayList<String> includes = new ArrayList<String>();
		for(int i=0; i < data.length; i++){
			if (data[i].length > 2 && data[i][1].equals("loadSahi")) {
				includes.add(Utils.getRelativeFile(
					new File(parent), data[i][2].replaceAll("\"", "").trim()
				).toString());
			}
		}
		return includes;
	}
}
