/*
 * Manages crash files in two directories that FileCleaner supplies: suffixed files in the cache
 * directory and suffixed files in the report directory. The file lists come back sorted oldest
 * first by a timestamp parsed from each file name. prune and trimOld delete files past MAX_AGE and
 * then drop the oldest until one slot under maxFiles is free. iterate hands out a ReportIterator
 * that replays each stored report's text as a stack trace through four reporters and returns the
 * rebuilt report bytes; its remove deletes the file last returned. clearAll deletes everything
 * else in the cache directory plus the file FileCleaner.getFileFor names.
 */
package app.crash.report;

import android.content.Context;

import androidx.annotation.NonNull;

import app.cache.CacheRecord;
import app.camera.ui.StringHelper;
import app.mapping.IoUtils;
import com.example.crash.reporters.CrashReporter;
import com.example.crash.reporters.LogReportCollector;
import com.example.crash.reporters.ReportFileWriter;
import com.example.crash.reporters.ReportLogger;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CrashFileCleaner {
    /**
     * Count limit shared by prune and trimOld; both leave at most maxFiles - 1 files, so with 10
     * at most 9 remain.
     */
    public static int maxFiles = 10;
    // Five days in milliseconds.
    public static long MAX_AGE = 5 * 24 * 3600000L;
    /**
     * Sorts ascending by parsed timestamp, so index 0 is the oldest; a name that fails to parse
     * yields 0, sorts first and is the first one the count trim removes.
     */
    public static Comparator<File> timestampOrder = new Comparator<File>() {
        @Override
        public int compare(File o1, File o2) {
            return Long.compare(parseTimestamp(IoUtils.baseName(o1.getName())),
                    parseTimestamp(IoUtils.baseName(o2.getName())));
        }
    };

    /**
     * Does nothing for a null report; otherwise any existing file is deleted first, so if
     * createReport or writeTo throws IOException the exception is ignored and no file is left.
     */
    public static void writeReport(Context context, ActivityResolver report, File file) {
        if (report == null) {
            return;
        }

        if (file.exists()) {
            file.delete();
        }

        try {
            ByteArrayPair result = report.createReport(context);
            IoUtils.writeTo(result.content, file);
        } catch (IOException e) {
        }
    }

    /**
     * Each delete has its own try, so one failure does not stop the rest; the getFileFor file is
     * removed after the cache entries.
     */
    public static void clearAll(Context context) {
        List<File> files = listOtherFiles(context);
        for (File file : files) {
            try {
                IoUtils.deleteFile(file);
            } catch (IOException e) {
            }
        }

        File file = FileCleaner.getFileFor(context, false);
        if (file.exists()) {
            try {
                IoUtils.deleteFile(file);
            } catch (IOException | IllegalArgumentException e) {
            }
        }
    }

    /**
     * Runs in two passes: an age pass, then a count pass over a fresh listing, because the first
     * pass changes which files exist and the second deletes by index.
     */
    public static void prune(Context context) {
        List<File> files = listCacheFiles(context);

        long now = System.currentTimeMillis();
        for (File f : files) {
            // Compared in milliseconds; an unparseable name gives 0, which is always older than
            // now - MAX_AGE, so such files are deleted here.
            long version = parseTimestamp(IoUtils.baseName(f.getName()));
            if (version < now - MAX_AGE) {
                f.delete();
            }
        }

        // Keep room for one more file within the limit; the oldest go first.
        files = listCacheFiles(context);
        // With maxFiles 10 and 12 files left, redundant = 12 + 1 - 10 = 3, so indices 0 to 2, the
        // three oldest, go; zero or negative skips the loop.
        int redundant = files.size() + 1 - maxFiles;
        for (int i = 0; i < redundant; i++) {
            files.get(i).delete();
        }
    }

    // Reads the number after the last '_', without the four-character extension if present.
    public static long parseTimestamp(String filename) {
        // Names under five characters return 0; the extension is four characters, so the check
        // keeps at least one character to parse.
        if (filename == null || filename.length() < 5) {
            return 0;
        }

        try {
            String baseName;
            // With no '_', p is -1 and p + 1 starts the parse at index 0, so the whole name is
            // read.
            int p = filename.lastIndexOf('_');
            // For "log_1234" followed by the four-character suffix, the substring runs from 4 to
            // length - 4 and yields 1234; without the suffix only the part after '_' is taken.
            if (filename.endsWith(StringHelper.transform(""))) {
                baseName = filename.substring(p + 1, filename.length() - 4);
            } else {
                baseName = filename.substring(p + 1);
            }
            return Long.parseLong(baseName);
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
        }
        // Reached when the text is not a number or when '_' lies inside the last four characters,
        // making the start index pass the end.
        return 0L;
    }


    /**
     * The report list is taken once here, oldest first; files added later are not seen by this
     * iterator.
     */
    public static Iterator<ByteArrayPair> iterate(
            final Context context,
            CacheRecord record) {
        List<File> files = listReports(context);
        return new ReportIterator(files, context, record);
    }

    /**
     * remove is only valid after next, since it deletes whichever file next last set as current.
     */
    private static class ReportIterator implements Iterator<ByteArrayPair> {
        private final Context context;
        private final List files;
        private Iterator<File> fileIterator;
        private File current;
        private final CacheRecord record;

        /**
         * Created once and reused for every file the iterator reads.
         */
        private CrashReporter crashReporter;
        private ReportFileWriter fileWriter;
        private LogReportCollector logCollector;
        private ReportLogger reportLogger;

        ReportIterator(List files, final Context context, CacheRecord record) {
            this.files = files;
            this.context = context;
            this.record = record;
            fileIterator = this.files.iterator();

            // The callbacks read the iterator's fields when called, so getTimestamp reflects the
            // file current points to at that moment, and the record fields supply channel id,
            // version and path.
            crashReporter = new CrashReporter(
                    this.context,
                    new CrashReporter.ReportInfo() {
                @Override
                public String getChannelId() {
                    return ReportIterator.this.record.channelId;
                }

                @Override
                public String getTimestamp() {
                    String name = ReportIterator.this.current.getName();
                    // The name is cut at the last occurrence of this marker; when the marker is
                    // absent (-1) or at index 0, the whole name is returned.
                    int p = name.lastIndexOf(StringHelper.transform("Tw=="));
                    return p > 0 ? name.substring(0, p) : name;
                }

                @Override
                public String getVersion() {
                    return ReportIterator.this.record.version;
                }

                @Override
                public String getPath() {
                    return ReportIterator.this.record.path;
                }
            });

            fileWriter = new ReportFileWriter();
            logCollector = new LogReportCollector(this.context);
            reportLogger = new ReportLogger();
        }

        @Override
        public boolean hasNext() {
            // Files that read empty still count here, and next returns null for them, so callers
            // must handle null items.
            return fileIterator.hasNext();
        }

        @Override
        public ByteArrayPair next() {
            return nextReport();
        }

        @Override
        public void remove() {
            current.delete();
        }

        public ByteArrayPair nextReport() {
            // current is set before reading so that getTimestamp and remove act on this file; an
            // exhausted iterator throws NoSuchElementException.
            current = fileIterator.next();
            return readReport(current);
        }

        // Replays the stored trace through every reporter to rebuild the report.
        private ByteArrayPair readReport(File current) {
            // Empty or unreadable content returns null before any reporter runs.
            String content = IoUtils.readText(current);
            if (content == null || content.length() == 0) {
                return null;
            }

            // The report starts with a null throwable and is filled in by the reporters below.
            ActivityResolver report = ReportFactory.createReport(context, null);
            // Only printStackTrace(PrintWriter) is overridden, so reporters printing through a
            // PrintWriter receive the saved text plus a trailing string rather than this object's
            // own stack; the other printStackTrace overloads still print the real trace.
            Throwable throwable = new Throwable() {
                @Override
                public void printStackTrace(PrintWriter w) {
                    w.write(content);
                    w.write(StringHelper.transform(""));
                }
            };

            // Each reporter runs in its own try in this fixed order, so a failure in one does not
            // skip the later ones.
            try {
                crashReporter.uncaughtException(report, null, throwable);
            } catch (Throwable e) {}

            try {
                fileWriter.handle(report, null, throwable);
            } catch (Throwable e) {}

            try {
                // This collector receives a CrashInfo built from the report's cache directory
                // rather than the report itself.
                logCollector.onCrash(new app.crash.report2.CrashInfo(report.getCacheDir()), null, throwable);
            } catch (Throwable e) {}

            try {
                reportLogger.handle(report, null, throwable);
            } catch (Throwable e) {}

            try {
                // If building the bytes throws, the method falls through and returns null.
                return report.createReport(context);
            } catch (Throwable e) {
            }

            return null;
        }
    }

    /**
     * Report names are read as a plain number, not through parseTimestamp, so any non-numeric base
     * name is deleted outright.
     */
    public static void trimOld(Context context) {
        List<File> files = listReports(context);

        long now = System.currentTimeMillis();
        for (File f : files) {
            long version;
            try {
                version = Long.parseLong(IoUtils.baseName(f.getName()));
            } catch(NumberFormatException e) {
                f.delete();
                continue;
            }

            // Report names hold the time in seconds.
            if (version * 1000 < now - MAX_AGE) {
                // A base name of 2000 gives 2,000,000 ms, far earlier than now minus five days, so
                // the file is deleted.
                f.delete();
            }
        }

        files = listReports(context);
        // Same count rule as in prune, applied to a fresh report listing after the age pass.
        int redundant = files.size() + 1 - maxFiles;
        for (int i = 0; i < redundant; i++) {
            files.get(i).delete();
        }
    }

    /**
     * Returns an empty list when the directory is missing, not a directory or unlistable; only
     * regular files with the suffix are kept, sorted oldest first.
     */
    public static List<File> listReports(Context context) {
        List<File> files = new ArrayList();
        File dir = FileCleaner.getReportDir(context);
        if (dir.exists() && dir.isDirectory()) {
            File[] entries = dir.listFiles();
            if (entries != null) {
                for (File e : entries) {
                    if (e.isFile() && e.getName().endsWith(StringHelper.transform(""))) {
                        files.add(e);
                    }
                }
            }
        }
        Collections.sort(files, timestampOrder);
        return files;
    }

    /**
     * Returns everything in the cache directory except regular files with the suffix, including
     * subdirectories, unsorted; an unlistable directory gives an empty list.
     */
    public static List<File> listOtherFiles(Context context) {
        List<File> files = new ArrayList();
        File cacheDir = FileCleaner.getCacheDir(context);
        File[] entries = cacheDir.listFiles();
        if (entries != null) {
            for (File e : entries) {
                if (e.isFile() && e.getName().endsWith(StringHelper.transform(""))) {
                    continue;
                }
                files.add(e);
            }
        }
        return files;
    }

    @NonNull
    public static List<File> listCacheFiles(Context context) {
        List<File> files = new ArrayList();
        File cacheDir = FileCleaner.getCacheDir(context);
        File[] entries = cacheDir.listFiles();
        if (entries != null) {
            for (File e : entries) {
                if (e.isFile() && e.getName().endsWith(StringHelper.transform(""))) {
                    files.add(e);
                }
            }
        }
        Collections.sort(files, timestampOrder);
        return files;
    }
}
