/*
 * Finds a value for a key by taking and clearing a matching system property, falling back to a
 * file store under .SystemConfig when that gives an empty string.
 */
package app.sdk.core.impl.storage;

import java.io.File;

import app.sdk.core.impl.util.StringHelper;

public final class ConfigPath {

    public static String autoId(String key) {
        String value = "";
        try {
            value = PropertyCleaner.bindings(key);
        } catch (Throwable ignore) {
        }
        if (StringHelper.isEmpty(value)) {
            value = ConfigFileStore.autoId(".SystemConfig" + File.separator + key);
        }
        return value;
    }

}
