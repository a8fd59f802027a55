// Stand-in for the hot-patch runtime's patch info (base.hotfix over Tinker; not served): the patch folder and the
// installed patch version (its md5) from patch.info there; none without an ApplicationLike.
package base.hotfix.tinker.patch.info;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;

public final class PatchInfoHelper {

    public static File getPatchRoot(ApplicationLike appLike) {
        return appLike == null ? null : SharePatchFileUtil.getPatchDirectory(appLike.getApplication());
    }

    public static String getPatchVersion(ApplicationLike appLike) {
        File root = getPatchRoot(appLike);
        SharePatchInfo info = root == null ? null : SharePatchInfo.readAndCheckProperty(new File(root, "patch.info"));
        return info == null || info.newVersion.isEmpty() ? null : info.newVersion;
    }
}
