package app.cache7;

import android.content.Context;

import java.io.File;
import java.util.List;

/** The folder of the synced files. */
public final class AssetLoader {
    public static final AssetLoader INSTANCE = new AssetLoader();

    public static File resolveDir(Context context) {
        File dir = new File(context.getFilesDir(), "cache7");
        dir.mkdirs();
        return dir;
    }

    public static void deleteFiles(Context context, List<FileRecord> records) {
        for (FileRecord record : records) {
            new File(resolveDir(context), record.fileName).delete();
        }
    }

    public File dirFor(Context context) {
        return resolveDir(context);
    }
}
