/*
 * Builds a tree of stack-trace frames. Children under one parent are matched by their debugInfo
 * string, so a repeated frame raises a count instead of adding a node. A root made with the public
 * constructor receives frame lines through addAndGetNode, which returns the matching or new child
 * so callers can descend one frame at a time. toJSON on the root records the maximum depth and
 * height and renders the whole tree recursively.
 */
package in.co.torlevia.report;

import java.util.ArrayList;
import java.util.List;

import net.sf.torlevia.util.Utils;

class StackTraceNode {
    private String label;
    /**
     * Starts at 1 for a new node and is incremented each time the same debugInfo is added again
     * under the same parent.
     */
    private int occurrence = 1;
    private String debugInfo;
    /**
     * Parsed from the "&n=" parameter of debugInfo, or -1 when absent.
     */
    private int lineNumber;
    private boolean isRoot;
    /**
     * Root is 0; addChildren sets each child to its parent's level plus one.
     */
    private int depthLevel = 0;
    /**
     * Emitted in JSON only for the root, set from toJSON(int, int).
     */
    private int rootDepth = 0;
    private int rootHeight = 1;


    private List<StackTraceNode> children = new ArrayList<StackTraceNode>();

    private StackTraceNode(String label, String debugInfo) {
        this(label, debugInfo, false);
    }

    public StackTraceNode(String label, String debugInfo, boolean isRoot) {
        int n = getLineNumber(debugInfo);
        this.label = label;
        this.debugInfo = debugInfo;
        this.lineNumber = n;

        this.isRoot = isRoot;
        this.depthLevel = 0;

    }
    public int getDepthLevel() {
        return depthLevel;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public void setOccurrence(int occurrence) {
        this.occurrence = occurrence;
    }

    public int getOccurrence() {
        return occurrence;
    }

    /**
     * Uses the last "&n=" and reads up to the next '&'. For example, "a/b.sah&n=12&x=1" gives 12
     * and "x&n=7" gives 7. A non-numeric value throws NumberFormatException.
     */
    private int getLineNumber(String debugInfo) {
        String debugPart;
        int sIndexOf = debugInfo.lastIndexOf("&n=");
        if (sIndexOf == -1) return -1;
        debugPart = debugInfo.substring(sIndexOf + 3);
        int lIndex = debugPart.indexOf("&");
        return lIndex == -1? Integer.parseInt(debugPart.substring(0)) : Integer.parseInt(debugPart.substring(0, lIndex));
    }



    /**
     * The line is split on single spaces: the first token is debugInfo and an optional second
     * token is the label. Only direct children are searched, linearly.
     */
    public StackTraceNode addAndGetNode(String steLine){
        StackTraceNode node;
        String[] ste = steLine.split(" ");
        String debugInfo = ste[0].trim();
        for (int i = 0; i < children.size(); i++) {
            node = children.get(i);
            if (node.debugInfo.equals(debugInfo)) {
                ++(node.occurrence);
                return node;
            }
        }
        node = newNode(ste);
        addChildren(node);
        return node;
    }

    private StackTraceNode newNode(String[] ste) {
        String fn;
        String debugInfo = ste[0].trim();

        // A label is taken only when there are exactly two tokens. Otherwise it is derived from
        // debugInfo as the text after the last '/' (or '\' if there is no '/') up to the first
        // '&'. For example, "scripts/login.sah&n=5" gives "login.sah".
        fn = ste.length == 2 ? ste[1].trim() : "";
        if("".equals(fn)) {
            int sIndex = debugInfo.lastIndexOf("/") + 1;
            if(sIndex <= 0){
                sIndex = debugInfo.lastIndexOf("\\") + 1;
            }
            if (sIndex == -1) sIndex = 0;
            if(debugInfo.indexOf("&") == -1){
                fn = debugInfo.substring(sIndex);
            }else{
                fn = debugInfo.substring(sIndex, debugInfo.indexOf("&"));
            }

        }

        return new StackTraceNode(fn, debugInfo);
    }

    /**
     * Setting depthLevel here is what gives nested nodes increasing levels.
     */
    private void addChildren(StackTraceNode node) {
        children.add(node);
        node.depthLevel = depthLevel + 1;
    }

    /**
     * Label and debugInfo pass through Utils.quoted. The "children" key is left out for leaves,
     * and commas go only between siblings.
     */
    private String toJSON(StackTraceNode node) {
        StackTraceNode child;
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"name\":" +  Utils.quoted(node.label) + ",");
        sb.append("\"depthLevel\":" + node.depthLevel + ",");
        if (node.isRoot) {
            sb.append("\"isRoot\":" + node.isRoot + ",");
            sb.append("\"rootDepth\":" + node.rootDepth + ",");
            sb.append("\"rootHeight\":" + node.rootHeight + ",");
        }
        sb.append("\"occurrence\":" + node.occurrence + ",");
        sb.append("\"debugInfo\":" + Utils.quoted(node.debugInfo) + ",");
        sb.append("\"lineNumber\":" + node.lineNumber);

        if (node.children.size() > 0) {
            sb.append(",\"children\":[");
            for (int i = 0; i < node.children.size(); i++) {
                child = node.children.get(i);
                sb.append(toJSON(child));
                if (i != node.children.size() - 1) sb.append(",");
            }
            sb.append("]");
        }
        sb.append("}");
        return sb.toString();
    }
    /**
     * Stores the limits on this node, so they appear in the output only if it is a root, and wraps
     * the tree in a one-element JSON array.
     */
    public String toJSON(int maxDepth, int maxHeight){
        rootDepth = maxDepth;
        rootHeight = maxHeight;
        return "[" + toJSON(this) + "]";
    }
}
