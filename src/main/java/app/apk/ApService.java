package app.apk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.IOException;

import app.device.check.PackageHelper;

/** Installs a downloaded package for an app that holds the install permission, after checking the file. */
public class ApService {

    /** Hands the checked package to the installer; false when the file is missing or not a package of packageName. */
    public static boolean install(Context context, String path, String packageName, String installer) {
        try {
            verify(path);
        } catch (IOException e) {
            return false;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        if (info == null || (packageName != null && !packageName.equals(info.packageName))) {
            return false;
        }
        PackageHelper.installPackage(context, new File(path));
        return true;
    }

    /** Throws when path is not a readable file. */
    public static void verify(String path) throws IOException {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || !file.canRead()) {
            throw new IOException("no package at " + path);
        }
    }
}
