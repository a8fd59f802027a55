package app.cache.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;

import com.chaos.plugin.iap.model.IAPResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.login.VipStatusManager;
import app.core.feature.billing.callback.OrderCallback;
import app.core.vip.purchase.worker.PurchaseManager;
import app.share.alipay.ActivityTabbedBinding;
import pay.wxapi.payment.WechatPay;
import testsupport.MainLooper;

/**
 * Orders (second purchase copy): the pay step PurchaseCoroutine starts hands the order to the Alipay stand-in, which
 * pays nothing, so the failure action reports to the caller and the page, and VIP stays off.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderActionsTest {

    @Test
    public void anUnpaidAlipayOrderFailsToTheCallerAndThePage() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> page = new CopyOnWriteArrayList<>();
        final List<IAPResult> results = new CopyOnWriteArrayList<>();
        PurchaseManager manager = new PurchaseManager();
        // The manager holds its page weakly, as a screen holds itself; the test keeps this one alive.
        final OrderCallback pageCallback = new OrderCallback() {
            @Override
            public void onCancelled() {
                page.add("cancelled");
            }

            @Override
            public void onFailed() {
                page.add("failed");
            }

            @Override
            public Context provideContext() {
                return activity;
            }
        };
        manager.attach(pageCallback);

        ActivityTabbedBinding.INSTANCE.payInBackground(activity, "app_id=1&sign_type=RSA2",
                new OrderCompleteAction(false, activity, "g1", manager, results::add),
                new CancelOrderWithMessageAction(manager, results::add),
                new CancelOrderAction(manager, results::add, activity));
        MainLooper.idleUntil(() -> results.size() == 1);

        assertFalse(results.get(0).success);
        assertEquals("failed", page.get(0));
        assertFalse(VipStatusManager.isVip());
        manager.detach(pageCallback);
        manager.release();
        WechatPay.INSTANCE.setCallback(null);
    }
}
