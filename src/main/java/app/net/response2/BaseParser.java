/*
 * Stores the request handler a parser serves and, each time one is set, passes its cache key to
 * the onSetCache hook.
 */
package app.net.response2;

import app.net.request2.RequestHandler;

public abstract class BaseParser<T> implements Parser<T> {
    public RequestHandler cache;

    final public RequestHandler getCache() {
        return cache;
    }

    @Override
    final public void setCache(RequestHandler cache2) {
        this.cache = cache2;
        // The handler is stored before the hook runs, so overrides can already call getCache; a
        // null handler fails here with NullPointerException.
        onSetCache(cache2.getCacheKey());
    }

    public void onSetCache(String key) {
    }

}
