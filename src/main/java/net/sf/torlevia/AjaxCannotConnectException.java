/*
 * Unchecked exception with no message, fields or constructors of its own.
 */
package net.sf.torlevia;

public class AjaxCannotConnectException extends RuntimeException {
}
