package app.config5;

import android.content.Context;

import java.util.UUID;

/** A new id for each request of the uploader. */
public final class IdGenerator {
    private IdGenerator() {
    }

    public static String generateId(Context context) {
        return UUID.randomUUID().toString();
    }
}
