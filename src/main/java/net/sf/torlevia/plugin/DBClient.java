package net.sf.torlevia.plugin;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs SQL over JDBC, given a driver class, a JDBC URL, a user and a password. Values are read as
 * strings; SQL NULL stays null, except in the XML form, which writes the text "null".
 *
 * This class keeps one connection, opened on first use and reopened when it is found closed or
 * broken. Calls take turns on it. PooledDBClient hands out several connections instead.
 */
public class DBClient {
	private static final Logger logger = Logger.getLogger(DBClient.class.getName());

	protected final String driverName;
	protected final String jdbcURL;
	protected final String userName;
	protected final String password;

	private final ReentrantLock lock = new ReentrantLock();
	private Connection connection;

	public DBClient(String driverName, String jdbcURL, String userName, String password) {
		this.driverName = driverName;
		this.jdbcURL = jdbcURL;
		this.userName = userName;
		this.password = password;
	}

	/**
	 * Loads the driver class (when one is named) and opens a new connection.
	 */
	protected Connection openConnection() throws ClassNotFoundException, SQLException {
		if (driverName != null && driverName.trim().length() > 0) {
			Class.forName(driverName.trim());
		}
		return DriverManager.getConnection(jdbcURL, userName, password);
	}

	/**
	 * Every acquired connection must be given back through releaseConnection, on the same thread.
	 */
	protected Connection acquireConnection() throws ClassNotFoundException, SQLException {
		lock.lock();
		try {
			if (connection == null || connection.isClosed()) {
				connection = openConnection();
			}
			return connection;
		} catch (ClassNotFoundException e) {
			lock.unlock();
			throw e;
		} catch (SQLException e) {
			lock.unlock();
			throw e;
		} catch (RuntimeException e) {
			lock.unlock();
			throw e;
		}
	}

	/**
	 * After a failed statement the connection is dropped if it no longer works, so the next call
	 * opens a new one.
	 */
	protected void releaseConnection(Connection conn, boolean failed) {
		try {
			if (failed && conn == connection && !isUsable(conn)) {
				closeQuietly(conn);
				connection = null;
			}
		} finally {
			lock.unlock();
		}
	}

	protected static boolean isUsable(Connection conn) {
		try {
			return conn != null && !conn.isClosed() && conn.isValid(5);
		} catch (SQLException e) {
			return false;
		}
	}

	protected static void closeQuietly(Connection conn) {
		if (conn == null) {
			return;
		}
		try {
			conn.close();
		} catch (SQLException e) {
			// already unusable
		}
	}

	/**
	 * Runs one statement of any kind. Returns null when it succeeds, otherwise the error message.
	 */
	public String execute(String sql) {
		Connection conn;
		try {
			conn = acquireConnection();
		} catch (Exception e) {
			logger.log(Level.WARNING, "Could not connect to " + jdbcURL + ": " + e);
			return errorMessage(e);
		}
		boolean failed = false;
		Statement statement = null;
		try {
			statement = conn.createStatement();
			statement.execute(sql);
			return null;
		} catch (SQLException e) {
			failed = true;
			logger.warning("SQL failed: " + e.getMessage() + "\n" + sql);
			return errorMessage(e);
		} finally {
			closeQuietly(statement);
			releaseConnection(conn, failed);
		}
	}

	/**
	 * The rows of the query as text: the column titles on the first line, then one line per row,
	 * values separated by tabs. Returns "" when the query fails.
	 */
	public String select(String sql) {
		try {
			ArrayList<ArrayList<String>> result = getResult(sql);
			StringBuilder sb = new StringBuilder();
			for (ArrayList<String> row : result) {
				for (int i = 0; i < row.size(); i++) {
					if (i > 0) {
						sb.append("\t");
					}
					sb.append(row.get(i));
				}
				sb.append("\n");
			}
			return sb.toString();
		} catch (Exception e) {
			logger.warning("SQL failed: " + e.getMessage() + "\n" + sql);
			return "";
		}
	}

	/**
	 * Row 0 holds the column titles (labels, as the database reports them); the data rows follow.
	 * The lists may be changed by the caller. The params fill the statement's ? marks in order.
	 */
	public ArrayList<ArrayList<String>> getResult(String sql, String... params) throws ClassNotFoundException, SQLException {
		Connection conn = acquireConnection();
		boolean failed = false;
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			statement = conn.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				statement.setString(i + 1, params[i]);
			}
			rs = statement.executeQuery();
			String[] titles = getColumnTitles(rs);
			ArrayList<ArrayList<String>> result = new ArrayList<ArrayList<String>>();
			ArrayList<String> titleRow = new ArrayList<String>();
			for (String title : titles) {
				titleRow.add(title);
			}
			result.add(titleRow);
			while (rs.next()) {
				ArrayList<String> row = new ArrayList<String>(titles.length);
				for (int i = 1; i <= titles.length; i++) {
					row.add(rs.getString(i));
				}
				result.add(row);
			}
			return result;
		} catch (SQLException e) {
			failed = true;
			throw e;
		} finally {
			closeQuietly(rs);
			closeQuietly(statement);
			releaseConnection(conn, failed);
		}
	}

	/**
	 * One map per data row, keyed by column title in column order. There is no title row. When two
	 * columns share a title, the later value is kept.
	 */
	public ArrayList<LinkedHashMap<String, String>> getResultMap(String sql) throws ClassNotFoundException, SQLException {
		ArrayList<ArrayList<String>> result = getResult(sql);
		ArrayList<LinkedHashMap<String, String>> maps = new ArrayList<LinkedHashMap<String, String>>();
		ArrayList<String> titles = result.get(0);
		for (int r = 1; r < result.size(); r++) {
			ArrayList<String> row = result.get(r);
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			for (int i = 0; i < titles.size(); i++) {
				map.put(titles.get(i), row.get(i));
			}
			maps.add(map);
		}
		return maps;
	}

	/**
	 * The rows as XML elements without a root: each row is wrapped in &lt;rowTag&gt; (nothing
	 * when rowTag is null) and each column is an element named after its title, holding the value
	 * in one CDATA section, e.g. &lt;summary&gt;&lt;SCRIPTREPORTID&gt;&lt;![CDATA[id]]&gt;&lt;/SCRIPTREPORTID&gt;...&lt;/summary&gt;.
	 * There is no whitespace between elements. SQL NULL is written as the text "null". Values are
	 * stored HTML-escaped, so with unescapeHtmlString the entities are turned back into characters
	 * first.
	 */
	public String selectAsXMLFragment(String sql, String rowTag, boolean unescapeHtmlString, String... params) throws ClassNotFoundException, SQLException {
		ArrayList<ArrayList<String>> result = getResult(sql, params);
		ArrayList<String> titles = result.get(0);
		String[] tags = new String[titles.size()];
		for (int i = 0; i < tags.length; i++) {
			tags[i] = toTagName(titles.get(i));
		}
		StringBuilder sb = new StringBuilder();
		for (int r = 1; r < result.size(); r++) {
			ArrayList<String> row = result.get(r);
			if (rowTag != null) {
				sb.append("<").append(rowTag).append(">");
			}
			for (int i = 0; i < tags.length; i++) {
				String value = row.get(i);
				if (value == null) {
					value = "null";
				} else if (unescapeHtmlString) {
					value = unescapeHtml(value);
				}
				sb.append("<").append(tags[i]).append("><![CDATA[");
				sb.append(removeInvalidXMLChars(value).replace("]]>", "]]]]><![CDATA[>"));
				sb.append("]]></").append(tags[i]).append(">");
			}
			if (rowTag != null) {
				sb.append("</").append(rowTag).append(">");
			}
		}
		return sb.toString();
	}

	private static String[] getColumnTitles(ResultSet rs) throws SQLException {
		ResultSetMetaData metaData = rs.getMetaData();
		String[] titles = new String[metaData.getColumnCount()];
		for (int i = 0; i < titles.length; i++) {
			String label = metaData.getColumnLabel(i + 1);
			titles[i] = (label == null || label.length() == 0) ? metaData.getColumnName(i + 1) : label;
		}
		return titles;
	}

	/**
	 * A title that is not a valid element name, such as COUNT(*), gets "_" for each offending
	 * character.
	 */
	private static String toTagName(String title) {
		if (title == null || title.length() == 0) {
			return "_";
		}
		StringBuilder sb = new StringBuilder(title.length() + 1);
		for (int i = 0; i < title.length(); i++) {
			char c = title.charAt(i);
			boolean letter = Character.isLetter(c) || c == '_';
			boolean other = Character.isDigit(c) || c == '-' || c == '.';
			if (i == 0 && !letter) {
				sb.append('_');
				if (other) {
					sb.append(c);
				}
			} else {
				sb.append(letter || other ? c : '_');
			}
		}
		return sb.toString();
	}

	/**
	 * Decodes &amp;lt; &amp;gt; &amp;amp; &amp;quot; &amp;apos; and numeric references in one
	 * pass, so "&amp;amp;lt;" becomes "&amp;lt;". Anything else is left as it is.
	 */
	private static String unescapeHtml(String s) {
		int amp = s.indexOf('&');
		if (amp == -1) {
			return s;
		}
		StringBuilder sb = new StringBuilder(s.length());
		sb.append(s, 0, amp);
		int i = amp;
		while (i < s.length()) {
			char c = s.charAt(i);
			if (c == '&') {
				int semi = s.indexOf(';', i);
				if (semi != -1 && semi - i <= 10) {
					String decoded = decodeEntity(s.substring(i + 1, semi));
					if (decoded != null) {
						sb.append(decoded);
						i = semi + 1;
						continue;
					}
				}
			}
			sb.append(c);
			i++;
		}
		return sb.toString();
	}

	private static String decodeEntity(String name) {
		if (name.equals("lt")) {
			return "<";
		} else if (name.equals("gt")) {
			return ">";
		} else if (name.equals("amp")) {
			return "&";
		} else if (name.equals("quot")) {
			return "\"";
		} else if (name.equals("apos")) {
			return "'";
		} else if (name.startsWith("#")) {
			try {
				int codePoint = (name.startsWith("#x") || name.startsWith("#X"))
						? Integer.parseInt(name.substring(2), 16) : Integer.parseInt(name.substring(1));
				return new String(Character.toChars(codePoint));
			} catch (RuntimeException e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * XML 1.0 cannot carry most control characters, even in CDATA.
	 */
	private static String removeInvalidXMLChars(String s) {
		StringBuilder sb = null;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			boolean valid = c >= 0x20 ? (c != 0xFFFE && c != 0xFFFF) : (c == '\t' || c == '\n' || c == '\r');
			if (!valid && sb == null) {
				sb = new StringBuilder(s.length());
				sb.append(s, 0, i);
			}
			if (valid && sb != null) {
				sb.append(c);
			}
		}
		return sb == null ? s : sb.toString();
	}

	private static String errorMessage(Exception e) {
		return (e instanceof SQLException && e.getMessage() != null) ? e.getMessage() : e.toString();
	}

	private static void closeQuietly(Statement statement) {
		if (statement == null) {
			return;
		}
		try {
			statement.close();
		} catch (SQLException e) {
			// nothing to do
		}
	}

	private static void closeQuietly(ResultSet rs) {
		if (rs == null) {
			return;
		}
		try {
			rs.close();
		} catch (SQLException e) {
			// nothing to do
		}
	}
}
