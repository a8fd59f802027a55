/*
 * Gives Java access to Kotlin's null checks and to two string helpers that test or strip a
 * trailing suffix.
 */
package runtime.support.internal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Hands on to kotlin.jvm.internal.Intrinsics and kotlin.text.StringsKt. */
public final class TextUtils2 {
    private TextUtils2() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Case-sensitive, because ignoreCase is passed as false.
     */
    public static boolean endsWith(String text, String suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    /**
     * Removes the suffix only when text ends with it; otherwise text comes back unchanged. For
     * example, "photo.png" minus ".png" gives "photo", while minus ".jpg" it stays "photo.png".
     */
    public static String removeSuffix(String text, CharSequence suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }
}
