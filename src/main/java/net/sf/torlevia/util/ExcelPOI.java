/*
 * Thin subclass of ExcelParser that passes the file name and optional sheet name to the parent and
 * prints its data through this class's own logger.
 */
package net.sf.torlevia.util;

import java.util.logging.Logger;

public class ExcelPOI extends ExcelParser {

	private static final Logger logger = Logger
			.getLogger("net.sf.torlevia.util.ExcelPOI");

	public ExcelPOI(String fileName) {
		super(fileName);
	}

	public ExcelPOI(String fileName, String sheetName) {
		super(fileName, sheetName);
	}

	public void printData() throws Exception {
		super.printData(logger);
	}

}
