/*
 * Turns report database rows for suites, scripts, steps and testcases into offline report files,
 * summary emails and auto-sync uploads, and it also inserts and updates script and step rows.
 * Summary XML built by SQL goes to each ReportType of the suite, which fills a shared map from
 * file path to bytes. Images and coverage pages join that map, and writeTransformationDataToFile
 * flushes it at the end of each ToFS method. Before mailing, pending files are flushed so the
 * zipped log directory includes them. writeSuiteResults, autoSyncSuiteReport and triggerEmail are
 * synchronized on the class, so they never run concurrently.
 */
package in.co.torlevia.report;

import in.co.torlevia.command.DBReports;
import in.co.torlevia.command.JSCodeCoverage;
import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.datastore.SQLUtils;
import in.co.torlevia.distributed.ScriptInfo;
import in.co.torlevia.distributed.SuiteInfo;
import in.co.torlevia.util.XSLUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.mail.MessagingException;
import javax.mail.internet.AddressException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.session.Status;
import net.sf.torlevia.util.ForbiddenException;
import net.sf.torlevia.util.Mailer;
import net.sf.torlevia.util.Utils;
import net.sf.torlevia.util.XMLUtils;
import net.sf.torlevia.util.ZipUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ReportHelper2 {	
	/**
	 * Shared database accessor used by every query, insert and update in this class; it is
	 * obtained once, when the class loads.
	 */
	private static ReportDB reportDB = ReportDB.getInstance();
	
	/**
	 * All suite-level report files are built into a fresh path-to-bytes map first and written only
	 * afterwards, so the disk is touched once, after every transformation has finished or been
	 * logged.
	 */
	public static synchronized void writeSuiteResultsToFS(SuiteInfo suiteInfo, boolean isDone, String status) {
		ConcurrentHashMap<String, byte[]> transformationData = new ConcurrentHashMap<String, byte[]>();
		writeSuiteResults(suiteInfo, isDone, status, transformationData);
		// Entries that were queued before an exception in writeSuiteResults are still written
		// here, because that exception is caught and printed inside writeSuiteResults.
		writeTransformationDataToFile(transformationData);
	}	

	/**
	 * Convenience form with neither a script filter nor a sub-suite filter, so every script and
	 * every child suite of the suite is included.
	 */
	public static synchronized void writeSuiteResults(SuiteInfo suiteInfo, boolean isDone, String status, ConcurrentHashMap<String, byte[]> transformationData) {
		writeSuiteResults(suiteInfo, isDone, status, null, null, transformationData);
	}	
	
	/**
	 * Builds the suite and testcase summary XML once and reuses it for every report type of the
	 * suite, adding screenshots for types that ask for them. scriptReportIds is a comma-separated
	 * list that narrows the scripts and screenshots; suiteIds narrows the child suites. Exceptions
	 * are printed and swallowed, so a failure leaves in transformationData whatever entries were
	 * already put there.
	 */
	public static synchronized void writeSuiteResults(SuiteInfo suiteInfo, boolean isDone, String status, String scriptReportIds, String suiteIds, ConcurrentHashMap<String, byte[]> transformationData) {
		try {
			List<ReportType> reportTypes = suiteInfo.getReportTypes();
			// An empty report type list means nothing is to be produced, so the method returns
			// before any database query.
			if (reportTypes.size() == 0) return;
			String suiteReportId = suiteInfo.suiteReportId();			
			String suiteXML = buildSuiteSummaryPageXMLNew(suiteReportId, scriptReportIds, suiteIds);
			String testcaseXML = ReportHelper.buildTestcaseSummaryPageXMLNew(suiteReportId, scriptReportIds, suiteIds);
			List<String> images;
			// With a script filter the image query is limited to those scripts; otherwise every
			// screenshot of the suite is collected.
			if (!Utils.isBlankOrNull(scriptReportIds)) {
				images = getSuiteImages(suiteReportId, "SCREENSHOT", scriptReportIds);
			} else {
				images = getSuiteImages(suiteReportId, "SCREENSHOT");
			}
			for (ReportType reportType : reportTypes) {
				reportType.transformSuite(suiteXML, suiteReportId, suiteInfo.suiteName(), transformationData);
				reportType.transformTestcaseSummary(testcaseXML, suiteReportId, suiteInfo.suiteName(), transformationData);
				// Images are queued per report type because each type has its own images
				// directory.
				if (reportType.isCopyImages())
					copyImages(reportType.getImagesDir(), images, transformationData);				
				
				// Email is considered only for the final call (isDone), only when the suite asks
				// for mail, and only for the report type named "email".
				if (isDone && suiteInfo.isSendEmail() && "email".equals(reportType.type)) {
					String emailTrigger;
					try {
						emailTrigger = suiteInfo.emailTrigger();
						// With no configured trigger, mail is sent for the four statuses listed
						// here, joined by commas.
						if(Utils.isBlankOrNull(emailTrigger)) {
							emailTrigger = Status.SUCCESS+","+Status.FAILURE+","+Status.USER_ABORTED+","+Status.ABORTED_TIMEOUT;
						}
					
						String[] triggerTypes = emailTrigger.split(",");
						// Coverage and analysis pages are added and everything pending is flushed
						// to disk here, before any triggerEmail call zips the report type's log
						// directory, so the attachment contains the files written so far.
						writeJSCodeCoverageReport(suiteInfo, transformationData);
						writeSuiteAnalysis(suiteInfo, transformationData);
						writeTransformationDataToFile(transformationData);
							
						// The status must equal one trigger entry, ignoring case. For example,
						// status "failure" matches trigger FAILURE, while the empty status passed
						// by writeSuiteAndScriptReport matches none of the default triggers.
						for(int i = 0; i< triggerTypes.length; i++) {
							if(status.equalsIgnoreCase(triggerTypes[i])) {
								// The suite's send-email setting is cleared before the mail goes
								// out, and the break stops at the first matching trigger, so each
								// report type sends at most one mail per call.
								suiteInfo.setIsSendEmailS("false");
								triggerEmail(suiteInfo.suiteReportId(), status, suiteInfo.emailProp(), reportType);
								break;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}				
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes per-script result pages in parallel on a fixed pool whose size comes from
	 * configuration, with one task per script of the suite. Scripts whose status is ABORTED_RETRY
	 * or FAILED_RETRY are excluded by the query. Every task adds to the same ConcurrentHashMap,
	 * which is why that map type is used throughout. The method returns only after every task has
	 * ended.
	 */
	private static void writeScriptReport(final SuiteInfo suiteInfo, final String scriptReportIds, final boolean isLauncherId, final ConcurrentHashMap<String, byte[]> transformationData) throws Exception {
		String suiteReportId = suiteInfo.suiteReportId();
		ArrayList<String> scriptReportIdList = reportDB.selectAs1DList("select SCRIPTREPORTID from SCRIPTREPORTS where SCRIPTSTATUS NOT IN ('ABORTED_RETRY', 'FAILED_RETRY') AND SUITEREPORTID=" + SQLUtils.sqlString(suiteReportId));
		ExecutorService es = Executors.newFixedThreadPool(Configuration.getThreadCountForOfflineReport());		
		// Starts at index 1, skipping the first entry of the list; getSuiteImages and getJSErrors
		// likewise remove the first entry of selectAs1DList results.
		for (int i = 1; i < scriptReportIdList.size(); i++) {
			final String scriptReportId = scriptReportIdList.get(i);
			// With a filter, a script is kept only when its id equals one of the comma-separated
			// entries exactly; for example, the filter "s1,s2" keeps s2 but not s20.
			if (scriptReportIds != null && !Arrays.asList(scriptReportIds.split(",")).contains(scriptReportId)) continue;
			es.execute(new Runnable() {
				@Override
				public void run() {
					try {
						TestResultHelper.writeTestResults(scriptReportId, suiteInfo, isLauncherId, transformationData);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		// shutdown stops new submissions, and the loop then spins until every queued task has
		// finished, so the caller can flush transformationData safely afterwards.
		es.shutdown();
		while (!es.isTerminated()) {
		}
	}

	/**
	 * Writes the result pages of one script or launcher id and flushes them to disk at once.
	 */
	public static void writeTestResultsToFS(String id, SuiteInfo suiteInfo, boolean isLauncherId) {
		ConcurrentHashMap<String, byte[]> transformationData = new ConcurrentHashMap<String, byte[]>();
		TestResultHelper.writeTestResults(id, suiteInfo, isLauncherId, transformationData);
		writeTransformationDataToFile(transformationData);	
	}
	
	public static void writeSuiteAndScriptReport(SuiteInfo suiteInfo, boolean isLauncherId, ConcurrentHashMap<String, byte[]> transformationData) throws Exception {
		writeSuiteAndScriptReport(suiteInfo, null, null, isLauncherId, transformationData);
	}	
	
	/**
	 * Suite pages are built first, with an empty status so that none of the default email triggers
	 * match, and every script page follows. Both steps share transformationData, which the caller
	 * must flush.
	 */
	public static void writeSuiteAndScriptReport(SuiteInfo suiteInfo, String scriptReportIds, String suiteIds, boolean isLauncherId, ConcurrentHashMap<String, byte[]> transformationData) throws Exception {
		writeSuiteResults(suiteInfo, true, "", scriptReportIds, suiteIds, transformationData);
		writeScriptReport(suiteInfo, scriptReportIds, isLauncherId, transformationData);
	}	
	
	/**
	 * Does nothing unless offline coverage reports are enabled in configuration. The coverage
	 * summary XML is built before the report type list is checked, then transformed for each type;
	 * types that ask for it also get one page per covered file.
	 */
	public static void writeJSCodeCoverageReport(SuiteInfo suiteInfo, ConcurrentHashMap<String, byte[]> transformationData) {
		if(!Configuration.isOfflineReportJsCodeCoverageEnabled()) return;
		
		try {
			String suiteReportId = suiteInfo.suiteReportId();
			String xmlResults = new JSCodeCoverage().buildJSCodeCoverageSummaryXML(suiteReportId);
			List<ReportType> reportTypes = suiteInfo.getReportTypes();
			if (reportTypes.size() == 0) return;
			for (ReportType reportType : reportTypes) {
				reportType.transformJSCodeCoverage(xmlResults, suiteReportId, suiteInfo.suiteName(), transformationData);
				if (reportType.isCopyJSCodeCoverage())
					copyJSCodeCoverageMetadata(reportType, suiteReportId, transformationData);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void writeJSCodeCoverageReportToFS(SuiteInfo suiteInfo) {
		ConcurrentHashMap<String, byte[]> transformationData = new ConcurrentHashMap<String, byte[]>();
		writeJSCodeCoverageReport(suiteInfo, transformationData);
		writeTransformationDataToFile(transformationData);
	}

	/**
	 * Analysis uses the failure summary XML from ReportHelper. It is skipped entirely when it is
	 * disabled in configuration or when the suite has no report types.
	 */
	public static void writeSuiteAnalysis(SuiteInfo suiteInfo, ConcurrentHashMap<String, byte[]> transformationData) {
		if(!Configuration.isOfflineReportSuiteAnalysisEnabled()) return;
		
		try {
			List<ReportType> reportTypes = suiteInfo.getReportTypes();
			if (reportTypes.size() == 0) return;
			String suiteReportId = suiteInfo.suiteReportId();
			String xmlResults = ReportHelper.buildFailureSummaryPageXML(suiteReportId);
			for (ReportType reportType : reportTypes) {
				reportType.transformSuiteAnalysis(xmlResults, suiteReportId, suiteInfo.suiteName(), transformationData);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void writeSuiteAnalysisToFS(SuiteInfo suiteInfo) {
		ConcurrentHashMap<String, byte[]> transformationData = new ConcurrentHashMap<String, byte[]>();
		writeSuiteAnalysis(suiteInfo, transformationData);
		writeTransformationDataToFile(transformationData);
	}
	
	/**
	 * Writes each queued entry, using the key as the file path and the value as the contents. Keys
	 * are unique, so a path put twice by different writers holds only the last bytes put.
	 */
	protected static void writeTransformationDataToFile(ConcurrentHashMap<String, byte[]> transformationData) {
		for(Map.Entry<String, byte[]> entry : transformationData.entrySet()) {
			String filePath = entry.getKey();
			byte content[] = entry.getValue();			
			Utils.writeFile(content, filePath,true);
		}
	}

	/**
	 * Produces one HTML page per covered file, named after its file hash key; for example, key
	 * ab12 becomes ab12.html in the type's coverage directory. When there is no coverage data it
	 * returns early, and no directory is created.
	 */
	private static void copyJSCodeCoverageMetadata(ReportType reportType, String suiteReportId, ConcurrentHashMap<String, byte[]> transformationData) {
		JSCodeCoverage jsCodeCoverage = new JSCodeCoverage();
		Map<String, Map<String, Object>> codeCoverageData = jsCodeCoverage.getCodeCoverageData(suiteReportId);		
		if (codeCoverageData.size() == 0) return;
		Set<String> keySet = codeCoverageData.keySet();
		String jsCodeCoverageDir = reportType.getJSCodeCoverageDir();
		// The directory is created on disk now, even though the page contents are written only
		// when the map is flushed.
		Utils.createDirectory(jsCodeCoverageDir);
		for (String fileHash : keySet) {
			String jsReport = jsCodeCoverage.buildJSReport(fileHash);
			transformationData.put(Utils.makePathOSIndependent(Utils.concatPaths(jsCodeCoverageDir, fileHash + ".html")), jsReport.getBytes());
		}
	}

	/**
	 * Every SCRIPTREPORTID of the suite, retried scripts included unlike in writeScriptReport, is
	 * passed as a 2D list to DBReports, and the resulting reconciled XML goes to each report type.
	 * Any exception is printed, and nothing further is queued.
	 */
	public static void writeReconciledReport(SuiteInfo suiteInfo, ConcurrentHashMap<String, byte[]> transformationData) {
		try {
		String suiteReportId = suiteInfo.suiteReportId();
		ArrayList<ArrayList<String>> result = reportDB.selectAs2DList("select SCRIPTREPORTID from SCRIPTREPORTS where SUITEREPORTID=" + SQLUtils.sqlString(suiteReportId));
		String xml = new DBReports().buildReconciledSummaryPageXML(result, suiteReportId);
		writeReconciledReport(suiteInfo, xml, transformationData);		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void writeReconciledReportToFS(SuiteInfo suiteInfo) {
		ConcurrentHashMap<String, byte[]> transformationData = new ConcurrentHashMap<String, byte[]>();
		writeReconciledReport(suiteInfo, transformationData);
		writeTransformationDataToFile(transformationData);
	}

	/**
	 * transformReconciled receives only the XML and the map, whereas the other transforms also
	 * receive the suite id and name.
	 */
	private static void writeReconciledReport(SuiteInfo suiteInfo, String xml, ConcurrentHashMap<String, byte[]> transformationData)  {		
		List<ReportType> reportTypes = suiteInfo.getReportTypes();
		if (reportTypes.size() == 0) return;
		for (ReportType reportType : reportTypes) {
			reportType.transformReconciled(xml, transformationData);
		}
	}
	
	/**
	 * Uploads a finished suite's report to the configured auto-sync server. It runs only when
	 * auto-sync is enabled, isDone is true and the suite name does not match the ignore pattern;
	 * String.matches needs the whole name to match. Progress and the final status are printed to
	 * standard output rather than returned.
	 */
	public static synchronized void autoSyncSuiteReport(SuiteInfo suiteInfo, boolean isDone, String status) {		
	    boolean isAutoSyncDbEnabled = Configuration.isAutoSyncDBEnable();
		if(!isAutoSyncDbEnabled) return;
		
		String syncStatus = "";
		String suiteFileName = suiteInfo.suiteName();
		String ignorePattern = Configuration.getAutoSyncIgnoreTestPattern();

		if (isDone && !suiteFileName.matches(ignorePattern)) {
			
			String suiteReportId = suiteInfo.suiteReportId();
			DBReports dbReports = new DBReports();
			String host = Configuration.getAutoSyncDBHost();
		    String port = Configuration.getAutoSyncDBPort();
		    String machineName = Configuration.getAutoSyncDBMachineName();		    
		    // All sync options are read up front; the image and artifact flags with their batch
		    // sizes are both sent in the upload URL and used for the follow-up pushes.
		    boolean getSteps = Configuration.isAutoSyncStepsEnabled();
			boolean syncImages = Configuration.isAutoSyncImagesEnabled();
			String imagesPerBatch = Configuration.getAutoSyncDBNumberOfImagesPerBatch();
			boolean syncArtifacts = Configuration.isAutoSyncArtifactsEnabled();
		    String artifactsPerBatch = Configuration.getAutoSyncDBNumberOfArtifactsPerBatch();	    
		    
		    // A missing host, port or machine name ends the sync with an alert and prints no
		    // status line.
		    if ("".equals(host) || "".equals(port)) {
		    	System.out.println("alert : please specify host and port in sync_db.property file.");
		    	return;
		    }
		    
		    if ("".equals(machineName)) {
		    	System.out.println("alert : please specify your machineName in sync_db.property file.");
		    	return;
		    }
		    
		    String URLforSahiVersion = "http://" + host + ":" + port + "/_s_/dyn/pro/DBReports_getVersion";
		    String hostSahiVersion = null;
		    String failureMessage = "You are not allowed to Sync logs. Please allow your ip at " + host + ":" + port + " machine's sahi report profile";
		    // The remote server's version is read first. A ForbiddenException means this machine's
		    // address is not allowed there; it and any other failure end the sync with the status
		    // FAILURE.
		    try {
    	        hostSahiVersion = new String(Utils.readURLThrowException(URLforSahiVersion, true));
		    } catch (ForbiddenException fe) {
		    	syncStatus = "FAILURE";
		    	System.out.println(failureMessage);
		    	System.out.println("Auto Sync Status:" + syncStatus);		    	
		    	return;
    		} catch (Exception e1) {
    			syncStatus = "FAILURE";
	    		e1.printStackTrace();
		    	System.out.println("Auto Sync Status:" + syncStatus);	    		
		    	return;
    		}
	    
		    // Version compatibility is checked before anything is exported.
		    boolean isHostDBCompatible = DBReports.isDatabaseCompatible(hostSahiVersion);
		    if (!isHostDBCompatible) {
		    	System.out.println("alert:The databases you are trying to sync are not compitable with each other.");
		    	return;
		    }
		    
		    // Only this suite is exported, with step rows when step sync is enabled.
		    String result = dbReports.getXMLReportsFromDB(new String[]{suiteReportId}, getSteps, false, isHostDBCompatible);

		    /* Sync only when the host and port configured in sync_db.property 
		     * do not point to this same machine and port
		     */
				if (!Utils.isLocalhostIPAddress(host) && !(Utils.isLocalhost(host) && port.equals(Configuration.getPort() + ""))) {
					// An empty export posts nothing, which leaves the printed status empty.
					if(!"".equals(result)) {
					
					// The image flag is sent twice, as syncImages and syncScreenshot, with the
					// same batch size as imagesPerBatch and noOfImgs; machinePort carries this
					// server's own port.
					String URL = "http://" + host + ":" + port + "/_s_/dyn/pro/DBReports_addReportsToDB?" + "machineName=" + machineName
							+ "&syncImages=" + syncImages + "&imagesPerBatch=" + imagesPerBatch
							+ "&syncScreenshot=" + syncImages + "&noOfImgs=" + imagesPerBatch 
							+ "&syncArtifacts=" + syncArtifacts + "&artifactsPerBatch=" + artifactsPerBatch
							+ "&machinePort=" + Configuration.getPort();
					try {
		    		    // The export is POSTed. Only a reply of SUCCESS, in any case, goes on to
		    		    // push images and artifacts when they are enabled and then coverage data,
		    		    // each addressed by host:port and this suite id. Any other reply is
		    		    // printed as the status, and an exception sets FAILURE.
		    		    syncStatus = new String(Utils.readURLThrowException(URL, "POST", result));
		    		    if(syncStatus.equalsIgnoreCase("SUCCESS")) {
							if(syncImages) {
								dbReports.syncImages(host + ":" + port, new String[]{suiteReportId}, imagesPerBatch);
							}
							if(syncArtifacts) {
								dbReports.syncArtifacts(host + ":" + port, new String[]{suiteReportId}, artifactsPerBatch);
							}
							dbReports.syncJSCodeCoverageData(host + ":" + port, new String[]{suiteReportId});
		    		    }
					} catch(Exception e) {
						e.printStackTrace();
						syncStatus = "FAILURE";
					}
			    }
				} else {
					System.out.println("alert: Ip Address and Port number given in syncdb.autosync.host, " +
							"syncdb.autosync.port in sync_db.property file is of the same machine and port. Please give " +
							"different machine IP Address or Port name.");
				}
				System.out.println("Auto Sync Status:" + syncStatus);	    			
		}
	}
	
	/**
	 * Sends the summary mail for one suite. emailProperties is properties-file text that is loaded
	 * into a Properties object. The body is the suite summary XML transformed by the configured
	 * email template, with HOST, PORT, FAILEDSCRIPT and VERSION then substituted into it. When
	 * reportType is given, its log directory is zipped, attached if allowed and deleted after
	 * sending. TriggerEmailThread passes null, so its mails carry no attachment.
	 */
	private static synchronized void triggerEmail(String suiteReportId, String status, String emailProperties, ReportType reportType) throws IOException, ClassNotFoundException,SQLException, FileNotFoundException, AddressException, MessagingException,Exception {
    		DBReports dbReports = new DBReports();		
    		Properties emailProp = new Properties();
    		emailProp.load(new StringReader(emailProperties));	    		    		
    		String encryptedPassword = emailProp.getProperty("mail.encrypted.password");
    		
    		if(!Utils.isBlankOrNull(encryptedPassword)) {
	    		// An encrypted password is decrypted with the configured salt and placed in
	    		// mail.password; when none is given, mail.password keeps whatever the text held.
	    		String password = Utils.decrypt(encryptedPassword, Configuration.getSaltForPasswordEncryption());
	    		emailProp.setProperty("mail.password", password); 
    		}
			Mailer mailer = new Mailer(emailProp);
			String xml = ReportHelper.buildSuiteSummaryPageXMLNew(suiteReportId);
			
			Document document = null;
			
			DocumentBuilder documentBuilder = null;			
			try {
				documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				InputStream is = new ByteArrayInputStream(xml.getBytes("UTF-8"));
				document = documentBuilder.parse(is);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Element root = document.getDocumentElement();

			// A null status, as passed by the sync-mail variant of callTriggerEmailThread, is read
			// from the summary's SUITESTATUS.
			if (status == null) status = getTextValue(root, "SUITESTATUS");
			String suiteName = getTextValue(root, "SUITENAME");
			String browserType = getTextValue(root, "BROWSERTYPE");
			String emailTemplateFilePath = Configuration.getEmailTemplateFilePath();		
			String body = dbReports.getTransformedResponseAsString(xml, emailTemplateFilePath, false, null, null);
			String customDate = XSLUtils.humanTime(getTextValue(root, "STARTTIME"));
			// Default subject: status, browser in brackets, readable start time in brackets, a
			// dash and the suite name.
			String subject = status + " [" + browserType + "] [" + customDate + "] - " + suiteName;
			
			String template = new String(Utils.readFile(emailTemplateFilePath));
			// The template's second line (index 1) is checked for a subject, so a template without
			// a newline throws here.
			String templateFirstLine = template.split("\n")[1];
			boolean isSubjectProvidedInTemplate = false;
			String[] firstLineArr = templateFirstLine.split(":");
			
			// Only the text before the first colon is searched for SUBJECT, ignoring case.
			if(firstLineArr[0].toUpperCase().indexOf("SUBJECT") != -1) isSubjectProvidedInTemplate = true;
			
			if(isSubjectProvidedInTemplate) {
				// The line is filled with suite values by modifySubject, the comment markers are
				// stripped, and the text after the first colon becomes the subject. For example,
				// "<!--Subject: Nightly run-->" gives " Nightly run", with the leading space kept.
				String str = modifySubject(templateFirstLine, suiteReportId, status);
				str = str.replaceAll("<!--", "").replaceAll("-->", "");
				subject = str.substring(str.indexOf(":")+1);
			}
			
			body = setPropertiesInEmailXSL(body, suiteReportId);
			mailer.setBody(body);
			String zipFile = "";
			if (reportType != null) {
				ZipUtils zu = new ZipUtils();
				zipFile = Utils.concatPaths(reportType.logDir, suiteName + ".zip");
				// The configured regex is passed to the zip routine together with the log
				// directory, and the zip file itself is created inside that directory.
				zu.zip(reportType.logDir, ".*([.]zip)$", zipFile);
				File zipFileObj = new File(zipFile);
				// An allowed size of 0 means no size limit. Otherwise a zip larger than the limit,
				// compared with File.length in bytes, is not attached, but it is still deleted
				// after sending.
				if(Configuration.isSendAttachment()) {
					if(Configuration.sendAttachmentAllowedSize() == 0 || zipFileObj.length() <= Configuration.sendAttachmentAllowedSize()) mailer.addAttachment(suiteName + ".zip", zipFile);
				}
			}
			// The second argument is true only when the template did not supply the subject.
			mailer.setSubject(subject, (!isSubjectProvidedInTemplate));
				
			mailer.send();
			if(!zipFile.equals("")) Utils.deleteFile(zipFile);
	}	
	
	/**
	 * Fills a subject-line template with values from the suite's SUITEREPORTS row. Each child
	 * element of the row becomes a key with its trimmed text, and a literal "null" becomes empty.
	 * Each key=value line of SUITEINFO adds a key made of SUITEINFO_ plus the trimmed, upper-cased
	 * key. Returns null when the row XML cannot be parsed.
	 */
	private static String modifySubject(String subject, String suiteReportId, String status) throws Exception {
		String suiteSummary = "";
		suiteSummary = reportDB.selectAsXMLFragment("select * from SUITEREPORTS where SUITEREPORTID=" + SQLUtils.sqlString(suiteReportId), "ROOT");
		Document document = null;
		DocumentBuilder documentBuilder = null;
		try {
			documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			InputStream is = new ByteArrayInputStream(suiteSummary.getBytes("UTF-8"));
			document = documentBuilder.parse(is);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		HashMap<String, String> suiteSummaryMap = new HashMap<String, String>();
		Element root = document.getDocumentElement();
		NodeList nodeList = root.getChildNodes();
		int nodeListLength = nodeList.getLength();
		
		for(int i = 0; i < nodeListLength; i++) {
			// Every child node is cast to Element, so the fragment is expected to hold element
			// children only.
			Element el = (Element) nodeList.item(i);
			String nodeName = el.getTagName();
			String nodeVal = el.getTextContent();
			if(nodeVal == null || nodeVal.equalsIgnoreCase("null")) nodeVal = "";
			suiteSummaryMap.put(nodeName, nodeVal.trim());
		}
		String suiteInfo = getTextValue(root, "SUITEINFO"); 
		String[] suiteInfoArray = suiteInfo.split("\n");
		for(int i = 0; i < suiteInfoArray.length; i++) {
			// Only the first two parts of the split are used, and the value is not trimmed. For
			// example, "browser = chrome" yields SUITEINFO_BROWSER with " chrome", "a=b=c" yields
			// SUITEINFO_A with "b", and lines without "=" are ignored.
			String[] suiteInfoNods = suiteInfoArray[i].split("=");
			if(suiteInfoNods.length >= 2) suiteSummaryMap.put(("SUITEINFO_"+(suiteInfoNods[0].trim()).toUpperCase()), suiteInfoNods[1]);
		}
		
		if (status == null) status = getTextValue(root, "SUITESTATUS");
		return setEmailTemplatePropertiesToSuiteInfo(suiteReportId, status, subject, suiteSummaryMap);
	}
	
	private static String getTextValue(Element ele, String tagName) {
		return XMLUtils.getTextValue(ele, tagName);
	}
	
	/**
	 * Fills the email body with the central database host and port, the failed-script list and the
	 * product version.
	 */
	private static String setPropertiesInEmailXSL(String template, String suiteReportId) {
		
		Properties p = new Properties();						
		p.setProperty("HOST",Configuration.getCentralDBNetworkHost());
		p.setProperty("PORT", Configuration.getCentralDBNetworkPort());
		p.setProperty("FAILEDSCRIPT", getFailedScripts(suiteReportId));
		p.setProperty("VERSION", Configuration.getVersion());
		
		return Utils.substitute(template, p);
	}
	
	/**
	 * Lists the relative paths of the suite's scripts whose status is FAILURE, ERROR, ABORTED or
	 * ABORTED_TIMEOUT as one comma-separated string. The query fragment is wrapped in a
	 * failedScripts element and parsed, and each child's text is joined with ", ".
	 */
	private static String getFailedScripts(String suiteReportId) {
		
		String failedScripts = "<failedScripts>";
		
		try {
			// Database errors are printed, and the empty wrapper still parses, so the method then
			// returns an empty string.
			failedScripts += reportDB.selectAsXMLFragment("select SCRIPTRELPATH from SCRIPTREPORTS where SUITEREPORTID=" + SQLUtils.sqlString(suiteReportId) + " AND SCRIPTSTATUS IN ('FAILURE', 'ERROR', 'ABORTED', 'ABORTED_TIMEOUT')", null);
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		
		failedScripts += "</failedScripts>";
		
		Document document = null;
		
		DocumentBuilder documentBuilder = null;			
		try {
			documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			InputStream is = new ByteArrayInputStream(failedScripts.getBytes("UTF-8"));
			document = documentBuilder.parse(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Element failedSRoot = document.getDocumentElement();
		NodeList failedSNodeList = failedSRoot.getChildNodes();
		int failedSLength = failedSNodeList.getLength();
		String failedScriptStr = "";
		
		for(int i = 0; i < failedSLength; i++) {
			Element el = (Element) failedSNodeList.item(i);
			String nodeVal = el.getTextContent();
			if(nodeVal == null || nodeVal.equalsIgnoreCase("null")) nodeVal = "";
			failedScriptStr += nodeVal + ", ";
		}
		
		// Removes the trailing separator: "a.sah, b.sah, " becomes "a.sah, b.sah". With no failed
		// scripts nothing was added, so the result is empty.
		if(failedScriptStr.indexOf(',') != -1) failedScriptStr = failedScriptStr.substring(0, failedScriptStr.lastIndexOf(','));
		return failedScriptStr;
	}
	
	/**
	 * Builds the values substituted into a subject template: every suite row value, the status and
	 * a coloured HTML status, times cut at the first dot, a readable time taken, counts with
	 * blanks shown as 0, two pass percentages and a link to the suite report.
	 */
	private static String setEmailTemplatePropertiesToSuiteInfo(String suiteReportId, String status, String template, HashMap<String, String> suiteSummaryMap ) {
		
		Properties p = new Properties();	
		for(String key : suiteSummaryMap.keySet()) {
			p.setProperty(key, suiteSummaryMap.get(key));
		}
		
		p.setProperty("VERSION", Configuration.getVersion());
		// Only the exact status FAILURE is shown in red; any other status, aborted ones included,
		// is shown in green.
		if("FAILURE".equals(status)){
			String statusFailure = "<span style='color:red'>FAILURE</span>";
			p.setProperty("HTMLSTATUS", statusFailure);
		} else {
			String statusSuccess = "<span style='color:green'>"+status+"</span>";
			p.setProperty("HTMLSTATUS", statusSuccess);
		}
		p.setProperty("STATUS", status);
		
		int i = 0;
		String startTime = suiteSummaryMap.get("STARTTIME");		
		// Drops everything from the first dot onward, so a time such as "10:15:30.250" becomes
		// "10:15:30".
		if((i = startTime.indexOf(".")) != -1) startTime = startTime.substring(0, i); 
		p.setProperty("STARTTIME", startTime);
		String endTime = suiteSummaryMap.get("ENDTIME");
		if((i = endTime.indexOf(".")) != -1) endTime = endTime.substring(0, i);
		p.setProperty("ENDTIME", endTime);	
		String timeTaken = suiteSummaryMap.get("TIMETAKEN");
		try {
			// A time taken that cannot be formatted becomes an empty string.
			p.setProperty("TIMETAKEN", XSLUtils.prettyTimeMoreThan24Hours(timeTaken));
		} catch (Exception e) {
			p.setProperty("TIMETAKEN", "");
		}
		// Blank counts become "0" so that the percentage arithmetic below can parse them.
		String totalScripts = suiteSummaryMap.get("TOTALCOUNT").equals("") ? "0" : suiteSummaryMap.get("TOTALCOUNT");
		p.setProperty("TOTALCOUNT", totalScripts);
		String scriptsPassed = suiteSummaryMap.get("PASSEDCOUNT").equals("") ? "0" : suiteSummaryMap.get("PASSEDCOUNT");
		p.setProperty("PASSEDCOUNT", scriptsPassed);
		String scriptsFailed = suiteSummaryMap.get("FAILEDCOUNT").equals("") ? "0" : suiteSummaryMap.get("FAILEDCOUNT");
		p.setProperty("FAILEDCOUNT", scriptsFailed);
		
		String tcCount = suiteSummaryMap.get("TCCOUNT").equals("") ? "0" : suiteSummaryMap.get("TCCOUNT");
		p.setProperty("TCCOUNT", tcCount);
		String tcPass = suiteSummaryMap.get("TCPASSED").equals("") ? "0" : suiteSummaryMap.get("TCPASSED");
		p.setProperty("TCPASSED", tcPass);
		String tcFail = suiteSummaryMap.get("TCFAILED").equals("") ? "0" : suiteSummaryMap.get("TCFAILED");
		p.setProperty("TCFAILED", tcFail);
		
		try {
		// Percentages are rounded to two decimals and are 0 when the total is 0. For example, 2
		// passed of 3 gives 66.666…, times 100 gives 6666.67, rounding gives 6667, and dividing by
		// 100 gives 66.67. Any parse failure sets both percentages to "0.0".
		double scriptPassedPercentage = Double.parseDouble(totalScripts) == 0 ? 0 : (Double.parseDouble(scriptsPassed)/Double.parseDouble(totalScripts))*100;
		scriptPassedPercentage = (Math.round(scriptPassedPercentage * 100.0) / 100.0);
		p.setProperty("SCRIPTPERCENTAGE", String.valueOf(scriptPassedPercentage));
		
		double testcasePassedPercentage = Double.parseDouble(tcCount) == 0 ? 0 : (Double.parseDouble(tcPass)/Double.parseDouble(tcCount))*100;
		testcasePassedPercentage = (Math.round(testcasePassedPercentage * 100.0) / 100.0);
		p.setProperty("TESTCASEPERCENTAGE", String.valueOf(testcasePassedPercentage));		
		} catch (Exception e) {
			p.setProperty("SCRIPTPERCENTAGE", "0.0");
			p.setProperty("TESTCASEPERCENTAGE", "0.0");
		}
		p.setProperty("HOST", Configuration.getCentralDBNetworkHost());
		p.setProperty("PORT", Configuration.getCentralDBNetworkPort());
		// LOGURL points at the central server's list view of this suite's report.
		String url = "http://" + Configuration.getCentralDBNetworkHost() + ":" + Configuration.getCentralDBNetworkPort() + "/_s_/dyn/pro/DBReports_suiteReport?id=" + suiteReportId + "&o=list"; 
		p.setProperty("LOGURL", url);
		
		return Utils.substitute(template, p);
	}
	
	/**
	 * Single-suite form: the suite id is also the only entry of the id list, and no script filter
	 * is applied.
	 */
	public static String buildSuiteSummaryPageXML(String suiteReportId) throws Exception {
		return buildSuiteSummaryPageXML(suiteReportId, suiteReportId, null);
	}
	
	/**
	 * Builds one suite element holding, for each id in allIds, a suiteSummary with its node rows,
	 * then the script rows of all those suites with screenshot data added, then the testcase rows
	 * of suiteReportId alone. A scriptReportIds filter narrows both the script rows and the
	 * testcase rows.
	 */
	public static String buildSuiteSummaryPageXML(String suiteReportId, String allIds, String scriptReportIds) throws Exception {
		StringBuilder sb = new StringBuilder();
		sb.append("<suite>");
		String[] ids = allIds.split(",");
		for (String id : ids) {
			sb.append("<suiteSummary>");
			String suiteSummary = reportDB.selectAsXMLFragment("select * from SUITEREPORTS where SUITEREPORTID=" + SQLUtils.sqlString(id), null);
			sb.append(suiteSummary);
			sb.append("<nodes>");
			String nodeSummaries = reportDB.selectAsXMLFragment(
					"select * from NODEREPORTS where SUITEREPORTID=" + SQLUtils.sqlString(id), "node");
			sb.append(nodeSummaries);
			sb.append("</nodes>");
			sb.append("</suiteSummary>");			
		}
		sb.append("<scriptSummaries>");
		String scriptReportIdsClause = "";
		if (!Utils.isBlankOrNull(scriptReportIds)) {
			scriptReportIdsClause = " and SCRIPTREPORTID in (" + toSQLInList(scriptReportIds) + ")";
		}
		String scriptSummaries = reportDB.selectAsXMLFragment(
				"select * from SCRIPTREPORTS where SUITEREPORTID in (" + toSQLInList(allIds) + ")" + scriptReportIdsClause + " order by scriptName, suiteReportId asc", "summary");
		scriptSummaries = addScreenshotArtifactAndOutput(allIds, scriptSummaries);
		sb.append(scriptSummaries);
		sb.append("</scriptSummaries>");
		sb.append("<testCaseSummaries>");
		String testCases = reportDB.selectAsXMLFragment(
				"select * from TESTCASEREPORTS where SUITEREPORTID=" + SQLUtils.sqlString(suiteReportId) + scriptReportIdsClause, "testCaseSummary");
		sb.append(testCases);
		sb.append("</testCaseSummaries>");
		sb.append("</suite>");
		return sb.toString();
	}
	
	/**
	 * For each comma-separated suite id, builds a suite element with its summary and nodes, its
	 * script rows, its nested child suites and its testcase rows, all inside one suites element.
	 * The script query depends on the layout check in isFromOldDB and on the optimized view
	 * setting. That setting also skips the screenshot data and the testcase rows.
	 */
	public static String buildSuiteSummaryPageXMLNew(String suiteReportIds, String scriptReportIds, String subSuiteIds) throws Exception { 
		StringBuilder sb = new StringBuilder();
		String[] suiteReportIdArr = suiteReportIds.split(",");
		sb.append("<suites>");
		for(int i = 0; i < suiteReportIdArr.length; i++) {
			String suiteReportId = suiteReportIdArr[i];
		sb.append("<suite>");
		sb.append("<suiteSummary>");
		String suiteSummary = reportDB.selectAsXMLFragment("select * from SUITEREPORTS where SUITEREPORTID=" + SQLUtils.sqlString(suiteReportId), null);
		sb.append(suiteSummary);
		sb.append("<nodes>");
		String nodeSummaries = reportDB.selectAsXMLFragment("select * from NODEREPORTS where SUITEREPORTID=" + SQLUtils.sqlString(suiteReportId), "node");
		sb.append(nodeSummaries);
		sb.append("</nodes>");
		sb.append("</suiteSummary>");
		
		boolean isFromOldDB = isFromOldDB(suiteReportId);
		String scriptSummaries = "";
		String scriptReportIdsClause = "";
		
		if (!Utils.isBlankOrNull(scriptReportIds)) {
			scriptReportIdsClause = " and SCRIPTREPORTS.SCRIPTREPORTID in (" + toSQLInList(scriptReportIds) + ")";
		}		
		
		// In the older layout, scripts are selected by SUITEREPORTID and ordered by start time
		// first.
		if(isFromOldDB) {
			scriptSummaries = reportDB.selectAsXMLFragment("select * from SCRIPTREPORTS where SUITEREPORTID in (" + SQLUtils.sqlString(suiteReportId) + ")" + scriptReportIdsClause + " order by STARTTIME, SCRIPTNAME, SUITEREPORTID asc", "summary");		
		}else{
			// The newer layout selects scripts by SUITEID. The optimized view uses a plain select
			// without ordering, while the full view also joins in the owning suite's name and
			// info.
			if (Configuration.isReportOptimizedViewEnabled()) {
				scriptSummaries = reportDB.selectAsXMLFragment("select * from SCRIPTREPORTS where SCRIPTREPORTS.SUITEID in (" + SQLUtils.sqlString(suiteReportId) + ")" + scriptReportIdsClause,"summary");			
			} else {			
				scriptSummaries = reportDB.selectAsXMLFragment("select SCRIPTREPORTS.*, SUITEREPORTS.SUITENAME, SUITEREPORTS.SUITEINFO from SCRIPTREPORTS LEFT JOIN SUITEREPORTS on SCRIPTREPORTS.SUITEID=SUITEREPORTS.SUITEREPORTID where SCRIPTREPORTS.SUITEID in (" + SQLUtils.sqlString(suiteReportId) + ")" + scriptReportIdsClause + " order by SCRIPTREPORTS.scriptName, SCRIPTREPORTS.suiteReportId asc", "summary");
			}
		}

		sb.append("<scriptSummaries>");
		if (!Configuration.isReportOptimizedViewEnabled()){
			scriptSummaries = addScreenshotArtifactAndOutput(suiteReportId, scriptSummaries);
		}
		sb.append(scriptSummaries);
		sb.append("</scriptSummaries>");		
		
		if(!isFromOldDB) {
			// Child suites exist only in the newer layout, so the recursion runs only there.
			recursivelyAddSuiteInfo(suiteReportId, scriptReportIds, subSuiteIds, sb);
		}
		
		if (!Configuration.isReportOptimizedViewEnabled()){
			sb.append("<testCaseSummaries>");
			String testCases = reportDB.selectAsXMLFragment(
					"select * from TESTCASEREPORTS where SUITEREPORTID=" + SQLUtils.sqlString(suiteReportId), "testCaseSummary");
			sb.append(testCases);
			sb.append("</testCaseSummaries>");
		}
		sb.append("</suite>");
		}
		
		sb.append("</suites>");
		return sb.toString();
	}
	
	/**
	 * Appends one nested suite element per row whose PARENTSUITEID is suiteReportId, each holding
	 * its summary and script rows. It then recurses, so grandchildren are nested inside their
	 * parent, and the recursion ends at suites with no child rows. The script rows use the same
	 * scriptReportIds filter as the parent.
	 */
	private static void recursivelyAddSuiteInfo(String suiteReportId, String scriptReportIds, String subSuiteIds, StringBuilder sb) throws Exception{
		String scriptSummaries;
		LinkedHashMap<String, String> rows;
		ArrayList<LinkedHashMap<String, String>> subSuitesInfo = reportDB.selectAsMapList("select * from SUITEREPORTS where PARENTSUITEID="+SQLUtils.sqlString(suiteReportId));
		Iterator<LinkedHashMap<String, String>> iter = subSuitesInfo.iterator();
		while(iter.hasNext()) {
			rows = iter.next();
			// A child is kept when its SUITEREPORTID occurs as a substring of the subSuiteIds
			// text; a null filter keeps every child.
			if(subSuiteIds != null && !subSuiteIds.contains(rows.get(ReportDB.formatColumnName("SUITEREPORTID")))) continue;
			sb.append("<suite>");
			sb.append("<suiteSummary>");
			String suiteSummary = reportDB.selectAsXMLFragment("select * from SUITEREPORTS where SUITEREPORTID=" + SQLUtils.sqlString(rows.get(ReportDB.formatColumnName("SUITEREPORTID"))), null);
			sb.append(suiteSummary);
			sb.append("</suiteSummary>");
			
			sb.append("<scriptSummaries>");
			String scriptReportIdsClause = "";
			if (!Utils.isBlankOrNull(scriptReportIds)) {
				scriptReportIdsClause = " and SCRIPTREPORTS.SCRIPTREPORTID in (" + toSQLInList(scriptReportIds) + ")";
			}
			scriptSummaries = reportDB.selectAsXMLFragment("select SCRIPTREPORTS.*, SUITEREPORTS.SUITENAME, SUITEREPORTS.SUITEINFO from SCRIPTREPORTS LEFT JOIN SUITEREPORTS on SCRIPTREPORTS.SUITEID=SUITEREPORTS.SUITEREPORTID where SCRIPTREPORTS.SUITEID in (" + SQLUtils.sqlString(rows.get(ReportDB.formatColumnName("SUITEREPORTID"))) + ")" + scriptReportIdsClause + " order by SCRIPTREPORTS.STARTTIME, SCRIPTREPORTS.scriptName, SCRIPTREPORTS.suiteReportId asc", "summary");
			sb.append(scriptSummaries);
			sb.append("</scriptSummaries>");
			
			recursivelyAddSuiteInfo(rows.get(ReportDB.formatColumnName("SUITEREPORTID")), scriptReportIds, subSuiteIds, sb);
			sb.append("</suite>");
		}
	}
	
	/**
	 * True only when selectAs1DList returns exactly one entry for this suite's script rows with a
	 * non-null SUITEID. Other methods here skip the first entry of such a result, so a size of one
	 * is the case where no such row exists.
	 */
	private static boolean isFromOldDB(String suiteReportId) throws Exception {
		ArrayList<String> listSuiteIds = reportDB.selectAs1DList("select SUITEID FROM SCRIPTREPORTS WHERE SUITEREPORTID=" + SQLUtils.sqlString(suiteReportId) + " and SUITEID IS NOT NULL");  
		if(listSuiteIds.size() == 1) {
			return true;
		}			
		return false;		
	}
	
	/**
	 * Selects, for every script of the listed suites, the step rows that have a screenshot,
	 * together with their message type. It passes them with the script summary XML to
	 * StepReportInfo, whose result replaces that XML.
	 */
	protected static String addScreenshotArtifactAndOutput(String allIds, String scriptSummaries) throws Exception {		
		Configuration.getDBType().equals("postgresql");
		
		String sql = "select SCRIPTREPORTS.SCRIPTREPORTID \"SCRIPTREPORTID\",STEPREPORTS.SCREENSHOT \"SCREENSHOT\", STEPREPORTS.MESSAGETYPE \"MESSAGETYPE\" from SCRIPTREPORTS LEFT JOIN STEPREPORTS ON SCRIPTREPORTS.SCRIPTREPORTID=STEPREPORTS.SCRIPTREPORTID where SCRIPTREPORTS.SUITEREPORTID in ("+toSQLInList(allIds)+") and STEPREPORTS.SCREENSHOT is not null AND STEPREPORTS.SCREENSHOT != '' order by SCRIPTREPORTS.scriptName, SCRIPTREPORTS.suiteReportId asc";
		
		ArrayList<LinkedHashMap<String, String>> info = reportDB.selectAsMapList(sql);
		
		StepReportInfo stepReportInfo = new StepReportInfo(info);
		
		return stepReportInfo.getProcessedInfo(scriptSummaries);
	}
	
	private static List<String> getSuiteImages(String suiteReportId, String dbColumn) {
		return getSuiteImages(suiteReportId, dbColumn, null);
	}

	/**
	 * Returns the non-empty values of the given STEPREPORTS column for the suite's steps,
	 * optionally limited to the listed scripts. Any exception yields an empty list. One value may
	 * hold several comma-separated file names, which copyImages splits apart.
	 */
	private static List<String> getSuiteImages(String suiteReportId, String dbColumn, String scriptReportIds) {
		List<String> images = new ArrayList<String>();
		try {
			String scriptReportIdsClause = "";
			String sqlPart1;
			String sqlPart2;
			if (!Utils.isBlankOrNull(scriptReportIds)) {
				String inClause = getScriptReportIdInClause(suiteReportId, scriptReportIds);
				scriptReportIdsClause = " and st.SCRIPTREPORTID in (" + inClause + ")";
			}
			
			sqlPart1="select st." + dbColumn + " from STEPREPORTS st, SCRIPTREPORTS sc where st.SCRIPTREPORTID = sc.SCRIPTREPORTID" + scriptReportIdsClause + " and sc.SUITEREPORTID=" + SQLUtils.sqlString(suiteReportId) + " and st." + dbColumn;
			
			// Oracle rows are compared against the text 'null', while other databases are compared
			// against an empty string.
			if (Configuration.isOracle())
				sqlPart2 = " != 'null'";
			else
				sqlPart2 = " != ''";
			
			String sql = sqlPart1 + sqlPart2;
			ArrayList<String> images2D = reportDB.selectAs1DList(sql);			
			// The first entry of the selectAs1DList result is dropped, as in writeScriptReport and
			// getJSErrors.
			images2D.remove(0);
			return images2D;
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return images;
	}
	
	/**
	 * Compares the suite's script count with the number of given ids. For example, 3 scripts and
	 * "a,b,c" return the subquery; a different count, or a blank count, returns the quoted id list
	 * instead.
	 */
	private static String getScriptReportIdInClause(String suiteReportId, String scriptReportIds) {
		String sql = "SELECT COUNT(*) FROM SCRIPTREPORTS WHERE SUITEREPORTID="+SQLUtils.sqlString(suiteReportId);
		String result = reportDB.selectSingleValue(sql);
		if (!Utils.isBlankOrNull(result)) {
			String[] scriptReportIdData = scriptReportIds.split(",");
			int count = Integer.parseInt(result);
			// all scripts of the suite are selected, so use a subquery instead of listing every id
			if (count == scriptReportIdData.length) {
				return "SELECT SCRIPTREPORTID FROM SCRIPTREPORTS WHERE SUITEREPORTID="+SQLUtils.sqlString(suiteReportId);
			}
		}
		return toSQLInList(scriptReportIds);
	}

	/**
	 * Quotes each comma-separated id with SQLUtils.sqlString and rejoins them with commas for an
	 * IN clause. The limit of -1 keeps trailing empty entries, so "a,b," gives three entries, the
	 * last one empty.
	 */
	private static String toSQLInList(String commaSeparatedIds) {
		String[] ids = commaSeparatedIds.split(",", -1);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < ids.length; i++) {
			if (i > 0) sb.append(",");
			sb.append(SQLUtils.sqlString(ids[i]));
		}
		return sb.toString();
	}

	/**
	 * Reads each named image from the configured images directory and queues its bytes under the
	 * same name inside imagesDir. Names not found on disk are skipped silently, and a repeated
	 * name overwrites a single map entry.
	 */
	private static void copyImages(String imagesDir, List<String> images, ConcurrentHashMap<String, byte[]> transformationData) {
		Utils.createDirectory(imagesDir);
		for (String imageName : images) {
			String[] multipleImages = imageName.split(",");
			for(int i = 0; i < multipleImages.length; i++) {				
				String src = Utils.concatPaths(Configuration.getImagesDir(), multipleImages[i]);
				File image = new File(src);
				if (image.exists()) {
					String dest = Utils.makePathOSIndependent(Utils.concatPaths(imagesDir, multipleImages[i]));
					byte[] imageData = Utils.readFile(image);
					transformationData.put(dest, imageData);
				}
			}
		}
	}
	
	/**
	 * Inserts the script's row when it starts, leaving SCRIPTSTATUS unset, which is the condition
	 * getRunningScriptsCount counts. SUITEID falls back to the suite report id when the script has
	 * none.
	 */
	public static void addScriptReportToDB(ScriptInfo scriptInfo, SuiteInfo suiteInfo, long startTime) {
		String sql = "insert into SCRIPTREPORTS (SCRIPTREPORTID, SCRIPTNAME, SUITENAME, SUITEREPORTID, NODEHOST, NODEPORT, LOADCOUNT, SCRIPTRELPATH, STARTURL, LAUNCHERID, STARTTIME, SCRIPTARGS, SUITEID) ";
		sql += "values ("
				+ SQLUtils.sqlString(scriptInfo.getScriptReportId()) + ", "
				+ SQLUtils.sqlString(scriptInfo.getScriptName()) + ", "
				+ SQLUtils.sqlString(suiteInfo.suiteName()) + ", "
				+ SQLUtils.sqlString(suiteInfo.suiteReportId()) + ", "				
				+ SQLUtils.sqlString(scriptInfo.nodeHost()) + ", "
				+ SQLUtils.sqlString(scriptInfo.nodePort()) + ", "
				+ SQLUtils.sqlNumber(scriptInfo.load()) + ", "
				+ SQLUtils.sqlString(scriptInfo.getScriptPathRel2Suite()) + ", "
				+ SQLUtils.sqlString(scriptInfo.getStartURL()) + ", "
				+ SQLUtils.sqlString(scriptInfo.getLauncherId()) + ", " 
				+ SQLUtils.sqlStringFormat(new Date(startTime), Configuration.isOracle()) + ", "
				+ SQLUtils.sqlString(ScriptInfo.scriptArgsToJS(scriptInfo.getScriptArgs())) + ", "
				+ SQLUtils.sqlString((scriptInfo.getSuiteId().length() == 0 ? suiteInfo.suiteReportId() : scriptInfo.getSuiteId())) + ")";
		reportDB.executeAndLogSQL(sql, scriptInfo);		
	}
	
	/**
	 * Same insert, but with an explicit status and without STARTTIME, so rows added this way are
	 * not counted by getRunningScriptsCount.
	 */
	public static void addScriptReportToDBWithStatus(ScriptInfo scriptInfo, SuiteInfo suiteInfo, long startTime,Status status) {
		String sql = "insert into SCRIPTREPORTS (SCRIPTREPORTID, SCRIPTNAME, SUITENAME, SUITEREPORTID, NODEHOST, NODEPORT, SCRIPTSTATUS, LOADCOUNT, SCRIPTRELPATH, STARTURL, LAUNCHERID, SCRIPTARGS, SUITEID) ";
		sql += "values ("
				+ SQLUtils.sqlString(scriptInfo.getScriptReportId()) + ", "
				+ SQLUtils.sqlString(scriptInfo.getScriptName()) + ", "
				+ SQLUtils.sqlString(suiteInfo.suiteName()) + ", "
				+ SQLUtils.sqlString(suiteInfo.suiteReportId()) + ", "
				+ SQLUtils.sqlString(scriptInfo.nodeHost()) + ", "
				+ SQLUtils.sqlString(scriptInfo.nodePort()) + ", "
				+ SQLUtils.sqlString(status.toString()) + ", "
				+ SQLUtils.sqlNumber(scriptInfo.load()) + ", "
				+ SQLUtils.sqlString(scriptInfo.getScriptPathRel2Suite()) + ", "
				+ SQLUtils.sqlString(scriptInfo.getStartURL()) + ", "
				+ SQLUtils.sqlString(scriptInfo.getLauncherId()) + ", "
				+ SQLUtils.sqlString(ScriptInfo.scriptArgsToJS(scriptInfo.getScriptArgs())) + ", "
				+ SQLUtils.sqlString((scriptInfo.getSuiteId().length() == 0 ? suiteInfo.suiteReportId() : scriptInfo.getSuiteId())) + ")";
		reportDB.executeAndLogSQL(sql, scriptInfo);		
	}
	
	/**
	 * Sets the screenshot file name on one step of this script. The match narrows by message type,
	 * and by subtype only when a type is also given; on Oracle both values are upper-cased.
	 */
	public static void setScreenShotForStep(String stepId, String fileName, String type, ScriptInfo scriptInfo, String subtype) {
		String sql = "update STEPREPORTS set SCREENSHOT=" + SQLUtils.sqlString(fileName) + "where SCRIPTREPORTID="
				+ SQLUtils.sqlString(scriptInfo.getScriptReportId())
				+ "and STEPID=" + stepId;
		if (type != null && subtype != null) {
			if(Configuration.isOracle()) {
				sql = sql + " and MESSAGETYPE=" + SQLUtils.sqlString(type.toUpperCase()) + " and MESSAGESUBTYPE=" + SQLUtils.sqlString(subtype.toUpperCase());
			} else sql = sql + " and MESSAGETYPE=" + SQLUtils.sqlString(type) + " and MESSAGESUBTYPE=" + SQLUtils.sqlString(subtype);
		} else if (type != null) {
			if(Configuration.isOracle()) {
				sql = sql + " and MESSAGETYPE=" + SQLUtils.sqlString(type.toUpperCase());
			} else sql = sql + " and MESSAGETYPE=" + SQLUtils.sqlString(type);
		}
		reportDB.executeAndLogSQL(sql, scriptInfo);
	}
	
	/**
	 * Matches any subtype.
	 */
	public static void setScreenShotForStep(String stepId, String fileName, String type, ScriptInfo scriptInfo) {
		setScreenShotForStep(stepId, fileName, type, scriptInfo, null);
	}

	/**
	 * Sends a suite mail on a new thread to the recipients configured for machineName in the sync
	 * email trigger file, with the default email properties as fallbacks. No thread starts when no
	 * recipient is found, and the null status makes triggerEmail read the status from the summary.
	 */
	public static void callTriggerEmailThread(String suiteReportId, String machineName) {
		Properties emailProp = new Properties(Configuration.getDefaultEmailProperty());
		String emailTriggerFile = Configuration.getSyncEmailTriggerFile();
		String emailFileStr = Utils.readFileAsString(emailTriggerFile);
		String mailTo = Utils.getMailTo(emailFileStr, machineName);
		if("".equals(mailTo)) return;
		emailProp.setProperty("mail.to", mailTo);
		new Thread(new ReportHelper2.TriggerEmailThread(suiteReportId, null, emailProp)).start();
	}
	
	public static void callTriggerEmailThread(String suiteReportId, String status, Properties emailProp) {
		 new Thread(new ReportHelper2.TriggerEmailThread(suiteReportId, status, emailProp)).start();
	}
	
	/**
	 * Runnable that sends one suite mail through triggerEmail, without an attachment. The
	 * properties are flattened to key=value lines in the constructor because triggerEmail takes
	 * properties text and loads it again.
	 */
	static class TriggerEmailThread implements Runnable {
		private String suiteReportId;
		private String emailProp = "";
		private String status;

		TriggerEmailThread(String suiteReportId, String status, Properties prop) {
			this.suiteReportId = suiteReportId;
			// propertyNames also returns keys present only in the defaults, so default email
			// settings are carried into the text.
			for(Enumeration<?> e = prop.propertyNames(); e.hasMoreElements();){
				String key = e.nextElement().toString();
				emailProp += key + "=" + prop.getProperty(key) + "\r\n";
			}
			this.status = status;
		}

		@Override
		public void run() {
			try{
				ReportHelper2.triggerEmail(suiteReportId, status, emailProp.toString(), null);
			}catch(Exception e){
				e.printStackTrace();
			}		
		}
	}
	
	/**
	 * Returns the selectAs1DList result for the count of the suite's scripts whose SCRIPTSTATUS is
	 * still null, or an empty list if the query fails.
	 */
	public static ArrayList<String> getRunningScriptsCount(String suiteId) {
		
		String sql = "SELECT COUNT(*) FROM SCRIPTREPORTS WHERE SUITEREPORTID = " + SQLUtils.sqlString(suiteId) + " AND SCRIPTSTATUS IS NULL";
		try {
			return reportDB.selectAs1DList(sql);
		}catch(Exception e) {
			return new ArrayList<String>();
		}
	}
	
	/**
	 * Collects, as JSON, the STEPMESSAGE of one script's CUSTOM1 steps with ids from start to end
	 * inclusive, as SQL BETWEEN includes both bounds. Returns an empty string if the query fails.
	 */
	public static String getJSErrors(int start, int end, String scriptreportId) {
		String sql = "select STEPMESSAGE from STEPREPORTS where STEPId between "+start+" and "+end+" and SCRIPTREPORTID = "
				+ SQLUtils.sqlString(scriptreportId) + " and MESSAGETYPE='CUSTOM1'";
		String result = "";
		try {
			List<String> resultList = reportDB.selectAs1DList(sql);
			// The first entry of the selectAs1DList result is dropped before conversion, as in
			// getSuiteImages.
			resultList.remove(0);
			System.out.println();
			result =  Utils.toJSON(resultList);
		}catch(Exception e) {
			System.out.println("Could not gather JS errors");
		}
		return result;
	}
}
