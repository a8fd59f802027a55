/*
 * Builds a DownloadInfo, copies it into a DownloadTaskInfo, sends the copy through a Parcel and
 * reads it back. It then checks that updateFrom ignores a different download id and takes new
 * values from the same one.
 */
package app.download.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cache.model2.DownloadInfo;

/**
 * A download's copy for the watching components carries every value across a Parcel, and refreshes
 * only from the same download.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskInfoTest {

    private static DownloadInfo info(long id, long current) {
        DownloadInfo info = new DownloadInfo();
        info.id = id;
        info.url = "http://127.0.0.1/a.apk";
        info.title = "a";
        info.mimeType = "application/vnd.android.package-archive";
        info.status = 192;
        info.currentBytes = current;
        info.totalBytes = 100;
        info.priority = 3;
        info.tag = "t";
        return info;
    }

    @Test
    public void theCopyCrossesAParcelAndRefreshesOnlyFromItsOwnDownload() {
        DownloadTaskInfo copy = new DownloadTaskInfo(info(7, 40));
        Parcel parcel = Parcel.obtain();
        copy.writeToParcel(parcel, 0);
        // Writing leaves the position at the end; rewinding to 0 lets createFromParcel read from
        // the start.
        parcel.setDataPosition(0);
        DownloadTaskInfo read = DownloadTaskInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(7, read.id);
        // httpCode is never set on the DownloadInfo, so -1 is the copy's own default, carried
        // through the parcel.
        assertEquals(-1, read.httpCode);
        assertEquals(40, read.currentBytes);
        assertEquals(100, read.totalBytes);
        assertEquals("http://127.0.0.1/a.apk", read.url);
        assertEquals(3, read.priority);
        assertEquals("t", read.tag);

        // Id 8 is a different download, so currentBytes stays 40; id 7 then brings 90.
        read.updateFrom(info(8, 90));
        assertEquals(40, read.currentBytes);
        read.updateFrom(info(7, 90));
        assertEquals(90, read.currentBytes);
    }
}
