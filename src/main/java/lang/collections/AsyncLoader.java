/*
 * Pairs each element of an iterable with its zero-based position, in iteration order, into a new
 * list of CropFragment wrappers.
 */
package lang.collections;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;

/** Hands on to kotlin.collections.CollectionsKt.withIndex, each IndexedValue wrapped as a CropFragment. */
public final class AsyncLoader {
    /**
     * An empty iterable gives an empty list.
     */
    public static <T> List<CropFragment<T>> indexed(Iterable<T> iterable) {
        List<CropFragment<T>> result = new ArrayList<>();
        for (IndexedValue<T> indexed : CollectionsKt.withIndex(iterable)) {
            result.add(new CropFragment<>(indexed));
        }
        return result;
    }
}
