/*
 * Zero-argument function object that builds an empty LinkedHashMap. PoolHolder hands its shared
 * instance to LazyKt.lazy as the initializer of the two-level pool map.
 */
package app.cache.pool;

import androidx.core.util.Pools;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import app.ads.model.request.AdLoadCallback;
import app.ads.model.request.AdRequestBuilder;

public final class PoolMapFactory
        extends Lambda<Map<Class<? extends AdLoadCallback<?, ?>>, Map<Object, Pools.SimplePool<AdRequestBuilder<?, ?>>>>>
        implements Function0<Map<Class<? extends AdLoadCallback<?, ?>>, Map<Object, Pools.SimplePool<AdRequestBuilder<?, ?>>>>> {
    @NotNull
    public static final PoolMapFactory instance = new PoolMapFactory();

    @NotNull
    @Override
    public final Map<Class<? extends AdLoadCallback<?, ?>>, Map<Object, Pools.SimplePool<AdRequestBuilder<?, ?>>>> invoke() {
        // Each call yields a new map; the lazy wrapper in PoolHolder invokes it once and caches
        // the result.
        return new LinkedHashMap<>();
    }

    public PoolMapFactory() {
        super(0);
    }
}
