/*
 * Sends telemetry records over HTTP. The builder overload takes the finished bytes and passes
 * them, with the record type, to the byte-array overload. That overload reads the event URL from
 * LogController's config on every call, posts the bytes and reports whether a 2xx answer came
 * back. Each call opens and closes its own connection, and nothing is kept between sends.
 */
package app.cache2;

import android.content.Context;
import android.text.TextUtils;

import com.google.flatbuffers.FlatBufferBuilder;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.config4.ConfigSource;
import app.logging.LogController;

/** Posts finished telemetry records to the event URL of the controller's config. */
public class EventSender {
    public final Context context;

    public EventSender(Context context) {
        this.context = context;
    }

    /** Sends a finished record of the given type; true when the server took it. */
    public boolean send(FlatBufferBuilder builder, int type) {
        // sizedByteArray copies the builder's written bytes, so the builder must already be
        // finished for them to form a whole record.
        return send(builder.sizedByteArray(), type);
    }

    public boolean send(byte[] body, int type) {
        ConfigSource config = LogController.getInstance().getConfig();
        String url = config == null ? null : config.getEventUrl();
        // A missing config, an empty URL or a null body gives false before any connection opens.
        if (TextUtils.isEmpty(url) || body == null) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            // The record type travels in this header, not in the body.
            connection.setRequestProperty("X-Event-Type", String.valueOf(type));
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            // Only 200 to 299 count as taken: 204 gives true, while 304 or 500 give false.
            return code >= 200 && code < 300;
        } catch (Exception e) {
            // Any failure comes back as false rather than thrown, from a malformed URL to a
            // 10-second connect or read timeout.
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
