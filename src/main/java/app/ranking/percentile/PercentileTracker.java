package app.ranking.percentile;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;
import com.google.common.collect.Range;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.app.camera.ui.StringDecoder;

import app.config3.ItemConfig;
import app.config3.ItemConfigList;
import app.config3.RangeConfig;
import app.config3.Thresholds;
import app.util2.CollectionUtils;
import app.cache.strings.AppSdk;
import app.cache.ipc.PrefsAccess;

public final class PercentileTracker {
    public static final Object LOCK;

    static {
        StringDecoder.decrypt("");
        LOCK = new Object();
    }

    public static class Store {
        public static final String STORAGE_NAME = StringDecoder.decrypt("");
        public static final String KEY = StringDecoder.decrypt("");

        public static void writeString(@NonNull String key, @Nullable String val) {
            PrefsAccess.putString(AppSdk.getContext(), STORAGE_NAME, key, val);
        }

        @NonNull
        public static Optional<String> readString(@NonNull String key) {
            String result = PrefsAccess.getString(AppSdk.getContext(), STORAGE_NAME, key, null);
            if (Strings.isNullOrEmpty(result)) {
                return Optional.absent();
            }
            return Optional.of(result);
        }

        public static void remove(@NonNull String key) {
            PrefsAccess.remove(AppSdk.getContext(), STORAGE_NAME, key);
        }

        @NonNull
        public static Optional<ItemConfigList> load() {
            Optional<String> stringResult = readString(KEY);
            if (stringResult.isPresent()) {
                String data = stringResult.get();
                Optional<ItemConfigList> result = ItemConfigList.parse(data);
                if (!result.isPresent()) {
                    remove(KEY);
                }
                return result;
            }
            return Optional.absent();
        }

        public static void save(@NonNull ItemConfig rec) {
            Optional<ItemConfigList> previous = load();
            ItemConfigList recs;
            if (previous.isPresent()) {
                recs = previous.get();
            } else {
                recs = new ItemConfigList();
            }
            if (rec.isEnabled() && !recs.isEmpty()) {
                recs.clear();
            }
            recs.add(rec);
            Optional<String> resultOptional = recs.toJson();
            if (resultOptional.isPresent()) {
                String result = resultOptional.get();
                writeString(KEY, result);
            }
        }
    }

    public static final class Holder {
        public static final PercentileTracker INSTANCE = new PercentileTracker();

        public static PercentileTracker getInstance() {
            return INSTANCE;
        }
    }

    public static PercentileTracker getInstance() {
        return Holder.getInstance();
    }

    public PercentileTracker() {
    }

    @Nullable
    public volatile Map<String, List<Range<Double>>> ranges;

    public int getCurrentRank() {
        Optional<ItemConfigList> previous = Store.load();
        if (previous.isPresent()) {
            boolean hasFirst = false;
            ItemConfigList list = previous.get();
            ItemConfig first = null;
            for (ItemConfig rec : list) {
                if (rec.isEnabled()) {
                    if (hasFirst) {
                        throw new IllegalArgumentException(StringDecoder.decrypt(""));
                    }
                    hasFirst = true;
                    first = rec;
                }
            }
            if (hasFirst) {
                return first.getLimit();
            }
        }
        return 0;
    }

    @AnyThread
    public void loadRanges() {
        synchronized (LOCK) {
            if (ranges == null) {
                Optional<Map<String, List<Range<Double>>>> loaded = RangeConfig.getRanges();
                ranges = loaded.orNull();
            }
        }
    }

    public void record(@NonNull String dataType, double score) {
        loadRanges();
        Map<String, List<Range<Double>>> localRanges;
        synchronized (LOCK) {
            localRanges = ranges;
        }
        if (null == localRanges || localRanges.isEmpty()) {
            return;
        }
        Optional<Thresholds> percentiles = computePercentile(localRanges, dataType, score);
        if (!percentiles.isPresent()) {
            return;
        }
        Thresholds thresholds = percentiles.get();

        // If there's no saved record, save this as the initial record.
        Optional<ItemConfigList> recsOptional = Store.load();
        if (!recsOptional.isPresent()) {
            Store.save(thresholds.createConfig(true, score, dataType));
            return;
        }
        ItemConfigList recs = recsOptional.get();
        int limit = RangeConfig.getCacheLimit();

        // Cache limit is 1, so we always keep the newest record.
        if (limit == 1) {
            Store.save(thresholds.createConfig(true, score, dataType));
            return;
        }

        ItemConfig first = CollectionUtils.findOnly(recs, ItemConfig::isEnabled);
        int firstIndex = recs.indexOf(first);

        // If the first record is the last one saved, append this score.
        if (firstIndex == recs.size() - 1) {
            Store.save(thresholds.createConfig(false, score, dataType));
            return;
        }

        // Compare the last "limit - 1" records after the first one, plus this
        //   score, against the first record. If there are too few of them,
        //   append this score.
        List<ItemConfig> subList = recs.subList(firstIndex + 1, recs.size());
        Preconditions.checkState(subList.size() >= 1);
        if (subList.size() < (limit - 1)) {
            Store.save(thresholds.createConfig(false, score, dataType));
            return;
        }
        subList = subList.subList(subList.size() - (limit - 1), subList.size());
        Preconditions.checkState((subList.size() + 1) == limit);

        ArrayList<ItemConfig> testRecords =
                Lists.newArrayListWithCapacity(limit);
        testRecords.addAll(subList);
        testRecords.add(thresholds.createConfig(false, score, dataType));

        // If every recent record has a higher position than the first one,
        //   the lowest of them becomes the new first record.
        if (Iterables.all(testRecords,
                config -> config.getLimit() > first.getLimit())) {
            ItemConfig worst = new Ordering<ItemConfig>() {
                @Override
                public int compare(@Nullable ItemConfig o1, @Nullable ItemConfig o2) {
                    return o1.getLimit().compareTo(o2.getLimit());
                }
            }.min(testRecords);
            worst = worst.clone();
            worst.setEnabled(true);
            Store.save(worst);
        // If every recent record has a lower position than the first one,
        //   the highest of them becomes the new first record.
        } else if (Iterables.all(testRecords,
                config -> config.getLimit() < first.getLimit())) {
            ItemConfig best = new Ordering<ItemConfig>() {
                @Override
                public int compare(@Nullable ItemConfig o1, @Nullable ItemConfig o2) {
                    return o1.getLimit().compareTo(o2.getLimit());
                }
            }.max(testRecords);
            best = best.clone();
            best.setEnabled(true);
            Store.save(best);
        } else {
            Store.save(thresholds.createConfig(false, score, dataType));
        }
    }

    @NonNull
    public Optional<Thresholds> computePercentile(@NonNull Map<String, List<Range<Double>>> ranges,
                                                  @NonNull String dataType,
                                                  double score) {
        List<Range<Double>> rangeList = ranges.get(dataType);
        if (null == rangeList) {
            return Optional.absent();
        }
        int index = Iterables.indexOf(rangeList, it -> it.contains(score));
        Preconditions.checkState(index != -1);
        int count = rangeList.size();
        // Number of ranges from the matching one to the end of the list.
        index = count - index;
        double fpercent = (1.0f * index / count) * 100;
        int percent = (int) Math.floor(fpercent);
        return Optional.of(new Thresholds(count, index, percent));
    }
}
