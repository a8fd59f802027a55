/*
 * Gives Java access to Kotlin null checks. checkNotNull and checkNotNullParameter throw for null
 * and return otherwise, and throwUninitialized always throws for the named lateinit property.
 */
package runtime.lang.internal;

import kotlin.jvm.internal.Intrinsics;

/** Hands on to kotlin.jvm.internal.Intrinsics. */
public final class TextUtils2 {
    private TextUtils2() {
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
