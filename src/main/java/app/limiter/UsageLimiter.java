package app.limiter;

import app.cache.strings.AppSdk;
import app.camera.ui.StringHelper;
import app.cache.page2.PageConfigCache;
import app.limiter.policy.AlwaysPolicy;
import app.limiter.policy.LimitPolicy;
import app.limiter.policy.NeverPolicy;
import app.limiter.policy.Policy;
import app.limiter.prefs.ClockSource;
import app.cache.page.prefs.PreferenceAccess;

/**
 * Facade for usage-limit state and policy enforcement.
 * <p>
 * Holds session/day/launch/time/count counters and delegates allow/deny logic
 * to a {@link Policy} implementation selected by the stored mode.
 */
public class UsageLimiter {

    // decoded value not kept
    static {
        StringHelper.transform("");
    }

    public static final String dayKey = StringHelper.transform("");
    public static final String openKey = StringHelper.transform("");
    public static final String launchKey = StringHelper.transform("");
    public static final String sessionKey = StringHelper.transform("");

    // decoded values not kept
    static {
        StringHelper.transform("");
        StringHelper.transform("");
    }

    public static final String clockKey = StringHelper.transform("");
    public static final String countKey = StringHelper.transform("");

    public volatile Policy policy = new AlwaysPolicy();
    public final Object clockLock = new Object();
    public final Object policyLock = new Object();
    public volatile long lastClock = 0L;
    public int mode = MODE_ALWAYS;

    private static final int MODE_ALWAYS = 0;
    private static final int MODE_LIMITED = 1;
    private static final int MODE_NEVER = 2;

    private UsageLimiter() {
        PageConfigCache.get().load();
        loadMode();
    }

    /**
     * Reads the mode setting.
     * Values other than {@link #MODE_ALWAYS}, {@link #MODE_LIMITED} and
     * {@link #MODE_NEVER} fall back to {@link #MODE_ALWAYS}.
     */
    public static int readMode() {
        String modeStr = AppSdk.getStringOrDefault(
                StringHelper.transform(""),
                StringHelper.transform("")
        );

        int value = 0;
        try {
            value = Integer.parseInt(modeStr);
        } catch (Exception ignored) {
        }

        switch (value) {
            case MODE_ALWAYS:
            case MODE_LIMITED:
            case MODE_NEVER:
                return value;
            default:
                return MODE_ALWAYS;
        }
    }

    public static void preload() {
        getInstance();
    }

    public static class InstanceHolder {
        public static final UsageLimiter instance = new UsageLimiter();

        public static UsageLimiter getInstance() {
            return instance;
        }
    }

    public static UsageLimiter getInstance() {
        return InstanceHolder.getInstance();
    }

    public boolean withinCountLimit() {
        clearIfClockChanged();
        return policy.withinCountLimit();
    }

    /**
     * Whether launching is currently allowed by the policy and stored usage state.
     */
    public boolean canLaunch() {
        clearIfClockChanged();
        return policy.canLaunch();
    }

    public boolean isUnlimited() {
        clearIfClockChanged();
        return policy.isUnlimited();
    }

    public boolean withinTimeLimit() {
        clearIfClockChanged();
        return policy.withinTimeLimit();
    }

    public int getDayCount() {
        return PreferenceAccess.getPrefs().getInt(dayKey, 0);
    }

    public void loadMode() {
        int parsed = readMode();
        setMode(parsed);
    }

    public int getCount() {
        return PreferenceAccess.getPrefs().getInt(countKey, 0);
    }

    /**
     * Compares the current clock value with the stored one and stores the new
     * value when it differs. Returns false if the clock cannot be read.
     */
    public final boolean hasClockChanged() {
        long currentClock;

        try {
            currentClock = ClockSource.getClockTime();
        } catch (Exception ignored) {
            return false;
        }

        if (lastClock == 0L) {
            synchronized (clockLock) {
                if (lastClock == 0L) {
                    lastClock = PreferenceAccess.getAltPrefs().getLong(clockKey, 0L);
                }
            }
        }

        boolean changed = currentClock != lastClock;
        if (changed) {
            PreferenceAccess.getAltEditor().putLong(clockKey, currentClock).apply();
            lastClock = currentClock;
        }
        return changed;
    }

    public void incrementSessionCount() {
        int val = getSessionCount() + 1;
        PreferenceAccess.getEditor().putInt(sessionKey, val).apply();
    }

    public int getTimeCount() {
        return PreferenceAccess.getPrefs().getInt(openKey, 0);
    }

    public void incrementTimeCount() {
        int val = getTimeCount() + 1;
        PreferenceAccess.getEditor().putInt(openKey, val).apply();
    }

    public void incrementCount() {
        int val = getCount() + 1;
        PreferenceAccess.getEditor().putInt(countKey, val).apply();
    }

    public void incrementDayCount() {
        int val = getDayCount() + 1;
        PreferenceAccess.getEditor().putInt(dayKey, val).apply();
    }

    /**
     * Clear the stored usage counters when the clock value has changed.
     */
    public final void clearIfClockChanged() {
        if (hasClockChanged()) {
            synchronized (clockLock) {
                PreferenceAccess.getEditor().clear().apply();
            }
        }
    }

    /**
     * Persist usage mode through PageConfigCache.
     */
    public void saveMode(int modeVal) {
        PageConfigCache.get().saveMode(modeVal);
    }

    public int getLaunchCount() {
        return PreferenceAccess.getPrefs().getInt(launchKey, 0);
    }

    public void incrementLaunchCount() {
        int val = getLaunchCount() + 1;
        PreferenceAccess.getEditor().putInt(launchKey, val).apply();
    }

    /**
     * Switch policy when the mode changes. An unknown value is stored as the
     * mode but keeps the current policy.
     *
     * @param modeVal New mode value, one of
     *                {@link #MODE_ALWAYS}, {@link #MODE_LIMITED}, {@link #MODE_NEVER}.
     */
    public void setMode(int modeVal) {
        if (mode == modeVal) {
            return;
        }

        synchronized (policyLock) {
            if (mode == modeVal) {
                return;
            }

            mode = modeVal;
            if (modeVal == MODE_ALWAYS) {
                policy = new AlwaysPolicy();
            } else if (modeVal == MODE_LIMITED) {
                policy = new LimitPolicy();
            } else if (modeVal == MODE_NEVER) {
                policy = new NeverPolicy();
            }
        }
    }

    public int getSessionCount() {
        return PreferenceAccess.getPrefs().getInt(sessionKey, 0);
    }

    public boolean withinDayLimit() {
        clearIfClockChanged();
        return policy.withinDayLimit();
    }

    /**
     * Whether current session count remains within configured limit.
     */
    public boolean withinSessionLimit() {
        clearIfClockChanged();
        return policy.withinSessionLimit();
    }

}
