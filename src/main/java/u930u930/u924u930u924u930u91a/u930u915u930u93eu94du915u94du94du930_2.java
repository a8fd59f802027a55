/*
 * Lets Java call Kotlin's suspending withContext. block runs in the given context, and the
 * caller's coroutine resumes with its result.
 */
package u930u930.u924u930u924u930u91a;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Hands on to kotlinx.coroutines.BuildersKt (withContext). */
public final class u930u915u930u93eu94du915u94du94du930_2 {
    private u930u915u930u93eu94du915u94du94du930_2() {
    }

    /** withContext */
    public static <T> Object तततरिचार(CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block,
            Continuation<? super T> continuation) {
        // Returns either the block's result or COROUTINE_SUSPENDED. In the second case the caller
        // must wait for continuation to be resumed.
        return kotlinx.coroutines.BuildersKt.withContext(context, block, continuation);
    }
}
