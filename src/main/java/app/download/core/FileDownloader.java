package app.download.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads a URL into a file on the calling thread, from the listener's resume offset on. */
public final class FileDownloader {

    /** Told when a download has finished and checked. */
    public interface DownloadListener {
        /** The bytes of the file already held; 0 starts afresh. */
        int getResumeOffset();

        /** Whether the downloaded file is the one asked for; an invalid file is deleted. */
        boolean isValid(String url, File file);

        void onComplete(String url, File file);
    }

    private FileDownloader() {
    }

    /** Returns whether the file was downloaded and handed to the listener; a failed download leaves no file. */
    public static boolean download(Context context, String url, File file, DownloadListener listener) {
        final int offset = Math.max(0, listener.getResumeOffset());
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(20000);
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            final int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                file.delete();
                return false;
            }
            final boolean append = offset > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                final byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            file.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (!listener.isValid(url, file)) {
            file.delete();
            return false;
        }
        listener.onComplete(url, file);
        return true;
    }
}
