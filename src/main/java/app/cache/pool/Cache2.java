/*
 * Keeps a process-wide store of built ad requests, keyed first by the runtime class of the cache
 * object and then by a caller key, along with per-key in-flight flags and waiting callbacks.
 * CacheOps holds the logic: fetch answers from the store, joins a load already in flight, or asks
 * for a new one through prefetch. loadAsync runs a load and sends its result either to the one
 * waiting callback or into the store. All state lives in the Registry singleton: its read-write
 * lock guards the entry map, the callback map is guarded by its own monitor, and the in-flight
 * flags by the cache object's monitor.
 */
package app.cache.pool;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.camera.ui.StringHelper;

import app.ads.model.request.AdRequestParams;
import app.ads.model.request.AdLoadCallback;
import app.ads.model.request.AdLoadListener;
import app.ads.model.request.AdRequestBuilder;

import app.core.analytics.log.util.AnalyticsTracker;
import app.core.analytics.log.util.PermissionCallback;

/**
 * <p>
 *     {@link Cache2} acts as a thread-safe implementation of a cache store. It
 *     is basically a key-value based store for holding {@link AdRequestBuilder} objects.
 * </p>
 * */
public interface Cache2<C extends AdRequestParams, T extends AdRequestBuilder<?, C>> extends AdLoadCallback<C, T>{

    /**
     * Used by loadAsync to skip a load whose entry the implementation already reports as present.
     */
    boolean contains(final Object key);

    /**
     * Called by fetch only when autoLoad is set, and only after the caller's callback has been
     * registered under the same key.
     */
    void prefetch(final Object key, final Function0<? extends C> pool);

    /**
     * A non-null result is a hit: fetch reports it to the callback at once and registers nothing.
     */
    T get(final Object key);

    /**
     * Interface fields are implicitly public static final, so every Cache2 implementation reads
     * and writes the same registry maps.
     */
    Registry REGISTRY = Registry.INSTANCE;

    /**
     * Stateless helpers: every piece of state they touch is reached through Registry, and
     * per-cache data is separated by classOf rather than by instance.
     */
    final class CacheOps {

        /**
         * <p>
         *     Tries to fetch the entry identified by the specified {@code key} from
         *     cache or if unavailable, registers the callback for a load in progress
         *     or, if {@code autoLoad} is set, for a new one.
         * </p>
         *
         * @param cache the cache to fetch from.
         * @param key the unique identifier of the entry to be fetched.
         * @param pool supplies the parameters for a new load.
         * @param autoLoad whether a new load is requested when the entry is not available.
         * @param callback the callback to be notified once the entry is fetched.
         *
         * @return an action which, when run, detaches the callback from the pending fetch.
         */
        public static <C extends AdRequestParams, T extends AdRequestBuilder<?, C>> PermissionCallback fetch(
                final Cache2<C, T> cache,
                final Object key,
                final Function0<? extends C> pool,
                final boolean autoLoad,
                final AdLoadListener<T> callback) {
            // Each check throws as soon as a required argument is null, before any lookup or
            // registration happens.
            Intrinsics.checkNotNullParameter(cache, StringHelper.transform(""));
            Intrinsics.checkNotNullParameter(key, StringHelper.transform(""));
            Intrinsics.checkNotNullParameter(pool, StringHelper.transform(""));
            Intrinsics.checkNotNullParameter(callback, StringHelper.transform(""));
            AnalyticsTracker.instance.info(StringHelper.transform(""), StringHelper.transform("") + key + StringHelper.transform("") + autoLoad + StringHelper.transform(""));
            T entry = cache.get(key);
            if (entry != null) {
                AnalyticsTracker.instance.info(StringHelper.transform(""), StringHelper.transform("") + key + StringHelper.transform("") + autoLoad + StringHelper.transform(""));
                // The hit is delivered synchronously on the calling thread, and the returned
                // canceller has nothing to detach.
                callback.onSuccess(entry);
                return PermissionCallback.DEFAULT.getCanceller();
            }

            AnalyticsTracker.instance.info(StringHelper.transform(""), StringHelper.transform("") + key + StringHelper.transform("") + autoLoad + StringHelper.transform(""));
            // Checking the in-flight flag and registering the callback under the cache monitor
            // pairs with loadAsync's completion handlers, which clear the flag and take the
            // callback under the same monitor. So a callback is either registered before
            // completion collects it, or it sees the flag already cleared and falls through.
            synchronized (cache) {
                if (CacheOps.isContained(cache, key)) {
                    AnalyticsTracker.instance.info(StringHelper.transform(""), StringHelper.transform("") + key + StringHelper.transform("") + autoLoad + StringHelper.transform(""));
                    // A later registration for the same key and cache class replaces the earlier
                    // callback, and the earlier one is then never notified.
                    CacheOps.addPending(cache, key, callback);
                    // Cancelling only removes the callback and leaves the in-flight flag set. When
                    // loadAsync's success handler later finds no callback, it stores the result in
                    // the entry map instead.
                    return () -> CacheOps.logContainedRemoval( key, autoLoad, cache);
                }
            }

            AnalyticsTracker.instance.info(StringHelper.transform(""), StringHelper.transform("") + key + StringHelper.transform("") + autoLoad + StringHelper.transform(""));
            if (autoLoad) {
                AnalyticsTracker.instance.info(StringHelper.transform(""), StringHelper.transform("") + key + StringHelper.transform("") + autoLoad + StringHelper.transform(""));
                // Registration comes before prefetch, so the callback is already in the pending
                // map for any completion that prefetch leads to.
                CacheOps.addPending(cache, key, callback);
                cache.prefetch(key, pool);
                return ()->CacheOps.logContainedCleanup(key, autoLoad, cache);
            }
            AnalyticsTracker.instance.info(StringHelper.transform(""), StringHelper.transform("") + key + StringHelper.transform("") + autoLoad + StringHelper.transform(""));
            // The entry is neither cached nor loading and no load was requested, so the callback
            // fails synchronously.
            callback.onFailure();
            return PermissionCallback.DEFAULT.getCanceller();
        }

        /**
         * <p>
         *     Starts a load of the entry with given {@code key} unless it is already
         *     available or being loaded.
         * </p>
         *
         * @param cache the cache to load into.
         * @param key the unique identifier of the entry to load.
         * @param pool the parameter builders pool to get new argument.
         * */
        public static <C extends AdRequestParams, T extends AdRequestBuilder<?, C>> void loadAsync(
                final Cache2<C, T> cache,
                final Object key,
                final Function0<? extends C> pool) {
            Intrinsics.checkNotNullParameter(cache, StringHelper.transform(""));
            Intrinsics.checkNotNullParameter(key, StringHelper.transform(""));
            Intrinsics.checkNotNullParameter(pool, StringHelper.transform(""));
            AnalyticsTracker.instance.info(StringHelper.transform(""), StringHelper.transform("") + key + ".");

            if (cache.contains(key)) {
                AnalyticsTracker.warn$default(AnalyticsTracker.instance, StringHelper.transform(""), StringHelper.transform("") + key + StringHelper.transform(""), null, 4, null);
                return;
            }
            // A true in-flight flag means another call is already loading this key, so no second
            // load starts.
            if (CacheOps.isContained(cache, key)) {
                AnalyticsTracker.warn$default(AnalyticsTracker.instance, StringHelper.transform(""), StringHelper.transform("") + key + StringHelper.transform(""), null, 4, null);
                return;
            }
            // The flag is set before the request goes out, so later calls for the key join or skip
            // this load instead of starting another.
            CacheOps.putContained(cache, key, true);
            AnalyticsTracker.instance.info(StringHelper.transform(""), StringHelper.transform("") + key + StringHelper.transform(""));
            // pool is invoked on the calling thread to build the request parameters. The anonymous
            // listener is the only place in this code where the flag is cleared again.
            cache.fetch(pool.invoke(), new AdLoadListener<T>() {
                @Override
                public void onSuccess(T data) {
                    Intrinsics.checkNotNullParameter(data, StringHelper.transform(""));
                    AnalyticsTracker.instance.info(StringHelper.transform(""), StringHelper.transform("") + key + ".");
                    AdLoadListener<T> listener;
                    // Clearing the flag and taking the callback together under the cache monitor
                    // means exactly one party gets the result: either the waiting callback or the
                    // store.
                    synchronized (cache) {
                        CacheOps.markContained(cache, key, false);
                        listener = CacheOps.getCallback(cache, key);
                    }
                    // With no one waiting, the built request is kept in the entry map for a later
                    // fetch. With a waiter, it goes only to that callback and is not stored.
                    if (listener == null) {
                        ReentrantReadWriteLock opLock = Registry.getLock();
                        ReentrantReadWriteLock.ReadLock readLock = opLock.readLock();
                        // The count records how many read holds this thread gave up so they can be
                        // restored. For example, a thread holding two read holds and no write lock
                        // unlocks twice, takes the write lock, re-locks twice and then releases
                        // the write lock, ending with two read holds again. A thread that already
                        // holds the write lock gives up nothing.
                        int readCount = 0;
                        // Give up this thread's read holds so that the write lock can be taken.
                        while (opLock.getWriteHoldCount() == 0 && opLock.getReadHoldCount() > 0) {
                            readCount++;
                            readLock.unlock();
                        }
                        // ReentrantReadWriteLock cannot upgrade a read hold, so requesting the
                        // write lock while this thread still held one would wait forever.
                        ReentrantReadWriteLock.WriteLock writeLock = opLock.writeLock();
                        writeLock.lock();
                        try {
                            // setEntry goes through putEntry, which re-enters the write lock this
                            // thread already holds and, inside releaseEntry, takes read holds
                            // under it.
                            CacheOps.setEntry(cache, key, data);
                        } finally {
                            // Read holds are taken back while the write lock is still held, which
                            // the lock allows as a downgrade; only then is the write lock
                            // released.
                            for (int i = 0; i < readCount; i++) {
                                readLock.lock();
                            }
                            writeLock.unlock();
                        }
                    } else {
                        listener.onSuccess(data);
                    }
                }

                @Override
                public void onFailure() {
                    AnalyticsTracker.instance.info(StringHelper.transform(""), StringHelper.transform("") + key + ".");
                    AdLoadListener<T> listener;
                    // Same pairing as on success. A failure is never stored, so with no waiter it
                    // is simply dropped.
                    synchronized (cache) {
                        CacheOps.markContained(cache, key, false);
                        listener = CacheOps.getCallback(cache, key);
                    }
                    if (listener == null) {
                        return;
                    }
                    listener.onFailure();
                }
            });
        }

        /**
         * Registers callback as the single waiter for key within the cache's class. It
         * synchronizes on the pending map itself, the same monitor removeCallback takes.
         */
        public static <C extends AdRequestParams, T extends AdRequestBuilder<?, C>> void addPending(
                final Cache2<C, T> cache,
                final Object key,
                final AdLoadListener<T> callback) {

            synchronized (Registry.pendingOf(Cache2.REGISTRY)) {
                Class<? extends AdLoadCallback<C, T>> targetClass = classOf(cache);
                final Map<Object, AdLoadListener<AdRequestBuilder<?, ?>>> tempMap = Registry.pendingOf(Cache2.REGISTRY).computeIfAbsent(targetClass, k -> new LinkedHashMap<>());
                // A null callback throws here, after the per-class map has already been created if
                // it was missing.
                if (callback == null) {
                    throw new NullPointerException(StringHelper.transform(""));
                }
                // Unchecked cast, because the pending map stores listeners with erased element
                // types.
                tempMap.put(key, (AdLoadListener<AdRequestBuilder<?, ?>>) callback);
            }
        }

        /**
         * Writes the in-flight flag for key under the cache object's monitor: loadAsync writes
         * true when a load starts and its handlers write false when it ends.
         */
        public static <C extends AdRequestParams, T extends AdRequestBuilder<?, C>> void putContained(
                final Cache2<C, T> cache,
                final Object key,
                final boolean value) {
            synchronized (cache) {
                final Class<? extends AdLoadCallback<C, T>> tempClass = classOf(cache);
                final Map<Class<? extends AdLoadCallback<?, ?>>, Map<Object, Boolean>> containedMap = Registry.containedOf(Cache2.REGISTRY);
                // The per-class flag map is created on its first write.
                containedMap.computeIfAbsent(tempClass, k -> new LinkedHashMap<>()).put(key, value);
            }
        }

        /**
         * Canceller returned by fetch after it asked for a new load. It logs a warning and
         * detaches the pending callback, leaving the in-flight flag as it is.
         */
        public static void logContainedCleanup(
                final Object key,
                final boolean autoLoad,
                final Cache2 cache) {
            Intrinsics.checkNotNullParameter(key, StringHelper.transform(""));
            Intrinsics.checkNotNullParameter(cache, StringHelper.transform(""));
            AnalyticsTracker.warn$default(AnalyticsTracker.instance, StringHelper.transform(""), StringHelper.transform("") + key + StringHelper.transform("") + autoLoad + StringHelper.transform(""), null, 4, null);
            CacheOps.removeCallback(cache, key);
        }

        /**
         * Canceller returned when fetch joined a load already in flight. Its body matches
         * logContainedCleanup.
         */
        public static void logContainedRemoval(
                final Object key,
                final boolean autoLoad,
                final Cache2 cache) {
            Intrinsics.checkNotNullParameter(key, StringHelper.transform(""));
            Intrinsics.checkNotNullParameter(cache, StringHelper.transform(""));
            AnalyticsTracker.warn$default(AnalyticsTracker.instance, StringHelper.transform(""), StringHelper.transform("") + key + StringHelper.transform("") + autoLoad + StringHelper.transform(""), null, 4, null);
            CacheOps.removeCallback(cache, key);
        }

        /**
         * Reading a callback also removes it, so each registered callback is handed a result at
         * most once.
         */
        public static final AdLoadListener getCallback(
                final Cache2 cache,
                final Object key) {
            return removeCallback(cache, key);
        }

        /**
         * Returns null when the cache's class has no pending map or the key has no callback.
         */
        public static <C extends AdRequestParams, T extends AdRequestBuilder<?, C>> AdLoadListener<T> removeCallback(
                final Cache2<C, T> cache,
                final Object key) {

            synchronized (Registry.pendingOf(Cache2.REGISTRY)) {
                Class<? extends AdLoadCallback<C, T>> targetClass = classOf(cache);
                final Map<Object, AdLoadListener<AdRequestBuilder<?, ?>>> container = Registry.pendingOf(Cache2.REGISTRY).get(targetClass);
                if (container != null) {
                    Object obj = container.remove(key);
                    if (obj instanceof AdLoadListener) {
                        return (AdLoadListener<T>) obj;
                    } else {
                        return null;
                    }
                }
                return null;
            }
        }

        /**
         * The comparison is null-safe: a missing class map, a missing key or a stored false all
         * give false, and only a stored true counts as in flight.
         */
        public static <C extends AdRequestParams, T extends AdRequestBuilder<?, C>> boolean isContained(
                final Cache2<C, T> cache,
                final Object key) {
            synchronized (cache) {
                Map<Object, Boolean> cacheMap = Registry.containedOf(Cache2.REGISTRY).get(classOf(cache));
                return Intrinsics.areEqual(cacheMap == null ? null : cacheMap.get(key), true);
            }
        }

        /**
         * Raw-typed pass-through to putContained, used by the completion handlers; the boolean
         * parameter carries the flag value.
         */
        public static final void markContained(
                final Cache2 cache,
                final Object key,
                final boolean autoLoad) {

            putContained(cache, key, autoLoad);
        }

        /**
         * Raw-typed pass-through to putEntry, used by loadAsync's success handler.
         */
        public static final void setEntry(
                final Cache2 cache,
                final Object key,
                final AdRequestBuilder entry) {
            putEntry(cache, key, entry);
        }

        /**
         * Stores entry under key, replacing any current value. releaseEntry runs first, so a
         * stored entry that is not ready is dropped before the write.
         */
        public static <C extends AdRequestParams, T extends AdRequestBuilder<?, C>> void putEntry(
                final Cache2<C, T> cache,
                final Object key,
                final T entry) {
            Cache2.CacheOps.releaseEntry(cache, key);
            ReentrantReadWriteLock opLock = Registry.getLock();
            ReentrantReadWriteLock.ReadLock readLock = opLock.readLock();
            int readCount = 0;
            // Give up this thread's read holds so that the write lock can be taken.
            while (opLock.getWriteHoldCount() == 0 && opLock.getReadHoldCount() > 0) {
                readCount++;
                readLock.unlock();
            }
            ReentrantReadWriteLock.WriteLock writeLock = opLock.writeLock();
            writeLock.lock();
            try {
                // The entry map is only read or written while holding Registry's lock: the read
                // lock for lookups and the write lock for changes.
                final Map<Class<? extends AdLoadCallback<?,?>>, Map<Object, AdRequestBuilder<?, ?>>> cacheItemMap = Registry.cacheOf(Cache2.REGISTRY);
                Class<? extends AdLoadCallback<?,?>> cacheItemClass = classOf(cache);
                cacheItemMap.computeIfAbsent(cacheItemClass, k -> new LinkedHashMap<>()).put(key, entry);
            } finally {
                for (int i = 0; i < readCount; i++) {
                    readLock.lock();
                }
                writeLock.unlock();
            }
        }

        /**
         * Presence test on the entry map. releaseEntry first evicts a stored entry whose isReady
         * is false, so such an entry reports as absent.
         */
        public static <C extends AdRequestParams, T extends AdRequestBuilder<?, C>> boolean hasEntry(
                final Cache2<C, T> cache,
                final Object key) {
            Intrinsics.checkNotNullParameter(cache, StringHelper.transform(""));
            Intrinsics.checkNotNullParameter(key, StringHelper.transform(""));
            Cache2.CacheOps.releaseEntry(cache, key);
            ReentrantReadWriteLock.ReadLock readLock = Registry.getLock().readLock();
            readLock.lock();
            try {
                Map<Object, AdRequestBuilder<?, ?>> cacheItemMap = Registry.cacheOf(Cache2.REGISTRY).get(classOf(cache));
                // A missing per-class map yields null, which the null-safe comparison turns into
                // false.
                return Intrinsics.areEqual(cacheItemMap == null ? null : cacheItemMap.containsKey(key), true);
            } finally {
                readLock.unlock();
            }
        }


        /**
         * Removes and returns the entry. A not-ready entry has already been evicted by
         * releaseEntry and yields null, as does a missing map or key.
         */
        public static <C extends AdRequestParams, T extends AdRequestBuilder<?, C>> T removeEntry(
                final Cache2<C, T> cache,
                final Object key) {
            Intrinsics.checkNotNullParameter(cache, StringHelper.transform(""));
            Intrinsics.checkNotNullParameter(key, StringHelper.transform(""));
            Cache2.CacheOps.releaseEntry(cache, key);
            ReentrantReadWriteLock.WriteLock writeLock = Registry.getLock().writeLock();
            writeLock.lock();
            try {
                Map<Object, AdRequestBuilder<?, ?>> cacheItemMap = Registry.cacheOf(Cache2.REGISTRY).get(classOf(cache));
                Object obj = cacheItemMap == null ? null : cacheItemMap.remove(key);
                return obj instanceof AdRequestBuilder ? (T) obj : null;
            } finally {
                writeLock.unlock();
            }
        }

        /**
         * Looks up the entry under the read lock only. If the entry exists and isReady returns
         * false, it removes the key under the write lock.
         */
        public static <C extends AdRequestParams, T extends AdRequestBuilder<?, C>> void releaseEntry(
                final Cache2<C, T> cache,
                final Object key)
        {
            AdRequestBuilder<?, ?> entry = null;
            Class<? extends AdLoadCallback<C, T>> cacheItemClass = classOf(cache);
            ReentrantReadWriteLock.ReadLock readLock = Registry.getLock().readLock();
            readLock.lock();
            try {
                Map<Object, AdRequestBuilder<?, ?>> cacheItemMap = Registry.cacheOf(Cache2.REGISTRY).get(cacheItemClass);
                entry = cacheItemMap == null ? null : cacheItemMap.get(key);
            } finally {
                // The read lock is released before the write lock is requested, because a read
                // hold cannot be upgraded.
                readLock.unlock();
            }
            if (entry != null && !entry.isReady()) {
                ReentrantReadWriteLock upgradeLock = Registry.getLock();
                ReentrantReadWriteLock.ReadLock upReadLock = upgradeLock.readLock();
                int readCount = 0;
                // Give up this thread's read holds so that the write lock can be taken.
                while (upgradeLock.getWriteHoldCount() == 0 && upgradeLock.getReadHoldCount() > 0) {
                    readCount++;
                    upReadLock.unlock();
                }
                ReentrantReadWriteLock.WriteLock writeLock = upgradeLock.writeLock();
                writeLock.lock();
                try {
                    // The map is looked up again under the write lock; removing a key that is no
                    // longer there changes nothing.
                    Map<Object, AdRequestBuilder<?, ?>> cacheItemMap = Registry.cacheOf(Cache2.REGISTRY).get(cacheItemClass);
                    if (cacheItemMap != null) {
                        cacheItemMap.remove(key);
                        return;
                    } else {
                        return;
                    }
                } finally {
                    for (int i = 0; i < readCount; i++) {
                        upReadLock.lock();
                    }
                    writeLock.unlock();
                }
            }
        }



        /**
         * The runtime class, not the instance, is the registry key. All instances of one
         * implementing class share entries, flags and callbacks, while a subclass gets its own
         * slot.
         */
        public static <C extends AdRequestParams, T extends AdRequestBuilder<?, C>> Class<? extends AdLoadCallback<C, T>> classOf(
                final Cache2<C, T> instance) {
            return (Class<? extends AdLoadCallback<C, T>>) instance.getClass();
        }
    }

    /**
     * <p>
     *     {@link Cache2.Registry} acts as a container for the data structures needed
     *     to implement actual cache store for {@link Cache2} interface.
     * </p>
     * */
    final class Registry {

        /**
         * Singleton passed to pendingOf, containedOf and cacheOf. The maps behind its getters are
         * static fields.
         */
        public static final Registry INSTANCE;

        /**
         * Guards the entry map. It is reentrant, so a thread holding the write lock can also take
         * read holds, which releaseEntry relies on when reached from loadAsync's success handler.
         */
        public static final ReentrantReadWriteLock lock;

        /**
         * Maps cache class to key to stored request; the map is built on first access.
         */
        public static final Lazy<Map<Class<? extends AdLoadCallback<?, ?>>, Map<Object,
                AdRequestBuilder<?, ?>>>> cacheLazy;

        /**
         * Maps cache class to key to the single waiting callback; guarded by synchronizing on the
         * map itself.
         */
        public static final Lazy<Map<Class<? extends AdLoadCallback<?, ?>>, Map<Object,
                AdLoadListener<AdRequestBuilder<?, ?>>>>> pendingLazy;

        /**
         * Maps cache class to key to in-flight flag; CacheOps accesses it under the cache object's
         * monitor.
         */
        public static final Lazy<Map<Class<? extends AdLoadCallback<?, ?>>,
                Map<Object, Boolean>>> containedLazy;

        /**
         * Kotlin's lazy defaults to synchronized initialization, so concurrent first calls still
         * share one map.
         */
        public final Map<Class<? extends AdLoadCallback<?, ?>>, Map<Object,
                AdRequestBuilder<?, ?>>> cache() {
            return cacheLazy.getValue();
        }

        public final Map<Class<? extends AdLoadCallback<?, ?>>, Map<Object,
                AdLoadListener<AdRequestBuilder<?, ?>>>> pending() {
            return pendingLazy.getValue();
        }

        public final Map<Class<? extends AdLoadCallback<?, ?>>,
                Map<Object, Boolean>> contained() {
            return containedLazy.getValue();
        }

        public static final Map<Class<? extends AdLoadCallback<?, ?>>, Map<Object,
                AdLoadListener<AdRequestBuilder<?, ?>>>> pendingOf(Registry registry) {
            return registry.pending();
        }

        public static final Map<Class<? extends AdLoadCallback<?, ?>>,
                Map<Object, Boolean>> containedOf(Registry registry) {
            return registry.contained();
        }

        public static final ReentrantReadWriteLock getLock() {
            return lock;
        }

        public static final Map<Class<? extends AdLoadCallback<?, ?>>, Map<Object,
                AdRequestBuilder<?, ?>>> cacheOf(Registry registry) {
            return registry.cache();
        }

        static {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Registry.class), StringHelper.transform(""), StringHelper.transform("")));

            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Registry.class), StringHelper.transform(""), StringHelper.transform("")));

            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Registry.class), StringHelper.transform(""), StringHelper.transform("")));

            INSTANCE = new Registry();

            // Each lazy builds its map only when its getter is first called. The factories return
            // empty LinkedHashMaps.
            cacheLazy = LazyKt.lazy(CacheMapFactory.INSTANCE);

            ReentrantReadWriteLock tempLock = new ReentrantReadWriteLock();

            lock = tempLock;

            containedLazy = LazyKt.lazy(ContainedMapFactory.INSTANCE);

            pendingLazy = LazyKt.lazy(PendingMapFactory.INSTANCE);

        }
    }

}
