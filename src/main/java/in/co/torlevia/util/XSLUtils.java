/*
 * Static helpers for formatting report data: they reformat timestamps in the "yyyy-MM-dd
 * HH:mm:ss.SSS" form, render millisecond counts as clock-style text, pick values out of key=value
 * text separated by ';' or newlines, rewrite script paths when Git log integration is enabled,
 * translate Sahi steps to English and read bound rectangles. Many of them return the input
 * unchanged, or a marker such as "Unknown", when parsing fails. Two counters carry state between
 * calls: previousRowRaws is static and shared by all threads, while the position counter is per
 * thread and is cleared by resetThreadLocal, which XSLTransformer calls after each transformation.
 */
package in.co.torlevia.util;

import in.co.torlevia.command.Master;
import in.co.torlevia.git.SahiGitConfiguration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.rhino.SahiToEnglishTranslator;
import net.sf.torlevia.util.Utils;

public class XSLUtils {
	private static final Logger logger = Logger.getLogger("in.co.torlevia.util.XSLUtils");

	/**
	 * Millisecond sizes that formatInterval uses to split a duration.
	 */
	private static final int HOUR = 60 * 60 * 1000;
	private static final int MINUTE = 60 * 1000;
	private static final int SECOND = 1000;

	/**
	 * Counts getSetPreviousRowRaw calls since the last getPreviousRowRaw; one value is shared by
	 * every thread.
	 */
	private static int previousRowRaws = 0;
	private static SahiToEnglishTranslator translator = new SahiToEnglishTranslator();
	private static int position = 0;
	private static ThreadLocal<Integer> threadLocal = new ThreadLocal<Integer>() {
		@Override
		protected Integer initialValue() {
			return 0;
		}
	};

	/**
	 * Always returns 1 while counting the call; after three calls, getPreviousRowRaw returns 3 and
	 * then 0.
	 */
	public static int getSetPreviousRowRaw() {
		previousRowRaws++;
		return 1;
	}

	public static int getPreviousRowRaw() {
		if (previousRowRaws != 0) {
			int temp = previousRowRaws;
			previousRowRaws = 0;
			return temp;
		}
		return 0;
	}

	public static String getStartTime(String date) {
		// Keeps the last 23 characters, the length of the ddMMMyyyy__HH_mm_ss_SSS pattern; a
		// shorter input throws StringIndexOutOfBoundsException.
		date = date.substring(date.length() - 23, date.length());

		SimpleDateFormat sdf = new SimpleDateFormat("ddMMMyyyy__HH_mm_ss_SSS",
				Locale.ENGLISH);
		Date d = new Date();
		try {
			d = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String startTime = new SimpleDateFormat("yyyy-MM-dd H:mm:ss.SSS",
				Locale.ENGLISH).format(d);
		return startTime;
	}

	public static String fixMillis(String date) {
		if (isBlankOrNull(date))
			return date;
		try{
			// Pads the fraction to three digits: "12:00:05.5" becomes "12:00:05.500" and
			// "12:00:05.05" becomes "12:00:05.050". With no period, arr[1] throws and the input is
			// returned.
			String[] arr = date.split("[.]");
			String millis = "";
			if (arr[1].length() == 1) {
				millis = arr[1] + "00";
			} else if (arr[1].length() == 2) {
				millis = arr[1] + "0";
			} else {
				millis = arr[1];
			}
			return arr[0] + "." + millis;
		}catch(Exception e){
			logger.info("Unknown Date: "+date);
			return date;
		}
	}

	/*
	 * Returns the parsed date as milliseconds since the epoch.
	 * */
	public static String getMilliSeconds(String date) {
		try {
			// Parsing uses the default time zone, so the epoch value depends on it.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
			Date parsedDate = formatter.parse(date);
			return String.valueOf(parsedDate.getTime());
		} catch (ParseException e) {
			return "Unknown";
		}
	}

	/*
	 * Calculates the difference between two dates in milliseconds
	* */
	public static String timeDifference(String now, String prev) {
		try{
			Date currentParsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(now);
			Date previousParsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(prev);
			// Positive when now is later; "…00:01.500" minus "…00:00.250" gives "1250".
			long difference = (currentParsed.getTime() - previousParsed.getTime());
			return "" + difference;
		}catch (ParseException e){
			return "Unknown";
		}
	}

	public static String escapeForXML(String s) {
		return Utils.escapeForXML(s);
	}

	public static String humanTime(String input) {
		if (isBlankOrNull(input))
			return input;
		try {
			SimpleDateFormat formatter2 = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss.SSS");
			Date parsed = formatter2.parse(input);
			return Utils.COMMON_DATE_FORMAT.format(parsed);
		} catch (Exception e) {
			logger.info(">>Failed on:" + input);
			return input;
		}
	}

	private static String[] getInfo(String input){
			// ';' is used when present; newlines split the text only when there is no ';'.
			String splitStr=";";
			if (!(input.contains(";"))) {
				splitStr="\n";
			}
			return input.split(splitStr);
	}

	public static String fetchInfo(String input, String id){
		String[] info=getInfo(input);
		for(int i=0; i<info.length;i++){
			// The first entry containing id anywhere, even inside its value, wins; "a=1;b=2" with
			// "b" gives "2". An entry without '=' is skipped, and if none matches the result is
			// "".
			if (info[i].contains(id)){
				String[] keyValue=info[i].split("=");
				if(keyValue.length >1){
					return keyValue[1];
				}
			}
		}
		return "";
	}

	public static int getInfoLength(String input){
		return getInfo(input).length;
	}

	public static String customTime(String input,String newFormat) {
		if (isBlankOrNull(input))
			return input;
		try {
			// An invalid pattern makes this constructor throw IllegalArgumentException, giving
			// "Invalid date format" before the input is parsed.
			SimpleDateFormat formatter = new SimpleDateFormat (newFormat);
			SimpleDateFormat formatter2 = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss.SSS");
			Date parsed = formatter2.parse(input);
			return formatter.format(parsed);
		} catch (IllegalArgumentException e) {
			return "Invalid date format";
		} catch (ParseException e) {
			logger.info(">>Failed on:" + input);
			e.printStackTrace();
			return input;
		}

	}

	/*
	* Returns the string token at given index after splitting using the Separator
	*/
	public static String getToken(String input, String index, String separator) {
		if (isBlankOrNull(input))
			return input;
		try {
			// The separator is put inside a character class, so each of its characters splits on
			// its own: "a-b_c" with "-_" and index "2" gives "c". An index that is out of range or
			// not a number returns the input.
			String[] result = input.split("[" + separator + "]");
			return result[Integer.parseInt(index)];
		} catch (Exception e) {
			e.printStackTrace();
			return input;
		}
	}

	public static String newlineToBR(String s) {
		// Carriage returns go first, so "\r\n" becomes a single <br/>.
		return s.replaceAll("\\\r","").replaceAll("\\\n","<br/>");
	}

	public static boolean isGitLogIntegrationEnabled(){
		return SahiGitConfiguration.isEnabled();
	}

	public static String replaceScriptPathForGit(String s,String gitScriptPath) {
		// replace changes every occurrence of STAGING_DIR, not only the leading one.
		if(isGitLogIntegrationEnabled() && s.startsWith(Master.STAGING_DIR))
			return s.replace(Master.STAGING_DIR, gitScriptPath);
		else
			return s;
	}

	public static String replaceSuitePathForGit(String s,String copiedScriptPath,String gitScriptPath) {
		// The prefix test uses Master.COPIED_DIR, but the text replaced, everywhere in s, is
		// copiedScriptPath.
		if(isGitLogIntegrationEnabled() && s.startsWith(Master.COPIED_DIR))
			return s.replace(copiedScriptPath, gitScriptPath);
		else	
			return s;
	}

	public static boolean endsWith(String s,String sub) {
		return s.endsWith(sub);
	}

	public static boolean startsWith(String s,String sub) {
		return s.startsWith(sub);
	}

	/*
	* Check if String is null, empty or "null"
	*/
	public static boolean isBlankOrNull(String s) {
		// The literal text "null" also counts as blank.
		return (s == null || "".equals(s) || "null".equals(s));
	}


	/*
	* Convert profile time to readable format
	*/
	public static String prettyTime(String input) {
		return prettyTime(input, "HH:mm:ss S");
	}

	public static String prettyTime(String input, String pattern) {
		if (isBlankOrNull(input))
			return input;
		try {
			Long ms = Long.parseLong(input);
			SimpleDateFormat df = new SimpleDateFormat(pattern);
			// GMT makes the count format as a duration rather than local clock time, but it wraps
			// at 24 hours: "90061001" gives "01:01:01 1".
			df.setTimeZone(TimeZone.getTimeZone("GMT"));
			return df.format(new Date(ms));
		} catch (Exception e) {
			return input;
		}
	}

	public static String prettyTimeMoreThan24Hours(String input) {
		if (isBlankOrNull(input))
			return input;
		try {
			Long ms = Long.parseLong(input);
			// Unlike prettyTime, hours here are not limited to 24.
			return formatInterval(ms);
		} catch (Exception e) {
			return input;
		}
	}

	private static String formatInterval(long _millis) {
		long millis = (long) _millis;
		long rem = millis;
		// With 90061001: hr 25, rem 61001, min 1, rem 1001, sec 1, ms 1, giving "25:01:01 001".
		long hr = rem / HOUR;
		rem = rem % HOUR;
		long min = rem / MINUTE;
		rem = rem % MINUTE;
		long sec = rem / SECOND;
		long ms = rem % SECOND;
		return String.format("%02d:%02d:%02d %03d", hr, min, sec, ms);
	}

	public static String removeXMLTags(String input) {
		// Removes each run of text from '<' to the next '>', then trims; a '<' with no closing '>'
		// stays.
		return input.replaceAll("<[^>]+>", "").trim();
	}

	/*
	* @param input String containing Sahi messages
	* @param expression regular expression separating the messages; if empty, the input is returned on a new line
	* @return String with each message on a new line.
	*/
	public static String breakLine(String input, String expression) {
		if (expression.equals(""))
			return "\n" + input;
		// expression is a regular expression; every piece, the first included, gets a leading
		// newline, and split drops trailing empty pieces.
		String[] lines = input.split(expression);
		String output = "";
		for (String temp : lines)
			output += "\n" + temp;
		return output;
	}

	/*
	* Translates Sahi to English
	*/
	public static String toEnglish(String sahiStr) {
		return translator.translate(sahiStr);
	}

	/*
	* Translates Sahi to given language
	*/
	public static String translate(String sahiStr, String lang) {
		// Only "en" is translated; any other language returns the text unchanged.
		if ("en".equals(lang)) {
			return toEnglish(sahiStr);
		}
		return sahiStr;
	}

	/**
	 * Escapes all double quotes present in string
	 */
	public static String escapeDoubleQuotes(String str) {
		if (str.contains("\"")) {
			// Only double quotes become entities; other XML characters are left as they are.
			str = str.replace("\"", "&quot;");
		}
		return str;
	}

	/*
	* Lists the parts of the artifact names that follow the "scriptId_number_" prefix.
	*/
	public static String listArtifacts(String artifacts, String scriptId) {
		String[] ar = artifacts.split(",");
		// scriptId goes into the regex unescaped, and find matches anywhere: "s1_12_shot.png" with
		// "s1" gives "shot.png". Each match is followed by two spaces, and non-matching names are
		// skipped.
		Pattern p = Pattern.compile(scriptId+"_(\\d+)_");
		StringBuilder sb = new StringBuilder();
		for(int i=0; i< ar.length;i++){
			String artifact = ar[i];
			Matcher m = p.matcher(artifact);
			if(m.find()){
				sb.append(artifact.substring(m.end())).append("  ");
			}
		}
		return sb.toString();
	}

	public static boolean artifactSuffixEnabled() {
		return Configuration.artifactSuffixEnabled();
	}

	public static boolean isReportImageFoldingEnabled() {
		return Configuration.isReportImageFoldingEnabled();
	}

	public static int position() {
		// The first call on a thread returns 1, the next 2, until resetThreadLocal.
		threadLocal.set(threadLocal.get()+1);
		return threadLocal.get();
	}

	public static void resetThreadLocal() {
		// remove makes the next get return the initial 0.
		threadLocal.remove();
	}

	public static boolean isLogStep(String step) {
		// Matches steps starting with _log, or with _popup(...)._log or _domain(...)._log.
		String logPattern = "^(_log.*|_popup\\(.*\\)[.]_log.*|_domain\\(.*\\)[.]_log.*)";		
		return step.matches(logPattern);
	}


//  Functions reading bounds given as [x1,y1][x2,y2]
	public static int getX(String bounds){
		// "[10,20][110,70]" becomes "10,20,110,70", so getX gives 10, getY 20, getWidth 100 and
		// getHeight 50.
		bounds = bounds.replace("][",",").replace("[", "").replace("]","");
		return Integer.parseInt(bounds.split(",")[0]);

	}

	public static int getY(String bounds){
		bounds = bounds.replace("][",",").replace("[", "").replace("]","");
		return Integer.parseInt(bounds.split(",")[1]);
	}

	public static int getWidth(String bounds){
		bounds = bounds.replace("][",",").replace("[", "").replace("]","");
		return Integer.parseInt(bounds.split(",")[2]) - Integer.parseInt(bounds.split(",")[0]);
	}
	public static int getHeight(String bounds){
		bounds = bounds.replace("][",",").replace("[", "").replace("]","");
		return Integer.parseInt(bounds.split(",")[3]) - Integer.parseInt(bounds.split(",")[1]);
	}

}
