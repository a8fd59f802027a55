/*
 * Limited-mode policy: each check reads one counter from the UsageLimiter singleton and compares
 * it with the matching limit from PageRange. A negative limit means no cap. Otherwise the check
 * passes only while the count is strictly below the limit.
 */
package app.limiter.policy;

import app.camera.ui.StringHelper;
import app.limiter.UsageLimiter;
import app.limiter.config.PageRange;

/**
 * Policy implementation backed by persisted limit counters and configured ranges.
 */
public class LimitPolicy implements Policy {

    static {
        StringHelper.transform("");
    }

    @Override
    public boolean withinSessionLimit() {
        int sessionCount = UsageLimiter.getInstance().getSessionCount();
        int sessionLimit = PageRange.sessionLimit();
        // UsageLimiter clears the stored counters when the clock value changes before it delegates
        // here. For example, with a limit of 3, counts 0 to 2 pass, count 3 fails, and a limit of
        // 0 denies at once.
        return sessionLimit < 0 || sessionCount < sessionLimit;
    }

    /**
     * This returns false even when every limit is negative, so limited mode never reports itself
     * as unlimited.
     */
    @Override
    public boolean isUnlimited() {
        return false;
    }

    @Override
    public boolean withinDayLimit() {
        int dayCount = UsageLimiter.getInstance().getDayCount();
        int dayLimit = PageRange.dayLimit();
        return dayLimit < 0 || dayCount < dayLimit;
    }

    @Override
    public boolean canLaunch() {
        int launchCount = UsageLimiter.getInstance().getLaunchCount();
        int launchLimit = PageRange.launchLimit();
        return launchLimit < 0 || launchCount < launchLimit;
    }

    @Override
    public boolean withinTimeLimit() {
        int timeCount = UsageLimiter.getInstance().getTimeCount();
        int timeLimit = PageRange.timeLimit();

        return timeLimit < 0 || timeCount < timeLimit;
    }

    @Override
    public boolean withinCountLimit() {
        int count = UsageLimiter.getInstance().getCount();
        int limit = PageRange.countLimit();

        return limit < 0 || count < limit;
    }
}
