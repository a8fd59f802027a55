/*
 * Lets Java code build a kotlin.Pair with pairOf, which calls Kotlin's infix to function.
 */
package runtime;

import kotlin.Pair;
import kotlin.TuplesKt;

/** Hands on to kotlin.TuplesKt (to). */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static <A, B> Pair<A, B> pairOf(A first, B second) {
        return TuplesKt.to(first, second);
    }
}
