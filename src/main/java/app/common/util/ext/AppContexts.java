package app.common.util.ext;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * The running Application and a main-thread toast for helpers called without a Context.
 */
public final class AppContexts {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AppContexts() {
    }

    /**
     * The Application of this process, read from the framework's activity thread; null before the
     * application is created.
     */
    public static Application application() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Shows a short toast on the main thread. Empty text and a missing application show nothing.
     */
    public static void toast(final CharSequence text) {
        final Application app = application();
        if (app == null || text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
        }
    }
}
