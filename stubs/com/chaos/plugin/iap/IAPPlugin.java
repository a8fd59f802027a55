// Stand-in for the IAP plugin of the outside Chaos web plugin library (com.chaos.plugin.iap), which cannot be had.
package com.chaos.plugin.iap;

import com.chaos.plugin.iap.api.GoodsApi;

/**
 * The page's in-app purchase plugin. It only keeps the app's goods API; nothing is bought here.
 */
public class IAPPlugin {

    private static GoodsApi goodsApi;

    public static void registerApi(GoodsApi api) {
        goodsApi = api;
    }
}
