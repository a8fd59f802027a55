package app.limiter.config;

import java.util.Calendar;

import app.cache.page2.PermissionCallback;
import app.limiter.model.Config2;

/**
 * The configured usage limits (page 1 of the limit config); -1 means no limit.
 */
public final class PageRange {
    private PageRange() {
    }

    public static int sessionLimit() {
        return PermissionCallback.getConfig().limits.sessionLimit;
    }

    public static int dayLimit() {
        return PermissionCallback.getDailyLimit();
    }

    public static int countLimit() {
        return PermissionCallback.getTotalLimit();
    }

    public static int timeLimit() {
        return PermissionCallback.getConfig().limits.timeLimit;
    }

    /** No launch outside the configured window of hours [start, end); else the launch limit. */
    public static int launchLimit() {
        Config2 config = PermissionCallback.getConfig();
        Config2.Window window = config.window;
        if (window.start >= 0 && window.end >= 0) {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            boolean inside = window.start <= window.end
                    ? hour >= window.start && hour < window.end
                    : hour >= window.start || hour < window.end;
            if (!inside) {
                return 0;
            }
        }
        return config.limits.launchLimit;
    }
}
