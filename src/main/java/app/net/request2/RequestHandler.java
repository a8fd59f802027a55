package app.net.request2;

import android.content.Context;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** Describes one request for HttpRequest: its address, cache key and the steps that shape it. */
public abstract class RequestHandler implements okhttp3.Interceptor {
    /** The request it describes. */
    public app.network.HttpRequest<?> request;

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

    public void bind(app.network.HttpRequest<?> httpRequest) {
        this.request = httpRequest;
    }

    @Override
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
        return chain.proceed(chain.request());
    }

    /** Called before each new attempt. */
    public void reset() {
    }
}
