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
import app.launch.BadgeCounter;
import app.main.feature.pay.goods.GoodsCallback;

public final class OrderCompleteAction extends Lambda implements Function0 {
    public final IAPCommonApi.IAPCallback $callback;
    public final Context $context;
    public final Companion $coroutine;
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
            BadgeCounter.INSTANCE.clearBadge(this.$context, this.$productId);
            Companion.SuccessListener listener = this.$coroutine.getSuccessListener();
            if (listener != null) {
                listener.onSuccess(this.$productId);
            }
        }
        String productId = this.$coroutine.getOrderNo();

        String startEvent = Cache2.INSTANCE.join(StringDecoder.transform(""), StringDecoder.transform(""));
        String factoryAdPositionId = StringDecoder.transform(this.$coroutine.isSandbox() ? "" : "");
        String channel = this.$coroutine.getChannel();
        String orderNo = this.$coroutine.getCurrency();
        String cycleType = Companion.buildOrderId(this.$coroutine);
        double amount = Companion.calcAmount(this.$coroutine, Companion.buildOrderId(this.$coroutine));

        EventLoggerKt.logOrderEvent(StringDecoder.transform(""), null, null, null, productId, factoryAdPositionId, channel, null, null, startEvent, null, orderNo, StringDecoder.transform(""), StringDecoder.transform(""), cycleType, amount, 1422, null);
        VipStatusManager.INSTANCE.setVipOverride(true);
        Message msg = Message.obtain();
        msg.arg1 = 1000;
        msg.arg2 = 1;
        Companion.getHandler(this.$coroutine).sendMessage(msg);
        IAPCommonApi.IAPCallback iAPCallback = this.$callback;
        if (iAPCallback != null) {
            iAPCallback.onResult(IAPResult.success());
        }
        ContextProvider provider = this.$coroutine.getProvider();
        GoodsCallback goodsCallback = provider instanceof GoodsCallback ? (GoodsCallback)provider : null;
        if (goodsCallback != null) {
            goodsCallback.onGoodsEmpty();
        }
    }

    public OrderCompleteAction(boolean $isVip, Context $context, String $productId, Companion $coroutine, IAPCommonApi.IAPCallback $callback) {
        this.$isVip = $isVip;
        this.$context = $context;
        this.$productId = $productId;
        this.$coroutine = $coroutine;
        this.$callback = $callback;
        super(0);
    }
}
