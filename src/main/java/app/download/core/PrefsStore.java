package app.download.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The download records that were accepted for download: a record may be downloaded only while it
 * is unchanged since it was accepted (same digest).
 */
public class PrefsStore {
    private static final String NAME = "download_accepted";
    private static PrefsStore instance;
    private final SharedPreferences prefs;

    private PrefsStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PrefsStore getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsStore(context);
        }
        return instance;
    }

    public static StoreEntry fromRecord(PageRecord record) {
        return new StoreEntry(record.key, RecordRepository.digest(record));
    }

    public void save(StoreEntry entry) {
        prefs.edit().putString(entry.key, entry.digest).apply();
    }

    public boolean isAllowed(StoreEntry entry) {
        String saved = prefs.getString(entry.key, null);
        return saved != null && saved.equals(entry.digest);
    }

    public static class StoreEntry {
        public final String key;
        public final String digest;

        public StoreEntry(String key, String digest) {
            this.key = key == null ? "" : key;
            this.digest = digest;
        }
    }
}
