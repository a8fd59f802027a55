package app.cache.model2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The download service's shared parts: the cancel listener and the main-thread handler. */
public final class SettingsLoader {
    private static SettingsLoader instance;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public CacheListener listener;

    public static synchronized SettingsLoader getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsLoader();
        }
        return instance;
    }

    public CacheListener getListener() {
        return listener;
    }

    public Handler getHandler() {
        return handler;
    }
}
