package net.sf.torlevia.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.logging.Logger;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Reads and writes one sheet of an Excel workbook as rows of text cells. The sheet is the one
 * named at construction (matched ignoring case) or else the first. The workbook is opened on each
 * read or write; the constructors only remember the names.
 * <p>
 * Only .xls (HSSF) workbooks can be read and written with the libraries on the classpath; an
 * .xlsx file gives an exception from POI.
 */
public class ExcelParser {
	private static final String DEFAULT_SHEET_NAME = "Sheet1";

	private final String fileName;
	private final String sheetName;

	private String[][] rows;

	public ExcelParser(String fileName) {
		this(fileName, null);
	}

	public ExcelParser(String fileName, String sheetName) {
		this.fileName = fileName;
		this.sheetName = sheetName;
	}

	/**
	 * Writes a new workbook with one empty sheet to the file, replacing any file there.
	 */
	public void createNew() throws Exception {
		try (Workbook workbook = WorkbookFactory.create(fileName.toLowerCase().endsWith(".xlsx"))) {
			workbook.createSheet(sheetName == null ? DEFAULT_SHEET_NAME : sheetName);
			File parent = new File(fileName).getAbsoluteFile().getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			save(workbook);
		}
		rows = null;
	}

	public String[][] getData() throws Exception {
		return getData(false);
	}

	/**
	 * The sheet's rows, from row 0 to the last row in use, with each cell's text as Excel shows
	 * it (formulas evaluated). A missing row is an empty array and a missing cell "". Each row
	 * ends at its last cell in use, unless sameLength is true: then every row is padded with ""
	 * to the length of the longest.
	 */
	public String[][] getData(boolean sameLength) throws Exception {
		String[][] data;
		try (Workbook workbook = open()) {
			Sheet sheet = getSheet(workbook);
			if (sheet == null) {
				throw new IllegalArgumentException("No sheet " + (sheetName == null ? "" : sheetName + " ") + "in " + fileName);
			}
			DataFormatter formatter = new DataFormatter();
			FormulaEvaluator evaluator = workbook.getCreationHelper().createFormulaEvaluator();
			int rowCount = sheet.getPhysicalNumberOfRows() == 0 ? 0 : sheet.getLastRowNum() + 1;
			data = new String[rowCount][];
			int width = 0;
			for (int i = 0; i < rowCount; i++) {
				Row row = sheet.getRow(i);
				int cellCount = row == null ? 0 : Math.max(row.getLastCellNum(), 0);
				data[i] = new String[cellCount];
				for (int j = 0; j < cellCount; j++) {
					data[i][j] = getText(row.getCell(j), formatter, evaluator);
				}
				width = Math.max(width, cellCount);
			}
			if (sameLength) {
				for (int i = 0; i < rowCount; i++) {
					if (data[i].length < width) {
						int oldLength = data[i].length;
						data[i] = Arrays.copyOf(data[i], width);
						Arrays.fill(data[i], oldLength, width, "");
					}
				}
			}
		}
		return data;
	}

	/**
	 * Replaces the whole content of the sheet with data and saves the workbook. The file must
	 * exist (see createNew); the sheet is added to it if missing. null cells are left empty.
	 */
	public void setData(String[][] data) throws Exception {
		try (Workbook workbook = open()) {
			Sheet sheet = getSheet(workbook);
			if (sheet == null) {
				sheet = workbook.createSheet(sheetName == null ? DEFAULT_SHEET_NAME : sheetName);
			}
			for (int i = sheet.getLastRowNum(); i >= 0; i--) {
				Row row = sheet.getRow(i);
				if (row != null) {
					sheet.removeRow(row);
				}
			}
			for (int i = 0; i < data.length; i++) {
				Row row = sheet.createRow(i);
				if (data[i] == null) {
					continue;
				}
				for (int j = 0; j < data[i].length; j++) {
					if (data[i][j] != null) {
						row.createCell(j).setCellValue(data[i][j]);
					}
				}
			}
			save(workbook);
		}
		rows = null;
	}

	public int getRowCount() throws Exception {
		return getRows().length;
	}

	/**
	 * The text of one cell, "" outside the data.
	 */
	public String get(int row, int column) throws Exception {
		String[][] data = getRows();
		if (row < 0 || row >= data.length || column < 0 || column >= data[row].length) {
			return "";
		}
		return data[row][column];
	}

	/**
	 * Logs each row, its cells separated by tabs.
	 */
	public void printData(Logger logger) throws Exception {
		for (String[] row : getData()) {
			logger.info(String.join("\t", row));
		}
	}

	/**
	 * The rows read by getRowCount and get, read once and kept until this parser writes.
	 */
	private String[][] getRows() throws Exception {
		if (rows == null) {
			rows = getData(false);
		}
		return rows;
	}

	private Workbook open() throws IOException {
		try (InputStream in = new FileInputStream(fileName)) {
			return WorkbookFactory.create(in);
		}
	}

	private void save(Workbook workbook) throws IOException {
		try (OutputStream out = new FileOutputStream(fileName)) {
			workbook.write(out);
		}
	}

	private Sheet getSheet(Workbook workbook) {
		if (sheetName == null) {
			return workbook.getNumberOfSheets() == 0 ? null : workbook.getSheetAt(0);
		}
		for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
			if (workbook.getSheetName(i).equalsIgnoreCase(sheetName)) {
				return workbook.getSheetAt(i);
			}
		}
		return null;
	}

	private static String getText(Cell cell, DataFormatter formatter, FormulaEvaluator evaluator) {
		if (cell == null) {
			return "";
		}
		try {
			return formatter.formatCellValue(cell, evaluator);
		} catch (RuntimeException e) {
			// A formula POI cannot evaluate is shown as its text.
			return formatter.formatCellValue(cell);
		}
	}
}
