package almebex.crashinfo;

import android.content.Context;

import app.base.AnalyticsTracker;
import app.base.CrashListener;

/** The crash reports' upload schedule of the handler: the report scheduler's ticks and start marks. */
public class CrashReportScheduler extends app.crash.report.CrashReportScheduler {
    public CrashReportScheduler(Context context, CrashListener listener) {
        super(context, listener instanceof AnalyticsTracker.CrashListener ? (AnalyticsTracker.CrashListener) listener : null);
    }

    public void scheduleDelayed(long delayMillis) {
        postTick(delayMillis);
    }

    public void dispatch() {
        markStart();
    }
}
