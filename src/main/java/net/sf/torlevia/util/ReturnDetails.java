/*
 * Parses one return-value line of the form "x,type:details" into a JavaScript type name and detail
 * text, and fills them into a template.
 */
package net.sf.torlevia.util;

public class ReturnDetails {
    private String type = "string";
    private String details;

    public String getType() {
        return type;
    }

    /**
     * The line needs a colon with a comma before it, or the substring or split[1] throws. For
     * example, "r,boolean: true if found" keeps " true if found" as details, leading space
     * included.
     */
    public ReturnDetails(String line) {
        line = line.trim();
        int ix = line.indexOf(":");
        String firstPart = line.substring(0, ix);
        details = line.substring(ix + 1);
        String[] split = firstPart.split(",");
        String string = split[1];
        type = HTMLDecorator.getJsType(string);
    }

    public String toString(String returnTemplate) {
        return returnTemplate
                .replace("@type@", type)
                .replace("@details@", HTMLDecorator.newlineToBR(details))
                .replace("Returns ", "");
    }

    public boolean isVoid() {
        return "void".equals(type);
    }

    @Override
    public String toString() {
        return type;
    }

    public String getDetails() {
        return details;
    }
}
