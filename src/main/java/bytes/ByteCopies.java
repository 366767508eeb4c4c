/*
 * Copies a byte array into a new array of the same length.
 */
package bytes;

import java.util.Arrays;

public final class ByteCopies {

    public static byte[] copyOf(byte[] bytes) {
        return Arrays.copyOf(bytes, bytes.length);
    }
}
