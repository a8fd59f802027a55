/*
 * Finds a package's downloaded APK through FileLocator, decides whether that file may be used, and
 * reads version and signature data from APK archives with PackageManager. acquireIfIdle first
 * looks up a download id stored under a store name derived from the package name. It refuses while
 * that download is still running, and otherwise asks the locator to validate the file. Signature
 * lookups for installed packages resolve the install path first and then hash the signatures of
 * the archive at that path.
 */
package app.apk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import java.io.File;

import app.device.check.PackageHelper;
import app.cache.ipc.PrefsHelper;
import store.download.core.DownloadManagerCompat;
import app.download.core.FileLocator;
import app.download.core.RecordRepository;
import app.cache5.CachedPackageInfo;
import app.push.notify.DownloadComponents;

public class ApkFiles {

    /**
     * Returns false while a recorded download for this package is still running. When no download
     * manager exists or no id is stored, that check is skipped, and the result comes from the
     * locator's validation of the downloaded file with false as its last flag.
     */
    public static boolean acquireIfIdle(Context context, CachedPackageInfo cache) {
        DownloadManagerCompat downloadManager = DownloadComponents.getInstance().getManager().getDownloadManager();
        if(downloadManager != null) {
            String id = RecordRepository.toStoreName(cache.packageName);
            // The id is read from preferences under the store name with key "id"; the default of
            // -1 means no download is recorded, so the status query is skipped.
            long downloadId = PrefsHelper.getLong(context, id, "id", -1);
            if(downloadId >= 0) {
                int status = downloadManager.queryDownloadStatus(context, downloadId);
                if(downloadManager.isDownloading(status)) {
                    return false;
                }
            }
        }
        FileLocator locator = FileLocator.getInstance(context);
        return locator.validateDownload(cache.packageName, getApkFile(context, cache), false);
    }

    public static int getArchiveVersion(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(path, 0);
        // getPackageArchiveInfo gives null for a path it cannot parse, which maps to -1 here.
        return packageInfo == null ? -1 : packageInfo.versionCode;
    }

    public static String getApkPath(Context context, String packageName) {
        return PackageHelper.getPath(context, packageName);
    }

    /**
     * Any exception while parsing is swallowed, so both a failing read and an unparseable archive
     * yield null rather than a hash.
     */
    public static String getArchiveSignatureHash(Context context, String path) {
        PackageInfo info = null;
        try {
            PackageManager pm = context.getPackageManager();
            info = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        } catch(Exception ignored) {}
        return info == null ? null : PackageHelper.hashSignatures(info.signatures);
    }

    @Nullable
    public static File getApkFile(Context context, CachedPackageInfo cache) {
        return getFile(context, cache.packageName);
    }

    /**
     * Nothing is deleted when the locator finds no file for the package.
     */
    public static void deleteApkFile(Context context, CachedPackageInfo cache) {
        File file = getApkFile(context, cache);
        if(file != null) {
            file.delete();
        }
    }

    /**
     * Both getApkFile overloads resolve through here, so the file found depends only on the
     * package name.
     */
    public static File getFile(Context context, final String targetPackageName) {
        FileLocator locator = FileLocator.getInstance(context);
        return locator.getDownloadedFile(targetPackageName);
    }

    @Nullable
    public static File getApkFile(Context context, CachedPackageInfo.UpdateInfo info) {
        return getFile(context, info.packageName);
    }

    /** Signature hash of the installed package, or null when it is not installed. */
    public static String getApkSignature(Context context, String packageName) {
        String path = getApkPath(context, packageName);
        return path == null ? null : getArchiveSignatureHash(context, path);
    }

    public static String getFileSignature(Context context, String path) {
        return getArchiveSignatureHash(context, path);
    }
}
