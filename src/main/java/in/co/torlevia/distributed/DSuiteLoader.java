/*
 * Collects one `DTestLauncher` per test that the `SuiteLoader` base reports through `addTest`,
 * tying each to this suite's `SuiteInfo` and the shared `DSuiteRunner`. It also maps the
 * JavaScript generated from each script's arguments back to those arguments. `loadScripts` runs in
 * the constructor after both final fields are assigned.
 */
package in.co.torlevia.distributed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.test.SuiteLoader;
import net.sf.torlevia.util.Utils;

public class DSuiteLoader extends SuiteLoader {
    /**
     * Created lazily on the first `addTest`, so `getDTestLaunchers` returns null if no test was
     * added.
     */
    List<DTestLauncher> scripts;
    private final SuiteInfo suiteInfo;
    private final DSuiteRunner dSuiteRunner;
    private Map<String, Map<String, String>> jsToArgsMap = new HashMap<String, Map<String, String>>();

    public DSuiteLoader(SuiteInfo suiteInfo, DSuiteRunner dSuiteRunner) {
        super(suiteInfo);
        this.suiteInfo = suiteInfo;
        this.dSuiteRunner = dSuiteRunner;
        loadScripts(suiteInfo.suiteReportId());
    }

    @Override
    public void addTest(String scriptPathRel2Suite, String scriptPath, String startURL, String scriptId, String suiteId2) {
        if (scripts == null) {
            scripts = new ArrayList<>();
        }
        DTestLauncher launcher = new DTestLauncher(scriptPathRel2Suite, scriptPath, startURL,
                suiteInfo, dSuiteRunner, scriptId, suiteId2, 0, 0);
        scripts.add(launcher);
    }

    @Override
    public void addTest(String scriptPathRel2Suite, String scriptPathRel2Sahi, String startURL, Map<String, String> args, String tags, Set<String> depends, Map<String, Integer> prerequisites, String scriptId, String suiteId, int abortedRetryCount, int failureRetryCount, Map<String, Long> timeOut) {
        if (scripts == null) {
            scripts = new ArrayList<>();
        }

        // Both paths are resolved to absolute user paths first, so the script path becomes
        // relative to the suite's location.
        String scriptPathRelativeOrigSuite = Utils.getRelativePath(Configuration.getAbsoluteUserPath(scriptPathRel2Sahi), 
                Configuration.getAbsoluteUserPath(suiteInfo.suitePath()));
        DTestLauncher launcher = new DTestLauncher(scriptPathRelativeOrigSuite, scriptPathRel2Sahi, startURL,
                suiteInfo, dSuiteRunner, args, tags, depends, prerequisites, scriptId, suiteId, abortedRetryCount, failureRetryCount, timeOut);
        String jsCode = ScriptInfo.scriptArgsToJS(args);
        // Scripts whose arguments produce the same JavaScript share one key, so the args of the
        // last such script overwrite the earlier ones.
        jsToArgsMap.put(jsCode, args);
        scripts.add(launcher);
    }

    public List<DTestLauncher> getDTestLaunchers() {
        return scripts;
    }

    public Map<String, Map<String, String>> getJsToArgsMap() {
        return jsToArgsMap;
    }

}
