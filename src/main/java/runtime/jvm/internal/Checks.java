/*
 * checkNotNull throws when value is null and names paramName as the offending parameter.
 * checkEquals compares with Kotlin ==, so two nulls are equal; otherwise equals decides.
 */
package runtime.jvm.internal;

import kotlin.jvm.internal.Intrinsics;

/** Hands on to kotlin.jvm.internal.Intrinsics (checkNotNullParameter, areEqual). */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static boolean checkEquals(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
