package app.detect;

import android.os.Debug;

/** Looks for a hook framework: its classes, its frames in a stack trace, or a tracer. */
public final class StackInspector {
    public static final String[] FRAMEWORK_CLASSES = {
            "de.robv.android.xposed.XposedBridge",
            "de.robv.android.xposed.XposedHelpers",
            "com.saurik.substrate.MS"
    };
    public static final String[] HOOK_FRAMES = {"de.robv.android.xposed", "com.saurik.substrate", "LSPHooker"};

    public final Throwable cause;

    public StackInspector(Throwable cause) {
        this.cause = cause;
    }

    public static boolean hasFrameworkClass() {
        for (String name : FRAMEWORK_CLASSES) {
            try {
                Class.forName(name, false, ClassLoader.getSystemClassLoader());
                return true;
            } catch (ClassNotFoundException | LinkageError ignored) {
            }
        }
        return false;
    }

    /** True when a frame of the cause (or of this call, without one) comes from a hook framework. */
    public boolean hasStackHook() {
        StackTraceElement[] frames = (cause != null ? cause : new Throwable()).getStackTrace();
        for (StackTraceElement frame : frames) {
            for (String hook : HOOK_FRAMES) {
                if (frame.getClassName().contains(hook)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasDebuggerTrace() {
        return Debug.isDebuggerConnected();
    }
}
