package app.cache7;

import app.cache.strings.AppSdk;

/** Strings the sync keeps in its own preferences (PrefStore), read without a context at hand. */
public final class ActivityResolver {
    private ActivityResolver() {
    }

    public static String getString(String key, String def) {
        return PrefStore.getString(AppSdk.getContext(), key, def);
    }
}
