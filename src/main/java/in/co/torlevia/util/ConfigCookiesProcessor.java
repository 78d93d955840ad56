/*
 * Parses a cookie header of quoted keys and values, sets each public boolean field whose name
 * equals a key, and passes every public field to an XSL transformer as a parameter. Parsing runs
 * once in the constructor; fields not named in the header stay false.
 */
package in.co.torlevia.util;

import java.lang.reflect.Field;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.torlevia.util.Utils;

/**
 * Class is responsible for extracting configuration column flags from the
 * cookie header.
 * <p>
 * A column is included only if it is listed with a value starting with "true"
 * in the cookie header; otherwise it is marked as hidden.
 */

public class ConfigCookiesProcessor {

    private static final Logger logger = Logger.getLogger("in.co.torlevia.util.ConfigCookiesProcessor");
    
	private final String cookieHeader;
	
	/**
	 * Group 1 is a quoted key; group 2 takes everything up to the next quote, commas included.
	 * Example: {"config_cols_ios":true,"config_cols_comment":false} gives config_cols_ios with
	 * true, and config_cols_comment with false}.
	 */
	private final String regex = "\"([^\"]+)\"\\s*:\\s*([^\"]+),?";
	
	private final Pattern pattern = Pattern.compile(regex);

	public boolean config_cols_base_url;
	public boolean config_cols_browser;
	public boolean config_cols_android;
	public boolean config_cols_ios;
	public boolean config_cols_start_end_time;
	public boolean config_cols_time_taken;
	public boolean config_cols_origin_machine;
	public boolean config_cols_comment;
	
	public ConfigCookiesProcessor(String cookieHeader) {
		this.cookieHeader = cookieHeader;
		processCookieHeader();
	}
	
	private void processCookieHeader() {		
		if (Utils.isBlankOrNull( this.cookieHeader)) return;
		processConfigColumns();
	}
	
	private void processConfigColumns() {
		Matcher matcher = pattern.matcher(cookieHeader);
		while (matcher.find()) {
			if (matcher.groupCount() != 2) continue;
			String jsonKey = matcher.group(1);
			try {
				// getField finds public fields only, so unknown keys and the private fields throw
				// and are only logged.
				Field field = getClass().getField(jsonKey);
				boolean jsonValue = matcher.group(2).startsWith("true");
				field.set(this, jsonValue);
			} catch (Exception e) {
                logger.fine("Not processing JSON key " + jsonKey + " for Configure Column JSON");
			}
		}
	}
	
	public void setTransformerParams(XSLTransformer transformer) {
		// getFields lists only the eight public booleans, so the cast to Boolean holds for each.
		Field[] fields = this.getClass().getFields();
		for (Field field : fields) {
			try {
				String name = field.getName();
				boolean value = (Boolean) field.get(this);
				transformer.setParameter(name, value ? "" : "hidden");
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	
	
	
}
