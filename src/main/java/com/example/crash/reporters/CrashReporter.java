package com.example.crash.reporters;

import app.crash.report2.CrashHelper;

/** Reports a crash that the app takes over instead of letting it end the process. */
public final class CrashReporter {
    private CrashReporter() {
    }

    public static void handle(Throwable e) {
        CrashHelper.reportCrash(e);
    }
}
