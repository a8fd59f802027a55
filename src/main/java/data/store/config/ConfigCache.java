package data.store.config;

import com.ai.app.CameraApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * The config files fetched at run time, kept in the app's files folder under "config". They win
 * over the copies bundled in the assets.
 */
public final class ConfigCache {
    public static final ConfigCache INSTANCE = new ConfigCache();

    private ConfigCache() {
    }

    private File getDir() {
        return new File(CameraApp.getGlobalContext().getFilesDir(), "config");
    }

    /** A stream over the cached file, or null when no such file was fetched. */
    public InputStream openStream(String fileName) {
        final File file = new File(getDir(), fileName);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
