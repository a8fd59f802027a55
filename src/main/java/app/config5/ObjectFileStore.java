package app.config5;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.cache.strings.AppSdk;
import lib.log.model.LogEntry;

/** The uploader's unsent entries, kept in a file of the app's files folder under a key. */
public final class ObjectFileStore {
    private ObjectFileStore() {
    }

    private static File file(String key) {
        return new File(AppSdk.getContext().getFilesDir(), key);
    }

    /** Moves the entries into the store, after those already there; true when written, so the caller may clear them. */
    public static synchronized boolean clearStore(List<LogEntry> entries, String key) {
        List<LogEntry> all = read(key);
        synchronized (entries) {
            all.addAll(entries);
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(all);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Takes the stored entries out of the store, oldest first. */
    public static synchronized List<LogEntry> loadStore(String key) {
        List<LogEntry> entries = read(key);
        file(key).delete();
        return entries;
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<LogEntry> read(String key) {
        File file = file(key);
        if (!file.isFile()) {
            return new ArrayList<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (ArrayList<LogEntry>) in.readObject();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
