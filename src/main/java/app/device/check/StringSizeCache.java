package app.device.check;

import android.util.LruCache;

/**
 * LRU cache of strings whose size is counted in characters.
 */
public class StringSizeCache extends LruCache<String, String> {

    public StringSizeCache(int maxChars) {
        super(maxChars);
    }

    @Override
    protected int sizeOf(String key, String value) {
        return value == null ? 1 : Math.max(1, value.length());
    }
}
