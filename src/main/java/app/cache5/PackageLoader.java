package app.cache5;

import android.content.Context;
import android.util.Pair;

import java.io.File;

import app.download.core.FileLocator;
import app.push.notify.DownloadComponents;

/** Reads what the app holds of a package's update: its cached offer and its downloaded file. */
public final class PackageLoader {

    private PackageLoader() {
    }

    /** The package's cached offer (or null) with its downloaded APK (or null). Reads files, so not on the main thread. */
    public static Pair<CachedPackageInfo, File> loadPackage(Context context, String packageName) {
        CachedPackageInfo info = DownloadComponents.getInstance().getPackageInfo(context, packageName);
        return Pair.create(info, FileLocator.getInstance(context).getDownloadedFile(packageName));
    }
}
