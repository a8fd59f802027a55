/*
 * Thin wrappers over private Android SharedPreferences: one writes every map entry as a string and
 * commits, the other reads one string with a default.
 */
package app.sdk.core.impl.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class SharedPrefsHelper {

    public static void write(Context context, String fileName, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (editor != null) {
            for (String key : values.keySet()) {
                editor.putString(key, values.get(key));
            }
            // commit blocks until the write is saved, so the data is stored when write returns.
            editor.commit();
        }
    }

    public static String enabled(Context context, String fileName, String key, String defValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defValue);
    }

}
