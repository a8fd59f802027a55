/*
 * Holds one display event's values and writes them into an Android Bundle under fixed keys.
 * Objects come from the full constructor or from the mask constructor, which nulls chosen optional
 * arguments first. fillBundle writes the plain fields and the launch key and value from
 * ActivityLauncher. When width is set, it also writes DailyCounter results and CounterRule results
 * for a TagCount built from url and width, and records url and width into the shared
 * PercentileTracker. The rank it writes afterwards is read after that record, so it can include
 * this event.
 */
package app.core.analytics.events;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import support.runtime.internal.NullChecks;
import kotlin.jvm.internal.DefaultConstructorMarker;

import common.strings.codec.StringDecoder;

import app.cache.strings.AppSdk;
import app.bundle.params.CounterRule;
import app.bundle.params.DailyCounter;
import app.bundle.params.TagCount;
import app.ranking.percentile.PercentileTracker;
import app.util3.ActivityLauncher;
import app.lifecycle.task.TaskMeta;
import app.ads.model.impl.AdContainer;

final public class DisplayEvent extends AdContainer {

    public final String type;
    public final String url;
    public final String title;
    public final Double width;
    public final long timestamp;
    public final String label;
    public final Boolean visible;
    public final String source;
    public final String medium;
    public final String content;
    public final String campaign;
    public final Integer count;
    public final TaskMeta extra;

    // Applies defaults for the arguments whose bits are set in mask.
    public DisplayEvent(String type, String title, String url, long timestamp, Double width, String label, Boolean visible, String source, String medium, String content, String campaign, Integer count, TaskMeta extra, int mask, DefaultConstructorMarker marker) {
        // Each set bit tested here replaces one argument with null before delegating. For example,
        // mask 0x42 nulls title and visible, while type, url, timestamp, width and label always
        // pass through unchanged; the marker is never read.
        this(type, (mask & 2) != 0 ? null : title, url, timestamp, width, label, (mask & 0x40) != 0 ? null : visible,
                (mask & 0x80) != 0 ? null : source, (mask & 0x100) != 0 ? null : medium,
                (mask & 0x200) != 0 ? null : content, (mask & 0x400) != 0 ? null : campaign,
                (mask & 0x800) != 0 ? null : count, (mask & 0x1000) != 0 ? null : extra);
    }

    public DisplayEvent(String type, String title, String url, long timestamp, Double width, String label, Boolean visible, String source, String medium, String content, String campaign, Integer count, TaskMeta extra) {
        // Hands a fixed constant to the AdContainer constructor; PermissionItem passes a different
        // one.
        super(84029557);
        this.type = type;
        this.url = url;
        this.title = title;
        this.timestamp = timestamp;
        this.width = width;
        this.label = label;
        this.visible = visible;
        this.source = source;
        this.medium = medium;
        this.content = content;
        this.campaign = campaign;
        this.count = count;
        this.extra = extra;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void fillBundle(Bundle bundle) {
        // A null bundle is rejected before anything is written.
        NullChecks.checkParameter(bundle, StringDecoder.transform(""));
        bundle.putString(StringDecoder.transform(""), type);
        bundle.putString(StringDecoder.transform(""), url);
        bundle.putString(StringDecoder.transform(""), title);
        bundle.putLong(StringDecoder.transform(""), timestamp);
        bundle.putString(StringDecoder.transform(""), label);
        bundle.putString(StringDecoder.transform(""), content);
        bundle.putString(StringDecoder.transform(""), campaign);
        // The count goes in as its decimal text, for example 7 becomes "7", and a null count
        // writes a null string under the key.
        bundle.putString(StringDecoder.transform(""), count == null ? null : count.toString());
        // With a null visible the entry is left out entirely, so a reader can tell an absent value
        // from false.
        if (visible != null) {
            bundle.putString(StringDecoder.transform(""),  StringDecoder.transform(visible ? "" : ""));
        }
        // The launch key and value are read when the bundle is filled, not when the event is
        // built.
        bundle.putString(StringDecoder.transform(""), ActivityLauncher.getLaunchKey());
        bundle.putString(StringDecoder.transform(""), ActivityLauncher.getLaunchValue());
        // Every width-derived entry, counter call and percentile record sits inside this check, so
        // a null width leaves all of them out.
        if (width != null) {
            bundle.putDouble(StringDecoder.transform(""), width);
            bundle.putDouble(StringDecoder.transform(""), width);
            // intValue truncates toward zero, so 3.9 becomes 3 before it reaches the counters and
            // TagCount.
            int widthInt = width.intValue();
            // Both DailyCounter calls get the application context and the truncated width, and
            // their int results are written just below.
            int widthCount = DailyCounter.recordAndGet(AppSdk.getContext(), widthInt);
            int widthTotal = DailyCounter.addTotal(AppSdk.getContext(), widthInt);
            bundle.putInt(StringDecoder.transform(""), widthCount);
            bundle.putInt(StringDecoder.transform(""), widthTotal);
            // nullToEmpty turns a null url into "", so TagCount always gets a non-null string.
            TagCount tagCount = new TagCount(Strings.nullToEmpty(url), widthInt);
            // An empty Optional leaves its key out rather than writing a zero; the cast below
            // assumes the rule yields an Integer.
            Optional tagNameCount = CounterRule.daily().evaluate(tagCount);
            NullChecks.checkExpression(tagNameCount, StringDecoder.transform(""));
            if (tagNameCount.isPresent()) {
                Integer countTagName = (Integer) tagNameCount.get();
                NullChecks.checkExpression(countTagName, StringDecoder.transform(""));
                bundle.putInt(StringDecoder.transform(""), countTagName);
            }
            // The same TagCount is evaluated by the total rule, with the same rule for absent
            // results.
            Optional tagUrlCount = CounterRule.total().evaluate(tagCount);
            NullChecks.checkExpression(tagUrlCount, StringDecoder.transform(""));
            if (tagUrlCount.isPresent()) {
                Integer countTagUrl = (Integer) tagUrlCount.get();
                NullChecks.checkExpression(countTagUrl, StringDecoder.transform(""));
                bundle.putInt(StringDecoder.transform(""), countTagUrl);
            }
            // Only a non-null url is recorded, and it runs before getCurrentRank below.
            if (url != null) {
                PercentileTracker.getInstance().record(url, width);
            }
        }
        bundle.putString(StringDecoder.transform(""), source);
        bundle.putString(StringDecoder.transform(""), medium);
        // The rank is written for every event, including those with no width.
        int percentile = PercentileTracker.getInstance().getCurrentRank();
        bundle.putInt(StringDecoder.transform(""), percentile);
        // Only the priority of extra is written, and only when extra is set.
        if (extra != null) {
            bundle.putInt(StringDecoder.transform(""), extra.getPriority());
        }
    }
}
