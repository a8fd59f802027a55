package app.patch.tinker.loader;

import java.io.File;

/** Told when a patch download has been written and its md5 checked. */
public interface DownloadCallback {
    void onPatchReady(File file);
}
