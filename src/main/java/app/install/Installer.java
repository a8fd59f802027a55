/*
 * Declares an install request that reports its outcome through a callback, plus a provider that
 * supplies installers.
 */
package app.install;

import android.content.Context;

public interface Installer {

    void install(Context context, String packageName, InstallCallback callback);

    public interface InstallCallback {
        void onResult(boolean success, int code, Object data);
    }

    public interface Provider {
        Installer get();
    }
}
