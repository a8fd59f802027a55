/*
 * Resolves a device id through a source that DeviceIdFactory creates lazily on first use.
 * getDeviceId requires a non-null context and must run off the main thread. Any exception from the
 * source turns into null. Setup runs only once, even if the factory returns null, because
 * initialized stays true.
 */
package app.cache.provider;

import android.content.Context;
import android.os.Looper;

import adapters.DeviceIdFactory;

public class DeviceIdManager {

    public static boolean initialized;
    public static DeviceIdSource source;

    public static synchronized String getDeviceId(Context context) {
        if (context == null) {
            throw new RuntimeException("Context is null");
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        init(context);
        if (source != null) {
            try {
                return source.getId(context);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    public static void init(Context context) {
        if (source == null && !initialized) {
            synchronized (DeviceIdManager.class) {
                if (source == null && !initialized) {
                    source = DeviceIdFactory.create(context);
                    initialized = true;
                }
            }
        }
    }
}
