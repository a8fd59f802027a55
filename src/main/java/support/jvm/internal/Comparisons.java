package support.jvm.internal;

import kotlin.jvm.internal.Intrinsics;

/** Hands on to kotlin.jvm.internal.Intrinsics (Kotlin int comparison). */
public final class Comparisons {
    private Comparisons() {
    }

    public static int compare(int first, int second) {
        return Intrinsics.compare(first, second);
    }
}
