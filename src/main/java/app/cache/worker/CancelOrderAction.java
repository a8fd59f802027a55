/*
 * Handles a purchase that ended without success. One invoke() logs an analytics event built from
 * the purchase manager's state and then reports a failed IAPResult to the optional IAP callback.
 * Last, it calls onCancelled() on the manager's current screen if that screen implements
 * OrderCallback. Every call repeats all three steps in that order.
 */
package app.cache.worker;

import android.content.Context;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;

import app.analytics.events.EventLoggerKt;
import app.core.feature.billing.callback.OrderCallback;
import app.core.ui.overlay.ContextProvider;
import app.core.vip.purchase.worker.PurchaseManager;
import app.camera.ui.StringHelper;
import app.config6.Cache2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CancelOrderAction extends Lambda
        implements Function0 {
    public final PurchaseManager requestFilter;
    public final IAPCommonApi.IAPCallback callback;
    public final Context context;

    public CancelOrderAction(PurchaseManager requestFilter, IAPCommonApi.IAPCallback callback, Context context) {
        // Arity 0 tells the Kotlin runtime that this lambda takes no arguments.
        super(0);
        this.requestFilter = requestFilter;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public Object invoke() {
        reportFailure();
        return Unit.INSTANCE;
    }

    /**
     * 报告事件/上报数据
     */
    public final void reportFailure() {
        String productId = requestFilter.getOrderNo();
        String orderId = Cache2.INSTANCE.getStringByKey(
                StringHelper.transform(""),
                StringHelper.transform(""));
        PurchaseManager requestFilter2 = requestFilter;
        // The manager's VIP flag chooses which of the two transformed labels goes into the event.
        String adScene = StringHelper.transform(requestFilter2.isVipFlag() ? "" : "");
        String productDes = requestFilter.getErrorMsg();
        String orderType = requestFilter.getPayMethod();
        String payToken = PurchaseManager.productIdOf(requestFilter);
        PurchaseManager requestFilter3 = requestFilter;
        // The price is looked up for the product id taken from the same manager, so both values
        // reflect its state at call time.
        double revenue = PurchaseManager.priceOf(requestFilter3, PurchaseManager.productIdOf(requestFilter3));
        String step = StringHelper.transform("");
        String currency = StringHelper.transform("");
        String failReason = StringHelper.transform("");
        // Logging comes before either callback, so the event is already sent if a callback throws.
        EventLoggerKt.logEvent(step, null, null, null, productId, adScene, productDes, null, null, orderId, null, orderType, currency, failReason, payToken, revenue, 1422, null);
        IAPCommonApi.IAPCallback iAPCallback = this.callback;
        // When the callback is null, only the logging and the screen notification take place.
        if (iAPCallback != null) {
            IAPCommonApi.IAPCallback iAPCallback2 = iAPCallback;
            String string2 = context.getString(2131887197);
            iAPCallback2.onResult(IAPResult.fail(string2));
        }
        ContextProvider contextProvider = requestFilter.currentContext();
        // A null current context, or one that is not an OrderCallback, makes the cast yield null,
        // so the screen notification is skipped.
        OrderCallback orderCallback = (contextProvider instanceof OrderCallback) ? (OrderCallback) contextProvider : null;
        if (orderCallback != null) {
            OrderCallback orderCallback2 = orderCallback;
            orderCallback2.onCancelled();
        }
    }
}
