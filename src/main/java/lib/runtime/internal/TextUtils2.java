/*
 * Java-callable forms of Kotlin's runtime null checks; both throw when given null, the second
 * naming the parameter.
 */
package lib.runtime.internal;

import kotlin.jvm.internal.Intrinsics;

/** Hands on to kotlin.jvm.internal.Intrinsics. */
public final class TextUtils2 {
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
