/*
 * Builds maps from Kotlin pairs and reads values that must be present.
 */
package lang.collections;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Hands on to kotlin.collections.MapsKt. */
public final class PermissionChecker2 {
    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }

    /**
     * Throws NoSuchElementException when the key is absent, where Map.get would give null.
     */
    public static <K, V> V resolveActivity(Map<K, ? extends V> map, K key) {
        return MapsKt.getValue(map, key);
    }
}
