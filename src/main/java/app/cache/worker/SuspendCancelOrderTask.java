/*
 * A Kotlin suspend lambda over a CoroutineScope that calls Checks.requestBuy and returns its
 * result as the coroutine's value. create() copies the four captured values into a fresh instance
 * bound to the new continuation. invoke() runs invokeSuspend on that copy.
 */
package app.cache.worker;

import app.camera.ui.StringHelper;
import app.camera.ui.support.Checks;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SuspendCancelOrderTask extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    /**
     * State-machine label. invokeSuspend never changes it, because the body has no suspension
     * point, so it stays 0.
     */
    public int label;
    public final String url;
    public final int id;
    public final boolean enabled;
    public final String token;

    public SuspendCancelOrderTask(String url, int id, boolean enabled, String token, Continuation<? super SuspendCancelOrderTask> completion) {
        super(2, (Continuation) completion);
        this.url = url;
        this.id = id;
        this.enabled = enabled;
        this.token = token;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new SuspendCancelOrderTask(url, id, enabled, token, (Continuation) completion));
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super String> continuation) {
        return ((SuspendCancelOrderTask) (Object) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                // Rethrows the exception if the coroutine is resumed with a failed Result.
                ResultKt.throwOnFailure(result);
                Checks checks = Checks.INSTANCE;
                String requestUrl = url;
                Checks putInt = checks;
                // The id is passed as decimal text, so 42 becomes "42".
                String idText = String.valueOf(id);
                boolean isEnabled = enabled;
                String tokenValue = token;
                if (tokenValue == null) {
                    // A null token becomes an empty string, so requestBuy always receives a
                    // non-null value.
                    tokenValue = "";
                }
                return putInt.requestBuy(requestUrl, idText, isEnabled, tokenValue);
            default:
                // Any label other than 0 is an illegal resume, because the body never suspends.
                throw new IllegalStateException(StringHelper.transform(""));
        }
    }
}
