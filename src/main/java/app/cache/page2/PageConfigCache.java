package app.cache.page2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.camera.ui.StringHelper;

import app.cache.strings.AppSdk;
import app.cache.page.config.LookupKeys;
import app.limiter.model.Config2;
import app.settings.core.SettingsManager;

public class PageConfigCache {
    public static final Config2 EMPTY = new Config2();
    public final ConcurrentHashMap<Integer, Config2> pages = new ConcurrentHashMap<>();

    public PageConfigCache() {}

    public static PageConfigCache get() {
        return Holder.getInstance();
    }

    @NonNull
    public Config2 getConfig(int key) {
        Config2 config = pages.get(key);
        return config != null ? config : EMPTY;
    }

    public void load() {
        refresh(1);
    }

    // Only key 1 has a stored JSON source; any other key yields an empty string.
    public final String keyFor(int key) {
        if (key == 1) {
            return AppSdk.getStringOrDefault(StringHelper.transform(""), LookupKeys.value);
        }
        return "";
    }

    // Missing values default to -1.
    @NonNull
    public final Config2 parse(int key, String json) {
        Config2 config = new Config2();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject root = new JSONObject(json);
                JSONObject limits = root.optJSONObject(StringHelper.transform(""));
                JSONObject window = root.optJSONObject(StringHelper.transform(""));
                if (limits != null) {
                    config.limits.dailyLimit = limits.optInt(StringHelper.transform(""), -1);
                    config.limits.weeklyLimit = limits.optInt(StringHelper.transform(""), -1);
                    config.limits.monthlyLimit = limits.optInt(StringHelper.transform(""), -1);
                    config.limits.yearlyLimit = limits.optInt(StringHelper.transform(""), -1);
                    config.limits.totalLimit = limits.optInt(StringHelper.transform(""), -1);
                }
                if (window != null) {
                    config.window.start = window.optInt(StringHelper.transform(""), -1);
                    config.window.end = window.optInt(StringHelper.transform(""), -1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    /** Stores the usage mode under the key that UsageLimiter.readMode reads. */
    public void saveMode(int mode) {
        SettingsManager.ConfigBridge bridge = SettingsManager.getConfigBridge();
        if (bridge != null) {
            bridge.put(StringHelper.transform(""), String.valueOf(mode));
        }
    }

    public void storeEntry(int key, String json) {
        Config2 result = parse(key, json);
        pages.put(key, result);
    }

    public void refresh(int key) {
        String json = keyFor(key);
        storeEntry(key, json);
    }

    public static class Holder {
        public static final PageConfigCache instance = new PageConfigCache();

        public static PageConfigCache getInstance() {
            return instance;
        }
    }
}
