package app.push.impl;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.account.login.VipStatusManager;
import app.feature.core.bridge.HostBridge;
import app.support.ClientInfoBuilder;
import app.core.sdk.CaptionProvider;
import app.core.sdk.PushSdk;
import app.net.api.ApiClient;
import app.net.api.request.PermissionRequester;

public class PushInitTask {
    public static void init(Context context) {
        // Initialize push SDK; failures are ignored
        try {
            PushSdk.Client client = PushSdk.getInstance(context);
            client.setCaptionProvider(new CaptionProvider() {
                @Override
                public String getCaption(Context ctx, String url) {
                    // Uses the context passed per call, unlike the providers below, which keep the
                    // init context.
                    return buildDefaultParams(ctx, url);
                }
            });
            client.setBridge(new HostBridge());
            client.start();
        } catch (Exception e) {
        }

        // Configure push SDK subsystems directly
        ApiClient.setBaseInfoProvider(ClientInfoBuilder::putClientInfo);
        // These providers sit outside the try, so they are set even if the SDK start failed.
        ApiClient.setStringSigner(text ->
                buildParams(context, text)
        );
        // A JSONException only prints its trace, and the possibly partly filled object is still
        // returned.
        PermissionRequester.setBaseInfoProvider(() -> {
            JSONObject obj = new JSONObject();
            try {
                ClientInfoBuilder.putClientInfo(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return obj;
        });
        PermissionRequester.setCookieProvider(
                text -> buildParams(context, text)
        );
    }

    /**
     * The Cookie header for a signature pair: the pair, then the signed-in user's id and token.
     * (VipStatusManager, where the callers expect it, has no such builder.)
     */
    static String buildParams(Context context, String pair) {
        String user = buildDefaultParams(context, null);
        return user.isEmpty() ? pair : pair + "; " + user;
    }

    /** The signed-in user's part of the Cookie header, empty when nobody is signed in. */
    static String buildDefaultParams(Context context, String url) {
        VipStatusManager vip = VipStatusManager.INSTANCE;
        return vip.isLoggedIn() ? "uid=" + vip.getUserId() + "; token=" + vip.getToken() : "";
    }
}
