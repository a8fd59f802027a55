package app.patch.core;

import app.patch.tinker.loader.DownloadCallback;

/** The hot-patch job's parts: the loader that checks for a patch and takes a downloaded one, and the patch it wants. */
public final class PatchContract {
    private PatchContract() {
    }

    /** Checks for a patch (for the app delegate T) and is told, as the download's callback, when one is ready. */
    public interface PatchLoader<T> extends DownloadCallback {
        void scheduleCheck();
    }

    /** The patch the config names: its version and md5. */
    public interface PatchResult {
        String getPatchVersion();

        String getPatchMd5();
    }
}
