/*
 * Downloads a patch file from the URL in a PatchResult, checks its digest and tells a
 * DownloadCallback once the file is ready. The static download lazily installs AnalyticsTracker as
 * the downloader unless one was assigned, then hands the call to it. AnalyticsTracker lets one
 * DownloadTask run at a time through an atomic slot, runs it on a Bolts background thread and
 * frees the slot when it ends. DownloadTask makes up to three attempts, each streaming the
 * response body into the file while hashing it. An attempt succeeds only if the hex digest equals
 * the expected md5.
 */
package app.patch.events;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import bolts.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.io.IOUtils;
import app.patch.tinker.loader.DownloadCallback;
import app.patch.tinker.loader.PatchResult;
import app.device.check.HexEncoder;
import app.camera.ui.StringHelper;

@SuppressLint("LongLogTag")
public final class PermissionCallback {

    /**
     * Public and replaceable; while it is null, the first download call installs an
     * AnalyticsTracker.
     */
    public static Companion downloader;

    public static void download(PatchResult result, File file, DownloadCallback comparator) {
        if (downloader == null) {
            downloader = new AnalyticsTracker();
        }

        downloader.download(result, file, comparator);
    }

    public interface Companion {
        void download(PatchResult result, File file, DownloadCallback comparator);
    }

    public static final class AnalyticsTracker implements Companion {

        /**
         * Holds the task in flight, or null; compareAndSet makes the check and the claim one
         * atomic step across threads.
         */
        public final AtomicReference<DownloadTask> runningTask = new AtomicReference<>(null);

        public final OkHttpClient client = new OkHttpClient.Builder().build();

        @Override
        public final void download(PatchResult result, File file, DownloadCallback comparator) {
            final DownloadTask task = new DownloadTask(client, result, file, comparator);

            // Only one download runs at a time; the slot is freed once it finishes.
            if (this.runningTask.compareAndSet(null, task)) {
                Task
                        .callInBackground(task)
                        .continueWith(new TaskCallbacks.Callback() {
                            @Override
                            public final Object onTaskFinished(Task completedTask) {
                                // Clears the slot only if it still holds this task, so it can't
                                // wipe a task that claimed the slot later; continueWith fires
                                // whether the task succeeded or failed.
                                AnalyticsTracker.this.runningTask.compareAndSet(task, null);
                                return null;
                            }
                        });
            }
        }
    }

    public static final class DownloadTask implements Callable {

        public OkHttpClient client;
        public PatchResult result;
        public final File file;
        public DownloadCallback reporter;

        public DownloadTask(OkHttpClient client, PatchResult result, File file, DownloadCallback reporter) {
            this.client = client;
            this.result = result;
            this.file = file;
            this.reporter = reporter;
        }

        @Override
        public final Object call() {
            boolean downloaded = false;

            for (int ii = 0; ii < 3; ++ii) {
                if (tryDownload()) {
                    downloaded = true;
                    break;
                } else {
                    SystemClock.sleep(1000 * (ii + 1));
                }
            }

            if (downloaded) {
                reporter.onPatchReady(file);
            }

            return null;
        }

        /**
         * Each attempt reopens the file with a new FileOutputStream, which truncates any partial
         * data left by an earlier attempt.
         */
        public final boolean tryDownload() {
            boolean result = false;
            MessageDigest messageDigest;

            FileOutputStream outputStream = null;
            InputStream inputStream = null;
            try {
                String hash = StringHelper.transform("");
                // The algorithm name comes from transform; an unknown name throws
                // NoSuchAlgorithmException, which is reported and counts as a failed attempt.
                messageDigest = MessageDigest.getInstance(hash);
                outputStream = new FileOutputStream(file);

                final Request request = new Request.Builder()
                        .url(this.result.getUrl())
                        .build();
                final Call call = client.newCall(request);
                final Response response = call.execute();
                inputStream = response.body().byteStream();

                int len;
                byte[] bytes = new byte[1024];

                // Each chunk is both written and fed to the digest, so the hash covers exactly the
                // bytes stored; the loop ends when read returns 0 or -1.
                while ((len = inputStream.read(bytes)) > 0) {
                    outputStream.write(bytes, 0, len);
                    messageDigest.update(bytes, 0, len);
                }

                final String hexadecimalDigest = HexEncoder.encode(messageDigest.digest());
                final String patchDigest = this.result.getMd5();

                // String.equals is case-sensitive, so the expected md5 must use the same letter
                // case as HexEncoder's output.
                result = hexadecimalDigest != null && hexadecimalDigest.equals(patchDigest);
            } catch (IOException | NoSuchAlgorithmException e) {
                EventReporter.report(StringHelper.transform(""), e.getMessage());
            } catch (Exception e) {
                // Any other failure counts as a failed attempt without being reported.
            } finally {
                // Both streams are closed on every outcome, including after an exception.
                if (outputStream != null) {
                    IOUtils.closeQuietly(outputStream);
                }

                if (inputStream != null) {
                    IOUtils.closeStream(inputStream);
                }
            }

            return result;
        }
    }
}
