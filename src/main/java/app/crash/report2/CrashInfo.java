/*
 * Holds named values and markers in insertion-ordered maps and keeps files in dir. getFields,
 * getCustomData and getSection all return the same Section, so every put method writes into the
 * one values map. A repeated key overwrites the earlier value but keeps its first place. Storage
 * creates dir on each getFile, so nothing touches the disk until a file is asked for.
 */
package app.crash.report2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/** One crash report: named text values plus files kept in the report's folder. */
public class CrashInfo {
    public enum Marker {
        HEAP_DUMP_MARKER,
        NON_STANDARD_MARKER
    }

    public final File dir;
    /**
     * Keeps first-insertion order, so the report lists values in the order they were added.
     */
    public final Map<String, String> values = new LinkedHashMap<>();
    public final Map<String, Marker> markers = new LinkedHashMap<>();
    public final Section section = new Section();
    public final Storage storage = new Storage();

    public CrashInfo(File dir) {
        this.dir = dir;
    }

    public Fields getFields() {
        return section;
    }

    public Fields getCustomData() {
        return section;
    }

    public Section getSection() {
        return section;
    }

    public Storage getStorage() {
        return storage;
    }

    public void setMarker(String name, Marker marker) {
        markers.put(name, marker);
    }

    /** Named values of the report. */
    public class Fields {
        public void addField(String key, String value) {
            values.put(key, value);
        }

        public void addInfo(String key, String value) {
            values.put(key, value);
        }

        public void putValue(String key, String value) {
            values.put(key, value);
        }

        public void put(String key, String value) {
            values.put(key, value);
        }

        public void putText(String key, String value) {
            values.put(key, value);
        }

        /** Reads the stream to its end and keeps it as text. */
        public void addStream(String key, InputStream in) throws IOException {
            // The stream is closed even when copying fails. The bytes are decoded as UTF-8 only
            // after reading ends, so a character split across two buffers stays whole.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                copy(in, out);
            } finally {
                in.close();
            }
            values.put(key, out.toString("UTF-8"));
        }

        /** Keeps the bytes as a file of the report. */
        public void putBytes(String name, byte[] data) throws IOException {
            // Overwrites any file of the same name in the report folder.
            OutputStream out = new FileOutputStream(storage.getFile(name));
            try {
                out.write(data);
            } finally {
                out.close();
            }
        }
    }

    public class Section extends Fields {
    }

    /** Files of the report, in its folder. */
    public class Storage {
        public File getFile(String name) {
            // The result of mkdirs is ignored; if the folder cannot be made, the failure shows
            // when the returned file is opened.
            dir.mkdirs();
            return new File(dir, name);
        }

        public void storeFile(String name, File source) throws IOException {
            InputStream in = new FileInputStream(source);
            try {
                OutputStream out = new FileOutputStream(getFile(name));
                try {
                    copy(in, out);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        }
    }

    /**
     * Copies in 8 KB chunks until read returns -1 and writes only the n bytes read, so a last read
     * of 100 bytes writes 100, not 8192. Neither stream is closed here; the callers own them.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }
}
