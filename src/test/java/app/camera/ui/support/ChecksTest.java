/*
 * Exercises the Checks client against AiHostServer, which records each request path and JSON body
 * in the order received and replies with the text in its answer field. Each test sets answer,
 * calls Checks, then reads paths and bodies to see which endpoint and fields were sent. It covers
 * goods parsing, the two buy endpoints, and the rejection of buy, rights and order-page data whose
 * signature is "forged".
 */
package app.camera.ui.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import android.content.Context;

import app.account.login.VipStatusManager;
import app.net.api.ApiException;

import com.data.VipGoodsGroup;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import testsupport.AiHostServer;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** VIP/payment API: goods, buy and rights calls against a local stand-in of the shop server. */
@RunWith(RobolectricTestRunner.class)
public class ChecksTest {
    private AiHostServer host;
    private List<String> paths;
    private List<JSONObject> bodies;

    @Before
    public void startServer() throws Exception {
        host = new AiHostServer("/");
        // These point at the server's own lists, so recorded requests appear here as they arrive.
        paths = host.paths;
        bodies = host.bodies;
    }

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void goodsListComesFromTheShop() {
        String app = Checks.INSTANCE.getAppName();
        // The group's equityName is the app name that Checks reports; the asserts below expect
        // that group to be returned and its equityVersion 3 to be stored.
        host.answer = "{\"code\":1,\"data\":[{\"equityId\":\"e1\",\"equityName\":\"" + app + "\",\"equityVersion\":3,"
                + "\"goods\":[{\"goodsId\":\"g1\",\"goodsName\":\"Month\",\"price\":\"9.9\",\"days\":30,\"isTrial\":1,"
                + "\"extra\":{\"tag\":\"hot\"}}]}]}";
        List<VipGoodsGroup> groups = Checks.INSTANCE.fetchGoods(true);
        assertEquals("/stream/v2/goods", paths.get(0));
        assertEquals(1, groups.size());
        assertEquals("g1", groups.get(0).getGoods().get(0).getGoodsId());
        assertEquals(1, groups.get(0).getGoods().get(0).isTrial());
        assertEquals("hot", groups.get(0).getGoods().get(0).getExtra().getTag());
        // fetchGoods also stores the group's equityVersion, which this static getter reads back.
        assertEquals(3, Checks.getEquityVersion());
    }

    @Test
    public void buyRequestsPickTheirEndpointAndRefuseAnUnsignedPrepayId() {
        // One answer serves both buy calls; its signature does not verify, so both calls must fail
        // after their request is sent.
        host.answer = "{\"code\":1,\"data\":{\"timestamp\":1,\"prepayid\":\"wx123\",\"signature\":\"forged\"}}";
        int[] codes = new int[2];
        try {
            // With the third argument true, the call goes to the cycle endpoint and sends "g2" as
            // cycleGoodsId.
            Checks.INSTANCE.requestBuy("g1", "43", true, "g2");
            fail("forged prepay id accepted");
        } catch (Throwable e) {
            // The cast makes any Throwable other than ApiException fail the test with
            // ClassCastException.
            codes[0] = ((ApiException) e).getCode();
        }
        try {
            Checks.INSTANCE.requestBuy("g1", "52", false, "");
            fail("forged prepay id accepted");
        } catch (Throwable e) {
            codes[1] = ((ApiException) e).getCode();
        }
        // Both calls fail with the same code, -994, whichever endpoint was used.
        assertEquals(-994, codes[0]);
        assertEquals(-994, codes[1]);
        assertEquals("/stream/cycle/buy", paths.get(0));
        // Channel "43" given to the cycle buy goes out as "53"; the plain buy sends "52"
        // unchanged.
        assertEquals("53", bodies.get(0).optString("channelId"));
        assertEquals("g2", bodies.get(0).optString("cycleGoodsId"));
        assertEquals("/stream/v2/buy", paths.get(1));
        assertEquals("52", bodies.get(1).optString("channelId"));
        // The plain buy body has no cycleGoodsId key at all, not an empty one.
        assertFalse(bodies.get(1).has("cycleGoodsId"));
    }

    @Test
    public void rightsNeedLoginAndAValidSignature() throws Exception {
        // No login is set up in this test, so fetchRights returns null without sending any
        // request.
        assertNull(Checks.INSTANCE.fetchRights());
        assertTrue(paths.isEmpty());

        JSONObject forged = new JSONObject().put("timestamp", 1).put("has", 1).put("endTime", 4102444800000L).put("signature", "forged");
        // A rights object with has=1 but a signature that does not verify parses to null.
        assertNull(RightsParser.INSTANCE.invoke(forged));
        Context context = RuntimeEnvironment.getApplication();
        // The rejected rights must leave the stored VIP status at 0 and isVip false.
        assertEquals(0, context.getSharedPreferences("vip_status_sp", Context.MODE_PRIVATE).getInt("key_vip_status", 0));
        assertFalse(VipStatusManager.isVip());

        JSONObject page = new JSONObject().put("timestamp", 1).put("isEnd", true).put("signature", "forged")
                .put("items", new org.json.JSONArray().put(new JSONObject().put("orderId", "o1")));
        // Order pages get the same signature check: a page with one item still parses to null.
        assertNull(OrderPageParser.INSTANCE.invoke(page));
    }
}
