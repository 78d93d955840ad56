package in.co.torlevia.datastore;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.sf.torlevia.util.Utils;

public class SahiDbUpgrader {

	public static ArrayList<String> getSqlQueries(String sqlFileName, int dbVersion, String versionFromDB) {
		String fullQuery = Utils.readFileAsString(sqlFileName);
			
		ArrayList<String> sqlQueries = new ArrayList<String>();
		sqlQueries = getSqlQueriesFromFileContent(fullQuery, dbVersion, versionFromDB);
		
		return sqlQueries;
	}
	
	public static ArrayList<String> getSqlQueriesFromFileContent(String sqlFileContent, int dbVersion, String versionFromDB) {
		versionFromDB = versionFromDB.trim();
		ArrayList<String> sqlQueries = new ArrayList<String>();
		boolean isAcceptedQuery = false;
		String[] querys = sqlFileContent.replaceAll("\r\n", "\n").replaceAll("\r", "\n").split("\n");
		int queryCount = 0;
		for (int i = 0; i < querys.length; i++) {
			String query = querys[i].trim();
			if ("".equals(query) || "/".equals(query))
				continue; //Skip empty ones and the delimiter /
			if (dbVersion != -1) {
				if (query.startsWith("/*")) {
					continue;
				}
				// A counter of 3 skips the first three statement lines and takes the fourth
				// onward; markers are not counted.
				if (++queryCount > dbVersion) {
					isAcceptedQuery = true;
				}
			} else {
				if (!"".equals(versionFromDB)) {
					if (query.startsWith("/*")) {
						// Once taking has started, later markers are no longer compared.
						if(isAcceptedQuery) {
							continue;
						}
						Date dateFromDB = getDateFromString(versionFromDB);
						Date dateFromComment = getVersionNumberFromComment(query);
						if (dateFromComment.after(dateFromDB)) {
							isAcceptedQuery = true;
						}
						continue;
					}
				} else {
					isAcceptedQuery = true;
				}
			}

			if (!query.startsWith("/*") && isAcceptedQuery) {
				// Strips a trailing semicolon.
				if (query.length() > 0 && query.endsWith(";")) {
					query = query.substring(0, query.length() - 1);
				}
				sqlQueries.add(query);
			}
		}
		
		return sqlQueries;
	}
	
	
	/**
	 * Reads the upper-cased text between VERSION and the first #, and parses it as yyyy-MM-dd
	 * HH:mm:ss like the stored version; a parse failure gives null.
	 */
	private static Date getVersionNumberFromComment(String comment) {
		comment = comment.toUpperCase();
		String versionSt = comment.substring(comment.indexOf("VERSION") + "VERSION".length(), comment.indexOf("#")).trim();
		return getDateFromString(versionSt);
	}

	private static Date getDateFromString(String dateSt) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = df.parse(dateSt);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

}
