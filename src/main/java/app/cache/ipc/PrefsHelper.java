package app.cache.ipc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The preference helpers of PrefsAccess, with the context set at start and a few more readers. */
public class PrefsHelper extends PrefsAccess {

    public static Context appContext;

    /** Keeps the application context; null leaves the one set before. */
    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static boolean getBoolean(Context ctx, String name, String key, boolean defValue) {
        return getBoolean4(ctx, name, key, defValue);
    }

    /** The strings stored as a set under key, as a list; empty when none are stored. */
    public static List<String> getStringList(Context ctx, String name, String key) {
        Set<String> values = getStringSet2(ctx, name, key);
        return values == null ? new ArrayList<String>() : new ArrayList<String>(values);
    }
}
