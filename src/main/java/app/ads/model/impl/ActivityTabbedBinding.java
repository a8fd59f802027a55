/*
 * Holds one immutable set of event values and, when its inherited report is dispatched, copies
 * them into that report's Bundle along with values read from shared app state. The constructors
 * only store arguments. All Bundle writing happens in fillBundle, which AdContainer's report calls
 * at dispatch time. So the current app state, the launch key and value, and the percentile rank
 * reflect the moment of dispatch rather than of construction. Boxed fields act as presence
 * markers: a null flag, width, height, score or meta leaves its entry out, while null strings are
 * still written.
 */
package app.ads.model.impl;

import android.os.Bundle;

import app.camera.ui.StringDecoder;
import app.lifecycle.task.TaskMeta;
import app.ranking.percentile.PercentileTracker;
import app.util3.ActivityLauncher;
import app.util3.AppState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActivityTabbedBinding extends AdContainer {
    public final String id;
    public final String name;
    public final String type;
    public final long timestamp;
    public final String label;
    public final String source;
    public final String campaign;
    /**
     * The boxed Double, Boolean and Integer fields may be null; fillBundle skips their entries
     * when null instead of writing a default.
     */
    public final Double score;
    public final Boolean flag;
    public final Integer width;
    public final Integer height;
    public final String extra;
    public final TaskMeta meta;

    public ActivityTabbedBinding(String vanishId, String vanishName, String vanishType, long vanishTimestamp, String vanishLabel, Double vanishScore, Boolean vanishFlag, String vanishSource, String vanishCampaign, Integer vanishWidth, Integer vanishHeight, TaskMeta vanishMeta, String vanishExtra) {
        // Passes a fixed type code to AdContainer, which builds the report before any field below
        // is assigned; fillBundle sees these fields only after this constructor returns.
        super(84030069);
        id = vanishId;
        name = vanishName;
        type = vanishType;
        timestamp = vanishTimestamp;
        label = vanishLabel;
        score = vanishScore;
        flag = vanishFlag;
        source = vanishSource;
        campaign = vanishCampaign;
        width = vanishWidth;
        height = vanishHeight;
        meta = vanishMeta;
        extra = vanishExtra;
    }

    // Default-argument constructor: each set bit in the mask replaces that argument with null.
    public ActivityTabbedBinding(String vanishId, String vanishName, String vanishType, long vanishTimestamp, String vanishLabel, Double vanishScore, Boolean vanishFlag, String vanishSource, String vanishCampaign, Integer vanishWidth, Integer vanishHeight, TaskMeta vanishMeta, String vanishExtra, int vanishFlag2, DefaultConstructorMarker vanishOne) {
        // For example, a mask of 0x22 nulls name (0x2) and score (0x20) and passes every other
        // argument through; bits 0x1, 0x4, 0x8 and 0x10 are never tested, so id, type, timestamp
        // and label always arrive as given.
        this(vanishId, (vanishFlag2 & 0x2) != 0 ? null : vanishName, vanishType, vanishTimestamp, vanishLabel, (vanishFlag2 & 0x20) != 0 ? null : vanishScore, (vanishFlag2 & 0x40) != 0 ? null : vanishFlag, (vanishFlag2 & 0x80) != 0 ? null : vanishSource, (vanishFlag2 & 0x100) != 0 ? null : vanishCampaign, (vanishFlag2 & 0x200) != 0 ? null : vanishWidth, (vanishFlag2 & 0x400) != 0 ? null : vanishHeight, (vanishFlag2 & 0x800) != 0 ? null : vanishMeta, (vanishFlag2 & 0x1000) != 0 ? null : vanishExtra);
    }

    @Override
    public void fillBundle(Bundle vanishPayload) {
        // Throws if the Bundle is null, before anything is written.
        Intrinsics.checkNotNullParameter(vanishPayload, StringDecoder.transform(""));
        // String entries are written even when the field is null; the Bundle then holds a null
        // value for that key.
        vanishPayload.putString(StringDecoder.transform(""), id);
        vanishPayload.putString(StringDecoder.transform(""), name);
        vanishPayload.putString(StringDecoder.transform(""), type);
        vanishPayload.putLong(StringDecoder.transform(""), timestamp);
        // Read from shared state each time this runs, not captured at construction, so two
        // dispatches of the same object can differ here.
        vanishPayload.putString(StringDecoder.transform(""), AppState.current.value);
        vanishPayload.putString(StringDecoder.transform(""), ActivityLauncher.getLaunchKey());
        vanishPayload.putString(StringDecoder.transform(""), ActivityLauncher.getLaunchValue());
        if (flag != null) {
            // Written only when flag is non-null, as one of two decoded strings chosen by its
            // value.
            vanishPayload.putString(StringDecoder.transform(""), StringDecoder.transform(flag ? "" : ""));
        }
        vanishPayload.putString(StringDecoder.transform(""), label);
        vanishPayload.putString(StringDecoder.transform(""), source);
        vanishPayload.putString(StringDecoder.transform(""), campaign);
        if (width != null) {
            // Unboxed only after the null check, so an absent dimension adds no entry and throws
            // nothing.
            vanishPayload.putInt(StringDecoder.transform(""), width.intValue());
        }
        if (height != null) {
            vanishPayload.putInt(StringDecoder.transform(""), height.intValue());
        }
        if (score != null) {
            vanishPayload.putDouble(StringDecoder.transform(""), score.doubleValue());
        }
        if (meta != null) {
            // Only the priority number of meta is sent, not the object.
            vanishPayload.putInt(StringDecoder.transform(""), meta.getPriority());
        }
        // Always written, queried from the PercentileTracker singleton on every fill.
        vanishPayload.putInt(StringDecoder.transform(""), PercentileTracker.getInstance().getCurrentRank());
        vanishPayload.putString(StringDecoder.transform(""), extra);
    }
}
