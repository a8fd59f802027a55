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
}
