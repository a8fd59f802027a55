/*
 * Wraps a named SharedPreferences with an in-memory layer so that values written through its
 * editor are visible to readers before they reach disk. open and openWithMode hand out one shared
 * instance per name, held through weak references. The editor records each change in its own map
 * and also passes it to a real editor. commit or apply then replays that map into the shared
 * entries, where each key carries a count of pending writes. Reads check those entries first and
 * fall back to the wrapped preferences; each finished write lowers its keys' counts, so an entry
 * drops out once disk holds it.
 */
package app.prefs.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.camera.ui.StringHelper;

public class PrefsOpener implements SharedPreferences {

    /**
     * A single worker thread runs every apply task, so the background disk writes happen in the
     * order apply was called.
     */
    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Holds pending in-memory entries with their write counts
     */
    public final ConcurrentHashMap<String, AnalyticsTracker> entries = new ConcurrentHashMap<>(10);

    /**
     * Set when an editor's clear() has been applied to the in-memory entries
     */
    public final AtomicBoolean cleared = new AtomicBoolean(false);
    public final String name;

    /**
     * Monitor held by replay while it moves an editor's changes into entries; the entry methods
     * synchronize on the instance itself, so a replay holds both monitors.
     */
    public final Object lock = new Object();
    /**
     * Disk-backed preferences that reads fall back to and that editors and listener registrations
     * are forwarded to.
     */
    public final SharedPreferences prefs;
    public final Context instance;

    /**
     * Cache of opened preferences by name
     **/
    public static final HashMap<String, WeakReference<SharedPreferences>> CACHE = new HashMap<>(5);

    /**
     * Opens the wrapped preferences through the application context when there is one, so the
     * instance does not keep a caller's shorter-lived context.
     */
    public PrefsOpener(Context context, String name, int mode) {
        Context appContext = context.getApplicationContext();
        this.instance = appContext != null ? appContext : context;
        this.name = name;
        this.prefs = instance.getSharedPreferences(name, mode);
    }

    /**
     * Open {@link SharedPreferences} with given {@code name} in {@link Context#MODE_PRIVATE}
     *
     * @param context used to open {@link SharedPreferences}
     * @param name    of preference to be opened
     * @return cached {@link SharedPreferences} for the given name
     */
    public static SharedPreferences open(Context context, String name) {
        return openWithMode(context, name, Context.MODE_PRIVATE);
    }

    /**
     * Open {@link SharedPreferences} with given {@code name} and {@code mode}
     *
     * @param context used to open {@link SharedPreferences}
     * @param name    of preference to be opened
     * @param mode    Context mode flag, e.g. {@link Context#MODE_PRIVATE}
     * @return cached {@link SharedPreferences} for the given name
     */
    public static SharedPreferences openWithMode(Context context, String name, int mode) {

        if (context == null || TextUtils.isEmpty(name)) {
            // Created but never thrown
            new IllegalArgumentException(StringHelper.transform(""));
        }

        Context appContext = context.getApplicationContext();
        context = appContext != null ? appContext : context;
        SharedPreferences prefs = null;

        // Lookup and insert run under the CACHE monitor, so concurrent callers asking for the same
        // new name end up with one instance.
        synchronized (CACHE) {

            WeakReference<SharedPreferences> ref = CACHE.get(name);
            if (ref != null) {
                prefs = ref.get();
            }

            // Taken when the name was never opened or its instance was collected after the last
            // strong reference went away; mode only takes effect here, so a later call with
            // another mode for a live name gets the instance opened with the first mode.
            if (prefs == null) {

                prefs = new PrefsOpener(context, name, mode);
                CACHE.put(name, new WeakReference<>(prefs));

            }

            return prefs; // Return the SharedPreferences instance

        }
    }

    /**
     * Each call raises the key's count by one and keeps only the newest value; for example, two
     * replays of key k leave count 2 holding the second value.
     */
    public final synchronized void putValue(String key, Object value) {

        if (entries.containsKey(key)) {

            AnalyticsTracker tracker = entries.get(key);
            tracker.count = tracker.count + 1;
            AnalyticsTracker newTracker = new AnalyticsTracker(tracker.count, value);
            entries.put(key, newTracker);

        } else {
            entries.put(key, new AnalyticsTracker(1, value));
        }

    }

    /**
     * Undoes one putValue: a count of 2 drops to 1 and keeps the value, while a count of 1 removes
     * the key so reads go back to disk; unknown keys are ignored.
     */
    public final synchronized void untrack(String key) {

        if (entries.containsKey(key)) {

            if (entries.get(key).count <= 1) {
                entries.remove(key);
            } else {

                AnalyticsTracker tracker = entries.get(key);
                tracker.count = tracker.count - 1;
                AnalyticsTracker newTracker = new AnalyticsTracker(tracker.count, tracker.value);
                entries.put(key, newTracker);

            }

        }

    }

    public final synchronized Object getValue(String key) {

        if (entries.containsKey(key)) {

            AnalyticsTracker tracker = entries.get(key);
            return tracker != null ? tracker.value : null;

        } else {
            return null;
        }

    }

    /**
     * Copies key to value without the counts, so later changes to entries do not show in the
     * returned map.
     */
    public final synchronized Map<String, Object> snapshot() {

        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>(entries.size());
        for (ConcurrentHashMap.Entry<String, AnalyticsTracker> item : entries.entrySet()) {
            map.put(item.getKey(), item.getValue().value);
        }

        return map;

    }

    public final synchronized void clearEntries() {
        if (!entries.isEmpty()) {
            entries.clear();
        }
    }

    /**
     * The removal marker yields def; equals is not overridden here, so this is an identity test.
     * After a replayed clear, a missing key also yields def so getters do not read the cleared
     * disk values. Otherwise the tracked value or null is returned, and null tells the getter to
     * read the wrapped preferences.
     */
    public final <T> T getTracked(String key, T def) {

        Object result = getValue(key);

        // this instance marks a pending removal
        if (equals(result)) {
            return def;
        } else if (cleared.get()) {
            result = result != null ? result : def;
        }

        return (T) result;
    }

    @Override
    public Map<String, ?> getAll() {

        // Without a replayed clear, disk values are copied first and the in-memory values are laid
        // over them, so pending writes win; after a clear only the in-memory snapshot counts.
        if (!cleared.get()) {
            Map<String, Object> map = new ConcurrentHashMap<>(prefs.getAll());
            map.putAll(snapshot());
            return map;
        } else {
            return snapshot();
        }

    }

    @Nullable
    @Override
    public String getString(String s, @Nullable String s1) {
        String result = getTracked(s, s1);
        return result != null ? result : prefs.getString(s, s1);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String s, @Nullable Set<String> set) {
        Set<String> result = getTracked(s, set);
        return result != null ? result : prefs.getStringSet(s, set);
    }

    @Override
    public int getInt(String s, int i) {
        // i is boxed as the default, so a pending removal returns i directly, while an untracked
        // key returns null and falls through to prefs.getInt.
        Integer result = getTracked(s, i);
        return result != null ? result : prefs.getInt(s, i);
    }

    @Override
    public long getLong(String s, long l) {
        Long result = getTracked(s, l);
        return result != null ? result.longValue() : prefs.getLong(s, l);
    }

    @Override
    public float getFloat(String s, float v) {
        Float result = getTracked(s, v);
        return result != null ? result.floatValue() : prefs.getFloat(s, v);
    }

    @Override
    public boolean getBoolean(String s, boolean b) {
        Boolean result = getTracked(s, b);
        return result != null ? result.booleanValue() : prefs.getBoolean(s, b);
    }

    @Override
    public boolean contains(String s) {

        // A pending removal counts as absent even if disk still has the key; after a replayed
        // clear only in-memory keys count, otherwise disk keys count too.
        boolean flag = entries.containsKey(s);

        if (flag && getValue(s) == this) {
            return false;
        }

        flag = cleared.get() ? flag : (flag || prefs.contains(s));
        return flag;

    }

    @Override
    public Editor edit() {
        // Each call returns a new editor with its own pending map and its own wrapped editor.
        return new PermissionCallback();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        prefs.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        prefs.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    /**
     * Editor whose changes go into two places: appContext, which is replayed into the outer
     * entries so readers see them at once, and the wrapped editor, which does the disk write. Its
     * methods synchronize on the editor itself.
     */
    public final class PermissionCallback implements Editor {

        /**
         * Pending changes by key; it is emptied after each commit or apply, and the outer instance
         * as a value marks a removal.
         */
        public final Map<String, Object> appContext = new HashMap<>();
        public SharedPreferences.Editor editor = null;
        /**
         * Remembers clear() until the next replay, which applies it to the outer entries before
         * this editor's puts.
         */
        public boolean clearRequested = false;

        public PermissionCallback() {

            this.editor = PrefsOpener.this.prefs.edit();

        }

        @Override
        public synchronized Editor putString(String key, @Nullable String value) {

            this.appContext.put(key, value);
            this.editor.putString(key, value);
            return this;

        }

        @Override
        public synchronized Editor putStringSet(String key, @Nullable Set<String> values) {

            this.appContext.put(key, values);
            this.editor.putStringSet(key, values);
            return this;

        }

        @Override
        public synchronized Editor putInt(String key, int value) {

            this.appContext.put(key, value);
            this.editor.putInt(key, value);
            return this;

        }

        @Override
        public synchronized Editor putLong(String key, long value) {

            this.appContext.put(key, value);
            this.editor.putLong(key, value);
            return this;

        }

        @Override
        public synchronized Editor putFloat(String key, float value) {

            this.appContext.put(key, value);
            this.editor.putFloat(key, value);
            return this;

        }

        @Override
        public synchronized Editor putBoolean(String key, boolean value) {

            this.appContext.put(key, value);
            this.editor.putBoolean(key, value);
            return this;

        }

        @Override
        public synchronized Editor remove(String key) {

            // Removing a key that this editor itself put only drops that pending put, so no marker
            // is replayed; the wrapped editor gets remove either way.
            if (appContext.containsKey(key)) {
                appContext.remove(key);
            } else {
                // the outer instance marks a pending removal
                appContext.put(key, PrefsOpener.this);
            }

            this.editor.remove(key);
            return this;

        }

        @Override
        public synchronized Editor clear() {

            this.clearRequested = true;
            // Puts made before clear are dropped from the pending map, while puts made after it
            // are kept.
            appContext.clear();
            this.editor.clear();
            return this;

        }

        /**
         * Under the outer lock, a requested clear first empties all tracked entries and sets the
         * cleared flag. Then each pending key is tracked once more, with null turned into the
         * removal marker. That matters because the entries map is a ConcurrentHashMap, which
         * rejects null values.
         */
        public final void replay(Map<String, Object> context) {

            synchronized (PrefsOpener.this.lock) {

                if (this.clearRequested) {
                    clearEntriesOf(PrefsOpener.this);
                    this.clearRequested = false;
                    PrefsOpener.this.cleared.set(true);
                }

                for (Map.Entry<String, Object> data : context.entrySet()) {

                    String key = data.getKey();
                    Object value = data.getValue();

                    if (value == this || value == null) {
                        putValueOf(PrefsOpener.this, key, PrefsOpener.this);
                    } else {
                        putValueOf(PrefsOpener.this, key, value);
                    }

                }

            }

        }

        @Override
        public synchronized boolean commit() {

            // The copy outlives the clearing of appContext because the untrack loop needs its
            // keys. Entries are updated before the synchronous disk write so readers already see
            // the change; after the write, each key's count is lowered.
            Map<String, Object> copy = new HashMap<>(this.appContext);
            replay(copy);
            appContext.clear();
            boolean result = this.editor.commit();
            this.clearRequested = false;
            // Reset after the disk write, because disk now reflects any clear.
            PrefsOpener.this.cleared.set(false);

            for (String key : copy.keySet()) {
                untrackKey(PrefsOpener.this, key);
            }

            return result;

        }

        @Override
        public synchronized void apply() {

            // Updates the in-memory layer at once and leaves the disk write to the single worker
            // thread.
            Map<String, Object> copy = new HashMap<>(this.appContext);
            replay(copy);
            appContext.clear();

            Runnable runnable = new Runnable() {

                @Override
                public void run() {

                    // The task resets the cleared flag when it starts, before its write is
                    // committed.
                    cleared(PrefsOpener.this).set(false);
                    for (Map.Entry<String, Object> item : copy.entrySet()) {

                        String key = item.getKey();
                        // Reads the current tracked value, not this editor's own. If editors A
                        // then B both apply key k, k's count becomes 2 holding B's value; A's task
                        // writes B's value and lowers the count to 1, and B's task writes it again
                        // and removes k. A null means k is no longer tracked, and the put already
                        // queued on the wrapped editor stands.
                        Object value = getValueOf(PrefsOpener.this, key);

                        if (value != null) {

                            if (value instanceof String) {
                                editorOf(PermissionCallback.this).putString(key, (String) value);
                            } else if (value instanceof Integer) {
                                editorOf(PermissionCallback.this).putInt(key, (Integer) value);
                            } else if (value instanceof Boolean) {
                                editorOf(PermissionCallback.this).putBoolean(key, (Boolean) value);
                            } else if (value instanceof Float) {
                                editorOf(PermissionCallback.this).putFloat(key, (Float) value);
                            } else if (value instanceof Long) {
                                editorOf(PermissionCallback.this).putLong(key, (Long) value);
                            } else if (value instanceof Set) {
                                editorOf(PermissionCallback.this).putStringSet(key, (Set<String>) value);
                            } else if (value instanceof PrefsOpener) {
                                // The marker turns into a real removal on the wrapped editor.
                                editorOf(PermissionCallback.this).remove(key);
                            }

                            untrackKey(PrefsOpener.this, key);

                        }

                    }

                    // Commits synchronously on the worker thread, so one task's write finishes
                    // before the next task starts.
                    editorOf(PermissionCallback.this).commit();

                }

            };


            PrefsOpener.executor().execute(runnable);

        }

    }

    /**
     * Pairs a tracked value with the number of replays not yet matched by an untrack.
     */
    public static class AnalyticsTracker {

        public int count = 0;
        public Object value;

        public AnalyticsTracker(int count, Object value) {

            this.count = count;
            this.value = value;

        }

    }

    /**
     * Static forwarders to instance members; the editor's replay, commit and apply task reach the
     * outer state through several of them.
     */
    public static Object getValueOf(PrefsOpener prefs, String key) {
        return prefs.getValue(key);
    }

    public static void putValueOf(PrefsOpener prefs, String key, Object value) {
        prefs.putValue(key, value);
    }

    public static void clearEntriesOf(PrefsOpener prefs) {
        prefs.clearEntries();
    }

    public static Object loading(PrefsOpener prefs) {
        return prefs.lock;
    }

    public static SharedPreferences instanceOf(PrefsOpener prefs) {
        return prefs.prefs;
    }

    public static void untrackKey(PrefsOpener prefs, String key) {
        prefs.untrack(key);
    }

    public static Executor executor() {
        return EXECUTOR;
    }

    public static SharedPreferences.Editor editorOf(PermissionCallback callback) {
        return callback.editor;
    }

    public static AtomicBoolean cleared(PrefsOpener prefs) {
        return prefs.cleared;
    }

}
