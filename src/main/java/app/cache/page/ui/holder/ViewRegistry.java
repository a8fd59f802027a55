/*
 * Static map from string keys to FrameLayout containers.
 */
package app.cache.page.ui.holder;

import android.widget.FrameLayout;

import java.util.HashMap;

public class ViewRegistry {
    public static HashMap<String, FrameLayout> frames = new HashMap<String, FrameLayout>();

    public static void remove(String key) {
        // Skips removal if the public map was set to null.
        if (frames != null) {
            frames.remove(key);
        }
    }
}
