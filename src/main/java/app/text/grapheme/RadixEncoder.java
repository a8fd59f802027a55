/*
 * Formats an int as unsigned lowercase digits in a power-of-two base, with no prefix or leading
 * zeros. The base is given as bits per digit, 4 for hex. toRadixString counts leading zero bits to
 * size the buffer exactly, then writeDigits fills it from the right end.
 */
package app.text.grapheme;

import kotlin.jvm.internal.Intrinsics;

/**
 * RadixEncoder 16进制编码
 */
public final class RadixEncoder {
    public static final RadixEncoder INSTANCE = new RadixEncoder();

    public static final char[] DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};

    public final String toHexString(int value) {
        return this.toRadixString(value, 4);
    }

    public final String toRadixString(int value, int radix) {
        int shift = radix - 1;
        // The digit count is the number of significant bits rounded up to whole digits, at least
        // 1. For example, 0x1F600 has 17 bits, so (17 + 3) / 4 = 5. Zero gives 1 digit and any
        // negative value gives 8 hex digits.
        int bufLength = Math.max((32 - this.numberOfLeadingZeros(value) + shift) / radix, 1);
        char[] buf = new char[bufLength];
        this.writeDigits(value, radix, buf, 0, bufLength);
        return new String(buf);
    }

    /**
     * Writes the lowest digit first at endIndex - 1 and shifts unsigned, so negative values print
     * in two's complement. Returns the position of the leftmost digit written.
     */
    public final int writeDigits(int value, int shift, char[] buf, int startIndex, int endIndex) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        int mask = (1 << shift) - 1;
        int charPos = endIndex;
        do {
            --charPos;
            buf[startIndex + charPos] = DIGITS[value & mask];
            value >>>= shift;
        } while (value != 0 && charPos > 0);
        return charPos;
    }

    /**
     * A binary search over halves of the word, giving the same count as
     * Integer.numberOfLeadingZeros. For example, 0x1F600 steps n through 9, 13 and 15 and returns
     * 15.
     */
    public final int numberOfLeadingZeros(int value) {
        if (value == 0) {
            return 32;
        } else {
            int n = 1;
            if (value >>> 16 == 0) {
                n += 16;
                value <<= 16;
            }

            if (value >>> 24 == 0) {
                n += 8;
                value <<= 8;
            }

            if (value >>> 28 == 0) {
                n += 4;
                value <<= 4;
            }

            if (value >>> 30 == 0) {
                n += 2;
                value <<= 2;
            }

            n -= value >>> 31;
            return n;
        }
    }
}
