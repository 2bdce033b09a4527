/*
 * Two static helpers: one joins two strings, the other gives a buffer's size in bytes from its
 * capacity and element width.
 */
package util;

import java.nio.Buffer;

public abstract class GlUtil {
	public static String concat(String first, String second) {
		return first + second;
	}

	/** Size in bytes of a buffer whose elements have the given number of bits. */
	public static int byteSize(Buffer buffer, int bits, int bitsPerByte) {
		// Capacity is used, not remaining, so position and limit do not matter; 12 floats at 32
		// bits with 8 bits per byte give 12 * 32 / 8 = 48.
		return buffer.capacity() * bits / bitsPerByte;
	}
}
