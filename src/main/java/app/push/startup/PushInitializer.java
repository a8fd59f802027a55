package app.push.startup;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Kept as a startup entry point; the context argument is never read.
 */
public class PushInitializer {

    /**
     * Startup hook; intentionally does nothing.
     */
    public static void init(@NonNull Context context) {
    }
}
