/*
 * Holds three fixed integers and creates ItemConfig entries from them. Only limit is passed into a
 * created config; low and high are kept for callers and appear in toString. All fields are final
 * and set once in the constructor.
 */
package app.config3;

import androidx.annotation.NonNull;

import com.google.common.base.MoreObjects;

import common.RequestFilter.bundle.StringHelper;

/**
 * Thresholds.
 */
public class Thresholds {

    public final @NonNull Integer low;
    public final @NonNull Integer high;
    public final @NonNull Integer limit;

    /**
     * Create instance.
     *
     * @param low Low.
     * @param high High.
     * @param limit Limit.
     */
    public Thresholds(
            final @NonNull Integer low,
            final @NonNull Integer high,
            final @NonNull Integer limit) {
        this.low = low;
        this.high = high;
        this.limit = limit;
    }

    @Override
    public @NonNull String toString() {
        final MoreObjects.ToStringHelper s = MoreObjects.toStringHelper(StringHelper.transform(""));
        s.add(StringHelper.transform(""), this.low);
        s.add(StringHelper.transform(""), this.high);
        s.add(StringHelper.transform(""), this.limit);
        return s.toString();
    }

    /**
     * Create config.
     *
     * @param enabled Enabled.
     * @param count Count.
     * @param externalId External ID.
     * @return Config.
     */
    public @NonNull ItemConfig createConfig(
            final @NonNull Boolean enabled,
            final @NonNull Double count,
            final @NonNull String externalId) {
        // count becomes the config's value and externalId its label, and the config gets this
        // instance's limit. The boxed enabled is unboxed for the constructor, so a null value
        // throws NullPointerException.
        return new ItemConfig(enabled, this.limit, count, externalId);
    }
}
