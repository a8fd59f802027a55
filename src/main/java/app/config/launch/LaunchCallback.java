package app.config.launch;

import android.content.Context;

/** Hears a share that ActivityLauncher.launch opened: the platform it goes to. */
public interface LaunchCallback {
    void onResult(Context context, String value);
}
