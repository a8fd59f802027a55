// Stand-in for update.core.push.ActivityResolver (update engine, not served): no pushed update settings, nothing resolved.
package update.core.push;

import android.content.Context;

import app.cache5.CachedPackageInfo;
import app.update.core.AnalyticsSession;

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

    /** Lets the engine take a download page itself; the stand-in has no downloader and answers false. */
    public boolean open(Context context, String url) {
        return false;
    }

    /**
     * Settings the engine receives from its server; the stand-in has received none. A test may
     * set them, as the server would.
     */
    public static class Settings {
        private boolean allowed;
        private String url;
        /** Throttle values; the engine's own defaults until the server sends others. */
        public long firstShowIntervalMs = 0L;
        public long dailyIntervalMs = 24L * 60 * 60 * 1000;
        public long clickIntervalMs = 24L * 60 * 60 * 1000;
        public int maxClicks = 3;

        /** Whether prompts may show though the payload is disabled. */
        public boolean isAllowed(Context context) {
            return allowed;
        }

        public void setAllowed(boolean allowed) {
            this.allowed = allowed;
        }

        /** The web download page; none is known until set. */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /** The engine's analytics session; the stand-in keeps none. */
        public AnalyticsSession getSession() {
            return null;
        }
    }
}
