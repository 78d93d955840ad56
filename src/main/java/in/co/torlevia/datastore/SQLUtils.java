/*
 * Builds SQL literal text by string concatenation: strings are quoted with single quotes doubled,
 * numbers are passed through, and dates are written in SQL_DATE_FORMAT.
 */
package in.co.torlevia.datastore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.sf.torlevia.util.Utils;

public class SQLUtils {

    public static final String SQL_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    public static String sqlString(String value) {
        if (value == null) {
            return value;
        }
        // escapeBackSlashes doubles the quotes, so it's becomes 'it''s'; a null value stays null.
        return "'" + escapeBackSlashes(value).replaceAll("'","\\'")  + "'";
    }
    public static String sqlString(String value,int len) {
        if (value == null) {
            return value;
        }
        // Truncation happens before escaping, so "ab'cd" with len 3 becomes 'ab''' and the literal
        // can be longer than len.
        if(value.length() > len) {
            value = value.substring(0, len);
        }
        return "'" + escapeBackSlashes(value).replaceAll("'","\\'")  + "'";
    }

    public static String sqlNumber(String value) {
        if (value == null) {
            return value;
        }
        return escapeBackSlashes(value);
    }

    public static String format(Date date) {
        // A new SimpleDateFormat is made on each call, since instances are not thread-safe.
        return new SimpleDateFormat(SQL_DATE_FORMAT).format(date);
    }

    public static String sqlStringFormat(Date date, boolean isOracle) {
        if(date == null) {
            // A null date becomes the SQL keyword NULL rather than a quoted string.
            return "NULL";
        }
        String dateString = new SimpleDateFormat(SQL_DATE_FORMAT).format(date);
        return sqlString(dateString);
    }

    public static String sqlTime(String value) {
        if (value == null) {
            return value;
        }
        try {
            // A value that COMMON_DATE_FORMAT can parse is rewritten in SQL_DATE_FORMAT.
            Date parsed = Utils.COMMON_DATE_FORMAT.parse(value);
            return "'" + format(parsed) + "'";
        } catch (ParseException e) {
            // not a date; fall back to the quoted raw value
        }
        return "'" + escapeBackSlashes(value) + "'";
    }

    public static String escapeBackSlashes(String line) {
        if (line == null) {
            return null;
        }
        return line.replaceAll("'", "''");
    }

    public static String sqlString(List<String> list) {
        // Comma-joins the quoted items, e.g. [a, b] gives 'a','b'; an empty list gives an empty
        // string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(sqlString(list.get(i)));
        }
        return sb.toString();
    }
}
