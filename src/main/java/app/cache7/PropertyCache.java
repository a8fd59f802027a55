package app.cache7;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/** The synced values of the last batch in memory, by key. */
public final class PropertyCache {
    public static final PropertyCache INSTANCE = new PropertyCache();

    private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    public void store(List<StatEntry> entries) {
        for (StatEntry entry : entries) {
            values.put(entry.getKey(), entry.getValue());
        }
    }

    public String get(String key) {
        return values.get(key);
    }
}
