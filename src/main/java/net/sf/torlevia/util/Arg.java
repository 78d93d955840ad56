/*
 * Parses one argument description of the form "name,flag,...:details" into a name, an optional
 * flag, multiple and plural markers, and a type string. It renders the result as "type name" or
 * through a template with @name@, @type@, @optional@ and @details@ placeholders. The copy
 * constructors keep another Arg's flags and details but replace its type and, optionally, its
 * name.
 */
package net.sf.torlevia.util;

public class Arg{
  private String type = "";
  private boolean optional = false;
  private String name;
  private String details;

  private boolean isMultiple;

  private boolean plural;

  public boolean isOptional() {
    return optional;
  }

  public void setIsOptional(boolean optional) {
    this.optional = optional;
  }

  public boolean isMultiple() {
    return isMultiple;
  }

  public boolean hasPluralMarker() {
    return plural;
  }

  public String getName() {
    return name;
  }

  public String getType() {
    return type;
  }

  public String getDetails() {
    return details;
  }

  public void setDetails(String s){
    details = s;
  }

  /**
   * Uses an empty technologies string for the type lookups.
   */
  public Arg(String line) {
    this(line, "");
  }

  public Arg(Arg first, String type){
    this(first, type, first.name);
  }

  public Arg(Arg first, String type, String name){
    this.type = type;
    this.name = name;
    optional = first.optional;
    details = first.details;
    isMultiple = first.isMultiple;
    plural = first.plural;
  }

  /**
   * Example: "items...,string,op:List" gives name "$items", isMultiple and optional true, the type
   * from getJsType("string", ...), and details "List". Several type tokens are joined with "|". A
   * line without ':' makes substring throw.
   */
  public Arg(String line, String technologiesAvailable){
    line = line.trim();
    int ix = line.indexOf(":");
    String firstPart = line.substring(0, ix);
    details = line.substring(ix+1);
    String[] split = firstPart.split(",");
    boolean isStart = true;
    for (String string : split){
      if (isStart){
        name = string;
        if (name.endsWith("...")){
          name = name.replace("...", "").trim();
          isMultiple = true;
        }
        if (!name.startsWith("$")) name = "$" + name;
        isStart = false;
      } else if (string.equals("op") || string.equals("opt")){
        optional = true;
      } else if (string.equals("pl")){
        plural = true;
      } else {
        if ("".equals(type)){
          type += HTMLDecorator.getJsType(string, technologiesAvailable);
        } else {
          type += "|" + HTMLDecorator.getJsType(string, technologiesAvailable);
        }
      }
    }
  }
  
  public String toString(String argTemplate){
    // @optional@ becomes "optional" or empty, and details are passed through newlineToBR before
    // insertion.
    return argTemplate.replace("@name@", name).replace("@type@", type).replace("@optional@", optional ? "optional" : "").replace("@details@", HTMLDecorator.newlineToBR(details));
  }
  
  @Override
  public String toString(){
    return type + " " + name;
  }
  
}
