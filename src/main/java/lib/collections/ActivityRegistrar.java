/*
 * Builds a read-only list from its arguments in the given order, for Java callers.
 */
package lib.collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Hands on to kotlin.collections.CollectionsKt. */
public final class ActivityRegistrar {
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }
}
