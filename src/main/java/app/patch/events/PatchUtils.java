/*
 * Helpers for Tinker hot-patching: ending the process now or after a delay, listing the device
 * ABIs, checking whether patching is enabled, and reading patch ids and digests. getPatchMd5 finds
 * a patch's meta file from the recorded version, then reads it through readPatchMd5 and
 * readPatchMeta, and trimPrefix normalizes the result. trimPrefix also normalizes the manifest id,
 * so both ids come out in the same form. isPatchValid checks a file against the expected hash held
 * in a PatchReporter state.
 */
package app.patch.events;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import java.io.File;
import java.util.Properties;

import app.cache.strings.AppSdk;
import app.device.check.HashHelper;
import app.camera.ui.StringHelper;
import base.hotfix.tinker.patch.info.PatchConfig;
import base.hotfix.tinker.patch.info.PatchInfoHelper;
import base.hotfix.tinker.patch.status.TinkerStatus;

public class PatchUtils {
    /**
     * Ends the current process at once by signalling its own pid.
     */
    public static void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void killProcessDelayed() {
        // When configured, the process is killed 30 seconds later on a background thread.
        if (PatchConfig.get(AppSdk.getContext()).shouldKill()) {
            // The caller returns right away; the 30-second wait runs on its own thread so the
            // calling thread is never blocked.
            new Thread() {
                @Override
                public final void run() {
                    SystemClock.sleep(30_000);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }.start();
        }
    }

    /**
     * On API 21 and later this returns the platform's full ABI list; older releases expose only
     * two ABI fields, so a two-element array is built from them.
     */
    public static String[] getSupportedAbis() {
        return Build.VERSION.SDK_INT >= 21
                ? Build.SUPPORTED_ABIS
                : new String[]{Build.CPU_ABI, Build.CPU_ABI2};
    }

    public static boolean isPatchEnabled() {
        return TinkerStatus.isEnabled(AppSdk.getContext());
    }

    public static String getManifestTinkerId() {
        return trimPrefix(ShareTinkerInternals.getManifestTinkerID(AppSdk.getContext()));
    }

    /**
     * Returns "" when no patch version is recorded; otherwise it reads the meta file at
     * patchRoot/<version directory>/<version file>, and the result is also "" when that meta can't
     * be read.
     */
    @NonNull
    public static String getPatchMd5(ApplicationLike applicationLike) {
        String patchVersion = PatchInfoHelper.getPatchVersion(applicationLike);

        String patchMd5;

        if (!TextUtils.isEmpty(patchVersion)) {
            File patchRoot = PatchInfoHelper.getPatchRoot(applicationLike);

            String patchFolder = SharePatchFileUtil.getPatchVersionDirectory(patchVersion);
            File dir = new File(patchRoot, patchFolder);

            File patchMetaFile = new File(dir, SharePatchFileUtil.getPatchVersionFile(patchVersion));
            patchMd5 = readPatchMd5(patchMetaFile);
        } else {
            patchMd5 = "";
        }

        return patchMd5;
    }

    /**
     * Never returns null, because null becomes "". For example, a 14-character id that starts with
     * the prefix yields its last 4 characters, while an id of exactly 10 characters is kept whole
     * because its length must exceed 10.
     */
    @NonNull
    public static String trimPrefix(@Nullable String patchId) {
        String result;

        if (patchId == null) {
            result = "";
        } else {
            // Ids that start with the prefix lose their first 10 characters.
            final String prefix = StringHelper.transform("");

            result = patchId.startsWith(prefix) && patchId.length() > 10
                    ? patchId.substring(10)
                    : patchId;
        }

        return result;
    }

    /**
     * Gives true only when the state exists and asks for patching, the file passes isLegalFile,
     * and its hash equals state.patchMd5; every other path gives false.
     */
    public static boolean isPatchValid(File file, PatchReporter.PatchState state) {
        boolean result;

        if (state != null && state.shouldPatch) {
            if (SharePatchFileUtil.isLegalFile(file)) {
                String fileMd5 = HashHelper.hashFile(file);

                result = state.patchMd5.equals(fileMd5);
            } else {

                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Looks up one key, defaulting to "", and passes it through trimPrefix so stored ids match the
     * form of the manifest id.
     */
    public static String readPatchMd5(File patchMetaFile) {
        Properties properties = readPatchMeta(patchMetaFile);
        return properties != null
                ? trimPrefix(properties.getProperty(StringHelper.transform(""), ""))
                : "";
    }

    /**
     * A null result here makes readPatchMd5 return "".
     */
    public static Properties readPatchMeta(File patchMetaFile) {
        return ShareTinkerInternals.fastGetPatchPackageMeta(patchMetaFile);
    }
}
