package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.io.IOUtils;

/** File reading helper for the log folders. */
public final class PermissionCallback {
    private PermissionCallback() {
    }

    /** The UTF-8 text of file name in folder dir; "" when it cannot be read. */
    public static String readFile(String dir, String name) {
        InputStream in = null;
        try {
            in = new FileInputStream(new File(dir, name));
            return new String(IOUtils.readAll(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        } finally {
            IOUtils.closeQuietly(in);
        }
    }
}
