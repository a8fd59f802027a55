/*
 * Holds one immutable set of ad slot event values and writes them into its inherited report's
 * Bundle when that report dispatches. It adds the launch key and value read from ActivityLauncher
 * at that moment. Construction only stores arguments and passes a fixed type code up to
 * AdContainer; fillBundle does all the writing later. Null string fields are written as null and
 * rank is sent as text, while a null flag, score or meta omits its entry. Unlike
 * ActivityTabbedBinding and AdRecord, no percentile rank is added.
 */
package app.ads.model.impl;

import android.os.Bundle;

import app.camera.ui.StringDecoder;
import app.lifecycle.task.TaskMeta;
import app.util3.ActivityLauncher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdSlot extends AdContainer {
    public final String id;
    public final String name;
    public final String type;
    public final long timestamp;
    public final String label;
    public final String source;
    public final String campaign;
    public final String width;
    public final String height;
    public final Integer rank;
    public final Double score;
    public final Boolean flag;
    public final TaskMeta meta;

    public AdSlot(String vanishId, String vanishName, String vanishType, long vanishTimestamp, Double vanishScore, String vanishLabel, Boolean vanishFlag, String vanishSource, String vanishCampaign, String vanishWidth, String vanishHeight, Integer vanishRank, TaskMeta vanishMeta) {
        // The fields below are assigned after AdContainer has built the report, so fillBundle sees
        // them only once this constructor has returned.
        super(84024181);
        id = vanishId;
        name = vanishName;
        type = vanishType;
        timestamp = vanishTimestamp;
        score = vanishScore;
        label = vanishLabel;
        flag = vanishFlag;
        source = vanishSource;
        campaign = vanishCampaign;
        width = vanishWidth;
        height = vanishHeight;
        rank = vanishRank;
        meta = vanishMeta;
    }

    // Default-argument constructor: each set bit in the mask replaces that argument with null.
    public AdSlot(String vanishId, String vanishName, String vanishType, long vanishTimestamp, Double vanishScore, String vanishLabel, Boolean vanishFlag, String vanishSource, String vanishCampaign, String vanishWidth, String vanishHeight, Integer vanishRank, TaskMeta vanishMeta, int vanishFlag2, DefaultConstructorMarker vanishOne) {
        // For example, a mask of 0x600 nulls width (0x200) and height (0x400) only; id, type,
        // timestamp, score and label are never masked.
        this(vanishId, (vanishFlag2 & 0x2) != 0 ? null : vanishName, vanishType, vanishTimestamp, vanishScore, vanishLabel, (vanishFlag2 & 0x40) != 0 ? null : vanishFlag, (vanishFlag2 & 0x80) != 0 ? null : vanishSource, (vanishFlag2 & 0x100) != 0 ? null : vanishCampaign, (vanishFlag2 & 0x200) != 0 ? null : vanishWidth, (vanishFlag2 & 0x400) != 0 ? null : vanishHeight, (vanishFlag2 & 0x800) != 0 ? null : vanishRank, (vanishFlag2 & 0x1000) != 0 ? null : vanishMeta);
    }

    @Override
    public void fillBundle(Bundle vanishPayload) {
        // Throws on a null Bundle before anything is written.
        Intrinsics.checkNotNullParameter(vanishPayload, StringDecoder.transform(""));
        vanishPayload.putString(StringDecoder.transform(""), id);
        vanishPayload.putString(StringDecoder.transform(""), type);
        vanishPayload.putString(StringDecoder.transform(""), name);
        vanishPayload.putLong(StringDecoder.transform(""), timestamp);
        vanishPayload.putString(StringDecoder.transform(""), label);
        vanishPayload.putString(StringDecoder.transform(""), width);
        vanishPayload.putString(StringDecoder.transform(""), height);
        // A rank of 12 becomes "12"; null is kept as null, not turned into text.
        vanishPayload.putString(StringDecoder.transform(""), rank == null ? null : rank.toString());
        if (flag != null) {
            // Written only when flag is non-null, choosing between two decoded strings by its
            // value.
            vanishPayload.putString(StringDecoder.transform(""), StringDecoder.transform(flag ? "" : ""));
        }
        // Read at fill time from ActivityLauncher, so it reflects the launch in effect at
        // dispatch, not at construction.
        vanishPayload.putString(StringDecoder.transform(""), ActivityLauncher.getLaunchKey());
        vanishPayload.putString(StringDecoder.transform(""), ActivityLauncher.getLaunchValue());
        // An absent score writes nothing; a present score is unboxed to a double.
        if (score != null) {
            vanishPayload.putDouble(StringDecoder.transform(""), score.doubleValue());
        }
        vanishPayload.putString(StringDecoder.transform(""), source);
        vanishPayload.putString(StringDecoder.transform(""), campaign);
        if (score != null) {
            vanishPayload.putDouble(StringDecoder.transform(""), score.doubleValue());
        }
        if (meta != null) {
            // Sends just the priority of meta, and only when meta is non-null.
            vanishPayload.putInt(StringDecoder.transform(""), meta.getPriority());
        }
    }
}
