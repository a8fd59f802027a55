package app.sdk.core.impl.storage;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Ids that the app SDK keeps in files on shared storage, so they outlive a reinstall.
 */
public final class ConfigFileStore {
    private ConfigFileStore() {
    }

    /** The trimmed text of the file at path under shared storage, or "" when it can't be read. */
    public static String autoId(String path) {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        if (!file.isFile()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) Math.min(file.length(), 4096)];
            int length = in.read(data);
            return length <= 0 ? "" : new String(data, 0, length, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return "";
        }
    }
}
