package app.camera.ui.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.account.login.VipStatusManager;
import app.net.api.ApiException;
import app.settings.core.SettingsManager;

import com.data.VipGoodsGroup;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** VIP/payment API: goods, buy and rights calls against a local stand-in of the shop server. */
@RunWith(RobolectricTestRunner.class)
public class ChecksTest {
    private HttpServer server;
    private final List<String> paths = new ArrayList<>();
    private final List<JSONObject> bodies = new ArrayList<>();
    private volatile String answer = "{}";

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            // The app's wire form: a raw-deflated body after a two-byte length prefix, answered raw-deflated.
            try (InputStream in = new InflaterInputStream(exchange.getRequestBody(), new Inflater(true))) {
                byte[] plain = in.readAllBytes();
                bodies.add(new JSONObject(new String(plain, 2, plain.length - 2, StandardCharsets.UTF_8)));
            } catch (Exception e) {
                bodies.add(null);
            }
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(packed, new Deflater(Deflater.DEFAULT_COMPRESSION, true))) {
                deflater.write(answer.getBytes(StandardCharsets.UTF_8));
            }
            byte[] out = packed.toByteArray();
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(out);
            }
        });
        server.start();
        // The device is online: its active network has internet.
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), online);
        // The shop host is the ai.host setting of ai_common_host.prop, read through the config bridge.
        Properties hosts = new Properties();
        hosts.setProperty("ai.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Field files = SettingsManager.ConfigBridge.class.getDeclaredField("files");
        files.setAccessible(true);
        ((Map<String, Properties>) files.get(SettingsManager.getConfigBridge())).put("ai_common_host.prop", hosts);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void goodsListComesFromTheShop() {
        String app = Checks.INSTANCE.getAppName();
        answer = "{\"code\":1,\"data\":[{\"equityId\":\"e1\",\"equityName\":\"" + app + "\",\"equityVersion\":3,"
                + "\"goods\":[{\"goodsId\":\"g1\",\"goodsName\":\"Month\",\"price\":\"9.9\",\"days\":30,\"isTrial\":1,"
                + "\"extra\":{\"tag\":\"hot\"}}]}]}";
        List<VipGoodsGroup> groups = Checks.INSTANCE.fetchGoods(true);
        assertEquals("/stream/v2/goods", paths.get(0));
        assertEquals(1, groups.size());
        assertEquals("g1", groups.get(0).getGoods().get(0).getGoodsId());
        assertEquals(1, groups.get(0).getGoods().get(0).isTrial());
        assertEquals("hot", groups.get(0).getGoods().get(0).getExtra().getTag());
        assertEquals(3, Checks.getEquityVersion());
    }

    @Test
    public void buyRequestsPickTheirEndpointAndRefuseAnUnsignedPrepayId() {
        answer = "{\"code\":1,\"data\":{\"timestamp\":1,\"prepayid\":\"wx123\",\"signature\":\"forged\"}}";
        int[] codes = new int[2];
        try {
            Checks.INSTANCE.requestBuy("g1", "43", true, "g2");
            fail("forged prepay id accepted");
        } catch (Throwable e) {
            codes[0] = ((ApiException) e).getCode();
        }
        try {
            Checks.INSTANCE.requestBuy("g1", "52", false, "");
            fail("forged prepay id accepted");
        } catch (Throwable e) {
            codes[1] = ((ApiException) e).getCode();
        }
        assertEquals(-994, codes[0]);
        assertEquals(-994, codes[1]);
        assertEquals("/stream/cycle/buy", paths.get(0));
        assertEquals("53", bodies.get(0).optString("channelId"));
        assertEquals("g2", bodies.get(0).optString("cycleGoodsId"));
        assertEquals("/stream/v2/buy", paths.get(1));
        assertEquals("52", bodies.get(1).optString("channelId"));
        assertFalse(bodies.get(1).has("cycleGoodsId"));
    }

    @Test
    public void rightsNeedLoginAndAValidSignature() throws Exception {
        assertNull(Checks.INSTANCE.fetchRights());
        assertTrue(paths.isEmpty());

        JSONObject forged = new JSONObject().put("timestamp", 1).put("has", 1).put("endTime", 4102444800000L).put("signature", "forged");
        assertNull(RightsParser.INSTANCE.invoke(forged));
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0, context.getSharedPreferences("vip_status_sp", Context.MODE_PRIVATE).getInt("key_vip_status", 0));
        assertFalse(VipStatusManager.isVip());

        JSONObject page = new JSONObject().put("timestamp", 1).put("isEnd", true).put("signature", "forged")
                .put("items", new org.json.JSONArray().put(new JSONObject().put("orderId", "o1")));
        assertNull(OrderPageParser.INSTANCE.invoke(page));
    }
}
