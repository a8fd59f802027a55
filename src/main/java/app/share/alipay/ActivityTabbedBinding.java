/*
 * Runs an Alipay payment for an order string and turns its outcome into one of three callbacks.
 * payInBackground runs doPay on a Bolts background thread, where PayTask.payV2 blocks until
 * payment ends. It then passes the finished task to handleResult on the UI thread, which reads the
 * result status through PermissionItem.
 */
package app.share.alipay;

import android.app.Activity;

import bolts.Task;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 支付宝支付
 */
public final class ActivityTabbedBinding {

    public static final ActivityTabbedBinding INSTANCE = new ActivityTabbedBinding();

    /**
     * 处理支付结果
     *
     * @param onError   失败回调
     * @param onSuccess 成功回调
     * @param onCancel  取消回调
     * @param task      异步任务
     *
     */
    public static Unit handleResult(
            final Function1<? super String, Unit> onError,
            final Function0<Unit> onSuccess,
            final Function0<Unit> onCancel,
            final Task<Map<String, String>> task
    ) {
        // doPay returns an empty map whenever parsing or paying throws, so that case ends up here
        // as an error; with no onError the empty map still goes on to be parsed below.
        final Map<String, String> result = task.getResult();
        if (result.isEmpty() && onError != null) {
            onError.invoke("返回数据为空");
            return Unit.INSTANCE;
        }
        final PermissionItem alipayMessage = new PermissionItem(result);
        //  判断支付结果
        final String resultStatus = alipayMessage.getResultStatus();
        // "9000" goes to onSuccess, "6001" to onCancel, and any other status, null included, to
        // onError. A branch whose callback is null returns null without trying another callback.
        if (Intrinsics.areEqual(resultStatus, "9000")) {
            if (onSuccess != null) {
                onSuccess.invoke();
                return Unit.INSTANCE;
            }
        } else if (Intrinsics.areEqual(resultStatus, "6001")) {
            if (onCancel != null) {
                onCancel.invoke();
                return Unit.INSTANCE;
            }
        } else if (onError != null) {
            onError.invoke(alipayMessage.getResultStatus());
            return Unit.INSTANCE;
        }
        //  未调用任何回调时返回null
        return null;
    }

    /**
     * 调起支付界面
     *
     * @param orderInfo 订单信息
     * @param activity  activity
     *
     */
    public static Map<String, String> doPay(final String orderInfo, final Activity activity) {
        try {
            final Map<String, String> pairs = AnalyticsTracker.parseOrderInfo(orderInfo);
            // The flag is true only when sign_type is exactly "RSA2".
            final boolean rsa2 = Intrinsics.areEqual(pairs.get("sign_type"), "RSA2");
            return new PayTask(activity).payV2(orderInfo, rsa2);
        } catch (Exception uncaughtException) {
            return MapsKt.emptyMap();
        }
    }

    /**
     * 后台支付，结果在UI线程回调
     */
    public final void payInBackground(
            final Activity activity,
            final String orderInfo,
            final Function0<Unit> onSuccess,
            final Function1<? super String, Unit> onError,
            final Function0<Unit> onCancel
    ) {
        //  后台执行数据
        final Task<Map<String, String>> task = Task.callInBackground(() -> ActivityTabbedBinding.doPay(orderInfo, activity));
        // handleResult takes onError before onSuccess, unlike this method, so keep the argument
        // order.
        task.continueWith(t -> ActivityTabbedBinding.handleResult(onError, onSuccess, onCancel, t), Task.UI_THREAD_EXECUTOR);
    }

}
