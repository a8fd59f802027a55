package app.analytics.ping.core;

import com.app.config.AppConfig;

/** The back-end's base URL the signed requests go to, from the app's settings (api host). */
public final class PurchaseFlowKt {
    private PurchaseFlowKt() {
    }

    public static String getBaseUrl() {
        return AppConfig.getInstance().getApiHost();
    }
}
