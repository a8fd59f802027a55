package reporting.crash.hub;

import java.io.File;

import almebex.crashinfo.FileCleaner;
import app.base.CrashListener;

/** The crash files a report names: the folders of the crashes kept, and whether a store installed the app. */
public final class ReportFiles {
    private ReportFiles() {
    }

    public static String[] getFileIds(CrashListener listener) {
        String[] names = FileCleaner.resolveDir(listener.getApplication(), false).list();
        return names == null ? new String[0] : names;
    }

    public static boolean isInstalled(CrashListener listener) {
        try {
            return listener.getApplication().getPackageManager()
                    .getInstallerPackageName(listener.getAppPackageName()) != null;
        } catch (Throwable t) {
            return false;
        }
    }
}
