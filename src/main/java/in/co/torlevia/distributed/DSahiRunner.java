/*
 * Runs a test suite against a master over HTTP, once for each browser/device spec. `main` splits a
 * '+'-separated list of specs, builds a `SuiteInfo` per spec from its own copy of the command-line
 * map, and runs each one on its own thread, joining them all before it returns. Each runner starts
 * the run, polls the master's status endpoint once a second until the status is final, then asks
 * the master to remove the suite. The single-session methods start a session, send tests into it
 * and stop it, and stopping reuses the same polling and removal. When `isDifferentMaster` is set,
 * the suite path is made relative to the scripts root, and after polling a failed-scripts suite is
 * written under that root.
 */
package in.co.torlevia.distributed;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

import net.sf.torlevia.util.Utils;

public class DSahiRunner {
    private final SuiteInfo suiteInfo;
    private static final Logger logger = Logger.getLogger("in.co.torlevia.distributed.DSahiRunner");

    public DSahiRunner(SuiteInfo suiteInfo) {
        this.suiteInfo = suiteInfo;
    }

    public static void main(String[] args) {
        HashMap<String, String> params = Utils.parseCLInput(args);
        // These copy four flags under second keys ending in S; the original keys stay, and a flag
        // that is absent puts a null value under the new key.
        params.put("isDifferentMasterS", params.get("isDifferentMaster"));
        params.put("isSendEmailForSubSuiteS", params.get("sendemailForSubSuite"));
        params.put("sendEmailPeriodicallyS", params.get("sendEmailPeriodically"));
        params.put("isSingleSessionS", params.get("useSingleSession"));

        String browserDeviceParams = params.get("browserDeviceParams");

        // The '+' goes in a character class because a bare + is a regex quantifier. For example,
        // "chrome+firefox; TAG" gives two specs. A missing browserDeviceParams makes this line
        // throw.
        String[] browserDeviceParamList = browserDeviceParams.split("[+]");

        Thread[] threads = new Thread[browserDeviceParamList.length];

        for (int i = 0; i < browserDeviceParamList.length; i++) {

            // `HashMap.clone` gives each thread its own shallow copy of the map, so the tag
            // rewriting and email settings for one spec do not touch another spec's map.
            final HashMap<String, String> browserArgs = (HashMap<String, String>) params.clone();
            final SuiteInfo suiteInfo = new SuiteInfo(browserArgs);
            final String singleBrowserDeviceParams = browserDeviceParamList[i];

            setupBrowserDeviceParams(singleBrowserDeviceParams, suiteInfo);

            addTestCasesFromTagsParam(browserArgs);

            SuiteInfo.setEmailProperties(browserArgs, suiteInfo);

            // Rewrites the suite path relative to the absolute scripts root named by
            // `scriptsPathInitiator`.
            if (suiteInfo.isDifferentMaster()) {
                String relScriptPathInitiator = suiteInfo.scriptsPathInitiator();
                String fullScriptsPath = Utils.makePathOSIndependent(Utils.getAbsolutePath(relScriptPathInitiator));
                String suitePath = Utils.getRelativePath(suiteInfo.suitePath(), fullScriptsPath);
                suiteInfo.setSuitePath(suitePath);
            }

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    DSahiRunner dSahiRunner = new DSahiRunner(suiteInfo);
                    // This is an exact, case-sensitive match on "true"; any other value takes the
                    // distributed path.
                    if ("true".equals(browserArgs.get("isNonDistributedRun"))) {
                        logger.info(singleBrowserDeviceParams + ": " + dSahiRunner.executeNonDistributed());
                    } else {
                        logger.info(singleBrowserDeviceParams + ": " + dSahiRunner.execute());
                    }
                }
            });
            threads[i] = thread;
            thread.start();
        }
        // Waits for every spec's thread. An interrupt during one join is printed and the loop goes
        // on to the next thread.
        for (int i = 0; i < threads.length; i++) {
            try {
                threads[i].join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For "chrome__android:Pixel; TAG", splitting on ';' gives the start-with value "TAG", and the
     * tokens "chrome" and "android:Pixel" set the browser type and the Android device "Pixel". Any
     * text after a second ';' is ignored.
     */
    static void setupBrowserDeviceParams(String singleBrowserDeviceParams, SuiteInfo suiteInfo) {
        //example singleBrowserDeviceParams: browsers:chrome_device:Nexus 6 P_version:59.0__android:Google Nexus 6P_version:7.0_app:chrome; TAG
        String[] paramsArr = singleBrowserDeviceParams.split(";");
        suiteInfo.setStartWith((paramsArr.length == 1) ? "BROWSER" : paramsArr[1].trim());
        // Each token that is not android or ios is passed to `setBrowserType`, in order. A device
        // token with no ':' has `indexOf` return -1, so `substring(0)` keeps the whole token.
        String[] mobileDeviceArr = paramsArr[0].split("__");
        for(int i = 0; i < mobileDeviceArr.length; i++){
            String token = mobileDeviceArr[i].trim();
            if (token.startsWith("android")) {
                suiteInfo.setAndroidDevice(token.substring(token.indexOf(":") + 1));
            } else if (token.startsWith("ios")) {
                suiteInfo.setIOSDevice(token.substring(token.indexOf(":") + 1));
            } else {
                suiteInfo.setBrowserType(token);
            }
        }
    }

    /**
     * For tags "testcases:a,b", splitting gives ["", "a,b"], so testcases becomes "a,b" and tags
     * is cleared. A bare "testcases:" splits to one element, because `split` drops trailing empty
     * strings, and so the map is left unchanged.
     */
    public static void addTestCasesFromTagsParam(HashMap<String, String> map) {
        String tags = map.get("tags");
        if (!Utils.isBlankOrNull(tags)) {
            if (tags.startsWith("testcases:")) {
                String[] values = tags.split("testcases:");
                if (values.length > 1) {
                    String testcases = values[1];
                    map.put("testcases", testcases);
                    map.put("tags", "");
                }
            }
        }
    }

    public SuiteInfo getSuiteInfo() {
        return suiteInfo;
    }

    public void setInitJS(String initJS) {
        suiteInfo.setInitJS(initJS);
    }

    /**
     * Builds one "var key = value;" statement per entry in `HashMap` iteration order, which is not
     * defined. For example, {n=5} gives "var n = 5;".
     */
    public void setInitJS(HashMap<String, Object> variableHashMap) {
        StringBuilder sb = new StringBuilder();
        for (Iterator<String> iterator = variableHashMap.keySet().iterator(); iterator.hasNext(); ) {
            String key = iterator.next();
            sb.append("var " + key).append(" = ").append(getJSValue(variableHashMap.get(key))).append(";");
        }
        logger.info(sb.toString());
        setInitJS(sb.toString());
    }

    /**
     * A string is wrapped in double quotes after `Utils.escapeDoubleQuotesAndBackSlashes`; any
     * other value uses `toString`, so a null value throws.
     */
    private Object getJSValue(Object object) {
        if (object instanceof String) {
            return "\"" + Utils.escapeDoubleQuotesAndBackSlashes((String) object) + "\"";
        }
        return object.toString();
    }

    /**
     * Removal on the master runs only after polling has returned a final status.
     */
    public String execute() {
        startDistributedRun();
        String status = getStatus();
        cleanup();
        return status;
    }

    public String getStatus() {
        // Unlike `isNonDistributedRun`, this flag is compared without regard to case.
        boolean showPeriodicSummary = "true".equalsIgnoreCase(suiteInfo.showPeriodicSummary());
        String status = "";
        if (showPeriodicSummary) {
            status = getStatusAndShowPeriodicSummary();
        } else {
            status = getStatusWithoutPeriodicSummary();
        }
        return status;
    }

    /**
     * Polls once a second. SUCCESS, FAILURE, USER_ABORTED and ABORTED_TIMEOUT end the loop; any
     * other status keeps polling with no limit.
     */
    private String getStatusAndShowPeriodicSummary() {
        int retries = 0;
        int INTERNAL_RETIES = 10;
        String status;
        while (true) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            String msg = getSuiteStatus();
            // The reply must hold "messages" and "info" keys; a missing one throws below.
            Map<String, String> map = Utils.stringToMap(msg);
            status = map.get("status");
            String messages = map.get("messages");
            // The trailing space in the pattern separates the timestamp from the message text
            // printed after it.
            String pattern = "MMM dd, yyyy hh:mm:ss a ";
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            String time = format.format(new Date());

            printLines(messages, time);
            String tcinfo = map.get("info");
            if (!tcinfo.equals("")) {
                System.out.println(time + tcinfo);
            }
            if ("SUCCESS".equals(status) || "FAILURE".equals(status) || "USER_ABORTED".equals(status) || "ABORTED_TIMEOUT".equals(status)) {
                break;
            }
            if ("INTERNAL_RETRY".equals(status)) {
                // The post-increment compares before counting, so the 11th INTERNAL_RETRY gives
                // FAILURE. The count is cumulative over the whole loop, not consecutive.
                if (retries++ == INTERNAL_RETIES) {
                    status = "FAILURE";
                    break;
                }
            }
        }
        // The failed-scripts suite is fetched only after a final status, so it reflects the
        // finished run.
        if (suiteInfo.isDifferentMaster()) {
            createFailedSuite();
        }
        return status;
    }

    public String executeNonDistributed() {
        startNonDistributedRun();
        String status = getStatus();
        cleanup();
        return status;
    }

    public void startDistributedRun() {
        logger.info("SuiteId : " + suiteInfo.suiteId());
        // Only the logged URL uses the masked query string; the request itself carries the full
        // one.
        String urlPart1 = "http://" + suiteInfo.host() + ":" + suiteInfo.port() + "/_s_/dyn/in.co.torlevia.command.Master_runDistributed?1=1";
        String url = urlPart1 + suiteInfo.getQueryString() + "";
        String logUrl = urlPart1 + suiteInfo.getMaskedQueryString() + "";
        logger.info("URL : " + logUrl);
        String body = "";
        // With no nodes file the body stays empty and the POST is still sent. CRLF line ends
        // become a delimiter token, while lines ending in a bare LF are left as they are.
        if (!Utils.isBlankOrNull(suiteInfo.get("nodesFilePath"))) {
            body = "extNodes=" + Utils.readFileAsString(suiteInfo.get("nodesFilePath")).replace("\r\n", "_sahi_delimeter_");
        }
        // The response is drained and discarded, so a failure here is only logged and polling
        // still follows.
        readURL(body, url, "POST");
    }

    public void startNonDistributedRun() {
        logger.info("SuiteId : " + suiteInfo.suiteId());
        String urlPart1 = "http://" + suiteInfo.host() + ":" + suiteInfo.port() + "/_s_/dyn/in.co.torlevia.command.Master_runNonDistributed?1=1";
        String url = urlPart1 + suiteInfo.getQueryString() + "";
        String logUrl = urlPart1 + suiteInfo.getMaskedQueryString() + "";
        logger.info("URL : " + logUrl);
        Utils.readURL(url);
    }

    public void cleanup() {
        Utils.readURL("http://" + suiteInfo.host() + ":" + suiteInfo.port() + "/_s_/dyn/in.co.torlevia.command.Master_remove?suiteId=" + suiteInfo.suiteId());
    }

    public String getSuiteStatus() {
        // `new String(byte[])` decodes the reply with the platform default charset.
        return new String(Utils.readURL("http://" + suiteInfo.host() + ":" + suiteInfo.port() + "/_s_/dyn/in.co.torlevia.command.Master_getStatus?suiteId=" + suiteInfo.suiteId() + "&showPeriodicSummary=" + suiteInfo.showPeriodicSummary(), true, true));
    }

    private String getStatusWithoutPeriodicSummary() {
        int retries = 0;
        int INTERNAL_RETIES = 10;
        String status;
        while (true) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Without the summary, the whole reply body is the status string.
            status = getSuiteStatus();
            if ("SUCCESS".equals(status) || "FAILURE".equals(status) || "USER_ABORTED".equals(status) || "ABORTED_TIMEOUT".equals(status)) {
                break;
            }
            if ("INTERNAL_RETRY".equals(status)) {
                if (retries++ == INTERNAL_RETIES) {
                    status = "FAILURE";
                    break;
                }
            }
        }
        if (suiteInfo.isDifferentMaster()) {
            createFailedSuite();
        }
        return status;
    }

    /**
     * Expects a bracketed list. For example, "[step one, step two]" is cut to the text between
     * index 1 and the first ']', then split on ',' into two printed lines. "[]" prints nothing,
     * and a reply with no ']' throws. A message that itself contains a comma is printed as two
     * lines.
     */
    private void printLines(String messages, String time) {
        messages = messages.substring(1, messages.indexOf(']'));
        if (messages.equals("")) return;
        String[] lines = messages.split(",");
        for (int i = 0; i < lines.length; i++) {
            System.out.println(time + lines[i].trim());
        }
    }

    private void createFailedSuite() {
        suiteInfo.formFailedSuitePath();
        String failedSuitePath = suiteInfo.formFailedSuitePath();
        // Nothing is written unless both the failed-suite path and the scripts root are non-null.
        if (failedSuitePath != null && suiteInfo.scriptsPathInitiator() != null) {
            String failedSuiteAbsolutePath = Utils.makePathOSIndependent(Utils.getAbsolutePath(suiteInfo.scriptsPathInitiator() + "/" + failedSuitePath));
            String failedSuiteContent = new String(Utils.readURL("http://" + suiteInfo.host() + ":" + suiteInfo.port() + "/_s_/dyn/in.co.torlevia.command.Master_getFailedScriptsSuiteContent?suiteId=" + suiteInfo.suiteId()));
            Utils.writeFile(failedSuiteContent, failedSuiteAbsolutePath, true);
        }
    }

    /**
     * Sends the body only for POST or PUT, encoded with the default charset. It then reads the
     * response stream, or the error stream for codes of 400 and up, to its end and discards it.
     * Any exception is logged as a warning and not rethrown.
     */
    public void readURL(String body, String urlStr, String methodType) {
        try {
            URL url = new URL(urlStr);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDefaultUseCaches(true);
            connection.setUseCaches(true);
            // `setFollowRedirects` is static, so this turns off redirect following for every
            // `HttpURLConnection` in the JVM, not just this one.
            HttpURLConnection.setFollowRedirects(false);

            methodType = methodType.toUpperCase();
            connection.setRequestMethod(methodType);

            if (methodType.equals("POST") || methodType.equals("PUT")) {
                // send the payload from here
                connection.setDoOutput(true);

                OutputStream outputStreamToHost = connection.getOutputStream();
                outputStreamToHost.write(body.getBytes());
                outputStreamToHost.close();
            }

            InputStream connectionInputStream = null;

            int responseCode = connection.getResponseCode();

            if (responseCode < 400) {
                connectionInputStream = connection.getInputStream();
            } else {
                connectionInputStream = connection.getErrorStream();
            }
            // `getErrorStream` can return null when there is no error body, so reading is skipped
            // in that case.
            if (connectionInputStream != null) {
                byte[] buffer = new byte[1024];
                while (connectionInputStream.read(buffer) != -1) {
                }
                connectionInputStream.close();
            }
            connection.disconnect();
        } catch (Exception e) {
            logger.warning("readURL " + methodType + " request failed: " + e);
        }
    }

    public boolean startSingleSession() {
        logger.info("SuiteId : " + suiteInfo.suiteId());
        String urlPart1 = "http://" + suiteInfo.host() + ":" + suiteInfo.port() + "/_s_/dyn/in.co.torlevia.command.Master_startSingleSession?1=1";
        String url = urlPart1 + suiteInfo.getQueryString();
        logger.info(urlPart1 + suiteInfo.getMaskedQueryString());
        // Returns true only when the reply body is exactly "true".
        String success = Utils.readURLAsString(url);
        return "true".equals(success);
    }

    public String stopSingleSession() {
        String url = "http://" + suiteInfo.host() + ":" + suiteInfo.port() + "/_s_/dyn/in.co.torlevia.command.Master_stopSingleSession?suiteId=" + suiteInfo.suiteId();
        logger.info(url);
        // After the stop request, this polls and removes the suite in the same way as `execute`.
        Utils.readURL(url.toString());
        String status = getStatus();
        cleanup();
        return status;
    }

    public String executeTestInSingleSession(SuiteInfo testSuiteInfo) throws UnsupportedEncodingException {
        String urlPart1 = "http://" + suiteInfo.host() + ":" + suiteInfo.port() + "/_s_/dyn/in.co.torlevia.command.Master_executeTestInSingleSession?1=1";
        // The host and port come from this runner's suite, while the query string comes from the
        // test's own `SuiteInfo`.
        String url = urlPart1 + testSuiteInfo.getQueryString();
        logger.info(urlPart1 + testSuiteInfo.getMaskedQueryString());
        return Utils.readURLAsString(url);
    }
}
