package app.sdk.client.session.http.gateway;

import android.content.Context;
import android.text.TextUtils;

import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.camera.ui.StringHelper;

import app.sdk.auth.login.model.Record;
import app.net.util.DeviceInfo;
import app.net.util.CookieCodec;
import app.dns.ResponseBodyDecoder;

import okio.Buffer;

public class AnalyticsTracker extends ResponseBodyDecoder {
    public Context context;
    public Record record;

    public AnalyticsTracker(Context context, Record record) {
        this.context = context.getApplicationContext();
        this.record = record;
    }

    @Override
    public Request decode(Request request) {
        Request.Builder builder = request.newBuilder();
        if (record == null) return null;
        String token = record.token;
        String sessionId = record.sessionId;
        String host = record.host;
        // Only a complete session record adds the signed header
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(host)) {
            String cookie = "";
            RequestBody body = request.body();
            if (body == null) {
                cookie = StringHelper.decode("").concat(token);
            } else {
                try {
                    Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    Charset charset = Charset.forName(StringHelper.decode(""));
                    MediaType contentType = body.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(charset);
                    }
                    String string = buffer.readString(charset);
                    cookie = CookieCodec.encodeCookie(context, sessionId, token, host, string, true);
                } catch (Exception e) {
                }
            }

            if (TextUtils.isEmpty(cookie))
                return null;
            builder.header(StringHelper.decode(""), cookie);
        }
        String agent = DeviceInfo.userAgent();
        builder.header(StringHelper.decode(""), agent);
        return builder.build();
    }

    @Override
    public String handleBody(String responseBody) {
        return null;
    }
}
