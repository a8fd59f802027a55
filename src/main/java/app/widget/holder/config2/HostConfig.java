/*
 * Returns service base addresses read from the ai_common_host.prop property set through
 * AppSdk.getProperty, each with a fixed default.
 */
package app.widget.holder.config2;

import app.cache.strings.AppSdk;

public final class HostConfig {
    public static final String getVipHost() {
        // The default is passed to getProperty and is used again if getProperty returns null, so
        // the result is never null.
        String string2 = AppSdk.getProperty("ai_common_host.prop", "vip.host", "https://iap-api.vendor.example/");
        return string2 == null ? "https://iap-api.vendor.example/" : string2;
    }

    public static final String getAiHost() {
        String string2 = AppSdk.getProperty("ai_common_host.prop", "ai.host", "https://shop.vendor.example/");
        return string2 == null ? "https://shop.vendor.example/" : string2;
    }

    public static final String getRefundHost() {
        // This default has no trailing slash, unlike the other three.
        String string2 = AppSdk.getProperty("ai_common_host.prop", "refund.host", "https://refund.vendor.example");
        return string2 == null ? "https://refund.vendor.example" : string2;
    }

    /** Address of the web page that lists the user's orders and takes refund requests. */
    public static final String getPayUrl() {
        String string2 = AppSdk.getProperty("ai_common_host.prop", "pay.host", "https://pay.vendor.example/");
        return string2 == null ? "https://pay.vendor.example/" : string2;
    }
}
