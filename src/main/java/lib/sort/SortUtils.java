/*
 * Returns a new list of the elements in natural ascending order, leaving the source as it was.
 */
package lib.sort;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Hands on to kotlin.collections.CollectionsKt. */
public final class SortUtils {
    public static <T extends Comparable<? super T>> List<T> sorted(Iterable<? extends T> iterable) {
        return CollectionsKt.sorted(iterable);
    }
}
