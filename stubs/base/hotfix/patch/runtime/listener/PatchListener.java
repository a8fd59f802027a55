// Stand-in for the hot-patch runtime's patch reporter (base.hotfix over Tinker's PatchReporter; not served): the
// callbacks the runtime makes while installing a patch; by default each does nothing.
package base.hotfix.patch.runtime.listener;

import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;

public class PatchListener {
    protected final Context context;

    public PatchListener(Context context) {
        this.context = context;
    }

    public void onException(File patchFile, Throwable e) {
    }

    public void onPatchInfo(File patchFile, String oldVersion, String newVersion) {
    }

    /** The install ended: the patch file given, whether it was installed and the time it took. */
    public void onLoadResult(File patchFile, boolean success, long cost) {
    }

    public void onPatchError(File patchFile, File extractTo, String fileName, int fileType) {
    }

    /** The patch failed its package check (code below 0). */
    public void onStep(File patchFile, int errorCode) {
    }

    public void onReceive(Intent intent) {
    }

    /** The patch is the one installed already. */
    public void onVersion(File patchFile, SharePatchInfo oldInfo, String patchVersion) {
    }

    public void onFileError(File patchFile, List<File> files, Throwable e) {
    }
}
