package app.base;

import android.app.Application;

import java.util.List;

import matcher.StreamMatcher;
import core.crash.report.CrashHandler;
import core.crash.report.config.ReportConfig;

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
