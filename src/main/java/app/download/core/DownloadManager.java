/*
 * Defines the contract a download backend implements (enqueueing, cancelling, status and file
 * queries, backend-specific status codes) and supplies the shared parts: a reporter list for
 * lifecycle callbacks, cleanup of the download directory and the choice of that directory.
 * Subclasses report progress by calling the notify methods, and each of these passes the event to
 * a snapshot of the registered reporters. On success, the manager first maps the download id back
 * to a stored task file name through preferences. If a name is found, it sends an app-internal
 * broadcast before notifying reporters.
 */
package app.download.core;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.camera.ui.StringHelper;

import app.push.notify.DownloadComponents;
import app.cache.ipc.PrefsHelper;
import app.device.check.FileHelper;
import base.common.camera.util.PermissionChecker2;

public abstract class DownloadManager {
    /**
     * The list of registered listeners. add, remove and the snapshot all take the manager's lock,
     * and the notify methods iterate only a snapshot, so a reporter can register or unregister
     * from inside a callback without disturbing the loop in progress.
     */
    public List<DownloadReporter> reporters = new ArrayList<>();

    /**
     * Builds a broadcast action by appending a fixed suffix from StringHelper.transform to the
     * given value. notifyDownloadSuccess passes the stored file name, so each file name yields its
     * own action string.
     */
    public static final String ACTION_DOWNLOAD_SUCCESS(String url) {
        return url + StringHelper.transform("");
    }

    public abstract long enqueue(@NonNull Context context, String url,
                                 String notificationTitle,
                                 String notificationDescription,
                                 boolean isExternal,
                                 boolean showInDownLoadNotice);

    public abstract long enqueue(@NonNull Context context, String url,
                                 String notificationTitle,
                                 String notificationDescription,
                                 String targetName,
                                 boolean isExternal,
                                 boolean showInDownLoadNotice
    );

    public abstract void cancel(@NonNull Context context, long downloadId);

    public abstract boolean isDownloaded(@NonNull Context context, long downloadId);

    public abstract boolean isDownloading(@NonNull Context context, long downloadId);

    public abstract File queryDownloadLocalFile(@NonNull Context context, long downloadId);

    public abstract int queryDownloadStatus(@NonNull Context context, long downloadId);

    /**
     * Takes a raw code of the kind queryDownloadStatus returns. The four status methods below
     * expose the subclass's own values for start, pause, finish and failure, so shared code need
     * not hard-code them.
     */
    public abstract boolean isDownloading(int status);

    public abstract int statusStart();

    public abstract int statusPause();

    public abstract int statusFinish();

    public abstract int statusFailed();

    /**
     * Copies the list under the same lock that add and remove use, which gives the notify methods
     * a stable snapshot. A reporter removed during a notify pass still receives that pass's event.
     */
    private synchronized Collection<DownloadReporter> copyReporters() {
        return new ArrayList<>(reporters);
    }

    /**
     * Returns false when the directory is missing, is not a directory or cannot be listed, and
     * true otherwise. It returns true even if some deletions failed, because the IOException from
     * FileHelper.deleteFile is ignored for each file.
     */
    public boolean clearUnUsedFiles(@NonNull Context context) {
        final String neptuneDownloadDir = getNeptuneDownloadDir(context);
        File cacheDir = new File(neptuneDownloadDir);
        if (cacheDir.isDirectory() && cacheDir.exists()) {
            final File[] listFiles = cacheDir.listFiles();
            if (listFiles == null) return false;
            int count = listFiles.length;
            for (int i = 0; i < count; ++i) {
                File f = listFiles[i];
                if (f != null) {
                    final String name = f.getName();
                    // A name without a dot gets -1 and so is never treated as kept. For other
                    // names, the suffix from the last dot, dot included, is lowercased before the
                    // comparison; for example, report.TXT yields .txt.
                    int dotIndex = name.lastIndexOf('.');
                    // files with the kept extension survive; everything else older than 15 days is deleted
                    if (dotIndex <= -1 || !name.substring(dotIndex).toLowerCase().equals(StringHelper.transform(""))) {
                        // Age is measured from lastModified. Fifteen days is 1,296,000,000 ms, so
                        // a file last changed 16 days ago (1,382,400,000 ms) is deleted and one
                        // changed 14 days ago is kept.
                        if (System.currentTimeMillis() - f.lastModified() > TimeUnit.DAYS.toMillis(15L)) {
                            try {
                                FileHelper.deleteFile(f);
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * From API 30, the app-specific external Downloads directory is used. Below that, when the
     * permission check for the name given by StringHelper.transform returns 0
     * (PERMISSION_GRANTED), a package-named folder in the public Downloads directory is used;
     * otherwise a fixed subfolder of the internal cache directory is used. Only the path is
     * returned; the directory is not created here.
     */
    public String getNeptuneDownloadDir(@NonNull Context context) {
        File file;
        if (Build.VERSION.SDK_INT >= 30) {
            file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        } else {
            boolean hasStoragePermission = PermissionChecker2.checkSelfPermission(context, StringHelper.transform("")) == 0;
            if (hasStoragePermission) {
                File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                file = new File(downloadDir, context.getPackageName());
            } else {
                file = new File(context.getCacheDir(), StringHelper.transform(""));
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Null reporters are rejected with false. Duplicates are not checked, so a reporter added
     * twice receives each event twice, and removeReporter then removes only one occurrence.
     */
    public synchronized boolean addReporter(DownloadReporter reporter) {
        if (reporter == null) return false;
        return reporters.add(reporter);
    }

    public synchronized boolean removeReporter(DownloadReporter reporter) {
        return reporters.remove(reporter);
    }

    public final void notifyDownloadCreate(long id) {
        for (DownloadReporter reporter : copyReporters()) {
            reporter.onDownloadCreate(id);
        }
    }

    public final void notifyDownloadFailed(long id, String reason) {
        for (DownloadReporter reporter : copyReporters()) {
            reporter.onDownloadFailed(id, reason);
        }
    }

    public final void notifyDownloadOnWait(long id, int ignored) {
        for (DownloadReporter reporter : copyReporters()) {
            reporter.onDownloadOnWait(id, ignored);
        }
    }

    public final void notifyDownloadPaused(long id) {
        for (DownloadReporter reporter : copyReporters()) {
            reporter.onDownloadPaused(id);
        }
    }

    public final void notifyDownloadStart(long id) {
        for (DownloadReporter reporter : copyReporters()) {
            reporter.onDownloadStart(id);
        }
    }

    /**
     * Takes its Context from the DownloadComponents singleton rather than from a parameter, so
     * that singleton must already hold a context. The broadcast goes out only when a file name is
     * found, is limited to this app's package through setPackage, and carries the name both in its
     * action and as an extra. Reporters are notified whether or not a name was found.
     */
    public final void notifyDownloadSuccess(long id, String downloadUri) {
        final Context context = DownloadComponents.getInstance().getContext();
        String fileName = getFileNameById(context, id);
        if (!TextUtils.isEmpty(fileName)) {
            final Intent intent = new Intent(ACTION_DOWNLOAD_SUCCESS(fileName));
            intent.putExtra(StringHelper.transform(""), fileName);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
        for (DownloadReporter reporter : copyReporters()) {
            reporter.onDownloadSuccess(id, downloadUri);
        }
    }

    @Nullable
    private synchronized String getFileNameById(Context context, long id) {
        String fileName = null;
        List<String> allDownloadingTaskIDs = PrefsHelper.getStringList(context, StringHelper.transform(""), StringHelper.transform(""));
        if (allDownloadingTaskIDs != null) {
            for (String taskFileName : allDownloadingTaskIDs) {
                long downloadId = PrefsHelper.getLong(context, RecordRepository.toStoreName(taskFileName), StringHelper.transform(""), -1L);
                if (downloadId == id) {
                    fileName = taskFileName;
                    break;
                }
            }
        }
        return fileName;
    }

    public final void notifyProgressChanged(long id, long totalBytes, long downloadBytes) {
        for (DownloadReporter reporter : copyReporters()) {
            reporter.onProgress(id, totalBytes, downloadBytes);
        }
    }

    public final void notifyStartDownloadPrepared(long id, String url) {
        for (DownloadReporter reporter : copyReporters()) {
            reporter.onStartDownloadPrepared(id, url);
        }
    }

}
