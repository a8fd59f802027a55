/*
 * Works as a resumable coroutine body: the first call switches to the IO dispatcher to fetch the
 * rights, and if that suspends, a later call resumes with the fetched value. Rights whose has
 * equals 1 are applied to the manager together with its pending callback, and with withResult set,
 * has and the end time are dispatched too. Anything else, including a thrown failure, schedules a
 * retry.
 */
package app.core.vip.purchase.worker;

import android.content.Context;

import app.support.RightsAndInterests;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Reads the VIP rights again: verified rights go to the manager (long-term check, and the result when asked for);
 * none schedule a retry.
 */
public final class RefreshCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Is 0 before the fetch starts and 1 once it has been launched; invokeSuspend uses it to tell
     * a fresh start from a resume.
     */
    public int label;
    public final Context context;
    public final PurchaseManager manager;
    public final boolean withResult;

    public RefreshCoroutine(Context context, PurchaseManager manager, boolean withResult, Continuation<? super RefreshCoroutine> completion) {
        super(2, (Continuation) completion);
        this.context = context;
        this.manager = manager;
        this.withResult = withResult;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        RightsAndInterests info = null;
        try {
            if (label == 0) {
                ResultKt.throwOnFailure(result);
                label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), new RightsFetchBlock(null), this);
                // withContext returns the suspended marker when the fetch did not finish at once;
                // returning it yields, and this method is called again with the fetched value as
                // result.
                if (result == suspended) {
                    return suspended;
                }
            } else {
                ResultKt.throwOnFailure(result);
            }
            info = (RightsAndInterests) result;
        } catch (Exception e) {
            info = null;
        }
        if (info != null && info.getHas() == 1) {
            PurchaseManager.applyRights(manager, info, PurchaseManager.pendingCallbackOf(manager));
            if (withResult) {
                PurchaseManager.dispatchRetryResult(manager, info.getHas(), info.getEndTime());
            }
        } else {
            PurchaseManager.retryLater(manager, withResult);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A fresh copy with the same arguments, so each run starts with its own label at 0.
        return (Continuation<Unit>) (Continuation) new RefreshCoroutine(context, manager, withResult, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((RefreshCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
