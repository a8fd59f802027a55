/*
 * Coroutine body launched on a background scope by ActivityLauncher.initAds. It attaches
 * TrackerRegistry, registers ActivityMonitor, starts SessionRegistrar without the flag and warms
 * features, in that order, then completes with Unit. The body has no suspension point, so state 0
 * is the only valid one.
 */
package app.core.startup;

import android.app.Application;

import app.core.data.tracking.ActivityMonitor;
import app.core.util.StringDecoder;
import app.core.util.lifecycle.SessionRegistrar;
import app.feature.core.FeatureWarmup;
import app.tracker.core.TrackerRegistry;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LaunchCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * State-machine label; it stays 0 because nothing in the body suspends.
     */
    public int label;
    public final Application application;

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label == 0) {
            // Rethrows if the coroutine was resumed with a failure, before any startup work runs.
            ResultKt.throwOnFailure(obj);
            TrackerRegistry.getInstance(this.application).attach(this.application);
            ActivityMonitor.register(this.application);
            SessionRegistrar.INSTANCE.start(false);
            FeatureWarmup.init(this.application);
            return Unit.INSTANCE;
        }
        // Any label other than 0 means an invalid resume and throws.
        throw new IllegalStateException(StringDecoder.transform(""));
    }

    public LaunchCoroutine(Application application, Continuation<? super LaunchCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.application = application;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call builds a fresh instance carrying the same application; invoke then starts it
        // with Unit as the initial result.
        return (Continuation<Unit>) (Continuation) new LaunchCoroutine(this.application, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((LaunchCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
