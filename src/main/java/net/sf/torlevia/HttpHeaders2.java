package net.sf.torlevia;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import net.sf.torlevia.util.Utils;

// Wrapper class which handles maintaining keys and values in order.
/*
    Internally, main assumption we make is about the first-line which has least index 0.
    Other headers have their indices in order of addition.
*/

public class HttpHeaders2 extends HttpHeaders {
    private Map<Integer, String> headerKeyForIndex = new HashMap<Integer, String>();
    private Map<Integer, String> headerValueForIndex = new HashMap<Integer, String>();
    private Map<String, List<String>> plainStrHeaders = new HashMap<String, List<String>>();
    private Map<String, List<Integer>> headerIndicesForKey = new HashMap<String, List<Integer>>();

    String firstLine = "";
    int headerCtr = 0; // initial value

    public HttpHeaders2 () {
    	super();
    }

    public void parseHeaders(InputStream stream) throws IOException {
    	String rawHeadersStr = new String(Utils.getBytes(stream)); // buffers it
    	parseHeaders(rawHeadersStr, this, headerKeyForIndex, headerValueForIndex);
    }

    public void parseHeaders(String rawHeadersStr) {
      // modify fields inline
      parseHeaders(rawHeadersStr, this, headerKeyForIndex, headerValueForIndex);
    }

    // keeps track of order of headers
    public static void parseHeaders(String rawHeadersStr, HttpHeaders2 headers, Map<Integer, String> keyForIdx,
      Map<Integer, String> valForIdx) {
    	resetHeaders(headers); // set everything ie 'this' fields to empty
    	int headerCtr = 0;
    	StringTokenizer tokenizer = new StringTokenizer(rawHeadersStr, "\r\n");
    	boolean isFirst = true;
    	while(tokenizer.hasMoreTokens()) {
    	    String line = tokenizer.nextToken();

    	    if("".equals(line.trim())) continue;

    	    if(isFirst) {
    		// we set key to the first-header to null
		keyForIdx.put(0, null);
		valForIdx.put(0, line);
		headerCtr++;
		headers.firstLine = line;
		headers.addHeader(null, line) ; // ++ headerCtr
		isFirst = false;
		continue;
	    }

	    int ix = line.indexOf(":");
	    if(ix != -1) {
			String key = line.substring(0, ix);
			String value = line.substring(ix + 1).trim();
			addHeader2(headers, headerCtr, key, value); // local
			headerCtr++;
			headers.headerCtr = headerCtr;// keep 'this' counter in step
	    }
    	}
    }

    private static void resetHeaders(HttpHeaders2 headers) {
	headers.resetHeaders();
    }

    private void resetHeaders() {
		headerKeyForIndex = new HashMap<Integer, String>();
		headerValueForIndex = new HashMap<Integer, String>();
		plainStrHeaders = new HashMap<String, List<String>>();
		headerIndicesForKey = new HashMap<String, List<Integer>>();
		firstLine = "";
		headerCtr = 0;
    }

     // do all maintenances on the given headers object. This lets us keep methods static
    private static void addHeader2(HttpHeaders2 headers, int headerCtr, String key, String value) {

    	headers.headerKeyForIndex.put(headerCtr, key);
    	headers.headerValueForIndex.put(headerCtr, value);

    	if(headers.headerIndicesForKey.containsKey(key)) {
    	    headers.headerIndicesForKey.get(key).add(headerCtr);
    	} 
    	else {
	    List<Integer> values  = new ArrayList<Integer>();
	    values.add(headerCtr);
	    headers.headerIndicesForKey.put(key, values);
    	}

    	if(!headers.plainStrHeaders.containsKey(key)) {
    	    List<String> values  = new ArrayList<String>();
    	    values.add(value);
    	    headers.plainStrHeaders.put(key, values);
    	}
    	else {
    	    headers.plainStrHeaders.get(key).add(value);
    	}
    }

    // same as Map.put except we preserve order for keys and values, needed for header
    private static void setHeader2(HttpHeaders2 headers, int headerCtr, String key, String value) {
	if(headers.plainStrHeaders.containsKey(key)) {
	    int prevHeaderIdx = -1;
	    prevHeaderIdx = headers.headerIndicesForKey.get(key).get(0);

	    headers.headerKeyForIndex.put(prevHeaderIdx, key);
	    headers.headerValueForIndex.put(prevHeaderIdx, value);

		//follow Map.put semantics
		headers.plainStrHeaders.get(key).set(0, value);
	}
    	else {
    	    addHeader2(headers, headerCtr, key, value);
    	}
    }


    public String getKey(int n) {
    		return headerKeyForIndex.get(n);
    }

    public String getValue(int n) {
    		return headerValueForIndex.get(n);
    }

    public String findValue(String name) {
    		if(name == null) {
    		    return firstLine;
    		}
    		return getHeader(name);
    }

    public Map<String, List<String>> getHeaderFields() {
    		return plainStrHeaders;
    }

    private void setFirstLine(String key, String value) {
    	if(key == null) {
    	    firstLine = value;
    	}
    }

    public void setHeader(String key, String value)  {
    		setFirstLine(key, value);
		setHeader2(this, headerCtr++, key, value);
    }

    public void addHeader(String key, String value)   {

    		setFirstLine(key, value);
    		addHeader2(this, headerCtr++, key, value);
    }

    public synchronized void removeHeader(String key) {
    	System.out.println("r: " + key);
    	// need to remove from actual string header map
    	// so, need to preserve indices and use those.
    	List<Integer> indices =  headerIndicesForKey.get(key);

    	headerIndicesForKey.remove(key);
    	if(indices != null) {
    	    for(int i: indices) {
    	       headerKeyForIndex.remove(i);
    	       headerValueForIndex.remove(i);
    	    }
    	}
		plainStrHeaders.remove(key);

    	return;
    }
}
