/*
 * Holds string settings in a map and renders them as a query string, a masked query string, sorted
 * text for storage, a plain text dump and JSON. Subclasses add named accessors over the same map.
 * main prints the source for those accessors from a list of property names.
 */
package in.co.torlevia.distributed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.sf.torlevia.util.Utils;

public class InfoBase {
    Map<String, String> map = new HashMap<>();

    /**
     * Follows the map's iteration order and puts "&" before every pair, so a non-empty result
     * starts with "&" and an empty map gives "". Values are encoded but keys are not.
     */
    public String getQueryString(){
        final StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> kv : map.entrySet()) {
            sb.append("&" + kv.getKey() + "=" + Utils.encode(kv.getValue()));
        }
        return sb.toString();
    }
    
    public String getMaskedQueryString(){
        return suiteInfoToString(false);
    }
     
	public void put(String key, String value) {
		map.put(key, value);
	}

	public String get(String key) {
		return map.get(key);
	}

	public String toStringForDB() {
		return suiteInfoToString(true);
	}

	/**
	 * Keys are sorted, and repositoryURL is always left out. When emailPasswordHidden is "true",
	 * emailProp is passed through hideProperty for mail.password. Keys starting with mask_ get
	 * _masked_. For example, {b=2, mask_p=x} gives "&b=2&mask_p=_masked_", or for storage
	 * "\nb=2;\nmask_p=_masked_;" with values not encoded.
	 */
	private String suiteInfoToString(boolean forDB) {
		final StringBuilder sb = new StringBuilder();
		String[] keys = map.keySet().toArray(new String[0]);
		Arrays.sort(keys);
		boolean hidePassword = false;
		if (map.containsKey("emailPasswordHidden")
				&& "true".equals(map.get("emailPasswordHidden"))) {
			hidePassword = true;
		}
		for (int i = 0; i < keys.length; i++) {
			final String key = keys[i];
            String value = "";
			if("repositoryURL".equals(key)){
				continue;
			}			
			if (hidePassword && "emailProp".equals(key)) {
				value = Utils.hideProperty("mail.password", map.get(key));
			} else {
				value = key.startsWith("mask_")?"_masked_":map.get(key);
			}
			if(forDB){
			    sb.append("\n" + key + "=" + value +";");
			}else{
                sb.append("&" + key + "=" + Utils.encode(value));
			}
		}
		return sb.toString();
	}

	/**
	 * Unlike the masked forms, this lists every key in map order, repositoryURL included, with no
	 * masking.
	 */
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> kv : map.entrySet()) {
			sb.append("\n" + kv.getKey() + "=" + Utils.encode(kv.getValue()));
		}
		return sb.toString();
	}
	/**
	 * count puts a comma before every entry after the first. Keys go through Utils.quoted, and
	 * values through Utils.makeString inside added quotes.
	 */
	public String toJSON() {
		final StringBuilder sb = new StringBuilder();
		sb.append("{");
		int count = 0;
		for (Map.Entry<String, String> kv : map.entrySet()) {
			if (count++ != 0) {
				sb.append(",");
			}
			sb.append(Utils.quoted(kv.getKey()));
			sb.append(":");
			sb.append("\"" + Utils.makeString(kv.getValue()) + "\"");
		}
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * Prints a setter and getter pair for each name. For "suiteId" it prints setSuiteId(String)
	 * and suiteId(), both over the same map key.
	 */
	public static void main(String[] args) {
		String[] props = {"host", "port", "subjectNode", "suiteId", "suitePath", "baseURL", "browserType", "tags", "commonNode",
				"suiteName", "isLoadS", "browserPath", "browserOption", "browserProcessName",
				"isSingleSessionS", "logsInfo", "extraInfo", "initJS", "threads", "useSystemProxyS", "nodes", "userDefinedId"
				, "failedScriptsSuite", "launchInCurrentBrowserS", "isSendEmailS", "originalSuitePath", "emailTrigger",
				"emailProperties", "emailProp", "emailPasswordHidden", "origScriptsPath", "copiedScriptsPath", "ignorePattern",
				"browserManageProcessS", "runId", "subjectRepeatCount", "isDifferentMasterS", "sendEmailPeriodicallyS",
				"sendEmailPeriodicallyTime",
				"isNonDistributedRunS",
				"singleSessionChildSessionId",
				"failedSuiteName",
				"debugScriptsPath",
				"scriptsPathMaster",
				"scriptsPathInitiator",
				"androidDevice",
				"iOSDevice",
				"startWith",
				"suiteArgs",
				"suiteParent",
				"showPeriodicSummary",
				"isJSCodeCoverageEnabled",
				"javaDirPath",
				"retryCount",
				"retriedSuiteReportId",
                "firstRunSuiteReportId",
                "gitLogIntegration",
                "commitId",
                "repositoryURL",
                "branchName",
                "gitScriptPath" 
		};

		String s = "/* Generated Start */";
		for (String prop : props) {
			s += "\npublic void set" + upper(prop)
					+ "(String value){map.put(\"" + prop + "\", value);}";
			s += "\npublic String " + prop + "(){return map.get(\"" + prop
					+ "\");}";
		}
		s += "\n/* Generated End */";
		System.out.println(s);
	}

	/**
	 * Capitalizes only the first character. The name must not be empty, or substring throws.
	 */
	private static String upper(String prop) {
		return prop.substring(0, 1).toUpperCase() + prop.substring(1);
	}
	
}
