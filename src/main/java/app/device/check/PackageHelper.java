package app.device.check;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Reads facts about installed packages from the PackageManager and hands APKs to the system
 * installer.
 */
public final class PackageHelper {
    private PackageHelper() {
    }

    private static PackageInfo packageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The app's own version code, or 0 when it cannot be read. */
    public static int getVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    /** The version code of an installed package, or 0 when it is not installed. */
    public static int getVersionCode(Context context, String packageName) {
        final PackageInfo info = packageInfo(context, packageName);
        return info == null ? 0 : info.versionCode;
    }

    /** The installed version of a package, or -1 when it is not installed. */
    public static int getInstalledVersion(Context context, String packageName) {
        final PackageInfo info = packageInfo(context, packageName);
        return info == null ? -1 : info.versionCode;
    }

    /** Same as getVersionCode(Context), for callers that cache the answer. */
    public static int fetchVersionCode(Context context) {
        return getVersionCode(context);
    }

    /** The app's own version name, or an empty string when it cannot be read. */
    public static String getVersionName(Context context) {
        final PackageInfo info = packageInfo(context, context.getPackageName());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return packageName != null && packageInfo(context, packageName) != null;
    }

    /** The app's label as the launcher shows it. */
    public static String getAppName(Context context) {
        final ApplicationInfo info = context.getApplicationInfo();
        return info.loadLabel(context.getPackageManager()).toString();
    }

    /** When the app was first installed, in ms; 0 when unknown. */
    public static long getFirstInstallTime(Context context) {
        final PackageInfo info = packageInfo(context, context.getPackageName());
        return info == null ? 0L : info.firstInstallTime;
    }

    /** When the app was last updated, in ms; 0 when unknown. */
    public static long getLastUpdateTime(Context context) {
        final PackageInfo info = packageInfo(context, context.getPackageName());
        return info == null ? 0L : info.lastUpdateTime;
    }

    /** Path of the APK an installed package runs from, or null when it is not installed. */
    public static String getPath(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * MD5 of the signatures, as lower-case hex, taken over all signatures in order; null when there
     * are none.
     */
    public static String hashSignatures(Signature[] signatures) {
        if (signatures == null || signatures.length == 0) {
            return null;
        }
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            for (Signature signature : signatures) {
                digest.update(signature.toByteArray());
            }
            final StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Opens the system installer for an APK. From Android 7 the file is shared through the app's
     * FileProvider, whose authority is the package name followed by ".fileprovider".
     */
    public static void installPackage(Context context, File apkFile) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        final Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
