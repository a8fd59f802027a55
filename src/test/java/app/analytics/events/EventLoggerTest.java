/*
 * Checks the Kotlin event API in EventLoggerKt. An event reaches the tracker installed in
 * AppContextHolder as a fixed numeric code plus a Bundle holding only the non-null fields. An
 * event logged while no tracker is set is not kept for a tracker set later.
 */
package app.analytics.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.widget.holder.AppContextHolder;

/** The event API hands each event, with its fixed code and the non-null fields, to the tracker in AppContextHolder. */
@RunWith(RobolectricTestRunner.class)
public class EventLoggerTest {

    private final List<Integer> codes = new ArrayList<>();
    /**
     * Codes and bundles are recorded in matching order by the test tracker.
     */
    private final List<Bundle> bundles = new ArrayList<>();

    @After
    public void clearTracker() {
        // The tracker is static state, so it is cleared after each test to keep it from leaking
        // into other tests.
        AppContextHolder.setTracker(null);
    }

    @Test
    public void contentEventReachesTheTracker() {
        AppContextHolder.setTracker((code, bundle) -> {
            codes.add(code);
            bundles.add(bundle);
        });

        // The arguments are positional: name, container, then position in the fifth slot and the
        // partner id in the twelfth. All others are null.
        EventLoggerKt.logContentEvent("show", "home", null, null, "3", null, null, null, null, null, null, "p1", null, null);

        assertEquals(List.of(84036981), codes);
        Bundle b = bundles.get(0);
        assertEquals("show", b.getString("name_s"));
        assertEquals("home", b.getString("container_s"));
        assertEquals("3", b.getString("position_s"));
        assertEquals("p1", b.getString("parter_id_s"));
        // A null argument leaves its key out of the Bundle entirely, rather than storing null.
        assertFalse(b.containsKey("content_id_s"));
    }

    @Test
    public void eventsWithoutATrackerAreDroppedNotKept() {
        AppContextHolder.setTracker(null);
        // No tracker is set at this point, so this event is dropped.
        EventLoggerKt.logContentEvent("lost", null, null, null, null, null, null, null, null, null, null, null, null, null);

        AppContextHolder.setTracker((code, bundle) -> codes.add(code));
        EventLoggerKt.logSessionEvent("later", null, null, null, null, null, null, null, null, null, null, null, null);

        // Only the session event's code arrives, which shows that the dropped event was not
        // replayed when a tracker was set.
        assertEquals(List.of(84037237), codes);
    }
}
