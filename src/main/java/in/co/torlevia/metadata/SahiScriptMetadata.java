/*
 * Builds a searchable index of a script by parsing it with Rhino and recording function
 * definitions, calls, variable references, assignments, includes and Java imports through the
 * inherited persist methods. parse reads either the plain script or, for an accessor-repository
 * CSV, each available version's content, and hands the text to parseContents. parseContents walks
 * the whole syntax tree with MetadataNodeVisitor, which picks a handler by node type. The fnNames
 * map is shared across the walk: handleVar stores the variable name of a function-valued
 * initializer under the function node, so handleFunctionDefinition can name that function when the
 * walk reaches it, and ct carries the name's offsets between those steps.
 */
package in.co.torlevia.metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.torlevia.playback.SahiScript;
import net.sf.torlevia.record.AccessorRepository;
import net.sf.torlevia.record.CSVAccessorRepository;
import net.sf.torlevia.util.Utils;

import org.mozilla.javascript.Node;
import org.mozilla.javascript.ast.Assignment;
import org.mozilla.javascript.ast.AstNode;
import org.mozilla.javascript.ast.AstRoot;
import org.mozilla.javascript.ast.FunctionCall;
import org.mozilla.javascript.ast.FunctionNode;
import org.mozilla.javascript.ast.InfixExpression;
import org.mozilla.javascript.ast.Name;
import org.mozilla.javascript.ast.NodeVisitor;
import org.mozilla.javascript.ast.ParenthesizedExpression;
import org.mozilla.javascript.ast.VariableInitializer;

public class SahiScriptMetadata extends PersistentMetadata {

    /**
     * Maps function nodes to names taken from their surroundings (variable targets, enclosing
     * scopes); as an instance field it keeps its entries across every parseContents call on this
     * object.
     */
    final HashMap<Node, String> fnNames = new HashMap<Node, String>();

    public SahiScriptMetadata(String scriptPath) {
        super(scriptPath);
    }

    public void parse() {
        deleteEntries(true, true, false);
        String contents = null;
        // A repository file may hold several versions; each is parsed in its own pass, and
        // versionForAR holds the version of the pass that is running.
        if (scriptPath.endsWith("ar.csv")) {
            List<String> versions = CSVAccessorRepository.getAvailableVersions(scriptPath);
            for (String version : versions) {
                this.versionForAR = version;
                AccessorRepository repo = new AccessorRepository(scriptPath, version);
                contents = repo.getContent();
                parseContents(contents);
            }
        } else {
            contents = Utils.readFileAsString(scriptPath);
            parseContents(contents);
        }
    }

    private void parseContents(String contents) {
        AstRoot root = SahiScript.parse(contents, true, "");
        // Line endings are normalised before splitting, so a node's 1-based line number indexes
        // linesAr as lineNo - 1 whether the text uses CRLF, CR or LF.
        String[] linesAr = contents.replace("\r\n", "\n").replace("\r", "\n").split("\n");
        // A fresh visitor per content, so parsedNodes and the line and offset flags start empty
        // for every version.
        final NodeVisitor nodeVisitor = new MetadataNodeVisitor(linesAr);
        root.visitAll(nodeVisitor);
    }

    /**
     * Scratch holder for the start and end offsets of the variable a function expression is
     * assigned to; handleVar and getParentScope write it, and getFunctionImpl reads it for
     * functions that have no name node of their own.
     */
    class CustomToken {
        public int startIdx;
        public int endIdx;
        String name;
    };

    private final class MetadataNodeVisitor implements NodeVisitor {
        private final String[] linesAr;
        /**
         * The three flags remember the line, the end offset within that line and the absolute
         * start of the last name recorded by a node other than type 33; -1 means nothing recorded
         * yet.
         */
        private int lineNoFlag = -1;
        private int lineEndIxFlag = -1;
        private int contentStartIxFlag = -1;
        /**
         * Nodes already recorded; handleName returns early for them, so a name reached both as an
         * assignment target and again as a node of its own during the walk is stored once.
         */
        private final HashSet<Node> parsedNodes = new HashSet<Node>();

        CustomToken ct = new CustomToken();

        private MetadataNodeVisitor(String[] linesAr) {
            this.linesAr = linesAr;
        }

        // node types are Rhino token codes
        public boolean visit(AstNode node) {
            // Any exception from a handler is swallowed and true is still returned, so one node
            // that fails does not stop the walk of the rest of the tree.
            try {
                int nodeType = node.getType();
                if (nodeType == 113) {
                    handleFunctionDefinition(node, linesAr);
                } else if (nodeType == 38) {
                    handleFunctionCall(node, linesAr);
                } else if (nodeType == 126 || nodeType == 157 || nodeType == 158) {
                    handleVar(node, linesAr);
                } else if (nodeType == 93) {
                    handleAssign(node, linesAr);
                } else if (nodeType == 33) {
                    handleName(node, linesAr, null);
                    parsedNodes.add(node);
                } else if (nodeType == 39) {
                    // When the parent is a function definition its parameter list is used, when it
                    // is a call its argument list, otherwise just this node; siblings handled here
                    // are marked parsed, so their own visits later return early in handleName.
                    AstNode parent = node.getParent();
                    int parentType = parent.getType();
                    List<AstNode> arguments = new ArrayList<AstNode>();
                    if (parentType == 113) {
                        FunctionNode functionNode = (FunctionNode) parent;
                        arguments = functionNode.getParams();
                    } else if (parentType == 38) {
                        FunctionCall functionCall = (FunctionCall) parent;
                        arguments = functionCall.getArguments();
                    } else {
                        arguments.add(node);
                    }

                    for (AstNode arg : arguments) {
                        if (arg.getType() == 39) {
                            handleName(arg, linesAr, null);
                            parsedNodes.add(arg);
                        }

                    }

                }
            } catch (Exception e) {
            }
            return true;
        }

        /**
         * Trims each line, drops blank ones and appends "<br/>" after each, e.g. {" a ", "", "b"}
         * gives "a<br/>b<br/>"; empty input gives "".
         */
        private String joinJsDocToHTML( String[] lines){
            String fin ="";
            
            for ( int i =0; i < lines.length; i++){

                if( lines[i].trim().equals( ""))
                    continue;

                fin += lines[i].trim() + "<br/>";
            }

            return fin;
        }    

        private String[] breakJsDoc( String jsdoc){
        
            StringBuffer sb = new StringBuffer();
        
            Pattern p1 = Pattern.compile("^(\\s\\*\\s)|(/\\*\\*)|(\\*/)|(\\*\\s)");
            Matcher m1 = p1.matcher(jsdoc);

            while(m1.find()){
                m1.appendReplacement( sb , "");
            }

            m1.appendTail( sb);

            return sb.toString().trim().split("\n");
        }


        /**
         * Only assignments whose right side is a call (type 38) or a type 39 node are stored; the
         * left side is recorded with the right side's source as rhs and marked parsed so it is not
         * stored again as a plain reference.
         */
        private void handleAssign(AstNode node, String[] lines) {

            Assignment assignment = (Assignment) node;
            AstNode left = assignment.getLeft();
            AstNode right = assignment.getRight();

            if (right == null)
                return;

            int rightNodeType = right.getType();

            if (rightNodeType != 38 && rightNodeType != 39)
                return;

            handleName(left, lines, right.toSource());
            parsedNodes.add(left);
        }

        /**
         * A function-valued initializer is not stored as a variable; its target's source goes into
         * fnNames under the function node and its offsets into ct, so "var add = function(a){}"
         * later yields a function named "add".
         */
        private void handleVar(AstNode node, String[] lines) {
            if (!(node instanceof VariableInitializer))
                return;
            VariableInitializer varInit = (VariableInitializer) node;
            AstNode left = varInit.getTarget();
            AstNode right = varInit.getInitializer();
            if (right == null) {
                return;
            }
            int rightNodeType = right.getType();
            if (rightNodeType == 113) {
                ct.startIdx = node.getAbsolutePosition();
                ct.endIdx = node.getAbsolutePosition() + left.getLength();
                String s = left.toSource();
                String variableName = s == null ? "" : s.trim();
                fnNames.put(right, variableName);
                return;
            }
            if (rightNodeType != 38 && rightNodeType != 39)
                return;
            handleName(left, lines, right.toSource());
            parsedNodes.add(left);
        }

        /**
         * Finds the name in its source line to get line-relative offsets; on the same line as the
         * previous recorded name the search starts after that match, so on "f(a, a)" the first a
         * ends at 3 and the second is found at 5 rather than again at 2.
         */
        public void handleName(AstNode node, String[] linesAr, String rhs) {
            String s = node.toSource();
            if (parsedNodes.contains(node)) {
                return;
            }
            String variableName = s == null ? "" : s.trim();
            if (variableName.equals("")) {
                return;
            }
            int lineNo = node.getLineno();
            String line = linesAr[lineNo - 1];
            int contentStartIx = node.getAbsolutePosition();
            int contentEndIx = contentStartIx + variableName.length();
            // A node starting earlier in the text than the last recorded one clears the line flag,
            // so the search restarts at the line beginning instead of skipping past an earlier
            // occurrence.
            if (contentStartIx < getContentStartIxFlag()) {
                setLineNoFlag(-1);
            }
            int lineStartIx = -1;
            if (lineNo != getLineNoFlag()) {
                lineStartIx = line.indexOf(variableName);

            } else {
                lineStartIx = line.indexOf(variableName, getLineEndIxFlag());
            }
            int lineEndIx = lineStartIx + variableName.length();

            // Type 33 nodes leave the flags untouched, so they neither advance nor reset the
            // search position for names that follow.
            if (node.getType() != 33) {
                setLineNoFlag(lineNo);
                setLineEndIxFlag(lineEndIx);
                setContentStartIxFlag(contentStartIx);
            }
            line = Utils.substringWithContent(line, 200, lineStartIx, lineEndIx);
            // Without rhs the name is stored as a plain variable, with rhs as an assignment
            // carrying that source text; -1 is passed as the column, where ScenarioMetadata passes
            // a cell column.
            if (rhs == null) {
                persistVariable(variableName, line, lineNo, lineStartIx, lineEndIx, contentStartIx, contentEndIx, -1);
            } else {
                persistVariableAssignment(variableName, line, lineNo, lineStartIx, lineEndIx, contentStartIx,
                        contentEndIx, rhs, -1);
            }
        }

        public void handleFunctionCall(AstNode node, String[] linesAr) {
            FunctionCall functionCall = (FunctionCall) node;
            // Only calls on a bare identifier are stored; targets with ".", "[" or "]" such as
            // a.b() are skipped. Line offsets come from the first whole-word match on the line, so
            // two calls to one function on the same line both get the first match's offsets, and
            // -1 when nothing matches.
            String name = functionCall.getTarget().toSource();
            if (name.equals("")) {
                return;
            } else if (name.contains(".") || name.contains("[") || name.contains("]")) {
                return;
            }
            int lineNo = node.getLineno();
            String line = linesAr[lineNo - 1];

            Pattern p = Pattern.compile("\\b" + name + "\\b"); // \b for word boundaries
            Matcher m = p.matcher(line);
            int lineStartIx = -1;
            int lineEndIx = -1;
            if (m.find()) {
                lineStartIx = m.start();
                lineEndIx = m.end();
            }

            int contentStartIx = node.getAbsolutePosition();
            int contentEndIx = contentStartIx + name.length();
            line = Utils.substringWithContent(line, 200, lineStartIx, lineEndIx);
            persistFunctionCall(name, line, lineNo, lineStartIx, lineEndIx, contentStartIx, contentEndIx, -1);
            // Include, resource and Java-import calls also record their argument.
            if (name.equals("_include") || name.equals("_includeAR") || name.equals("_includeOnce")
                    || name.equals("_resource") || name.equals("_importJava")) {
                handleIncludesAndResources(node, name);
            }
        }

        /**
         * Java imports are stored even when the first argument is missing; includes and resources
         * only when it is non-blank, with "_resource" setting the resource flag and the second
         * argument giving the value column.
         */
        public void handleIncludesAndResources(AstNode node, String name) {
            String includedRel = getInclude(node);
            if (name.equals("_importJava")) {
                persistJavaImport(includedRel, false);
            } else {
                if (!Utils.isBlankOrNull(includedRel)) {
                    String valueColumn = getValueColumnNameForAR(node);
                    persistInclude(includedRel, name.equals("_resource"), valueColumn);
                }
            }

        }

        /**
         * Returns the first argument's source text, or null for a call with no arguments.
         */
        private String getInclude(AstNode node) {
            FunctionCall fnCall = (FunctionCall) node;
            List<AstNode> args = fnCall.getArguments();
            if (args.size() == 0)
                return null;
            return args.get(0).toSource();
        }

        /**
         * Returns the second argument with quotes stripped, or null when there are fewer than two
         * arguments.
         */
        private String getValueColumnNameForAR(AstNode node) {
            FunctionCall fnCall = (FunctionCall) node;
            List<AstNode> args = fnCall.getArguments();
            if (args.size() < 2)
                return null;
            return Utils.stripQuotes(args.get(1).toSource());
        }

        /**
         * JsDoc text is turned into "<br/>"-joined lines before storing. A function is stored
         * under its declared name, or under a name from getFunctionName when it has none; a named
         * function assigned to a variable is stored under both, so "var f = function g(){}" gives
         * entries "g" and "f", each through getFunctionImpl.
         */
        public void handleFunctionDefinition(AstNode node, String[] linesAr) {

            // get jsDoc
            String jsdoc = node.getJsDoc();

            if (jsdoc != null) {
                String[] lines = breakJsDoc(jsdoc);
                jsdoc = joinJsDocToHTML(lines);
            }

            FunctionNode functionNode = (FunctionNode) node;
            Name function = functionNode.getFunctionName();

            List<String> names = new ArrayList<String>();

            if (function != null) {
                names.add(function.getIdentifier());
            }
            else {


                FunctionNode fn = (FunctionNode) node;
                names.add(getFunctionName(fn, fnNames));
            }

            if (function != null && fnNames.containsKey(functionNode))
                names.add(fnNames.get(functionNode));

            for (String name : names) {
                getFunctionImpl(linesAr, jsdoc, functionNode, function, name);
            }
        }

        /**
         * Dotted names are kept only when they start with "this" or contain "prototype"; bracketed
         * names are skipped. Content offsets come from the name node when present, else from ct as
         * last written by handleVar or getParentScope. Parameters are joined with a trailing
         * comma, so (a, b) gives "a,b,".
         */
        private void getFunctionImpl(String[] linesAr, String jsdoc, FunctionNode functionNode, Name function,
                String name) {
            if (name.equals("")) {
                return;
            } else if (name.contains(".") && !name.startsWith("this") && name.indexOf("prototype") == -1) {
                return;
            } else if (name.contains("[") || name.contains("]")) {
                return;
            }

            int lineNo = functionNode.getLineno();
            String line = linesAr[lineNo - 1];

            Pattern p = Pattern.compile("\\b" + name + "\\b"); // \b for word boundaries
            Matcher m = p.matcher(line);
            int lineStartIx = -1;
            int lineEndIx = -1;

            if (m.find()) {
                lineStartIx = m.start();
                lineEndIx = m.end();
            }
            int contentStartIx = 0;
            int contentEndIx = 0;
            if (function != null) {
                contentStartIx = function.getAbsolutePosition();
                contentEndIx = contentStartIx + name.length();
            } else {
                contentStartIx = ct.startIdx;
                contentEndIx = ct.endIdx;
            }
            List<AstNode> params = functionNode.getParams();

            StringBuilder sb = new StringBuilder();
            for (Node param : params) {
                sb.append(((Name) param).getIdentifier());
                sb.append(",");
            }
            line = Utils.substringWithContent(line, 200, lineStartIx, lineEndIx);

            // handle prototype properties
            int idxPrototype = name.indexOf("prototype");


           if( name.startsWith("this.")){

                // The leading "this" in the name is replaced by the enclosing function's name,
                // when it has one. Inside function Foo, "this.run" becomes "Foo.run".
                FunctionNode enclosing = functionNode.getEnclosingFunction();
                if (enclosing != null && enclosing.getFunctionName() != null) {
                    String className = enclosing.getFunctionName().getIdentifier();
                    name = className + name.substring(4);
                }
            }

            else
                if( idxPrototype != -1){
                    // Drops "prototype." by cutting ten characters from its index:
                    // "Foo.prototype.run" with index 4 becomes "Foo." + "run", i.e. "Foo.run".
                    name = name.substring(0, idxPrototype) + name.substring( idxPrototype + 10);
            }


            persistFunctionDefinition(name, line, lineNo, lineStartIx, lineEndIx,
                    contentStartIx, contentEndIx, sb.toString(), -1, jsdoc);
        }

        /**
         * Falls back from the node's own name to the fnNames entry and then to the dotted
         * enclosing scope. A leading "this." becomes the enclosing function's recorded name, the
         * result is cached in fnNames before quotes are stripped, and a blank result is returned
         * as "anonymous".
         */
        private String getFunctionName(FunctionNode fn, HashMap<Node, String> fnNames) {
            String name = fn.getName();
            if (Utils.isBlankOrNull(name) && fn.getFunctionName() != null) {
                fn.getFunctionName().getIdentifier();
            }
            if (Utils.isBlankOrNull(name)) {
                name = fnNames.get(fn);
                if (Utils.isBlankOrNull(name)) {
                    try {
                        name = getParentScopeString(fn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (!Utils.isBlankOrNull(name)) {

                if (name.startsWith("this.")) {
                    FunctionNode enclosingFunction = fn.getEnclosingFunction();
                    if (enclosingFunction != null && fnNames.containsKey(enclosingFunction)) {
                        name = name.replace("this.", fnNames.get(enclosingFunction) + ".");
                    }
                }
                fnNames.put(fn, name);
            }

            if (Utils.isBlankOrNull(name))
                name = "anonymous";
            else
                name = Utils.stripQuotes(name);
            return name;
        }

        /**
         * getParentScope lists names innermost first and each is prepended here, so [inner, outer]
         * gives "outer.inner"; an empty list returns null.
         */
        private String getParentScopeString(final AstNode p) {
            String scopeSt = null;
            LinkedList<String> parentScope = new LinkedList<String>();
            parentScope = getParentScope(p);
            for (int i = 0; i < parentScope.size(); i++) {
                if (scopeSt == null) {
                    scopeSt = "";
                }
                String parent = parentScope.get(i);
                if (i != 0) {
                    parent += ".";
                }
                scopeSt = parent + scopeSt;
            }
            return scopeSt;
        }

        /**
         * Climbs parent links until a node of type 140, collecting the left sides of infix
         * expressions with operator 107 or 93 and the targets of variable initializers, whose
         * offsets also go into ct. Once the climb starts from or passes a type 93 node, shouldAdd
         * is false and nothing higher is collected; an exception while stepping up ends the climb.
         */
        private LinkedList<String> getParentScope(AstNode p) {
            LinkedList<String> parentScope = new LinkedList<String>();
            InfixExpression colonProp = null;
            VariableInitializer variableProp = null;
            boolean shouldAdd = true;

            while (p.getType() != 140) {
                try {
                    if (p.getType() == 93) {
                        shouldAdd = false;
                    }
                    p = p.getParent();
                } catch (Exception e) {
                    break;
                }
                if (p instanceof InfixExpression) {
                    colonProp = (InfixExpression) p;
                    if (colonProp.getOperator() == 107 || colonProp.getOperator() == 93) {
                        AstNode left = colonProp.getLeft();
                        if (left != null && shouldAdd)
                            parentScope.add(left.toSource());
                    }
                } else if (p.getType() == 126) {
                    if (p instanceof VariableInitializer) {
                        variableProp = (VariableInitializer) p;
                        AstNode target = variableProp.getTarget();
                        if (target != null && shouldAdd) {
                            ct.startIdx = p.getAbsolutePosition();
                            ct.endIdx = p.getAbsolutePosition() + target.getLength();
                            parentScope.add(target.toSource());
                        }
                    }

                } else if (p instanceof ParenthesizedExpression) {
                    getParentScope(p);
                }
            }
            return parentScope;
        }

        public int getLineNoFlag() {
            return lineNoFlag;
        }

        public void setLineNoFlag(int lineNoFlag) {
            this.lineNoFlag = lineNoFlag;
        }

        public int getLineEndIxFlag() {
            return lineEndIxFlag;
        }

        public void setLineEndIxFlag(int lineEndIxFlag) {
            this.lineEndIxFlag = lineEndIxFlag;
        }

        public int getContentStartIxFlag() {
            return contentStartIxFlag;
        }

        public void setContentStartIxFlag(int contentStartIxFlag) {
            this.contentStartIxFlag = contentStartIxFlag;
        }

    }
}
