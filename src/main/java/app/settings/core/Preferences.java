package app.settings.core;

import android.content.Context;
import android.text.TextUtils;

import java.net.URI;

/**
 * A named settings file that can hold a host set by hand under hostKey (a test or debug setup); a
 * stored host wins over every other source.
 */
public class Preferences extends LegacyPreferences {
    public final String hostKey;
    public final boolean debug;

    public Preferences(Context context, String name, String hostKey, boolean debug) {
        super(context, name);
        this.hostKey = hostKey;
        this.debug = debug;
    }

    /**
     * The stored host if there is one; else defaultValue resolved against base (an absolute
     * defaultValue stays as it is); else whichever of the two is set.
     */
    public String resolve(String defaultValue, String base) {
        String stored = TextUtils.isEmpty(hostKey) ? null : getString(hostKey, null);
        if (!TextUtils.isEmpty(stored)) {
            return stored;
        }
        if (TextUtils.isEmpty(base)) {
            return defaultValue;
        }
        if (TextUtils.isEmpty(defaultValue)) {
            return base;
        }
        try {
            return URI.create(base).resolve(defaultValue).toString();
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }
}
