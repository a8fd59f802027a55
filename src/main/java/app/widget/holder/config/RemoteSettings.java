/*
 * Reads remote settings from Cache2, each under its own fixed key, and turns them into typed
 * values with defaults. The two localized string lookups fall back to an app string resource when
 * the cached value is null or empty. Both timeouts snap back to 5000 ms outside 3000–15000, and
 * the retry count drops to 0 outside 0–10. Flags are stored as ints, some read as nonzero and one
 * only as exactly 1. Every method queries the cache again on each call, and nothing is kept in
 * this class.
 */
package app.widget.holder.config;

import app.cache.strings.AppSdk;
import app.config6.Cache2;

/**
 * 配置读取工具类.
 */
public class RemoteSettings {

    /**
     * 获取字符串资源（可被配置覆盖，配置为空时用资源本身）
     */
    public static String getLocalizedString(int resId) {
        String defaultStr = AppSdk.getContext().getString(resId);
        String remoteStr = Cache2.getStringByKey("uGffLfM", defaultStr);
        return remoteStr != null && !remoteStr.isEmpty() ? remoteStr : defaultStr;
    }

    /**
     * 获取时长配置，超出3000~15000范围时返回5000
     */
    public static long getTimeoutMs() {
        long timeout = Cache2.getLongByKey("AGs1Cy7", 5000L);
        if (timeout < 3000L || timeout > 15000L) {
            return 5000L;
        }
        return timeout;
    }

    /**
     * 获取次数配置，超出0~10范围时返回0
     */
    public static int getRetryCount() {
        int retryCount = Cache2.getIntByKey("lanbxG7", 3);
        if (retryCount < 0 || retryCount > 10) {
            return 0;
        }
        return retryCount;
    }

    /**
     * 获取配置的字符串
     */
    public static String getRemoteString(String defaultValue) {
        // Whatever Cache2 returns is passed through unchecked, so unlike the localized lookups an
        // empty result is not swapped for defaultValue.
        return Cache2.getStringByKey("7GuHGt4", defaultValue);
    }

    /**
     * 获取开关配置，渠道包含016时默认开启
     */
    public static boolean isFeatureEnabled() {
        String channelId = AppSdk.getChannelId2();
        // The channel only picks the default: a channel id containing 016 makes the default 1, so
        // the flag is on unless the config stores 0.
        String defaultValue = channelId.contains("016") ? "1" : "0";
        int enabled = Cache2.getIntByKey("jHa0T7J", Integer.parseInt(defaultValue));
        return enabled != 0;
    }

    /**
     * Same clamp as getTimeoutMs under a separate key: a stored 20000 yields 5000, and a stored
     * 8000 is returned as is.
     */
    public static long getAltTimeoutMs() {
        long timeout = Cache2.getLongByKey("gGFW28p", 5000L);
        if (timeout < 3000L || timeout > 15000L) {
            return 5000L;
        }
        return timeout;
    }

    public static boolean isFirstFlagEnabled() {
        int value = Cache2.getIntByKey("VznRCj", 0);
        return value != 0;
    }

    public static boolean isSecondFlagEnabled() {
        int value = Cache2.getIntByKey("VGDBs7p", 1);
        // Only exactly 1 turns this flag on, so a stored 2 reads as off even though it is nonzero.
        return value == 1;
    }

    public static boolean isTestModeOn() {
        return Cache2.getIntByKey("XEg5tv", 0) == 1;
    }

    public static String getLocalizedStringAlt(int resId) {
        String defaultStr = AppSdk.getContext().getString(resId);
        String remoteStr = Cache2.getStringByKey("TGd10VC", defaultStr);
        return remoteStr != null && !remoteStr.isEmpty() ? remoteStr : defaultStr;
    }

    /**
     * Whether emoji creation asks users who are not logged in to log in first; on unless the
     * config turns it off.
     */
    public static boolean isEmojiEnabled() {
        return Cache2.getIntByKey("emojiCreateLogin", 1) != 0;
    }

    /**
     * Wait in ms before the first poll of an AI creation result ("ai_retry_delay"), 3000 when unset.
     */
    public static long getRetryDelay() {
        // There is no range check here, unlike the timeout getters, so zero or negative values are
        // returned unchanged.
        return Cache2.getLongByKey("ai_retry_delay", 3000L);
    }
}
