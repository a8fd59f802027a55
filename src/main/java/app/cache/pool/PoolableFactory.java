/*
 * Keeps reusable AdRequestBuilder objects in a static map, keyed first by the factory's runtime
 * class and then by the request params' id. release files an item under that pair, creating the
 * inner map and pool on first use. acquire later takes one back: it returns the builder if it is
 * ready, and otherwise triggers its load and builds a replacement through getItem. Both operations
 * lock the same shared outer map, so pool access from all factories is serialized.
 */
package app.cache.pool;

import androidx.core.util.Pools;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import core.util.strings.StringDecoder;

import app.ads.model.request.AdRequestParams;
import app.ads.model.request.AdLoadCallback;
import app.ads.model.request.AdRequestBuilder;

public interface PoolableFactory<C extends AdRequestParams, T extends AdRequestBuilder<?, C>>
        extends AdLoadCallback<C, T> {
    /**
     * A single PoolHolder is shared by every implementation, so pools outlive any one factory
     * object.
     */
    @NotNull
    PoolHolder holder = PoolHolder.instance;

    @NotNull
    T getItem(@NotNull C params);

    public static final class PoolHolder {
        @NotNull
        public static final PoolableFactory.PoolHolder instance;

        @NotNull
        public static final Lazy<Map<Class<? extends AdLoadCallback<?, ?>>, Map<Object, Pools.SimplePool<AdRequestBuilder<?, ?>>>>> pools;

        @NotNull
        public final Map<Class<? extends AdLoadCallback<?, ?>>, Map<Object, Pools.SimplePool<AdRequestBuilder<?, ?>>>> pools() {
            return pools.getValue();
        }

        static {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(
                    PoolableFactory.PoolHolder.class), StringDecoder.transform(
                    ""),
                    StringDecoder.transform("")
            ));

            instance = new PoolableFactory.PoolHolder();

            pools = LazyKt.lazy(PoolMapFactory.instance);
        }
    }

    public static final class PoolOps {
        /**
         * Items are grouped by params.getId(), so requests with equal ids share one pool.
         */
        public static <C extends AdRequestParams, T extends AdRequestBuilder<?, C>> Object poolKey(PoolableFactory<C, T> $this, C params) {
            return params.getId();
        }

        public static <C extends AdRequestParams, T extends AdRequestBuilder<?, C>> Class<? extends AdLoadCallback<C, T>> factoryClass(
                PoolableFactory<C, T> $this) {
            // Uses the runtime class, so two instances of one factory class share pools, while
            // subclasses get separate ones.
            return (Class) $this.getClass();
        }

        // Returns null when nothing is pooled for this factory and key.
        @Nullable
        public static <C extends AdRequestParams, T extends AdRequestBuilder<?, C>> T acquire(@NotNull PoolableFactory<C, T> $this, @NotNull C params) {
            Intrinsics.checkNotNullParameter($this, StringDecoder.transform(
                    ""));

            Intrinsics.checkNotNullParameter(params, StringDecoder.transform(
                    ""));

            PoolHolder poolHolder = PoolableFactory.holder;

            // Locks on the shared outer map itself, the same monitor that release uses.
            synchronized (poolHolder.pools()) {
                Class factoryClass = factoryClass($this);

                Object key = poolKey($this, params);

                Map map = PoolableFactory.holder.pools().get(factoryClass);

                Pools.SimplePool pool = map != null ? (Pools.SimplePool) map.get(key) : null;

                AdRequestBuilder temp = pool != null ? (AdRequestBuilder) pool.acquire() : null;

                T result = null;

                if (temp != null) {
                    // A builder that is not ready is not handed out: load() is called on it and
                    // the caller gets a new item from getItem instead, and that pooled builder has
                    // already left the pool.
                    if (temp.isReady()) {
                        result = (T) temp;
                    } else {
                        temp.load();
                        result = $this.getItem(params);
                    }
                }

                return result;
            }
        }

        public static <C extends AdRequestParams, T extends AdRequestBuilder<?, C>> void release(@NotNull PoolableFactory<C, T> $this, @NotNull C params, @NotNull T item) {
            Intrinsics.checkNotNullParameter($this, StringDecoder.transform(
                    ""));

            Intrinsics.checkNotNullParameter(params, StringDecoder.transform(
                    ""));

            Intrinsics.checkNotNullParameter(item, StringDecoder.transform(
                    ""));

            PoolHolder poolHolder = PoolableFactory.holder;

            synchronized (poolHolder.pools()) {
                Class factoryClass = factoryClass($this);

                Map<Class<? extends AdLoadCallback<?, ?>>, Map<Object, Pools.SimplePool<AdRequestBuilder<?, ?>>>> map = PoolableFactory.holder.pools();

                Map<Object, Pools.SimplePool<AdRequestBuilder<?, ?>>> pools = map.get(factoryClass);

                // The inner map and pool are created lazily, so acquire sees null until the first
                // release for this class and key.
                if (pools == null) {
                    pools = new LinkedHashMap<>();

                    map.put(factoryClass, pools);
                }

                Object key = poolKey($this, params);

                Pools.SimplePool<AdRequestBuilder<?, ?>> pool = pools.get(key);

                if (pool == null) {
                    pool = new Pools.SimplePool<>(Integer.MAX_VALUE);

                    pools.put(key, pool);
                }

                // Pools.SimplePool.release throws IllegalStateException if the same item is
                // already in the pool.
                pool.release(item);
            }
        }
    }
}
