/*
 * Lets Java run a suspend block in another coroutine context by forwarding to withContext with the
 * caller's continuation.
 */
package concurrent.tasks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/** Hands on to kotlinx.coroutines.BuildersKt (withContext). */
public final class PurchaseFlowKt {
    private PurchaseFlowKt() {
    }

    public static <T> Object runFlow(CoroutineContext context,
                                     Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block,
                                     Continuation<? super T> continuation) {
        // Gives the block's result or the COROUTINE_SUSPENDED marker, which the caller must pass
        // straight back up.
        return BuildersKt.withContext(context, block, continuation);
    }
}
