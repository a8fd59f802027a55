package app.sdk.account.core.record;

import android.content.Context;

/**
 * The stored account as last read, kept in memory until the stored one changes.
 */
public final class RecordCache {
    public static volatile Record cached;

    /** Forgets the kept account, so the next read goes to the provider. */
    public static void reset(Context context) {
        cached = null;
    }

    /** Drops the kept account before the stored one is reset. */
    public static void flush(Context context) {
        cached = null;
    }
}
