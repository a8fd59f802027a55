/*
 * Loads one page of orders off the main thread and reports the outcome to the current host view.
 * onStart and onFinish both call runWork, which launches a WorkLambda that first adjusts the
 * shared count and then runs FetchLambda on the IO dispatcher to request that page with size 10.
 * It then resumes and calls onLoadSuccess or onLoadFailed on the host if the host is an
 * OrderPageView.
 */
package app.cache.worker;

import com.data.VipOrder;

import app.cache.page.PageHolder;
import app.core.StringDecoder;
import app.camera.ui.support.Checks;
import app.core.ui.overlay.ContextProvider;
import app.net.api.request.PageResult;
import app.order.callback.BaseCallback;
import app.order.callback.OrderPageView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public class CacheWorker extends PageHolder implements BaseCallback {
    /**
     * Page number read by FetchLambda; it starts at 1 and is set back to 1 by every non-forward
     * run.
     */
    public int count = 1;

    /**
     * Static accessors through which the nested lambdas read and write count.
     */
    public static final int getCount(CacheWorker worker) {
        return worker.count;
    }

    public static final void setCount(CacheWorker worker, int value) {
        worker.count = value;
    }

    /**
     * Passes false, so count is reset to 1 before fetching.
     */
    @Override
    public void onFinish() {
        runWork(false);
    }

    /**
     * Passes true, so count advances by one before fetching.
     */
    @Override
    public void onStart() {
        runWork(true);
    }

    // Goes back to the first page, or moves on to the next one when forward is set.
    public final void runWork(boolean forward) {
        launch(new WorkLambda(forward, this, null));
    }

    public static final class WorkLambda extends SuspendLambda
            implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        /**
         * Resume state: 0 on first entry and 1 after withContext has suspended; any other value is
         * rejected below.
         */
        public int label;
        public final boolean forward;
        public final CacheWorker worker;

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            int state = label;
            if (state == 0) {
                ResultKt.throwOnFailure(result);
            } else if (state != 1) {
                throw new IllegalStateException(StringDecoder.decode(""));
            }
            try {
                if (state == 0) {
                    // For example, with count at 3, a forward run fetches page 4 and a non-forward
                    // run fetches page 1.
                    if (!forward) {
                        CacheWorker.setCount(worker, 1);
                    } else {
                        CacheWorker.setCount(worker, CacheWorker.getCount(worker) + 1);
                    }
                    CoroutineDispatcher io = Dispatchers.getIO();
                    FetchLambda fetch = new FetchLambda(worker, null);
                    // label must be set before withContext so that, if it suspends, the resumed
                    // call takes the state-1 branch and reads the fetched page from result.
                    label = 1;
                    result = BuildersKt.withContext(io, fetch, this);
                    if (result == suspended) {
                        return suspended;
                    }
                } else {
                    // On the resumed path, a failed fetch is rethrown here and handled by the
                    // catch block.
                    ResultKt.throwOnFailure(result);
                }
                PageResult page = (PageResult) result;
                ContextProvider host = worker.currentContext();
                // The host is looked up only after the fetch, so a host that is not an
                // OrderPageView at that point gets no callback.
                OrderPageView view = host instanceof OrderPageView ? (OrderPageView) host : null;
                // A null page is reported the same way as a thrown exception.
                if (page == null) {
                    if (view != null) {
                        view.onLoadFailed(forward);
                    }
                    return Unit.INSTANCE;
                }
                if (view != null) {
                    view.onLoadSuccess(forward, page.getList(), page.getTotal());
                }
                return Unit.INSTANCE;
            } catch (Exception e) {
                ContextProvider host = worker.currentContext();
                OrderPageView view = host instanceof OrderPageView ? (OrderPageView) host : null;
                if (view != null) {
                    view.onLoadFailed(forward);
                }
            }
            return Unit.INSTANCE;
        }

        public WorkLambda(boolean forward, CacheWorker worker,
                Continuation<? super WorkLambda> completion) {
            // Arity 2 matches the scope and continuation taken by invoke.
            super(2, (Continuation) completion);
            this.forward = forward;
            this.worker = worker;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            // Builds a fresh instance with the same flag and worker, so each invoke starts at
            // label 0.
            return (Continuation<Unit>) (Continuation) new WorkLambda(forward, worker, (Continuation) completion);
        }

        @Override
        public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
            return ((WorkLambda) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    // Fetches the current page of VIP orders, 10 per page.
    public static final class FetchLambda extends SuspendLambda
            implements Function2<CoroutineScope, Continuation<? super PageResult<VipOrder>>, Object> {
        public int label;
        public final CacheWorker worker;

        @Override
        public final Object invokeSuspend(Object result) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (label != 0) {
                throw new IllegalStateException(StringDecoder.decode(""));
            }
            ResultKt.throwOnFailure(result);
            // Reads count on the IO thread after WorkLambda has already updated it; the returned
            // value is what withContext hands back.
            return Checks.INSTANCE.fetchOrders(CacheWorker.getCount(worker), 10);
        }

        public FetchLambda(CacheWorker worker, Continuation<? super FetchLambda> completion) {
            super(2, (Continuation) completion);
            this.worker = worker;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new FetchLambda(worker, (Continuation) completion);
        }

        @Override
        public final Object invoke(CoroutineScope scope, Continuation<? super PageResult<VipOrder>> completion) {
            return ((FetchLambda) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
