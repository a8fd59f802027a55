/*
 * Installs a process-wide uncaught-exception handler that, on a crash, asks each registered
 * CrashReporter how to proceed. It then builds a report, hands it to an upload activity or a
 * recovery service, writes report files, and either kills the process or passes the crash on to
 * the handler it replaced. install must run on the main thread and succeeds at most once; setup
 * records start times, swaps the default handler and posts deferred work (version check,
 * reflective initializer, cleanup after 30 seconds). Static fields are shared between the static
 * entry points and the handler instance, and crash times and a per-process counter are persisted
 * through PrefsHelper so rapid repeat crashes skip reporting.
 */
package almebex.crashinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.crashrecovery.service.CrashRecoveryService;
import org.crashrecovery.service.CrashUploadActivity;

import app.camera.ui.StringHelper;
import almebex.IoUtils;
import app.base.CrashListener;
import app.cache.CacheRecord;
import app.handler.PermissionItem;
import app.crash.report.EventLogger;
import reporting.crash.hub.CrashReporter;
import reporting.crash.hub.ReportFiles;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Set only by install; reportException dereferences it, so it must not be called before a
     * successful install.
     */
    @VisibleForTesting
    public static CrashHandler instance;
    /**
     * Guards install against running twice; nothing shown here resets it.
     */
    public static boolean initialized;
    /**
     * Result of PrefsHelper.saveIfChanged in the posted setup task, so it stays false until that
     * task has run; when true, the 30-second cleanup also calls cleanAll.
     */
    public static boolean uploadEnabled;
    /**
     * Wall-clock seconds since the epoch at setup, and -1 before setup.
     */
    public static long startTime = -1L;
    /**
     * Uptime in seconds at setup, and -1 before setup.
     */
    public static long startUptime = -1L;

    /**
     * Captured in setup before this handler replaces it; handleUncaught forwards repeat crashes to
     * it unless it is itself a CrashHandler, which avoids calling back into this class.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    public final Context context;
    public CrashListener listener;
    /**
     * Consulted in list order by notifyReporters, buildReport and notifyHandlers.
     */
    public List<CrashReporter> reporters;
    public CrashReportScheduler scheduler;
    @VisibleForTesting
    public int crashCount = 0;

    public CrashHandler(Context context, CrashListener listener) {
        this.context = context;
        this.listener = listener;
        this.reporters = listener.getReporters();
    }

    /**
     * Returns silently when called off the main thread or after an earlier install.
     */
    public static void install(CrashListener appCrashHandler) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            return;
        }
        if (initialized) {
            return;
        }
        initialized = true;
        instance = new CrashHandler(appCrashHandler.getApplication(), appCrashHandler);
        instance.setup();
    }

    public static void installIfNeeded(CrashListener appCrashHandler) {
        // Installs only when the listener's process name passes isMainProcess.
        if (!isMainProcess(appCrashHandler.getProcessName())) {
            return;
        }
        install(appCrashHandler);
    }

    /**
     * A null name falls back to the current process name; an empty name always gives false.
     */
    public static boolean isMainProcess(@Nullable String processName) {
        if (processName == null) {
            processName = IoUtils.FileUtils.getProcessName();
        }
        return !TextUtils.isEmpty(processName) && StringHelper.transform("").equals(processName);
    }

    public static void reportException(Throwable throwable) {
        instance.handleException(throwable);
    }

    /**
     * Re-wraps whatever default handler is current with PermissionItem.wrap; with no current
     * handler it only logs. Without an installed instance and listener it logs, and throws
     * AssertionError unless running in the main process.
     */
    public static void installDefaultHandler() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current == null) {
            Log.w(StringHelper.transform(""), StringHelper.transform(""));
            return;
        }
        CrashHandler p = instance;
        CrashListener appCrashHandler = p == null ? null : p.listener;
        if (p == null || appCrashHandler == null) {
            Log.w(StringHelper.transform(""), StringHelper.transform(""));
            if (!isMainProcess(null)) {
                throw new AssertionError(StringHelper.transform(""));
            }
            return;
        }
        String name = current.getClass().getName();
        // Both branches only choose the log text; the handler is wrapped either way.
        if (name.contains(StringHelper.transform(""))) {
            Log.w(StringHelper.transform(""), StringHelper.transform("") + name);
        } else {
            Log.w(StringHelper.transform(""), StringHelper.transform("") + name);
        }
        Thread.setDefaultUncaughtExceptionHandler(PermissionItem.wrap(current, appCrashHandler));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable th) {
        Log.e(StringHelper.transform(""), StringHelper.transform(""));
        if (thread != null) {
            Log.e(StringHelper.transform(""), StringHelper.transform("") + thread.getId(), th);
        } else {
            Log.e(StringHelper.transform(""), StringHelper.transform(""), th);
        }
        // HALT is the fallback, so if handleUncaught itself throws, the process is still killed
        // below.
        CrashReporter.Outcome action = CrashReporter.Outcome.HALT;
        try {
            action = handleUncaught(thread, th);
        } catch (Throwable ex) {
            // The failure is logged as an event only when listener.shouldWrap() is true, and any
            // error while logging is dropped.
            if (listener.shouldWrap()) {
                try {
                    Bundle params = new Bundle();
                    params.putString(StringHelper.transform(""), StringHelper.transform(""));
                    params.putString(StringHelper.transform(""), IoUtils.FileUtils.getProcessName());
                    params.putString(StringHelper.transform(""), ex.getClass().getName());
                    EventLogger.logEvent(67247477, params);
                } catch (Throwable t) {
                }
            }
        }
        Log.e(StringHelper.transform(""), StringHelper.transform(""));
        // CONTINUE reaches the default branch and returns, leaving the process alive; by then
        // handleUncaught has already forwarded to defaultHandler where applicable.
        switch (action) {
            case HALT: {
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            case DELAYED_HALT: {
                try {
                    // DELAYED_HALT waits 3000 ms before killing the process; an interrupt or other
                    // error only ends the wait early.
                    Thread.sleep(3000L);
                } catch (Throwable t) {
                }
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            default:
                break;
        }
    }

    /**
     * Loads a class by name and invokes a method taking the context, the cache root path and the
     * process name. A missing class is ignored; every other failure goes to swallow.
     */
    public final void invokeInitializer() {
        try {
            Class<?> clazz = Class.forName(StringHelper.transform(""));
            Method method = clazz.getDeclaredMethod(StringHelper.transform(""), Context.class, String.class, String.class);
            method.invoke(clazz, context,
                    FileCleaner.getCacheRoot(context).getAbsolutePath(),
                    IoUtils.FileUtils.getProcessName());
        } catch (ClassNotFoundException ignored) {
        } catch (Throwable t) {
            swallow(t);
        }
    }

    /**
     * Calls flush on every reporter; one reporter failing does not stop the rest.
     */
    public final void notifyHandlers() {
        for (CrashReporter ah : reporters) {
            try {
                ah.flush();
            } catch (Throwable t) {
            }
        }
    }

    public final void setup() {
        startTime = System.currentTimeMillis() / 1000L;
        startUptime = SystemClock.uptimeMillis() / 1000L;
        // Must be read before the next line replaces it, otherwise defaultHandler would refer to
        // this handler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(listener.isWrapEnabled() ? PermissionItem.wrap(this, listener) : this);
        // Created before the posted runnable, which uses it.
        scheduler = new CrashReportScheduler(context, listener);
        Handler mainThread = new Handler(Looper.getMainLooper());
        // The posted work runs on a later main-looper turn, after install has returned.
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                final int versionCode = listener.getVersionCode();
                uploadEnabled = PrefsHelper.saveIfChanged(context, listener.getBuildId(), versionCode);
                // When saveIfChanged returns false a scheduler run is queued after 5000 ms;
                // otherwise the launch time is stored.
                if (!uploadEnabled) {
                    scheduler.scheduleDelayed(5000L);
                } else {
                    PrefsHelper.saveLaunchTime(context, System.currentTimeMillis());
                }
                Task.callInBackground(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // Uses the static instance, which is this object when setup was reached
                        // through install.
                        instance.invokeInitializer();
                        return null;
                    }
                });
                // After 30 seconds cleanOld always runs and cleanAll only if uploadEnabled; any
                // error is ignored.
                Task.delay(TimeUnit.SECONDS.toMillis(30L))
                        .continueWith(new Continuation<Void, Void>() {
                            @Override
                            public Void then(Task<Void> t) throws Exception {
                                try {
                                    FileCleaner.cleanOld(context);
                                    if (uploadEnabled) {
                                        FileCleaner.cleanAll(context);
                                    }
                                } catch (Throwable t1) {
                                }
                                return null;
                            }
                        });
            }
        });
    }

    @VisibleForTesting
    public CrashReporter.Outcome handleUncaught(Thread thread, Throwable throwable) {
        CrashReporter.Outcome decision;
        long now = System.currentTimeMillis();
        long previous = PrefsHelper.getLong(context, StringHelper.transform(""), 0L);
        // The new time is stored right after the old one is read, so the next crash measures
        // against this one.
        PrefsHelper.saveCrashTime(context, now);
        long elapsed = now - previous;
        // A crash within 10 seconds of the previous one counts as consecutive
        boolean isConsecutive = elapsed <= 10000L;
        trackCrash(elapsed, isConsecutive);
        decision = notifyReporters(thread, throwable);
        if (decision == CrashReporter.Outcome.CONTINUE) {
            return decision;
        }
        crashCount++;
        if (throwable != null && !isConsecutive) {
            ActivityResolver report = buildReport(thread, throwable);
            sendReport(report, IoUtils.FileUtils.ServiceAction.RECOVER);
            writeReportFiles(report);
            notifyHandlers();
            return CrashReporter.Outcome.DELAYED_HALT;
        }
        // Reached by a consecutive crash or a null throwable.
        if (crashCount == 1) {
            return CrashReporter.Outcome.HALT;
        }
        if (defaultHandler != null && !(defaultHandler instanceof CrashHandler)) {
            defaultHandler.uncaughtException(thread, throwable);
        }
        return CrashReporter.Outcome.CONTINUE;
    }

    @VisibleForTesting
    public void trackCrash(long durationMs, boolean isConsecutive) {
        String processName = IoUtils.FileUtils.getProcessName();
        String trackKey = StringHelper.transform("") + processName;
        int count = PrefsHelper.getInt2(context, trackKey, 0);
        if (isConsecutive) {
            count++;
        } else {
            count = 0;
        }
        PrefsHelper.putInt(context, trackKey, count);
        if (count <= 10) {
            try {
                Bundle params = new Bundle();
                params.putString(StringHelper.transform(""), processName);
                params.putLong(StringHelper.transform(""), durationMs);
                EventLogger.logEvent(67301749, params);
            } catch (Throwable th) {
            }
        }
    }

    /**
     * A reporter that throws counts as DELAYED_HALT. All reporters are consulted before any HALT
     * kills the process. Any CONTINUE makes the result CONTINUE, so results DELAYED_HALT and
     * CONTINUE give CONTINUE; otherwise the result is DELAYED_HALT.
     */
    public final CrashReporter.Outcome notifyReporters(Thread thread, Throwable throwable) {
        boolean abortTask = false;
        boolean record = false;
        for (CrashReporter ah : reporters) {
            CrashReporter.Outcome action = CrashReporter.Outcome.DELAYED_HALT;
            try {
                action = ah.handle(thread, throwable);
            } catch (Throwable t) {
            }
            switch (action) {
                case HALT: {
                    abortTask = true;
                    break;
                }
                case CONTINUE: {
                    record = true;
                    break;
                }
                default:
                    break;
            }
        }
        if (abortTask) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        return record
                ? CrashReporter.Outcome.CONTINUE
                : CrashReporter.Outcome.DELAYED_HALT;
    }

    /**
     * Files go into a directory named after the report's thread; if it cannot be created, nothing
     * is written.
     */
    public final void writeReportFiles(ActivityResolver report) {
        try {
            String threadName = report.getThread().getName();
            File base = FileCleaner.resolveDir(context, true);
            File targetDir = new File(base, threadName);
            if (!targetDir.exists() && !targetDir.mkdir()) {
                return;
            }
            try {
                // This first file is optional: null data or a failure here does not stop the
                // second write.
                byte[] raw = report.getStorage().readBytes(StringHelper.transform(""));
                if (raw != null) {
                    IoUtils.FileUtils.writeBytes(raw, new File(targetDir, StringHelper.transform("")));
                }
            } catch (Throwable th) {
            }
            // Assumes the storage is a MemoryWriter; a cast or write failure is dropped by the
            // outer catch.
            IoUtils.FileUtils.writeBytes(((ActivityResolver.MemoryWriter) report.getStorage()).getData(), new File(targetDir, StringHelper.transform("")));
        } catch (Throwable t) {
        }
    }

    /**
     * With recovery enabled and an action other than NONE, the upload activity is started;
     * NEW_TASK is needed to start an activity from a non-activity context. Every other case,
     * including NONE, starts the recovery service. scheduler.dispatch runs only if the start call
     * did not throw.
     */
    public final void sendReport(ActivityResolver sessionData, IoUtils.FileUtils.ServiceAction action) {
        if (listener.isRecoveryEnabled()
                && action != IoUtils.FileUtils.ServiceAction.NONE) {
            Intent uploadIntent = new Intent(context, CrashUploadActivity.class);
            uploadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            attachReport(uploadIntent, action, sessionData, listener);
            try {
                context.startActivity(uploadIntent);
                scheduler.dispatch();
            } catch (Throwable t) {
            }
            return;
        }
        Intent serviceIntent = new Intent(context, CrashRecoveryService.class);
        attachReport(serviceIntent, action, sessionData, listener);
        try {
            context.startService(serviceIntent);
            scheduler.dispatch();
        } catch (Throwable t) {
        }
    }

    /**
     * Throwables whose class name matches the prefix are reported at once on the calling thread
     * with REPORT. Others are reported in the background with NONE only when reporting is enabled
     * in preferences, followed by a scheduler run after 20000 ms; otherwise they are dropped.
     */
    public final void handleException(final Throwable throwable) {
        String className = throwable.getClass().getName();
        if (className.startsWith(StringHelper.transform(""))) {
            ActivityResolver report = buildReport(Thread.currentThread(), throwable);
            sendReport(report, IoUtils.FileUtils.ServiceAction.REPORT);
        } else if (PrefsHelper.isReportingEnabled(context)) {
            Task.callInBackground(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    ActivityResolver report = buildReport(null, throwable);
                    sendReport(report, IoUtils.FileUtils.ServiceAction.NONE);
                    scheduler.scheduleDelayed(20000L);
                    return null;
                }
            });
        }
    }

    @VisibleForTesting
    public ActivityResolver buildReport(Thread thread, Throwable throwable) {
        ActivityResolver report = ReportFactory.createReport(context, throwable);
        for (CrashReporter ah : reporters) {
            try {
                ah.report(report, thread, throwable);
            } catch (Throwable ex) {
            }
        }
        return report;
    }

    public static void attachReport(Intent bridge,
                                    IoUtils.FileUtils.ServiceAction action,
                                    ActivityResolver sessionData,
                                    CrashListener appCrashHandler) {
        // The record is stored as a single intent extra, and the intent is then marshalled into a
        // newly obtained Parcel.
        CacheRecord extra = createRecord(action, sessionData, appCrashHandler);
        bridge.putExtra(StringHelper.transform(""), extra);
        Parcel parcel = Parcel.obtain();
        bridge.writeToParcel(parcel, 0);
        parcel.dataSize();
    }

    /**
     * Copies the listener's metadata into a new record; the version code is stored as a decimal
     * string and the app id is derived from the package name together with the action.
     */
    public static CacheRecord createRecord(IoUtils.FileUtils.ServiceAction action, ActivityResolver
            sessionData, CrashListener appCrashHandler) {
        CacheRecord info = new CacheRecord();
        info.appName = appCrashHandler.getAppName();
        info.settings = appCrashHandler.getSettings();
        info.appId = IoUtils.FileUtils.computeAppId(appCrashHandler.getAppPackageName(), action);
        info.buildId = appCrashHandler.getBuildId();
        info.versionCode = String.valueOf(appCrashHandler.getVersionCode());
        info.fileIds = ReportFiles.getFileIds(appCrashHandler);
        info.installed = ReportFiles.isInstalled(appCrashHandler);
        info.store = sessionData;
        return info;
    }

    /**
     * Receives invokeInitializer failures; its empty body discards them.
     */
    public static void swallow(Throwable t) {
    }
}
