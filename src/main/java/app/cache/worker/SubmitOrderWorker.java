/*
 * Runs one order submission as a suspending block: the six inputs are fixed at construction and
 * passed unchanged to Checks.INSTANCE.requestRefund, whose Refund becomes the block's result.
 * OrderSubmitter runs it through withContext on the IO dispatcher, so the call blocks an IO thread
 * rather than the main thread.
 */
package app.cache.worker;

import com.data.VipOrder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import app.camera.ui.support.Checks;
import app.support.Refund;
import app.main.support.StringDecoder;

import kotlinx.coroutines.CoroutineScope;

public final class SubmitOrderWorker
        extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Refund>, Object> {

    /**
     * Only 0 is accepted, and nothing here changes it.
     */
    public int label;
    public final VipOrder val$order;
    public final String val$name;
    public final String val$phone;
    public final String val$address;
    public final int val$quantity;
    public final String val$note;

    public SubmitOrderWorker(VipOrder order, String name, String phone,
                              String address, int quantity, String note,
                              Continuation<? super SubmitOrderWorker> cont) {
        super(2, (Continuation) cont);
        this.val$order = order;
        this.val$name = name;
        this.val$phone = phone;
        this.val$address = address;
        this.val$quantity = quantity;
        this.val$note = note;
    }

    @Override
    public final Continuation<Unit> create(Object result,
                                                                   Continuation<?> cont) {
        // Copies the captured inputs into a new instance for the given continuation; the scope is
        // ignored.
        return (Continuation<Unit>) (Continuation) new SubmitOrderWorker(val$order, val$name, val$phone,
                val$address, val$quantity, val$note, (Continuation) cont);
    }

    @Override
    public final Object invoke(CoroutineScope scope,
                               Continuation<? super Refund> cont) {
        return ((SubmitOrderWorker) (Object) create(scope, cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

        if (label != 0) {
            // Any label other than 0 is rejected.
            throw new IllegalStateException(StringDecoder.transform(""));
        }

        // A failed start value is rethrown before the request is sent.
        ResultKt.throwOnFailure(result);
        // Completes without suspending; exceptions propagate to the caller's withContext.
        return Checks.INSTANCE.requestRefund(
                val$order,
                val$name,
                val$phone,
                val$address,
                val$quantity,
                val$note
        );
    }
}
