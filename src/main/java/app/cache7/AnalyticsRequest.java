package app.cache7;

import android.content.Context;

import com.app.config.AppConfig;

import app.crash.timed.TimedTask;
import app.net.request2.CompressedPayload;
import okhttp3.HttpUrl;

/**
 * The request of a sync task (OaidProvider): asks the back-end, at the address its settings name,
 * for the task's key with the task's id. The answer comes framed and XOR-coded (AuthFlagReader).
 */
public final class AnalyticsRequest extends CompressedPayload {
    public final Context context;
    public final TimedTask task;

    public AnalyticsRequest(Context context, TimedTask task) {
        this.context = context;
        this.task = task;
    }

    /** The back-end's sync path for the task; no address is known until the settings name one. */
    @Override
    public HttpUrl url() {
        String host = AppConfig.getInstance().getApiHost();
        if (host == null) {
            throw new IllegalStateException("no back-end address in the settings");
        }
        HttpUrl.Builder url = HttpUrl.get(host).newBuilder().addPathSegments("sync/" + task.getKey());
        String id = task.getTag();
        if (id != null) {
            url.addQueryParameter("id", id);
        }
        return url.build();
    }

    @Override
    public String getCacheKey() {
        return task.getKey();
    }

    @Override
    public byte getMagic() {
        return 1;
    }

    @Override
    public byte getXorKey() {
        return 0;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
