package app.report.upload;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import analytics.events.PluginDescriptor;
import app.cache.strings.AppSdk;
import app.net.request2.RequestHandler;
import lib.log.model.LogEntry;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Posts one batch of events as JSON to the events address of the settings, trying again up to retryCount times. */
public final class ReportUploader extends RequestHandler {
    /** The setting that holds the back-end's base address (ends with "/"). */
    public static final String KEY_BASE_URL = "event_api_base_url";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public final Context context;
    public final PluginDescriptor target;
    public final RequestGroup group;
    public final int retryCount;

    public ReportUploader(Context context, PluginDescriptor target, RequestGroup group, int retryCount) {
        this.context = context;
        this.target = target;
        this.group = group;
        this.retryCount = retryCount;
    }

    public String getServerUrl() {
        return AppSdk.getStringOrDefault(KEY_BASE_URL, "") + "events";
    }

    @Override
    public HttpUrl url() {
        return HttpUrl.get(getServerUrl());
    }

    @Override
    public String getCacheKey() {
        return group.id;
    }

    @Override
    public void customize(Request.Builder builder) {
        builder.post(RequestBody.create(JSON, body().toString()));
    }

    /** The app's description and the batch's entries. */
    public JSONObject body() {
        try {
            JSONArray events = new JSONArray();
            for (LogEntry entry : group.entries) {
                events.put(new JSONObject().put("code", entry.code).put("time", entry.time)
                        .put("data", new JSONObject(entry.data)));
            }
            JSONObject body = new JSONObject().put("id", group.id).put("type", group.type).put("events", events);
            if (group.session != null) {
                body.put("session", group.session);
            }
            if (target != null) {
                body.put("appId", target.getAppId()).put("channel", target.getChannel())
                        .put("versionCode", target.getVersionCode()).put("versionName", target.getVersionName());
            }
            return body;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        IOException failure = null;
        for (int attempt = 0; attempt <= retryCount; attempt++) {
            try {
                Response response = chain.proceed(chain.request());
                if (response.code() < 500 || attempt == retryCount) {
                    return response;
                }
                response.close();
            } catch (IOException e) {
                failure = e;
            }
        }
        throw failure;
    }
}
