/*
 * Warnings go to Android's log under one fixed tag, with the error's stack trace attached.
 */
package app.activator.events;

import android.util.Log;

/**
 * The activator's log.
 */
public final class Logger {
    private static final String TAG = "activator";

    private Logger() {
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
