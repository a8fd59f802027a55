/*
 * Exposes Kotlin's Set plus: a new set holding the set's elements and then the new ones, with each
 * duplicate kept once.
 */
package u91au93fu93f.u91au93fu93f;

import java.util.Set;

/** Hands on to kotlin.collections.SetsKt (plus). */
public final class u915u930u930u930u930u91au930u930_2 {
    private u915u930u930u930u930u91au930u930_2() {
    }

    /** plus */
    public static <T> Set<T> तततरिचार(Set<? extends T> set, Iterable<? extends T> elements) {
        return kotlin.collections.SetsKt.plus(set, elements);
    }
}
