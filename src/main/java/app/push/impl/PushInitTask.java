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
import app.core.sdk.api.PermissionRequester;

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
                    return VipStatusManager.INSTANCE.buildDefaultParams(ctx, url);
                }
            });
            client.setBridge(new HostBridge());
            client.start();
        } catch (Exception e) {
        }

        // Configure push SDK subsystems directly
        ApiClient.addClientInfoWriter(ClientInfoBuilder::putClientInfo);
        // These providers sit outside the try, so they are set even if the SDK start failed.
        ApiClient.setTextProvider(text ->
                VipStatusManager.INSTANCE.buildParams(context, text)
        );
        // A JSONException only prints its trace, and the possibly partly filled object is still
        // returned.
        PermissionRequester.setExtraProvider(() -> {
            JSONObject obj = new JSONObject();
            try {
                ClientInfoBuilder.putClientInfo(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return obj;
        });
        PermissionRequester.setCaptionProvider(
                text -> VipStatusManager.INSTANCE.buildParams(context, text)
        );
    }
}
