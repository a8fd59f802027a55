/*
 * Adds the app's used heap and maximum heap, formatted with a size suffix, to a crash's custom
 * data. When the crash is an OutOfMemoryError and the data partition has enough free space, it
 * also writes an hprof heap dump into the crash's storage and marks the crash as having a heap
 * dump.
 */
package com.example.crash.reporters;

import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;

import java.io.IOException;

import app.camera.ui.StringHelper;
import app.crash.report2.CrashHandler;
import app.crash.report2.CrashInfo;

public class MemoryUsageReporter extends CrashHandler {
    /**
     * On API 18 and later it uses the long getters. On older versions it casts the block size to
     * long before multiplying, so that large partitions do not overflow int arithmetic.
     */
    public static long availableBytes() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        if (Build.VERSION.SDK_INT >= 18)
            return stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        else
            return (long) stat.getBlockSize() * stat.getAvailableBlocks();
    }

    /**
     * Divides by 1024 at most twice with integer division, which truncates. For example, 5,000,000
     * becomes 4882 with the first suffix and then 4 with the second. Larger values still use the
     * second suffix.
     */
    public static String formatSize(long size) {
        String suffix = null;
        if (size >= 1024) {
            suffix = StringHelper.transform("");
            size /= 1024;
            if (size >= 1024) {
                suffix = StringHelper.transform("");
                size /= 1024;
            }
        }
        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));
        if (suffix != null) resultBuffer.append(suffix);
        return resultBuffer.toString();
    }

    /**
     * Calling equals on the constant makes a null metric return false instead of throwing.
     */
    public static boolean matchesConstant(String metric) {
        return StringHelper.transform("").equals(metric);
    }

    @Override
    public void onCrash(CrashInfo crash, Thread thread, Throwable e) {
        Runtime rt = Runtime.getRuntime();
        // used is the heap currently occupied; available is the heap limit from maxMemory, not the
        // free space.
        long used = rt.totalMemory() - rt.freeMemory();
        long available = rt.maxMemory();

        // report application memory usage, as well as total available for the
        // application
        crash.getCustomData().putValue(StringHelper.transform(""), formatSize(used));
        crash.getCustomData().putValue(StringHelper.transform(""), formatSize(available));

        try {
            // obtain amount of space available
            long spaceAvailable = availableBytes();

            // dump memory heap if enough space available
            boolean needHeap = (e instanceof OutOfMemoryError) &&
                    (spaceAvailable > (used + 100 * 1024 * 1024));
            if (needHeap) {
                // Only IOException is caught here, so any other failure from the dump leaves
                // onCrash.
                Debug.dumpHprofData(crash.getStorage()
                        .getFile(StringHelper.transform("")).getAbsolutePath());
                // The marker is set only after dumpHprofData returns without throwing.
                crash.setMarker(StringHelper.transform(""), CrashInfo.Marker.HEAP_DUMP_MARKER);
            }
        } catch (IOException dumpError) {
            // memory dump failed, oh well...
        }
    }
}
