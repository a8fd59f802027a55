/*
 * Parameter null check: requireNotNull throws Kotlin's null-parameter exception naming paramName
 * when value is null.
 */
package base.lang.checks;

import kotlin.jvm.internal.Intrinsics;

/** Hands on to kotlin.jvm.internal.Intrinsics. */
public final class TextUtils2 {
    public static void requireNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
