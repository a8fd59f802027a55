/*
 * Supplies a ConfigSource with three fixed endpoint strings and routes the typed key lookups
 * straight to Cache2, so each getter returns whatever Cache2 yields for the key and the caller's
 * default.
 */
package app.sdk.module.framework.config2;

import app.config4.ConfigSource;
import app.config6.Cache2;

public class ActivityTabbedBinding implements ConfigSource {

    @Override
    public String getEventUrl() {
        return "https://user.service.example/v4/dd/w";
    }

    @Override
    public String getStatUrl() {
        return "https://user.service.example/v4/ds/w";
    }

    @Override
    public String getUserUrl() {
        return "https://user.service.example/v4/u/w";
    }

    /**
     * Each typed getter hands the caller's default through unchanged; what happens on a missing
     * key is decided inside Cache2.
     */
    @Override
    public long getLong(String key, long defValue) {
        return Cache2.getLongByKey(key, defValue);
    }

    @Override
    public String getString(String key, String defValue) {
        return Cache2.getStringByKey(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        return Cache2.getIntByKey(key, defValue);
    }

}
