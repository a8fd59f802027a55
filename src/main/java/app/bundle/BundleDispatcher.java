/*
 * Static fan-out that hands one Bundle to every non-null listener held in a shared map keyed by
 * string.
 */
package app.bundle;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * 广播分发器
 */
public class BundleDispatcher {
    public static HashMap<String, BundleListener> listeners = new HashMap<>();

    /**
     * Listeners run in HashMap iteration order, which is unspecified; an exception from one
     * listener ends the loop and is dropped, so later listeners miss that bundle.
     */
    public static void dispatch(Bundle bundle) {
        try {
            if (listeners.isEmpty()) return;

            for (Map.Entry<String, BundleListener> entry : listeners.entrySet()) {
                BundleListener listener = entry.getValue();
                if (listener != null) {
                    listener.onBundle(bundle);
                }
            }
        } catch (Exception ignored) {

        }
    }

    public interface BundleListener {
        void onBundle(Bundle bundle);
    }
}
