/*
 * Decodes UTF-16 text into Unicode code points and reports how many chars each code point takes. A
 * single shared instance serves the grapheme splitter and the cluster builder.
 */
package app.text.grapheme;

import kotlin.jvm.internal.Intrinsics;

public final class CodePoints {
    public static final CodePoints INSTANCE = new CodePoints();

    public final int charCount(int codePoint) {
        return codePoint >= 65536 ? 2 : 1;
    }

    public final int codePointAt(CharSequence seq, int index) {
        Intrinsics.checkNotNullParameter(seq, "seq");
        char high = seq.charAt(index);
        if (this.isHighSurrogate(high)) {
            int nextIndex = index + 1;
            if (nextIndex < seq.length()) {
                char low = seq.charAt(nextIndex);
                if (this.isLowSurrogate(low)) {
                    return this.toCodePoint(high, low);
                }
            }
        }

        // A high surrogate at the end of the text or without a following low surrogate, and any
        // lone low surrogate, is returned as its own char value.
        return high;
    }

    public final int toCodePoint(char high, char low) {
        // This is the surrogate-pair formula with its constants folded into one offset. For
        // example, high 0xD83D and low 0xDE00 give 0x1F600.
        return (high << 10) + low - 56613888;
    }

    public final boolean isHighSurrogate(char c) {
        return c >= '\ud800' && c < '\udc00';
    }

    public final boolean isLowSurrogate(char c) {
        return c >= '\udc00' && c < '\ue000';
    }
}
