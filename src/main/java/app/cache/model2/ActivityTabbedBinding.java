/*
 * Keeps download rows in a content provider and decides how the download service gets started.
 * Rows are built as ContentValues from a File, a DownloadTaskInfo or a DownloadRequest, then
 * inserted, and the new id is parsed from the returned Uri. Reads go through PermissionCallback,
 * which builds the selection, and the cursor is wrapped in PermissionItem, which translates status
 * and location columns. Listeners are kept in a global list and a per-id map, and the first
 * listener registration also registers the shared receiver. A single process-wide instance comes
 * from getInstance, and onAppCreate starts the service only in the main process.
 */
package app.cache.model2;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.VisibleForTesting;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.camera.ui.StringHelper;
import app.cache.model3.CacheUtils;
import pagesync.UrlUtils;
import app.download.model.DownloadTaskInfo;
import app.service.DownloadService;
import app.device.check.ProcessNameHelper;

/**
 * Manages download rows in the downloads content provider and starts the download service.
 */
public class ActivityTabbedBinding {
    /**
     * Appended once per id by buildIdSelection, so the number of these placeholders always equals
     * the number of ids passed.
     */
    public static final String PLACEHOLDER;
    public static final String COLUMN_DISPLAY_NAME;
    /**
     * Key under which toValues and buildValues write 200, and from which hasPendingDownloads and
     * hasFinishedDownloads read each row's raw status.
     */
    public static final String COLUMN_STATUS;
    /**
     * Projection handed to PermissionCallback.query by query(), so its 18 entries fix the column
     * order seen through PermissionItem.
     */
    public static final String[] PROJECTION;

    /**
     * Created lazily by getInstance under the class lock; the static block leaves it null until
     * the first call.
     */
    public static ActivityTabbedBinding instance;

    static {
        StringHelper.decode("");
        PLACEHOLDER = StringHelper.decode("");
        COLUMN_DISPLAY_NAME = StringHelper.decode("");
        StringHelper.decode("");
        StringHelper.decode("");
        StringHelper.decode("");
        StringHelper.decode("");
        StringHelper.decode("");
        StringHelper.decode("");
        StringHelper.decode("");
        COLUMN_STATUS = StringHelper.decode("");
        StringHelper.decode("");
        StringHelper.decode("");
        StringHelper.decode("");
        StringHelper.decode("");
        StringHelper.decode("");
        StringHelper.decode("");
        StringHelper.decode("");
        StringHelper.decode("");
        StringHelper.decode("");
        // Array order matters because cursors from query() expose columns in this order.
        PROJECTION = new String[] {
                StringHelper.decode(""),
                StringHelper.decode(""),
                StringHelper.decode(""),
                StringHelper.decode(""),
                StringHelper.decode(""),
                StringHelper.decode(""),
                StringHelper.decode(""),
                StringHelper.decode(""),
                StringHelper.decode(""),
                StringHelper.decode(""),
                StringHelper.decode(""),
                StringHelper.decode(""),
                StringHelper.decode(""),
                StringHelper.decode(""),
                StringHelper.decode(""),
                StringHelper.decode(""),
                StringHelper.decode(""),
                StringHelper.decode(""),
        };
        instance = null;
    }

    /**
     * Overwritten by every enqueue before the insert, so it holds the flag of the most recent
     * request even when that insert then fails.
     */
    public boolean showInDownloads = true;

    /**
     * Foreground notification data; hasPendingDownloads counts a non-null notification with an id
     * other than -1 as a pending download.
     */
    public static class Companion {
        public int id;
        public Notification notification;
        public int smallIcon;
        public Class serviceClass;
    }

    /**
     * Set once in the constructor and used for queries, updates and deletes, while every insert
     * asks Checks.contentUri again.
     */
    public Uri baseUri = null;

    /**
     * Read by hasPendingDownloads before it queries the provider; when it carries a notification
     * and an id other than -1, the query is skipped.
     */
    public Companion foreground;

    /**
     * Filled by addListener and addTaskListener under the instance lock; the getters below return
     * these same objects, so callers that change them change this state.
     */
    public List<DownloadListener> listeners = new ArrayList<>();
    /**
     * Keyed by download row id; each list is created on first use for that id and never holds
     * duplicates.
     */
    public Map<Long, List<DownloadListener>> taskListeners = new HashMap<>();

    public String packageName;

    public android.content.Context appContext;

    public android.content.ContentResolver contentResolver;

    public AdContainer adContainer;

    public PermissionRequester requester;

    public ActivityRegistrar registrar;

    /**
     * Registered at most once by registerReceiverIfNeeded; registered is the guard, read and
     * written only under the class lock.
     */
    public DownloadReceiver receiver = new DownloadReceiver();
    public boolean registered = false;

    /**
     * Keeping the application context rather than the passed one lets the process-wide instance
     * live on without holding the caller's context.
     */
    public ActivityTabbedBinding(android.content.Context context, String packageName) {
        this.packageName = packageName;
        this.appContext = context.getApplicationContext();
        this.contentResolver = appContext.getContentResolver();
        this.baseUri = Checks.contentUri(appContext);

        AdConfigs.json();
    }

    /**
     * Only the first caller's context and package name are used; later calls get the same instance
     * whatever context they pass.
     */
    public static synchronized ActivityTabbedBinding getInstance(android.content.Context context) {
        if (instance == null) {
            instance = new ActivityTabbedBinding(context, context.getPackageName());
        }

        return instance;

    }

    public AdContainer getAdContainer() {
        return adContainer;
    }

    public PermissionRequester getRequester() {
        return requester;
    }

    public ActivityRegistrar getRegistrar() {
        return registrar;
    }

    public Companion getForeground() {
        return this.foreground;
    }

    public List<DownloadListener> getListeners() {
        return this.listeners;
    }

    public Map<Long, List<DownloadListener>> getTaskListeners() {
        return this.taskListeners;
    }

    /** Download settings: renaming a file to the type the server answers with is on. */
    public static class Settings {
        public boolean enabled = true;
    }

    public static final Settings settings = new Settings();

    /**
     * Ignores the context and always returns the one shared Settings object, so a change made
     * through it is seen everywhere.
     */
    public static Settings getSettings(android.content.Context context) {
        return settings;
    }

    /**
     * Returns the fixed value 2147483648 (2^31) whatever context is passed.
     */
    public static Long getMaxFileSize(android.content.Context context) {
        return 2147483648L;
    }

    /**
     * Inserts a row for an existing file.
     *
     * @return the id of the inserted row, or -1 on failure
     */
    public long insert(File file) {
        if (contentResolver == null) {
            return -1;
        }

        // Passes an empty title, scan flags 0 and no access request to buildValues.
        Uri result = contentResolver.insert(Checks.contentUri(appContext), buildValues(file, "", 0, false));

        if (result == null) {
            return -1;
        }

        // The provider answers with the new row's Uri, and its last segment is the id, so a Uri
        // ending in /42 returns 42. A missing or non-numeric segment throws NumberFormatException
        // here, because nothing in this method catches it.
        return Long.parseLong(result.getLastPathSegment());
    }

    /**
     * Inserts a row for an existing file.
     *
     * @return the id of the inserted row, or -1 on failure
     */
    public long insert(File file, String title, int scanFlags) {
        if (contentResolver == null) {
            return -1;
        }

        // Same as the single-argument overload, except the title and scan flags go into the row.
        Uri result = contentResolver.insert(Checks.contentUri(appContext), buildValues(file, title, scanFlags, false));

        if (result == null) {
            return -1;
        }

        return Long.parseLong(result.getLastPathSegment());
    }

    /**
     * Inserts a row for an existing file.
     *
     * @return the id of the inserted row, or -1 on failure
     */
    public long insert(File file, String title, int scanFlags, boolean requestAccessPermission) {
        if (contentResolver == null) {
            return -1;
        }

        // The request flag goes into the row as the last value buildValues writes.
        Uri result = contentResolver.insert(Checks.contentUri(appContext), buildValues(file, title, scanFlags, requestAccessPermission));

        if (result == null) {
            return -1;
        }

        return Long.parseLong(result.getLastPathSegment());
    }

    /**
     * Inserts a row for an existing file.
     *
     * @return the id of the inserted row, or -1 on failure
     */
    public long insert(File file, boolean requestAccessPermission) {
        if (contentResolver == null) {
            return -1;
        }

        // Uses the same defaults as the single-argument overload, empty title and scan flags 0,
        // but passes the request flag through.
        Uri result = contentResolver.insert(Checks.contentUri(appContext), buildValues(file, "", 0, requestAccessPermission));

        if (result == null) {
            return -1;
        }

        return Long.parseLong(result.getLastPathSegment());
    }

    /**
     * Inserts a row built from the given downloader information.
     *
     * @return the id of the inserted row, or -1 on failure
     */
    public long insert(DownloadTaskInfo downloaderInfo) {
        if (contentResolver == null) {
            return -1;
        }

        // Row content comes from toValues with no access request; a null result or an unparsable
        // id behaves as in the other overloads.
        Uri result = contentResolver.insert(Checks.contentUri(appContext), toValues(downloaderInfo, false));

        if (result == null) {
            return -1;
        }

        return Long.parseLong(result.getLastPathSegment());
    }

    /**
     * Inserts a row built from the given downloader information.
     *
     * @return the id of the inserted row, or -1 on failure
     */
    public long insert(DownloadTaskInfo downloaderInfo, boolean requestAccessPermission) {
        if (contentResolver == null) {
            return -1;
        }

        // Same as the previous overload, but the access flag is passed through to toValues.
        Uri result = contentResolver.insert(Checks.contentUri(appContext), toValues(downloaderInfo, requestAccessPermission));

        if (result == null) {
            return -1;
        }

        return Long.parseLong(result.getLastPathSegment());
    }

    /**
     * Run a query with the given parameters.
     *
     * @param query parameters used to filter and order the results
     * @return a cursor over the result set of downloads, or null
     */
    public Cursor query(PermissionCallback query) {
        // The callback builds the selection itself, and the shared PROJECTION decides which
        // columns come back.
        Cursor underlyingCursor = query.query(contentResolver, PROJECTION, baseUri);
        if (underlyingCursor == null) {
            return null;
        } else {
            // A null cursor passes through unchanged; otherwise reads go through PermissionItem,
            // which translates status values and builds local Uris.
            return new PermissionItem(underlyingCursor, baseUri);
        }
    }

    @VisibleForTesting
    public int update(long id, ContentValues values) {
        // Addresses the row by appending the id to baseUri, with no selection, and returns the
        // number of rows the provider reports changed.
        return contentResolver.update(ContentUris.withAppendedId(baseUri, id), values, null, null);
    }

    public void markHidden(long id) {
        final ContentValues values = new ContentValues();
        values.put(StringHelper.decode(""), "");
        values.put(StringHelper.decode(""), "");
        // Unlike updateVisibility with one id, this uses the id selection on baseUri rather than
        // an id-appended Uri; a one-element array gives one placeholder and one argument.
        contentResolver.update(baseUri, values, buildIdSelection(new long[]{id}), toStringArray(new long[]{id}));
    }

    /**
     * Builds a row for a download described by task info. The display name falls back to the title
     * when the description is empty, the status is always written as 200, and the referer key is
     * left out entirely when the referer is empty.
     */
    public final ContentValues toValues(DownloadTaskInfo downloaderInfo, boolean requestAccessPermission) {
        final ContentValues values = new ContentValues();
        values.put(StringHelper.decode(""), 6);
        values.put(StringHelper.decode(""), downloaderInfo.title);
        values.put(COLUMN_DISPLAY_NAME, TextUtils.isEmpty(downloaderInfo.description) ? downloaderInfo.title : downloaderInfo.description);
        values.put(StringHelper.decode(""), downloaderInfo.mimeType);
        values.put(StringHelper.decode(""), downloaderInfo.fileName);
        values.put(StringHelper.decode(""), true);
        values.put(COLUMN_STATUS, 200);
        values.put(StringHelper.decode(""), false);
        values.put(StringHelper.decode(""), true);
        values.put(StringHelper.decode(""), downloaderInfo.currentBytes);
        values.put(StringHelper.decode(""), downloaderInfo.totalBytes);
        values.put(StringHelper.decode(""), 0);
        values.put(StringHelper.decode(""), downloaderInfo.tag);
        values.put(StringHelper.decode(""), downloaderInfo.uid);
        values.put(StringHelper.decode(""), downloaderInfo.priority);
        values.put(StringHelper.decode(""), downloaderInfo.url);
        if (!TextUtils.isEmpty(downloaderInfo.referer)) {
            values.put(StringHelper.decode(""), downloaderInfo.referer);
        }
        values.put(StringHelper.decode(""), requestAccessPermission);
        return values;
    }

    /**
     * Builds a row for a file that already exists on disk. file.length() is written under two
     * keys, so a 1024-byte file stores 1024 for both. The row also records the file's lastModified
     * time and a hash of its absolute path, and the status is fixed at 200 as in toValues.
     */
    public final ContentValues buildValues(File file, String title, int scanFlags, boolean requestAccessPermission) {
        final ContentValues values = new ContentValues();
        

        values.put(StringHelper.decode(""), this.packageName);
        values.put(StringHelper.decode(""), 6);
        values.put(StringHelper.decode(""), file.getParent());
        values.put(COLUMN_DISPLAY_NAME, file.getName());
        values.put(StringHelper.decode(""), file.getAbsolutePath());
        values.put(StringHelper.decode(""), false);
        values.put(COLUMN_STATUS, 200);
        values.put(StringHelper.decode(""), false);
        values.put(StringHelper.decode(""), true);
        values.put(StringHelper.decode(""), file.length());
        values.put(StringHelper.decode(""), file.length());
        values.put(StringHelper.decode(""), file.lastModified());
        values.put(StringHelper.decode(""), 0);
        values.put(StringHelper.decode(""), HashUtils.hash(file.getAbsolutePath()));
        values.put(StringHelper.decode(""), scanFlags);
        values.put(StringHelper.decode(""), title);

        values.put(StringHelper.decode(""), requestAccessPermission);

        return values;
    }

    /**
     * Any exception from building the values, inserting or parsing the id is caught and turned
     * into -1, unlike the insert overloads.
     */
    public long enqueue(DownloadRequest req) {
        try {
            this.showInDownloads = req.isShowInDownloads();

            final ContentValues values = req.toContentValues(packageName);
            Uri result = contentResolver.insert(Checks.contentUri(appContext), values);
            if (result == null) {
                return -1;
            }

            long id = Long.parseLong(result.getLastPathSegment());
            // The listener is attached only after a valid id exists, so a failed insert never
            // registers a per-task listener.
            if (!(DownloadRequest.listenerOf(req) == null)) {
                addTaskListener(id, DownloadRequest.listenerOf(req));
            }

            return id;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Rejects negative ids, such as the -1 that enqueue returns on failure. It registers the
     * receiver before storing, and adding the same listener again for one id does nothing because
     * contains uses equals. A null listener is not rejected here, unlike in addListener.
     */
    public synchronized void addTaskListener(long id, DownloadListener listener) {
        if (id < 0) {
            throw new IllegalArgumentException(StringHelper.decode(""));
        }
        registerReceiverIfNeeded();
        if (!taskListeners.containsKey(id)) {
            taskListeners.put(id, new ArrayList<>());
        }
        if (!taskListeners.get(id).contains(listener)) {
            taskListeners.get(id).add(listener);
        }
    }

    /**
     * A null listener throws, and one that is already present is not added twice.
     */
    public synchronized void addListener(DownloadListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException(StringHelper.decode(""));
        }
        registerReceiverIfNeeded();
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    // Registers the shared receiver only once per process.
    public final void registerReceiverIfNeeded() {
        // Locks the class rather than the instance, so the flag check and registration run one at
        // a time even across instances. The flag is set before registering, so a registration that
        // throws is not tried again.
        synchronized (ActivityTabbedBinding.class) {
            if (!registered) {
                registered = true;
                try {
                    appContext.registerReceiver(receiver, receiver.getIntentFilter());
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Hides the downloads with the given IDs.
     * @return the number of rows updated
     */
    /** Cancels a download: its row goes, so the service stops it (config2.AdContainer.cancel). */
    public int cancelTask(long... ids) {
        // Deletes the rows whose ids match and returns the count; with no ids the selection has no
        // placeholders and the argument array is empty.
        return contentResolver.delete(baseUri, buildIdSelection(ids), toStringArray(ids));
    }

    public int hide(long... ids) {
        // Always passes false, so rows are hidden and never shown again through this method.
        return updateVisibility(false, ids);
    }

    /**
     * Sets a decoded key to 1 and stores the visibility flag. One id updates baseUri with that id
     * appended, so hide(3) updates baseUri/3. Several ids update baseUri with a selection, so
     * hide(3, 7) builds two placeholders with the arguments {"3", "7"}.
     */
    public int updateVisibility(boolean showInList, long... ids) {
        // Null or empty ids throw, so a call with no ids can never update every row.
        if (ids == null || ids.length == 0) {
            throw new IllegalArgumentException(StringHelper.decode(""));
        }

        ContentValues values = new ContentValues();
        values.put(StringHelper.decode(""), 1);
        values.put(StringHelper.decode(""), showInList);

        if (ids.length == 1) {
            return contentResolver.update(ContentUris.withAppendedId(baseUri, ids[0]), values, null, null);
        } else {
            return contentResolver.update(baseUri, values, buildIdSelection(ids), toStringArray(ids));
        }
    }

    /**
     * Converts positionally, so {5, 12} becomes {"5", "12"}, matching the placeholder order that
     * buildIdSelection produces.
     */
    public static String[] toStringArray(long[] values) {
        String[] ids = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            ids[i] = Long.toString(values[i]);
        }
        return ids;
    }

    /**
     * Only the number of ids shapes the text, and the values are bound separately through
     * toStringArray. For three ids the result is the prefix, then PLACEHOLDER plus a suffix three
     * times with a separator before the second and third, then the closing piece.
     */
    public static String buildIdSelection(long[] ids) {
        StringBuilder selection = new StringBuilder();
        selection.append(StringHelper.decode(""));
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                selection.append(StringHelper.decode(""));
            }
            selection.append(PLACEHOLDER);
            selection.append(StringHelper.decode(""));
        }
        selection.append(StringHelper.decode(""));
        return selection.toString();
    }

    /**
     * Compares class names against at most 100 running services, and any exception counts as not
     * running.
     */
    public static boolean isServiceRunning(String appName, android.content.Context mContext) {
        try {
            ActivityManager manager = (ActivityManager) mContext.getSystemService(StringHelper.decode(""));
            if (manager != null) {
                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(100)) {
                    if (service.service.getClassName().equals(appName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Start download service if it wasn't running already.
     * When {@code cache} is set, nothing happens unless a finished download exists.
     */
    public void startDownloadService(boolean cache) {

        // When the cache flag is set (onAppCreate always sets it), the method does nothing unless
        // a row with a finished status exists, and that check queries the provider first.
        if (cache && !hasFinishedDownloads()) {
            return;
        }

        // On Android O and later, the service already running gets another foreground start.
        // Otherwise, pending work starts it in the foreground and cancels the fallback job, and no
        // pending work schedules the job instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isServiceRunning(DownloadService.serviceClass().getName(), appContext)) {
                try {
                    Intent intent = new Intent();
                    intent.setClassName(appContext.getPackageName(), DownloadService.serviceClass().getName());
                    intent.setPackage(appContext.getPackageName());
                    // The intent names the service class explicitly inside this package, and
                    // failures to start are swallowed.
                    appContext.startForegroundService(intent);
                } catch (Exception e) {
                }
            } else {
                if (hasPendingDownloads()) {
                    Intent intent = new Intent();
                    intent.setClassName(appContext.getPackageName(), DownloadService.serviceClass().getName());
                    intent.setPackage(appContext.getPackageName());
                    try {
                        appContext.startForegroundService(intent);
                    } catch (Exception e) {
                    }

                    // The same job id is used by scheduleJob, so this cancels the job that
                    // scheduleJob may have queued, once the service has been started directly.
                    JobScheduler js = (JobScheduler) appContext.getSystemService(StringHelper.decode(""));
                    if (js.getPendingJob(2097187) != null) {
                        js.cancel(2097187);
                    }

                } else {
                    scheduleJob(appContext);
                }
            }
        } else {
            try {
                Intent intent = new Intent();
                intent.setClassName(appContext.getPackageName(), DownloadService.serviceClass().getName());
                intent.setPackage(appContext.getPackageName());
                // Below Android O a plain startService is used, with exceptions swallowed as in
                // the other branches.
                appContext.startService(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * getPendingJob needs API 24; the only caller shown reaches this from the Android O and later
     * branch.
     */
    @TargetApi(24)
    public final void scheduleJob(android.content.Context appContext) {
        JobScheduler jobScheduler = (JobScheduler) appContext.getSystemService(StringHelper.decode(""));
        // Returns early if a job with this id is already pending, so repeated calls keep the first
        // job rather than replacing it.
        JobInfo pendingJob = jobScheduler.getPendingJob(2097187);
        if (pendingJob != null) {
            return;
        }

        try {
            // Latency 0 with a 30000 ms override deadline lets the job run no later than about 30
            // seconds after scheduling, with no network, charging or idle requirement. A failure
            // to schedule is swallowed.
            JobInfo.Builder builder = new JobInfo.Builder(2097187, new ComponentName(appContext.getPackageName(), DownloadService.jobServiceClass().getName()))
                    .setMinimumLatency(0L)
                    .setOverrideDeadline(30000L) // Maximum delay
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                    .setRequiresCharging(false)
                    .setRequiresDeviceIdle(false);
            jobScheduler.schedule(builder.build());
        } catch (Exception e) {
        }
    }

    /**
     * Android creates the Application in every process of the app, so comparing the process name
     * with the package name limits the service start to the main process.
     */
    public void onAppCreate(Application application) {
        String processName = ProcessNameHelper.getProcessName();
        String packageName = application.getPackageName();

        // only run for our application process...
        if (TextUtils.equals(processName, packageName)) {
            startDownloadService(true);
        }
    }

    /**
     * Returns true at once for an active foreground notification. Otherwise it scans the query
     * result until the first status that Checks treats as neither an error nor waiting. The cursor
     * is closed after the loop in both outcomes.
     */
    public boolean hasPendingDownloads() {
        if (foreground != null && foreground.notification != null && foreground.id != -1) {
            return true;
        }

        Cursor cursor = contentResolver.query(baseUri, null, StringHelper.decode(""),
                new String[] {StringHelper.decode("")}, StringHelper.decode(""));
        if (cursor == null) {
            return false;
        }

        boolean has = false;
        while (cursor.moveToNext()) {
            final int status = cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS));
            if (!Checks.isStatusError(status) && !Checks.isWaiting(status)) {
                has = true;
                break;
            }
        }

        cursor.close();
        return has;
    }

    /**
     * Scans every row, since the selection is null, and returns true at the first status
     * Checks.isFinished accepts; a null cursor gives false.
     */
    public boolean hasFinishedDownloads() {
        Cursor cursor = contentResolver.query(baseUri, null, null,
                null, StringHelper.decode(""));
        if (cursor == null) {
            return false;
        }

        boolean has = false;
        while (cursor.moveToNext()) {
            final int status = cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS));
            if (Checks.isFinished(status)) {
                has = true;
                break;
            }
        }

        cursor.close();
        return has;
    }

    /**
     * Mutable builder for one download. Setters return this for chaining, and toContentValues
     * turns it into the row that enqueue inserts. Defaults include roaming and metered use
     * allowed, visibility 2, totalBytes -1 and allowedNetworks 1.
     */
    public static class DownloadRequest {
        public DownloadListener listener;
        public String fileName;
        public int maxRetries;
        public String destinationPath;
        public Uri destinationUri;
        public String mimeType;
        public CharSequence title;
        public CharSequence description;
        public boolean wifiOnly = false;
        public List<Pair<String, String>> headers = new ArrayList<>();
        public boolean allowedOverMetered = true;
        public int notificationVisibility = 2;
        public boolean allowRoaming = true;
        public long totalBytes = -1;
        public boolean hidden = false;
        public int scanFlags = 0;
        public String category = "";
        public String source = "";
        public String tag = "";
        public int allowedNetworks = 1;
        public boolean showInDownloads = true;
        public Uri uri;

        /**
         * A null Uri throws NullPointerException, and a Uri whose scheme is null or neither of two
         * decoded values throws IllegalArgumentException with the Uri appended to the message.
         */
        public DownloadRequest(Uri uri) {
            if (uri == null) {
                throw new NullPointerException();
            }
            String scheme = uri.getScheme();
            if (scheme == null || (!scheme.equals(StringHelper.decode("")) && !scheme.equals(StringHelper.decode(""))))
            {
                throw new IllegalArgumentException(StringHelper.decode("") + uri);
            }
            this.uri = uri;
        }

        /**
         * Static accessor that enqueue uses to find the per-task listener.
         */
        public static DownloadListener listenerOf(DownloadRequest req) {
            return req.listener;
        }

        /**
         * Stores value.toString(), so the CharSequence title and description go in as Strings; a
         * null value leaves the key out entirely.
         */
        public final void putIfNotNull(ContentValues values, String key, Object value) {
            if (value != null) {
                values.put(key, value.toString());
            }
        }

        /**
         * Each header becomes name, a decoded separator and value, under a decoded prefix plus a
         * running index, so two headers get the keys ending in 0 and 1.
         */
        public final void putHeaders(ContentValues values) {
            int index = 0;
            for (Pair<String, String> entry : headers) {
                final String header = entry.first + StringHelper.decode("") + entry.second;
                values.put(StringHelper.decode("") + index, header);
                index++;
            }
        }

        public DownloadRequest setAllowRoaming(boolean allowRoaming) {
            this.allowRoaming = allowRoaming;
            return this;
        }

        /**
         * A null filename clears destinationUri but leaves destinationPath as it was. Otherwise
         * the Uri is the file Uri of dir with the name appended, and the path joins the absolute
         * dir path and the name with a decoded separator.
         */
        public final void setDestination(File dir, String filename) {
            if (filename == null) {
                destinationUri = null;
            } else {
                destinationUri = Uri.withAppendedPath(Uri.fromFile(dir), filename);
                destinationPath = dir.getAbsolutePath() + StringHelper.decode("") + filename;
            }
        }

        /**
         * return download request as ContentValues
         */
        public ContentValues toContentValues(String packageName) {
            ContentValues values = new ContentValues();
            // Only checked when assertions are enabled; the constructor already rejects a null
            // Uri.
            assert uri != null;
            values.put(StringHelper.decode(""), uri.toString());

            values.put(StringHelper.decode(""), true);
            values.put(StringHelper.decode(""), packageName);

            String networkKey;
            int roamingOrMeteredOrWifiOnly;
            // Wi-Fi-only requests write 5 under one decoded key, and all others write 4 under a
            // different one.
            if (wifiOnly) {
                networkKey = StringHelper.decode("");
                roamingOrMeteredOrWifiOnly = 5;
            } else {
                networkKey = StringHelper.decode("");
                roamingOrMeteredOrWifiOnly = 4;
            }

            values.put(networkKey, roamingOrMeteredOrWifiOnly);

            // Left out when no destination was set, or when setDestination was last called with a
            // null filename.
            if (destinationUri != null) {
                values.put(StringHelper.decode(""), destinationUri.toString());
            }

            // give the file its own folder named after it; add a timestamp if that folder already exists
            if (CacheUtils.EMPTY.matches(this.mimeType, "") || UrlUtils.isHttpUrl(uri.toString())) {
                if (!TextUtils.isEmpty(destinationPath)) {
                    String destinationPathLocal = destinationPath;
                    int lastIndexOfSlash = destinationPathLocal.lastIndexOf(StringHelper.decode(""));
                    // Requires a separator that is neither the first nor the last character. The
                    // name part keeps its leading separator, so joining it to the folder path
                    // rebuilds a full path.
                    if (lastIndexOfSlash > 0 && lastIndexOfSlash < destinationPathLocal.length() - 1) {
                        String only_path_without_filename = destinationPathLocal.substring(0, lastIndexOfSlash);
                        String only_filename = destinationPathLocal.substring(lastIndexOfSlash);
                        int lastIndexOfDot = only_filename.lastIndexOf(StringHelper.decode(""));
                        if (lastIndexOfDot > 0 && lastIndexOfDot < only_filename.length()) {
                            // The folder path plus the first piece of the name's split forms a new
                            // directory path. If that exists, the current milliseconds are
                            // appended to get a fresh one, and mkdir's result is not checked.
                            String filePath = only_path_without_filename + only_filename.split(StringHelper.decode(""))[0];
                            if (new File(filePath).exists()) {
                                filePath = filePath + System.currentTimeMillis();
                            }
                            new File(filePath).mkdir();
                            destinationPathLocal = filePath + only_filename;
                            // Stores the rewritten path back into the request, so the request
                            // keeps it after the values are built.
                            destinationPath = destinationPathLocal;
                        }
                    }
                }
            }

            putIfNotNull(values, StringHelper.decode(""), destinationPath);

            values.put(StringHelper.decode(""), fileName);
            // Hidden requests write 0 and visible ones write 2.
            values.put(StringHelper.decode(""), hidden ? 0 : 2);
            if (!headers.isEmpty()) {
                putHeaders(values);
            }
            putIfNotNull(values, StringHelper.decode(""), description);
            putIfNotNull(values, StringHelper.decode(""), title);
            putIfNotNull(values, StringHelper.decode(""), mimeType);
            putIfNotNull(values, StringHelper.decode(""), category);
            putIfNotNull(values, StringHelper.decode(""), source);
            values.put(StringHelper.decode(""), allowedNetworks);
            values.put(StringHelper.decode(""), notificationVisibility);
            values.put(StringHelper.decode(""), allowedOverMetered);
            values.put(StringHelper.decode(""), allowRoaming);
            values.put(StringHelper.decode(""), totalBytes);
            // Every new request is written with raw status 190, which statusToInt maps to 1 and
            // which PermissionCallback selects with flag bit 1.
            values.put(StringHelper.decode(""), 190);

            // Zero or negative retry counts leave the key out.
            if (maxRetries > 0) {
                values.put(StringHelper.decode(""), maxRetries);
            }
            values.put(StringHelper.decode(""), scanFlags);
            values.put(StringHelper.decode(""), false);

            // An empty tag, the default, leaves the key out.
            if (!TextUtils.isEmpty(tag))
                values.put(StringHelper.decode(""), tag);

            return values;
        }

        /**
         * Set the allowed network types for this download.
         */
        public DownloadRequest setAllowedNetworks(int flags) {
            this.allowedNetworks = flags;
            return this;
        }

        /**
         * Set the local destination directory and file name for the downloaded file.
         *
         * @param path the directory to store the download in, created if missing
         * @param fileName the name of the file inside that directory
         * @throws IllegalStateException If the path is not a directory or cannot be created.
         */
        public DownloadRequest setDestinationDir(String path, String fileName) {
            // An existing non-directory path throws. A missing path is created together with its
            // parents, and a failure there throws. Success delegates to setDestination, so a null
            // fileName clears destinationUri.
            File dir = new File(path);
            if (dir.exists()) {
                if (!dir.isDirectory()) {
                    throw new IllegalStateException(dir.getAbsolutePath() + StringHelper.decode(""));
                }
            } else if (!dir.mkdirs()) {
                // Failed to create parent directories.
                throw new IllegalStateException(StringHelper.decode("") + dir.getAbsolutePath());
            }
            setDestination(dir, fileName);
            return this;
        }

        /**
         * Set a description of this download.
         */
        public DownloadRequest setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public DownloadRequest setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public DownloadRequest setAllowedOverMetered(boolean allowed) {
            this.allowedOverMetered = allowed;
            return this;
        }

        public DownloadRequest setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public DownloadRequest setNotificationVisibility(int visibility) {
            this.notificationVisibility = visibility;
            return this;
        }

        public boolean isShowInDownloads() {
            return this.showInDownloads;
        }
    }

    /**
     * Cursor wrapper that changes how some columns read. Integer and long reads of two
     * status-related columns return translated values, and string reads of one column return a Uri
     * built from other columns. All other columns read straight through.
     */
    public static class PermissionItem extends CursorWrapper {
        public Uri baseUri;

        public PermissionItem(Cursor cursor, Uri baseUri) {
            super(cursor);
            this.baseUri = baseUri;
        }

        @Override
        public int getInt(int column) {
            // Routes through getLong so integer reads see the same translation. The cast narrows,
            // and every value shown fits in an int, for example HTTP error 404 stays 404.
            return (int) getLong(column);
        }

        @Override
        public long getLong(int column) {
            // Reads the raw column with super.getInt rather than getInt, because getInt here calls
            // getLong and would loop forever. One column name gives statusToLong of the raw
            // status, and another gives statusToInt of it.
            if (getColumnName(column).equals(StringHelper.decode(""))) {
                return statusToLong(super.getInt(getColumnIndex(StringHelper.decode(""))));
            } else if (getColumnName(column).equals(StringHelper.decode(""))) {
                return statusToInt(super.getInt(getColumnIndex(StringHelper.decode(""))));
            } else {
                return super.getLong(column);
            }
        }

        @Override
        public String getString(int column) {
            // One decoded column name returns the computed local Uri, and every other column reads
            // through unchanged.
            return (getColumnName(column).equals(StringHelper.decode("")))
                    ? getLocalUri() : super.getString(column);
        }

        /**
         * Destination values other than 4, 5 and 6 give the row's content Uri, so id 42 becomes
         * baseUri with /42 appended. Those three values give a file Uri from a stored path, and a
         * null path returns null. Both getLong calls here pass through the overridden getLong.
         */
        public final String getLocalUri() {
            final long destinationId = getLong(getColumnIndex(StringHelper.decode("")));
            Uri localUri;
            if (destinationId != 4L &&
                    destinationId != 5L &&
                    destinationId != 6L) {
                long id = getLong(getColumnIndex(StringHelper.decode("")));
                localUri = ContentUris.withAppendedId(baseUri, id);
            } else {
                String path = getString(getColumnIndex(StringHelper.decode("")));
                if (path == null) {
                    return null;
                }
                localUri = Uri.fromFile(new File(path));
            }

            return localUri.toString();
        }

        /**
         * Maps the raw status to a coarse value first, then picks a detail per group. For example,
         * 193 gives 4 and then networkErrorCode(193) returns 4. The HTTP code 404 gives 16 and
         * then 404. 194 gives 32 and then 1, 195 gives 64 and then 2, 198 gives 1006, and 190 or
         * 200 give 0.
         */
        public final long statusToLong(int status) {
            switch (statusToInt(status)) {
                case 4:
                    return networkErrorCode(status);
                case 16:
                    return httpToError(status);
                case 32:
                    return 1L;
                case 64:
                    return 2L;
                case 1006:
                    return 1006L;
                default:
                    return 0L;
            }
        }

        /**
         * Maps raw codes to powers of two, plus 1006: 190 gives 1, 192 gives 2, 193 gives 4, 200
         * gives 8 and 194 gives 32. 195, 196 and 499 give 64, 198 gives 1006, and any other code
         * falls through to 16.
         */
        public final int statusToInt(int status) {
            switch (status) {
                case 190:
                    return 1;
                case 192:
                    return 2;
                case 193:
                    return 4;
                case 194:
                    return 32;
                case 195:
                case 196:
                case 499:
                    return 64;
                case 198:
                    return 1006;
                case 200:
                    return 8;
                default:
                    // everything else is treated as a failure
                    assert Checks.isStatusError(status);
                    return 16;
            }
        }

        /**
         * Returns 1006 for raw status 198 and 4 for any other.
         */
        public final long networkErrorCode(int status) {
            if (status != 198) {
                return 4L;
            } else {
                return 1006L;
            }
        }

        /**
         * Codes from 400 to 487 and from 500 to 599 come back unchanged, so only codes outside
         * both ranges reach the switch. For example, 488 gives 1009, 492 gives 1001, 199 gives
         * 1007, and 300 falls to the default 1000.
         */
        public final long httpToError(int status) {
            if ((400 <= status && status < 488) || (500 <= status && status < 600)) {
                return status;
            }
            switch (status) {
                case 199:
                    return 1007L;
                case 404:
                case 503:
                case 493:
                case 494:
                case 495:
                case 500:
                    return 1011L;
                case 488:
                    return 1009L;
                case 489:
                    return 1008L;
                case 492:
                    return 1001L;
                case 497:
                    return 1005L;
                case 498:
                    return 1010L;
                case 499:
                    return 1012L;
                default:
                    return 1000L;
            }
        }
    }

    /**
     * Query builder used by query(). ids restricts the result to rows, statusFlags is a bitmask of
     * status groups, and excludeHidden adds a filter. orderBy with sortOrder sets the sort, and
     * sortOrder 2 is the default.
     */
    public static class PermissionCallback {
        public long[] ids = null;
        public Integer statusFlags = null;
        public String orderBy = StringHelper.decode("");
        public int sortOrder = 2;
        public boolean excludeHidden = false;

        /**
         * Keeps the given array itself, and query reads it only when it runs.
         */
        public PermissionCallback whereIds(long... ids) {
            this.ids = ids;
            return this;
        }

        /**
         * Puts the separator only between items, so ["a", "b"] joined with "," gives "a,b", one
         * item gives that item, and none gives an empty string.
         */
        public final String join(String separator, Iterable<String> parts) {
            StringBuilder sb = new StringBuilder();
            boolean started = false;
            for(String p : parts) {
                if(! started) {
                    started = true;
                } else {
                    sb.append(separator);
                }
                sb.append(p);
            }
            return sb.toString();
        }

        /**
         * Only the id clause uses selection arguments, and status values are written into the text
         * by statusClause, so the argument count always matches the id placeholders. The flag bits
         * match statusToInt's output: 1 selects 190, 2 selects 192, 4 selects 193, 8 selects 200,
         * 0x20 selects 194 and 0x40 selects 195 and 196. 0x10 selects a range bounded by 400 and
         * 600.
         */
        public Cursor query(ContentResolver contentResolver, String[] contentValues, Uri baseUri) {
            String[] selectionArgs = null;
            List<String> selectionParts = new ArrayList<>();
            if (ids != null) {
                selectionParts.add(buildIdSelection(ids));
                selectionArgs = toStringArray(ids);
            }

            if (statusFlags != null) {
                List<String> parts = new ArrayList<>();
                if ((statusFlags & 1) != 0) {
                    parts.add(statusClause(StringHelper.decode(""), 190));
                }
                if ((statusFlags & 2) != 0) {
                    parts.add(statusClause(StringHelper.decode(""), 192));
                }
                if ((statusFlags & 4) != 0) {
                    parts.add(statusClause(StringHelper.decode(""), 193));
                }
                if ((statusFlags & 0x40) != 0) {
                    parts.add(statusClause(StringHelper.decode(""), 195));
                    parts.add(statusClause(StringHelper.decode(""), 196));
                }
                if ((statusFlags & 0x20) != 0) {
                    parts.add(statusClause(StringHelper.decode(""), 194));
                }
                if ((statusFlags & 8) != 0) {
                    parts.add(statusClause(StringHelper.decode(""), 200));
                }
                if ((statusFlags & 0x10) != 0) {
                    parts.add(StringHelper.decode("") + statusClause(StringHelper.decode(""), 400) + StringHelper.decode("") + statusClause(StringHelper.decode(""), 600) + StringHelper.decode(""));
                }
                selectionParts.add(join(StringHelper.decode(""), parts));
            }

            if (excludeHidden) {
                selectionParts.add(StringHelper.decode(""));
            }

            // This clause is added whatever the other settings are, so every query carries it.
            selectionParts.add(StringHelper.decode(""));

            // The parts are joined with one decoded separator, and the status parts inside them
            // were joined with another.
            String selection = join(StringHelper.decode(""), selectionParts);
            String orderDirection = StringHelper.decode(sortOrder == 1 ? "" : "");
            // The sort clause is orderBy, a space, then the direction that sortOrder selected.
            return contentResolver.query(
                    baseUri, contentValues, selection, selectionArgs,
                    orderBy + " " + orderDirection);
        }

        /**
         * Writes the operator and value into the text itself rather than binding them, so a call
         * with 200 puts the number 200 in the selection.
         */
        public final String statusClause(String operator, int value) {
            return StringHelper.decode("") + operator + StringHelper.decode("") + value + StringHelper.decode("");
        }
    }
}
