/*
 * Builds AnalyticsTracker instances in pairs of rules. The supplier yields a given value, and
 * resolve returns the given report only for that same value. Each tracker is then run on an empty
 * task. A listener added to ChannelInfoProvider counts events with code RESULT_EVENT, which the
 * tracker is expected to log once for each run that ends without a report.
 */
package app.sdk.base.lifecycle.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.info.ChannelInfoProvider;
import app.lifecycle.task.TaskBase;
import app.report3.Report;

/** A task's result resolved from its supplied value: the report comes back, a missing one is logged as a failure. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {
    /**
     * The only event code the listener counts; all others from the provider are ignored.
     */
    private static final int RESULT_EVENT = 67240565;

    /**
     * An empty TaskBase subclass, used only as the argument that run takes.
     */
    private static final class Slot extends TaskBase<Object> {
    }

    private static AnalyticsTracker<String> tracker(String value, Report report) {
        // fromNullable turns a null value into an absent supplier result, which is how the last
        // case reaches the tracker with nothing to resolve.
        return new AnalyticsTracker<String>(() -> Optional.fromNullable(value)) {
            @NonNull
            @Override
            public Optional<Report> resolve(@NonNull String supplied) {
                return supplied.equals(value) ? Optional.fromNullable(report) : Optional.absent();
            }
        };
    }

    @Test
    public void resolvedReportIsReturnedAndMissingOnesAreLogged() {
        List<Integer> events = new ArrayList<>();
        // The flag is cleared in finally, so the listener, which stays added to the shared
        // provider, stops counting once this test ends.
        boolean[] listening = {true};
        ChannelInfoProvider.getInstance().addTracker((code, params) -> {
            if (listening[0] && code == RESULT_EVENT) events.add(code);
        });
        try {
            Report report = new Report();
            report.content = "filled";
            assertSame(report, tracker("value", report).run(new Slot()).get());
            // A resolved report logs no event.
            assertEquals(0, events.size());

            assertFalse(tracker("value", null).run(new Slot()).isPresent());
            assertFalse(tracker(null, report).run(new Slot()).isPresent());
            // Both failures log one event each, giving 2: a null report from resolve, and an
            // absent supplied value.
            assertEquals(2, events.size());
        } finally {
            listening[0] = false;
        }
    }
}
