/*
 * Exposes Kotlin's collectionSizeOrDefault: the iterable's size when it is a Collection, otherwise
 * defaultSize, which can be used to presize a result.
 */
package u91au93fu93f.u91au93fu93f;

/** Hands on to kotlin.collections.CollectionsKt (collectionSizeOrDefault). */
public final class u915u91au930u930u94d_2 {
    private u915u91au930u930u94d_2() {
    }

    /** collectionSizeOrDefault */
    public static <T> int चराक्र्रच(Iterable<? extends T> iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
