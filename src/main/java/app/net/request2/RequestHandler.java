package app.net.request2;

import android.content.Context;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** Describes one request for HttpRequest: its address, cache key and the steps that shape it. */
public abstract class RequestHandler {
    public abstract HttpUrl url();

    /** Key under which the parser caches the answer. */
    public abstract String getCacheKey();

    /** Text added to the fingerprint header; null for none. */
    public String getExtra() {
        return null;
    }

    /** Sets method and body on the builder. */
    public void customize(Request.Builder builder) {
    }

    public void prepare() {
    }

    public void addHeaders(Context context, Request.Builder builder) {
    }

    public void finish() {
    }

    /** Called before each new attempt. */
    public void reset() {
    }
}
