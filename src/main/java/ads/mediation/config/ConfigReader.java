/*
 * Reads string and integer values from a Java properties file in the root of external storage. It
 * returns null, or the caller's default, when the context, file name or key is missing, when the
 * file is absent, or when reading fails. getConfigFile resolves the path, readProperty parses the
 * whole file on each call, readIntProperty adds number parsing on top, and isFeatureEnabled
 * applies that to the fixed CONFIG_FILE.
 */
package ads.mediation.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import java.io.File;
import java.io.FileReader;
import java.util.Properties;

import app.camera.ui.StringHelper;

public class ConfigReader {
    /**
     * Set once in the static block from StringHelper and used as the file name by
     * isFeatureEnabled.
     */
    public static final String CONFIG_FILE;

    static {
        StringHelper.transform("");
        CONFIG_FILE = StringHelper.transform("");
    }

    public static String readProperty(Context context, String configFile, String key) {
        if (context == null) return null;
        if (TextUtils.isEmpty(configFile)) return null;
        if (TextUtils.isEmpty(key)) return null;
        File file = getConfigFile(context, configFile);
        if (file == null || !file.exists()) return null;
        // The file is reopened and fully parsed on every call, so edits on disk take effect at the
        // next read, and try-with-resources closes the reader even when load throws.
        try (FileReader reader = new FileReader(file)) {
            Properties properties = new Properties();
            properties.load(reader);
            String value = properties.getProperty(key);
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after any read or parse exception, which is printed instead of thrown.
        return null;
    }

    public static int readIntProperty(Context context, String configFile, String key, int defValue) {
        String value = readProperty(context, configFile, key);
        // A missing or empty value skips parsing. A value such as "abc", or one outside int range,
        // makes parseInt throw and falls through to defValue.
        if (!TextUtils.isEmpty(value)) {
            try {
                int intValue = Integer.parseInt(value);
                return intValue;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defValue;
    }

    public static boolean isFeatureEnabled(Context context) {
        if (context == null) return false;
        int value = readIntProperty(context, CONFIG_FILE, StringHelper.transform(""), 0);
        // Only the exact value 1 enables the feature; 0, 2, a missing file or a parse failure
        // (default 0) all give false.
        return value == 1;
    }

    /** Whether the app is built debuggable. */
    public static boolean isDebugMode(Context context) {
        return context != null && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isLegacyMode(Context context) {
        return false;
    }

    public static File getConfigFile(Context context, String configFile) {
        if (context == null) return null;
        if (TextUtils.isEmpty(configFile)) return null;
        File file = null;
        // From API 23 on, a File is returned only when the runtime permission named through
        // StringHelper is granted; otherwise the result is null, which readProperty treats like a
        // missing file. Below API 23 no check is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int granted = PermissionChecker.checkSelfPermission(context, StringHelper.transform(""));
            if (granted == PackageManager.PERMISSION_GRANTED) {
                file = new File(Environment.getExternalStorageDirectory(), configFile);
            }
        } else {
            file = new File(Environment.getExternalStorageDirectory(), configFile);
        }
        return file;
    }

}
