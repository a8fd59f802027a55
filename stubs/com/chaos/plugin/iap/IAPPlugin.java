// Stand-in for the IAP plugin of the outside Chaos web plugin library (com.chaos.plugin.iap), which cannot be had.
package com.chaos.plugin.iap;

import android.content.Context;

import com.chaos.plugin.iap.api.GoodsApi;
import com.chaos.plugin.iap.model.IAPResult;
import com.google.gson.Gson;

import org.json.JSONObject;

import app.bridge.command.BridgeCommand;
import app.webview.engine2.CallbackContext;
import app.webview.engine2.PluginResult;
import app.webview.engine2.WebPlugin;

/**
 * The page's in-app purchase plugin. The goods list comes from the app's goods API; nothing is
 * bought here: every purchase answers unpaid.
 */
public class IAPPlugin extends WebPlugin {

    private static GoodsApi goodsApi;

    public IAPPlugin(Context context, BridgeCommand command) {
        super(context, command);
    }

    public static void registerApi(GoodsApi api) {
        goodsApi = api;
    }

    @Override
    public String exec(String action, JSONObject args, CallbackContext callbackContext) {
        if ("godsList".equals(action) && goodsApi != null) {
            goodsApi.godsList(args, result -> answer(callbackContext, result));
        } else if ("buyGoods".equals(action) || "payWithWechat".equals(action)
                || "payWithAlipay".equals(action) || "freeTrial".equals(action)) {
            answer(callbackContext, IAPResult.fail("unpaid"));
        } else {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.INVALID_ACTION));
        }
        return null;
    }

    private static void answer(CallbackContext callbackContext, IAPResult result) {
        callbackContext.sendPluginResult(new PluginResult(
                result.success ? PluginResult.Status.OK : PluginResult.Status.ERROR, new Gson().toJson(result)));
    }
}
