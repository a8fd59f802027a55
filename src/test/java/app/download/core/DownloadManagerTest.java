/*
 * Seeds FileLocator's list and the stored download id for one update package. It then calls
 * notifyDownloadSuccess on a stub DownloadManager and checks both the package-scoped broadcast and
 * the reporter callback. Only the reporting path runs; the stub's enqueue and query methods return
 * fixed values.
 */
package app.download.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cache.ipc.PrefsHelper;
import app.camera.ui.StringHelper;
import app.widget.holder.AppContextHolder;

/**
 * DownloadManager.notifyDownloadSuccess finds the finished update package by its download id, in
 * the store FileLocator keeps it under, and announces it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Test
    public void aFinishedDownloadIsFoundByItsIdAndAnnounced() {
        Context context = RuntimeEnvironment.getApplication();
        // The holder keeps its first context; this test's application brings empty preferences.
        AppContextHolder.context = context;
        String pkg = "org.example.update";
        // Adds the package to FileLocator's list, where the manager looks for the package that
        // owns a download id.
        new FileLocator(context).addToList(pkg);
        // The id as FileLocator.startDownload keeps it once the download is enqueued.
        PrefsHelper.putLong(context, RecordRepository.toStoreName(pkg), StringHelper.transform(""), 42L);

        List<String> done = new ArrayList<>();
        DownloadManager manager = new Downloads();
        manager.addReporter(new DownloadReporter.EmptyReporter() {
            @Override
            public void onDownloadSuccess(long id, String downloadUri) {
                done.add(id + " " + downloadUri);
            }
        });
        // Id 42 matches the stored id, so the package is found and announced.
        manager.notifyDownloadSuccess(42L, "file:///update.apk");

        Intent announced = null;
        // Scans every broadcast sent and keeps the last one carrying this package's success
        // action.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (DownloadManager.ACTION_DOWNLOAD_SUCCESS(pkg).equals(intent.getAction())) {
                announced = intent;
            }
        }
        assertTrue(announced != null);
        // The broadcast is limited to this app's own package.
        assertEquals(context.getPackageName(), announced.getPackage());
        // The reporter gets back the same id and uri that were passed in.
        assertEquals("[42 file:///update.apk]", done.toString());
    }

    /** The abstract downloader with nothing enqueued; only its reporting is used here. */
    private static final class Downloads extends DownloadManager {
        /**
         * Nothing is ever enqueued: both enqueue forms return -1 and every query answers null, 0
         * or false.
         */
        @Override public long enqueue(Context c, String url, String title, String desc, boolean ext, boolean notice) { return -1; }
        @Override public long enqueue(Context c, String url, String title, String desc, String name, boolean ext, boolean notice) { return -1; }
        @Override public void cancel(Context c, long id) { }
        @Override public boolean isDownloaded(Context c, long id) { return false; }
        @Override public boolean isDownloading(Context c, long id) { return false; }
        @Override public File queryDownloadLocalFile(Context c, long id) { return null; }
        @Override public int queryDownloadStatus(Context c, long id) { return 0; }
        @Override public boolean isDownloading(int status) { return false; }
        /**
         * Each status gets its own code, 1 to 4.
         */
        @Override public int statusStart() { return 1; }
        @Override public int statusPause() { return 2; }
        @Override public int statusFinish() { return 3; }
        @Override public int statusFailed() { return 4; }
    }
}
