package app.config4;

import app.logging.LogController;

/** Telemetry switches and timings, read from the controller's ConfigSource with their defaults. */
public final class ConfigParams {
    public static final ConfigParams instance = new ConfigParams();
    /** Most seconds to wait before a report sent in a busy minute. */
    public static final Param<Long> randomDelayMax = new Param<>("log_random_delay_max", 120L);
    public static final Param<Long> fastExpiry = new Param<>("log_fast_expiry", 6 * 3600_000L);
    public static final Param<Long> slowExpiry = new Param<>("log_slow_expiry", 24 * 3600_000L);
    public static final Param<Boolean> rootCheckEnabled = new Param<>("log_skip_root_check", false);
    public static final Param<Boolean> enabled = new Param<>("log_enabled", true);
    /** The three switches that app.core.common.policy.ActivityLauncher checks in turn; off until set. */
    public static final Param<Boolean> firstFlag = new Param<>("policy_first_flag", false);
    public static final Param<Boolean> secondFlag = new Param<>("policy_second_flag", false);
    public static final Param<Boolean> thirdFlag = new Param<>("policy_third_flag", false);

    private ConfigParams() {
    }

    public boolean isEnabled() {
        return enabled.get();
    }

    public static final class Param<T> {
        public final String key;
        public final T defValue;

        public Param(String key, T defValue) {
            this.key = key;
            this.defValue = defValue;
        }

        @SuppressWarnings("unchecked")
        public T get() {
            ConfigSource config = LogController.getInstance().getConfig();
            if (config == null) {
                return defValue;
            }
            if (defValue instanceof Long) {
                return (T) Long.valueOf(config.getLong(key, (Long) defValue));
            }
            if (defValue instanceof Boolean) {
                return (T) Boolean.valueOf(config.getInt(key, (Boolean) defValue ? 1 : 0) != 0);
            }
            return (T) config.getString(key, (String) defValue);
        }
    }
}
