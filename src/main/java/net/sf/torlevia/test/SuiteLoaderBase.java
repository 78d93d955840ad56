/*
 * Expands a suite definition into individual tests and passes each accepted test to the subclass
 * through the abstract addTest. A suite can be a directory, a .dd.csv, a plain .csv, a single test
 * file or any other suite text file. loadScripts picks the handler from the path; the directory,
 * CSV and suite-file handlers build TestInfo records, and most of them go through
 * matchArgsForTest, which applies tag and scenario test-case filtering. Nested suites recurse back
 * into loadScripts, and the suiteHierarchy list stops a suite from including one of its own
 * ancestors. The walk fills shared state: accepted tests, sub-suite SuiteInfo records, suite
 * paths, and a map from absolute path to ids used to resolve depends. updateCounts then links the
 * sub-suites to their parents.
 */
package net.sf.torlevia.test;

import in.co.torlevia.distributed.ScriptInfo;
import in.co.torlevia.distributed.SuiteInfo;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.torlevia.script.ScriptHelper;
import net.sf.torlevia.util.CSV;
import net.sf.torlevia.util.FileNotFoundRuntimeException;
import net.sf.torlevia.util.Utils;

/**
 * Subclasses supply isSahiTestFile and addTest, and may override getAbsoluteUserPath to turn
 * suite-relative paths into readable file paths.
 */
public abstract class SuiteLoaderBase {
    /**
     * Key in a timeOut map that loadScripts re-keys to the id of a newly created sub-suite.
     */
    private static final String CURRENT = "current";
    /**
     * Case-insensitive depends token that means the id of the last earlier row in the same suite
     * file that produced an id.
     */
    private final String PREV = "PREV";
    protected String suitePath;
    private String base;
    private String tagsFilter;
    /**
     * Raw retry counts copied from SuiteInfo; with the three-argument constructor they stay null,
     * so every TestInfo gets zero.
     */
    private String abortedRetry;
    private String failureRetry;
    /**
     * Tests that passed filtering; updateCounts reads this list after the walk to count scripts
     * per suite.
     */
    private List<TestInfo> testListWithMatchingTags = new ArrayList<TestInfo>();
    protected List<String> suiteList = new ArrayList<String>();
    protected List<SuiteInfo> allSuiteInfo = new ArrayList<SuiteInfo>();
    private SuiteInfo topSuiteInfo;
    /**
     * Absolute path mapped to the script or suite ids loaded from it; manageDepends reads it, so a
     * depends entry can only resolve to rows processed earlier.
     */
    protected Map<String,Set<String>> scriptOrSuiteIds = new HashMap<String,Set<String>>();

    /**
     * Non-static so the constructor can read the enclosing loader's abortedRetry and failureRetry
     * strings when each test is created.
     */
    private class TestInfo {
        public TestInfo(String scriptPathRel2Suite, String scriptPathRel2Sahi, String startURL,
                Map<String, String> args, String tags, String suiteId, Set<String> depends,
                Map<String,Integer> prerequisites, Map<String,Long> timeOut) {
            this.scriptPathRel2Suite = Utils.makePathOSIndependent(scriptPathRel2Suite);
            this.scriptPathRel2Sahi = Utils.makePathOSIndependent(scriptPathRel2Sahi);
            this.startURL = startURL;
            this.args = args;
            this.tags = tags;
            this.depends = depends;
            this.suiteId = suiteId;
            // A new id is drawn for every instance, including tests that are later filtered out.
            this.scriptId = Utils.generateScriptId();
            this.prerequisites = prerequisites;
            this.timeOut = timeOut;
            // A null or unparsable value such as "abc" gives a retry count of 0 instead of failing
            // the load.
            try {
                if(null!=abortedRetry)
                    this.abortedRetryCount = Integer.parseInt(abortedRetry);
                else
                    this.abortedRetryCount = 0;
            }catch (NumberFormatException exception) {
                this.abortedRetryCount = 0;
            }
            try {
                if(null!=failureRetry)
                    this.failureRetryCount = Integer.parseInt(failureRetry);
                else
                    this.failureRetryCount = 0;
            }catch (NumberFormatException exception) {
                this.failureRetryCount = 0;
            }
        }

        String scriptPathRel2Suite;
        String scriptPathRel2Sahi;
        String startURL;
        Set<String> depends;
        Map<String, String> args;
        String tags;
        String suiteId;
        String scriptId;
        int abortedRetryCount;
        int failureRetryCount;
        Map<String,Integer> prerequisites;
        Map<String,Long> timeOut;
    }

    public SuiteLoaderBase(String suitePath, String base, String tagsFilter) {
        this.suitePath = suitePath;
        this.base = base;
        this.tagsFilter = tagsFilter;
    }

    /**
     * The retry strings are set after delegation and are read only when TestInfo objects are built
     * later.
     */
    public SuiteLoaderBase(SuiteInfo suiteInfo) {
        this(suiteInfo.suitePath(), suiteInfo.baseURL(), suiteInfo.tags());
        this.topSuiteInfo = suiteInfo;
        this.abortedRetry = suiteInfo.abortedRetryCount();
        this.failureRetry = suiteInfo.failureRetryCount();
    }

    /**
     * Returns the id of the suite or test if anything under the path was accepted, otherwise null;
     * callers use that null to skip PREV updates and depends registration.
     */
    protected String loadScripts(String path, String baseURL, Map<String, String> args, String tags,
                               Set<String> depends,List<String> suiteHierarchy, String suiteId, boolean isMainSuite,
                               Map<String,Integer> prerequisites, Map<String,Long> timeOut) {
        path = path.replace("\\", "/");
        // Each nested suite gets its own SuiteInfo, parented to the caller's suiteId; its id then
        // replaces suiteId for everything loaded below it.
        if(!isMainSuite){
            SuiteInfo info = new SuiteInfo();
            info.setSuiteName(path.substring(path.lastIndexOf("/")+1));
            info.setSuitePath(path);
            info.setSuiteArgs(getSuiteArgs(args));
            // String.valueOf turns a null suiteId into the text "null".
            info.setSuiteParent(String.valueOf(suiteId));

            // sub-suite options have to be copied from the main suite
            if (topSuiteInfo != null) {
                String originalSuitePath = topSuiteInfo.originalSuitePath();
                String mainSuitePath = topSuiteInfo.suitePath();
                // Rebases the sub-suite's location from the main suite's path onto the main
                // suite's original path, so the recorded original path points at the same relative
                // place.
                String relPath = Utils.getRelativePath(path, mainSuitePath);
                String absolutePath = Utils.concatPaths(originalSuitePath, relPath);
                // replace for compatible with Windows
                absolutePath = absolutePath.replace("\\", "/");
                info.setOriginalSuitePath(absolutePath);

                if (topSuiteInfo.isSendEmailForSubSuite()) info.setIsSendEmailS("true");
            }

            allSuiteInfo.add(info);
            suiteId = info.suiteId();

            //Setting timeout for inner suite based on suiteid
            if(timeOut!=null && timeOut.containsKey(CURRENT))
            {
                long value = timeOut.get(CURRENT);
                timeOut.remove(CURRENT);
                timeOut.put(suiteId,value);
            }
        }

        // The hierarchy holds the absolute paths of the ancestors on this branch, so a suite that
        // includes one of them returns null here. Its SuiteInfo has already been recorded above.
        String absolutePath = Utils.getAbsolutePath(path);
        if(suiteHierarchy.contains(absolutePath))
            return null;
        suiteHierarchy.add(absolutePath);

        String absoluteUserPath = getAbsoluteUserPath(path);
        File suite = new File(absoluteUserPath);
        // A directory counts as loaded if any file in it passes isSahiTestFile, even when tag
        // filtering then rejects every one of them.
        if (suite.isDirectory())  {
            boolean isAnyScriptPresent = processSuiteDir(suite, suite.getAbsolutePath(), baseURL, depends, suiteId, prerequisites, timeOut);
            if (isAnyScriptPresent)
                return suiteId;
            else
                return null;
         } else if(isDDCSV(path)){
            suiteList.add(path);
            return processSuiteFile(path, baseURL, tags, args, depends, suiteHierarchy, suiteId, prerequisites, timeOut);
        } else if (isCSV(path)) {
            suiteList.add(path);
            return processCSVSuiteFile(path, baseURL, tags, suiteId, depends, prerequisites, timeOut);
        } else if (isSahiTestFile(path)) {
            // A lone test file uses its path as both the suite-relative and the full path.
            TestInfo testInfo = new TestInfo(path, path, baseURL, args, tags, suiteId,
                                             depends, prerequisites, timeOut);
            return matchArgsForTest(testInfo);
        } else {
            // Any other path is parsed as a suite text file; a missing file falls back to being
            // treated as a single test inside processSuiteFile.
            suiteList.add(path);
            return processSuiteFile(path, baseURL, tags, args, depends, suiteHierarchy, suiteId,
                                    prerequisites, timeOut);
        }

    }

    /**
     * For example, "a.csv" and "a.dd.csv" are true and "a.s.csv" is false.
     */
    private boolean isCSV(String path) {
        return path.endsWith(".csv") && !path.endsWith(".s.csv");
    }

    /**
     * Starts the walk with an empty hierarchy, empty tags and isMainSuite true, so no SuiteInfo is
     * made for the top suite; counts are updated only after the whole tree is loaded.
     */
    protected void loadScripts(String suiteId) {
        List<String> suiteHierarchy = new ArrayList<String>();
        loadScripts(suitePath, base, null, "", null, suiteHierarchy, suiteId, true, null, null);
        updateCounts();
    }

    protected void loadScripts() {
        loadScripts(null);
    }

    /**
     * Counts only direct children: each sub-suite adds one to its parent and each accepted test
     * adds one to its own suite. Nothing is passed further up the tree. Tests whose suite id is
     * not in the map, such as the empty id from the missing-file fallback, are not counted.
     */
    private void updateCounts() {
        List<SuiteInfo> suiteInfoList = getSuiteInfoList();
        List<TestInfo> testInfoList = getTestInfoListWithMatchingTags();

        // suites are mapped by suite id
        HashMap<String, SuiteInfo> suiteInfoMap = new HashMap<String, SuiteInfo>();

        if (topSuiteInfo != null) {
            suiteInfoMap.put(topSuiteInfo.suiteId(), topSuiteInfo);
            // the top suite is also mapped by its report id, for counting test scripts
            suiteInfoMap.put(topSuiteInfo.suiteReportId(), topSuiteInfo);
        }

        // Sub-suites are all mapped before linking because a child's SuiteInfo can appear in the
        // list after its parent's.
        for (SuiteInfo suiteInfo: suiteInfoList) {
            suiteInfoMap.put(suiteInfo.suiteId(), suiteInfo);
        }

        // Suites count
        for (SuiteInfo suiteInfo: suiteInfoList) {
            String parentId = suiteInfo.suiteParent();

            SuiteInfo parentSuiteInfo = suiteInfoMap.get(parentId);
            if (parentSuiteInfo != null) {
                parentSuiteInfo.addChild(suiteInfo);
                parentSuiteInfo.addCount();
            }
        }

        // Test scripts count
        for (TestInfo testInfo: testInfoList) {
            String parentId = testInfo.suiteId;
            SuiteInfo parentSuiteInfo = suiteInfoMap.get(parentId);
            if (parentSuiteInfo != null) {
                parentSuiteInfo.addCount();
            }

        }
    }

    private boolean isSahiScenarioFile(String path) {
        return ScriptHelper.isSahiScenarioFile(path);
    }

    /**
     * When the args name test cases, a scenario file is kept only if one of its rows names one of
     * them. Otherwise it is kept if its own tags match or if any row's tags match. Non-scenario
     * files always return false.
     */
    private boolean isScenarioAddable(TestInfo testInfo) {
        Map<String, String> args = testInfo.args;
        String tcToRun = "";
        if(args!=null && !args.isEmpty()){
            tcToRun = ScriptInfo.getScriptTestcasesFromArgs(testInfo.args);
        }

        // getScriptTestcasesFromArgs may return null, which is treated the same as no requested
        // test cases.
        if(tcToRun!=null && !"".equals(tcToRun)){
            return isSahiScenarioFile(testInfo.scriptPathRel2Suite) &&
                   areScenarioTestcasesMatching(testInfo.scriptPathRel2Sahi, tcToRun);
        }else{
            return isSahiScenarioFile(testInfo.scriptPathRel2Suite) &&
                    (areTagsMatching(testInfo.tags) || areScenarioTagsMatching(testInfo.scriptPathRel2Sahi, testInfo.tags));

        }
    }

    /**
     * Row 0 is the header. The testcase column is found by name, and each data row that is not
     * blank or commented is compared with the requested names. For example, tcToRun "login,
     * logout" matches a row whose testcase cell is "logout".
     */
    private boolean areScenarioTestcasesMatching(String scriptPathRel2Sahi,
            String tcToRun) {
        List<List<String>> contents = scenarioContent(scriptPathRel2Sahi);
        if (contents == null || contents.isEmpty()) return false;

        int testCaseColumnIndex = getColumnIndexByName(contents.get(0),"testcase");
        if(testCaseColumnIndex==-1){
            return false;
        }

        for (int i=1;i < contents.size(); i++) {
            List<String> row = contents.get(i);
            boolean ignoreLine = isBlankListOrCommentedRow(row);
            if(!ignoreLine){
                String testCaseName = row.get(testCaseColumnIndex);
                boolean isComment = isCommentedRow(row);
                if(testCaseName!=null && !testCaseName.equals("null") &&
                        !testCaseName.equals("") && !isComment){
                    // The request is split on commas again for each row; names are compared
                    // exactly after trimming only the requested side.
                    if(isArrayContains(tcToRun.split(","),testCaseName)){
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Linear scan that is case-sensitive; only the array entries are trimmed, not testCaseName.
     */
    private boolean isArrayContains(String[] tcNames,String testCaseName){
        for(int i=0; i < tcNames.length;i++){
            String tcName = tcNames[i].trim();
            if (testCaseName.equals(tcName)) return true;
        }
        return false;
    }

    /**
     * Each row's own tags are joined with the inherited tag string, so a row matches if either
     * side satisfies the filter. For example, row tags "smoke" and inherited "ui" are tested as
     * "smoke,ui".
     */
    private boolean areScenarioTagsMatching(String scriptPathRel2Sahi, String tag) {
        List<List<String>> contents = scenarioContent(scriptPathRel2Sahi);
        if (contents == null || contents.isEmpty()) return false;

        int testCaseColumnIndex = getColumnIndexByName(contents.get(0),"testcase");
        int tagsColumnIndex = getColumnIndexByName(contents.get(0),"tags");
        if(testCaseColumnIndex==-1){
            return false;
        }

        // A scenario with no tags column can never match by row tags, so only the script-level tag
        // check in isScenarioAddable can accept it.
        boolean tagsUsed = areTagsUsedInScenario(contents.get(0));
        if(tagsUsed){
            for (int i=1;i < contents.size(); i++) {
                List<String> row = contents.get(i);
                boolean ignoreLine = isBlankListOrCommentedRow(row);
                if(!ignoreLine){
                    String testCaseName = row.get(testCaseColumnIndex);
                    boolean isComment = isCommentedRow(row);
                    if(testCaseName!=null && !testCaseName.equals("null") &&
                            !testCaseName.equals("") && !isComment){
                        String tags = row.get(tagsColumnIndex) + "," + tag;
                        if (areTagsMatching(tags)){
                            return true;
                        }
                    }
                }
            }
        }else{
            return false;
        }
        return false;
    }

    /**
     * Resolves the path through the overridable getAbsoluteUserPath before reading; a read error
     * reaches callers as null.
     */
    private List<List<String>> scenarioContent(String scriptPathRel2Sahi) {
        String absoluteScriptPath = getAbsoluteUserPath(scriptPathRel2Sahi);
        List<List<String>> contents = new ArrayList<List<String>>();
        contents = getScenarioContent(absoluteScriptPath);
        return contents;
    }

    private boolean areTagsUsedInScenario(List<String> row){
        boolean tagsUsed = false;
        for(String cell : row){
            if("tags".equalsIgnoreCase(cell)){
                tagsUsed = true;
                break;
            }
        }
        return tagsUsed;
    }

    /**
     * Header cells are lowercased and stripped of whitespace before comparison, so "Test Case"
     * matches "testcase". The first match wins, and -1 means the column is absent.
     */
    private int getColumnIndexByName(List<String> row,String name){
        int index = -1;
        for(int i=0;i<row.size();i++){
            if(row.get(i)!=null && name.equals(row.get(i).toLowerCase().replaceAll("\\s", ""))){
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Looks only at the first cell; a null first cell counts as not commented.
     */
    private boolean isCommentedRow(List<String> row) {
        if(row.get(0) == null){
            return false;
        }else{
            return row.get(0).indexOf("//")==0;
        }
    }

    /**
     * Any path containing ".xls" anywhere, including .xlsx, goes through ExcelPOI; everything else
     * is read as CSV. Any exception is printed and turned into null, which callers treat as no
     * match.
     */
    private List<List<String>> getScenarioContent(
            String absoluteScriptPath) {
        try{
            List<List<String>> contents = new ArrayList<List<String>>();
            if(absoluteScriptPath.indexOf(".xls")!=-1){
                net.sf.torlevia.util.ExcelPOI poi
                    = new net.sf.torlevia.util.ExcelPOI(absoluteScriptPath);
                String[][] arr = poi.getData(true);
                for (int i=0; i<arr.length;i++ ){
                    String[] row = arr[i];
                    contents.add(Arrays.asList(row));
                }
            }else{
                contents = CSV.readCSVDataAs2DList(absoluteScriptPath,false);
            }
            return contents;
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A row is ignored if its first cell starts with "//" or every cell is null, empty or the
     * literal "null"; an empty row also counts as blank.
     */
    private boolean isBlankListOrCommentedRow(List<String> list){
        if(list.size()>0 && list.get(0)!=null
                && list.get(0).startsWith("//")){
            return true;
        }
        for(int i=0;i<list.size();i++){
            String st = list.get(i);
            if(st!=null && !"null".equals(st) && !"".equals(st)){
                return false;
            }
        }
        return true;
    }

    private boolean isDDCSV(String scriptPathRel2Suite) {
        return scriptPathRel2Suite.endsWith(".dd.csv");
    }

    /**
     * A null or empty filter accepts everything, and null tags are treated as an empty tag list.
     */
    private boolean areTagsMatching(String tags) {
        if(tags == null)
            tags = "";
        return tagsFilter == null || "".equals(tagsFilter)
                || Utils.areMatchingTags(tagsFilter, Utils.getCommaSeparatedTokens(tags, '\''));
    }

    /**
     * topMost stays the root directory across recursion, so relative paths are measured from the
     * top. These tests carry no args or tags, and file order follows listFiles.
     */
    private boolean processSuiteDir(File suite, String topMost, String baseURL,
            Set<String> depends, String suiteId, Map<String,Integer> prerequisites, Map<String,Long> timeOut) {
        File[] fileNames = suite.listFiles();
        boolean isAnyScriptPresent = false;
        for (int i = 0; i < fileNames.length; i++) {
            File file = fileNames[i];
            if (file.isDirectory())
                isAnyScriptPresent = processSuiteDir(file, topMost, baseURL, depends, suiteId, prerequisites,timeOut) || isAnyScriptPresent;
            else {
                String testName = Utils.getAbsolutePath(file);
                if (isSahiTestFile(testName)) {
                    TestInfo testInfo = new TestInfo(getRelativeFilePath(topMost, testName), testName,
                            baseURL, null, null, suiteId, depends, prerequisites, timeOut);
                    matchArgsForTest(testInfo);
                    if(!isAnyScriptPresent)
                        isAnyScriptPresent = true;
                }
            }
        }
        return isAnyScriptPresent;
    }

    /**
     * Example: topMost "/s" and testName "/s/a/b.sah" become "/a/b.sah" and then "a/b.sah".
     * replace removes every occurrence of topMost, not only a leading one.
     */
    static String getRelativeFilePath(String topMost, String testName) {
        String replaced = testName.replace(topMost, "");
        replaced = Utils.makePathOSIndependent(replaced);
        if(replaced.startsWith("/")) {
            replaced = replaced.substring(1);
        }
        return replaced;
    }

    /**
     * Reads a table with Script, Start URL and Tags columns. A script is only marked as added once
     * it is created after passing the tag check, so a later row for the same script is still
     * considered if an earlier one was filtered out.
     */
    private String processCSVSuiteFile(String path, String baseURL, String tags, String suiteId, Set<String> depends, Map<String,Integer> prerequisites, Map<String,Long> timeOut) {
        List<Map<String, String>> contents
            = new CSV().loadFromFile(getAbsoluteUserPath(path));

        HashSet<String> added = new HashSet<String>();
        boolean isAnyTestMatchedTag = false;
        for (int i = 0; i < contents.size(); i++) {
            Map<String, String> row = contents.get(i);
            String testName = row.get("Script");
            if(!added.contains(testName)) {
                String startURL = row.get("Start URL");
                String rowTags = row.get("Tags"); rowTags += "," + tags;

                if (areTagsMatching(rowTags)) {
                    try {
                        // On a malformed URL the stack trace is printed and the unresolved start
                        // URL is kept.
                        startURL = resolveURL(baseURL, startURL);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    TestInfo testInfo = new TestInfo(testName,
                        Utils.concatPaths(path, testName, true), startURL, null, rowTags, suiteId, depends,
                        prerequisites,timeOut);

                    added.add(testName);
                    // Grouping follows operator precedence: (tags match and not a scenario) or
                    // scenario addable, the same rule as matchArgsForTest. This path does not
                    // register the id for depends.
                    if (areTagsMatching(testInfo.tags) &&
                            !isSahiScenarioFile(testInfo.scriptPathRel2Suite) ||
                            isScenarioAddable(testInfo)) {
                        testListWithMatchingTags.add(testInfo);
                        addTest(testInfo.scriptPathRel2Suite, testInfo.scriptPathRel2Sahi,
                                testInfo.startURL, testInfo.args, testInfo.tags, testInfo.depends,
                                testInfo.prerequisites,testInfo.scriptId, testInfo.suiteId, testInfo.abortedRetryCount, testInfo.failureRetryCount, testInfo.timeOut);
                        if(!isAnyTestMatchedTag)
                            isAnyTestMatchedTag = true;
                    }
                }
            }
        }

        if(isAnyTestMatchedTag)
            return suiteId;
        else
            return null;
    }

    /**
     * Rows are handled in file order. For each row, depends are resolved against earlier rows, the
     * URL is resolved, and inherited args and tags are merged before the row is loaded. A missing
     * suite file falls back to loading the path as a single test with an empty suite id. The
     * result is suitId if any row produced an id.
     */
    private String processSuiteFile(String scriptPathRel2Sahi, String baseURL, String tags,
                                  Map<String, String> args, Set<String> depends,
                                  List<String> suiteHierarchy, String suitId, Map<String,Integer> prerequisites, Map<String,Long> timeOut) {
        List<SuiteRow> contentsMap = null;
        if(isDDCSV(scriptPathRel2Sahi)) {
            try {
                List<List<String>> contents = CSV.readCSVAs2DList(getAbsoluteUserPath(scriptPathRel2Sahi));
                contentsMap = SuiteRow.getSuiteRows(contents);
            } catch (FileNotFoundRuntimeException e) {
                TestInfo testInfo = new TestInfo(scriptPathRel2Sahi, scriptPathRel2Sahi,
                        baseURL, null, tags, "", depends, prerequisites, timeOut);
                return matchArgsForTest(testInfo);
            }
        } else {
            try {
                String contents = Utils.readFileAsString(getAbsoluteUserPath(scriptPathRel2Sahi));
                contentsMap = SuiteRow.getSuiteRows(contents);
            } catch (FileNotFoundRuntimeException e) {
                TestInfo testInfo = new TestInfo(scriptPathRel2Sahi, scriptPathRel2Sahi,
                            baseURL, null, tags, "", depends, prerequisites, timeOut);
                return matchArgsForTest(testInfo);
            }

        }

        String previousSuiteOrScriptId = null;
        String previousSuiteOrScript = null;
        for(SuiteRow suiteRow : contentsMap) {
            // Each row gets its own copy of the ancestor list, so one sibling's descendants do not
            // count as cycles for the next row.
            List<String> suiteHierarchyForTheSuite = new ArrayList<String>();
            try {
                suiteHierarchyForTheSuite.addAll(suiteHierarchy);
                if(null != suiteRow.getDepends()) {
                    // Must run before processSuiteLine because it rewrites the row's depends set
                    // and its "depends" argument, which the created test then carries.
                    manageDepends(suiteRow, previousSuiteOrScriptId, previousSuiteOrScript, scriptPathRel2Sahi);
                }

                String startURL = suiteRow.getUrl();
                startURL = resolveURL(baseURL, startURL);
                suiteRow.setUrl(startURL);
                suiteRow.mergeTagsAndArgs(args, tags, depends, prerequisites, timeOut);

                String suiteOrScriptId = processSuiteLine(scriptPathRel2Sahi,
                        suiteRow, suiteHierarchyForTheSuite, suitId);

                // Rows that produced nothing leave PREV pointing at the last row that did.
                if(suiteOrScriptId != null) {
                    previousSuiteOrScriptId = suiteOrScriptId;
                    previousSuiteOrScript = Utils.concatPaths(scriptPathRel2Sahi, suiteRow.getScript(), true);
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        if(previousSuiteOrScriptId == null)
            return null;
        else
            return suitId;
    }

    /**
     * Builds a two-line CSV text: a header "#script" followed by the arg names, and a data line
     * with the row's first cell followed by the arg values. For example, row ["a.sah"], args
     * {user=x} and "," give "#script,user\na.sah,x\n". Header and values come from the same entry
     * iteration, so the columns line up.
     */
    public static String recreateDDCSVRow(ArrayList<String> row, Map<String, String> scriptArgsMap, String separator) {
        StringBuilder header = new StringBuilder();
        StringBuilder suiteRow = new StringBuilder();

        header.append("#script");
        suiteRow.append(row.get(0));

        if (scriptArgsMap != null) {
            for (Map.Entry<String, String> entry : scriptArgsMap.entrySet()) {
                String key = entry.getKey(), value = entry.getValue();

                // add every args as headers
                header.append(separator + key);

                // the args containing comma have to be quoted
                if (value.contains(",")) value = Utils.quoted(value);
                suiteRow.append(separator + value);
            }
        }

        header.append("\n");
        suiteRow.append("\n");

        header.append(suiteRow);

        return header.toString();
    }

    /**
     * A test file or a plain (non-dd) CSV becomes a single test. Anything else is loaded as a
     * nested suite whose id is registered under its path so later rows can depend on it.
     */
    private String processSuiteLine(String scriptPathRel2Sahi, SuiteRow suiteRow,
                               List<String> suiteHierarchy, String suiteId) throws MalformedURLException {
        String scriptPathRel2Suite = suiteRow.getScript();
        String startURL = suiteRow.getUrl();
        String concatPaths = Utils.concatPaths(scriptPathRel2Sahi, scriptPathRel2Suite, true);

        if (isSahiTestFile(scriptPathRel2Suite.trim())
                || (isCSV(scriptPathRel2Suite.trim())
                && !isDDCSV(scriptPathRel2Suite.trim()))) {

            TestInfo testInfo = new TestInfo(scriptPathRel2Suite, concatPaths, startURL,
                suiteRow.getArgs(), suiteRow.getTags(), suiteId, suiteRow.getDepends(), suiteRow.getPrerequisites(),suiteRow.getTimeOut());

            // Tags that name .dd.csv files let later depends on that suite reach this script too.
            if(!Utils.isBlankOrNull(suiteRow.tags)) {
                addParentSuitesToDependsMap(suiteRow.getTags(), testInfo.scriptId, scriptPathRel2Sahi);
            }

            return matchArgsForTest(testInfo);
        } else {
            String newSuiteId =  loadScripts(concatPaths, startURL,
                    suiteRow.getArgs(),
                    suiteRow.getTags(), suiteRow.getDepends(), suiteHierarchy, suiteId, false, suiteRow.getPrerequisites(),suiteRow.getTimeOut());
            // A null id is ignored by addIdsForDepends, so a sub-suite with no accepted tests
            // cannot be depended on.
            addIdsForDepends(concatPaths, newSuiteId);
            return newSuiteId;
        }
    }

    // Tags naming a .dd.csv suite register the script id under that suite's path for depends
    public void addParentSuitesToDependsMap(String tags, String scriptId, String scriptPathRel2Sahi)
    {
        // Example: tags "smoke, sub/x.dd.csv" register scriptId under the path made from
        // scriptPathRel2Sahi and "sub/x.dd.csv"; "smoke" is skipped.
        String[] allTags = tags.split(",");
        int size = allTags.length;
        for(int i=0;i<size;i++)
        {
            String parentSuite = allTags[i].trim();
            if(isDDCSV(parentSuite))
                addIdsForDepends(Utils.concatPaths(scriptPathRel2Sahi, parentSuite), scriptId);
        }

    }

    private String resolveURL(String baseURL, String startURL) throws MalformedURLException {
        if(!startURL.startsWith("http://") &&
            !startURL.startsWith("https://") &&
            !Utils.isBlankOrNull(baseURL, true)) {
            startURL =  new URL(new URL(baseURL), startURL).toString();
        }
        return startURL;
    }

    protected String getAbsoluteUserPath(String scriptPathRel2Sahi) {
        return scriptPathRel2Sahi;
    }

    public abstract void addTest(String scriptPathRel2Suite, String scriptPathRel2Sahi,
                        String startURL, String scriptId, String suiteId);
    
    public abstract void addTest(String scriptPathRel2Suite, String scriptPathRel2Sahi, String startURL, Map<String, String> args, String tags,
                        Set<String> depends, Map<String,Integer> prerequisites, String scriptId, String suiteId, int abortedRetryCount, int failureRetryCount, Map<String,Long> timeOut);

    protected abstract boolean isSahiTestFile(String path);

    /**
     * Returns the live list, so the caller sees later additions.
     */
    public List<SuiteInfo> getSuiteInfoList() {
        return allSuiteInfo;
    }

    public List<TestInfo> getTestInfoListWithMatchingTags() {
        return testListWithMatchingTags;
    }

    /**
     * Each arg becomes "$key=value;" followed by a newline, so {a=1} gives "$a=1;\n"; null args
     * give an empty string.
     */
    private String getSuiteArgs(Map<String, String> args){
        if(args == null)
            return "";
        StringBuilder sb = new StringBuilder();
        String[] keys = args.keySet().toArray(new String[0]);

        for(int i=0;i<keys.length;i++)
        {
            sb.append("$"+keys[i]);
            sb.append("=");
            sb.append(args.get(keys[i]));
            sb.append(";");
            sb.append("\n");
        }

        return sb.toString();

    }

    /**
     * A non-scenario test is kept when its tags match; a scenario file is kept only through
     * isScenarioAddable. An accepted test is recorded, handed to addTest and registered under its
     * path for depends; a rejected one yields null.
     */
    private String matchArgsForTest(TestInfo testInfo) {
        if (areTagsMatching(testInfo.tags) &&
                !isSahiScenarioFile(testInfo.scriptPathRel2Suite) ||
                isScenarioAddable(testInfo)) {

            testListWithMatchingTags.add(testInfo);
            addTest(testInfo.scriptPathRel2Suite, testInfo.scriptPathRel2Sahi,
                    testInfo.startURL, testInfo.args, testInfo.tags, testInfo.depends,testInfo.prerequisites ,testInfo.scriptId,
                    testInfo.suiteId, testInfo.abortedRetryCount, testInfo.failureRetryCount, testInfo.timeOut);

            String scriptId = testInfo.scriptId;
            addIdsForDepends(testInfo.scriptPathRel2Sahi, scriptId);
            return scriptId;
        }
        return null;

    }

    /**
     * Ids are keyed by absolute path, and null ids or paths are ignored. When an id starting with
     * "sahi_" arrives for a path that already has entries, any "sc_" ids stored there are dropped
     * first.
     */
    public void addIdsForDepends(String path, String id)
    {
        if(id!=null && path!=null)
        {
            String absolutePath = Utils.getAbsolutePath(path);
            if(scriptOrSuiteIds.containsKey(absolutePath))
            {
                if(id.startsWith("sahi_"))
                {
                    // The ids are iterated over a copy because removing from the stored set while
                    // iterating it would throw ConcurrentModificationException.
                    Set<String> otherIds = new HashSet<String>();
                    otherIds.addAll(scriptOrSuiteIds.get(absolutePath));
                    for(String otherId : otherIds) {
                        if(otherId.startsWith("sc_")) {
                            scriptOrSuiteIds.get(absolutePath).remove(otherId);
                        }
                    }
                }
                scriptOrSuiteIds.get(absolutePath).add(id);
            }
            else
            {
                Set<String> scriptOrSuiteId = new HashSet<String>();
                scriptOrSuiteId.add(id);
                scriptOrSuiteIds.put(absolutePath, scriptOrSuiteId);
            }
        }
    }

    /**
     * Each PREV token adds the previous row's id and its path relative to the suite file. Any
     * other token is resolved against the suite file and adds all ids registered under that path;
     * unknown paths add nothing. If nothing resolves, the row's depends become null and its
     * "depends" arg becomes empty.
     */
    public void manageDepends(SuiteRow suiteRow, String previousSuiteOrScriptId, String previousSuiteOrScript, String scriptPathRel2Sahi)
    {
        Set<String> allDependsId = null;
        StringBuffer allDependsRelativePath = null;
        for(String depend : suiteRow.getDepends()) {
            if(depend.equalsIgnoreCase(PREV)) {
                if(previousSuiteOrScriptId != null){
                    allDependsId = addDepends(allDependsId, previousSuiteOrScriptId);


                    allDependsRelativePath = addDepends(allDependsRelativePath, Utils.getRelativePath(previousSuiteOrScript, scriptPathRel2Sahi));
                }
            } else {
                // The lookup key and the relative path shown in args are built with different
                // concatPaths flags.
                String absolutePath = Utils.concatPaths(scriptPathRel2Sahi, depend, false);
                if(scriptOrSuiteIds.containsKey(absolutePath)) {
                    Set<String> dependsId = scriptOrSuiteIds.get(absolutePath);
                    for(String eachDepend: dependsId){
                        allDependsId = addDepends(allDependsId, eachDepend);
                    }

                    String relativeDependsPath = Utils.concatPaths(scriptPathRel2Sahi, depend, true);
                    allDependsRelativePath = addDepends(allDependsRelativePath, Utils.getRelativePath(relativeDependsPath, scriptPathRel2Sahi));
                }
            }
        }
        // allDependsRelativePath is non-null whenever allDependsId is, since both are filled in
        // the same branches.
        if(null != allDependsId) {

            suiteRow.setDepends(allDependsId);
            suiteRow.args.put("depends", allDependsRelativePath.toString());

        } else {
            suiteRow.setDepends(null);
            suiteRow.args.put("depends", "");
        }
    }

    /**
     * Joins lazily: the first call creates the buffer with no leading comma. For example, null
     * plus "a" gives "a", and then adding "b" gives "a,b".
     */
    public StringBuffer addDepends(StringBuffer allDepends, String dependsId) {
        if(allDepends == null) {
            allDepends = new StringBuffer();
        } else {
            allDepends.append(",");
        }
        allDepends.append(dependsId);
        return allDepends;

    }
    /**
     * Set form of addDepends, so the same id reached through several depends is stored once.
     */
    public Set<String> addDepends(Set<String> allDepends, String dependsId) {
        if(allDepends == null) {
            allDepends = new HashSet<String>();
        }
        allDepends.add(dependsId);
        return allDepends;

    }
}
