package common.storage.config.paths;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import app.common.util.ext.AppContexts;

/**
 * Name of the app's own folder under the shared media directories: the app's label.
 */
public final class AppFolder {
    private AppFolder() {
    }

    /**
     * The application label with path separators removed; the package name when there is no label.
     */
    public static String getFolderName() {
        Application app = AppContexts.application();
        if (app == null) {
            return "App";
        }
        ApplicationInfo info = app.getApplicationInfo();
        CharSequence label = app.getPackageManager().getApplicationLabel(info);
        String name = label == null ? "" : label.toString().replace('/', '_').trim();
        return name.isEmpty() ? app.getPackageName() : name;
    }
}
