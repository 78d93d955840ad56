/*
 * Holds a mutable counter and a completion flag, both starting cleared.
 */
package in.co.torlevia.license;

final class CheckState {

    int count = 0;

    boolean done = false;
}
