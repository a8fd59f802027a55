package framework.crash.report2;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import app.crash.report2.AnalyticsTracker;
import app.crash.report2.CrashHandler;

/**
 * The crash settings an app hands to CrashHelper.init: its name, version and the crash handlers,
 * in the order they were set; the app gives the report address, channel and device info.
 */
public abstract class CrashConfig implements AnalyticsTracker {
    public final Application application;
    public final String appName;
    public final String versionName;
    public final int reportType;
    public final boolean nativeCrash;
    private final List<CrashHandler> handlers = new ArrayList<>();

    public CrashConfig(Application application, String appName, String versionName, int reportType, boolean nativeCrash) {
        this.application = application;
        this.appName = appName;
        this.versionName = versionName;
        this.reportType = reportType;
        this.nativeCrash = nativeCrash;
    }

    /** Adds a handler after the ones already set. */
    public void setListener(CrashHandler handler) {
        handlers.add(handler);
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public List<CrashHandler> getHandlers() {
        return handlers;
    }

    public abstract String getChannelId();

    public abstract String getDeviceInfo();
}
