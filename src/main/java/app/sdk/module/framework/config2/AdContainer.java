/*
 * Adapts the download manager returned by ActivityTabbedBinding.getInstance to the
 * PermissionCallback download contract. Constructing an instance registers its listener with that
 * manager once. The listener then turns each download callback into the matching notify call on
 * this container through static dispatch helpers. enqueue builds a request into the download
 * directory. Each query method looks up one id, reads the status or local_uri column from the
 * first cursor row, and closes the cursor.
 */
package app.sdk.module.framework.config2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import app.cache.model2.ActivityTabbedBinding;
import app.cache.model2.DownloadListener;
import app.download.core.PermissionCallback;
import app.download.model.DownloadTaskInfo;
import platform.core.Engine;

public class AdContainer extends PermissionCallback {

    /**
     * Set by the first initListener call, so each instance registers its listener at most once. It
     * is read and written only under the instance lock in initListener.
     */
    public boolean bindings = false;

    /**
     * Forwards manager events to this container. Null tasks are dropped for progress, failure and
     * wait events, and retries and removals are not forwarded at all.
     */
    public final DownloadListener listener = new DownloadListener() {
        @Override
        public void onCreate(long downloadId) {
            dispatchCreate(AdContainer.this, downloadId);
        }

        @Override
        public void onStart(long downloadId) {
            dispatchStart(AdContainer.this, downloadId);

        }

        @Override
        public void onProgress(DownloadTaskInfo task) {
            if (task != null){
                dispatchProgress(AdContainer.this, (int) task.id, task.currentBytes, task.totalBytes);
            }
        }

        @Override
        public void onSuccess(DownloadTaskInfo task) {
            dispatchSuccess(AdContainer.this, (int) task.id, task.fileName);
        }

        @Override
        public void onFailed(DownloadTaskInfo task) {
            if (task != null){
                dispatchFailed(AdContainer.this, (int) task.id, task.failMsg);
            }
        }

        @Override
        public void onPaused(DownloadTaskInfo task) {
            dispatchPaused(AdContainer.this, task.id);
        }

        @Override
        public void onRetry(long downloadId) {

        }

        @Override
        public void onRemoved(DownloadTaskInfo task) {

        }

        @Override
        public void onWait(DownloadTaskInfo task) {
            if (task != null){
                dispatchWait(AdContainer.this, task.id, task.status);
            }
        }
    };

    /**
     * Static helpers that route one callback to the given container's notify method; the listener
     * always passes AdContainer.this.
     */
    public static void dispatchCreate(AdContainer container, long downloadId) {
        container.notifyDownloadCreate(downloadId);
    }

    public static void dispatchPaused(AdContainer container, long downloadId) {
        container.notifyDownloadPaused(downloadId);

    }

    public static void dispatchStart(AdContainer container, long downloadId) {
        container.notifyDownloadStart(downloadId);
    }

    public static void dispatchProgress(AdContainer container, long downloadId, long current, long max) {
        container.notifyProgressChanged(downloadId, current, max);
    }

    public static void dispatchSuccess(AdContainer container, long downloadId, String path) {
        container.notifyDownloadSuccess(downloadId, path);
    }


    public static void dispatchWait(AdContainer container, long downloadId, int waitState) {
        container.notifyDownloadOnWait(downloadId, waitState);
    }


    public static void dispatchFailed(AdContainer container, long downloadId, String message) {
        container.notifyDownloadFailed(downloadId, message);
    }

    /**
     * Registers with the manager for the engine's context during construction, so a container
     * receives download events as soon as it exists; the class lock serializes concurrent
     * constructors.
     */
    public AdContainer() {
        synchronized (AdContainer.class) {
            initListener(Engine.AppSdk.getContext());
        }
    }

    /**
     * Idempotent per instance: because the check and set of bindings happen under the instance
     * lock, a second call from any thread adds nothing.
     */
    public final void initListener(Context appContext) {
        synchronized (this) {
            if (!bindings) {
                bindings = true;
                ActivityTabbedBinding.getInstance(appContext).addListener(listener);
            }
        }
    }

    @Override
    public long enqueue(Context context,
                        String url,
                        String saveName,
                        String title,
                        String mimeValue,
                        boolean wifiOnly,
                        boolean showComplete) {
        ActivityTabbedBinding manager = ActivityTabbedBinding.getInstance(context);
        Uri downUri = Uri.parse(url);
        ActivityTabbedBinding.DownloadRequest request = new ActivityTabbedBinding.DownloadRequest(downUri);

        File file = new File(getNeptuneDownloadDir(context), saveName);


        // An existing file with the target name is deleted first, so an earlier copy does not
        // remain under the name the request writes to.
        if (file.exists()) {
            file.delete();
        }
        request.setDestinationDir(getNeptuneDownloadDir(context), saveName);
        // Metered networks are refused regardless of the flags. wifiOnly selects network value 2
        // and otherwise 1. Notification visibility is -1 unless showComplete is true, in which
        // case it is 2.
        request.setAllowedOverMetered(false);
        request.setAllowedNetworks(wifiOnly ? 2 : 1);
        request.setNotificationVisibility(!showComplete ? -1 : 2);
        request.setTitle(title);
        request.setMimeType(mimeValue);
        // Returns the id the manager assigns; cancel, the status checks and queryDownloadLocalFile
        // all take that id.
        return manager.enqueue(request);
    }

    @Override
    public void cancel(Context context, long id) {
        ActivityTabbedBinding manager = ActivityTabbedBinding.getInstance(context);
        manager.cancelTask(id);
    }


    @Override
    public File queryDownloadLocalFile(Context context, long downloadId) {
        ActivityTabbedBinding.PermissionCallback query = new ActivityTabbedBinding.PermissionCallback();
        query.whereIds(downloadId);
        ActivityTabbedBinding manager = ActivityTabbedBinding.getInstance(context);
        String localPath = null;
        Cursor cursor = null;
        try {
            cursor = manager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                int localUriIdx = cursor.getColumnIndex("local_uri");
                String szUri = cursor.getString(localUriIdx);
                Uri uri = Uri.parse(szUri);
                localPath = uri.getPath();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(localPath)) {
            return null;
        }
        return new File(localPath);
    }

    /**
     * A negative id returns false without querying. Otherwise the result is true only when the
     * first row's status is 8, the value statusFinish returns; a missing row gives false.
     */
    @Override
    public boolean isDownloaded(Context context, long id) {
        boolean isDownloaded = false;
        if (id < 0) {
            return false;
        }
        ActivityTabbedBinding.PermissionCallback query = new ActivityTabbedBinding.PermissionCallback();
        query.whereIds(id);
        ActivityTabbedBinding manager = ActivityTabbedBinding.getInstance(context);
        Cursor cursor = null;
        try {
            cursor = manager.query(query);
            if (cursor != null) {
                int filed = cursor.getColumnIndex("status");
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(filed);
                    isDownloaded = (status == 8);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isDownloaded;
    }

    /**
     * Same lookup as isDownloaded, but the row's status is judged by isDownloading(int); a
     * negative id or no row gives false.
     */
    @Override
    public boolean isDownloading(Context context, long id) {
        boolean isDownloading = false;
        if (id < 0) {
            return false;
        }
        ActivityTabbedBinding.PermissionCallback query = new ActivityTabbedBinding.PermissionCallback();
        query.whereIds(id);
        Cursor cursor = null;
        ActivityTabbedBinding manager = ActivityTabbedBinding.getInstance(context);
        try {
            cursor = manager.query(query);
            if (cursor != null) {
                int filed = cursor.getColumnIndex("status");
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(filed);
                    isDownloading = isDownloading(status);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isDownloading;
    }

    /**
     * Unlike the two checks above, this has no negative-id guard. When no row is found the result
     * stays 16, the statusFailed value, so a missing record reads as failed.
     */
    @Override
    public int queryDownloadStatus(Context context, long id) {
        int status = 16;
        ActivityTabbedBinding.PermissionCallback query = new ActivityTabbedBinding.PermissionCallback();
        query.whereIds(id);
        ActivityTabbedBinding manager = ActivityTabbedBinding.getInstance(context);
        Cursor cursor = null;
        try {
            cursor = manager.query(query);
            if (cursor != null) {
                int filed = cursor.getColumnIndex("status");
                if (cursor.moveToFirst()) {
                    status = cursor.getInt(filed);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return status;
    }

    /**
     * Counts 1, 2, 4, 32 and 64 as in progress. A paused download (4, statusPause) therefore
     * reports as downloading, while finished (8) and failed (16) do not.
     */
    @Override
    public boolean isDownloading(int status) {
        return status == 1 || status == 2 || status == 4 || status == 32 || status == 64;
    }


    @Override
    public int statusStart() {
        return 2; // 准备下载
    }

    @Override
    public int statusPause() {
        return 4; // 下载暂停
    }

    @Override
    public int statusFinish() {
        return 8; // 已下载
    }

    @Override
    public int statusFailed() {
        return 16; // 下载失败
    }


    /**
     * Overload for package downloads: fixes the MIME type to the Android package archive type and
     * delegates to the full enqueue.
     */
    @Override
    public long enqueue(Context context, String url, String saveName, String title, boolean wifiOnly, boolean showComplete) {
        return enqueue(context, url, saveName, title, "application/vnd.android.package-archive", wifiOnly, showComplete);
    }
}
