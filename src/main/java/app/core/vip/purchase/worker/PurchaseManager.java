/*
 * Runs the VIP purchase flow: it starts payments, checks the user's rights in the background and
 * retries failed checks after a delay. An instance initializer registers a payment callback on the
 * WechatPay singleton. On success or failure, that callback logs an order event and notifies both
 * the current page (when it is a PurchaseCallback) and the callback stored by the latest
 * purchase() call. startPurchase fetches rights on the IO dispatcher and then either reports them
 * through checkLongTerm or calls scheduleRetry, which posts delayed messages to a main-looper
 * handler. The goods list is shared state that drives the price, pay-mode and bind-id lookups.
 * productId and pendingCallback are written by purchase() and read later by the payment callback.
 */
package app.core.vip.purchase.worker;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;
import com.data.GoodsExtra;
import com.data.VipGoods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import painter.ThirdLoginActivity;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import pay.wxapi.payment.AdContainer;
import pay.wxapi.payment.WechatPay;
import app.cache.worker.PurchaseCoroutine;
import app.camera.ui.StringHelper;
import app.support.RightsAndInterests;
import app.core.util.ActivityResolver;
import app.ad.dialog.ToastUtil;
import app.launch.BadgeCounter;
import app.core.vip.purchase.view.PurchaseCallback;
import app.account.login.ToastHelper;
import app.account.login.VipStatusManager;
import app.core.cache.ActivityEntry;
import app.location.wifi.NetworkFacade;
import app.storage.util.EventHelper;
import app.ui.common.prefs.PrefsUtils;
import app.analytics.events.EventLoggerKt;
import app.widget.holder.config.RemoteSettings;
import app.core.ui.overlay.ContextProvider;
import app.core.ui.overlay.Releasable;
import app.cache.page.PageHolder;

import app.config6.Cache2;
import app.widget.holder.AppContextHolder;

/**
 * VIP 购买管理：发起支付、查询权益，并在查询失败时延迟重试
 */
public final class PurchaseManager extends PageHolder implements Releasable {

    /**
     * Single-string callback type that is stored in contextProvider and exposed through
     * getContextProvider.
     */
    public interface PermissionCallback {
        void onResult(String value);
    }

    public String errorMsg;
    /**
     * Bound to the main looper in the constructor, so delayed retry messages arrive on the UI
     * thread; release() empties its queue.
     */
    public final TimerHandler handler;
    public IAPCommonApi.IAPCallback resultCallback;
    public List<VipGoods> goods;
    public final int fixedCode = 10035;
    public boolean vipFlag;
    /**
     * Selects the backoff delay in scheduleRetry: 0, 1 and 2 map to 10s, 30s and 60s. It is reset
     * to 0 after a successful rights check or once the schedule is exhausted.
     */
    public int retryCount;
    public String orderNo;
    public boolean pendingFlag;
    /**
     * Written by purchase() and read by the WechatPay callback to report the final payment result;
     * it is null when the purchase came through startPurchaseSimple.
     */
    public IAPCommonApi.IAPCallback pendingCallback;
    /**
     * Goods id of the latest purchase() call, which the payment callback uses for the price lookup
     * and the badge decrement.
     */
    public String productId;
    public PermissionCallback contextProvider;
    public int payState;
    /**
     * Set to true by checkLongTerm once more than ten years of rights remain; nothing in this
     * class sets it back to false, and while it is true purchase() refuses to start.
     */
    public boolean longTermVip;
    public String payMethod;
    /**
     * Invoked by handleRetryResult when a confirmed status arrives and the user is logged in.
     */
    public Function0<Unit> pendingAction;

    {
        new ArrayList<>();
        // The instance initializer runs before the constructor body, so each new manager registers
        // this callback on the WechatPay singleton, and the callback reads that instance's
        // productId and pendingCallback.
        WechatPay.INSTANCE.setCallback(new AdContainer() {
            @Override
            public void onSuccess() {
                String str = Cache2.getStringByKey(StringHelper.transform(""), StringHelper.transform(""));
                String str2 = getOrderNo();
                String vipTag = StringHelper.transform(isVipFlag() ? "" : "");
                String str3 = getErrorMsg();
                String str4 = getPayMethod();
                String str5 = productId;
                // Falls back to 0.0 when the goods id is not in the list or its price does not
                // parse.
                double price = getPrice(productId);
                EventLoggerKt.logOrderEvent(StringHelper.transform(""), null, null, null, str2, vipTag, str3, null, null, str, null, str4, StringHelper.transform(""), StringHelper.transform(""), str5, price, 1422, null);
                String goodsId = productId;
                PurchaseCallback purchaseCallback = null;
                // Goods whose pay mode matches and whose bind id is non-empty consume one badge
                // count on success, which matches purchase() blocking such goods when hasBadge is
                // false.
                if (goodsId != null) {
                    boolean isPayModeMatch = isPayModeMatch(goodsId);
                    String bindGoodsId = isPayModeMatch ? getBindId(goodsId) : null;
                    if (isPayModeMatch && bindGoodsId != null && bindGoodsId.length() > 0) {
                        BadgeCounter.INSTANCE.decrement(AppContextHolder.getContext(), goodsId);
                    }
                }
                // Sets the VIP override, then posts arg1=1000, arg2=1 to the handler immediately;
                // scheduleRetry builds the same message for withResult=true but sends it delayed.
                VipStatusManager.INSTANCE.setVipOverride(true);
                Message message = Message.obtain();
                message.arg1 = 1000;
                message.arg2 = 1;
                handlerOf(PurchaseManager.this).sendMessage(message);
                // The page is notified only when currentContext() is non-null and implements
                // PurchaseCallback.
                ContextProvider provider = PurchaseManager.this.currentContext();
                if (provider instanceof PurchaseCallback) {
                    purchaseCallback = (PurchaseCallback) provider;
                }
                if (purchaseCallback != null) {
                    purchaseCallback.onSuccess();
                }
                IAPCommonApi.IAPCallback callback = pendingCallback;
                if (callback != null) {
                    callback.onResult(IAPResult.success());
                }
            }

            // Logs the same order event with the failure message in the slot where success logs a
            // constant. It then notifies pendingCallback before the page, the reverse of
            // onSuccess, and neither sets the VIP override nor posts a message.
            @Override
            public void onFail(String msg) {
                String str = getOrderNo();
                String str2 = Cache2.getStringByKey(StringHelper.transform(""), StringHelper.transform(""));
                String vipTag = StringHelper.transform(isVipFlag() ? "" : "");
                String str3 = getErrorMsg();
                String str4 = getPayMethod();
                String str5 = productId;
                double price = getPrice(productId);
                EventLoggerKt.logOrderEvent(StringHelper.transform(""), null, null, null, str, vipTag, str3, null, null, str2, null, str4, StringHelper.transform(""), msg, str5, price, 1422, null);
                IAPCommonApi.IAPCallback callback = pendingCallback;
                if (callback != null) {
                    callback.onResult(IAPResult.fail(StringHelper.transform("")));
                }
                ContextProvider provider = PurchaseManager.this.currentContext();
                PurchaseCallback purchaseCallback = provider instanceof PurchaseCallback ? (PurchaseCallback) provider : null;
                if (purchaseCallback != null) {
                    purchaseCallback.onFailure();
                }
            }
        });
    }

    public PurchaseManager() {
        // Runs after the instance initializer above, so the WechatPay callback is registered
        // before the handler exists; the callback only uses the handler when a payment result
        // arrives.
        Looper mainLooper = Looper.getMainLooper();
        handler = new TimerHandler(this, mainLooper);
    }

    /**
     * Static bridges from here down take the manager explicitly so other classes can reach its
     * state and methods.
     */
    public static final TimerHandler handlerOf(PurchaseManager manager) {
        return manager.handler;
    }

    public static final boolean checkPayMode(PurchaseManager manager, String goodsId) {
        return manager.isPayModeMatch(goodsId);
    }

    public static final void setRetryCount(PurchaseManager manager, int count) {
        manager.retryCount = count;
    }

    public static final void dispatchRetryResult(PurchaseManager manager, int status, long endTime) {
        manager.handleRetryResult(status, endTime);
    }

    public static final void refreshRights(PurchaseManager manager, boolean withResult) {
        manager.requestRefresh(withResult);
    }

    public static final void setGoodsList(PurchaseManager manager, List list) {
        manager.goods = list;
    }

    public static final IAPCommonApi.IAPCallback pendingCallbackOf(PurchaseManager manager) {
        return manager.pendingCallback;
    }

    public static final String bindIdOf(PurchaseManager manager, String goodsId) {
        return manager.getBindId(goodsId);
    }

    public static final void setPayState(PurchaseManager manager, int state) {
        manager.payState = state;
    }

    public static final void applyRights(PurchaseManager manager, RightsAndInterests info,
            IAPCommonApi.IAPCallback callback) {
        manager.checkLongTerm(info, callback);
    }

    public static final double priceOf(PurchaseManager manager, String goodsId) {
        return manager.getPrice(goodsId);
    }

    public static final String productIdOf(PurchaseManager manager) {
        return manager.productId;
    }

    /**
     * Bit 2 of mask drops the callback: mask=2 passes null, while mask=1 keeps the callback. The
     * marker argument is ignored.
     */
    public static void startPurchaseDefault(PurchaseManager manager, boolean withResult,
            IAPCommonApi.IAPCallback callback, int mask, Object marker) {
        manager.startPurchase(withResult, (mask & 2) != 0 ? null : callback);
    }

    public static final void retryLater(PurchaseManager manager, boolean withResult) {
        manager.scheduleRetry(withResult);
    }

    public static final int payStateOf(PurchaseManager manager) {
        return manager.payState;
    }

    /**
     * Bit 1 of mask forces withResult to false, so mask=1 calls requestRefresh(false) whatever was
     * passed.
     */
    public static void requestRefreshDefault(PurchaseManager manager, boolean withResult, int mask, Object marker) {
        manager.requestRefresh((mask & 1) != 0 ? false : withResult);
    }

    @Override
    public void release() {
        super.release();
        // Clears every queued message, including delayed retries, so none fire after release.
        handler.removeCallbacksAndMessages(null);
    }

    public final boolean isDebugLogin() {
        // True only when remote test mode is on and no user is logged in; setGoods then opens the
        // login screen instead of paying.
        return RemoteSettings.isTestModeOn() && !VipStatusManager.INSTANCE.isLoggedIn();
    }

    public final void checkLongTerm(RightsAndInterests info, IAPCommonApi.IAPCallback callback) {
        HashMap<String, Object> result = new HashMap<>();
        // Both values are epoch milliseconds. The threshold is 3650 × 86,400,000 = 315,360,000,000
        // ms, so an end time eleven years ahead (about 346,896,000,000 ms) is flagged with 1.
        long diff = info.getEndTime() - System.currentTimeMillis();
        if (diff > 315360000000L) { //3650天
            longTermVip = true;
            result.put(StringHelper.transform(""), 1);
        } else {
            result.put(StringHelper.transform(""), 0);
        }
        // The result map always holds that single key with 0 or 1; callback may be null.
        if (callback != null) {
            callback.onResult(IAPResult.success(result));
        }
    }

    public final void purchase(Context context, int index, String goodsId, IAPCommonApi.IAPCallback callback) {
        // Both fields are overwritten before any check, so even a rejected purchase replaces the
        // state that the payment callback reads.
        this.productId = goodsId;
        this.pendingCallback = callback;
        // A long-term VIP gets a toast and a failure result with the same message, and no
        // coroutine starts.
        if (longTermVip) {
            ToastUtil.showCenterToast(context, context.getString(2131886119));
            if (callback != null) {
                callback.onResult(IAPResult.fail(context.getString(2131886119)));
            }
            return;
        }
        boolean payModeMatch = isPayModeMatch(goodsId);
        String bindId = payModeMatch ? getBindId(goodsId) : null;
        // headerEnabled is true only when the pay mode matches and the bind id is non-empty. Such
        // goods need hasBadge to be true; otherwise the user sees a toast and the method returns
        // without calling the callback.
        boolean headerEnabled = payModeMatch && (bindId != null) && (bindId.length() > 0);
        if (headerEnabled && !BadgeCounter.INSTANCE.hasBadge(context, goodsId)) {
            ToastHelper.showToast(context, context.getString(2131886676), 0);
            return;
        }
        launch(new PurchaseCoroutine(context, callback, this, index, payModeMatch, goodsId, bindId, headerEnabled, null));
    }

    /**
     * Returns without invoking the callback when no context is available, and shows a toast when
     * the network is down.
     */
    public final void startPurchase(boolean withResult, IAPCommonApi.IAPCallback callback) {
        ContextProvider provider = currentContext();
        final Context context = provider != null ? provider.provideContext() : null;
        if (context == null) {
            return;
        }
        if (!NetworkFacade.isNetworkAvailable(context)) {
            ToastUtil.showCenterToast(context, AppContextHolder.getContext().getString(2131887194));
            return;
        }
        // 在后台查询权益：状态为 1 时回调结果，否则按计划重试
        final class RightsCheckCoroutine extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            public int label;

            @Override
            public final Object invokeSuspend(Object result) {
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int state = label;
                done: {
                    failed: {
                        Exception error;
                        if (state != 0) {
                            if (state != 1) {
                                throw new IllegalStateException(StringHelper.transform(""));
                            }
                            try {
                                ResultKt.throwOnFailure(result);
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                        } else {
                            ResultKt.throwOnFailure(result);
                            try {
                                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                                RightsFetchBlock block = new RightsFetchBlock(null);
                                // label is set before suspending so that the resumed invocation
                                // takes the label-1 branch and treats result as the fetched
                                // rights.
                                label = 1;
                                result = BuildersKt.withContext(dispatcher, block, this);
                                if (result == suspended) {
                                    return suspended;
                                }
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                        }
                        try {
                            RightsAndInterests info = (RightsAndInterests) result;
                            // Only has == 1 counts as confirmed: the rights go to checkLongTerm,
                            // and to handleRetryResult when withResult is set, and the backoff
                            // counter restarts.
                            if (info != null && info.getHas() == 1) {
                                checkLongTerm(info, callback);
                                if (withResult) {
                                    handleRetryResult(info.getHas(), info.getEndTime());
                                }
                                retryCount = 0;
                                return Unit.INSTANCE;
                            }
                            // A null result or any other has value schedules a retry; an exception
                            // from the fetch or from processing reaches the same call below.
                            scheduleRetry(withResult);
                            break done;
                        } catch (Exception e) {
                            error = e;
                        }
                    }
                    scheduleRetry(withResult);
                }
                return Unit.INSTANCE;
            }

            public RightsCheckCoroutine(Continuation<? super Unit> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new RightsCheckCoroutine((Continuation) completion);
            }

            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                return ((RightsCheckCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            }
        }
        // Launched through the inherited launch() with a null completion, as purchase() and
        // requestRefresh do.
        launch(new RightsCheckCoroutine(null));
    }

    public final void scheduleRetry(boolean withResult) {
        Message message = Message.obtain();
        message.arg1 = 1000;
        // arg2 carries withResult to the handler: 1 for true, 2 for false.
        message.arg2 = withResult ? 1 : 2;
        // 依次延迟 10s、30s、60s 重试
        if (retryCount == 0) {
            handler.sendMessageDelayed(message, 10000L);
        } else if (retryCount == 1) {
            handler.sendMessageDelayed(message, 30000L);
        } else if (retryCount == 2) {
            handler.sendMessageDelayed(message, 60000L);
        } else {
            // After three delayed attempts (10s, 30s, 60s), the fourth call sends nothing and
            // instead reads a stored long and int from preferences, both defaulting to 0.
            long installTime = PrefsUtils.getLong(StringHelper.transform(""), AppContextHolder.getContext(), StringHelper.transform(""), 0L);
            int sourceType = PrefsUtils.getInt(StringHelper.transform(""), AppContextHolder.getContext(), StringHelper.transform(""), 0);
            if (withResult) {
                // With the defaults the status is 0, so handleRetryResult returns at once.
                handleRetryResult(sourceType, installTime);
            }
            retryCount = 0;
            return;
        }
        retryCount++;
    }

    /**
     * Acts only on status 1. It posts event code 6, then runs pendingAction if the user is logged
     * in; otherwise, when the current context is an Activity, it starts the login screen for a
     * result with request code 5001.
     */
    public final void handleRetryResult(int i, long endTime) {
        if (i != 1) {
            return;
        }
        EventHelper.post(new EventHelper.Message2<>(6));
        if (VipStatusManager.INSTANCE.isLoggedIn()) {
            Function0<Unit> action = pendingAction;
            if (action != null) {
                action.invoke();
            }
        } else {
            ContextProvider provider = currentContext();
            Context context = provider != null ? provider.provideContext() : null;
            if (context != null && (context instanceof Activity)) {
                ThirdLoginActivity.Companion.startActivityForResult((Activity) context, StringHelper.transform(""), payMethod, 5001);
            }
        }
    }

    public final void refreshActivity() {
        // The block is handed to ActivityResolver; when its cache holds an entry, that entry's
        // code is forwarded to the page's onResult.
        ActivityResolver.INSTANCE.dispatch(new Function0<Unit>() {
            public void doAction() {
                ActivityEntry entry = ActivityResolver.INSTANCE.getCache();
                if (entry != null) {
                    ContextProvider provider = PurchaseManager.this.currentContext();
                    PurchaseCallback purchaseCallback = provider instanceof PurchaseCallback ? (PurchaseCallback) provider : null;
                    if (purchaseCallback != null) {
                        purchaseCallback.onResult(entry.getCode());
                    }
                }
            }

            @Override
            public Unit invoke() {
                this.doAction();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Scans for entries with this goods id. A parse failure is caught and the scan continues to
     * later entries with the same id, returning 0.0 when goods is null or nothing parses.
     */
    public final double getPrice(String goodsId) {
        if (!(goods == null)) {
            for (VipGoods it : goods) {
                if (Intrinsics.areEqual(it.getGoodsId(), goodsId)) {
                    try {
                        Result.Companion companion = Result.Companion;
                        return Double.parseDouble(it.getPrice());
                    } catch (Throwable error) {
                        Result.Companion companion = Result.Companion;
                        ResultKt.createFailure(error);
                    }
                }
            }
        }
        return 0.0;
    }

    /**
     * True if any entry with this id has an extra whose pay mode equals the constant; a missing
     * extra compares as null and never matches.
     */
    public final boolean isPayModeMatch(String goodsId) {
        if (goods == null) {
            return false;
        }
        for (VipGoods item : goods) {
            if (!Intrinsics.areEqual(item.getGoodsId(), goodsId)) {
                continue;
            }
            GoodsExtra extra = item.getExtra();
            if (Intrinsics.areEqual(extra != null ? extra.getPayMode() : null, StringHelper.transform(""))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the bind id of the first matching entry that has an extra, or "" when goods is null
     * or nothing matches. Callers check both null and length before use.
     */
    public final String getBindId(String goodsId) {
        if (goods == null) {
            return "";
        }
        for (VipGoods item : goods) {
            if (!Intrinsics.areEqual(item.getGoodsId(), goodsId)) {
                continue;
            }
            GoodsExtra extra = item.getExtra();
            if (extra == null) {
                continue;
            }
            return extra.getBindGoodsId();
        }
        return "";
    }

    public final String getOrderNo() {
        return orderNo;
    }

    public final String getPayMethod() {
        return payMethod;
    }

    public final String getErrorMsg() {
        return errorMsg;
    }

    public final boolean isVipFlag() {
        return vipFlag;
    }

    public final boolean isLongTermVip() {
        return longTermVip;
    }

    public final boolean isPendingFlag() {
        return pendingFlag;
    }

    public final PermissionCallback getContextProvider() {
        return contextProvider;
    }

    public final IAPCommonApi.IAPCallback getResultCallback() {
        return resultCallback;
    }

    public final void setPendingAction(Function0<Unit> action) {
        this.pendingAction = action;
    }

    public final int getFixedCode() {
        return fixedCode;
    }

    public final void setPendingFlag(boolean v) {
        this.pendingFlag = v;
    }

    public final void setOrderNo(String v) {
        this.orderNo = v;
    }

    public final void setVipFlag(boolean v) {
        this.vipFlag = v;
    }

    public final void setErrorMsg(String v) {
        this.errorMsg = v;
    }

    public final void setPayMethod(String v) {
        this.payMethod = v;
    }

    public final void setBindTag(String v) {
    }

    /**
     * Does nothing when no context is available; otherwise the refresh runs in a coroutine given
     * the context and the flag.
     */
    public final void requestRefresh(boolean withResult) {
        ContextProvider provider = currentContext();
        Context ctx = provider != null ? provider.provideContext() : null;
        if (ctx == null) return;
        launch(new RefreshCoroutine(ctx, this, withResult, null));
    }

    public List<VipGoods> getGoods() {
        return this.goods;
    }

    public void refreshPurchase() {
        ContextProvider provider = currentContext();
        Context context = provider != null ? provider.provideContext() : null;
        if (context == null) {
            return;
        }
        // The flag lives in preferences and defaults to true. The first call sends arg1=2000
        // immediately and stores false, and later calls (also from new instances) go to
        // requestRefresh(false).
        if (PrefsUtils.getBoolean(StringHelper.transform(""), context, StringHelper.transform(""), true)) {
            Message message = Message.obtain();
            message.arg1 = 2000;
            handler.sendMessage(message);
            PrefsUtils.putBoolean(StringHelper.transform(""), context, StringHelper.transform(""), false);
        } else {
            requestRefresh(false);
        }
    }

    /**
     * Despite the name, this starts a purchase: the debug-login case opens the login screen, and
     * otherwise the purchase runs without a callback.
     */
    public void setGoods(int index, String goodsId) {
        ContextProvider provider = currentContext();
        Context context = provider != null ? provider.provideContext() : null;
        if (context == null) {
            return;
        }
        if (isDebugLogin()) {
            ThirdLoginActivity.Companion.startActivity(context, StringHelper.transform(""), payMethod);
        } else {
            startPurchaseSimple(context, index, goodsId);
        }
    }

    /**
     * Passes a null callback, so payment results reach only the page's PurchaseCallback.
     */
    public final void startPurchaseSimple(Context context, int index, String goodsId) {
        purchase(context, index, goodsId, null);
    }
}
