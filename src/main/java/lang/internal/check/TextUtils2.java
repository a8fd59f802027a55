/*
 * Fails with a NullPointerException on a null value, through Kotlin's runtime check.
 */
package lang.internal.check;

import kotlin.jvm.internal.Intrinsics;

/** Hands on to kotlin.jvm.internal.Intrinsics. */
public final class TextUtils2 {
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
