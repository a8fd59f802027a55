/*
 * Exposes Kotlin's getLastIndex and vararg listOf to Java.
 */
package u91au93fu93f.u91au93fu93f;

import java.util.List;

/** Hands on to kotlin.collections.CollectionsKt (getLastIndex, listOf). */
public final class u930u93eu94du930u93fu930u930_2 {
    private u930u93eu94du930u93fu930u930_2() {
    }

    /** getLastIndex */
    public static <T> int रक्ािर्(List<? extends T> list) {
        // lastIndex is size minus one, so an empty list gives -1.
        return kotlin.collections.CollectionsKt.getLastIndex(list);
    }

    /** listOf */
    @SafeVarargs
    public static <T> List<T> तरििा्(T... elements) {
        // An empty argument list yields the shared empty list; otherwise the list has the given
        // elements in order.
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
