/*
 * Exposes Kotlin's Collection-plus-Iterable: a new list with first's elements and then second's,
 * in order, with duplicates kept.
 */
package util.util;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Hands on to kotlin.collections.CollectionsKt (Kotlin list plus). */
public final class InputStateManager {
    private InputStateManager() {
    }

    public static <T> List<T> of(Collection<? extends T> first, Iterable<? extends T> second) {
        return CollectionsKt.plus(first, second);
    }
}
