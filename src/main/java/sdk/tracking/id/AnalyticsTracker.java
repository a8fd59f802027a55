package sdk.tracking.id;

import app.info.ChannelInfoProvider;

/** The app id the app SDK was started with (AppSdk.init). */
public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    public static int getId() {
        return ChannelInfoProvider.getInstance().getAppId();
    }
}
