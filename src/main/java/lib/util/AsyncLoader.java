/*
 * Copies any iterable into a read-only list, keeping its iteration order.
 */
package lib.util;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Hands on to kotlin.collections.CollectionsKt. */
public final class AsyncLoader {
    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }
}
