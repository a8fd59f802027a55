package app.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.ai.app.CameraApp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.cache7.CacheDb;
import app.cache7.CacheRecord;
import app.cache7.SyncTrigger;
import app.config6.SyncBroadcasts;
import app.crash.timed.TimedTask;
import app.download.core.PageRecord;
import testsupport.MainLooper;

/** The installer that a Wrapper builds: after the next sync run it hands the synced app entries on, one request at a time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class InstallerImplTest {

    @Test
    public void syncedEntriesReachTheCallbackOnce() {
        Application app = RuntimeEnvironment.getApplication();
        CacheRecord entry = new CacheRecord();
        entry.packageName = "com.example.offer";
        entry.versionCode = 12;
        CacheDb.saveRecords(Collections.singletonList(entry));
        List<Object[]> results = new ArrayList<>();
        Installer installer = new Wrapper.Builder(new Wrapper.WrapperProvider()).build().build();

        installer.install(app, "com.example.offer", (ok, code, data) -> results.add(new Object[]{ok, code, data}));
        // a second request while one is pending is dropped
        installer.install(app, "com.example.offer", (ok, code, data) -> results.add(null));
        SyncBroadcasts.report(app, new TimedTask.Payload(SyncTrigger.APP_FOREGROUND), 1, true, 0, 5L);
        MainLooper.idleUntil(() -> !results.isEmpty());

        assertEquals(1, results.size());
        assertEquals(true, results.get(0)[0]);
        List<?> records = (List<?>) results.get(0)[2];
        PageRecord record = (PageRecord) records.get(0);
        assertEquals("com.example.offer", record.key);
        assertEquals(12, record.code);

        // a run that did not finish fails with -1 and no data
        installer.install(app, "com.example.offer", (ok, code, data) -> results.add(new Object[]{ok, code, data}));
        SyncBroadcasts.report(app, new TimedTask.Payload(SyncTrigger.APP_FOREGROUND), 0, false, 3, 5L);
        MainLooper.idleUntil(() -> results.size() > 1);
        assertEquals(false, results.get(1)[0]);
        assertEquals(-1, results.get(1)[1]);
        assertNull(results.get(1)[2]);
    }
}
