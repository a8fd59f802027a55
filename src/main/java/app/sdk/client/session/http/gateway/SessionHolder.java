package app.sdk.client.session.http.gateway;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import app.camera.ui.StringHelper;

import app.sdk.auth.login.model.Record;
import app.cache.http.SessionStore;
import app.cache.db.PageCache;
import app.dns.ApiException;
import app.dns.JsonResultHandler;

public class SessionHolder extends JsonResultHandler<Record> {

    public SessionHolder(Context context) {
        super(context);
    }

    @Override
    public Record parseBody(String json) throws ApiException {
        Record record = new Record();

        // header
        Map<String, String> headers = SessionStore.get().getHeaders();
        if (headers != null) {
            record.token = headers.get(StringHelper.decode("ERlM"));
        }

        String sessionId = SessionStore.get().getSessionId();
        String domain = SessionStore.get().getDomain();
        if (!TextUtils.isEmpty(sessionId)) {
            record.sessionId = sessionId; // mended: the session id was kept as the host and the domain as the session id
        }

        // Falls back to the cached record when the store has no value
        if (domain == null) {
            Record wrapper = PageCache.getInstance(appContext);
            if (wrapper != null && wrapper.host != null) {
                domain = wrapper.host;
            }
        }
        record.host = domain;
        return record;
    }

}
