// Stand-in for update.core.push.ActivityResolver (update engine, not served): no pushed update settings, nothing resolved.
package update.core.push;

import android.content.Context;

import app.cache5.CachedPackageInfo;

public class ActivityResolver {

    private static final ActivityResolver INSTANCE = new ActivityResolver();

    private final Settings settings = new Settings();

    public static ActivityResolver getInstance() {
        return INSTANCE;
    }

    public Settings getSettings() {
        return settings;
    }

    /** Opens the payload's target in the engine; the stand-in has none and answers false. */
    public boolean resolve(Context context, CachedPackageInfo info) {
        return false;
    }

    /** Settings the engine receives from its server; the stand-in has received none. */
    public static class Settings {

        /** Whether prompts may show though the payload is disabled. */
        public boolean isAllowed(Context context) {
            return false;
        }

        /** The web download page; none is known here. */
        public String getUrl() {
            return null;
        }
    }
}
