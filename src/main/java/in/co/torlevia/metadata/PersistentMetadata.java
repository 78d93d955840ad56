/*
 * Stores and queries script metadata in a database: which files each script includes, and which
 * functions and variables it defines, calls or assigns, with their line positions. Subclasses
 * implement parse() to walk the script at scriptPath and call the persist methods, which build
 * INSERT statements against METADATA_INCLUDES and METADATA_FUNCTIONS_VARIABLES keyed by that path.
 * Include lookups read those rows back, add a per-root global include file when one exists, and
 * can follow includes transitively. Call checks compare recorded calls against recorded
 * definitions, ignoring a fixed set of built-in names. The static helpers share one database
 * handle, and the list helpers drop element 0 of every result.
 */
package in.co.torlevia.metadata;

import in.co.torlevia.datastore.MetaDataDB;

import static in.co.torlevia.datastore.SQLUtils.sqlString;
import static net.sf.torlevia.script.ScriptHelper.resolveIncludedFullPath;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.playback.SahiScript;
import net.sf.torlevia.util.ClassUtils;
import net.sf.torlevia.util.Utils;

public abstract class PersistentMetadata {
    /**
     * Normalized by the constructor through makePathOSIndependent; used as BASEFILE or FILEPATH in
     * every write and every per-instance query.
     */
    protected String scriptPath;

    /**
     * Written into VALUECOLUMNNAME by persistFunctionOrVariable; this class never assigns it, so
     * rows carry whatever a subclass set before the persist call.
     */
    protected String versionForAR;

    /**
     * Names that never count as undefined calls: the global JavaScript functions plus the script
     * keyword list. Built once when the class loads.
     */
    private static HashSet<String> implicitFunctions =loadImplicitFunctions();
    /**
     * One shared handle for all reads and writes, instance and static alike.
     */
    private static MetaDataDB metaDataDB = MetaDataDB.getInstance();

    /**
     * Implementations read the script at scriptPath and record its includes and symbols through
     * the persist methods below.
     */
    public abstract void parse();

    public PersistentMetadata(String scriptPath) {
        this.scriptPath = Utils.makePathOSIndependent(scriptPath);
    }

    private static HashSet<String> loadImplicitFunctions() {
		HashSet<String> fnDefSet = new HashSet<String>();
		fnDefSet = new HashSet<String>();
		fnDefSet.add("decodeURI");
		fnDefSet.add("decodeURIComponent");
		fnDefSet.add("encodeURI");
		fnDefSet.add("encodeURIComponent");
		fnDefSet.add("escape");
		fnDefSet.add("eval");
		fnDefSet.add("isFinite");
		fnDefSet.add("isNaN");
		fnDefSet.add("Number");
		fnDefSet.add("parseFloat");
		fnDefSet.add("parseInt");
		fnDefSet.add("String");
		fnDefSet.add("unescape");
		// Keywords join the set so that keyword-like tokens recorded as calls are not reported as
		// undefined.
		fnDefSet.addAll(SahiScript.getKeyWords());
		return fnDefSet;
	}

	/**
	 * Direct includes only. getIncludesFromDB appends the global include last, and the reversal
	 * moves it first. Example: rows [a, b] with global g give [a, b, g], returned as [g, b, a].
	 */
	public List<String> getIncludes() {
        List<String> includesFromDB = getIncludesFromDB(scriptPath);
        Collections.reverse(includesFromDB);
        return includesFromDB;
    }

    /**
     * Empty list when the query fails; the global include, if any, is still appended.
     */
    private static List<String> getIncludesFromDB(String filePath) {
        String sql = "SELECT INCLUDEDFILE FROM METADATA_INCLUDES WHERE BASEFILE=" + sqlString(filePath);
        ArrayList<String> list = selectAs1DList(sql);
        String globalInclude = getGlobalIncludeIfExists(filePath);
        if (globalInclude != null) {
            list.add(globalInclude);
        }
        return list;
    }

    /**
     * Only the first configured root that contains filePath is considered, because every branch
     * after a match returns. The result is null when the extension is not eligible, no root
     * contains the file, the global file does not exist under that root, the file is that global
     * file itself, or the containment check throws.
     */
    protected static String getGlobalIncludeIfExists(String filePath) {
        String globalInclude = null;
        if (!isValidScriptForInclude(filePath)) {
            return null;
        }
        String globalncludeFilename = Configuration.getGlobalncludeFile();
        File file = new File(filePath);
        String[] scriptDirs = Configuration.getScriptRoots();
        int i = 0;
        while (i < scriptDirs.length) {
            String scriptDir = scriptDirs[i];
            File scriptDirFile = new File(scriptDir);
            try {
                boolean isSubDir = Utils.isSubDirectory(scriptDirFile, file);
                if (!isSubDir) {
                    i++;
                } else {
                    globalInclude = Utils
                            .makePathOSIndependent(Utils.concatPaths(scriptDir, globalncludeFilename));
                    File globalIncludeFile = new File(globalInclude);
                    if (!globalIncludeFile.exists()) {
                        return null;
                    } else {
                        if (globalIncludeFile.equals(file)) {
                            return null;
                        } else {
                            return globalInclude;
                        }
                    }
                }
            } catch (Exception e) {
                return null;
            }
        }
        return globalInclude;
    }

    /**
     * True when filePath ends with any configured extension except the "ar.csv" entry, which is
     * skipped in both branches by advancing i.
     */
    private static boolean isValidScriptForInclude(String filePath) {
        String[] scriptExtensions = Configuration.getScriptExtensions();
        int i = 0;
        while (i < scriptExtensions.length) {
            String scriptExtension = scriptExtensions[i];
            if (!"ar.csv".equals(scriptExtension)) {
                if (filePath.endsWith(scriptExtension)) {
                    return true;
                }
                i++;
            } else {
                i++;
            }
        }
        return false;
    }

    /**
     * Reads back the valueColumn stored by persistInclude for one base/included pair; empty list
     * when there is no row or the query fails.
     */
    public static List<String> getIncludedVersionColumnFromDB(String filePath, String includedFile) {
        String sql = "SELECT VALUECOLUMNNAME FROM METADATA_INCLUDES WHERE " + "BASEFILE=" + sqlString(filePath)
                + " AND " + "INCLUDEDFILE=" + sqlString(includedFile);
        return selectAs1DList(sql);
    }

    /**
     * Depth-first walk starting at this script. The LinkedHashSet keeps first-visit order and
     * stops cycles. scriptPath is always added first, so remove(0) drops the script itself.
     * Example: A includes B, and B includes C and A, give the set [A, B, C] and the result [B, C].
     */
    public List<String> getIncludes(boolean recursive) {
        if (!recursive)
            return getIncludes();

        LinkedHashSet<String> processedIncludes = new LinkedHashSet<String>();
        addIncludesRecursive(scriptPath, processedIncludes);
        ArrayList<String> list = new ArrayList<String>();
        list.addAll(processedIncludes);
        list.remove(0);
        return list;
    }

    /**
     * The visited check must come before recursing, or a cyclic include chain would recurse
     * without end. Reversing matches getIncludes, so a global include is visited before the other
     * includes.
     */
    private void addIncludesRecursive(String filePath, LinkedHashSet<String> processedIncludes) {
        if (processedIncludes.contains(filePath))
            return;
        processedIncludes.add(filePath);
        List<String> includes = getIncludesFromDB(filePath);
        Collections.reverse(includes);
        for (String included : includes) {
            addIncludesRecursive(included, processedIncludes);
        }
    }

    /**
     * Each flag clears this script's rows in one table; purgeNonExistent passes true for all
     * three.
     */
    protected void deleteEntries(final boolean deleteIncludesMetadata, final boolean deleteFunctionsMetadata,
            final boolean deleteLastModified) {
        if (deleteLastModified) {
            metaDataDB.executeSQL("DELETE FROM FILE_METADATA WHERE FILEPATH=" + sqlString(scriptPath));
        }
        if (deleteIncludesMetadata) {
            metaDataDB.executeSQL("DELETE FROM METADATA_INCLUDES WHERE BASEFILE=" + sqlString(scriptPath));
        }
        if (deleteFunctionsMetadata) {
            metaDataDB.executeSQL("DELETE FROM METADATA_FUNCTIONS_VARIABLES WHERE FILEPATH=" + sqlString(scriptPath));
        }
    }

    /**
     * arguments goes into the ARGUMENTS column and jsdoc into JSDOC1/JSDOC2, with role
     * "definition".
     */
    public void persistFunctionDefinition(String variableName, String line, int lineNo, int lineStartIx, int lineEndIx,
            int contentStartIx, int contentEndIx, String arguments, int columnNo, String jsdoc) {
        persistFunctionOrVariable(variableName, line, lineNo, lineStartIx, lineEndIx, contentStartIx, contentEndIx,
                arguments, columnNo, "definition", jsdoc);
    }

    /**
     * Calls store null arguments and an empty jsdoc, with role "call".
     */
    public void persistFunctionCall(String variableName, String line, int lineNo, int lineStartIx, int lineEndIx,
            int contentStartIx, int contentEndIx, int columnNo) {
        persistFunctionOrVariable(variableName, line, lineNo, lineStartIx, lineEndIx, contentStartIx, contentEndIx, null,
                columnNo, "call", "");
    }

    /**
     * Plain variables store null in ARGUMENTS; getARFromDB skips such rows because it requires
     * ARGUMENTS to be non-null.
     */
    public void persistVariable(String variableName, String line, int lineNo, int lineStartIx, int lineEndIx,
            int contentStartIx, int contentEndIx, int columnNo) {
        persistFunctionOrVariable(variableName, line, lineNo, lineStartIx, lineEndIx, contentStartIx, contentEndIx, null,
                columnNo, "variable", "");
    }

    /**
     * Shares role "variable" with persistVariable but stores rhs in ARGUMENTS, which is the column
     * getARFromDB filters on.
     */
    public void persistVariableAssignment(String variableName, String line, int lineNo, int lineStartIx, int lineEndIx,
            int contentStartIx, int contentEndIx, String rhs, int columnNo) {
        persistFunctionOrVariable(variableName, line, lineNo, lineStartIx, lineEndIx, contentStartIx, contentEndIx, rhs,
                columnNo, "variable", "");
    }
    /**
     * Variant for Java symbols: FILEPATH takes the given classPath instead of scriptPath, and no
     * VALUECOLUMNNAME is written. JSDoc longer than 4000 characters is split across JSDOC1 and
     * JSDOC2.
     */
    private void persistJavaFunctionOrVariable(String variableName, String line, int lineNo, int lineStartIx, int lineEndIx,
            int contentStartIx, int contentEndIx, String arguments, int columnNo, String role, String jsdoc, String classPath) {
        // The null check keeps length() from being called on a null jsdoc, which the Java
        // definition caller passes.
        boolean toSpiltJsdoc = jsdoc != null ? jsdoc.length() > 4000 : false;
        // A column number of -1 means no column and is written as SQL NULL rather than -1.
        String columnNoStr = columnNo == -1 ? "NULL" : String.valueOf(columnNo);
        String sql = "INSERT INTO METADATA_FUNCTIONS_VARIABLES (FUNCTIONSVARIABLESNAME, FILEPATH, LINE,"
                + " LINENUMBER, LINESTARTIX, LINEENDIX, CONTENTSTARTIX, CONTENTENDIX, ARGUMENTS, COLUMNNUMBER, ROLES, JSDOC1, JSDOC2) VALUES (";
        sql +=  sqlString(variableName) + ", " + sqlString(classPath) + ", " +
                        sqlString(line) + ", " + lineNo + ", "
                + lineStartIx + ", " + lineEndIx + ", " + contentStartIx + ", " + contentEndIx + ", " + sqlString(arguments)
                + ", " + columnNoStr + ", " + sqlString(role) + ", " + sqlString(toSpiltJsdoc ? jsdoc.substring(0, 4000) : jsdoc)
                + ", " + sqlString(toSpiltJsdoc ? jsdoc.substring(4000, jsdoc.length() - 1) : "") + ")";
        metaDataDB.executeSQL(sql);
    }

    /**
     * Shared writer for script symbols. A jsdoc longer than 4000 characters is split into its
     * first 4000 characters and the remainder. Example: 4500 characters give JSDOC1 of 4000 and
     * JSDOC2 of 500.
     */
    private void persistFunctionOrVariable(String variableName, String line, int lineNo, int lineStartIx, int lineEndIx,
            int contentStartIx, int contentEndIx, String arguments, int columnNo, String role, String jsdoc) {
        boolean toSpiltJsdoc = jsdoc != null ? jsdoc.length() > 4000 : false;
        String columnNoStr = columnNo == -1 ? "NULL" : String.valueOf(columnNo);
        String sql = "INSERT INTO METADATA_FUNCTIONS_VARIABLES (FUNCTIONSVARIABLESNAME, FILEPATH, LINE,"
                + " LINENUMBER, LINESTARTIX, LINEENDIX, CONTENTSTARTIX, CONTENTENDIX, ARGUMENTS," +
                " COLUMNNUMBER, ROLES, JSDOC1, JSDOC2, VALUECOLUMNNAME) VALUES (";
        sql += sqlString(variableName) + ", " + sqlString(scriptPath) + ", " + sqlString(line) + ", " + lineNo + ", "
                + lineStartIx + ", " + lineEndIx + ", " + contentStartIx + ", " + contentEndIx + ", " + sqlString(arguments)
                + ", " + columnNoStr + ", " + sqlString(role) + ", " + sqlString(toSpiltJsdoc ? jsdoc.substring(0, 4000) : jsdoc)
                + ", " + sqlString(toSpiltJsdoc ? jsdoc.substring(4000) : "") + ", "
                + sqlString(versionForAR) + ")";
        metaDataDB.executeSQL(sql);
    }
    /**
     * Joins the last dotted segment of each argument. Example: ("x.y.bar", "a.b.Foo") gives
     * "Foo.bar".
     */
    public String xgetJavaMethodName(String classAndMethod,  String className) {
        String methodName;
        methodName = className.substring(className.lastIndexOf(".")+1, className.length()) +"." + classAndMethod.substring(classAndMethod.lastIndexOf(".")+1, classAndMethod.length());
        return methodName;
    }
    /**
     * For ".java" paths it takes the text after "src" plus one separator (+4) and turns slashes
     * into dots: "p/src/com/x/Foo.java" gives "com.x.Foo". For ".class" it takes the text after
     * ".jar!" plus one character (+6). Returns "" otherwise.
     */
    public String xgetJavaMethodName(String classAndMethod) {
        String methodName = "";
        if (classAndMethod.contains(".java")) {
            classAndMethod = classAndMethod.replace(".java","");
            methodName = classAndMethod.substring(classAndMethod.indexOf("src")+4).replace("\\",".").replaceAll("/",".");
        }
        else if (classAndMethod.contains(".class")) {
            classAndMethod = classAndMethod.replace(".class","");
            methodName = classAndMethod.substring(classAndMethod.indexOf(".jar!")+6).replace("\\",".").replaceAll("/",".");

        }
        return methodName;
    }
    /**
     * A key containing "classes" loses ".class" and is cut after "classes" plus one separator
     * (+8), so "out/classes/com/x/Foo.class" gives "com.x.Foo". Keys that contain ".jar" are cut
     * after ".jar!" plus one character. The "classes" test runs first, and other keys give "".
     */
    public String getJavaMethodName(String classAndMethod) {
        String methodName = "";
        if (classAndMethod.contains("classes")) {
            classAndMethod = classAndMethod.replace(".class","");
            methodName = classAndMethod.substring(classAndMethod.indexOf("classes")+8).replace("\\",".").replaceAll("/",".");
        }
        else if (classAndMethod.contains(".jar")) {
            classAndMethod = classAndMethod.replace(".class","");
            methodName = classAndMethod.substring(classAndMethod.indexOf(".jar!")+6).replace("\\",".").replaceAll("/",".");
        }
        return methodName;
    }

    /**
     * Clears all rows whose FILEPATH ends in .class or .java, for every script and not just this
     * one, then records each method as a definition. Each key must contain
     * "[lineNumber=lineText]", or the substring and parseInt calls throw. The split limit of 2
     * keeps any '=' inside the source line in the line text.
     */
    public void persistJavaClassFunctionsAsDefinition(String classPath) {
        metaDataDB.executeSQL("DELETE FROM METADATA_FUNCTIONS_VARIABLES WHERE FILEPATH like " + sqlString("%.class") + " OR " + "FILEPATH like " + sqlString("%.java"));
        HashMap<String, ArrayList<String>> methodsAndArguments = ClassUtils.getMethodNameAndArgumentsOfClasses(classPath, true, scriptPath);
        Iterator itr = methodsAndArguments.entrySet().iterator();
        while(itr.hasNext()) {
            Map.Entry pair = (Map.Entry) itr.next();
            String classAndMethod = pair.getKey().toString();
            String methodName = getJavaMethodName(classAndMethod);
            classAndMethod = classAndMethod.substring(0, classAndMethod.indexOf("["));
            // FILEPATH is the raw key before "[" up to its last dot, not the dotted name from
            // getJavaMethodName.
            String className = classAndMethod.substring(0, classAndMethod.lastIndexOf("."));
            String[] methodInfo = methodName.substring(methodName.indexOf("[")+1, methodName.indexOf("]")).split("=", 2);
            int lineNumber = Integer.parseInt(methodInfo[0]);
            String line = methodInfo[1];
            methodName = methodName.substring(0, methodName.indexOf("["));
            ArrayList<String> arguments = (ArrayList) pair.getValue();
            // Every argument is followed by a comma, so [int, String] becomes "int,String,".
            String methodArguments = "";
            for (String arg : arguments) {
                methodArguments +=(arg +",");
            }
            // Position columns are zero and jsdoc is null, so both JSDOC columns are filled
            // without splitting.
            persistJavaFunctionOrVariable(methodName, line, lineNumber, 0,0,0,0,
            methodArguments, 0, "definition", null, className);
        }
    }

    /**
     * Records each method found for the class as a call from this script, parsing the
     * "[lineNumber=lineText]" part of each key as persistJavaClassFunctionsAsDefinition does.
     */
    public void persistJavaClassFunctionsAsCall(String className) {
        HashMap<String, ArrayList<String>> methodsAndArguments = ClassUtils.getMethodNameAndArgumentsOfClasses(className, true, scriptPath);
        Iterator itr = methodsAndArguments.entrySet().iterator();
        while(itr.hasNext()) {
            Map.Entry pair = (Map.Entry) itr.next();
            String classAndMethod = pair.getKey().toString();
            String methodName = getJavaMethodName(classAndMethod);
            String[] methodInfo = methodName.substring(methodName.indexOf("[")+1, methodName.indexOf("]")).split("=");
            int lineNumber = Integer.parseInt(methodInfo[0]);
            String line = methodInfo[1];
            methodName = methodName.substring(0, methodName.indexOf("["));
            persistFunctionCall(methodName, line, lineNumber, 0,0,0,0, 0);
        }
    }

    /**
     * A trailing "*" is cut with its dot, so "com.x.*" becomes "com.x"; otherwise ".class" is
     * appended, so "com.x.Foo" becomes "com.x.Foo.class". Each class found is stored as an include
     * of type 2 when isResource and 1 otherwise, and then its methods are stored as calls.
     */
    public void persistJavaImport(String includedRel, boolean isResource) {
        includedRel = Utils.stripQuotes(includedRel);
        String packageName = includedRel.endsWith("*") ? includedRel.substring(0, includedRel.length()-2) : includedRel+".class";

        ArrayList<String> classNames = ClassUtils.getClassesOfPackage(packageName, true, scriptPath);
        for(String clazz : classNames) {
            String sql2 = "INSERT INTO METADATA_INCLUDES (" +
                    "BASEFILE, " +
                    "INCLUDEDFILE, " +
                    "INCLUDETYPE) " +
                    "VALUES (" + sqlString(scriptPath) + ", " +
                    sqlString(clazz) + ", " +  (isResource ? "2" : "1") + ")";
            metaDataDB.executeSQL(sql2);
        }
        persistJavaClassFunctionsAsCall(packageName);
    }

    /**
     * Resolves includedRel against this script before storing. The type is 2 for resources and 1
     * otherwise, and valueColumn is later read back by getIncludedVersionColumnFromDB.
     */
    public void persistInclude(String includedRel, boolean isResource, String valueColumn) {
        String included = resolveIncludedFullPath(scriptPath, includedRel);
        String sql2 =
            "INSERT INTO METADATA_INCLUDES (" +
                "BASEFILE, " +
                "INCLUDEDFILE, " +
                "INCLUDETYPE, " +
                "VALUECOLUMNNAME) " +
            "VALUES (" + sqlString(scriptPath) + ", " +
                         sqlString(included) + ", " +
                         (isResource ? "2" : "1") + ", " +
                         sqlString(valueColumn) + ")";
        metaDataDB.executeSQL(sql2);
    }

    /**
     * Each row is [name, path, arguments, lineNumber, jsdoc1, jsdoc2] across every file.
     */
    static ArrayList<ArrayList<String>> getAllFunctionDefinitions() {
        String sql =
          "SELECT FUNCTIONSVARIABLESNAME,FILEPATH,ARGUMENTS,LINENUMBER,JSDOC1,JSDOC2 FROM METADATA_FUNCTIONS_VARIABLES " +
          "WHERE ROLES='definition'";
        return selectAs2DList(sql);
    }

    /**
     * A prefix match through LIKE, so any '%' or '_' inside scriptDir still acts as a wildcard.
     */
    static ArrayList<ArrayList<String>> getAllFunctionDefinitions(String scriptDir) {
        String sql =
                "SELECT FUNCTIONSVARIABLESNAME,FILEPATH,ARGUMENTS,LINENUMBER,JSDOC1,JSDOC2 FROM METADATA_FUNCTIONS_VARIABLES " +
                        "WHERE ROLES='definition' AND FILEPATH LIKE " + sqlString(scriptDir+"%");
        return selectAs2DList(sql);
    }

    /**
     * LIKE with no wildcards added; it matches the path exactly unless the path contains '%' or
     * '_'.
     */
    static Set<String> getFunctionDefinitionsInFile(String filePath) {
        String sql = "SELECT FUNCTIONSVARIABLESNAME FROM METADATA_FUNCTIONS_VARIABLES " +
                "WHERE ROLES='definition' AND FILEPATH LIKE " + sqlString(filePath);
        return selectAsSet(sql);
    }

    /**
     * Returns assignment rows for one name, with the stored VALUECOLUMNNAME, through the non-null
     * ARGUMENTS filter.
     */
    static ArrayList<ArrayList<String>> getARFromDB(String arKey) {
        String sql =
            "SELECT FUNCTIONSVARIABLESNAME,FILEPATH,ARGUMENTS,LINENUMBER,VALUECOLUMNNAME FROM METADATA_FUNCTIONS_VARIABLES " +
                    "WHERE FUNCTIONSVARIABLESNAME=" + sqlString(arKey) + " AND ARGUMENTS IS NOT NULL AND " +
                    "ROLES='variable'";
        return selectAs2DList(sql);
    }

    /**
     * Element 0 of the database result is removed before returning, so callers see only the rows
     * after it. Any exception is printed and gives an empty list.
     */
    public static ArrayList<String> selectAs1DList(String sql) {
        try {
            ArrayList<String> list = metaDataDB.selectAs1DList(sql);
            list.remove(0);
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<String>();
        }
    }

    /**
     * Unlike the list helpers, the set is returned without removing anything.
     */
    public static Set<String> selectAsSet(String sql) {
        try {
            return metaDataDB.selectAsSet(sql);
        } catch (Exception e) {
            e.printStackTrace();
            return new HashSet<String>();
        }
    }

    /**
     * Same contract as selectAs1DList: the first row is dropped, and a failure gives an empty
     * list.
     */
    public static ArrayList<ArrayList<String>> selectAs2DList(String sql) {
        try {
            ArrayList<ArrayList<String>> list = metaDataDB.selectAs2DList(sql);
            list.remove(0);
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<ArrayList<String>>();
        }
    }

    /**
     * The flags are compared as strings. Only a function-only or variable-only combination adds a
     * role filter; both true or both false search all roles. Both branches also try the name with
     * all whitespace removed.
     */
    static ArrayList<ArrayList<String>> searchFunctionsAndVariables(String name, String[] filePattern, String exactMatch, String functionSearch, String variableSearch) {
        String sql = "SELECT * FROM METADATA_FUNCTIONS_VARIABLES ";
        if(exactMatch.equals("true")) {
            String functionQuery = " (FUNCTIONSVARIABLESNAME="+sqlString(name) + " OR " + "FUNCTIONSVARIABLESNAME=" + sqlString(name.replaceAll("\\s+", "")) + ")";
            if(functionSearch.equals("true") && variableSearch.equals("false")){
                sql += "WHERE (ROLES='definition' OR ROLES='call') AND " + functionQuery;
            }
            else if(functionSearch.equals("false") && variableSearch.equals("true")) {
                sql += "WHERE ROLES='variable' AND " + functionQuery;
            }
            else {
                sql += "WHERE " + functionQuery;
            }
        }
        else {
            // '_' is LIKE's single-character wildcard. Doubling it and declaring '_' as the escape
            // character makes it literal: "my_fn" becomes "%my__fn%" with ESCAPE '_'.
            boolean escapeUnderscore = false;
            if(name.contains("_")) {
                escapeUnderscore = true;
                name = name.replace("_","__");
            }
            name = "%"+name+"%";
            String functionQuery = " (FUNCTIONSVARIABLESNAME LIKE "+sqlString(name) + (escapeUnderscore ? " ESCAPE '_'" : "") + " OR " + "FUNCTIONSVARIABLESNAME LIKE " + sqlString(name.replaceAll("\\s+", "")) + (escapeUnderscore ? " ESCAPE '_'"  : "") + ")";
            if(functionSearch.equals("true") && variableSearch.equals("false")){
                sql += "WHERE (ROLES='definition' OR ROLES='call') AND " + functionQuery;
            }
            else if(functionSearch.equals("false") && variableSearch.equals("true")) {
                sql += "WHERE ROLES='variable' AND " + functionQuery;
            }
            else {
                sql += "WHERE " + functionQuery;
            }
        }

        // sql1 still equals sql until the first non-blank pattern is added, which is how the first
        // pattern gets " AND (" and later ones get " OR ".
        String sql1 = sql;
        if(filePattern.length > 0) {
            for(int i=0;i<filePattern.length;i++){
                String pattern = filePattern[i].trim();
                if(!pattern.equals("")) {
                    if(sql1.equals(sql))
                        sql1 += " AND (";
                    else
                        sql1 += " OR ";
                    if(pattern.contains("*")) {
                        pattern = pattern.replace("*","%");
                        if(pattern.contains("_")) {
                            pattern = pattern.replace("_","__");
                            sql1 += "FILEPATH LIKE "+sqlString(pattern) + " ESCAPE '_'";
                        }
                        else {
                            sql1 += "FILEPATH LIKE "+sqlString(pattern);
                        }

                    }
                    else {
                        pattern = "%" + pattern;
                        sql1 +=  "FILEPATH LIKE "+sqlString(pattern);
                    }
                }
            }

            // The parenthesis is closed only if one was opened; an array of blank patterns adds no
            // file filter.
            if(!sql1.equals(sql)) {
                sql1 += ")";
            }
        }

        return selectAs2DList(sql1);
    }

    /**
     * Collects the distinct paths from each of the three tables. For every path missing on disk,
     * the instance from Metadata.getInstance deletes that path's rows in all three tables.
     */
    public static void purgeStaleEntries() {
        ArrayList<String> filePaths = getAllFilePaths("METADATA_INCLUDES", "BASEFILE");
        purgeNonExistent(filePaths);

        filePaths = getAllFilePaths("METADATA_FUNCTIONS_VARIABLES", "FILEPATH");
        purgeNonExistent(filePaths);

        filePaths = getAllFilePaths("FILE_METADATA", "FILEPATH");
        purgeNonExistent(filePaths);
    }

    private static void purgeNonExistent(ArrayList<String> filePaths) {
        for (String filePath : filePaths) {
            if (!(new File(filePath)).exists()) {
                Metadata.getInstance(filePath).deleteEntries(true, true, true);
            }
        }
    }

    private static ArrayList<String> getAllFilePaths(String table, String column) {
        String sql = "SELECT DISTINCT " + column + " FROM " + table;
        return selectAs1DList(sql);
    }

    /**
     * Expects rows whose element 0 is a call name, as getFunctionCalls returns. Keeps calls that
     * have no definition anywhere in the database and are not implicit names.
     */
    public ArrayList<ArrayList<String>> getUndefinedFunctionCalls(ArrayList<ArrayList<String>> calls) {
        Set<String> definedFunctions = getAllFunctionDefinitionNames();
        return getErrorWarningFunctionCalls(calls, definedFunctions);
    }

    /**
     * The recursive include list is a fresh ArrayList, so adding scriptPath is allowed and lets
     * the script's own definitions count.
     */
    public ArrayList<ArrayList<String>> getNotIncludedFunctionCalls(ArrayList<ArrayList<String>> calls) {
        List<String> includes = getIncludes(true);
        includes.add(scriptPath);
        Set<String> definedFunctions = getFunctionDefinitionNames(includes);
        return getErrorWarningFunctionCalls(calls, definedFunctions);
    }

    /**
     * Keeps the original row objects in their input order.
     */
    private ArrayList<ArrayList<String>> getErrorWarningFunctionCalls(ArrayList<ArrayList<String>> calls,
                    Set<String> definedFunctions) {
        ArrayList<ArrayList<String>> functionCalls = new ArrayList<ArrayList<String>>();
        for (ArrayList<String> fnCall : calls) {
            String fnCallName = fnCall.get(0);
            if(!definedFunctions.contains(fnCallName)
                            && !isImplicitFunction(fnCallName)) {
                functionCalls.add(fnCall);
            }
        }
        return functionCalls;
    }

    private boolean isImplicitFunction(String fnCallName) {
        return implicitFunctions.contains(fnCallName);
    }

    private Set<String> getFunctionDefinitionNames(List<String> includes) {
        String sql = "SELECT FUNCTIONSVARIABLESNAME FROM METADATA_FUNCTIONS_VARIABLES "
                        + "WHERE ROLES='definition' AND FILEPATH IN (" + sqlString(includes) + ")";
        return selectAsSet(sql);
    }

    /**
     * Definitions from every file, unlike getFunctionDefinitionNames, which limits them to the
     * given paths.
     */
    private Set<String> getAllFunctionDefinitionNames() {
        String sql = "SELECT FUNCTIONSVARIABLESNAME FROM METADATA_FUNCTIONS_VARIABLES "
                    + "WHERE ROLES='definition'" ;
        return selectAsSet(sql);
    }

    /**
     * Rows are [name, lineNumber, lineStartIx], the shape the two call-check methods read.
     */
    public ArrayList<ArrayList<String>> getFunctionCalls() {
        String sql = "SELECT FUNCTIONSVARIABLESNAME, LINENUMBER, LINESTARTIX  FROM METADATA_FUNCTIONS_VARIABLES "
                + "WHERE ROLES='call' AND FILEPATH=" + sqlString(scriptPath);
        return selectAs2DList(sql);
    }

    /**
     * Substring match anywhere in INCLUDEDFILE, so "a.sah" also matches "/x/data.sah".
     */
    public static ArrayList<String> getFilesWhichInclude(String path) {
        String sql = "SELECT BASEFILE FROM METADATA_INCLUDES "
                + "WHERE INCLUDEDFILE LIKE " + sqlString("%" + path + "%");
        return selectAs1DList(sql);
    }

}
