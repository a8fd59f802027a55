/*
 * Exposes Kotlin's vararg setOf. Duplicates collapse, iteration keeps first-seen order, and no
 * arguments yield the empty set.
 */
package u91au93fu93f.u91au93fu93f;

import java.util.Set;

/** Hands on to kotlin.collections.SetsKt (setOf). */
public final class u91au930u93eu93fu93fu93fu930u94d_2 {
    private u91au930u93eu93fu93fu93fu930u94d_2() {
    }

    /** setOf */
    @SafeVarargs
    public static <T> Set<T> करित्ा(T... elements) {
        return kotlin.collections.SetsKt.setOf(elements);
    }
}
