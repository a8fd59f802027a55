package app.base;

import android.app.Application;

import java.util.List;

import matcher.StreamMatcher;
import app.crash.report2.CrashHandler;
import sdk.report.core.config.ReportConfig;

public interface CrashListener extends ReportConfig.ReportInfo {
    boolean isEnabled();

    int getVersionCode();

    String getAppName();

    @Override
    String getAppKey();

    String getAppPackageName();

    String getVersionName();

    boolean isLogEnabled();

    String getUserId();

    boolean isDebug();

    Application getApplication();

    List<CrashHandler> getHandlers();

    StreamMatcher getStreamMatcher();

    // What the crash handler (almebex.crashinfo.CrashHandler) asks of the settings besides.
    default List<reporting.crash.hub.CrashReporter> getReporters() {
        return java.util.Collections.emptyList();
    }

    /** The process the handler is installed from; null reads it. */
    default String getProcessName() {
        return null;
    }

    /** Whether a failure of the handler itself is logged as an event. */
    default boolean shouldWrap() {
        return isLogEnabled();
    }

    /** Whether the handler stands behind the crash chain (app.handler.PermissionItem.wrap). */
    default boolean isWrapEnabled() {
        return true;
    }

    default String getBuildId() {
        return getVersionName();
    }

    /** Whether a crash opens the crash upload screen instead of starting the crash service. */
    default boolean isRecoveryEnabled() {
        return false;
    }

    default String getSettings() {
        return getAppKey();
    }
}
