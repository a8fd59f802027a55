/*
 * Talks to the VIP service. It builds RSA-signed requests for rights status, goods, orders,
 * purchases and refunds, then sends each through PermissionRequester.requestSync with a
 * parameter-builder lambda and a parser lambda that turns the JSON reply into data objects.
 * Request signatures are made over parameter maps sorted by key. Rights, prepay and order-page
 * replies are accepted only when their signature verifies against the embedded public key. Goods
 * groups are kept in the static goodsCache keyed by equity name, and this app's equity version is
 * kept in equityVersion for later purchase bodies; every network method rethrows any failure
 * unchecked.
 */
package app.camera.ui.support;

import android.os.Build;

import com.data.GoodsExtra;
import com.data.VipGoods;
import com.data.VipGoodsGroup;
import com.data.VipOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import app.config6.Cache2;
import app.cache.strings.AppSdk;
import app.cache.ipc.PrefsNames;

import app.widget.holder.config2.HostConfig;
import app.ui.common.prefs.PrefsUtils;
import app.net.api.request.PageResult;
import app.net.api.request.PermissionRequester;
import app.support.Refund;
import app.support.RequestSigner;
import app.support.RightsAndInterests;
import app.account.login.VipStatusManager;

public final class Checks {
    public static final Checks INSTANCE = new Checks();
    /**
     * Maps equity name to its goods groups. parseGoodsGroups clears and refills it, so between
     * those steps readers see an empty map.
     */
    public static HashMap<String, List<VipGoodsGroup>> goodsCache = new HashMap();
    /**
     * Equity version of this app's goods group from the last parsed goods reply; it is 0 until one
     * is parsed and is sent with every purchase body.
     */
    public static int equityVersion;

    // Static accessors used by the response parsers.
    public static final PageResult orderPage(Checks checks, Object obj) {
        return checks.parseOrderPage(obj);
    }

    public static final HashMap goodsGroups(Checks checks, Object obj) {
        return checks.parseGoodsGroups(obj);
    }

    public static final String prepayId(Checks checks, Object obj) {
        return checks.parsePrepayId(obj);
    }

    public static final RightsAndInterests rightsOf(Checks checks, Object obj) {
        return checks.parseRights(obj);
    }

    public static final Refund refundOf(Checks checks, Object obj) {
        return checks.parseRefund(obj);
    }

    public static final HashMap<String, List<VipGoodsGroup>> getGoodsCache() {
        return goodsCache;
    }

    public static final void setGoodsCache(HashMap<String, List<VipGoodsGroup>> map) {
        goodsCache = map;
    }

    public static final int getEquityVersion() {
        return equityVersion;
    }

    public static final void setEquityVersion(int version) {
        equityVersion = version;
    }

    /**
     * Returns null without sending anything when no user is logged in. Otherwise it signs appId
     * and timestamp and queries the rights endpoint for the user id; RightsParser then verifies
     * and stores the reply through parseRights.
     */
    public final RightsAndInterests fetchRights() {
        try {
            if (!VipStatusManager.INSTANCE.isLoggedIn()) {
                return null;
            } else {
                long timestamp = System.currentTimeMillis();
                String userId = VipStatusManager.INSTANCE.getUserId();
                if (userId == null) {
                    // A missing user id becomes empty, so the URL then ends right after the path
                    // separator.
                    userId = "";
                }

                String appId = "YOUR_APP_ID";
                HashMap args = MapsKt.hashMapOf(new Pair[]{TuplesKt.to("appId", appId), TuplesKt.to("timestamp", String.valueOf(timestamp))});
                // toSortedMap orders the entries by key before signing; the same key ordering is
                // used everywhere a signature is made or checked here.
                String signature = this.sign(MapsKt.toSortedMap(args));
                return (RightsAndInterests)PermissionRequester.requestSync(HostConfig.getAiHost() + "stream/v3/has/" + userId, new HasStatusParams(timestamp, signature, appId), RightsParser.INSTANCE);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the cached group list for this app's name unless refresh is set, the cache is empty,
     * or the name has no entry. Otherwise it posts the app id to the goods endpoint;
     * GoodsGroupsParser rebuilds the cache and returns this app's list, or null if the reply lacks
     * it.
     */
    public final List<VipGoodsGroup> fetchGoods(boolean refresh) {
        try {
            if (!refresh && !this.goodsCache.isEmpty()) {
                List<VipGoodsGroup> cached = this.goodsCache.get(this.getAppName());
                if (cached != null) {
                    return cached;
                }
            }
            String url = Intrinsics.stringPlus(HostConfig.getAiHost(), "stream/v2/goods");
            return (List)PermissionRequester.requestSync(url, AppIdParam.INSTANCE, GoodsGroupsParser.INSTANCE);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Bit 0 of mask marks refresh as not supplied, and refresh is then forced to false. For
     * example, mask 1 with refresh true still tries the cache first. The last argument is ignored.
     */
    public static List fetchGoodsDefault(Checks checks, boolean refresh, int mask, Object unused) {
        if ((mask & 1) != 0) {
            refresh = false;
        }

        return checks.fetchGoods(refresh);
    }

    /**
     * Signs equityId, timestamp, appId, userId, page and pageSize, sorted by key, and sends the
     * same values in OrderListParams. parseOrderPage verifies the reply and builds the page.
     */
    public final PageResult<VipOrder> fetchOrders(int page, int pageSize) {
        try {
            long timestamp = System.currentTimeMillis();
            String equityId = "";
            String userId = VipStatusManager.INSTANCE.getUserId();
            if (userId == null) {
                userId = "";
            }

            String appId = "YOUR_APP_ID";
            HashMap args = MapsKt.hashMapOf(new Pair[]{TuplesKt.to("equityId", equityId), TuplesKt.to("timestamp", String.valueOf(timestamp)), TuplesKt.to("appId", appId), TuplesKt.to("userId", userId), TuplesKt.to("page", String.valueOf(page)), TuplesKt.to("pageSize", String.valueOf(pageSize))});
            String signature = this.sign(MapsKt.toSortedMap(args));
            return (PageResult)PermissionRequester.requestSync(Intrinsics.stringPlus(HostConfig.getAiHost(), "stream/v1/orderList"), new OrderListParams(equityId, timestamp, signature, appId, userId, page, pageSize), OrderPageParser.INSTANCE);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Null input gives an empty list. Otherwise it yields one VipOrder per array element, in
     * order, skipping elements that are not JSON objects.
     */
    public final List<VipOrder> parseOrders(JSONArray orders) {
        if (orders == null) {
            return (List)CollectionsKt.emptyList();
        } else {
            ArrayList orderList = new ArrayList();
            int i = 0;
            int length = orders.length();

            while(i < length) {
                JSONObject order = orders.optJSONObject(i);
                ++i;
                if (order != null) {
                    orderList.add(this.parseOrder(order));
                }
            }

            return (List)orderList;
        }
    }

    /**
     * Fields missing from the reply come back as org.json defaults: empty strings and zero
     * numbers.
     */
    public final VipOrder parseOrder(JSONObject item) {
        String userId = item.optString("userId");
        String orderId = item.optString("orderId");
        int orderStatus = item.optInt("orderStatus");
        long payTime = item.optLong("payTime");
        long startTime = item.optLong("startTime");
        long endTime = item.optLong("endTime");
        String goodsName = item.optString("goodsName");
        String channelId = item.optString("channelId");
        String price = item.optString("price");
        return new VipOrder(userId, orderId, orderStatus, payTime, startTime, endTime, goodsName, channelId, price);
    }

    public final List<VipGoods> parseGoodsList(JSONArray goods) {
        if (goods == null) {
            return (List)CollectionsKt.emptyList();
        } else {
            ArrayList goodsList = new ArrayList();
            int i = 0;

            for(int length = goods.length(); i < length; ++i) {
                JSONObject object = goods.optJSONObject(i);
                if (object != null) {
                    goodsList.add(this.parseGoods(object));
                }
            }

            return (List)goodsList;
        }
    }

    /**
     * flags and images become string lists, which are empty when absent. extra must be present,
     * because parseExtra reads from the object it is given without a null check.
     */
    public final VipGoods parseGoods(JSONObject json) {
        List<String> flags = this.parseStrings(json.optJSONArray("flags"));
        List<String> images = this.parseStrings(json.optJSONArray("images"));
        GoodsExtra extra = this.parseExtra(json.optJSONObject("extra"));
        String equityId = json.optString("equityId");
        String goodsId = json.optString("goodsId");
        String goodsName = json.optString("goodsName");
        String price = json.optString("price");
        String oriPrice = json.optString("oriPrice");
        String disPrice = json.optString("disPrice");
        int days = json.optInt("days");
        int isTrial = json.optInt("isTrial");
        return new VipGoods(equityId, goodsId, goodsName, price, oriPrice, disPrice, days, isTrial, flags, images, extra);
    }

    /**
     * Each element is added in its string form, in array order; a null array gives an empty list.
     */
    public final List<String> parseStrings(JSONArray array) {
        ArrayList strings = new ArrayList();
        if (array != null) {
            int i = 0;

            for(int length = array.length(); i < length; ++i) {
                String value = array.optString(i);
                if (value != null) {
                    strings.add(value);
                }
            }
        }

        return (List)strings;
    }

    public final GoodsExtra parseExtra(JSONObject json) {
        String position = json.optString("position");
        String tag = json.optString("tag");
        String bottom = json.optString("bottom");
        String unitPrice = json.optString("unitPrice");
        String underline = json.optString("underline");
        String leftPrice = json.optString("leftPrice");
        String rightPrice = json.optString("rightPrice");
        String newUnitPrice = json.optString("newUnitPrice");
        String unitSuffix = json.optString("unitSuffix");
        // isHidden and payMode default to "0" when absent; the other fields default to empty
        // strings.
        String isHidden = json.optString("isHidden", "0");
        String payMode = json.optString("payMode", "0");
        String bindGoodsId = json.optString("bindGoodsId");
        String everyPrice = json.optString("everyPrice");
        // The constructor order differs from the read order: newUnitPrice comes right after
        // unitPrice, ahead of underline.
        return new GoodsExtra(position, tag, bottom, unitPrice, newUnitPrice, underline, leftPrice, rightPrice, unitSuffix, isHidden, payMode, bindGoodsId, everyPrice);
    }

    /**
     * Clears the shared cache, then stores a one-group list for each array object, keyed by its
     * equityName. A later object with the same name replaces an earlier one, and non-array input
     * leaves the cache empty. The returned map is the cache itself.
     */
    public final HashMap<String, List<VipGoodsGroup>> parseGoodsGroups(Object obj) {
        this.goodsCache.clear();
        if (obj instanceof JSONArray) {
            JSONArray array = (JSONArray)obj;
            int i = 0;

            for(int length = array.length(); i < length; ++i) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    String equityName = object.optString("equityName");
                    ArrayList<VipGoodsGroup> groups = new ArrayList<>();
                    groups.add(this.parseGoodsGroup(object));
                    this.goodsCache.put(equityName, groups);
                }
            }
        }

        return this.goodsCache;
    }

    public final VipGoodsGroup parseGoodsGroup(JSONObject json) {
        String equityId = json.optString("equityId");
        String equityName = json.optString("equityName");
        int equityVersion = json.optInt("equityVersion");
        List<VipGoods> goods = this.parseGoodsList(json.optJSONArray("goods"));
        return new VipGoodsGroup(equityId, equityName, equityVersion, goods);
    }

    /**
     * Non-object replies give null. The timestamp, has and endTime values are collected as
     * strings, sorted by key, and checked against the reply signature. Only when the check passes
     * are has and endTime saved to preferences, the refresh flag cleared, and the rights returned;
     * a failed check returns null and changes nothing.
     */
    public final RightsAndInterests parseRights(Object obj) {
        if (!(obj instanceof JSONObject)) {
            return null;
        } else {
            JSONObject object = (JSONObject)obj;
            long timestamp = object.optLong("timestamp");
            String signature = object.optString("signature");
            int has = object.optInt("has");
            long endTime = object.optLong("endTime");
            HashMap args = MapsKt.hashMapOf(new Pair[]{TuplesKt.to("timestamp", String.valueOf(timestamp)), TuplesKt.to("has", String.valueOf(has)), TuplesKt.to("endTime", String.valueOf(endTime))});
            if (RequestSigner.verify(MapsKt.toSortedMap(args), "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhRAxTz4cx8MeGxdU7q7gGQlKcggng4gjuseLbGQo06Aj4Y1S/1/RUeWx6USrTmDLnK9+ddg3xKyoxbxP9ODnY7E3PQDbj0NvUePsfH1tykZKgyAquDynLMYN9QOD1ZtRcwpX1ZjGblczHzqiInl79Dza8fZS0A8vUxUAvx12f1K5EvTeZL3qEvxkl1NNHpBKhyzWof56KsGlFVcRVdAkQBE1cIwF08lycWGX48Lx1hu6juw4V2CBmKN0knQL4oBzsmf2ydJTGuoQzQB71RPqmmnhLMX16TN/8AKdpNq8bWpnxMsFaUtqrqpRTThL935koLZ1Bkdb2WLZbOMSbYjdIwIDAQAB", signature)) {
                PrefsUtils.putInt("vip_status_sp", AppSdk.getContext(), "key_vip_status", has);
                PrefsUtils.putLong("vip_status_sp", AppSdk.getContext(), "key_vip_end_time", endTime);
                VipStatusManager.INSTANCE.setNeedRefresh(false);
                return new RightsAndInterests(has, endTime);
            }
            return null;
        }
    }

    /**
     * Returns the prepay id only when the signature over the sorted timestamp and prepayid strings
     * verifies; otherwise returns null.
     */
    public final String parsePrepayId(Object obj) {
        if (!(obj instanceof JSONObject)) {
            return null;
        } else {
            JSONObject object = (JSONObject)obj;
            long ts = object.optLong("timestamp");
            String signature = object.optString("signature");
            String prepayId = object.optString("prepayid");
            HashMap args = MapsKt.hashMapOf(new Pair[]{TuplesKt.to("timestamp", String.valueOf(ts)), TuplesKt.to("prepayid", prepayId.toString())});
            return RequestSigner.verify(MapsKt.toSortedMap(args), "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhRAxTz4cx8MeGxdU7q7gGQlKcggng4gjuseLbGQo06Aj4Y1S/1/RUeWx6USrTmDLnK9+ddg3xKyoxbxP9ODnY7E3PQDbj0NvUePsfH1tykZKgyAquDynLMYN9QOD1ZtRcwpX1ZjGblczHzqiInl79Dza8fZS0A8vUxUAvx12f1K5EvTeZL3qEvxkl1NNHpBKhyzWof56KsGlFVcRVdAkQBE1cIwF08lycWGX48Lx1hu6juw4V2CBmKN0knQL4oBzsmf2ydJTGuoQzQB71RPqmmnhLMX16TN/8AKdpNq8bWpnxMsFaUtqrqpRTThL935koLZ1Bkdb2WLZbOMSbYjdIwIDAQAB", signature) ? prepayId : null;
        }
    }

    /**
     * Signs the map with the configured private key. Any exception yields null, which callers then
     * send as the signature value.
     */
    public final String sign(Map<String, String> params) {
        String signature = null;
        try {
            signature = RequestSigner.sign(params, "YOUR_RSA_PRIVATE_KEY");
        } catch (Exception e) {
            // A failed signature leaves the result null.
        }
        return signature;
    }

    /**
     * Signs a map of appId, userId, goodsId and timestamp. With activation, it adds cycleGoodsId
     * and channelId: from goodsIdNew and channel 53 when goodsIdNew is non-empty, else from
     * goodsId and the given channelId. A separate baseParam object carries client and build
     * details. The method returns the prepay id from PrepayIdParser, or null when that reply fails
     * verification.
     */
    public final String requestBuy(String goodsId, String channelId, boolean activation, String goodsIdNew) {
        try {
            String userId = VipStatusManager.INSTANCE.getUserId();
            if (userId == null) {
                userId = "";
            }

            String appId = "YOUR_APP_ID";
            Map baseParams = MapsKt.mutableMapOf(new Pair[]{TuplesKt.to("appId", appId), TuplesKt.to("userId", userId), TuplesKt.to("goodsId", goodsId), TuplesKt.to("timestamp", String.valueOf(System.currentTimeMillis()))});
            if (activation) {
                if (goodsIdNew.length() > 0) {
                    baseParams.put("cycleGoodsId", goodsIdNew);
                    baseParams.put("channelId", "53");
                } else {
                    baseParams.put("cycleGoodsId", goodsId);
                    baseParams.put("channelId", channelId);
                }
            }

            // The map is sorted before signing, and BuyParams writes this same sorted map as its
            // extra fields, so the sent values match the signed ones.
            baseParams = MapsKt.toSortedMap(baseParams);
            JSONObject baseParam = new JSONObject();
            String value = PrefsNames.getClientId(AppSdk.getContext());
            if (value == null) {
                value = "";
            }

            baseParam.put("clientId", value);
            value = PrefsNames.getPrefsName(AppSdk.getContext());
            if (value == null) {
                value = "";
            }

            baseParam.put("channelId", value);
            baseParam.put("versionCode", 3);
            baseParam.put("versionName", "1.0.2.101");
            baseParam.put("model", Build.MODEL);
            baseParam.put("packageName", "com.mellaria.hkgptcts");
            String signature = this.sign(baseParams);
            String uri;
            // Picks the cycle endpoint only when activation is set, unless channelId is 43 with an
            // empty goodsIdNew. With activation true, channel 43 and empty goodsIdNew, the result
            // is stream/v2/buy; with goodsIdNew non-empty, stream/cycle/buy; with activation
            // false, always stream/v2/buy.
            if ((!Intrinsics.areEqual(channelId, "43") || !activation || goodsIdNew.length() != 0) && activation) {
                uri = "stream/cycle/buy";
            } else {
                uri = "stream/v2/buy";
            }

            return (String)PermissionRequester.requestSync(Intrinsics.stringPlus(HostConfig.getAiHost(), uri), new BuyParams(appId, signature, userId, channelId, goodsId, baseParam, baseParams), PrepayIdParser.INSTANCE);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Serves as the lookup key into goodsCache and as the equityName sent in the status and
     * order-list bodies. It has to equal the equityName in the goods reply for the cached list to
     * be found.
     */
    public final String getAppName() {
        return Cache2.INSTANCE.combine("lpHcgg", "壁纸VIP");
    }

    /**
     * Only timestamp, appId and userId are signed; the order, contact details, reason and
     * suggestion go unsigned in RefundParams. The user id is also the last path segment of the
     * URL.
     */
    public final Refund requestRefund(VipOrder order, String userName, String phone, String appName, int refundReason, String suggestion) {
        try {
            long timestamp = System.currentTimeMillis();
            String userId = VipStatusManager.INSTANCE.getUserId();
            if (userId == null) {
                userId = "";
            }

            String appId = "YOUR_APP_ID";
            HashMap args = MapsKt.hashMapOf(new Pair[]{TuplesKt.to("timestamp", String.valueOf(timestamp)), TuplesKt.to("appId", appId), TuplesKt.to("userId", userId)});
            String signature = this.sign(MapsKt.toSortedMap(args));
            return (Refund)PermissionRequester.requestSync(HostConfig.getAiHost() + "stream/v2/refund/" + userId, new RefundParams(timestamp, signature, appId, order, userName, phone, appName, refundReason, suggestion), RefundParser.INSTANCE);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Checks the signature over the sorted timestamp and isEnd strings, with isEnd written as true
     * or false. Only when it verifies is a page built, with its orders parsed from the items
     * array; otherwise the result is null.
     */
    public final PageResult<VipOrder> parseOrderPage(Object obj) {
        if (!(obj instanceof JSONObject)) {
            return null;
        } else {
            JSONObject object = (JSONObject)obj;
            long ts = object.optLong("timestamp");
            boolean isEnd = object.optBoolean("isEnd");
            String signature = object.optString("signature");
            HashMap args = MapsKt.hashMapOf(new Pair[]{TuplesKt.to("timestamp", String.valueOf(ts)), TuplesKt.to("isEnd", String.valueOf(isEnd))});
            if (RequestSigner.verify(MapsKt.toSortedMap(args), "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhRAxTz4cx8MeGxdU7q7gGQlKcggng4gjuseLbGQo06Aj4Y1S/1/RUeWx6USrTmDLnK9+ddg3xKyoxbxP9ODnY7E3PQDbj0NvUePsfH1tykZKgyAquDynLMYN9QOD1ZtRcwpX1ZjGblczHzqiInl79Dza8fZS0A8vUxUAvx12f1K5EvTeZL3qEvxkl1NNHpBKhyzWof56KsGlFVcRVdAkQBE1cIwF08lycWGX48Lx1hu6juw4V2CBmKN0knQL4oBzsmf2ydJTGuoQzQB71RPqmmnhLMX16TN/8AKdpNq8bWpnxMsFaUtqrqpRTThL935koLZ1Bkdb2WLZbOMSbYjdIwIDAQAB", signature)) {
                PageResult<VipOrder> pageResult = new PageResult<>();
                pageResult.setEnd(isEnd);
                pageResult.setList(INSTANCE.parseOrders(object.optJSONArray("items")));
                return pageResult;
            }
            return null;
        }
    }

    /**
     * Copies orderId, refundResult, timestamp and signature into a Refund exactly as they arrive;
     * the signature is passed along in the Refund, not checked here.
     */
    public final Refund parseRefund(Object obj) {
        if (!(obj instanceof JSONObject)) {
            return null;
        } else {
            JSONObject object = (JSONObject)obj;
            String orderId = object.optString("orderId");
            boolean refundResult = object.optBoolean("refundResult");
            long timestamp = object.optLong("timestamp");
            String signature = object.optString("signature");
            return new Refund(orderId, refundResult, timestamp, signature);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
