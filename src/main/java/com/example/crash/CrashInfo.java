package com.example.crash;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** A crash report that the reporters fill: its values and files, and how each entry is kept between reports. */
public interface CrashInfo {
    /** How a stored entry is looked up again: by the crash key, by the content's checksum, by both, or by either. */
    enum StorageMode {
        PRIMARY,
        FALLBACK,
        CONCAT,
        SWAP
    }

    /** The report's named values (bytes and short text). */
    interface AnalyticsTracker {
        void putBytes(String key, byte[] value);

        void putString(String key, String value);

        void putStringValue(String key, String value);

        byte[] getBytes(String key);

        void putFile(String key, File value) throws FileNotFoundException;

        void putStream(String key, InputStream is);
    }

    /** The report's files, in its own folder. */
    interface CrashHandler {
        File fileFor(String fileName);

        void copyFrom(String newFileName, File source) throws IOException;
    }

    void setStorageMode(String key, StorageMode mode);

    AnalyticsTracker getTracker();

    CrashHandler getCrashHandler();
}
