// Stand-in for the hot-patch runtime's load reporter (base.hotfix over Tinker's LoadReporter; not served): the
// callbacks the runtime makes while loading an installed patch; by default each does nothing.
package base.hotfix.patch.runtime.listener;

import android.content.Context;

import java.io.File;

public class LoadListener {
    protected final Context context;

    public LoadListener(Context context) {
        this.context = context;
    }

    /** The load ended: the patch folder, the load code (0 loaded, below 0 an error) and the time it took. */
    public void onProgress(File patchDirectory, int loadCode, long cost) {
    }

    public void onError(int errorCode, Throwable e) {
    }

    public void onFileResult(File patchFile, int errorCode) {
    }

    public void onStep(File patchFile, int errorCode) {
    }

    public void onStart() {
    }

    public void onFileDone(File file, int fileType, boolean isDirectory) {
    }

    public void onCode(File file, int fileType) {
    }

    public boolean shouldContinue() {
        return true;
    }

    public void onMeta(String oldVersion, String newVersion, File patchDirectory, String patchName) {
    }

    public void onResult(Throwable e, int type) {
    }

    public void onExtra(String oldVersion, String newVersion, File patchInfoFile) {
    }
}
