/*
 * Unlimited-mode policy: every check returns true whatever the stored counters hold. UsageLimiter
 * starts with this policy and falls back to it when the stored mode cannot be parsed.
 */
package app.limiter.policy;

import app.camera.ui.StringHelper;

/**
 * Policy implementation representing unlimited usage.
 */
public class AlwaysPolicy implements Policy {

    static {
        StringHelper.transform("");
    }

    @Override
    public boolean withinSessionLimit() {
        return true;
    }

    /**
     * Only this policy reports true here; LimitPolicy and NeverPolicy both return false.
     */
    @Override
    public boolean isUnlimited() {
        return true;
    }

    @Override
    public boolean withinDayLimit() {
        return true;
    }

    @Override
    public boolean canLaunch() {
        return true;
    }

    @Override
    public boolean withinTimeLimit() {
        return true;
    }

    @Override
    public boolean withinCountLimit() {
        return true;
    }
}
