/*
 * Static helpers for a per-process random token, connectivity and app-version lookups, file-name
 * trimming, reading a file as UTF-8 text, MD5 hex digests, stream and file copying, writing bytes
 * to a file and recursive deletion. copyStream closes the input it is given but never the output,
 * and copyFile, writeTo and readText build on it or on plain file streams. Failures are handled
 * per method: readText and encode return null, getVersionCode returns 0, copyStream drops them,
 * and the write and delete helpers throw IOException.
 */
package app.mapping;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/** File, stream, checksum and network helpers of the crash reports. */
public final class IoUtils {
    /** What the crash service is started for. */
    public enum ServiceAction {
        START,
        RECOVER
    }

    public enum NetworkType2 {
        NONE,
        WIFI,
        MOBILE
    }

    /**
     * Generated once when the class is initialised, so every call in one process returns the same
     * value and a new process gets a fresh one.
     */
    private static final String TOKEN = UUID.randomUUID().toString();

    private IoUtils() {
    }

    /** Names this run of the process; a service started by an earlier run carries another. */
    public static String currentToken() {
        return TOKEN;
    }

    public static NetworkType2 networkType(Context context) {
        // A missing ConnectivityManager is treated the same as having no network.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType2.NONE;
        }
        // Any connected type other than Wi-Fi, for example Ethernet, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType2.WIFI : NetworkType2.MOBILE;
    }

    public static int getVersionCode(Context context) {
        try {
            // Returns 0 when the package manager does not know this package name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The file name without its folder and extension. */
    public static String baseName(String name) {
        if (name == null) {
            return null;
        }
        // Only '/' is treated as a separator; with no slash lastIndexOf gives -1, so the whole
        // name is kept. Example: "logs/report.v2.txt" becomes "report.v2.txt", its last dot is at
        // 9, giving "report.v2"; ".hidden" has its dot at 0 and stays whole.
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String readText(File file) {
        InputStream in = null;
        // null only when the file cannot be opened; a read error partway is dropped inside
        // copyStream, so the text read up to then is returned. The second close in finally has no
        // effect once copyStream has closed the stream.
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copyStream(in, out);
            return new String(out.toByteArray(), Charset.forName("UTF-8"));
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /** The MD5 of the bytes, in hex. */
    public static String encode(byte[] blob) {
        try {
            // The 16-byte digest gives 32 lowercase hex characters; b & 0xff turns a negative byte
            // such as -1 into 255 so it prints as ff. null when MD5 is not available.
            byte[] digest = MessageDigest.getInstance("MD5").digest(blob);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String hash(String text) {
        // text must not be null; it is encoded as UTF-8, so the same text gives the same hash
        // whatever the default charset.
        return encode(text.getBytes(Charset.forName("UTF-8")));
    }

    /** Copies the stream to its end and closes it; the output stays open. */
    public static void copyStream(InputStream in, OutputStream out) {
        try {
            // Reads in 8 KiB chunks; a read or write IOException ends the copy early without being
            // reported. The input is closed in every case, the output never.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException ignored) {
        } finally {
            closeQuietly(in);
        }
    }

    public static void copyFile(File source, File target) throws IOException {
        // The target is opened, and truncated, before the source; if the source cannot be opened
        // the exception propagates after out is closed, leaving an empty target. Errors during
        // copying are dropped by copyStream.
        OutputStream out = new FileOutputStream(target);
        try {
            copyStream(new FileInputStream(source), out);
        } finally {
            out.close();
        }
    }

    public static void writeTo(byte[] content, File file) throws IOException {
        // Missing parent directories are created first; if that fails, the FileOutputStream below
        // throws FileNotFoundException.
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(content);
        } finally {
            out.close();
        }
    }

    public static void deleteFile(File file) throws IOException {
        // Directories go through deleteRecursively; a path that does not exist is not an error.
        if (file.isDirectory()) {
            deleteRecursively(file);
        } else if (file.exists() && !file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }

    public static void deleteRecursively(File dir) throws IOException {
        // listFiles gives null when dir is not a readable directory; then only dir itself is
        // deleted. Children go first because File.delete fails on a non-empty directory.
        File[] entries = dir.listFiles();
        if (entries != null) {
            for (File e : entries) {
                deleteFile(e);
            }
        }
        if (dir.exists() && !dir.delete()) {
            throw new IOException("cannot delete " + dir);
        }
    }

    /**
     * Accepts null; an IOException thrown by close is dropped.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
