package net.sf.torlevia.util;

/**
 * An [api] block of the documentation written as a TypeScript function stub: typed parameters
 * ("$name?: string", "...$names: string[]"), a return type and, when one is declared, a body that
 * returns null. The documentation types (HTMLDecorator.getJsType) map to TypeScript types; an
 * element or anything unknown becomes any.
 */
public class TypeScriptAPI extends API {

	public TypeScriptAPI(String s) {
		super(s);
	}

	/**
	 * Accessors get their stubs from the accessor metadata (SahiDocumentor.createAccessorDocs), so
	 * their [api] blocks are not written again.
	 */
	public boolean isIgnore() {
		return isAccessor();
	}

	@Override
	public String toString(String template, String argTemplate, String apiReturnTemplate, HTMLDecorator decorator) {
		String returnType = "";
		String body = "";
		if (!returnDetails.isEmpty()) {
			String type = getTsType(returnDetails.get(0).getType());
			returnType = ": " + type;
			if (!"void".equals(type)) {
				body = "return null;";
			}
		}
		template = template.replace("@returnType@", returnType).replace("@body@", body);
		return super.toString(template, argTemplate, apiReturnTemplate, decorator);
	}

	@Override
	protected String getArgumentString(String argTemplate) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < args.size(); i++) {
			Arg arg = args.get(i);
			if (i != 0) {
				sb.append(", ");
			}
			String type = getTsType(arg.getType());
			if (arg.isMultiple()) {
				sb.append("...").append(arg.getName()).append(": ").append(type.contains("|") ? "(" + type + ")[]" : type + "[]");
			} else {
				sb.append(arg.getName()).append(arg.isOptional() ? "?: " : ": ").append(type);
			}
		}
		return sb.toString();
	}

	@Override
	protected String getArgumentDetailsString(String argTemplate) {
		StringBuilder sb = new StringBuilder();
		for (Arg arg : args) {
			String details = arg.getDetails() == null ? "" : arg.getDetails().trim();
			sb.append(argTemplate.replace("@name@", arg.getName()).replace("@type@", getTsType(arg.getType()))
					.replace("@optional@", arg.isOptional() ? "optional" : "").replace("@details@", details));
		}
		return sb.toString();
	}

	/** "string|integer" gives "string|number"; a blank type gives any. */
	static String getTsType(String docType) {
		if (Utils.isBlankOrNull(docType)) {
			return "any";
		}
		StringBuilder sb = new StringBuilder();
		for (String part : docType.split("\\|")) {
			String ts = getSingleTsType(part.trim());
			if (!("|" + sb + "|").contains("|" + ts + "|")) {
				if (sb.length() > 0) {
					sb.append("|");
				}
				sb.append(ts);
			}
		}
		return sb.toString();
	}

	private static String getSingleTsType(String t) {
		if ("string".equals(t) || "character".equals(t)) return "string";
		if ("integer".equals(t) || "float".equals(t)) return "number";
		if ("boolean".equals(t)) return "boolean";
		if ("void".equals(t)) return "void";
		if ("object".equals(t)) return "object";
		if ("array of integers".equals(t)) return "number[]";
		if ("array of strings".equals(t)) return "string[]";
		if ("array of objects".equals(t)) return "object[]";
		if ("two dimensional array of strings".equals(t)) return "string[][]";
		if ("array".equals(t) || "array of element stubs".equals(t)) return "any[]";
		if ("two dimensional array of element stubs".equals(t)) return "any[][]";
		return "any";
	}
}
