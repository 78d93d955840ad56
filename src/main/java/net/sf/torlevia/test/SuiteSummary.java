/*
 * Keeps pass, fail, error, abort and test-case counts for one suite run and writes them to a
 * SUITEREPORTS row through the shared ReportDB. The constructor records the start time. init must
 * run before persist or addJSCodeCoverageReport, because it stores the SuiteInfo they read and
 * inserts the row that persist later updates by suite report id. Counts come in one test at a time
 * through update, or all at once through setCounts, and each persist rewrites the row with the
 * current counts, the elapsed time and a status. init2, persistSubSuitesInfo and
 * persistStatusInSubSuites write other rows from their parameters alone.
 */
package net.sf.torlevia.test;

import in.co.torlevia.datastore.ReportDB;
import in.co.torlevia.datastore.SQLUtils;
import in.co.torlevia.distributed.SuiteInfo;

import java.util.Date;
import java.util.Map;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.report.TestCaseCSVDBUpdater;
import net.sf.torlevia.report.TestSummary;
import net.sf.torlevia.session.Status;

public class SuiteSummary {
	private int totalCount = 0;
	private int failedCount = 0;
	private int passedCount = 0;
	private int skippedCount = 0;
	private int abortedCount = 0;
	private int healedCount = 0;
	private int notSupportedCount = 0;
	private int abortedTimeoutCount = 0;
	private int tcCount = 0;
	private int tcPassed = 0;
	private int tcFailed = 0;
	/**
	 * Only ever raised to true here, by update or setCounts; nothing in this class clears it.
	 */
	private boolean fail = false;
	private long startTime;
	private long endTime;
	private SuiteInfo suiteInfo;
	private TestCaseCSVDBUpdater csvDBUpdater;
	/**
	 * Set by update when a test reports USER_ABORTED; status() then returns USER_ABORTED whatever
	 * the counts are.
	 */
	private boolean hasUserAborted;
	
	/**
	 * Static, so every SuiteSummary writes through the same ReportDB instance.
	 */
	private static ReportDB reportDB = ReportDB.getInstance();
	private int errorCount = 0;
	private int failedHealedCount = 0;
	private int errorHealedCount = 0;
	private int abortedHealedCount = 0;
	private int abortedTimeoutHealedCount = 0;
	private int tcError = 0;
	private int tcAborted = 0;
	private int tcAbortedTimeout = 0;
	private int tcPassedHealed = 0;
	private int tcFailedHealed = 0;
	private int tcErrorHealed = 0;
	private int tcAbortedHealed = 0;
	private int tcAbortedTimeoutHealed = 0;
	private int internalAborted = 0;

	public SuiteSummary() {
		startTime = System.currentTimeMillis();
	}
	
	/**
	 * Replaces every count instead of adding to it, so earlier update calls are overwritten. It
	 * can raise fail but never clears it, and it leaves hasUserAborted alone.
	 */
	public void setCounts(int totalCount, int passedCount, int failedCount, int skippedCount, int abortedCount, int notSupportedCount, int abortedTimeOutCount, int tcCount, int tcPassed, int tcFailed, int tcError,
			int tcAborted, int tcAbortedTimeout, int errorCount, int healedCount, int failedHealedCount, int errorHealedCount, int abortedHealedCount, int abortedTimeoutHealedCount, 
			int tcPassedHealed, int tcFailedHealed, int tcErrorHealed, int tcAbortedHealed, int tcAbortedTimeoutHealed, int internalAborted) {
		this.totalCount = totalCount;
		this.passedCount = passedCount;
		this.failedCount = failedCount;
		this.skippedCount = skippedCount;
		this.abortedCount = abortedCount;
		this.notSupportedCount = notSupportedCount;
		this.abortedTimeoutCount = abortedTimeOutCount;
		this.errorCount = errorCount;
		if(failedCount > 0 || abortedCount > 0 || notSupportedCount > 0 || errorCount > 0)
			this.fail = true;
		this.tcCount = tcCount;
		this.tcPassed = tcPassed;
		this.tcFailed = tcFailed;
		this.healedCount = healedCount;
		this.failedHealedCount = failedHealedCount;
		this.errorHealedCount = errorHealedCount;
		this.abortedHealedCount = abortedHealedCount;
		this.abortedTimeoutHealedCount = abortedTimeoutHealedCount;
		
		this.tcError = tcError;
		this.tcAborted = tcAborted;
		this.tcAbortedTimeout = tcAbortedTimeout;
		this.tcPassedHealed = tcPassedHealed;
		this.tcFailedHealed = tcFailedHealed;
		this.tcErrorHealed = tcErrorHealed;
		this.tcAbortedHealed = tcAbortedHealed;
		this.tcAbortedTimeoutHealed = tcAbortedTimeoutHealed;
		
		this.internalAborted = internalAborted;
	}
	
	/**
	 * Each test lands in exactly one outcome bucket, checked in priority order: aborted, then
	 * error, then failed, then passed. A summary that reports both an error and a failure counts
	 * as an error. Skipped, not-supported, healed and the other test-case abort counts are never
	 * changed here.
	 */
	public void update(TestSummary testSummary) {
		totalCount++;
		if (testSummary.hasAborted() || testSummary.hasUserAborted()) {
			abortedCount++;
			fail = true;
		} else if (testSummary.hasError()) {
			errorCount++;
			fail = true;
		} else if (testSummary.hasFailed()) {
			failedCount++;
			fail = true;
		} else {
			passedCount++;
		}
		tcCount += testSummary.getTestCaseCount();
		tcPassed += testSummary.getTestCasePassedCount();
		tcFailed += testSummary.getTestCaseFailedCount();
		tcError += testSummary.getTestCaseErrorCount();
		if (testSummary.status() == Status.USER_ABORTED) {
			hasUserAborted = true;
		}
	}
	
	public void persist() {
		persist(null);
	}
	
	/**
	 * A non-null suiteStatus overrides the status derived from the counts. The explicit overload
	 * lets a caller force a final state such as an abort.
	 */
	public void persist(Status suiteStatus) {
		endTime = System.currentTimeMillis();
		String status = suiteStatus != null ? suiteStatus.toString() : status().toString();
		String androidDevice = suiteInfo.androidDevice();
		String iOSDevice = suiteInfo.iOSDevice();
		// Device names that are missing are stored as empty strings.
		androidDevice = (androidDevice == null) ? "" : androidDevice;
		iOSDevice = (iOSDevice == null) ? "" : iOSDevice;
		
		// Every call writes the row, so repeated calls update ENDTIME and all counts.
		String sql = "update SUITEREPORTS set ENDTIME=" + SQLUtils.sqlStringFormat(new Date(endTime), Configuration.isOracle())
				+ ", TIMETAKEN=" + (endTime - startTime) + ", TOTALCOUNT=" + totalCount + ", PASSEDCOUNT=" + passedCount + ", FAILEDCOUNT=" + failedCount + ", SKIPPEDCOUNT=" + skippedCount
				+ ", ABORTEDCOUNT=" + abortedCount + ", HEALEDCOUNT=" + healedCount + ", NOTSUPPORTEDCOUNT=" + notSupportedCount + ", ABORTEDTIMEOUTCOUNT=" + abortedTimeoutCount
				+ ", ERRORCOUNT=" + errorCount + ", FAILEDHEALEDCOUNT=" + failedHealedCount + ", ERRORHEALEDCOUNT=" + errorHealedCount + ", ABORTEDHEALEDCOUNT=" + abortedHealedCount
				+ ", ABORTEDTIMEOUTHEALEDCOUNT=" + abortedTimeoutHealedCount 
				+ ", TCCOUNT=" + tcCount + ", TCPASSED=" + tcPassed + ", TCFAILED=" + tcFailed + ", TCERROR=" + tcError + ", TCABORTED=" + tcAborted + ", TCABORTEDTIMEOUT=" + tcAbortedTimeout 
				+ ", TCPASSEDHEALED=" + tcPassedHealed + ", TCFAILEDHEALED=" + tcFailedHealed + ", TCERRORHEALED=" + tcErrorHealed + ", TCABORTEDHEALED=" + tcAbortedHealed + ", TCABORTEDTIMEOUTHEALED=" + tcAbortedTimeoutHealed
				+ ", INTERNALABORTED=" + internalAborted + ", SUITESTATUS=" + SQLUtils.sqlString(status) + ", SUITEINFO=" + SQLUtils.sqlString(suiteInfo.toStringForDB()) 
				+ ", USERDEFINEDID=" + SQLUtils.sqlString(suiteInfo.userDefinedId()) 
				+ ", ANDROIDDEVICE=" + SQLUtils.sqlString(androidDevice) + ", IOSDEVICE=" + SQLUtils.sqlString(iOSDevice)
				+ " where SUITEREPORTID=" + SQLUtils.sqlString(suiteInfo.suiteReportId());
		reportDB.executeSQL(sql);
	}
	
	/**
	 * Returns USER_ABORTED first, then RUNNING while some counted tests have no outcome, then
	 * SUCCESS or FAILURE against the pass threshold. Skipped and not-supported tests count toward
	 * the total but not toward passes. For example, 8 passed out of 10 gives 80, which is FAILURE
	 * under a threshold of 90.
	 */
	private Status status() {
		if(hasUserAborted) {
			return Status.USER_ABORTED;
		}
		// update always adds to the total and to one outcome at the same time. A gap therefore
		// appears only when setCounts supplies a total above the sum. For example, total 10 with 7
		// passed and 2 failed gives RUNNING. Healed counts are not part of the sum.
		if(totalCount > (passedCount+failedCount+errorCount+skippedCount+abortedCount+notSupportedCount+abortedTimeoutCount+internalAborted))
			return Status.RUNNING;
		float passPercentage = 0;
		// An empty suite counts as SUCCESS, and returning here also keeps the division below from
		// running with a zero total.
		if (totalCount == 0) {
			return Status.SUCCESS;
		}
		// The float division keeps the fraction. For example, 2 of 3 passed gives 66.67, which
		// fails a threshold of 67.
		passPercentage = (float)(passedCount * 100)/totalCount;
		int thresholdPercentage = Configuration.getPassThresholdPercentage();
		if(passPercentage < thresholdPercentage) {
			return Status.FAILURE;
		}
		return Status.SUCCESS;
	}
	
	/**
	 * Stores the SuiteInfo that later persist calls read, and inserts the row with status RUNNING
	 * and the start time taken at construction.
	 */
	public void init(SuiteInfo suiteInfo){
		this.suiteInfo = suiteInfo;

		String suitePath = suiteInfo.suitePath();
		String originalPath = suiteInfo.originalSuitePath();
		// For a different master, originalPath() replaces originalSuitePath() as the stored
		// original path.
		if (suiteInfo.isDifferentMaster()){
			originalPath = suiteInfo.originalPath(); 
		}
		if (originalPath != null){
			// Backslashes become slashes, then doubled slashes collapse in a single pass. A path
			// with two backslashes between parts ends up with one slash, but a run of three
			// slashes only shrinks to two.
			originalPath = originalPath.replace("\\", "/");
			originalPath = originalPath.replace("//", "/");
		}

		String sql = "insert into SUITEREPORTS (SUITENAME, SUITEREPORTID, SUITEPATH, BROWSERTYPE, STARTTIME, SUITEINFO, USERDEFINEDID, SUITESTATUS, ORIGINALPATH) "
				+ "values (" + SQLUtils.sqlString(suiteInfo.suiteName()) + ", " + SQLUtils.sqlString(suiteInfo.suiteReportId()) + ", "
				+ SQLUtils.sqlString(suitePath) + ", " + SQLUtils.sqlString(suiteInfo.browserType())
				+ ", " + SQLUtils.sqlStringFormat(new Date(startTime), Configuration.isOracle()) + ", " + SQLUtils.sqlString(suiteInfo.toStringForDB())
				+ ", " + SQLUtils.sqlString(suiteInfo.userDefinedId()) + ", " + SQLUtils.sqlString("RUNNING") + ", " + SQLUtils.sqlString(originalPath)+")";
		reportDB.executeSQL(sql);
		
		// The CSV updater is created only for CSV suites that are not scenario CSVs, and it reads
		// the suite file resolved against the user path.
		if (suiteInfo.isCSV() && !suiteInfo.isScenarioCSV()) {
			csvDBUpdater = new TestCaseCSVDBUpdater(suiteInfo.suiteReportId());
			csvDBUpdater.initialize(Configuration.getAbsoluteUserPath(suitePath));
		}
	}

	/**
	 * Inserts a row keyed by suiteId, not suiteReportId, linked to its parent suite, with zero
	 * time and test-case counts. Start and end come from two separate new Date() calls. It does
	 * not store the SuiteInfo, so persist still depends on init.
	 */
	public void init2(SuiteInfo suiteInfo) {
		String sql = "insert into SUITEREPORTS (SUITENAME, SUITEREPORTID, SUITEPATH, ORIGINALPATH, STARTTIME, ENDTIME, TIMETAKEN, TCCOUNT, TCPASSED, TCFAILED, SUITEINFO, PARENTSUITEID) values (" 
				+ SQLUtils.sqlString(suiteInfo.suiteName()) + ", " + SQLUtils.sqlString(suiteInfo.suiteId()) + ", " + SQLUtils.sqlString(suiteInfo.suitePath()) + ", "  
				+ SQLUtils.sqlString(suiteInfo.originalSuitePath()) + ", " +  SQLUtils.sqlStringFormat(new Date(), Configuration.isOracle()) + ", " + SQLUtils.sqlStringFormat(new Date(), Configuration.isOracle()) + ", " + 0 + ", "
				+ 0 + ", " + 0 + ", " + 0 + ", " + SQLUtils.sqlString(suiteInfo.suiteArgs()) + ", " + SQLUtils.sqlString(suiteInfo.suiteParent()) + ")";
		reportDB.executeSQL(sql);
	}
	
	/**
	 * Updates only the outcome counts and the status of the given row; times and test-case columns
	 * stay as they were. suiteStatus must be non-null because toString() is called on it.
	 */
	public void persistSubSuitesInfo(String suiteReportId, Status suiteStatus, int totalCount, int passedCount, int failedCount, int skippedCount, int abortedCount, int notSupported, int abortedTimeOutCount, int errorCount, int internalAborted) {
		String sql = "update SUITEREPORTS set TOTALCOUNT=" + totalCount + ", PASSEDCOUNT=" + passedCount + ", FAILEDCOUNT=" + failedCount + ", SKIPPEDCOUNT=" + skippedCount + ", ABORTEDCOUNT=" + abortedCount
				+ ", NOTSUPPORTEDCOUNT=" + notSupported + ", ABORTEDTIMEOUTCOUNT=" + abortedTimeOutCount + ", ERRORCOUNT=" + errorCount + ", INTERNALABORTED=" + internalAborted + ", SUITESTATUS=" + SQLUtils.sqlString(suiteStatus.toString())
				+ " where SUITEREPORTID=" + SQLUtils.sqlString(suiteReportId);
		reportDB.executeSQL(sql);
	}
	
	/**
	 * Changes only the status column of the row with the given report id.
	 */
	public void persistStatusInSubSuites(String suiteReportId, Status suiteStatus) {
		String sql = "update SUITEREPORTS set SUITESTATUS=" + SQLUtils.sqlString(suiteStatus.toString()) + " where SUITEREPORTID=" + SQLUtils.sqlString(suiteReportId);
		reportDB.executeSQL(sql);
	}
	
	/**
	 * metadataInfo must hold "url" plus four Integer entries. A missing url throws on toString(),
	 * and a non-Integer value fails the cast. A missing count concatenates as the text null, which
	 * the SQL reads as NULL.
	 */
	public void addJSCodeCoverageReport(String fileHash, Map<String, Object> metadataInfo) {
		String sql = "insert into CODECOVERAGEREPORTS(SUITEREPORTID, FILEHASH, JSURL, FUNCTIONS, FUNCTIONSCOVERED, DECISIONPOINTS, DECISIONPOINTSCOVERED) values ("+
				SQLUtils.sqlString(suiteInfo.suiteReportId()) + ", " + SQLUtils.sqlString(fileHash) + ", " + SQLUtils.sqlString(metadataInfo.get("url").toString()) 
				+ ", " + (Integer)metadataInfo.get("functions") + ", " + (Integer)metadataInfo.get("function_covered") + ", " + (Integer)metadataInfo.get("decision_points") + ", " + (Integer)metadataInfo.get("decision_points_covered") + ")";
		reportDB.executeSQL(sql);
	}

	/**
	 * Construction time, which is also used for STARTTIME and TIMETAKEN.
	 */
	public long getStartTime() {
		return startTime;
	}	
}
