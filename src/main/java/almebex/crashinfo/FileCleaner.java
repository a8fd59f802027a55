package almebex.crashinfo;

import android.content.Context;

import java.io.File;

/** The crash handler's folders: files/crashinfo, with one folder a crash under crashes; kept five days. */
public final class FileCleaner {
    public static final long MAX_AGE = 5L * 24 * 3600 * 1000;

    private FileCleaner() {
    }

    public static File getCacheRoot(Context context) {
        return new File(context.getFilesDir(), "crashinfo");
    }

    public static File resolveDir(Context context, boolean create) {
        File dir = new File(getCacheRoot(context), "crashes");
        if (create) {
            dir.mkdirs();
        }
        return dir;
    }

    public static void cleanOld(Context context) {
        clean(context, System.currentTimeMillis() - MAX_AGE);
    }

    public static void cleanAll(Context context) {
        clean(context, Long.MAX_VALUE);
    }

    private static void clean(Context context, long before) {
        File[] dirs = resolveDir(context, false).listFiles();
        for (File dir : dirs == null ? new File[0] : dirs) {
            if (dir.lastModified() < before) {
                delete(dir);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            delete(child);
        }
        file.delete();
    }
}
