package app.crash.report2;

import android.app.Application;

import java.util.List;

/** The crash settings that CrashHelper.init hands to the crash engine. */
public interface AnalyticsTracker {
    Application getApplication();

    /** The steps that may take over a crash and add their data to its report, in order. */
    List<CrashHandler> getHandlers();

    String getCrashUrl();
}
