package app.cache6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.ai.app.AppAnalyticsInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import analytics.events.PluginBootstrap;
import app.cache.strings.AppSdk;
import app.config5.ObjectFileStore;
import backend.BackEndServer;
import lib.log.model.LogEntry;
import testsupport.BackEnd;

/**
 * Event upload (AdContainer): the analytics bootstrap, run after consent, makes the uploader that every logged
 * event reaches. Its hidden keys stop the job twice here: an event's entry and its state go under one (empty)
 * key, so the state replaces the entry and the upload thread ends on the cast; a batch's request stops at
 * HttpRequest's hidden fingerprint header, before the back-end, and is kept for the next try.
 */
@RunWith(RobolectricTestRunner.class)
public class EventUploaderTest {
    private BackEndServer server;

    @Before
    public void setUp() throws Exception {
        server = BackEnd.start();
    }

    @After
    public void tearDown() throws Exception {
        BackEnd.stop(server);
    }

    @Test
    public void loggedEventIsLostWhereItsHiddenKeysMeet() throws Exception {
        PluginBootstrap.initialize(RuntimeEnvironment.getApplication(), AppAnalyticsInfo.class);
        EventUploader uploader = PluginBootstrap.uploader;
        Thread thread = uploader.handler.getLooper().getThread();

        Bundle event = new Bundle();
        event.putString("name_s", "start");
        AppSdk.logEvent("", 84036981, event);
        thread.join(5000);

        assertFalse(thread.isAlive());
        assertTrue(uploader.pending.isEmpty());
    }

    @Test
    public void failedSendKeepsEveryBatchStoredInOrder() throws Exception {
        EventUploader uploader = new EventUploader();
        List<LogEntry> stored = new ArrayList<>();
        for (int i = 0; i < 250; i++) {
            stored.add(new LogEntry(i, i, "{}"));
        }
        assertTrue(ObjectFileStore.clearStore(stored, uploader.getQueueKey()));

        uploader.prepareBatches(new Bundle());
        for (int i = 0; i < 100 && uploader.running.get(); i++) {
            Thread.sleep(50);
        }
        // The kept batches are stored 200 ms later on the uploader's thread.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        for (int i = 0; i < 100 && !uploader.queue.isEmpty(); i++) {
            Thread.sleep(50);
        }

        List<LogEntry> kept = ObjectFileStore.loadStore(uploader.getQueueKey());
        assertEquals(250, kept.size());
        for (int i = 0; i < 250; i++) {
            assertEquals(i, kept.get(i).code);
        }
    }
}
