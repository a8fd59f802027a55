/*
 * A coroutine body with no suspension point: invokeSuspend rethrows a failed incoming result and
 * otherwise returns the fetchRights outcome directly. RefreshCoroutine runs it through withContext
 * on the IO dispatcher, so the rights object, or null, becomes that call's value.
 */
package app.core.vip.purchase.worker;

import app.camera.ui.support.Checks;
import app.support.RightsAndInterests;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Reads the user's verified VIP rights from the shop (null when not logged in or not verified). */
public final class RightsFetchBlock extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super RightsAndInterests>, Object> {

    public RightsFetchBlock(Continuation<? super RightsFetchBlock> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return Checks.INSTANCE.fetchRights();
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new RightsFetchBlock((Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super RightsAndInterests> completion) {
        // Makes a fresh instance bound to the given completion and runs it at once with Unit as
        // input.
        return ((RightsFetchBlock) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
