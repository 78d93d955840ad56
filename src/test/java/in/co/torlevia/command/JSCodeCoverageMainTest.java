/*
 * Records a one-step suite run tagged with codeCoverageId release1 in a temporary home, runs
 * JSCodeCoverage.main on it and checks the two HTML files it writes. The steps follow the run's
 * data path. The report and suite summary are persisted first. A small script is instrumented and
 * executed to get hit counts, and those counts are written to the coverage data directory under a
 * name built from the suite and script report ids. Main then reads them under the given
 * -codeCoverageId and writes a summary page plus one page per script file.
 */
package in.co.torlevia.command;

import static org.junit.Assert.assertTrue;

import in.co.torlevia.coverage.CoverageCountsTest;
import in.co.torlevia.coverage.CoverageInstrumentor;
import in.co.torlevia.distributed.ScriptInfo;
import in.co.torlevia.distributed.SuiteInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.report.Report;
import net.sf.torlevia.report.ResultType;
import net.sf.torlevia.session.Status;
import net.sf.torlevia.test.SuiteSummary;
import net.sf.torlevia.util.Utils;

import org.junit.Test;

public class JSCodeCoverageMainTest {

	@Test
	public void mainBuildsTheConsolidatedReportOfARecordedRun() throws Exception {
		File home = Files.createTempDirectory("home").toFile();
		// Links the working copy's config directory into the temporary home, so it is reused
		// without copying; this needs a filesystem that allows symbolic links.
		Files.createSymbolicLink(new File(home, "config").toPath(), new File("config").getAbsoluteFile().toPath());
		Configuration.init(home.getPath(), new File(home, "userdata").getPath());

		SuiteInfo suiteInfo = new SuiteInfo("cov.suite", "http://localhost/", "firefox");
		// Ties this suite to the -codeCoverageId value that main is given below.
		suiteInfo.put("codeCoverageId", "release1");
		SuiteSummary summary = new SuiteSummary();
		summary.init(suiteInfo);
		ScriptInfo scriptInfo = new ScriptInfo("app.sah", "app.sah", "http://localhost/", new HashMap<String, String>());
		Report report = new Report(scriptInfo, suiteInfo);
		report.addScriptReportToDB();
		report.addResult("_click(_button(\"Go\"))", ResultType.SUCCESS, "", null, 1);
		report.updateScriptReportToDB();
		summary.update(report.getTestSummary());
		summary.persist(Status.SUCCESS);

		String url = "http://app/app.js";
		// Traced: the loop runs for i = 0 and 1, and both times the unbraced i > 5 test is false,
		// so add is not called from the loop. add(1, 2) then takes the a > 0 branch once and never
		// the else, and unused is never called.
		String js = "function add(a, b) {\n if (a > 0) {\n  return a + b;\n } else {\n  return b;\n }\n}\nfunction unused() {\n return 0;\n}\n"
				+ "for (var i = 0; i < 2; i++) if (i > 5) add(i, 0);\nadd(1, 2);\n";
		String instrumented = CoverageInstrumentor.instrument(url, js);
		String counts = CoverageCountsTest.runCounted(url, instrumented);
		// The file name joins the suite report id and the script report id with an underscore, so
		// the counts are attached to the run recorded above.
		Utils.writeFile(counts, Utils.concatPaths(Configuration.getCodeCoverageDir(), "data/" + suiteInfo.suiteReportId() + "_" + scriptInfo.getScriptReportId() + ".txt"), true);

		File out = new File(home, "out");
		JSCodeCoverage.main(new String[] { "-sahiHome", home.getPath(), "-codeCoverageId", "release1", "-outputPath", out.getPath() });

		String summaryHtml = new String(Files.readAllBytes(new File(out, "release1/codecoverage.html").toPath()), "UTF-8");
		// two functions, one called; decision points if, else, for and the unbraced if: two reached
		assertTrue(summaryHtml, summaryHtml.replaceAll("\\s", "").contains("<td>http://app/app.js</td><td>2</td><td>1</td><td>4</td><td>2</td>"));
		// Each per-file page is named by the hash of the script's url and source.
		String fileHtml = new String(Files.readAllBytes(new File(out, "release1/codecoverage/" + CoverageInstrumentor.getHash(url, js) + ".html").toPath()), "UTF-8");
		// Source text is HTML-escaped, and each counter is printed before the code it counts: 2
		// for the loop body and 0 for the call to add.
		assertTrue(fileHtml, fileHtml.contains("for (var i = 0; i &lt; 2; i++) <b class='visited'> 2 </b>if (i &gt; 5) <b class='unvisited'> 0 </b>add(i, 0);"));
	}
}
