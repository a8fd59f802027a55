/*
 * Keeps a rolling log of the most recent activity lifecycle events and, when a crash is handled,
 * writes that log, oldest first, into the crash's custom data. The constructor registers the
 * instance for lifecycle callbacks, and every callback except save-instance-state passes the
 * activity's simple class name and an action string to record. record writes into a static ring
 * buffer guarded by lock, and writeLog reads it under the same lock. The created and resumed
 * callbacks also point a weak reference at the activity, and finishActivity finishes that
 * activity. Because these fields are static, all instances share one buffer and one current
 * activity.
 */
package com.example.crash.reporters;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import app.camera.ui.StringHelper;
import app.crash.report2.CrashHandler;
import app.crash.report2.CrashInfo;

public class ActivityTracker extends CrashHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Key under which writeLog stores the assembled buffer text in the crash's custom data.
     */
    public static final String ACTIVITY_KEY = StringHelper.transform("");

    /**
     * Monitor shared by record and writeLog, so a log built during a crash never sees a slot write
     * and an index change half done.
     */
    public static final Object lock = new Object();
    /**
     * Wrap limit used by record and by both loops in writeLog; entries is allocated separately
     * with 50 slots.
     */
    public static int MAX_ENTRIES = 50;
    public static String entries[] = new String[50];

    /**
     * Held weakly so that tracking an activity does not keep it reachable after the system drops
     * it.
     */
    public static WeakReference<Activity> currentActivity;
    /**
     * Slot the next record call fills; once the buffer has wrapped, it is also the slot of the
     * oldest entry.
     */
    public static int nextIndex = 0;

    public Application application;

    public ActivityTracker(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Builds the entry string before taking the lock so the locked section is only the index check
     * and store. After 50 records nextIndex is 50, so the next call resets it to 0, overwrites the
     * oldest entry and leaves nextIndex at 1.
     */
    public static void record(String activity, String action) {
        String entry = activity + StringHelper.transform("") + action;
        synchronized (lock) {
            if (nextIndex >= MAX_ENTRIES)
                nextIndex = 0;
            entries[nextIndex++] = entry;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle inputState) {
        record(activity.getClass().getSimpleName(), StringHelper.transform(""));
        currentActivity = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        record(activity.getClass().getSimpleName(), StringHelper.transform(""));
        // Identity comparison: destroying an activity other than the tracked one leaves the
        // reference untouched.
        if (currentActivity != null && activity == currentActivity.get()) {
            currentActivity.clear();
            currentActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        record(activity.getClass().getSimpleName(), StringHelper.transform(""));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        record(activity.getClass().getSimpleName(), StringHelper.transform(""));
        currentActivity = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        record(activity.getClass().getSimpleName(), StringHelper.transform(""));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        record(activity.getClass().getSimpleName(), StringHelper.transform(""));
    }

    /**
     * Reads from nextIndex to the end and then from 0 up to nextIndex, which gives
     * oldest-to-newest order after a wrap. For example, with nextIndex 3 it reads slots 3 to 49
     * and then 0 to 2. Null slots, which exist only before the buffer first fills, are skipped,
     * and counter numbers only the entries that are written out.
     */
    public final void writeLog(CrashInfo crash) {
        synchronized (lock) {
            StringBuilder log = new StringBuilder();
            try {
                int counter = 0;
                for (int i = nextIndex; i < MAX_ENTRIES; i++) {
                    if (entries[i] != null) {
                        log.append(counter++).append(StringHelper.transform("")).append(entries[i]).append(StringHelper.transform(""));
                    }
                }
                for (int i = 0; i < nextIndex; i++) {
                    if (entries[i] != null) {
                        log.append(counter++).append(StringHelper.transform("")).append(entries[i]).append(StringHelper.transform(""));
                    }
                }
            } catch (Throwable e) {
            }

            // Runs after the catch, so whatever text was gathered before a failure is still
            // stored, even if it is empty.
            crash.getCustomData().putValue(ACTIVITY_KEY, log.toString());
        }
    }

    @Override
    public void onCrash(CrashInfo crash, Thread thread, Throwable e) {
        writeLog(crash);
    }

    /**
     * Finishes the tracked activity only while it is still reachable and then drops the reference,
     * so a second call does nothing.
     */
    @Override
    public void finishActivity() {
        if (currentActivity != null) {
            Activity activity = currentActivity.get();
            if (activity != null) {
                activity.finish();
                currentActivity = null;
            }
        }
    }
}
