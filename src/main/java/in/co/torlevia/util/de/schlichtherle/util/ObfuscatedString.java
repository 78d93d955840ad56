/*
 * STAND-IN, NOT A DECODER. The licence code keeps some of its strings hidden as arrays of longs and
 * asks this class for their text. This stand-in does not reveal them: toString() returns an opaque
 * text made only from the numbers themselves (each long as 16 hex digits), with no plain text and no
 * decoding of any kind. Whatever depends on the hidden values (file names, map keys, the cipher
 * passphrase, numbers parsed from them) therefore does not match, and the licence check refuses
 * (fails closed). Do not replace this with a decoder or with plain text.
 */
package in.co.torlevia.util.de.schlichtherle.util;

public final class ObfuscatedString {

    private final long[] numbers;

    public ObfuscatedString(long[] numbers) {
        this.numbers = numbers.clone();
    }

    /**
     * The hex digits of the given numbers, in order. Not the hidden text.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(numbers.length * 16);
        for (long n : numbers) {
            sb.append(String.format("%016x", n));
        }
        return sb.toString();
    }
}
