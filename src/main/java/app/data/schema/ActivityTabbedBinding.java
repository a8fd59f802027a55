/*
 * Builds a two-slot FlatBuffers table: createActivityTabbedBinding opens the table, writes both
 * offset fields and closes it, returning the table's offset in the builder.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class ActivityTabbedBinding extends Table {
    public static void addId(FlatBufferBuilder builder, int id) {
        builder.addOffset(0, id, 0);
    }
    /**
     * Elements are pushed from last to first because the builder writes backwards, so values[0]
     * ends up at index 0. Each entry is a 4-byte offset to an object already finished in the same
     * builder.
     */
    public static int createLabelsVector(FlatBufferBuilder builder, int[] values) {
        builder.startVector(4, values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) builder.addOffset(values[i]);
        return builder.endVector();
    }
    public static int createTagsVector(FlatBufferBuilder builder, int[] values) {
        builder.startVector(4, values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) builder.addOffset(values[i]);
        return builder.endVector();
    }
    public static int endObject(FlatBufferBuilder builder) {
        return builder.endTable();
    }
    public static int createActivityTabbedBinding(FlatBufferBuilder builder, int id, int tag) {
        builder.startTable(2);
        ActivityTabbedBinding.addTag(builder, tag);
        ActivityTabbedBinding.addId(builder, id);
        return ActivityTabbedBinding.endObject(builder);
    }
    public static void addTag(FlatBufferBuilder builder, int tag) {
        builder.addOffset(1, tag, 0);
    }
}
