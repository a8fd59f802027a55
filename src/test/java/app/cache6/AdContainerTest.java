package app.cache6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config5.ObjectFileStore;
import backend.BackEndServer;
import lib.log.model.LogEntry;
import testsupport.BackEnd;

/**
 * Event upload (AdContainer): nothing in the app makes an uploader, since an event and its state would go under
 * one hidden (empty) key. Its batching still holds: a batch whose request fails (it stops at HttpRequest's
 * hidden fingerprint header, before the back-end) is kept for the next try, in order.
 */
@RunWith(RobolectricTestRunner.class)
public class AdContainerTest {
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
    public void failedSendKeepsEveryBatchStoredInOrder() throws Exception {
        AdContainer uploader = new AdContainer() {
            @Override public String getThreadName() {
                return "event-upload";
            }

            @Override public String getQueueKey() {
                return "event_queue";
            }

            @Override public int getRetryCount() {
                return 1;
            }
        };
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
