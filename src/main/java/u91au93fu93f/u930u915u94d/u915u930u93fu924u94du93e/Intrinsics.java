/*
 * Java access to Kotlin's null-safe equality. It is true when both are null or when
 * first.equals(second) holds, and false when only one is null.
 */
package u91au93fu93f.u930u915u94d.u915u930u93fu924u94du93e;

/** Hands on to kotlin.jvm.internal.Intrinsics. */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
