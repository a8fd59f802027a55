/*
 * Reads a cached JSON object that maps names to arrays of numeric thresholds, and turns each array
 * into a list of Double ranges. Within a list the ranges are ordered from highest to lowest, touch
 * end to end without overlap, and cover the whole number line. Both the ranges text and the cache
 * limit come from Cache2 under fixed keys, and the limit falls back to a default. Each problem
 * found while reading builds and dispatches an event through ArgsBuilder, then either skips the
 * affected key or returns absent for the whole result.
 */
package app.config3;

import androidx.annotation.NonNull;

import com.google.common.base.Functions;
import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.base.Strings;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimaps;
import com.google.common.collect.Ordering;
import com.google.common.collect.Range;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import common.RequestFilter.bundle.StringHelper;

import app.config6.Cache2;

import app.bundle.args.ArgsBuilder;

/**
 * Store range config.
 */
public final class RangeConfig {

    public static final String rangesKey = StringHelper.transform("");
    public static final String cacheLimitKey = StringHelper.transform("");
    /**
     * Returned whenever the cached limit is missing, zero or negative.
     */
    public static final Integer defaultCacheLimit = 2;

    /**
     * Get cache limit.
     *
     * @return Cache limit.
     */
    public static @NonNull Integer getCacheLimit() {
        // The -1 fallback sends a missing entry into the default branch; a stored 0 or -3 also
        // yields 2, while a stored 5 yields 5.
        int value = Cache2.getIntByKey(cacheLimitKey, -1);
        if (value <= 0) {
            return defaultCacheLimit;
        }

        return value;
    }

    /**
     * Get ranges.
     *
     * @return Ranges.
     */
    @NonNull
    public static Optional<Map<String, List<Range<Double>>>> getRanges() {
        // A missing or empty stored string returns absent without dispatching any event.
        String data = Cache2.getStringByKey(rangesKey, null);
        if (Strings.isNullOrEmpty(data)) {
            return Optional.absent();
        }

        try {
            JSONObject root = new JSONObject(data);

            Iterator<String> iterator = root.keys();
            if (iterator == null) {
                ArgsBuilder event = new ArgsBuilder();
                event.setEvent(StringHelper.transform(""));
                event.setAction(StringHelper.transform(""));
                event.setCategory(StringHelper.transform(""));
                event.setSource(StringHelper.transform(""));
                event.build().dispatch();

                return Optional.absent();
            }

            // Null or empty key names are dropped here; if none remain, an event is sent and
            // absent is returned.
            Collection<String> keys = Collections2.filter(Lists.newArrayList(iterator),
                    Predicates.not(Strings::isNullOrEmpty));
            int size = keys.size();
            if (size == 0) {
                ArgsBuilder event = new ArgsBuilder();
                event.setEvent(StringHelper.transform(""));
                event.setAction(StringHelper.transform(""));
                event.setCategory(StringHelper.transform(""));
                event.setSource(StringHelper.transform(""));
                event.build().dispatch();

                return Optional.absent();
            }

            // Indexing the keys by themselves groups equal names together, so a group larger than
            // one marks a repeated key; each such key is reported with its count but is still
            // processed below.
            ImmutableListMultimap<String, String> duplicates = Multimaps.index(
                    keys, Functions.identity());

            for (String key : duplicates.keys()) {
                int count = duplicates.get(key).size();
                if (count > 1) {
                    ArgsBuilder event = new ArgsBuilder();
                    event.setEvent(StringHelper.transform(""));
                    event.setAction(StringHelper.transform(""));
                    event.setCategory(StringHelper.transform(""));
                    event.setKey(key);
                    event.setCount(count);
                    event.build().dispatch();
                }
            }

            Map<String, List<Range<Double>>> ranges = Maps.newHashMapWithExpectedSize(size);
            rangeLoop:
            for (String range : keys) {
                // optJSONArray gives null when the value is missing or is not an array; that key
                // alone is reported and skipped.
                JSONArray thresholds = root.optJSONArray(range);
                if (thresholds == null) {
                    ArgsBuilder event = new ArgsBuilder();
                    event.setEvent(StringHelper.transform(""));
                    event.setAction(StringHelper.transform(""));
                    event.setCategory(StringHelper.transform(""));
                    event.setSource(StringHelper.transform(""));
                    event.setKey(range);
                    event.build().dispatch();

                    continue;
                }

                int length = thresholds.length();
                if (length == 0) {
                    ArgsBuilder event = new ArgsBuilder();
                    event.setEvent(StringHelper.transform(""));
                    event.setAction(StringHelper.transform(""));
                    event.setCategory(StringHelper.transform(""));
                    event.setSource(StringHelper.transform(""));
                    event.setKey(range);
                    event.build().dispatch();

                    continue;
                }

                // Add 1 extra for infinity.
                List<Range<Double>> one = Lists.newArrayListWithCapacity(length + 1);

                List<Double> levels = Lists.newArrayListWithExpectedSize(length);

                for (int i = 0; i < length; i++) {
                    double value;
                    try {
                        // A non-numeric element is reported and dropped while the rest are kept,
                        // so [5, "x", 1] gives the same ranges as [5, 1].
                        value = thresholds.getDouble(i);
                    } catch (Exception ex) {
                        ArgsBuilder event = new ArgsBuilder();
                        event.setEvent(StringHelper.transform(""));
                        event.setAction(StringHelper.transform(""));
                        event.setCategory(StringHelper.transform(""));
                        event.setKey(range);
                        event.setMessage(ex.getMessage());
                        event.setSource(StringHelper.transform(""));
                        event.build().dispatch();
                        continue;
                    }

                    levels.add(value);
                }

                // Sorting in descending order lets each value pair with the next higher one. For
                // [1, 5, 3] the order becomes 5, 3, 1, and the loop yields [5, +inf), [3, 5), [1,
                // 3) and (-inf, 1).
                Collections.sort(levels, Ordering.natural().reverse());

                Double previous = null;
                // If every element failed to parse, levels is empty, no range is added, and the
                // key is still stored with an empty list.
                for (int i = 0; i < levels.size(); i++) {
                    Double current = levels.get(i);

                    if (previous == null) {
                        one.add(Range.atLeast(current));
                    } else {
                        // current is not greater than previous
                        Range<Double> added = Range.closedOpen(current, previous);
                        // After the sort, current never exceeds previous, so this range is empty
                        // only when a threshold repeats, as in [2, 2]; the key is then reported
                        // and none of its ranges are kept.
                        if (added.isEmpty()) {

                            ArgsBuilder event = new ArgsBuilder();
                            event.setEvent(StringHelper.transform(""));
                            event.setAction(StringHelper.transform(""));
                            event.setCategory(StringHelper.transform(""));
                            event.setKey(range);
                            event.setSource(StringHelper.transform(""));
                            event.setDetail(added.toString());
                            event.build().dispatch();

                            // Skip the whole key
                            continue rangeLoop;
                        }

                        one.add(added);
                    }

                    // The lowest value also bounds everything below it, so a single threshold [4]
                    // gives [4, +inf) and (-inf, 4).
                    if (i == levels.size() - 1) {
                        one.add(Range.lessThan(current));
                    }

                    previous = current;
                }

                ranges.put(range, one);
            }

            // Absent is returned when every key was skipped.
            if (ranges.isEmpty()) {
                ArgsBuilder event = new ArgsBuilder();
                event.setEvent(StringHelper.transform(""));
                event.setAction(StringHelper.transform(""));
                event.setCategory(StringHelper.transform(""));
                event.setSource(StringHelper.transform(""));
                event.build().dispatch();

                return Optional.absent();
            }

            ArgsBuilder event = new ArgsBuilder();
            event.setEvent(StringHelper.transform(""));
            event.setAction(StringHelper.transform(""));
            // The success event carries the number of stored keys as its category.
            event.setCategory(String.valueOf(ranges.size()));
            event.build().dispatch();

            return Optional.of(ranges);
        } catch (Exception ex) {
            // Any other exception, such as malformed JSON in the cached string, is reported with
            // its message and the method returns absent.
            ArgsBuilder event = new ArgsBuilder();
            event.setEvent(StringHelper.transform(""));
            event.setAction(StringHelper.transform(""));
            event.setCategory(StringHelper.transform(""));
            event.setError(ex.getMessage());
            event.build().dispatch();
        }

        return Optional.absent();
    }
}
