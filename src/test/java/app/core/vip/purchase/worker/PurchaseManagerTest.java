package app.core.vip.purchase.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.chaos.plugin.iap.model.IAPResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.data.GoodsExtra;
import com.data.VipGoods;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.account.login.VipStatusManager;
import app.launch.BadgeCounter;
import app.support.RightsAndInterests;
import pay.wxapi.payment.WechatPay;
import pay.wxapi.payment.WechatPayRes;
import testsupport.AiHostServer;
import testsupport.MainLooper;

/**
 * VIP purchase (first copy): long-term VIP blocks buying, bound goods need their badge, a non-VIP user is refused
 * before any shop call, and a VIP user's order goes to the shop, whose unsigned pay info is refused: nothing is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {
    private AiHostServer host;
    private final List<IAPResult> results = new CopyOnWriteArrayList<>();
    private Context app;

    @Before
    public void setUp() throws Exception {
        host = new AiHostServer("/");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        host.stop();
        VipStatusManager.setVipOverride(false);
        WechatPay.INSTANCE.setCallback(null);
    }

    private static VipGoods goods(String id, String bindId) {
        GoodsExtra extra = new GoodsExtra("", "", "", "", "", "", "", "", "", "", "", bindId, "");
        return new VipGoods("e1", id, "Month", "9.9", "", "", 30, 0, Collections.emptyList(), Collections.emptyList(), extra);
    }

    private PurchaseManager manager() {
        PurchaseManager manager = new PurchaseManager();
        manager.attach(() -> app);
        PurchaseManager.setGoodsList(manager, Collections.singletonList(goods("g1", "g2")));
        return manager;
    }

    @Test
    public void longTermVipAndUsedUpBoundGoodsCannotBeBought() {
        PurchaseManager manager = manager();
        BadgeCounter.INSTANCE.decrement(app, "g1");
        BadgeCounter.INSTANCE.decrement(app, "g1");
        manager.purchase(app, 52, "g1", results::add);
        assertEquals(app.getString(0x7f120254), ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());

        PurchaseManager.applyRights(manager, new RightsAndInterests(1, System.currentTimeMillis() + 3651L * 86400000L), null);
        assertTrue(manager.isLongTermVip());
        manager.purchase(app, 52, "g1", results::add);
        assertEquals(1, results.size());
        assertFalse(results.get(0).success);
        assertTrue(host.paths.isEmpty());
        manager.release();
    }

    @Test
    public void onlyAVipOrderReachesTheShopAndItsUnsignedPayInfoPaysNothing() {
        PurchaseManager manager = manager();
        manager.purchase(app, 52, "g1", results::add);
        MainLooper.idleUntil(() -> results.size() == 1);
        assertFalse(results.get(0).success);
        assertTrue(host.paths.isEmpty());

        VipStatusManager.setVipOverride(true);
        host.answer = "{\"code\":1,\"data\":{\"timestamp\":1,\"prepayid\":\"p1\",\"signature\":\"forged\"}}";
        manager.purchase(app, 52, "g1", results::add);
        MainLooper.idleUntil(() -> results.size() == 2);
        assertFalse(results.get(1).success);
        assertEquals("/stream/cycle/buy", host.paths.get(0));
        assertEquals("g2", host.bodies.get(0).optString("cycleGoodsId"));
        assertFalse(manager.isPendingFlag());
        manager.release();
    }

    @Test
    public void aWechatPayRequestGoesOutWithTheServersSignature() {
        PayReq req = WechatPay.INSTANCE.createRequest(new WechatPayRes("wx1", "secret", "partner1", "prepay1", "Sign=WXPay",
                "nonce1", "1700000000", "SERVERSIGN", "MD5", ""));
        assertEquals("SERVERSIGN", req.sign);
        assertEquals("nonce1", req.nonceStr);
        assertEquals("1700000000", req.timeStamp);
        assertEquals("prepay1", req.prepayId);
    }
}
