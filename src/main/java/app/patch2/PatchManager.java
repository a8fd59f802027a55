package app.patch2;

import app.cache.strings.AppSdk;
import app.crash.report.loader.NativeLibLoader;

/** The patch side's native libraries: loaded as the app loads its own (system path, else the copy in its files or apk). */
public final class PatchManager {
    private PatchManager() {
    }

    public static void loadNativeLibrary(String name) {
        NativeLibLoader.loadLibrary(AppSdk.getContext(), name);
    }
}
