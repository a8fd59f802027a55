/*
 * Checks that every PageRecord field survives writeToParcel and CREATOR.createFromParcel, and that
 * fromJson returns null for text that is not JSON.
 */
package app.cache.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A stored page crosses a Parcel whole (broadcastRecord sends it so), and bad JSON gives no page. */
@RunWith(RobolectricTestRunner.class)
public class PageRecordTest {

    @Test
    public void aPageCrossesAParcelAndBadJsonGivesNone() {
        PageRecord page = new PageRecord();
        page.id = 5;
        page.key = "home";
        page.timestamp = 1700000000L;
        page.source = "push";
        page.status = PageRecord.Status.NEW;
        page.count = 2;
        page.version = 3;
        page.ttl = 86400;
        page.data = "{\"a\":1}";
        Parcel parcel = Parcel.obtain();
        page.writeToParcel(parcel, 0);
        // Reading starts from the current position, which is at the end after writing, so the
        // position is reset to 0 first.
        parcel.setDataPosition(0);
        PageRecord read = PageRecord.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the record has been read out of it.
        parcel.recycle();
        assertEquals(5, read.id);
        assertEquals("home", read.key);
        assertEquals(1700000000L, read.timestamp);
        assertEquals("push", read.source);
        assertEquals(PageRecord.Status.NEW, read.status);
        assertEquals(2, read.count);
        assertEquals(3, read.version);
        assertEquals(86400, read.ttl);
        assertEquals("{\"a\":1}", read.data);

        // Bad input yields null rather than an exception.
        assertNull(PageRecord.fromJson("not json"));
    }
}
