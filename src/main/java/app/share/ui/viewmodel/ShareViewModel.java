/*
 * Checks on a background thread, via ShareChecker, whether an app is installed, and publishes the
 * outcome as an integer status in result. checkAppInstalled launches an IO coroutine that calls
 * refreshStatus, which launches a second coroutine on the main dispatcher to set the LiveData.
 * Both run in GlobalScope, so they are not tied to this ViewModel's lifetime.
 */
package app.share.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.camera.ui.StringHelper;
import app.share.ui.ShareChecker;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class ShareViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loading;
    /**
     * Last status set by refreshStatus; it holds no value until the first check completes.
     */
    public final MutableLiveData<Integer> result;

    public ShareViewModel() {
        StringHelper.transform("");
        loading = new MutableLiveData<>();
        result = new MutableLiveData<>();
    }
    
    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }
    
    public final MutableLiveData<Integer> getResult() {
        return this.result;
    }
    
    public final void checkAppInstalled(final Context appContext) {
        // Runs the check on the IO dispatcher and reports 2 when it passes, 1 otherwise
        final class InstallCheck extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            /**
             * State-machine label of the coroutine body; the body has no suspension points, so it
             * stays 0 during its single run.
             */
            public int label;

            @Override
            public final Object invokeSuspend(Object $result) {
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                // A nonzero label would mean the body is being resumed, which this body never
                // expects, so it throws.
                if (this.label != 0) {
                    throw new IllegalStateException(StringHelper.transform(""));
                }
                ResultKt.throwOnFailure($result);
                // The installed check runs on the IO thread, and refreshStatus only schedules the
                // main-thread update rather than waiting for it.
                if (!ShareChecker.companion.isAppInstalled(appContext)) {
                    ShareViewModel.this.refreshStatus(1);
                    return Unit.INSTANCE;
                }
                ShareViewModel.this.refreshStatus(2);
                return Unit.INSTANCE;
            }

            public InstallCheck(Continuation<? super InstallCheck> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // Each launch gets a fresh instance, so one body never runs twice with the same
                // label.
                return (Continuation<Unit>) (Continuation) new InstallCheck((Continuation) completion);
            }

            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                return ((InstallCheck) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            }
        }
        // Fire-and-forget: the method returns at once, and the status arrives later through
        // result.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new InstallCheck(null));
    }
    
    public final void refreshStatus(final int status) {
        // Publishes the status on the main dispatcher
        final class StatusUpdate extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            public int label;

            @Override
            public final Object invokeSuspend(Object $result) {
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                if (this.label != 0) {
                    throw new IllegalStateException(StringHelper.transform(""));
                }
                ResultKt.throwOnFailure($result);
                // LiveData.setValue must be called on the main thread, which is why this body runs
                // on the main dispatcher. Observers are notified on every set, even when the same
                // status repeats.
                ShareViewModel.this.getResult().setValue(Boxing.boxInt(status));
                return Unit.INSTANCE;
            }

            public StatusUpdate(Continuation<? super StatusUpdate> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new StatusUpdate((Continuation) completion);
            }

            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                return ((StatusUpdate) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            }
        }
        // Launched with default start in GlobalScope, so the update is only scheduled and
        // refreshStatus returns immediately.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new StatusUpdate(null));
    }
}
