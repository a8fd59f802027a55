package app.base;

/** Crash-report tracking: its listener is the app's crash settings. */
public interface AnalyticsTracker {
    interface CrashListener extends app.base.CrashListener {
    }
}
