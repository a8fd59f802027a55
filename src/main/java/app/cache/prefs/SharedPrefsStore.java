/*
 * Wraps one named SharedPreferences file. Reads go straight to the loaded preferences, while puts
 * and removes are staged on a lazily created editor and written only by commit, which also stores
 * the current time under key "t" unless skipTimestamp is set. Key "t" is reserved, so put and
 * remove ignore it. Without a context no preferences are loaded, and every call becomes a no-op or
 * returns its default.
 */
package app.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.core.ClassUtils;

public class SharedPrefsStore {

    public String prefsName = "";
    public SharedPreferences preferences = null;
    public SharedPreferences.Editor editor = null;
    public Context context = null;
    public boolean skipTimestamp = false;

    public SharedPrefsStore(Context context, String sdkInstanceId, String prefsName, boolean assertIsOnWorkerThread, boolean skipTimestamp) {
        this.skipTimestamp = skipTimestamp;
        this.prefsName = prefsName;
        this.context = context;

        if (context != null) {
            // Mode 0 opens the file in private mode.
            preferences = context.getSharedPreferences(prefsName, 0);
        }
    }

    /**
     * The editor is created once and kept, so all staged changes build up until the next commit
     * writes them together.
     */
    public final void ensureEditor() {
        if ((this.editor == null) && (this.preferences != null)) {
            this.editor = this.preferences.edit();
        }
    }

    // ============================================================================================
    // Persistence methods
    // ============================================================================================

    public boolean commit() {
        long currentTime = System.currentTimeMillis();
        boolean success = true;

        if (this.editor != null) {
            if (!this.skipTimestamp && preferences != null) {
                this.editor.putLong("t", currentTime); // timestamp
            }

            // Writes synchronously; if nothing was staged the editor is null and success stays
            // true.
            success = this.editor.commit();
        }
        // Reload the preferences after writing
        if (this.preferences != null && this.context != null) {
            this.preferences = this.context.getSharedPreferences(this.prefsName, 0);
        }
        return success;
    }

    public void remove(String key) {
        if (!ClassUtils.isEmpty(key) && !key.equals("t")) {
            ensureEditor();
            if (this.editor != null) {
                this.editor.remove(key);
            }
        }
    }

    // ============================================================================================
    // getString / putString
    // ============================================================================================

    public String getString(String key) {
        String value = "";
        if (this.preferences != null) {
            // A missing key yields the default "", so callers cannot tell it apart from a stored
            // empty value.
            String _value = this.preferences.getString(key, "");
            if (!ClassUtils.isEmpty(_value)) {
                value = _value;
            }
        }
        return value;
    }

    public void putString(String key, String value) {
        if (!ClassUtils.isEmpty(key) && !key.equals("t")) {
            ensureEditor();

            if (this.editor != null) {
                this.editor.putString(key, value);
            }
        }
    }
}
