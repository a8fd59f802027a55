/*
 * Gives Java callers Kotlin's toList, which returns a new List of the iterable's elements in
 * iteration order.
 */
package support.collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Hands on to kotlin.collections.CollectionsKt (Kotlin toList). */
public final class AsyncLoader {
    private AsyncLoader() {
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }
}
