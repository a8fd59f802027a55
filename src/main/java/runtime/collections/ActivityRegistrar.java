/*
 * asList copies the varargs into a new mutable ArrayList through Kotlin's arrayListOf. Passing no
 * elements gives an empty list.
 */
package runtime.collections;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/** Hands on to kotlin.collections.CollectionsKt (arrayListOf). */
public final class ActivityRegistrar {
    private ActivityRegistrar() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> asList(T... elements) {
        return CollectionsKt.arrayListOf(elements);
    }
}
