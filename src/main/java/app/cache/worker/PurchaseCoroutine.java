/*
 * Drives a purchase as a Kotlin suspend state machine, with label 0 for the first entry and label
 * 1 for the resume after the order flow returns. On first entry a non-VIP user is turned away.
 * Otherwise the manager's retry count is reset and SuspendCancelOrderTask runs through
 * PurchaseFlowKt.runFlow on a dispatcher from PurchaseTicketProvider. The string the flow yields
 * is shown in an InfoSectionDialog or handed to payInBackground together with the three order
 * actions. Empty results, unexpected exceptions and non-matching ApiExceptions toast, report a
 * failed IAPResult and call onGoodsFailed. The non-VIP check skips onGoodsFailed, a non-Activity
 * context skips the toast, and an ApiException with the fixed code sets the pending flag instead.
 */
package app.cache.worker;

import android.app.Activity;
import android.content.Context;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;

import kotlin.Unit;
import runtime.ThrowableWrapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import runtime.async.state.SuspendMarker;
import kotlin.jvm.functions.Function2;

import app.main.text.StringDecoder;
import app.net.api.ApiException;
import app.account.login.VipStatusManager;
import app.ad.dialog.ToastUtil;
import app.core.ui.overlay.ContextProvider;
import app.core.vip.purchase.worker.PurchaseManager;
import app.main.feature.pay.goods.GoodsCallback;
import app.share.alipay.ActivityTabbedBinding;
import app.ui.dialog.InfoSection;
import app.ui.dialog.InfoSectionDialog;
import app.cache.strings.AppSdk;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import concurrent.tasks.PurchaseFlowKt;
import concurrent.tasks.PurchaseTicketProvider;

/**
 * Coroutine that loads the payment info in the background and then starts the payment.
 */
public final class PurchaseCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Resume point of the state machine: 0 before the first suspension and 1 after runFlow has
     * suspended; invokeSuspend throws IllegalStateException for any other value.
     */
    public int label;
    /**
     * The remaining fields are constructor captures that create copies into each fresh instance,
     * so the constructor, create and this field list must stay in step.
     */
    public final PurchaseManager coroutine;

    public final IAPCommonApi.IAPCallback callback;

    /**
     * Compared with 43, together with isDirect, to choose between the dialog and direct payment.
     */
    public final int requestCode;

    public final boolean isDirect;

    public final String productId;

    public final String extra;

    public final boolean isVip;

    public final Context context;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineDispatcher tokenFlow;
        // Sentinel that runFlow returns when it suspends; passing it back unchanged tells the
        // caller the coroutine has not finished.
        Object coroutine_suspended = SuspendMarker.get();
        int state = this.label;
        if (state == 0) {
            ThrowableWrapper.throwOnFailure(obj);
        } else if (state != 1) {
            throw new IllegalStateException(StringDecoder.transform(""));
        }
        // The resume branch sits inside the try, so anything it throws reaches the catch blocks
        // below just like errors from the first run.
        try {
            // makes the ApiException handler below reachable
            if (false) {
                throw (ApiException) null;
            }
            // On resume, obj holds the value the flow completed with, and that value is read below
            // as the raw result.
            if (state == 1) {
                ThrowableWrapper.throwOnFailure(obj);
            } else {
                // The check runs before any state changes, so for a non-VIP user the retry count
                // stays untouched and onGoodsFailed is never called.
                if (!VipStatusManager.isVipUser(this.context)) {
                    ToastUtil.showToast(this.context, AppSdk.getContext().getString(2131887194));
                    if (this.callback != null) {
                        this.callback.onResult(IAPResult.fail(this.context.getString(2131887194)));
                    }
                    return Unit.INSTANCE;
                }
                // The retry count is reset only on first entry, never on resume.
                PurchaseManager.setRetryCount(this.coroutine, 0);
                tokenFlow = PurchaseTicketProvider.create();
                SuspendCancelOrderTask block = new SuspendCancelOrderTask(productId, requestCode, isDirect, extra, null);
                // label is set before runFlow so that, if runFlow suspends, the next invokeSuspend
                // call takes the resume branch.
                this.label = 1;

                obj = PurchaseFlowKt.runFlow(tokenFlow, block, this);
                if (obj == coroutine_suspended) return coroutine_suspended;
            }

            // The cast expects a String or null; any other type raises ClassCastException, which
            // the generic Exception handler turns into the failure path.
            String rawResult = (String) obj;

            // null and the empty string are both treated as a failed order.
            if ((rawResult == null) || rawResult.length() == 0) {
                ToastUtil.showToast(this.context, AppSdk.getContext().getString(2131887194));
                if (this.callback != null) {
                    this.callback.onResult(IAPResult.fail(this.context.getString(2131887194)));
                }
                ContextProvider provider = this.coroutine.currentContext();
                GoodsCallback goodsCallback = (provider instanceof GoodsCallback) ? (GoodsCallback) provider : null;
                if (goodsCallback != null) {
                    goodsCallback.onGoodsFailed();
                }
                return Unit.INSTANCE;
            }

            // Example: requestCode 43 with isDirect false opens the dialog, while 43 with isDirect
            // true, or any other code, goes to payment.
            if ((requestCode == 43) && !isDirect) {
                // Only the three decoded strings and rawResult are supplied; the other positions
                // are null.
                InfoSection infoSection = new InfoSection(
                        StringDecoder.transform(""),
                        StringDecoder.transform(""),
                        StringDecoder.transform(""),
                        rawResult, null, null, null,
                        null, null, null, 1008, null);
                InfoSectionDialog.INSTANCE.show(this.context, infoSection, new CancelOrderDialogHandler(this.callback, this.context, this.coroutine));
            } else {
                // payInBackground takes an Activity, so any Context that is not one ends the
                // purchase here as a failure.
                Activity activity = (this.context instanceof Activity) ? (Activity) this.context : null;

                if (activity == null) {
                    ContextProvider provider = this.coroutine.currentContext();
                    GoodsCallback goodsCallback = (provider instanceof GoodsCallback) ? (GoodsCallback) provider : null;
                    if (goodsCallback != null) {
                        goodsCallback.onGoodsFailed();
                    }
                    if (this.callback != null) {
                        // Unlike the other failure paths, this one shows no toast.
                        this.callback.onResult(IAPResult.fail(StringDecoder.transform("")));
                    }
                    return Unit.INSTANCE;
                }
                // The three actions share this coroutine's manager and callback; isVip is read
                // nowhere in this method except for the success action.
                ActivityTabbedBinding.INSTANCE.payInBackground(activity, rawResult,
                        new OrderCompleteAction(this.isVip, this.context, this.productId, this.coroutine, this.callback),
                        new CancelOrderWithMessageAction(this.coroutine, this.callback),
                        new CancelOrderAction(this.coroutine, this.callback, this.context)
                );
            }
        } catch (final ApiException e) {
            // A matching error code marks the order for a retry.
            if (e.getCode() == this.coroutine.getFixedCode()) {
                // Neither the callback nor onGoodsFailed is called on this path.
                ToastUtil.showToast(this.context, AppSdk.getContext().getString(2131887193));
                this.coroutine.setPendingFlag(true);
            } else {
                ToastUtil.showToast(this.context, AppSdk.getContext().getString(2131887194));
                if (this.callback != null) {
                    this.callback.onResult(IAPResult.fail(this.context.getString(2131887194)));
                }
                ContextProvider provider = this.coroutine.currentContext();
                GoodsCallback goodsCallback = (provider instanceof GoodsCallback) ? (GoodsCallback) provider : null;
                if (goodsCallback != null) {
                    goodsCallback.onGoodsFailed();
                }
            }
        } catch (final Exception e) {
            // Any other Exception, including runtime errors thrown by the cast or by callbacks
            // invoked inside the try, takes the generic failure path.
            ToastUtil.showToast(this.context, AppSdk.getContext().getString(2131887194));
            if (this.callback != null) {
                this.callback.onResult(IAPResult.fail(this.context.getString(2131887194)));
            }
            ContextProvider provider = this.coroutine.currentContext();
            GoodsCallback goodsCallback = (provider instanceof GoodsCallback) ? (GoodsCallback) provider : null;
            if (goodsCallback != null) {
                goodsCallback.onGoodsFailed();
            }
        }
        // Every path that does not suspend completes the coroutine with Unit.
        return Unit.INSTANCE;
    }

    public PurchaseCoroutine(Context context, IAPCommonApi.IAPCallback callback, PurchaseManager coroutine, int requestCode, boolean isDirect, String productId, String extra, boolean isVip, Continuation<? super PurchaseCoroutine> permissionItem) {
        // super(2, ...) records an arity of two, matching Function2, and binds the completion
        // continuation.
        super(2, (Continuation) permissionItem);
        this.context = context;
        this.callback = callback;
        this.coroutine = coroutine;
        this.requestCode = requestCode;
        this.isDirect = isDirect;
        this.productId = productId;
        this.extra = extra;
        this.isVip = isVip;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> permissionItem) {
        // The new instance starts with label 0, so each coroutine it creates runs the state
        // machine from the top.
        return (Continuation) new PurchaseCoroutine(this.context, this.callback, this.coroutine, this.requestCode, this.isDirect, this.productId, this.extra, this.isVip, (Continuation) permissionItem);
    }

    @Override
    public final Object invoke(CoroutineScope apiEndpoints, Continuation<? super Unit> permissionItem) {
        // invoke never reuses this instance; it creates a new coroutine and starts it with Unit as
        // the first result.
        return ((PurchaseCoroutine) (Object) create((Object) apiEndpoints, (Continuation<?>) permissionItem)).invokeSuspend((Object) Unit.INSTANCE);
    }
}
