/*
 * areEqual is Kotlin's ==. It is true when both values are null, false when only one is, and
 * otherwise the result of first.equals(second).
 */
package runtime.lang.internal;

import kotlin.jvm.internal.Intrinsics;

/** Hands on to kotlin.jvm.internal.Intrinsics (areEqual). */
public final class Equality {
    private Equality() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
