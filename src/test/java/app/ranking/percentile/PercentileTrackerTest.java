/*
 * Loads range thresholds from a JSON setting stored under the empty key. It then asks the
 * PercentileTracker singleton what share it gives several scores.
 */
package app.ranking.percentile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.common.collect.Range;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config3.RangeConfig;
import app.config3.Thresholds;
import app.settings.core.SettingsManager;
import testsupport.SdkSettings;

/** Rank: a score's share of the configured ranges, from the highest range down. */
@RunWith(RobolectricTestRunner.class)
public class PercentileTrackerTest {

    @After
    public void clearRanges() throws Exception {
        // The ranges come from process-wide settings; removing the empty-key entry after each test
        // keeps them from reaching other tests.
        SdkSettings.remove("");
    }

    @Test
    public void scoreGetsThePercentOfRangesFromItsOwnToTheLowest() {
        // speed's thresholds, read as 10, 20 and 30, give four ranges; flat's two equal thresholds
        // give none.
        SettingsManager.getConfigBridge().put("", "{\"speed\":[10,30,20],\"flat\":[5,5]}");
        Map<String, List<Range<Double>>> ranges = RangeConfig.getRanges().get();
        // Equal thresholds make an empty range: that key is dropped.
        assertFalse(ranges.containsKey("flat"));
        assertEquals(4, ranges.get("speed").size());

        // With four ranges each is worth 25. A score of 25 lies in the third range from the bottom
        // (20 to 30), giving 75; 30 falls in the top range, giving 100; 1 lies below 10, giving
        // 25.
        Thresholds high = PercentileTracker.getInstance().computePercentile(ranges, "speed", 25).get();
        assertEquals(75, (int) high.limit);
        assertEquals(100, (int) PercentileTracker.getInstance().computePercentile(ranges, "speed", 30).get().limit);
        assertEquals(25, (int) PercentileTracker.getInstance().computePercentile(ranges, "speed", 1).get().limit);
        // A key with no ranges gives an absent Optional rather than a zero share.
        assertFalse(PercentileTracker.getInstance().computePercentile(ranges, "other", 1).isPresent());
        assertEquals(2, (int) RangeConfig.getCacheLimit());
    }
}
