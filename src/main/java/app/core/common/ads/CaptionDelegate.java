/*
 * Resolves a string value for the instance's key from a two-level cache and reports each outcome
 * through callbacks and analytics events. Lookup goes to an in-memory Guava cache, then to a
 * private SharedPreferences file, and otherwise to AsyncLoader, whose result map replaces the
 * stored entries. The static cache, PrefsStore and TTL values are shared by every instance. The
 * stored timestamp decides whether a preferences value is still fresh. Callers set key, onSuccess
 * and onError, then call query(); preload() warms both stores with no caller waiting.
 */
package app.core.common.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import app.camera.ui.StringHelper;

import app.bundle.args.ArgsBuilder;
import app.util2.ArrayUtils;
import app.util2.LongParser;
import app.util2.MapUtils;
import app.cache.strings.AppSdk;

public class CaptionDelegate {

    /**
     * Fetches a full map from AsyncLoader using the last stored key and replaces the preferences
     * contents with it. No lookup key or user callback is involved, and a load error is only
     * logged.
     */
    public static void preload() {
        String key = prefsStore.getLastKey();
        logDebug(StringHelper.transform(""), key);
        AsyncLoader.INSTANCE.load(key, adResult -> {
            Map<String, String> map = adResult == null ? null : adResult.getMap();
            String lastKey = adResult == null ? null : adResult.getLastKey();
            // A null result and an empty map both stop here, so stored data is kept rather than
            // wiped when the loader returns nothing.
            if (MapUtils.isEmpty(map)) {
                logError(StringHelper.transform(""));
                return;
            }

            // Guava's cleanUp only runs pending maintenance such as evicting expired entries;
            // unexpired in-memory entries absent from the new map stay until they expire.
            cache.cleanUp();
            // The clear also removes the last-key and timestamp entries, which is why both are
            // written again after the loop.
            prefsStore.clear();

            for (Map.Entry<String, String> e : map.entrySet()) {
                cache.put(e.getKey(), e.getValue());
                prefsStore.putValue(e.getKey(), e.getValue());
            }

            prefsStore.setLastKey(lastKey);
            // Writing the timestamp last marks the freshly written entries as fresh for the TTL
            // check in query().
            prefsStore.setTimestamp(elapsedNanos());

            logDebug(StringHelper.transform(""), lastKey, map);
        }, error -> logError(StringHelper.transform(""), error.getMessage()));
    }

    /**
     * Wraps one private SharedPreferences file that holds the cached entries, the last key and a
     * refresh timestamp. Every accessor takes the same lock.
     */
    public static class PrefsStore {
        @NonNull
        public static final String KEY_LAST_KEY = StringHelper.transform("");
        @NonNull
        public static final String KEY_TIMESTAMP = StringHelper.transform("");
        /**
         * The lock and the preferences handle are static, so every PrefsStore instance shares
         * them. Each read or write is serialised on its own, but a sequence such as clear-then-put
         * is not atomic.
         */
        @NonNull
        public static final ReentrantLock lock;
        @NonNull
        public static final SharedPreferences prefs;

        static {
            StringHelper.transform("");
            lock = new ReentrantLock();
            // The file is opened once, when the class first loads, so AppSdk must already have a
            // context by then.
            prefs = AppSdk
                    .getContext()
                    .getSharedPreferences(StringHelper.transform(""), Context.MODE_PRIVATE);
        }

        @Nullable
        public String getLastKey() {
            lock.lock();
            try {
                return prefs.getString(KEY_LAST_KEY, null);
            } finally {
                lock.unlock();
            }
        }

        @Nullable
        public Long getTimestamp() {
            lock.lock();
            try {
                // getLong returns -1 when the entry is missing. That sentinel becomes null, which
                // query() treats as 'no timestamp'.
                Long result = prefs.getLong(KEY_TIMESTAMP, -1);
                if (result == -1) {
                    return null;
                }
                return result;
            } finally {
                lock.unlock();
            }
        }

        /**
         * apply() updates the in-memory preferences at once and writes to disk later, so a
         * following getValue sees the new value.
         */
        public void putValue(@NonNull String key, @NonNull String value) {
            lock.lock();
            try {
                prefs
                    .edit()
                    .putString(key, value)
                    .apply();
            } finally {
                lock.unlock();
            }
        }

        /**
         * Removes every entry in the file, including the last key and the timestamp.
         */
        public void clear() {
            lock.lock();
            try {
                prefs
                    .edit()
                    .clear()
                    .apply();
            } finally {
                lock.unlock();
            }
        }

        @Nullable
        public String getValue(@NonNull String key) {
            lock.lock();
            try {
                return prefs.getString(key, null);
            } finally {
                lock.unlock();
            }
        }

        /**
         * The value is expected in nanoseconds from elapsedNanos(), because query() subtracts it
         * from elapsedNanos() and compares the result with cacheTtlNanos.
         */
        public void setTimestamp(long timestamp) {
            lock.lock();
            try {
                prefs
                    .edit()
                    .putLong(KEY_TIMESTAMP, timestamp)
                    .apply();
            } finally {
                lock.unlock();
            }
        }

        public void setLastKey(@NonNull String key) {
            lock.lock();
            try {
                prefs
                    .edit()
                    .putString(KEY_LAST_KEY, key)
                    .apply();
            } finally {
                lock.unlock();
            }
        }
    }

    public static final String TAG = StringHelper.transform("");
    /**
     * Static fields initialise in textual order, and getCacheMinutes() reads CONFIG_KEY while the
     * cache below is built. This field must therefore stay above the cache declaration.
     */
    public static final String CONFIG_KEY = StringHelper.transform("");

    /**
     * Entries expire a fixed number of minutes after being written. The minutes are read once at
     * class load, so later property changes do not affect this cache.
     */
    @NonNull
    public static final Cache<String, String> cache = CacheBuilder
        .newBuilder()
        .initialCapacity(15)
        .expireAfterWrite(getCacheMinutes(), TimeUnit.MINUTES)
        .build();

    @NonNull
    public static final PrefsStore prefsStore = new PrefsStore();

    /**
     * The preferences TTL is computed once at class load. With the default of 1 hour it is
     * 3,600,000,000,000 ns.
     */
    @NonNull
    public static final Long cacheTtlNanos = TimeUnit.HOURS.toNanos(getCacheHours());

    /**
     * Reads the preferences TTL in hours from an app property and falls back to 1 when LongParser
     * yields no value.
     */
    public static long getCacheHours() {
        String value = AppSdk.getProperty(CONFIG_KEY, StringHelper.transform(""), null);

        Long parsed = LongParser
            .parseLong(value)
            .or(1L);

        logDebug(StringHelper.transform(""), parsed);

        return parsed;
    }

    /**
     * Same property lookup as getCacheHours but for the memory-cache expiry, with a fallback of 10
     * minutes.
     */
    public static long getCacheMinutes() {
        String value = AppSdk.getProperty(CONFIG_KEY, StringHelper.transform(""), null);

        Long parsed = LongParser
            .parseLong(value)
            .or(10L);

        logDebug(StringHelper.transform(""), parsed);

        return parsed;
    }

    /**
     * Re-read on every report call. The default is "true", and Boolean.parseBoolean yields false
     * for anything other than a case-insensitive "true".
     */
    public static boolean isEnabled() {
        String value = AppSdk.getProperty(CONFIG_KEY, StringHelper.transform(""), Boolean.TRUE.toString());
        boolean result = Boolean.parseBoolean(value);
        logDebug(StringHelper.transform(""), result);
        return result;
    }

    /**
     * The key is not snapshotted in query(); the response handlers read this field when the async
     * result arrives.
     */
    @Nullable
    public String key;
    @Nullable
    public Consumer<String> onSuccess;
    @Nullable
    public Consumer<Throwable> onError;

    /**
     * Chooses between the empty path and the success path. A null result gives a null map, and
     * both that and an empty map, as judged by MapUtils.isEmpty, go to emptyResult. Handlers on
     * the success path therefore receive a non-null result.
     */
    private void dispatchResult(@NonNull Runnable emptyResult, @NonNull Consumer<AdResult> onSuccess, @Nullable AdResult adResult) {
        Map<String, String> map = adResult == null ? null : adResult.getMap();
        String lastKey = adResult == null ? null : adResult.getLastKey();

        logDebug(StringHelper.transform(""), key, lastKey, MapUtils.mapToString(map));

        if (MapUtils.isEmpty(map)) {
            emptyResult.run();
        } else {
            onSuccess.accept(adResult);
        }
    }

    /**
     * Thin wrapper over AsyncLoader. lastKey may be null, which happens on a full miss in query().
     * Loader errors are logged via onLoadError before reaching the caller.
     */
    public final void load(@Nullable String lastKey,
                      @NonNull Consumer<Throwable> onError,
                      @NonNull Runnable emptyResult,
                      @NonNull Consumer<AdResult> onSuccess) {
        AsyncLoader.INSTANCE.load(lastKey, adResult -> dispatchResult(emptyResult, onSuccess, adResult), t -> onLoadError(onError, t));
    }

    private void handleResponse(long startNanos, @Nullable Consumer<Throwable> onError, @Nullable Consumer<String> onSuccess, AdResult adResult) {
        // startNanos actually holds SystemClock.elapsedRealtime(), which is in milliseconds, so
        // this latency is in milliseconds.
        long elapsedRealtime = SystemClock.elapsedRealtime() - startNanos;

        Map<String, String> map = adResult.getMap();
        String lastKey = adResult.getLastKey();
        String value = map.get(key);

        // A missing or empty value for the key counts as a failure, even though the rest of the
        // map is still stored below.
        if (Strings.isNullOrEmpty(value)) {
            String message = StringHelper.transform("") + key + StringHelper.transform("");

            logError(StringHelper.transform(""), key, elapsedRealtime, message);

            if (onError != null) {
                onError.accept(new Exception(message));
            }

            reportFailure(StringHelper.transform(""), message, elapsedRealtime);
        } else {
            logDebug(StringHelper.transform(""), key, elapsedRealtime, value);

            if (onSuccess != null) {
                onSuccess.accept(value);
            }

            reportSuccess(key, value, StringHelper.transform(""), elapsedRealtime);
        }

        // On both the success and failure branches, the fetched map replaces the stored entries
        // and the timestamp is reset.
        cache.cleanUp();
        prefsStore.clear();

        for (Map.Entry<String, String> e : map.entrySet()) {
            cache.put(e.getKey(), e.getValue());
            prefsStore.putValue(e.getKey(), e.getValue());
        }

        prefsStore.setLastKey(lastKey);
        prefsStore.setTimestamp(elapsedNanos());
    }

    /**
     * Handles a loader result when a preferences value existed without a timestamp. It follows the
     * same steps as handleResponse and reports with its own source label.
     */
    private void handleResponseNoTs(long startNanos, @Nullable Consumer<Throwable> onError, @Nullable Consumer<String> onSuccess, AdResult adResult) {
        long elapsedRealtime = SystemClock.elapsedRealtime() - startNanos;

        Map<String, String> map = adResult.getMap();
        String lastKey = adResult.getLastKey();
        String value = map.get(key);

        if (Strings.isNullOrEmpty(value)) {
            String message = StringHelper.transform("") + key + StringHelper.transform("");

            logError(StringHelper.transform(""), key, elapsedRealtime, message);

            if (onError != null) {
                onError.accept(new Exception(message));
            }

            reportFailure(StringHelper.transform(""), message, elapsedRealtime);
        } else {
            logDebug(StringHelper.transform(""), key, elapsedRealtime, value);

            if (onSuccess != null) {
                onSuccess.accept(value);
            }

            reportSuccess(key, value, StringHelper.transform(""), elapsedRealtime);
        }

        cache.cleanUp();
        prefsStore.clear();

        for (Map.Entry<String, String> e : map.entrySet()) {
            cache.put(e.getKey(), e.getValue());
            prefsStore.putValue(e.getKey(), e.getValue());
        }

        prefsStore.setLastKey(lastKey);
        prefsStore.setTimestamp(elapsedNanos());
    }

    /**
     * Runs on a full miss when the loader returns nothing. There is no fallback value, so the
     * caller gets an Exception and a failure is reported.
     */
    private void onEmptyResult(long startNanos, @Nullable Consumer<Throwable> onError) {
        long elapsedRealtime = SystemClock.elapsedRealtime() - startNanos;
        String message = StringHelper.transform("");
        logError(StringHelper.transform(""), key, elapsedRealtime, message);
        if (onError != null) {
            onError.accept(new Exception(message));
        }
        reportFailure(StringHelper.transform(""), StringHelper.transform(""), elapsedRealtime);
    }

    /**
     * Runs when a refresh for an untimestamped preferences value comes back empty. The old value
     * is served, and writing a timestamp starts its TTL so the next query need not refetch.
     */
    private void onFetched(long startNanos, @NonNull String value, @Nullable Consumer<String> onSuccess) {
        long elapsedRealtime = SystemClock.elapsedRealtime() - startNanos;
        logDebug(StringHelper.transform(""), key, elapsedRealtime, value);
        cache.put(key, value);
        prefsStore.setTimestamp(elapsedNanos());
        if (onSuccess != null) {
            onSuccess.accept(value);
        }
        reportSuccess(key, value, StringHelper.transform(""), elapsedRealtime);
    }

    /**
     * Runs when a refresh of an expired preferences value comes back empty. The expired value is
     * served again and its TTL restarts from now.
     */
    private void onRefetched(long startNanos, @NonNull String value, @Nullable Consumer<String> onSuccess) {
        long elapsedRealtime = SystemClock.elapsedRealtime() - startNanos;
        logDebug(StringHelper.transform(""), key, elapsedRealtime, value);
        cache.put(key, value);
        prefsStore.setTimestamp(elapsedNanos());
        if (onSuccess != null) {
            onSuccess.accept(value);
        }
        reportSuccess(key, value, StringHelper.transform(""), elapsedRealtime);
    }

    /**
     * Handles a refresh of an expired value. A missing key in the new map is reported as an error
     * even though an expired value was available.
     */
    private void handleRefreshResponse(long startNanos, @Nullable Consumer<Throwable> onError, @Nullable Consumer<String> onSuccess, AdResult adResult) {
        long elapsedRealtime = SystemClock.elapsedRealtime() - startNanos;

        Map<String, String> map = adResult.getMap();
        String lastKey = adResult.getLastKey();
        String value = map.get(key);

        if (Strings.isNullOrEmpty(value)) {
            String message = StringHelper.transform("") + key + StringHelper.transform("");
            logError(StringHelper.transform(""), key, elapsedRealtime, message);

            if (onError != null) {
                onError.accept(new Exception(message));
            }

            reportFailure(StringHelper.transform(""), message, elapsedRealtime);
        } else {
            logDebug(StringHelper.transform(""), key, elapsedRealtime, value);

            if (onSuccess != null) {
                onSuccess.accept(value);
            }

            reportSuccess(key, value, StringHelper.transform(""), elapsedRealtime);
        }

        cache.cleanUp();
        prefsStore.clear();

        for (Map.Entry<String, String> e : map.entrySet()) {
            cache.put(e.getKey(), e.getValue());
            prefsStore.putValue(e.getKey(), e.getValue());
        }

        prefsStore.setLastKey(lastKey);
        prefsStore.setTimestamp(elapsedNanos());
    }

    /**
     * Logs and forwards a loader error. The wrapped onError lambdas from query() then decide
     * between failing and serving a fallback.
     */
    private void onLoadError(@NonNull Consumer<Throwable> onError, @NonNull Throwable throwable) {
        logError(StringHelper.transform(""), key, throwable.getMessage());
        onError.accept(throwable);
    }

    /**
     * Full-miss load error: there is no value to fall back to, so the error goes to the caller and
     * a failure is reported.
     */
    private void onFetchFailed(long startNanos, @Nullable Consumer<Throwable> onError, @NonNull Throwable throwable) {
        long elapsedRealtime = SystemClock.elapsedRealtime() - startNanos;
        logError(StringHelper.transform(""), key, elapsedRealtime, throwable.getMessage());
        if (onError != null) {
            onError.accept(throwable);
        }
        reportFailure(StringHelper.transform(""), throwable.getMessage(), elapsedRealtime);
    }

    /**
     * A failed refresh still serves the expired preferences value. The timestamp is not updated,
     * so a later query that misses memory tries the refresh again.
     */
    private void onStaleRefreshFailed(long startNanos, @NonNull String value, @Nullable Consumer<String> onSuccess, @NonNull Throwable throwable) {
        long elapsedRealtime = SystemClock.elapsedRealtime() - startNanos;
        logDebug(StringHelper.transform(""), key, elapsedRealtime, value);
        cache.put(key, value);
        if (onSuccess != null) {
            onSuccess.accept(value);
        }
        reportSuccess(key, value, StringHelper.transform(""), elapsedRealtime);
    }

    /**
     * Same fallback as onStaleRefreshFailed for a value that had no timestamp. Since none is
     * written, later memory misses load again.
     */
    private void onStaleRefreshFailedNoTs(long startNanos, @NonNull String value, @Nullable Consumer<String> onSuccess, @NonNull Throwable throwable) {
        long elapsedRealtime = SystemClock.elapsedRealtime() - startNanos;
        logDebug(StringHelper.transform(""), key, elapsedRealtime, value);
        cache.put(key, value);
        if (onSuccess != null) {
            onSuccess.accept(value);
        }
        reportSuccess(key, value, StringHelper.transform(""), elapsedRealtime);
    }

    /**
     * Order of lookup: reject an empty key, then try the memory cache, then preferences (checking
     * the TTL), then the loader. Each branch ends in exactly one success or failure callback.
     */
    public void query() {
        long startNanos = SystemClock.elapsedRealtime();
        logDebug(StringHelper.transform(""), key);

        // Callbacks are copied to locals so that pending async handlers use the ones set at call
        // time even if the fields are reassigned.
        Consumer<Throwable> localError = onError;
        Consumer<String> localSuccess = onSuccess;

        if (Strings.isNullOrEmpty(key)) {
            long elapsedRealtime = SystemClock.elapsedRealtime() - startNanos;
            logError(StringHelper.transform(""), key, elapsedRealtime);
            if (localError != null) {
                localError.accept(new IllegalArgumentException(StringHelper.transform("")));
            }
            // Failure reports carry the latency only; the failure path is reported with a null
            // message.
            reportFailure(StringHelper.transform(""), null, elapsedRealtime);
            return;
        }

        String value = cache.getIfPresent(key);

        if (value == null) {
            logDebug(StringHelper.transform(""), key);

            // Reached either on first use or after the in-memory entry expired while the
            // preferences copy remained.
            String fromPrefs = prefsStore.getValue(key);

            if (fromPrefs == null) {
                // нет ни в кэше в памяти, ни в префстор
                logDebug(StringHelper.transform(""), key);
                // Passing null as last key asks the loader without a previous key. The result
                // replaces everything stored.
                load(
                    null,
                    t -> onFetchFailed(startNanos, localError, t),
                    () -> onEmptyResult(startNanos, localError),
                    adResult -> handleResponse(startNanos, localError, localSuccess, adResult)
                );
            } else {
                // нашлась в префстор, но не в кэше в памяти
                logDebug(StringHelper.transform(""), key, fromPrefs);

                // Despite the variable name, this holds the nanosecond value written by
                // setTimestamp.
                Long storedMs = prefsStore.getTimestamp();

                if (storedMs == null) {
                    // нет сохранённого таймштампа, запрашиваем новые данные
                    logDebug(StringHelper.transform(""), key, fromPrefs);
                    // Refresh using the stored last key. Every outcome except a non-empty map
                    // lacking the key still delivers a value to the caller.
                    load(
                        prefsStore.getLastKey(),
                        t -> onStaleRefreshFailedNoTs(startNanos, fromPrefs, localSuccess, t),
                        () -> onFetched(startNanos, fromPrefs, localSuccess),
                        adResult -> handleResponseNoTs(startNanos, localError, localSuccess, adResult)
                    );
                } else {
                    // Age of the stored data in nanoseconds. For example, written 30 minutes ago
                    // with a 1-hour TTL, diff is 1.8e12, which is below 3.6e12, so the stored
                    // value is served.
                    long diff = elapsedNanos() - storedMs;

                    // elapsedRealtimeNanos counts from boot, so a timestamp saved before a reboot
                    // can exceed the current value. Such data is served as fresh.
                    if (diff < 0) {
                        // сохранённый таймштамп больше текущего, отдаём значение из префстор
                        long elapsedRealtime = SystemClock.elapsedRealtime() - startNanos;
                        logDebug(StringHelper.transform(""), key, elapsedRealtime, fromPrefs);
                        // Promoting the value into the memory cache lets the next query skip the
                        // preferences and TTL check until the entry expires.
                        cache.put(key, fromPrefs);
                        if (localSuccess != null) {
                            localSuccess.accept(fromPrefs);
                        }
                        reportSuccess(key, fromPrefs, StringHelper.transform(""), elapsedRealtime);
                    } else if (diff < cacheTtlNanos) {
                        // срок хранения не истёк, отдаём значение из префстор
                        long elapsedRealtime = SystemClock.elapsedRealtime() - startNanos;
                        logDebug(StringHelper.transform(""), key, elapsedRealtime, fromPrefs);
                        cache.put(key, fromPrefs);
                        if (localSuccess != null) {
                            localSuccess.accept(fromPrefs);
                        }
                        reportSuccess(key, fromPrefs, StringHelper.transform(""), elapsedRealtime);
                    } else {
                        // данные в префстор устарели, запрашиваем новые
                        logDebug(StringHelper.transform(""), key, fromPrefs);
                        // The data is expired: refresh with the last key, and fall back to the
                        // expired value if the load fails or returns nothing.
                        load(
                            prefsStore.getLastKey(),
                            t -> onStaleRefreshFailed(startNanos, fromPrefs, localSuccess, t),
                            () -> onRefetched(startNanos, fromPrefs, localSuccess),
                            adResult -> handleRefreshResponse(startNanos, localError, localSuccess, adResult)
                        );
                    }
                }
            }
        } else {
            // нашлась в кэше в памяти
            long elapsedRealtime = SystemClock.elapsedRealtime() - startNanos;
            // Memory hits are never checked against the preferences TTL; they expire only through
            // the cache's own minute-based expiry.
            logDebug(StringHelper.transform(""), key, elapsedRealtime, value);
            if (localSuccess != null) {
                localSuccess.accept(value);
            }
            reportSuccess(key, value, StringHelper.transform(""), elapsedRealtime);
        }
    }

    /**
     * Builds and sends one analytics event per success when reporting is enabled, tagging it with
     * the key, value, source label and a stack trace of the caller.
     */
    public static void reportSuccess(@NonNull String key, @NonNull String value, @NonNull String source, long elapsedRealtime) {
        if (isEnabled()) {
            ArgsBuilder builder = new ArgsBuilder();
            builder.setTag(TAG);
            builder.setSuccess(Boolean.toString(true));
            builder.setCacheKey(key);
            builder.setValue(value);
            builder.setSource(source);
            builder.setStack(currentStackTrace().orNull());
            // Latency is in milliseconds, so the int cast only overflows after about 24 days.
            builder.setLatency((int) elapsedRealtime);
            builder.build().send();
        }
    }

    /**
     * The tag argument is sent as the event key, while the event tag is always TAG.
     */
    public static void reportFailure(@NonNull String tag, @Nullable String message, long elapsedRealtime) {
        if (isEnabled()) {
            ArgsBuilder builder = new ArgsBuilder();
            builder.setTag(TAG);
            builder.setSuccess(Boolean.toString(false));
            builder.setKey(tag);
            builder.setMessage(message);
            builder.setStack(currentStackTrace().orNull());
            builder.setLatency((int) elapsedRealtime);
            builder.build().send();
        }
    }

    /**
     * Returns absent only when the thread yields no frames. The captured trace also includes the
     * getStackTrace and currentStackTrace frames themselves.
     */
    @NonNull
    public static Optional<String> currentStackTrace() {
        StackTraceElement[] array = Thread.currentThread().getStackTrace();
        if (ArrayUtils.isEmpty(array)) {
            return Optional.absent();
        }
        return Optional.of(Arrays.toString(array));
    }

    /**
     * Nanoseconds since boot, including deep sleep. It is used for both writing and checking the
     * preferences timestamp.
     */
    public static long elapsedNanos() {
        return SystemClock.elapsedRealtimeNanos();
    }

    public static void logError(@Nullable String format, @Nullable Object... args) {
    }

    public static void logDebug(@Nullable String format, @Nullable Object... args) {
    }
}
