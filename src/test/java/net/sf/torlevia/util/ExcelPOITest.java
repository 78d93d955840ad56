/*
 * Writes a three-row sheet named Logins with ExcelPOI and reads it back through a new instance
 * that names the sheet "logins", so the sheet lookup ignores case; the header row counts as a row
 * and comes first in getData(true).
 */
package net.sf.torlevia.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ExcelPOITest {

	@Test
	public void aSheetWrittenIsReadBack() throws Exception {
		String file = new File(Files.createTempDirectory("xls").toFile(), "data.xls").getPath();
		ExcelPOI excel = new ExcelPOI(file, "Logins");
		excel.createNew();
		String[][] rows = { { "user", "password" }, { "alice", "secret" }, { "bob", "" } };
		excel.setData(rows);

		ExcelPOI read = new ExcelPOI(file, "logins");
		assertEquals(3, read.getRowCount());
		assertEquals("secret", read.get(1, 1));
		assertArrayEquals(new String[] { "user", "password" }, read.getData(true)[0]);
	}
}
