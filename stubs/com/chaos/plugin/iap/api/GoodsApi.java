// Stand-in for the outside Chaos IAP plugin library (com.chaos.plugin.iap), which cannot be had.
package com.chaos.plugin.iap.api;

import org.json.JSONObject;

/**
 * The app's goods: the list the page shows and the purchase of one item.
 */
public interface GoodsApi extends IAPCommonApi {

    void godsList(JSONObject params, IAPCallback callback);

    void buyGoods(int payType, String goodsId, IAPCallback callback);
}
