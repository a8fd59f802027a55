package app.limiter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cache.page.prefs.PreferenceAccess;
import app.cache.page2.PageConfigCache;
import app.limiter.prefs.ClockSource;
import app.settings.core.SettingsManager;
import testsupport.SdkSettings;

/**
 * Usage limits: the stored mode picks the policy; the limited one answers from the day's counters and the
 * configured limits. The mode, the limit config and the counters share one hidden key here (its text is hidden).
 */
@RunWith(RobolectricTestRunner.class)
public class UsageLimiterTest {

    @After
    public void backToUnlimited() throws Exception {
        PreferenceAccess.getEditor().clear().commit();
        UsageLimiter.getInstance().saveMode(0);
        UsageLimiter.getInstance().loadMode();
        PageConfigCache.get().storeEntry(1, "");
        SdkSettings.remove("");
    }

    @Test
    public void limitedModeCountsTheDayAgainstTheConfiguredLimitAndClosesLaunchOutsideTheWindow() {
        UsageLimiter limiter = UsageLimiter.getInstance();
        // The same day throughout: the counters of the day stand (they share one hidden key with the stored day).
        limiter.lastClock = ClockSource.getClockTime();
        PreferenceAccess.getEditor().clear().commit();
        assertTrue(limiter.isUnlimited());
        assertTrue(limiter.canLaunch());

        limiter.saveMode(1);
        limiter.loadMode();
        // Every limit 2 and the launch window [2, 2), which holds no hour.
        PageConfigCache.get().storeEntry(1, "{\"\":{\"\":2}}");
        assertFalse(limiter.isUnlimited());
        assertTrue(limiter.withinDayLimit());
        limiter.incrementDayCount();
        assertTrue(limiter.withinDayLimit());
        limiter.incrementDayCount();
        assertFalse(limiter.withinDayLimit());
        assertFalse(limiter.withinCountLimit());
        assertFalse(limiter.canLaunch());
        assertTrue(limiter.withinSessionLimit());

        SettingsManager.getConfigBridge().put("", "7");
        limiter.loadMode();
        assertTrue(limiter.isUnlimited());
    }
}
