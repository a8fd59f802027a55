/*
 * Opens URLs through intents, optionally aimed at one app package, and holds small WebView
 * helpers: a user agent override for one device model, and a cleanup that wipes favicons, web
 * storage and cached files. openUrl calls launchIntent, first with the package if installed and
 * then without one; clearWebData calls deleteRecursively for each directory it wipes.
 */
package app.tortelio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebIconDatabase;
import android.webkit.WebSettings;
import android.webkit.WebStorage;

import java.io.File;
import java.util.Locale;

import app.camera.ui.StringHelper;

import app.device.check.PackageInfoCache;

public class WebUtils {

    //------------------------------------------------------------------
    //
    // URL
    //
    //------------------------------------------------------------------

    public static boolean openUrl(Context context, String url, String appPackageName) {
        boolean isAppOpened = false;

        // The targeted launch is tried only when the package is installed; it still returns false
        // if starting the activity throws.
        if (PackageInfoCache.isInstalled(context, appPackageName) == true) {
            isAppOpened = launchIntent(context, url, appPackageName);
        }

        if (isAppOpened == false) {
            // An empty package makes launchIntent set none, so the system picks any handler. The
            // result is false only when both attempts fail.
            isAppOpened = launchIntent(context, url, "");
        }

        return isAppOpened;
    }

    // Overrides the user agent for one device model running API 15
    public static void applyUserAgent(WebSettings settings) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1
                && Build.MODEL.contains(StringHelper.transform(""))) {
            StringHelper.transform("");
            StringHelper.transform("");

            // The agent string is built from the OS release and the default language, placed
            // between fixed pieces from StringHelper.
            String param1 = Build.VERSION.RELEASE;
            String param2 = Locale.getDefault().getLanguage();

            settings.setUserAgentString(StringHelper.transform("")
                    + param1 + StringHelper.transform("") + param2
                    + StringHelper.transform("")
                    + StringHelper.transform(""));
        }
    }

    public static void clearWebData(Context context) {
        // Each step has its own try block, so a failure in one still lets the later steps run.
        // Errors are ignored silently.
        try {
            // clear favicon db
            WebIconDatabase iconDb = WebIconDatabase.getInstance();
            iconDb.removeAllIcons();
        } catch (Exception e) { }

        try {
            // clear web storage
            WebStorage storage = WebStorage.getInstance();
            storage.deleteAllData();
        } catch (Exception e) { }

        try {
            // delete files in the cache dir and in a WebView data dir next to it
            File dir = context.getCacheDir();
            // The cache dir's parent is captured before deletion and used as the root for the
            // second directory.
            File baseDir = null;
            if (dir != null && dir.exists()) {
                baseDir = dir.getParentFile();
                deleteRecursively(dir.getAbsolutePath());
            }

            if (baseDir != null && baseDir.exists()) {
                // Two named levels are walked below that parent; the walk stops quietly if either
                // level is missing.
                baseDir = new File(baseDir, StringHelper.transform(""));
                if (baseDir != null && baseDir.exists()) {
                    baseDir = new File(baseDir, StringHelper.transform(""));
                    if (baseDir != null && baseDir.exists()) {
                        deleteRecursively(baseDir.getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) { }
    }

    /**
     * Deletes all files under a path recursively; directories are kept.
     *
     * @param pathString path to delete
     */
    public static void deleteRecursively(String pathString) {
        // Empty or null paths and paths that don't exist return without doing anything.
        if (TextUtils.isEmpty(pathString)) {
            return;
        }

        File fileDir = new File(pathString);
        if (fileDir == null || fileDir.exists() == false) {
            return;
        }

        // Children are handled first, depth first, so every file in the tree is deleted while the
        // directories themselves stay.
        if (fileDir.isDirectory()) {
            File[] files = fileDir.listFiles();
            for (File file : files) {
                deleteRecursively(file.getAbsolutePath());
            }
        }

        if (fileDir.isDirectory() == false) {
            fileDir.delete();
        } else {
            int sizeAfter = fileDir.listFiles().length;
        }
    }

    public static boolean launchIntent(Context context, String url, String pkgId) {
        try {
            // The action comes from StringHelper and the URL is the intent data.
            Intent intent = new Intent(StringHelper.transform(""));
            Uri uri = Uri.parse(url);
            intent.setData(uri);

            // A package restricts the intent to that app; without one any matching app may handle
            // it.
            if (TextUtils.isEmpty(pkgId) == false) {
                intent.setPackage(pkgId);
            }

            // A non-Activity context has no task to start into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK here.
            if ((context instanceof Activity) == false) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Any exception, such as no app being able to handle the intent, is reported as false
            // rather than thrown.
            return false;
        }
    }
}
