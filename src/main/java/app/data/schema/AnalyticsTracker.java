/*
 * Builds a two-slot FlatBuffers table holding a float and an offset, plus a standalone vector of
 * 2-byte shorts aligned on 2 bytes.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class AnalyticsTracker extends Table {
    public static void addRatio(FlatBufferBuilder builder, float ratio) {
        // The float is compared with the default 0.0, so a ratio of exactly 0 is not written and
        // the slot stays empty.
        builder.addFloat(0, ratio, 0.0);
    }
    public static int createScoresVector(FlatBufferBuilder builder, short[] values) {
        builder.startVector(2, values.length, 2);
        for (int i = values.length - 1; i >= 0; i--) builder.addShort(values[i]);
        return builder.endVector();
    }
    public static void addCount(FlatBufferBuilder builder, int count) {
        builder.addOffset(1, count, 0);
    }
    public static int endObject(FlatBufferBuilder builder) {
        return builder.endTable();
    }
    public static int createAnalyticsTracker(FlatBufferBuilder builder, float ratio, int count) {
        builder.startTable(2);
        AnalyticsTracker.addCount(builder, count);
        AnalyticsTracker.addRatio(builder, ratio);
        return AnalyticsTracker.endObject(builder);
    }
}
