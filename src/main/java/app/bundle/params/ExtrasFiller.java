/*
 * Copies details of a task into the inherited extras as typed values, using keys produced by
 * StringHelper.transform. configure stores the task and its TaskInfo. It then writes identifying
 * fields, the app package and version, counter results, a percentile rank and a weight. fill later
 * adds the task's Report fields, but only for the two handled type codes and only when isActive
 * reports the policy for taskInfo.config as enabled. Numeric report strings are parsed, and values
 * that fail to parse are left out without aborting the rest.
 */
package app.bundle.params;

import android.text.TextUtils;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import app.camera.ui.StringHelper;
import app.ads.config.AdsConfig;
import app.policy.PolicyManager;
import app.ranking.percentile.PercentileTracker;
import app.core.base.model.util.AppInfo;
import app.core.base.model.task.RetryPolicy;
import app.lifecycle.task.TaskBase;
import app.lifecycle.task.TaskInfo;
import app.core.base.util.TaskKind;
import app.cache.strings.AppSdk;
import app.report3.Report;

public class ExtrasFiller extends ActivateFiller {

    /**
     * Set by configure. While it is null, isActive returns false, so fill adds nothing.
     */
    public TaskInfo taskInfo;
    /**
     * configure replaces this only when it receives a non-null task, so an earlier source stays in
     * place otherwise.
     */
    public TaskBase<?> source;

    public ExtrasFiller(int type) {
        super(type);
    }

    @Override
    public void fill() {
        // Adds nothing unless a source exists, the type is one of the two handled codes, and the
        // policy gate passes.
        if (source == null || !(type == 84029557 || type == 84029813) || !isActive()) {
            return;
        }
        Report report = source.report();
        // A task without a report contributes no report extras.
        if (report == null) {
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so absent report fields leave no key at
        // all rather than an empty value.
        if (!TextUtils.isEmpty(report.name)) {
            extras.putString(StringHelper.transform(""), report.name);
        }
        if (!TextUtils.isEmpty(report.category)) {
            extras.putString(StringHelper.transform(""), report.category);
        }
        if (!TextUtils.isEmpty(report.title)) {
            extras.putString(StringHelper.transform(""), report.title);
        }
        if (!TextUtils.isEmpty(report.key)) {
            extras.putString(StringHelper.transform(""), report.key);
        }
        if (!TextUtils.isEmpty(report.detail)) {
            extras.putString(StringHelper.transform(""), report.detail);
        }
        if (!TextUtils.isEmpty(report.description)) {
            extras.putString(StringHelper.transform(""), report.description);
        }
        if (!TextUtils.isEmpty(report.priority)) {
            // Parsed as a double, so "2.5" becomes 2.5. A value such as "high" throws
            // NumberFormatException and is silently dropped.
            try {
                extras.putDouble(StringHelper.transform(""), Double.parseDouble(report.priority));
            } catch (NumberFormatException ignored) {
            }
        }
        if (!TextUtils.isEmpty(report.kind)) {
            // Catches any Exception and prints the trace. For example, "3.0" fails
            // Integer.parseInt, so no kind extra is written.
            try {
                extras.putInt(StringHelper.transform(""), Integer.parseInt(report.kind));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(report.level)) {
            try {
                extras.putInt(StringHelper.transform(""), Integer.parseInt(report.level));
            } catch (NumberFormatException ignored) {
            }
        }
        if (!TextUtils.isEmpty(report.mode)) {
            extras.putString(StringHelper.transform(""), report.mode);
        }
        if (!TextUtils.isEmpty(report.version)) {
            extras.putString(StringHelper.transform(""), report.version);
        }
        if (!TextUtils.isEmpty(report.channel)) {
            extras.putString(StringHelper.transform(""), report.channel);
        }
        if (!TextUtils.isEmpty(report.region)) {
            extras.putString(StringHelper.transform(""), report.region);
        }
        // Kept as a string, unlike taskInfo.count, which configure writes as a double.
        if (!TextUtils.isEmpty(report.count)) {
            extras.putString(StringHelper.transform(""), report.count);
        }
        if (!TextUtils.isEmpty(report.retries)) {
            // A value that fails to parse is logged and skipped, and the remaining fields are
            // still written.
            try {
                extras.putInt(StringHelper.transform(""), Integer.parseInt(report.retries));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(report.limit)) {
            extras.putString(StringHelper.transform(""), report.limit);
        }
        if (!TextUtils.isEmpty(report.weight)) {
            try {
                extras.putDouble(StringHelper.transform(""), Double.parseDouble(report.weight));
            } catch (NumberFormatException ignored) {
            }
        }
        if (!TextUtils.isEmpty(report.owner)) {
            extras.putString(StringHelper.transform(""), report.owner);
        }
        if (!TextUtils.isEmpty(report.origin)) {
            extras.putString(StringHelper.transform(""), report.origin);
        }
        if (!TextUtils.isEmpty(report.extra)) {
            extras.putString(StringHelper.transform(""), report.extra);
        }
        if (!TextUtils.isEmpty(report.tag)) {
            extras.putString(StringHelper.transform(""), report.tag);
        }
        if (!TextUtils.isEmpty(report.ratio)) {
            try {
                extras.putDouble(StringHelper.transform(""), Double.parseDouble(report.ratio));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    /**
     * Returns this for chaining. A null taskInfo returns at once with nothing stored or written.
     * Everything before the type checks below is written for every type code.
     */
    public ExtrasFiller configure(TaskBase<?> task, TaskInfo taskInfo, long createdAtMs, boolean enabled) {
        if (taskInfo == null) return this;
        if (task != null) this.source = task;
        this.taskInfo = taskInfo;
        extras.putString(StringHelper.transform(""), taskInfo.group);
        extras.putString(StringHelper.transform(""), taskInfo.name);
        extras.putString(StringHelper.transform(""), taskInfo.label);
        extras.putLong(StringHelper.transform(""), createdAtMs);
        // Prefers description and falls back to detail, which is written even when it is empty.
        if (!TextUtils.isEmpty(taskInfo.description))
            extras.putString(StringHelper.transform(""), taskInfo.description);
        else
            extras.putString(StringHelper.transform(""), taskInfo.detail);
        extras.putString(StringHelper.transform(""), taskInfo.key);
        // String concatenation stores numbers as text, so priority 3 becomes "3".
        extras.putString(StringHelper.transform(""), "" + taskInfo.priority);
        extras.putString(StringHelper.transform(""), "" + taskInfo.kind.code);
        // The enabled flag selects between two transformed constants instead of storing a boolean.
        extras.putString(StringHelper.transform(""), StringHelper.transform(enabled ? "" : ""));
        // Level is recorded only for one-time tasks.
        if (taskInfo.kind == TaskKind.ONE_TIME)
            extras.putString(StringHelper.transform(""), "" + taskInfo.level);
        String pn = AppInfo.packageName();
        if (!TextUtils.isEmpty(pn)) extras.putString(StringHelper.transform(""), pn);
        String vn = AppInfo.versionName();
        if (!TextUtils.isEmpty(vn)) extras.putString(StringHelper.transform(""), vn);
        // Extra TaskInfo fields for the two handled codes. Count is written only when it is
        // nonzero, so a count of 0 leaves no key.
        if (type == 84029557 || type == 84029813) {
            if (!TextUtils.isEmpty(taskInfo.channel))
                extras.putString(StringHelper.transform(""), taskInfo.channel);
            if (!TextUtils.isEmpty(taskInfo.region))
                extras.putString(StringHelper.transform(""), taskInfo.region);
            if (!TextUtils.isEmpty(taskInfo.owner))
                extras.putString(StringHelper.transform(""), taskInfo.owner);
            if (taskInfo.count != 0)
                extras.putDouble(StringHelper.transform(""), taskInfo.count);
        }
        Optional<String> label = taskInfo.getLabel();
        if (label.isPresent())
            extras.putString(StringHelper.transform(""), label.get());
        Optional<String> group = taskInfo.getGroup();
        if (group.isPresent())
            extras.putString(StringHelper.transform(""), group.get());
        // Only for the first handled code. It stores both DailyCounter results, then the daily and
        // total CounterRule results when present. Both rules evaluate a TagCount built from the
        // name (null becomes "") and the limit.
        if (type == 84029557) {
            int freqLimit = taskInfo.limit;
            int campaignCount = DailyCounter.recordAndGet(AppSdk.getContext(), freqLimit);
            int campaignTodayCount = DailyCounter.addTotal(AppSdk.getContext(), freqLimit);
            extras.putInt(StringHelper.transform(""), campaignCount);
            extras.putInt(StringHelper.transform(""), campaignTodayCount);
            TagCount tag = new TagCount(Strings.nullToEmpty(taskInfo.name), freqLimit);
            Optional<Integer> countLimit = CounterRule.daily().evaluate(tag);
            if (countLimit.isPresent())
                extras.putInt(StringHelper.transform(""), countLimit.get());
            Optional<Integer> timeLimit = CounterRule.total().evaluate(tag);
            if (timeLimit.isPresent())
                extras.putInt(StringHelper.transform(""), timeLimit.get());
        }
        // The weight defaults to the limit, so a limit of 5 gives 5.0. For a one-shot AdsConfig
        // task that has a version, the version code replaces it, and an absent code gives 0.
        double weight = taskInfo.limit;
        if (taskInfo.retries == RetryPolicy.ONE_SHOT && task instanceof AdsConfig) {
            AdsConfig adsConfig = (AdsConfig) task;
            if (adsConfig.hasVersion()) {
                int version = adsConfig.getVersionCode().or(0);
                weight = version;
            }
        }
        // The record happens before the rank is read below, so for this type the rank includes
        // this task's weight.
        if (type == 84029557) {
            PercentileTracker.getInstance().record(taskInfo.name, weight);
        }
        // Both handled codes read the current rank from the shared tracker singleton. For the
        // second code, nothing is recorded first.
        if (type == 84029813 || type == 84029557) {
            int size = PercentileTracker.getInstance().getCurrentRank();
            extras.putInt(StringHelper.transform(""), size);
        }
        extras.putDouble(StringHelper.transform(""), weight);
        // The retry policy is stored as its numeric code.
        int retries = taskInfo.retries.code();
        extras.putInt(StringHelper.transform(""), retries);
        return this;
    }

    /**
     * The gate for fill. It returns false without taskInfo and otherwise defers to PolicyManager
     * for taskInfo.config. Being final, subclasses cannot bypass it.
     */
    public final boolean isActive() {
        if (taskInfo == null) return false;
        return PolicyManager.getInstance(AppSdk.getContext()).isEnabled(taskInfo.config);
    }
}
