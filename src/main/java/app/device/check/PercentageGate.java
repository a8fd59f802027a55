/*
 * Decides whether this install falls within a rollout percentage; the edge cases are settled
 * before the stored bucket is read, so a given install answers the same for the same percent.
 */
package app.device.check;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

/** Sampling gate: each install draws a bucket 0..99 once and is in a percentage when its bucket is below it. */
public final class PercentageGate {
    private static final String PREFS = "percentage_gate";
    private static final String KEY_BUCKET = "bucket";

    private PercentageGate() {
    }

    public static boolean isInPercentage(Context context, int percent) {
        if (percent >= 100) {
            return true;
        }
        if (percent <= 0 || context == null) {
            return false;
        }
        // Example: bucket 37 is in for percent 50 and out for 30.
        return getBucket(context) < percent;
    }

    /**
     * Synchronized so two first calls cannot draw and store different buckets; -1 means none has
     * been stored yet.
     */
    static synchronized int getBucket(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int bucket = prefs.getInt(KEY_BUCKET, -1);
        if (bucket < 0) {
            bucket = new Random().nextInt(100);
            prefs.edit().putInt(KEY_BUCKET, bucket).apply();
        }
        return bucket;
    }
}
