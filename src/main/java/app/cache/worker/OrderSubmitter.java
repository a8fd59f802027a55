/*
 * Submits a VIP order and loads the user's order list, reporting each outcome to whatever page
 * currentContext() returns, but only when that page implements the matching callback interface.
 * submitOrder launches a two-step resumable block that runs SubmitOrderWorker on the IO dispatcher
 * and turns the returned Refund into a success flag for OrderResultCallback.onResult. onStart
 * fetches orders on a plain thread and posts the result to the main looper for OrderListCallback.
 * onFinish only reports a user who is not logged in.
 */
package app.cache.worker;

import android.os.Handler;
import android.os.Looper;

import com.data.VipOrder;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import app.support.Refund;
import app.main.support.StringDecoder;
import app.order.callback.OrderListCallback;
import app.order.callback.OrderResultCallback;
import app.account.login.VipStatusManager;
import app.camera.ui.support.Checks;
import app.net.api.request.PageResult;
import app.order.callback.OrderSubmitCallback;
import app.core.ui.overlay.ContextProvider;
import app.cache.page.PageHolder;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The page is looked up again at every report, so if currentContext() returns null or a page
 * without the needed interface, that report is simply dropped.
 */
public final class OrderSubmitter extends PageHolder implements OrderSubmitCallback {

    @Override
    public void submitOrder(VipOrder order, String name, String phone,
                            String address, int quantity, String note) {
        // Resumable state machine: label 0 is the first entry and label 1 the re-entry after
        // withContext suspended; any other label throws.
        final class SubmitBlock extends SuspendLambda
                implements Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> {

            public int label;

            @Override
            public final Object invokeSuspend(Object result) {
                Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                OrderResultCallback callback = null;

                switch (label) {
                    case 0:
                        // Rethrows a failed start value; this call sits outside the try, so it is
                        // not turned into onResult(false).
                        ResultKt.throwOnFailure(result);
                        try {
                            CoroutineDispatcher dispatcher =
                                    Dispatchers.getIO();
                            SubmitOrderWorker worker = new SubmitOrderWorker(order, name, phone, address, quantity, note, null);
                            // Set before the call so that, if withContext suspends, the next
                            // invokeSuspend resumes in case 1.
                            label = 1;
                            result = BuildersKt.withContext(
                                    dispatcher,
                                    worker,
                                    this
                            );

                            // Suspended: return now, and the worker's Refund arrives later as
                            // result in case 1; otherwise withContext finished inline and result
                            // already holds the Refund.
                            if (result == suspended) {
                                return suspended;
                            }
                        } catch (Exception e) {
                            // Any exception while starting the worker is reported as
                            // onResult(false), and the block then ends.
                            ContextProvider provider = OrderSubmitter.this.currentContext();
                            if (provider instanceof OrderResultCallback) {
                                callback = (OrderResultCallback) provider;
                            }
                            if (callback != null) {
                                callback.onResult(false);
                            }
                            e.printStackTrace();
                            return Unit.INSTANCE;
                        }
                        break;
                    case 1:
                        try {
                            // On resume, result carries the worker's outcome; a failure from
                            // requestRefund is rethrown here and reported as false.
                            ResultKt.throwOnFailure(result);
                        } catch (Exception e) {
                            ContextProvider provider = OrderSubmitter.this.currentContext();
                            if (provider instanceof OrderResultCallback) {
                                callback = (OrderResultCallback) provider;
                            }
                            if (callback != null) {
                                callback.onResult(false);
                            }
                            e.printStackTrace();
                            return Unit.INSTANCE;
                        }
                        break;
                    default:
                        // Reached only when label is neither 0 nor 1.
                        throw new IllegalStateException(StringDecoder.transform(""));
                }

                // Shared tail for both paths, once result holds the worker's value.
                try {
                    Refund refund = (Refund) result;
                    ContextProvider provider = OrderSubmitter.this.currentContext();
                    OrderResultCallback orderCallback = null;
                    if (provider instanceof OrderResultCallback) {
                        orderCallback = (OrderResultCallback) provider;
                    }
                    if (orderCallback != null) {
                        // Success needs a non-null Refund whose isRefundResult() is true; a null
                        // Refund gives onResult(false).
                        boolean isSuccess = refund != null && refund.isRefundResult();
                        orderCallback.onResult(isSuccess);
                    }
                } catch (Exception e) {
                    // A failed cast to Refund or a callback that throws is also reported as false.
                    ContextProvider innerProvider = OrderSubmitter.this.currentContext();
                    if (innerProvider instanceof OrderResultCallback) {
                        callback = (OrderResultCallback) innerProvider;
                    }
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    e.printStackTrace();
                }

                return Unit.INSTANCE;
            }

            /**
             * Arity 2 matches Function2; the block starts with no continuation and gets one
             * through create.
             */
            public SubmitBlock(kotlin.coroutines.Continuation<? super SubmitBlock> continuation) {
                super(2, (kotlin.coroutines.Continuation) continuation);
            }

            @Override
            public final kotlin.coroutines.Continuation<Unit> create(Object result,
                                                                                 kotlin.coroutines.Continuation<?> continuation) {
                // Builds a fresh block bound to the given continuation; the scope argument is not
                // stored.
                return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new SubmitBlock((kotlin.coroutines.Continuation) continuation);
            }

            @Override
            public final Object invoke(CoroutineScope scope,
                                       kotlin.coroutines.Continuation<? super Unit> param) {
                // Each invoke runs a new instance from label 0, so the launched object keeps no
                // state between runs.
                return ((SubmitBlock) (Object) create(scope, param)).invokeSuspend(Unit.INSTANCE);
            }
        }
        // Handed to PageHolder's launch as the Function2 to run.
        launch(new SubmitBlock(null));
    }

    /**
     * Queries the user's orders (first page) off the main thread and hands them to the attached
     * page; a failed query is reported as not successful with an empty list.
     */
    @Override
    public void onStart() {
        // Plain thread keeps the blocking fetch off the main thread; any Throwable leaves page
        // null.
        new Thread(() -> {
            PageResult<VipOrder> page = null;
            try {
                // Requests page 1, the first page per the method comment.
                page = Checks.INSTANCE.fetchOrders(1, 20);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            final PageResult<VipOrder> result = page;
            // Posted to the main looper so the page is read and called on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                ContextProvider provider = currentContext();
                if (provider instanceof OrderListCallback) {
                    // Example: a failed fetch gives onOrderListLoaded(false, false, empty list); a
                    // page whose isEnd() is false gives hasNextPage true.
                    List<VipOrder> orders = result != null ? result.getList() : Collections.emptyList();
                    try {
                        ((OrderListCallback) provider).onOrderListLoaded(result != null, result != null && !result.isEnd(), orders);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }).start();
    }

    /**
     * Checks the login: a user who is not logged in is reported to the attached page.
     */
    @Override
    public void onFinish() {
        // Logged-in users get no callback at all.
        if (VipStatusManager.isLoggedIn()) {
            return;
        }
        ContextProvider provider = currentContext();
        if (provider instanceof OrderListCallback) {
            ((OrderListCallback) provider).onStateChanged(true);
        }
    }
}
