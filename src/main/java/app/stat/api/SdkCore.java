/*
 * setData fills one shared map, and send reads it to build a form body with version and name
 * appended last, then hands that body to post on a new thread. The listener gets post's answer,
 * the response body or null, on that worker thread rather than the caller's. send leaves the map
 * as it is, so a value set once goes into every later upload. version and name must be non-null,
 * since URLEncoder.encode throws on null.
 */
package app.stat.api;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stat uploads: keeps the values set for the next upload and posts them, form-encoded, off the caller's thread. */
public final class SdkCore {
    public static final Map<String, String> data = new ConcurrentHashMap<>();

    private SdkCore() {
    }

    /**
     * Null keys or values are dropped, as ConcurrentHashMap accepts neither.
     */
    public static void setData(String key, String value) {
        if (key != null && value != null) {
            data.put(key, value);
        }
    }

    public static void send(Context context, final String url, final String version, final String name,
                            final BaseListener listener) {
        final StringBuilder form = new StringBuilder();
        try {
            // Entry order follows the map and is not fixed; data {a=1}, version 2.0 and name x y
            // give a=1&version=2.0&name=x+y.
            for (Map.Entry<String, String> entry : data.entrySet()) {
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
            }
            form.append("version=").append(URLEncoder.encode(version, "UTF-8"))
                    .append("&name=").append(URLEncoder.encode(name, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The listener runs here, on the worker thread.
                listener.handler(post(url, form.toString()));
            }
        }).start();
    }

    static String post(String url, String form) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(form.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            // Only 2xx counts as success: 204 / 100 is 2 and reads the body, while 302 / 100 is 3
            // and returns null.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            try {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    body.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
            return body.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            // Runs after either return path, so the connection is released on success and on
            // failure.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
