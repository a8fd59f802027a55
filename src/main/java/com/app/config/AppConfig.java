package com.app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import app.widget.holder.AppContextHolder;

/**
 * App settings for the back-end API. Values come from the "app_config" preferences when set there,
 * else from assets/app_config.properties; nothing is built in, so an unset host stays null.
 */
public final class AppConfig {
    public static final String PREFS_NAME = "app_config";
    public static final String ASSET_NAME = "app_config.properties";
    public static final String KEY_API_HOST = "api.host";
    public static final String KEY_TAG_CATEGORY = "tag.category";

    private static volatile AppConfig instance;

    private Properties assetProps;

    public static AppConfig getInstance() {
        AppConfig current = instance;
        if (current == null) {
            synchronized (AppConfig.class) {
                current = instance;
                if (current == null) {
                    current = new AppConfig();
                    instance = current;
                }
            }
        }
        return current;
    }

    /**
     * Base address of the back-end API, always ending with "/", or null when no setting names one.
     */
    public String getApiHost() {
        String host = read(KEY_API_HOST);
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        return host.endsWith("/") ? host : host + "/";
    }

    public void setApiHost(String host) {
        write(KEY_API_HOST, host);
    }

    /**
     * Tag category asked for by the discover tabs; 0 when unset or not a number.
     */
    public int getTagCategory() {
        String value = read(KEY_TAG_CATEGORY);
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setTagCategory(int category) {
        write(KEY_TAG_CATEGORY, String.valueOf(category));
    }

    private String read(String key) {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return null;
        }
        String stored = prefs(context).getString(key, null);
        if (!TextUtils.isEmpty(stored)) {
            return stored;
        }
        return loadAssetProps(context).getProperty(key);
    }

    private void write(String key, String value) {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            throw new IllegalStateException("AppContextHolder has no context yet");
        }
        prefs(context).edit().putString(key, value).apply();
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private synchronized Properties loadAssetProps(Context context) {
        if (assetProps == null) {
            Properties props = new Properties();
            try (InputStream in = context.getAssets().open(ASSET_NAME)) {
                props.load(in);
            } catch (IOException ignored) {
                // No asset file: every key reads as unset.
            }
            assetProps = props;
        }
        return assetProps;
    }
}
