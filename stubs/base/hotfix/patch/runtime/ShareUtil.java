// Stand-in for the hot-patch runtime library (base.hotfix, an outside wrapper over Tinker; not served). install() keeps
// the listeners and reports the load of the installed patch; installPatch() copies a patch into the patch
// folder under its md5 (Tinker's version) and records it in patch.info, telling the patch listener. No code is
// swapped in, so an installed patch counts as loaded.
package base.hotfix.patch.runtime;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import base.hotfix.patch.runtime.listener.LoadListener;
import base.hotfix.patch.runtime.listener.PatchListener;
import base.hotfix.tinker.patch.info.PatchInfoHelper;

public final class ShareUtil {
    static volatile PatchListener patchListener;

    public static void install(ApplicationLike appLike, LoadListener loadListener, PatchListener listener) {
        patchListener = listener;
        long start = SystemClock.elapsedRealtime();
        String version = PatchInfoHelper.getPatchVersion(appLike);
        File root = PatchInfoHelper.getPatchRoot(appLike);
        File dir = version == null ? root : new File(root, SharePatchFileUtil.getPatchVersionDirectory(version));
        // Tinker's load codes: 0 loaded, -3 no patch info.
        loadListener.onProgress(dir, version == null ? -3 : 0, SystemClock.elapsedRealtime() - start);
    }

    public static final class ShareInfo {
        /** The md5 of the installed patch, or null when none is. */
        public static String getInstalledMd5(ApplicationLike appLike) {
            return PatchInfoHelper.getPatchVersion(appLike);
        }
    }

    public static final class AnalyticsTracker {
        public static void installPatch(Context context, String path) {
            PatchListener listener = patchListener != null ? patchListener : new PatchListener(context);
            long start = SystemClock.elapsedRealtime();
            File patch = new File(path);
            String md5 = SharePatchFileUtil.getMD5(patch);
            if (md5 == null) {
                // Tinker's package check: the patch file does not exist or cannot be read.
                listener.onStep(patch, -2);
                return;
            }
            File root = SharePatchFileUtil.getPatchDirectory(context);
            File infoFile = new File(root, "patch.info");
            SharePatchInfo old = SharePatchInfo.readAndCheckProperty(infoFile);
            if (old != null && md5.equals(old.newVersion)) {
                listener.onVersion(patch, old, md5);
                return;
            }
            File dest = new File(new File(root, SharePatchFileUtil.getPatchVersionDirectory(md5)),
                    SharePatchFileUtil.getPatchVersionFile(md5));
            try {
                dest.getParentFile().mkdirs();
                Files.copy(patch.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
                SharePatchInfo.rewritePatchInfoFile(infoFile, new SharePatchInfo(old == null ? "" : old.newVersion, md5));
            } catch (IOException e) {
                listener.onException(patch, e);
                listener.onLoadResult(patch, false, SystemClock.elapsedRealtime() - start);
                return;
            }
            listener.onLoadResult(patch, true, SystemClock.elapsedRealtime() - start);
        }
    }
}
