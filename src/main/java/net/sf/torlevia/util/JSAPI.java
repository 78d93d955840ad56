/*
 * Renders the argument list as JavaScript parameters, using only the argument names joined by ", "
 * and ignoring argTemplate, so arguments a and b give "a, b" and no arguments give an empty
 * string.
 */
package net.sf.torlevia.util;

public class JSAPI extends API {
    public JSAPI(String s) {
        super(s);
    }

    @Override
    protected String getArgumentString(String argTemplate) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < args.size(); i++) {
            Arg arg = (Arg) args.get(i);
            if (i != 0) {
                sb.append(", ");
            }
            sb.append(arg.getName());
        }
        return sb.toString();
    }

}
