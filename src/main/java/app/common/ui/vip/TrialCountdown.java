/*
 * Counts a shared millisecond value down in 10 ms ticks and writes it as minutes, seconds and
 * hundredths into three text views of a goods row. The adapter launches it with a LongRef and the
 * row's holder. Each loop pass splits the value, sets the views and suspends in delay, and state
 * tells invokeSuspend whether it is starting or resuming after that delay.
 */
package app.common.ui.vip;

import app.common.util.StringDecoder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

/**
 * Counts the remaining trial time down on a goods item, refreshing every 10 ms.
 */
public final class TrialCountdown extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // resume point of the coroutine
    public int state;
    /**
     * Milliseconds left, kept in the LongRef the launcher created, so this coroutine lowers that
     * same object.
     */
    public final Ref.LongRef val$remaining;
    /**
     * Milliseconds per minute as the adapter passes it (60000); interval below is milliseconds per
     * second (1000).
     */
    public final long val$step;
    public final long val$interval;
    public final VipGoodsAdapter.GoodsViewHolder val$holder;

    public TrialCountdown(Ref.LongRef remaining, long step, long interval,
            VipGoodsAdapter.GoodsViewHolder holder, Continuation<? super TrialCountdown> completion) {
        super(2, (Continuation) completion);
        this.val$remaining = remaining;
        this.val$step = step;
        this.val$interval = interval;
        this.val$holder = holder;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        TrialCountdown countdown = new TrialCountdown(val$remaining, val$step, val$interval, this.val$holder, (Continuation) completion);

        return (Continuation<Unit>) (Continuation) countdown;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Each invoke builds a fresh copy through create and runs its body with a unit result.
        return ((TrialCountdown) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.state) {
            case 0:
                ResultKt.throwOnFailure($result);
                break;
            case 1:
                ResultKt.throwOnFailure($result);
                // Resuming after delay: take off the 10 ms that just passed before redrawing.
                this.val$remaining.element -= 10;
                break;
            default:
                throw new IllegalStateException(StringDecoder.decode(""));
        }
        while (true) {
            // A negative value ends the coroutine; zero still gets one last draw.
            if (this.val$remaining.element < 0) {
                return Unit.INSTANCE;
            }
            long j = this.val$remaining.element / this.val$step;

            long j2 = (this.val$remaining.element - (this.val$step * j)) / this.val$interval;

            // Example with 125340 ms left: j = 2, j2 = (125340 - 120000) / 1000 = 5, j3 = (125340
            // - 120000 - 5000) / 10 = 34, so the views read 2, 5 and 34.
            long j3 = (this.val$remaining.element - (this.val$step * j + this.val$interval * j2)) / 10;
            // Values below 10 get a decoded prefix before the number; larger ones are shown as
            // plain digits.
            if (j < 10) {

                this.val$holder.minuteView.setText(Intrinsics.stringPlus(StringDecoder.decode(""), Boxing.boxLong(j)));
            } else {
                this.val$holder.minuteView.setText(String.valueOf(j));
            }
            if (j2 < 10) {

                this.val$holder.secondView.setText(Intrinsics.stringPlus(StringDecoder.decode(""), Boxing.boxLong(j2)));
            } else {
                this.val$holder.secondView.setText(String.valueOf(j2));
            }
            if (j3 < 10) {

                this.val$holder.centisecondView.setText(Intrinsics.stringPlus(StringDecoder.decode(""), Boxing.boxLong(j3)));
            } else {
                this.val$holder.centisecondView.setText(String.valueOf(j3));
            }


            // Set before suspending so the next invokeSuspend takes the case 1 branch.
            this.state = 1;
            if (DelayKt.delay(10L, this) == coroutineSuspended) {
                return coroutineSuspended;
            }
            // Reached only when delay returns without suspending; it takes the same 10 ms step as
            // the resume branch.
            this.val$remaining.element -= 10;
        }
    }
}
