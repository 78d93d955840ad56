/*
 * An empty type with no fields or methods.
 */
package in.co.torlevia.distributed;

public class LoadInfo {
}
