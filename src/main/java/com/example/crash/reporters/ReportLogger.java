package com.example.crash.reporters;

import android.util.Log;

import com.example.crash.CrashInfo;

/** Logs the crash that a report is built for, with its thread. */
public class ReportLogger {
    public void handle(CrashInfo report, Thread thread, Throwable e) {
        report.getTracker().putStringValue("thread", thread == null ? "" : thread.getName());
        Log.w("CrashReport", "report built", e);
    }
}
