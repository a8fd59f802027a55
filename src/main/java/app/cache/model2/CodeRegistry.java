package app.cache.model2;

import android.content.Context;

import java.io.File;

/** Folder of downloads that give no destination. */
public final class CodeRegistry {
    private CodeRegistry() {
    }

    public static String getCachePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, "download").getAbsolutePath();
    }
}
