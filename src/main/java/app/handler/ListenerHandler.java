/*
 * Uncaught-exception decorator that turns a crash into a ReportData and asks the StreamMatcher
 * whether it matches. A match is logged, passed to CrashReporter.handle and ends the process with
 * exit status 0, so the wrapped handler never runs. Anything else is logged and forwarded to the
 * wrapped handler. The matcher sees only the exception class names along the cause chain, because
 * that is all ReportData.getValues returns.
 */
package app.handler;

import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import com.example.crash.reporters.CrashReporter;
import matcher.StreamMatcher;
import matcher.ValueList;
import app.camera.ui.StringHelper;

public class ListenerHandler implements PermissionCallback, Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler handler;
    public final StreamMatcher matcher;

    public ListenerHandler(Thread.UncaughtExceptionHandler handler, StreamMatcher matcher) {
        this.handler = handler;
        this.matcher = matcher;
    }

    /**
     * The message, class name and full stack trace come from the outermost throwable only. The two
     * lists get one entry per level of the cause chain, so a RuntimeException caused by an
     * IOException gives classNames [java.lang.RuntimeException, java.io.IOException]. The entries
     * in messages are not passed through emptyIfNull and can be null.
     */
    public static ValueList buildReport(@NonNull Thread t, @NonNull Throwable ex, boolean isMainThread) {
        Class<? extends Throwable> clazz = ex.getClass();
        String className = clazz == null ? null : clazz.getName();
        String message = ex.getMessage();
        StringWriter out = new StringWriter();
        ex.printStackTrace(new PrintWriter(out));
        String stackTrace = out.toString();
        String tName = t.getName();
        List<String> messages = new ArrayList<>();
        List<String> classNames = new ArrayList<>();
        int i = 0;
        // Walk the cause chain, at most 11 throwables deep
        while (ex != null && i <= 10) {
            i++;
            messages.add(ex.getMessage());
            Class<? extends Throwable> cl = ex.getClass();
            if (cl != null) {
                String name = cl.getName();
                if (name != null) classNames.add(name);
            }
            // The counter i bounds the loop, so even a cause chain that points back to itself ends
            // after 11 steps.
            ex = ex.getCause();
        }
        return new ReportData(
                emptyIfNull(message),
                emptyIfNull(className),
                emptyIfNull(stackTrace),
                emptyIfNull(tName),
                isMainThread,
                messages, classNames
        );
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable ex) {
        // The crash is treated as a main-thread crash only when t is the same object as the main
        // Looper's thread.
        ValueList report = buildReport(t, ex, Looper.getMainLooper().getThread() == t);
        if (matcher.matches(report)) {
            // Matched crashes are reported and the process exits instead of crashing
            android.util.Log.w(StringHelper.transform(""), StringHelper.transform("") + ex, ex);
            CrashReporter.handle(ex);
            System.exit(0);
        } else {
            // Unmatched crashes are logged at verbose level with the exception text appended, then
            // handed to the wrapped handler unchanged.
            android.util.Log.v(StringHelper.transform(""), StringHelper.transform("") + ex);
            handler.uncaughtException(t, ex);
        }
    }

    @NonNull
    public static String emptyIfNull(@Nullable String s) {
        return s == null ? "" : s;
    }

    /**
     * Matching uses only classNames through getValues. The other fields appear only in toString,
     * so changing them does not change which crashes match.
     */
    public static class ReportData implements ValueList {
        public final String message;
        public final String className;
        public final String stackTrace;
        public final String threadName;
        public final boolean isMainThread;
        public final List<String> messages;
        public final List<String> classNames;

        @NonNull
        @Override
        public List<String> getValues() {
            return classNames;
        }

        public ReportData(String message, String className, String stackTrace, String threadName, boolean isMainThread, List<String> messages, List<String> classNames) {
            this.message = message;
            this.className = className;
            this.stackTrace = stackTrace;
            this.threadName = threadName;
            this.isMainThread = isMainThread;
            this.messages = messages;
            this.classNames = classNames;
        }

        @Override
        @NonNull
        public String toString() {
            return StringHelper.transform("") + this.message + '\'' + StringHelper.transform("") + this.className + '\'' + StringHelper.transform("") + this.stackTrace + '\'' + StringHelper.transform("") + this.threadName + '\'' + StringHelper.transform("") + this.isMainThread + StringHelper.transform("") + this.messages + StringHelper.transform("") + this.classNames + '}';
        }
    }
}
