/*
 * Runs the success path of a payment as a no-argument Kotlin function, with invoke delegating to
 * runOrderComplete and returning Unit. When $isVip is set, it first decrements the badge count for
 * the product and passes the product id to the manager's permission callback, if there is one. It
 * then reads order fields from the PurchaseManager and logs one order event. After that it
 * switches the VIP override on and posts a message through the manager's handler. It reports
 * success to the optional IAP callback and finally calls onGoodsEmpty when the manager's current
 * context is a GoodsCallback.
 */
package app.cache.worker;

import android.content.Context;
import android.os.Message;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import app.analytics.events.EventLoggerKt;
import app.account.login.VipStatusManager;
import app.main.text.StringDecoder;
import app.config6.Cache2;
import app.core.ui.overlay.ContextProvider;
import app.core.vip.purchase.worker.PurchaseManager;
import app.launch.BadgeCounter;
import app.main.feature.pay.goods.GoodsCallback;

/**
 * Built by PurchaseCoroutine from its own fields and passed as the first of three actions to
 * payInBackground; every captured field is final, so each instance runs against one fixed manager
 * and callback.
 */
public final class OrderCompleteAction extends Lambda implements Function0 {
    public final IAPCommonApi.IAPCallback $callback;
    public final Context $context;
    public final PurchaseManager $coroutine;
    public final boolean $isVip;
    public final String $productId;

    @Override
    public Object invoke() {
        runOrderComplete();
        return Unit.INSTANCE;
    }

    /**
     * Handles a successful payment: logs the order and notifies the listeners.
     */
    public final void runOrderComplete() {
        if (this.$isVip) {
            BadgeCounter.INSTANCE.decrement(this.$context, this.$productId);
            PurchaseManager.PermissionCallback listener = this.$coroutine.getContextProvider();
            if (listener != null) {
                listener.onResult(this.$productId);
            }
        }
        // The manager's order number is held in a local named productId and becomes the fifth
        // argument of the log call; it is distinct from the $productId field used for the badge.
        String productId = this.$coroutine.getOrderNo();

        String startEvent = Cache2.getStringByKey(StringDecoder.transform(""), StringDecoder.transform(""));
        String factoryAdPositionId = StringDecoder.transform(this.$coroutine.isVipFlag() ? "" : "");
        String channel = this.$coroutine.getErrorMsg();
        String orderNo = this.$coroutine.getPayMethod();
        String cycleType = PurchaseManager.productIdOf(this.$coroutine);
        // productIdOf is called twice, once for cycleType and once for the key whose price priceOf
        // looks up.
        double amount = PurchaseManager.priceOf(this.$coroutine, PurchaseManager.productIdOf(this.$coroutine));

        EventLoggerKt.logOrderEvent(StringDecoder.transform(""), null, null, null, productId, factoryAdPositionId, channel, null, null, startEvent, null, orderNo, StringDecoder.transform(""), StringDecoder.transform(""), cycleType, amount, 1422, null);
        VipStatusManager.INSTANCE.setVipOverride(true);
        // Message.obtain takes a reset message from Android's pool; only arg1 and arg2 are set, so
        // what and obj keep their reset values.
        Message msg = Message.obtain();
        msg.arg1 = 1000;
        msg.arg2 = 1;
        PurchaseManager.handlerOf(this.$coroutine).sendMessage(msg);
        // A null callback means the success result is not reported anywhere, but the steps before
        // and after still run.
        IAPCommonApi.IAPCallback iAPCallback = this.$callback;
        if (iAPCallback != null) {
            iAPCallback.onResult(IAPResult.success());
        }
        ContextProvider provider = this.$coroutine.currentContext();
        // instanceof is false for null, so a missing current context skips the notification
        // without a null check of its own.
        GoodsCallback goodsCallback = provider instanceof GoodsCallback ? (GoodsCallback)provider : null;
        if (goodsCallback != null) {
            goodsCallback.onGoodsEmpty();
        }
    }

    public OrderCompleteAction(boolean $isVip, Context $context, String $productId, PurchaseManager $coroutine, IAPCommonApi.IAPCallback $callback) {
        // super(0) records an arity of zero, matching Function0.
        super(0);
        this.$isVip = $isVip;
        this.$context = $context;
        this.$productId = $productId;
        this.$coroutine = $coroutine;
        this.$callback = $callback;
    }
}
