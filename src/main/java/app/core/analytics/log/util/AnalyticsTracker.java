/*
 * Wraps android.util.Log behind one static switch. warn and info check their arguments, then log
 * only while enabled is true. The tag gets a fixed prefix, and the message carries the process
 * name, the current thread and the text.
 */
package app.core.analytics.log.util;

import android.util.Log;

import support.runtime.internal.NullChecks;

import common.strings.codec.StringDecoder;

import app.device.check.ProcessNameHelper;

final public class AnalyticsTracker {

    /**
     * The flag is static and starts false, so nothing is logged until setEnabled(true), and a call
     * on any instance affects all of them.
     */
    static public boolean enabled;
    static public final AnalyticsTracker instance = new AnalyticsTracker();

    // Applies the default for the throwable when its bit is set in mask.
    public static void warn$default(AnalyticsTracker tracker, String tag, String message, Throwable throwable,
            int mask, Object marker) {
        // Bit 4 marks the throwable as defaulted, which passes null to warn.
        tracker.warn(tag, message, (mask & 4) != 0 ? null : throwable);
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public String tag(String tag) {
        return StringDecoder.transform("") + tag;
    }

    public String message(String message) {
        // Thread.toString includes the thread's name, priority and group.
        return StringDecoder.transform("") + ProcessNameHelper.getProcessName() + StringDecoder.transform("") + Thread.currentThread() + StringDecoder.transform("") + message;
    }

    public void warn(String tag, String message, Throwable throwable) {
        // Both checks run even while logging is disabled, so a null tag or message throws either
        // way.
        NullChecks.checkParameter(tag, StringDecoder.transform(""));
        NullChecks.checkParameter(message, StringDecoder.transform(""));
        if (enabled) {
            Log.w(tag(tag), message(message), throwable);
        }
    }

    public void info(String tag, String message) {
        NullChecks.checkParameter(tag, StringDecoder.transform(""));
        NullChecks.checkParameter(message, StringDecoder.transform(""));
        if (enabled) {
            Log.i(tag(tag), message(message));
        }
    }

}
