package com.example.crash.reporters;

import android.content.Context;

import com.example.crash.CrashInfo;

import app.crash.report2.CrashHelper;

/**
 * Reports a crash that the app takes over instead of letting it end the process; as a report's reporter it
 * writes what the upload is tagged with (channel, time, version, path) into the report.
 */
public final class CrashReporter {
    /** What a stored report is tagged with. */
    public interface ReportInfo {
        String getChannelId();

        String getTimestamp();

        String getVersion();

        String getPath();
    }

    public final Context context;
    public final ReportInfo info;

    public CrashReporter(Context context, ReportInfo info) {
        this.context = context;
        this.info = info;
    }

    public static void handle(Throwable e) {
        CrashHelper.reportCrash(e);
    }

    public void uncaughtException(CrashInfo report, Thread thread, Throwable e) {
        CrashInfo.AnalyticsTracker tracker = report.getTracker();
        tracker.putStringValue("channel", info.getChannelId());
        tracker.putStringValue("time", info.getTimestamp());
        tracker.putStringValue("version", info.getVersion());
        tracker.putStringValue("path", info.getPath());
        tracker.putStringValue("package", context.getPackageName());
    }
}
