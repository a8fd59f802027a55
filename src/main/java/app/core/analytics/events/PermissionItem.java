/*
 * Holds one event's values and writes them into an Android Bundle under fixed keys. It is built
 * through the full constructor or the mask constructor, which nulls chosen optional arguments
 * first. Unlike DisplayEvent, fillBundle touches no counters and only reads the shared
 * PercentileTracker rank. Nullable numbers are written only when present.
 */
package app.core.analytics.events;

import android.os.Bundle;

import support.runtime.internal.NullChecks;
import kotlin.jvm.internal.DefaultConstructorMarker;

import common.strings.codec.StringDecoder;

import app.ranking.percentile.PercentileTracker;
import app.util3.ActivityLauncher;
import app.ads.model.impl.AdContainer;
import app.stats.data.util.origin.EventOrigin;

final public class PermissionItem extends AdContainer {

    public final String type;
    public final String title;
    public final String url;
    public final Double price;
    public final long timestamp;
    public final String label;
    public final Integer position;
    public final String campaign;
    public final String source;
    public final String medium;
    public final String content;
    public final Integer count;
    public final String tag;
    public final EventOrigin extra;

    // Applies defaults for the arguments whose bits are set in mask.
    public PermissionItem(String type, String title, String url, long timestamp, String label, String campaign, Double price, String source, String medium, String content, Integer position, Integer count, EventOrigin extra, String tag, int mask, DefaultConstructorMarker marker) {
        // Each set bit tested here replaces its argument with null before delegating. For example,
        // mask 0x2040 nulls price and tag and leaves everything else unchanged; the marker is
        // never read.
        this(type, (mask & 2) != 0 ? null : title, url, timestamp, label, campaign, (mask & 0x40) != 0 ? null : price,
                (mask & 0x80) != 0 ? null : source, (mask & 0x100) != 0 ? null : medium,
                (mask & 0x200) != 0 ? null : content, (mask & 0x400) != 0 ? null : position,
                (mask & 0x800) != 0 ? null : count, (mask & 0x1000) != 0 ? null : extra,
                (mask & 0x2000) != 0 ? null : tag);
    }

    public PermissionItem(String type, String title, String url, long timestamp, String label, String campaign, Double price, String source, String medium, String content, Integer position, Integer count, EventOrigin extra, String tag) {
        // Hands a fixed constant to the AdContainer constructor.
        super(84030069);
        this.type = type;
        this.title = title;
        this.url = url;
        this.price = price;
        this.timestamp = timestamp;
        this.label = label;
        this.position = position;
        this.campaign = campaign;
        this.source = source;
        this.medium = medium;
        this.content = content;
        this.count = count;
        this.extra = extra;
        this.tag = tag;
    }

    @Override
    public void fillBundle(Bundle bundle) {
        // A null bundle is rejected before any write.
        NullChecks.checkParameter(bundle, StringDecoder.transform(""));
        bundle.putString(StringDecoder.transform(""), type);
        bundle.putString(StringDecoder.transform(""), title);
        bundle.putString(StringDecoder.transform(""), url);
        bundle.putLong(StringDecoder.transform(""), timestamp);
        bundle.putString(StringDecoder.transform(""), label);
        bundle.putString(StringDecoder.transform(""), campaign);
        // The launch key and value are read at fill time, as in DisplayEvent.
        bundle.putString(StringDecoder.transform(""), ActivityLauncher.getLaunchKey());
        bundle.putString(StringDecoder.transform(""), ActivityLauncher.getLaunchValue());
        // Strings are written even when null, so these keys always exist in the bundle.
        bundle.putString(StringDecoder.transform(""), source);
        bundle.putString(StringDecoder.transform(""), medium);
        bundle.putString(StringDecoder.transform(""), content);
        // The boxed numbers are checked first because putInt and putDouble take primitives, and
        // unboxing a null would throw NullPointerException.
        if (position != null) {
            bundle.putInt(StringDecoder.transform(""), position);
        }
        if (count != null) {
            bundle.putInt(StringDecoder.transform(""), count);
        }
        if (price != null) {
            bundle.putDouble(StringDecoder.transform(""), price);
        }
        if (extra != null) {
            // Only the int code of the origin is written.
            bundle.putInt(StringDecoder.transform(""), extra.code());
        }
        // The rank is read without recording anything, so it reflects whatever other events have
        // recorded.
        int percentile = PercentileTracker.getInstance().getCurrentRank();
        bundle.putInt(StringDecoder.transform(""), percentile);
        // The tag is written last and may be null.
        bundle.putString(StringDecoder.transform(""), tag);
    }

}
