/*
 * Gives Java access to Kotlin's parameter null check, to Kotlin == equality (true for two nulls)
 * and to lateinit errors, plus String.format.
 */
package runtime.jvm.internal;

import kotlin.jvm.internal.Intrinsics;

/** Hands on to kotlin.jvm.internal.Intrinsics and java.lang.String.format (Kotlin's String.format). */
public final class TextUtils2 {
    private TextUtils2() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Formats with the default locale, so separators follow the device settings. For example,
     * format("%.2f", 1.5) gives "1.50" or "1,50" depending on the locale.
     */
    public static String format(String format, Object... args) {
        return String.format(format, args);
    }

    /**
     * Always throws UninitializedPropertyAccessException, with a message naming the lateinit
     * property.
     */
    public static void throwIfMissing(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
