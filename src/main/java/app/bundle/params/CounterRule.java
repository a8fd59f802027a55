/*
 * Rules that count tagged events and keep running sums in shared preferences through PrefsAccess.
 * A rule applies only when its tag set, loaded from an app property by TagConfig, contains the
 * TagCount's tag. Rule.evaluate then calls compute, which reads the stored counter, adds the
 * event's count, writes the sum back and returns it. The daily variant resets its counter when the
 * stored timestamp falls on another day, and the total variant never resets. Both variants share
 * one preferences file through CounterStore.
 */
package app.bundle.params;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.base.Strings;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import app.util2.ArrayUtils;
import app.util2.DateUtils;
import app.cache.ipc.PrefsAccess;
import app.cache.strings.AppSdk;
import app.camera.ui.StringHelper;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP) public abstract class CounterRule<T> extends Rule<TagCount, T> {
    /**
     * Null or empty tags make matches always false, so the rule never counts anything.
     */
    @Nullable public final Collection<String> tags;

    /**
     * Static accessors over one preferences file; every call fetches the application context from
     * AppSdk, so that context must be available before any counter is read or written.
     */
    public static class CounterStore {
        public static final String PREFS_NAME = StringHelper.transform("");
        public static final String KEY_DAILY_COUNT = StringHelper.transform("");
        public static final String KEY_TIME = StringHelper.transform("");
        public static final String KEY_TOTAL_COUNT = StringHelper.transform("");

        public static int getCount() {
            Context context = AppSdk.getContext();
            return PrefsAccess.getInt(context, PREFS_NAME, KEY_DAILY_COUNT, 0);
        }

        public static int getTotalCount() {
            Context context = AppSdk.getContext();
            return PrefsAccess.getInt(context, PREFS_NAME, KEY_TOTAL_COUNT, 0);
        }

        public static long getTime() {
            Context context = AppSdk.getContext();
            return PrefsAccess.getLong(context, PREFS_NAME, KEY_TIME, 0L);
        }

        public static void setTotalCount(int value) {
            Context context = AppSdk.getContext();
            PrefsAccess.putInt(context, PREFS_NAME, KEY_TOTAL_COUNT, value);
        }

        public static void setCount(int value) {
            Context context = AppSdk.getContext();
            PrefsAccess.putInt(context, PREFS_NAME, KEY_DAILY_COUNT, value);
        }

        public static void setTime(long value) {
            Context context = AppSdk.getContext();
            PrefsAccess.putLong(context, PREFS_NAME, KEY_TIME, value);
        }
    }

    public static class TagConfig {
        public static final String TAGS_PREF = StringHelper.transform("");
        public static final String TAGS_KEY = StringHelper.transform("");

        /**
         * Returns absent when the property is missing or empty. If the value contains the
         * separator marker, it is split and blank entries are dropped; otherwise the whole value
         * becomes a single tag. Example: a value with the marker between two tags yields those two
         * tags, and an empty piece between doubled separators is removed.
         */
        @NonNull public static Optional<Collection<String>> loadTags() {
            String tags = AppSdk.getProperty(TAGS_PREF, TAGS_KEY, null);
            if (Strings.isNullOrEmpty(tags)) {
                return Optional.absent();
            }
            if (tags.contains(StringHelper.transform(""))) {
                String delimiter = StringHelper.transform("");
                // String.split treats the delimiter as a regular expression and discards trailing
                // empty strings.
                String[] splits = tags.split(delimiter);
                if (ArrayUtils.isEmpty(splits)) {
                    return Optional.absent();
                }
                // remove all empty strings
                Collection<String> list = Collections2.filter(Lists.newArrayList(splits), Predicates.not(Strings::isNullOrEmpty));
                return Optional.of(list);
            } else {
                List<String> list = Lists.newArrayList(tags);
                return Optional.of(list);
            }
        }
    }

    public CounterRule(@Nullable Collection<String> tags) {
        this.tags = tags;
    }

    /**
     * Each call reloads tags from the property, so a property change applies to the next rule
     * built, not to existing ones.
     */
    @NonNull public static CounterRule<Integer> daily() {
        Collection<String> tags = TagConfig.loadTags().orNull();
        return new DailyCounterRule(tags);
    }

    @NonNull public static CounterRule<Integer> total() {
        Collection<String> tags = TagConfig.loadTags().orNull();
        return new TotalCounterRule(tags);
    }

    @Override public boolean matches(@NonNull TagCount tagCount) {
        return tags != null && !tags.isEmpty() && tags.contains(tagCount.getTag());
    }

    public static class DailyCounterRule extends CounterRule<Integer> {
        static {
            StringHelper.transform("");
        }

        public DailyCounterRule(@Nullable Collection<String> tags) {
            super(tags);
        }

        /**
         * Example: a stored count of 5 from earlier today plus an event count of 3 stores and
         * returns 8. If the stored time is from another day, the count is first reset to 0, so 3
         * is returned.
         */
        @NonNull @Override public Optional<Integer> compute(@NonNull TagCount tagCount) {
            long now = System.currentTimeMillis();
            long dailyTime = CounterStore.getTime();
            boolean sameDay = DateUtils.isSameDay(new Date(now), new Date(dailyTime));
            if (!sameDay) {
                CounterStore.setCount(0);
            }

            int dailyCount = CounterStore.getCount();
            dailyCount += tagCount.getCount();
            CounterStore.setCount(dailyCount);
            // Storing the time on every call marks the counter as belonging to today, which the
            // next call's day check relies on.
            CounterStore.setTime(now);

            return Optional.of(dailyCount);
        }
    }

    public static class TotalCounterRule extends CounterRule<Integer> {
        static {
            StringHelper.transform("");
        }

        public TotalCounterRule(@Nullable Collection<String> tags) {
            super(tags);
        }

        /**
         * Adds the event's count to the running total with no reset; for example, a stored 10 plus
         * 4 stores and returns 14.
         */
        @NonNull @Override public Optional<Integer> compute(@NonNull TagCount tagCount) {
            int totalCount = CounterStore.getTotalCount();
            totalCount += tagCount.getCount();

            CounterStore.setTotalCount(totalCount);
            return Optional.of(totalCount);
        }
    }
}
