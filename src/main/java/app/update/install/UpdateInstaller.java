/*
 * Starts an update for one cached package and picks an install path from what the device allows.
 * With the INSTALL_PACKAGES permission the APK goes straight to ApService.install; with only
 * canUpdate it is verified in the background and then installed through installIfReady; with
 * neither, installIfReady runs directly. When ApkFiles.acquireIfIdle returns false, runInstall
 * prepares and starts a download and forwards progress to ImageDialog.handler. The started flag
 * lets runInstall re-enter startUpdate once, and a failed tracked download also re-enters
 * startUpdate.
 */
package app.update.install;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import bolts.Task;

import java.io.File;
import java.util.concurrent.Callable;

import app.apk.ApService;
import app.apk.ApkFiles;
import app.apk.ApkInstallHelper;

import app.update.core.AnalyticsSession;
import app.update.core.Callback2;
import app.push.notify.DownloadComponents;
import app.cache5.CachedPackageInfo;

import update.core.download.DownloadEvents;
import update.core.download.DownloadTask;
import app.download.core.FileLocator;
import app.download.core.RecordRepository;

import app.dialog.ImageDialog;
import app.guide.PromptActivity;
import app.toast.UpdateToaster;

import app.cache.ipc.PrefsHelper;
import runtime.device.check.compat.PermissionChecker2;

import com.runtime.request.AbstractDispatcher;
import com.runtime.request.PermissionHelper;

import tasks.TaskContinuation;

public class UpdateInstaller implements Callback2 {
    /**
     * Set to true only by the retry in runInstall and never reset here, so after the first retry
     * the start toast is not shown again and no second retry happens.
     */
    public boolean started = false;
    public final CachedPackageInfo updateInfo;
    /**
     * "manual" makes runInstall prepare for the downloader and reset the record's "rt" value; it
     * is also passed on to startDownload.
     */
    public String mode;


    public UpdateInstaller(CachedPackageInfo updateInfo, boolean completed, String mode) {
        this.updateInfo = updateInfo;
        this.mode = mode;
    }

    @Override
    public boolean call(Object o) {
        // The argument must be a Context, or the cast throws ClassCastException.
        return startUpdate((Context) o);
    }


    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * On API 30 and above no storage permission is requested and the install runs at once. Below
     * that, runInstall runs only after WRITE_EXTERNAL_STORAGE is granted; on denial nothing
     * happens, so no download starts.
     */
    public final void requestPermissionAndInstall(final Context context, final CachedPackageInfo info) {
        if (Build.VERSION.SDK_INT >= 30) {
            runInstall(context, info);
            return;
        }
        PermissionHelper helper = PermissionHelper.getInstance(context);
        helper.setPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        helper.setCallback(new AbstractDispatcher() {
            @Override
            public void onGranted(String[] permissions) {
                runInstall(context, info);

            }

            @Override
            public void onDenied(String[] permissions) {

            }
        });
        helper.start();

    }

    /**
     * Returns true when the permission/download flow was handed off, the ApService.install result
     * on the privileged path, and false on the background path. Otherwise it returns
     * installIfReady's result.
     */
    public boolean startUpdate(final Context context) {
        AnalyticsSession analytics = DownloadComponents.get().downloads().analytics();
        if (analytics != null) {
            analytics.close();
        }
        CachedPackageInfo info = updateInfo;
        boolean packageInstaller = DownloadComponents.get().downloads().canUpdate(context);

        // A granted INSTALL_PACKAGES permission takes precedence over the canUpdate path at the
        // branch below.
        boolean manage = PermissionChecker2.check(context, Manifest.permission.INSTALL_PACKAGES) == PackageManager.PERMISSION_GRANTED;
        if (packageInstaller || manage) {
            if (!ApkFiles.acquireIfIdle(context, info)) {
                requestPermissionAndInstall(context, info);
                return true;
            }
            final File apk = ApkFiles.getApkFile(context, info);
            assert apk != null;
            // Checked before packageInstaller, so when both are true the background verification
            // is skipped.
            if (manage) {
                return ApService.install(context, apk.getAbsolutePath(), info.packageName, null);
            }
            if (packageInstaller) {
                // Verification runs off the caller's thread, and the continuation decides whether
                // to install. startUpdate therefore returns before that continuation runs.
                Task.callInBackground(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        return verifyFile();
                    }

                    public Boolean verifyFile() throws Exception {
                        ApService.verify(apk.getAbsolutePath());
                        return false;
                    }
                }).continueWithTask(new TaskContinuation() {
                    @Override
                    public Object proceed(Task task) throws Exception {
                        return checkResult(task);
                    }

                    public Task<Void> checkResult(Task<Boolean> verifyFileRslt) throws Exception {
                        if (verifyFileRslt.getResult()) {
                            return null;
                        }
                        // Only an update of the running app's own package goes on to
                        // installIfReady.
                        if (context.getPackageName().equals(info.packageName)) {
                            installIfReady(context, info);
                        }
                        return null;
                    }
                });
            }
            return false;
        }

        return installIfReady(context, info);

    }


    /**
     * If acquireIfIdle succeeds, it returns isApkReady; while the prompt source is "apk" it first
     * sends empty message 250 to the dialog handler. Otherwise it starts the permission/download
     * flow and returns false.
     */
    public final boolean installIfReady(Context context, CachedPackageInfo info) {

        if (ApkFiles.acquireIfIdle(context, info)) {
            if ("apk".equals(PromptActivity.getSource())) {
                ImageDialog.handler.sendEmptyMessage(250);
            }
            return ApkInstallHelper.isApkReady(context, info);
        } else {
            requestPermissionAndInstall(context, info);
        }

        return false;
    }

    /**
     * Prepares the download with FileLocator, starts it, and attaches a progress listener when a
     * record id exists. If preparation fails on the first attempt, it marks started and goes back
     * through startUpdate instead.
     */
    public final void runInstall(Context context, CachedPackageInfo info) {
        if (!started) {
            UpdateToaster.showDownloadStartToast(context, info);
        }

        boolean forDownloader = "manual".equals(mode);

        FileLocator fileLocator = FileLocator.getInstance(context);
        // The last argument is passed as true. The result decides both the one-time retry below
        // and whether startDownload is called.
        boolean downloaderInstalled = fileLocator.prepare(info.packageName, info.downloadUrl, forDownloader, true);
        if (forDownloader) {
            PrefsHelper.putInt(context, RecordRepository.toStoreName(info.packageName), "rt", 0);
        }

        // Retry the update once when preparing the download failed
        if (!downloaderInstalled) {
            // On a later failure, execution falls through. startDownload is skipped, but a
            // listener can still be attached if an id is already recorded.
            if (!started) {
                started = true;
                startUpdate(context);
                return;
            }
        }
        DownloadTask task = DownloadComponents.get().downloads().task();
        // A download starts only when a task exists and preparation succeeded.
        if (task != null && downloaderInstalled) {
            fileLocator.startDownload(info.packageName, mode);
        }

        // The default -1 means no id is stored for this package, and then no listener is attached.
        long id = PrefsHelper.getLong(context, RecordRepository.toStoreName(info.packageName), "id", -1L);

        //处理下载时更新进度
        if (task != null && id > -1) {
            task.addReporter(new DownloadEvents.Listener() {

                @Override
                public void onProgress(long taskId, long current, long total) {

                    // Progress is relayed only while downloads are active and the prompt source is
                    // "apk".
                    if (!DownloadComponents.get().downloads().isActive()) {
                        return;
                    }
                    if (!PromptActivity.getSource().equals("apk")) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // Float division avoids integer truncation. For example, current 512 and total
                    // 2048 give 0.25 × 100 = 25; a total of 0 or less gives 0.
                    bundle.putInt("num", total > 0 ? (int) (((float) current / (float) total) * 100) : 0);
                    Message message = new Message();
                    message.what = 666;
                    message.setData(bundle);
                    ImageDialog.handler.sendMessage(message);
                }

                @Override
                public void onCompleted(long reportedId, String path) {
                    super.onCompleted(reportedId, path);
                    // Detaches only for the download recorded for this package. Other ids leave
                    // the listener in place.
                    if (id == reportedId) {
                        task.removeReporter(this);
                    }
                }

                @Override
                public void onFailed(long reportedId, String cause) {
                    super.onFailed(reportedId, cause);
                    if (DownloadComponents.get().downloads().isActive()) {
                        if (PromptActivity.getSource().equals("apk")) {
                            ImageDialog.handler.sendEmptyMessage(250);
                        }
                    }
                    // A failure of the tracked download detaches the listener and restarts the
                    // whole flow through startUpdate.
                    if (id == reportedId) {
                        task.removeReporter(this);
                        startUpdate(context);
                    }
                }
            });
        }

    }
}
