package app.identity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;

import app.core.net.AdContainer;

/** Device ids kept in a versioned file come back only when newer than the version asked for. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdFileTest {

    @Test
    public void newerEntriesAreRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (OutputStream out = app.openFileOutput("ids.bin", 0)) {
            out.write(new byte[]{3, 'i', 'd'});
        }
        AdContainer entry = AnalyticsTracker.readFileEntry(app, "ids.bin", (byte) 2);
        assertEquals(3, entry.version);
        assertArrayEquals(new byte[]{'i', 'd'}, entry.data);
        assertNull(AnalyticsTracker.readFileEntry(app, "ids.bin", (byte) 3));
    }
}
