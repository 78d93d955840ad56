/*
 * Serves report pages built from the report database and moves finished runs between servers. Each
 * page handler builds XML, either with one query or through ReportHelper, and render then returns
 * it raw, as an Excel download, or as HTML made by the matching stylesheet under config/reports.
 * For a sync, getXMLReportsFromDB on one server exports the rows of the chosen suite runs and
 * their sub-suites as XML, and addReportsToDB on the other server inserts them. Screenshots,
 * artifacts and code coverage files are sent separately through DSync. The static reportDB is
 * shared by all instances, and getVersion with isDatabaseCompatible lets a sync go ahead only when
 * both servers carry the same version stamp.
 */
package in.co.torlevia.command;

import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.distributed.DSync;
import in.co.torlevia.report.ReportHelper;
import in.co.torlevia.util.XMLtoExcelTransformer;
import in.co.torlevia.util.XSLTransformer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.SimpleHttpResponse;
import net.sf.torlevia.util.Utils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reports kept in the report database: the list of suite runs, suite, script, test case and failure
 * reports rendered through config/reports/&lt;type&gt;/*.xsl, and the sync of runs to another server.
 */
public class DBReports {
	/**
	 * A single ReportDB, shared by every instance and by the static methods.
	 */
	private static ReportDB reportDB = ReportDB.getInstance();
	/** Tables copied by a sync, with the column that ties their rows to a suite run. */
	private static final String[][] SYNC_TABLES = { { "SUITEREPORTS", "SUITEREPORTID" }, { "SCRIPTREPORTS", "SUITEREPORTID" },
			{ "TESTCASEREPORTS", "SUITEREPORTID" }, { "NODEREPORTS", "SUITEREPORTID" } };
	/** Every table a sync sends, the only names addReportsToDB writes into. */
	private static final List<String> SYNCED_TABLE_NAMES = Arrays.asList("SUITEREPORTS", "SCRIPTREPORTS", "TESTCASEREPORTS", "NODEREPORTS", "STEPREPORTS", "CODECOVERAGEREPORTS");

	/** The list of suite runs, newest first. */
	public HttpResponse execute(HttpRequest request) throws Exception {
		// Only top-level runs are listed, meaning rows with no parent suite; each row becomes a
		// suite element inside suites.
		String xml = "<suites>" + reportDB.selectAsXMLFragment("select * from SUITEREPORTS where PARENTSUITEID is null order by STARTTIME desc", "suite") + "</suites>";
		return getTransformedResponse(xml, "config/reports/html/suite_list.xsl", false, "suites");
	}

	public HttpResponse suiteReport(HttpRequest request) throws Exception {
		String id = request.getParameter("id");
		// suiteReport and scriptReport read only the id parameter, while testCaseReport and
		// failureReport go through getSuiteId.
		String xml = ReportHelper.buildSuiteSummaryPageXMLNew(id);
		return render(request, xml, "suite_report.xsl", id);
	}

	public HttpResponse scriptReport(HttpRequest request) throws Exception {
		String id = request.getParameter("id");
		String xml = ReportHelper.buildScriptSummaryPageXML(id);
		return render(request, xml, "script_report.xsl", id);
	}

	public HttpResponse testCaseReport(HttpRequest request) throws Exception {
		String id = getSuiteId(request);
		return render(request, ReportHelper.buildTestcaseSummaryPageXMLNew(id), "testcase_report.xsl", id);
	}

	public HttpResponse failureReport(HttpRequest request) throws Exception {
		String id = getSuiteId(request);
		return render(request, ReportHelper.buildFailureSummaryPageXML(id), "failure_report.xsl", id);
	}

	private String getSuiteId(HttpRequest request) {
		String id = request.getParameter("suiteReportId");
		// A non-blank suiteReportId takes priority; for example suiteReportId="" with id=42
		// resolves to 42.
		return Utils.isBlankOrNull(id) ? request.getParameter("id") : id;
	}

	/** type=xml gives the XML itself, type=excel an .xls download, any other type its XSL (html by default). */
	private HttpResponse render(HttpRequest request, String xml, String xslName, String id) {
		String type = request.getParameter("type");
		if (Utils.isBlankOrNull(type)) {
			// Without a type the stylesheet comes from config/reports/html.
			type = "html";
		}
		if (type.equals("xml")) {
			SimpleHttpResponse response = new SimpleHttpResponse(xml);
			response.setHeader("Content-Type", "text/xml");
			return response;
		}
		// The type is used as a folder name: type=pdf with suite_report.xsl gives
		// config/reports/pdf/suite_report.xsl. The excel branch passes this relative path to
		// XMLtoExcelTransformer as it is, because only getTransformedResponseAsString resolves
		// paths against userdata or base.
		String xslPath = "config/reports/" + type + "/" + xslName;
		if (type.equals("excel")) {
			return getTransformedExcelResponse(xml, xslPath, id);
		}
		boolean isDownload = "true".equals(request.getParameter("download"));
		// The request parameter o is handed to the stylesheet as its parameter o when present, and
		// the anonymous subclass sets the headers in its initializer.
		return new SimpleHttpResponse(getTransformedResponseAsString(xml, xslPath, isDownload, "o", request.getParameter("o")).getBytes(StandardCharsets.UTF_8)) {
			{
				setHeader("Content-Type", "text/html; charset=UTF-8");
				if (isDownload) {
					setHeader("Content-Disposition", "attachment; filename=\"" + id + ".html\"");
				}
			}
		};
	}

	public HttpResponse getTransformedResponse(String xml, String xslPath, boolean isDownload, String id) {
		HttpResponse response = new SimpleHttpResponse(getTransformedResponseAsString(xml, xslPath, isDownload, null, null).getBytes(StandardCharsets.UTF_8));
		response.setHeader("Content-Type", "text/html; charset=UTF-8");
		if (isDownload) {
			response.setHeader("Content-Disposition", "attachment; filename=\"" + id + ".html\"");
		}
		return response;
	}

	/** Renders xml through the stylesheet at xslPath (relative to userdata or base); paramName, when given, is passed to it. */
	public String getTransformedResponseAsString(String xml, String xslPath, boolean isDownload, String paramName, String paramValue) {
		// An absolute path is used unchanged; a relative one is looked up by Configuration in
		// userdata or the base folder.
		String path = new File(xslPath).isAbsolute() ? xslPath : Configuration.getAbsoluteUserOrBasePath(xslPath);
		XSLTransformer transformer = new XSLTransformer(path);
		if (isDownload) {
			transformer.setParameter("download", "true");
		}
		if (paramName != null && paramValue != null) {
			transformer.setParameter(paramName, paramValue);
		}
		return Utils.getString(transformer.transform(xml));
	}

	public HttpResponse getTransformedExcelResponse(String xml, String xslPath, String id) {
		HttpResponse response = new SimpleHttpResponse(new XMLtoExcelTransformer(xslPath).transform(xml));
		response.setHeader("Content-Type", "application/vnd.ms-excel");
		response.setHeader("Content-Disposition", "attachment; filename=\"" + id + ".xls\"");
		return response;
	}

	public static String getSuiteReportStausByUserDefinedId(String userDefinedId) {
		return reportDB.selectSingleValue("select SUITESTATUS from SUITEREPORTS where USERDEFINEDID=? order by STARTTIME desc limit 1", userDefinedId);
	}

	/** The report schema version this server runs on; a sync goes only between equal versions. */
	public HttpResponse getVersion(HttpRequest request) {
		return new SimpleHttpResponse(Configuration.getVersionTimeStamp());
	}

	public static boolean isDatabaseCompatible(String hostVersion) {
		// The stamp is trimmed before comparing, and a null stamp counts as incompatible.
		return hostVersion != null && hostVersion.trim().equals(Configuration.getVersionTimeStamp());
	}

	/**
	 * The rows of the given suite runs and of their sub-suites, as
	 * &lt;reports&gt;&lt;table name="T"&gt;&lt;row&gt;&lt;COLUMN&gt;value&lt;/COLUMN&gt;...; steps only when asked. Empty when no suite is found.
	 */
	public String getXMLReportsFromDB(String[] suiteReportIds, boolean getSteps, boolean getCodeCoverage, boolean isHostDBCompatible) {
		try {
			if (!isHostDBCompatible) {
				return "";
			}
			// Only the direct children of the given runs are collected; sub-suites of those
			// sub-suites are not.
			List<String> subSuiteIds = reportDB.selectAs1DList("select SUITEREPORTID from SUITEREPORTS where PARENTSUITEID in (" + marks(suiteReportIds.length) + ")", suiteReportIds);
			List<String> ids = new ArrayList<String>(Arrays.asList(suiteReportIds));
			// The first entry of the selectAs1DList result is skipped, as it is in namesOf, and
			// only the entries after it are added as ids. Duplicates are not removed.
			ids.addAll(subSuiteIds.subList(1, subSuiteIds.size()));
			String[] suiteIds = ids.toArray(new String[0]);
			StringBuilder sb = new StringBuilder("<reports>");
			for (String[] table : SYNC_TABLES) {
				// Each SYNC_TABLES entry is filtered by its link column, using one ? per suite id.
				appendTable(sb, table[0], "select * from " + table[0] + " where " + table[1] + " in (" + marks(suiteIds.length) + ")", suiteIds);
			}
			if (getSteps) {
				// Step rows carry no suite id, so they are reached through the script rows of
				// those suites.
				appendTable(sb, "STEPREPORTS", "select * from STEPREPORTS where SCRIPTREPORTID in (select SCRIPTREPORTID from SCRIPTREPORTS where SUITEREPORTID in (" + marks(suiteIds.length) + "))", suiteIds);
			}
			if (getCodeCoverage) {
				appendTable(sb, "CODECOVERAGEREPORTS", "select * from CODECOVERAGEREPORTS where SUITEREPORTID in (" + marks(suiteIds.length) + ")", suiteIds);
			}
			sb.append("</reports>");
			// When no table produced a row, the result is "" rather than an empty reports element,
			// so the caller cannot tell this case apart from an incompatible host or an error.
			return sb.indexOf("<row>") == -1 ? "" : sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	private void appendTable(StringBuilder sb, String table, String sql, String[] ids) throws Exception {
		sb.append("<table name=\"").append(table).append("\">");
		// The select * is replaced with every column except ID, so the exported rows carry no ID
		// column and addReportsToDB inserts them without one.
		sb.append(reportDB.selectAsXMLFragment(sql.replace("select * ", "select " + columnsWithoutId(table) + " "), "row", false, ids));
		sb.append("</table>");
	}

	private String columnsWithoutId(String table) throws Exception {
		// The condition 1=0 matches no rows, so result.get(0) is taken as the list of column
		// names.
		ArrayList<ArrayList<String>> result = reportDB.selectAs2DList("select * from " + table + " where 1=0");
		List<String> columns = new ArrayList<String>(result.get(0));
		// Only a column named exactly ID, in any case, is dropped; link columns such as
		// SUITEREPORTID stay.
		columns.removeIf(c -> c.equalsIgnoreCase("ID"));
		return String.join(", ", columns);
	}

	/** One ? mark per value, comma separated. */
	private static String marks(int count) {
		// For example, a count of 3 gives "?,?,?".
		return String.join(",", Collections.nCopies(count, "?"));
	}

	/** Takes the XML of getXMLReportsFromDB (request body) into this database; answers SUCCESS or FAILURE. */
	public HttpResponse addReportsToDB(HttpRequest request) {
		// The JDBC connection is opened from the configured URL and credentials, and
		// try-with-resources closes it.
		try (Connection connection = DriverManager.getConnection(Configuration.getDBJdbcURL(), Configuration.getDBUserName(), Configuration.getDBPassword())) {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(request.data()));
			NodeList tables = document.getElementsByTagName("table");
			for (int t = 0; t < tables.getLength(); t++) {
				Element table = (Element) tables.item(t);
				// A table name outside SYNCED_TABLE_NAMES aborts the whole import with FAILURE.
				// The name used in the SQL is then taken from the list, not from the request text.
				int known = SYNCED_TABLE_NAMES.indexOf(table.getAttribute("name"));
				if (known == -1) {
					throw new IllegalArgumentException("table " + table.getAttribute("name"));
				}
				String name = SYNCED_TABLE_NAMES.get(known);
				NodeList rows = table.getElementsByTagName("row");
				for (int r = 0; r < rows.getLength(); r++) {
					List<String> columns = new ArrayList<String>();
					List<String> values = new ArrayList<String>();
					for (Node cell = rows.item(r).getFirstChild(); cell != null; cell = cell.getNextSibling()) {
						if (cell.getNodeType() != Node.ELEMENT_NODE) {
							continue;
						}
						// Column names are concatenated into the insert statement, so anything
						// other than letters, digits and underscore is rejected.
						if (!cell.getNodeName().matches("[A-Za-z_0-9]+")) {
							throw new IllegalArgumentException("column " + cell.getNodeName());
						}
						columns.add(cell.getNodeName());
						// The exact text null becomes SQL NULL; every other value is bound as a
						// string.
						values.add("null".equals(cell.getTextContent()) ? null : cell.getTextContent());
					}
					// Each row gets its own insert with its own column list, so rows of one table
					// may name different columns.
					try (PreparedStatement ps = connection.prepareStatement("insert into " + name + " (" + String.join(",", columns) + ") values (" + marks(columns.size()) + ")")) {
						for (int i = 0; i < values.size(); i++) {
							ps.setString(i + 1, values.get(i));
						}
						ps.executeUpdate();
					}
				}
			}
			return new SimpleHttpResponse("SUCCESS");
		} catch (Exception e) {
			e.printStackTrace();
			return new SimpleHttpResponse("FAILURE");
		}
	}

	/** The script rows of one run with each script's steps: the XML of config/reports/html/reconciled_report.xsl. */
	public String buildReconciledSummaryPageXML(ArrayList<ArrayList<String>> scriptReportIds, String suiteReportId) throws Exception {
		StringBuilder sb = new StringBuilder("<reconciled>");
		sb.append(reportDB.selectAsXMLFragment("select * from SUITEREPORTS where SUITEREPORTID=?", "suiteSummary", true, suiteReportId));
		// Starts at 1, skipping the first entry; the first column of each later entry is used as a
		// script report id.
		for (int i = 1; i < scriptReportIds.size(); i++) {
			sb.append(ReportHelper.buildScriptSummaryPageXML(scriptReportIds.get(i).get(0)));
		}
		sb.append("</reconciled>");
		return sb.toString();
	}

	public void syncImages(String hostPort, String[] suiteReportIds, String perBatch) {
		// A SCREENSHOT value may hold several comma-separated file names, which namesOf splits
		// apart.
		List<String> names = namesOf("select SCREENSHOT from STEPREPORTS where SCREENSHOT is not null and SCRIPTREPORTID in (select SCRIPTREPORTID from SCRIPTREPORTS where SUITEREPORTID in (" + marks(suiteReportIds.length) + "))", suiteReportIds);
		sendFiles(hostPort, Configuration.getImagesDir(), names);
	}

	public void syncArtifacts(String hostPort, String[] suiteReportIds, String perBatch) {
		List<String> names = namesOf("select SAHIVALUE from GENERIC_ENTITIES where ENTITYNAME='ARTIFACT' and SAHIKEY in (select SCRIPTREPORTID from SCRIPTREPORTS where SUITEREPORTID in (" + marks(suiteReportIds.length) + "))", suiteReportIds);
		sendFiles(hostPort, Configuration.getImagesDir(), names);
	}

	public void syncJSCodeCoverageData(String hostPort, String[] suiteReportIds) {
		String dataDir = Utils.concatPaths(Configuration.getCodeCoverageDir(), "data");
		File[] files = new File(dataDir).listFiles();
		if (files == null) {
			return;
		}
		List<String> names = new ArrayList<String>();
		for (File file : files) {
			for (String id : suiteReportIds) {
				// Coverage files are matched by name prefix against each id, so a file matching
				// two ids is listed twice.
				if (file.getName().startsWith(id)) {
					names.add(file.getName());
				}
			}
		}
		sendFiles(hostPort, dataDir, names);
	}

	/** Each comma separated name of the query's rows. */
	private List<String> namesOf(String sql, String[] suiteReportIds) {
		List<String> names = new ArrayList<String>();
		try {
			ArrayList<String> values = reportDB.selectAs1DList(sql, suiteReportIds);
			// Null values are skipped, and split keeps any surrounding spaces, which sendFiles
			// trims later.
			for (int i = 1; i < values.size(); i++) {
				if (values.get(i) != null) {
					names.addAll(Arrays.asList(values.get(i).split(",")));
				}
			}
		} catch (Exception e) {
			// A failed query is printed, and the names gathered so far are returned.
			e.printStackTrace();
		}
		return names;
	}

	/** Sends the named files of dir to the same folder under the userdata of hostPort, through Synchronizer_saveFile. */
	private void sendFiles(String hostPort, String dir, List<String> names) {
		ArrayList<String> paths = new ArrayList<String>();
		for (String name : names) {
			// Only the trimmed last path component of each name is kept, so " a/b.png" becomes
			// dir/b.png.
			paths.add(new File(dir, new File(name.trim()).getName()).getAbsolutePath());
		}
		if (!paths.isEmpty()) {
			// The target folder is dir expressed relative to this server's userdata, and nothing
			// is sent when no name was found.
			new DSync().syncNodes(hostPort, Utils.getRelativePath(dir, Configuration.getUserDataDir()), dir, null, paths);
		}
	}
}
