/*
 * Keeps the WeChat app id in a static field that WeChatLogin reads, and registers that id with the
 * WeChat SDK.
 */
package app.share.wechat.api;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatRegistry {

    public static String appId;

    public static void register(Context context, String appId) {
        WeChatRegistry.appId = appId;
        IWXAPI api = WXAPIFactory.createWXAPI(context, null, false);
        api.registerApp(appId);
    }

}
