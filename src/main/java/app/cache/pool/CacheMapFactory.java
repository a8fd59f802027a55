/*
 * Supplies, as a zero-argument Kotlin function, the empty insertion-ordered outer map behind
 * Registry's entry store. Registry wraps the shared INSTANCE in a lazy, so invoke runs at most
 * once there.
 */
package app.cache.pool;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.ads.model.request.AdLoadCallback;
import app.ads.model.request.AdRequestBuilder;

public final class CacheMapFactory extends Lambda<Map<Class<? extends AdLoadCallback<?,
        ?>>, Map<Object, AdRequestBuilder<?, ?>>>> implements Function0<Map<Class<? extends AdLoadCallback<?,
        ?>>, Map<Object, AdRequestBuilder<?, ?>>>> {

    public CacheMapFactory() {
        super(0);
    }

    public static final CacheMapFactory INSTANCE = new CacheMapFactory();

    @Override
    public Map<Class<? extends AdLoadCallback<?, ?>>, Map<Object,
            AdRequestBuilder<?, ?>>> invoke() {
        return new LinkedHashMap<>();
    }
}
