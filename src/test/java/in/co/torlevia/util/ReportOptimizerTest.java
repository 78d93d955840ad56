/*
 * Builds an offline HTML report for a one-script suite with one failing step and one screenshot.
 * It then runs ReportOptimizer.main with two renaming rules and the report folder. It checks that
 * file and image names were shortened and that the script page still shows its content. The setup
 * keeps a fixed order: the script report is added to the DB before results are added. The report
 * is updated, the summary is persisted, and then the suite and script pages are written.
 */
package in.co.torlevia.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import in.co.torlevia.distributed.ScriptInfo;
import in.co.torlevia.distributed.SuiteInfo;
import in.co.torlevia.report.ReportHelper2;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;

import net.sf.torlevia.TestServer;
import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.report.Report;
import net.sf.torlevia.report.ResultType;
import net.sf.torlevia.session.Status;
import net.sf.torlevia.test.SuiteSummary;

import org.junit.Test;

public class ReportOptimizerTest {

	@Test
	public void shortensNamesOfAnOfflineHtmlReport() throws Exception {
		TestServer.initSettings();
		File out = Files.createTempDirectory("offline").toFile();
		SuiteInfo suiteInfo = new SuiteInfo("shop.suite", "http://localhost/", "firefox");
		// The "html:" value sends the offline report into the temporary folder, which later holds
		// shop.sah.html and the images folder.
		suiteInfo.setLogsInfo("html:" + out.getPath());
		SuiteSummary summary = new SuiteSummary();
		summary.init(suiteInfo);
		ScriptInfo scriptInfo = new ScriptInfo("shop.sah", "shop.sah", "http://localhost/", new HashMap<String, String>());
		Report report = new Report(scriptInfo, suiteInfo);
		report.addScriptReportToDB();
		String shot = "shop.sah__2026_12_17__10_00_00_000_1.png";
		// The screenshot goes into the images dir so that writing the report can copy it into
		// out/images, as the next check expects.
		Files.write(new File(Configuration.getImagesDir(), shot).toPath(), new byte[] { 1, 2, 3 });
		report.addResult("_click(_button(\"Buy\"))", ResultType.FAILURE, "", "no button", 1, shot);
		report.updateScriptReportToDB();
		summary.update(report.getTestSummary());
		summary.persist(Status.FAILURE);
		ReportHelper2.writeSuiteResultsToFS(suiteInfo, true, "FAILURE");
		ReportHelper2.writeTestResultsToFS(scriptInfo.getScriptReportId(), suiteInfo, false);
		assertTrue(new File(out, "images/" + shot).exists() && new File(out, "shop.sah.html").exists());

		// Traced against the expected result, the first rule turns
		// shop.sah__2026_12_17__10_00_00_000_1.png into shop.sah_1.png, with $1 keeping the
		// trailing 1. The second rule then gives shop_1.png and turns shop.sah.html into
		// shop.html.
		ReportOptimizer.main(new String[] { "pat__[0-9_]+_([0-9]+)\\.png:_$1.png", "patshop\\.sah:shop", out.getPath() });

		String[] files = out.list();
		Arrays.sort(files);
		// The sorted listing no longer holds shop.sah.html, so the page was renamed rather than
		// copied.
		assertArrayEquals(new String[] { "images", "index.html", "shop.html", "testcase_summary.html" }, files);
		assertArrayEquals(new String[] { "shop_1.png" }, new File(out, "images").list());
		String scriptPage = new String(Files.readAllBytes(new File(out, "shop.html").toPath()), "UTF-8");
		assertTrue(scriptPage, scriptPage.contains("<h2>shop - FAILURE</h2>") && scriptPage.contains("no button"));
	}
}
