package app.crash.report;

import android.content.Context;

import java.io.File;

/** Where the crash reports live: files/crashreport with the pending files (cache), the built reports and a work folder. */
public final class FileCleaner {
    private FileCleaner() {
    }

    public static File getRoot(Context context) {
        return new File(context.getFilesDir(), "crashreport");
    }

    public static File getCacheDir(Context context) {
        return mkdirs(new File(getRoot(context), "cache"));
    }

    public static File getReportDir(Context context) {
        return mkdirs(new File(getRoot(context), "reports"));
    }

    /** The folder a report being built keeps its files in. */
    public static File getDumpDir(Context context) {
        return new File(getRoot(context), "dump");
    }

    /** The file a report is stored in when it is handed to another process. */
    public static File getLogDir(Context context) {
        return new File(getRoot(context), "report.ser");
    }

    /** The state file of the uploads, or of the report being written when pending. */
    public static File getFileFor(Context context, boolean pending) {
        return new File(getRoot(context), pending ? "pending.dat" : "state.dat");
    }

    private static File mkdirs(File dir) {
        dir.mkdirs();
        return dir;
    }
}
