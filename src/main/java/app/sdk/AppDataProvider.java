package app.sdk;

import android.content.Context;
import android.text.TextUtils;

import app.camera.ui.StringHelper;

import app.settings.core.Preferences;
import app.sdk.client.session.config.MediaDataProvider;

public class AppDataProvider extends Preferences {
    public static AppDataProvider instance;
    public static final String DEFAULT_HOST;

    static {
        StringHelper.decode("");
        DEFAULT_HOST = StringHelper.decode("");
        StringHelper.decode("");
        StringHelper.decode("");
        StringHelper.decode("");
        StringHelper.decode("");
        StringHelper.decode("");
    }

    public AppDataProvider(Context context, boolean debug) {
        super(context, StringHelper.decode(""), StringHelper.decode(""), debug);
    }

    /** Sends an analytics event of this SDK. */
    public void logEvent(int type, android.os.Bundle params) {
        app.crash.report.EventLogger.logEvent(type, params);
    }

    /** Where the SDK's screens send their events: this provider's logEvent once it is created, else null. */
    public static app.cache.strings.info.AnalyticsTracker getEventListener() {
        return instance == null ? null : instance::logEvent;
    }

    /** Whether the SDK keeps the signed-in account record on the device. */
    public boolean isEnabled() {
        return true;
    }

    /** The provider once created, else null. */
    public static AppDataProvider getInstance() {
        return instance;
    }

    public static AppDataProvider getInstance(Context context){
        if(instance == null){
            synchronized(AppDataProvider.class){
                if(instance == null){
                    instance = new AppDataProvider(context.getApplicationContext(), MediaDataProvider.isDebug());
                }
            }
        }
        return instance;
    }

    public String getHostName() {
        // A configured value wins; otherwise the default host is resolved against the configured host
        String gateServer = MediaDataProvider.getInstance().getSessionId();
        if (!TextUtils.isEmpty(gateServer)) {
            return gateServer;
        }

        String host = MediaDataProvider.getInstance().getHost();
        return resolve(DEFAULT_HOST, host);
    }

}
