/*
 * Zero-allowance policy: every check returns false whatever the counters hold. While the mode is
 * MODE_NEVER, UsageLimiter therefore denies each check.
 */
package app.limiter.policy;

import app.camera.ui.StringHelper;

/**
 * Policy implementation representing zero-allowance usage mode.
 */
public class NeverPolicy implements Policy {

    static {
        StringHelper.transform("");
    }

    @Override
    public boolean withinSessionLimit() {
        return false;
    }

    @Override
    public boolean isUnlimited() {
        return false;
    }

    @Override
    public boolean withinDayLimit() {
        return false;
    }

    /**
     * Launch is refused outright here, unlike LimitPolicy, where a negative limit allows it.
     */
    @Override
    public boolean canLaunch() {
        return false;
    }

    @Override
    public boolean withinTimeLimit() {
        return false;
    }

    @Override
    public boolean withinCountLimit() {
        return false;
    }
}
