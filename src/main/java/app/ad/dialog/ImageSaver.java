/*
 * Downloads an image from a URL into a new wallpaper file and reports the outcome with toasts.
 * saveImage asks FileUtils for a target path, hands the URL and path to a DownloadManager built on
 * the Engine context, and on success broadcasts a media-scan request so the saved file shows up in
 * media listings.
 */
package app.ad.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import app.storage.util.FileUtils;
import app.download.task.DownloadCallback;
import app.download.task.DownloadManager;
import app.download.task.TaskUtilsKt;
import app.cache.strings.Engine;
import app.download.core.DownloadTask;

public final class ImageSaver {
    public static final ImageSaver INSTANCE = new ImageSaver();

    public final void saveImage(final Context context, String url) {
        String suffix = null;
        if (url == null) {
            return;
        }

        // The returned value is used as the download's target path; null is mapped to empty so
        // both cases end in the failure toast below.
        suffix = FileUtils.createWallpaperFile(".jpg");
        if (suffix == null) {
            suffix = "";
        }

        if (suffix.length() == 0) {
            ToastUtil.showToastById(context, R.string.txt_save_failed);
            return;
        }

        new DownloadManager(Engine.getContext()).download(url, suffix, new DownloadCallback() {
            @Override
            public void onProgress(int progress) {
                // Progress is passed on unchanged; onFinish below does nothing.
                TaskUtilsKt.reportProgress(this, progress);
            }

            @Override
            public void onSuccess(DownloadTask task) {
                ToastUtil.showToastById(context, R.string.txt_save_success);
                if (task != null) {
                    String filePath = task.getTargetFilePath();
                    if (filePath != null) {
                        // 通知媒体库扫描新保存的图片
                        try {
                            // Any failure while building or sending the scan broadcast is
                            // swallowed; the success toast has already been shown.
                            Uri uri = Uri.fromFile(new File(filePath));
                            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            intent.setData(uri);
                            Engine.getContext().sendBroadcast(intent);
                        } catch (Throwable e) {
                        }
                    }

                }
            }

            @Override
            public void onError(DownloadTask task) {
                ToastUtil.showToastById(context, R.string.txt_save_failed);
            }

            @Override
            public void onFinish(DownloadTask task) {
            }
        });
    }
}
