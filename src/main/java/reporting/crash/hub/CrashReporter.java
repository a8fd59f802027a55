package reporting.crash.hub;

import almebex.crashinfo.ActivityResolver;

/** One of the crash settings' reporters: says what becomes of a crash and adds its data to the report. */
public interface CrashReporter {
    enum Outcome {
        CONTINUE,
        HALT,
        DELAYED_HALT
    }

    Outcome handle(Thread thread, Throwable throwable);

    void report(ActivityResolver report, Thread thread, Throwable throwable);

    void flush();
}
