/*
 * A one-argument Kotlin function. invoke casts its argument to String and logs it as the failure
 * reason, so a non-String argument throws ClassCastException before anything is logged. The other
 * event fields come from the purchase manager and a cached value, as in CancelOrderAction. After
 * logging, the callback gets a fixed transformed message rather than the caller's text, and the
 * current screen receives onFailed() instead of onCancelled().
 */
package app.cache.worker;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;

import app.analytics.events.EventLoggerKt;
import app.core.feature.billing.callback.OrderCallback;
import app.core.ui.overlay.ContextProvider;
import app.core.vip.purchase.worker.PurchaseManager;
import app.camera.ui.StringHelper;
import app.config6.Cache2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 带说明信息的订单失败操作：上报事件、通知回调失败并触发失败流程。
 */
public final class CancelOrderWithMessageAction extends Lambda
        implements Function1 {
    public final PurchaseManager requestFilter;
    public final IAPCommonApi.IAPCallback callback;

    public CancelOrderWithMessageAction(PurchaseManager requestFilter, IAPCommonApi.IAPCallback callback) {
        // Arity 1 matches the single message argument that invoke expects.
        super(1);
        this.requestFilter = requestFilter;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object message) {
        // A null argument passes the cast and is logged as a null failure reason.
        reportFailure((String) message);
        return Unit.INSTANCE;
    }

    /**
     * 报告事件/上报数据
     */
    public final void reportFailure(String message) {
        String productId = requestFilter.getOrderNo();
        String orderId = Cache2.INSTANCE.getStringByKey(StringHelper.transform(""), StringHelper.transform(""));
        PurchaseManager requestFilter2 = requestFilter;
        String adScene = StringHelper.transform(requestFilter2.isVipFlag() ? "" : "");
        String productDes = requestFilter.getErrorMsg();
        String orderType = requestFilter.getPayMethod();
        String payToken = PurchaseManager.productIdOf(requestFilter);
        PurchaseManager requestFilter3 = requestFilter;
        double revenue = PurchaseManager.priceOf(requestFilter3, PurchaseManager.productIdOf(requestFilter3));
        String step = StringHelper.transform("");
        String currency = StringHelper.transform("");
        // This is the only event field that comes from the caller; the text is logged exactly as
        // given.
        String failReason = message;
        EventLoggerKt.logEvent(step, null, null, null, productId, adScene, productDes, null, null, orderId, null, orderType, currency, failReason, payToken, revenue, 1422, null);
        IAPCommonApi.IAPCallback iAPCallback = this.callback;
        if (iAPCallback != null) {
            IAPCommonApi.IAPCallback iAPCallback2 = iAPCallback;
            String string2 = StringHelper.transform("");
            iAPCallback2.onResult(IAPResult.fail(string2));
        }
        ContextProvider contextProvider = requestFilter.currentContext();
        OrderCallback orderCallback = (contextProvider instanceof OrderCallback) ? (OrderCallback) contextProvider : null;
        // A null or non-OrderCallback current context skips this notification, which leaves the
        // IAP callback as the only signal.
        if (orderCallback != null) {
            OrderCallback orderCallback2 = orderCallback;
            orderCallback2.onFailed();
        }
    }
}
