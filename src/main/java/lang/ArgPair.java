/*
 * Builds a kotlin Pair from two values through a plain static call.
 */
package lang;

import kotlin.Pair;
import kotlin.TuplesKt;

/** Hands on to kotlin.TuplesKt.to. */
public final class ArgPair {
    public static <A, B> Pair<A, B> of(A first, B second) {
        return TuplesKt.to(first, second);
    }
}
