/*
 * Builds a map of device identifiers: a flag read through ProviderQuery, and an id made from a
 * random UUID hashed by HashHelper. The id is kept in Prefs under keys produced by
 * StringHelper.transform, and it is replaced when the stored flag differs from the current one or
 * when no id is stored.
 */
package app.cache.strings;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.UUID;

import app.camera.ui.StringHelper;

import app.device.check.ProviderQuery;
import app.device.check.Prefs;
import app.device.check.HashHelper;

public class DeviceIdentifiers {
    /**
     * Hashes a fresh random UUID, so the id is not derived from anything on the device.
     */
    public static String generateId() {
        return HashHelper.hashString(UUID.randomUUID().toString());
    }

    public static HashMap<String, String> getIdentifiers(Context context) {
        HashMap<String, String> result = new HashMap<>();

        boolean enabled = ProviderQuery.isEnabled(context);
        result.put(StringHelper.transform(""), StringHelper.transform(enabled ? "" : ""));

        String enabledKey = StringHelper.transform("");
        boolean oldEnabled = Prefs.getBoolean(context, enabledKey, false);
        String cachedId = Prefs.getString(context, StringHelper.transform(""), null);

        // A new id is generated when the enabled state changed or no id is stored yet
        boolean shouldSave = false;
        // The stored flag defaults to false when absent. When it differs from the current state, a
        // new id replaces the cached one and the new flag is saved, so an id never outlives a
        // change of state.
        if (oldEnabled != enabled) {
            cachedId = generateId();
            Prefs.putBoolean(context, StringHelper.transform(""), enabled);
            shouldSave = true;
        }

        // Covers a first run, where Prefs returns the null default, and a stored empty string.
        if (TextUtils.isEmpty(cachedId)) {
            shouldSave = true;
            cachedId = generateId();
        }

        // Prefs is written only when the id changed, so repeated calls return the same stored id.
        if (shouldSave) {
            Prefs.putString(context, StringHelper.transform(""), cachedId);
        }

        result.put(StringHelper.transform(""), cachedId);
        return result;
    }
}
