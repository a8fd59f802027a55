package app.cache7;

import java.util.Properties;
import java.util.TreeSet;

import app.device.check.HashHelper;

/** The signature of a synced file's properties: MD5 of its "key=value" lines in key order. */
public final class PropertiesDigest {
    private PropertiesDigest() {
    }

    public static String compute(Properties properties) {
        StringBuilder text = new StringBuilder();
        for (String key : new TreeSet<>(properties.stringPropertyNames())) {
            text.append(key).append('=').append(properties.getProperty(key)).append('\n');
        }
        return HashHelper.hashString(text.toString());
    }
}
