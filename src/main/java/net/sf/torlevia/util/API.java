/*
 * Parses a plain-text API description into a name, version strings, a technology list, arguments
 * and return entries, then renders them into templates. The string constructor does all the
 * parsing. Its first non-blank line gives the name and versions. Later lines become Arg or
 * ReturnDetails objects or type flags, and text after the first "--" becomes free-form details.
 * toString(...) writes the data back out by replacing @...@ placeholders, using the helper
 * builders for the argument signature, argument rows and return rows. The copy constructor and
 * setters let callers derive variants, such as one with a different argument list or with a parent
 * API's arguments.
 */
package net.sf.torlevia.util;

import java.util.ArrayList;
import java.util.List;

public class API {

    protected String name;
    /**
     * Arguments in declaration order. This order drives both the bracketed signature and the
     * detail rows.
     */
    protected List<Arg> args = new ArrayList<Arg>();
    /**
     * Arguments of the parent API. setParentApiArgs marks each of them as required before storing
     * the list.
     */
    protected List<Arg> parentApiArgs = new ArrayList<Arg>();
    protected List<ReturnDetails> returnDetails = new ArrayList<ReturnDetails>();
    protected String details;
    /**
     * Each version field keeps its default unless the header line has a token with the matching
     * prefix; "?" is rendered as it stands.
     */
    protected String proVersion = "?";
    protected String osVersion = "?";
    protected String starterVersion = "7.0.1";
    protected String desktopVersion = "7.0.0";
    protected String mobileVersion = "7.5.0";
    protected String sapVersion = "9.0.0";
    /**
     * A pipe-separated display list. Only a "tech:" token other than "all" replaces it, and every
     * Arg parsed after the header receives it.
     */
    protected String technologiesAvailable = "Browser | Windows | Java | Android | iOS | SAP";
    protected boolean isFetch = false;
    protected boolean isElAction = false;
    protected boolean isAccessor = false;
    protected boolean isRelation = false;
    /**
     * Cleared when an apiType line contains "noGen".
     */
    protected boolean autoGenerate = true;
    protected boolean generateJAssert = false;
    /**
     * Parsing never sets this; only the setter and the copy constructor change it.
     */
    protected boolean isAssertion = false;

    private String parentApiName = "";

    public String getName() {
        return name;
    }

    public String getTechnologiesAvailable() {
        return technologiesAvailable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFetch() {
        return isFetch;
    }

    public void setIsFetch(boolean isFetch) {
        this.isFetch = isFetch;
    }

    public boolean isElAction() {
        return isElAction;
    }

    public void setIsElAction(boolean isElAction) {
        this.isElAction = isElAction;
    }

    public boolean isAccessor() {
        return isAccessor;
    }

    public boolean isRelation() {
        return isRelation;
    }

    public boolean isAutoGenerate() {
        return autoGenerate;
    }

    public boolean generateJAssert() {
        return generateJAssert;
    }

    public void setGenerateJAssert(boolean generateJAssert) {
        this.generateJAssert = generateJAssert;
    }

    public void setParentApiName(String parentApiName) {
        this.parentApiName = parentApiName;
    }

    public String getParentApiName() {
        return parentApiName;
    }

    public boolean isAssertion() {
        return isAssertion;
    }

    public void setIsAssertion(boolean isAssertion) {
        this.isAssertion = isAssertion;
    }

    /**
     * Example: a header "click; pro:6.0; tech: Browser,Windows" sets name "click", proVersion
     * "6.0" and technologiesAvailable "Browser | Windows". Only the first "--" splits off the
     * details, so any later dashes stay inside details.
     */
    public API(String s) {
        int dividerIx = s.indexOf("--");
        String apiPart = s;
        details = "";
        if (dividerIx != -1) {
            apiPart = s.substring(0, dividerIx);
            details = s.substring(dividerIx + 2);
        }
        // Splits on newline only; the trim below also removes a trailing carriage return from each
        // line.
        String lines[] = apiPart.split("\n");
        boolean firstLine = true;
        Arg lastArg = null;
        for (String line : lines) {
            line = line.trim();
            // Only blank lines before the header are skipped. Blank lines after it fall through to
            // the continuation branch.
            if (firstLine && line.equals("")) continue;
            if (firstLine) {
                String tokens[] = line.split(";");
                name = tokens[0].trim();
                for (int i = 1; i < tokens.length; i++) {
                    String t = tokens[i].trim();
                    if (t.startsWith("pro:")) {
                        proVersion = t.substring("pro:".length()).trim();
                    } else if (t.startsWith("os:")) {
                        osVersion = t.substring("os:".length()).trim();
                    } else if (t.startsWith("starter:")) {
                        starterVersion = t.substring("starter:".length()).trim();
                    } else if (t.startsWith("desktop:")) {
                        desktopVersion = t.substring("desktop:".length()).trim();
                    } else if (t.startsWith("mobile:")) {
                        mobileVersion = t.substring("mobile:".length()).trim();
                    } else if (t.startsWith("sap:")) {
                        sapVersion = t.substring("sap:".length()).trim();
                    } else if (t.startsWith("tech:")) {
                        String techs = t.substring("tech:".length()).trim();
                        // A comma list is rejoined with " | " and the pieces are not trimmed. For
                        // example, "Browser, Windows" becomes "Browser |  Windows".
                        if (techs.indexOf(",") != -1) {
                            String[] techsArr = techs.split(",");
                            techs = "";
                            for (int j = 0; j < techsArr.length; j++) {
                                if (j != 0) techs += " | ";
                                techs += techsArr[j];
                            }
                        }
                        // "all" in any case keeps the default list. A single name without commas
                        // is used as it stands.
                        if (!techs.equalsIgnoreCase("all")) {
                            technologiesAvailable = techs;
                        }
                    }
                }
                firstLine = false;
            } else {
                // Only a line containing a colon starts a new entry. A line without a colon
                // continues the previous argument.
                if (line.contains(":")) {
                    if (line.startsWith("return")) {
                        returnDetails.add(new ReturnDetails(line));
                    } else if (line.startsWith("apiType")) {
                        this.isFetch = line.contains("fetch");
                        this.isElAction = line.contains("elAction");
                        this.isAccessor = line.contains("accessor");
                        this.isRelation = line.contains("relation");
                        this.autoGenerate = !line.contains("noGen");
                        this.generateJAssert = line.contains("jassert");
                    } else {
                        // The Arg receives the technology list as the header left it, because the
                        // header is always parsed first.
                        lastArg = new Arg(line, technologiesAvailable);
                        args.add(lastArg);
                    }
                } else {
                    // Continuation lines that come before any argument are dropped. Otherwise each
                    // line, blank ones included, is appended to the last argument's details after
                    // a newline.
                    if (lastArg != null) {
                        lastArg.setDetails(lastArg.getDetails() + "\n" + line);
                    }
                }
            }
        }

    }

    public API() {
    }

    /**
     * Scalars are copied. The args and parentApiArgs lists are shared with the source object.
     * returnDetails gets a new list holding the same elements, so adding to or replacing one
     * object's return list leaves the other's list unchanged.
     */
    public API(API api) {
        this.name = api.name;
        this.args = api.args;
        this.returnDetails = new ArrayList<ReturnDetails>(api.returnDetails);
        this.details = api.details;
        this.proVersion = api.proVersion;
        this.osVersion = api.osVersion;
        this.starterVersion = api.starterVersion;
        this.desktopVersion = api.desktopVersion;
        this.sapVersion = api.sapVersion;
        this.mobileVersion = api.mobileVersion;
        this.technologiesAvailable = api.technologiesAvailable;
        this.isFetch = api.isFetch;
        this.isElAction = api.isElAction;
        this.isAccessor = api.isAccessor;
        this.isRelation = api.isRelation;
        this.autoGenerate = api.autoGenerate;
        this.generateJAssert = api.generateJAssert;
        this.isAssertion = api.isAssertion;
        this.parentApiName = api.parentApiName;
        this.parentApiArgs = api.parentApiArgs;
    }

    /**
     * Each placeholder is replaced in the order shown, and a placeholder the template lacks is
     * simply left out. Details pass through the decorator's square-tag handling before insertion.
     * Empty argument or return lists produce fallback rows.
     */
    public String toString(String template, String argTemplate, String apiReturnTemplate, HTMLDecorator decorator) {
        return template.replace("@name@", name).replace("@osVersion@", osVersion).replace("@proVersion@", proVersion)
                .replace("@starterVersion@", starterVersion).replace("@desktopVersion@", desktopVersion)
                .replace("@mobileVersion@", mobileVersion).replace("@sapVersion@", sapVersion)
                .replace("@technologies_available@", technologiesAvailable)
                .replace("@arguments@", getArgumentString(argTemplate))
                .replace("@argumentDetails@", getArgumentDetailsString(argTemplate)).replace("@returnDetails@", getReturnDetailsString(apiReturnTemplate))
                .replace("@details@", decorator.modifySquareTags(details));
    }

    /**
     * Each optional argument opens a bracket before its separator. Example: a (required), b and c
     * (optional) gives "a", then "a[, b", then "a[, b[, c", and finally "a[, b[, c]]".
     */
    protected String getArgumentString(String argTemplate) {
        StringBuilder sb = new StringBuilder();
        int optionalCount = 0;
        Arg arg;
        for (int i = 0; i < args.size(); i++) {
            arg = args.get(i);
            if (arg.isOptional()) {
                sb.append("[");
                optionalCount++;
            }

            if (i != 0)
                sb.append(", ");

            sb.append(arg.getName());
        }
        // All closing brackets are appended at the end, so the optional arguments nest.
        for (int i = 0; i < optionalCount; i++) {
            sb.append("]");
        }
        return sb.toString();
    }

    protected String getArgumentDetailsString(String argTemplate) {
        StringBuilder sb = new StringBuilder();
        for (Arg arg : args) {
            sb.append(arg.toString(argTemplate));
        }
        // Emits a fallback row when there are no arguments, or when every argument renders as
        // empty text.
        if (sb.length() == 0) return "<tr><td>None</td></tr>";
        return sb.toString();
    }

    private String getReturnDetailsString(String returnTemplate) {
        StringBuilder sb = new StringBuilder();
        for (ReturnDetails ret : returnDetails) {
            sb.append(ret.toString(returnTemplate));
        }
        // Emits a fallback row when there is no return entry, or when all entries render as empty
        // text.
        if (sb.length() == 0) return "<tr><td>null</td></tr>";
        return sb.toString();

    }

    public List<ReturnDetails> getReturnDetails() {
        return returnDetails;
    }

    /**
     * Replaces the whole list with a new list holding just this one entry.
     */
    public void setReturnDetails(ReturnDetails returnDetails) {
        ArrayList<ReturnDetails> returnDetailsList = new ArrayList<ReturnDetails>();
        returnDetailsList.add(returnDetails);
        this.returnDetails = returnDetailsList;
    }

    public List<Arg> getArgs() {
        return args;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up here.
     */
    public void setArgs(List<Arg> argCombo) {
        this.args = argCombo;
    }

    public List<Arg> getParentApiArgs() {
        return parentApiArgs;
    }

    /**
     * Changes the passed Arg objects in place, so any other list holding the same objects also
     * sees them as required.
     */
    public void setParentApiArgs(List<Arg> parentApiArgsCombo) {
        for (Arg arg : parentApiArgsCombo) {
            arg.setIsOptional(false);
        }
        this.parentApiArgs = parentApiArgsCombo;
    }


}
