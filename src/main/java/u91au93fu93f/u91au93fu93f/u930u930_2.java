/*
 * Java entry points to Kotlin's toList and to joinToString with default arguments. In the
 * joinToString call, a bitmask picks which arguments take Kotlin's defaults in place of the values
 * passed.
 */
package u91au93fu93f.u91au93fu93f;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Hands on to kotlin.collections.CollectionsKt (toList, joinToString). */
public final class u930u930_2 {
    private u930u930_2() {
    }

    /** toList */
    public static <T> List<T> रि(Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }

    /** joinToString$default: bits 0-5 of mask select the default separator, prefix, postfix, limit, truncated and transform. */
    public static <T> String रचिि(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, Function1<? super T, ? extends CharSequence> transform,
            int mask, Object marker) {
        // Each set bit swaps in a default. For example, mask 9 (bits 0 and 3) joins with ", " and
        // no limit, and keeps the given prefix, postfix, truncated and transform. A null transform
        // renders each element in its own string form.
        return kotlin.collections.CollectionsKt.joinToString(iterable,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                (mask & 8) != 0 ? -1 : limit,
                (mask & 16) != 0 ? "..." : truncated,
                (mask & 32) != 0 ? null : transform);
    }
}
