package app.limiter.policy;

/**
 * Strategy contract for usage-limit decisions.
 * <p>
 * Implementations define how limiter checks should be evaluated for a given
 * operating mode (always, limited, never).
 */
public interface Policy {
    /**
     * Whether session count is still within policy limits.
     */
    boolean withinSessionLimit();

    /**
     * Whether this policy represents unlimited usage.
     */
    boolean isUnlimited();

    /**
     * Whether day usage count is still within policy limits.
     */
    boolean withinDayLimit();

    /**
     * Whether launching is permitted.
     */
    boolean canLaunch();

    /**
     * Whether time-count quota is still within policy limits.
     */
    boolean withinTimeLimit();

    /**
     * Whether count quota is still within policy limits.
     */
    boolean withinCountLimit();
}
