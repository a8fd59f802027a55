/*
 * Picks the gateway URL: a fixed sandbox address when DeviceIdConfig reports sandbox mode,
 * otherwise AppConfig.gatewayUrl.
 */
package app.sdk.core.common.util;

import android.content.Context;
import android.text.TextUtils;

import app.config.AppConfig;
import deviceid.config.DeviceIdConfig;

public class Checks {
    public static String getGatewayUrl(Context context) {
        if (DeviceIdConfig.isSandbox()) {
            return "https://mobilegw.alipaydev.com/mgw.htm";
        }
        // Context is not read, and every non-sandbox path returns the configured field.
        if (context == null) {
            return AppConfig.gatewayUrl;
        }
        String url = AppConfig.gatewayUrl;
        return !TextUtils.isEmpty(url) ? url : AppConfig.gatewayUrl;
    }
}
