package app.crash.report;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.crash.report2.AnalyticsTracker;
import app.crash.report2.CrashInfo;
import app.widget.holder.AppContextHolder;

/**
 * The crash engine behind CrashHelper: keeps the crash settings, writes each crash into its own
 * folder under files/crash (the handlers' data and the stack trace) and, once installed, hands an
 * uncaught exception on to the handler that was there before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String CRASH_DIR = "crash";
    public static final String REPORT_FILE = "crash.txt";
    public static volatile AnalyticsTracker tracker;

    public final Thread.UncaughtExceptionHandler next;

    public CrashHandler(Thread.UncaughtExceptionHandler next) {
        this.next = next;
    }

    public static void setTracker(AnalyticsTracker crashTracker) {
        tracker = crashTracker;
    }

    /** Installs the engine as the default handler, in front of the one there. */
    public static synchronized void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(current));
        }
    }

    /** Tells the crash service what it is started for. */
    public static void startWith(android.content.Intent intent, app.mapping.IoUtils.ServiceAction action,
            android.os.Bundle extras, app.base.AnalyticsTracker.CrashListener listener) {
        intent.putExtra("action", action.name());
        if (extras != null) {
            intent.putExtras(extras);
        }
    }

    public static boolean isMainProcess(String packageName) {
        return packageName != null && packageName.equals(Application.getProcessName());
    }

    public static List<app.crash.report2.CrashHandler> handlers() {
        AnalyticsTracker t = tracker;
        List<app.crash.report2.CrashHandler> list = t == null ? null : t.getHandlers();
        return list == null ? Collections.<app.crash.report2.CrashHandler>emptyList() : list;
    }

    public static Context context() {
        AnalyticsTracker t = tracker;
        return t != null && t.getApplication() != null ? t.getApplication() : AppContextHolder.getContext();
    }

    public static File getCrashDir(Context context) {
        return new File(context.getFilesDir(), CRASH_DIR);
    }

    /** Writes the report of a crash that the app caught; returns its file, or null. */
    public static File handleException(Throwable e) {
        return writeReport(Thread.currentThread(), e);
    }

    public static synchronized File writeReport(Thread thread, Throwable e) {
        Context context = context();
        if (context == null || e == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        File dir = new File(getCrashDir(context), "crash_" + now);
        CrashInfo info = new CrashInfo(dir);
        for (app.crash.report2.CrashHandler handler : handlers()) {
            try {
                handler.onCrash(info, thread, e);
            } catch (Throwable ignored) {
            }
        }
        StringWriter text = new StringWriter();
        PrintWriter out = new PrintWriter(text);
        out.println("time=" + now);
        out.println("thread=" + (thread == null ? "" : thread.getName()));
        for (Map.Entry<String, String> value : info.values.entrySet()) {
            out.println(value.getKey() + "=" + value.getValue());
        }
        e.printStackTrace(out);
        out.flush();
        File file = info.getStorage().getFile(REPORT_FILE);
        try {
            OutputStream stream = new FileOutputStream(file);
            try {
                stream.write(text.toString().getBytes("UTF-8"));
            } finally {
                stream.close();
            }
        } catch (IOException ignored) {
            return null;
        }
        return file;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        for (app.crash.report2.CrashHandler handler : handlers()) {
            try {
                if (handler.handleCrash(thread, e) == app.crash.report2.CrashHandler.Result.HANDLED) {
                    return;
                }
            } catch (Throwable ignored) {
            }
        }
        writeReport(thread, e);
        if (next != null) {
            next.uncaughtException(thread, e);
        } else {
            // With no handler before it, the trace is printed as the JVM would.
            e.printStackTrace();
        }
    }
}
