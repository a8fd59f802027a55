/*
 * Builds a six-slot FlatBuffers table: createAdResult writes slots 0 to 5 between startTable and
 * endObject. createItemsVector builds a separate vector of offsets and returns its offset to the
 * caller.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class AdResult extends Table {
    public static void addFlag(FlatBufferBuilder builder, byte flag) {
        builder.addByte(2, flag, 0);
    }
    /**
     * Iterates from the last index down because the builder grows backwards. An empty array still
     * yields a valid zero-length vector.
     */
    public static int createItemsVector(FlatBufferBuilder builder, int[] values) {
        builder.startVector(4, values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) builder.addOffset(values[i]);
        return builder.endVector();
    }
    public static void addId(FlatBufferBuilder builder, int id) {
        builder.addOffset(0, id, 0);
    }
    public static int endObject(FlatBufferBuilder builder) {
        return builder.endTable();
    }
    /**
     * Offsets passed here must come from objects finished earlier in the same builder. An argument
     * of 0 leaves that slot absent, and the byte flag is added after the 4-byte fields.
     */
    public static int createAdResult(FlatBufferBuilder builder, int id, int title, byte flag, int url, int detail, int extra) {
        builder.startTable(6);
        AdResult.addExtra(builder, extra);
        AdResult.addDetail(builder, detail);
        AdResult.addUrl(builder, url);
        AdResult.addTitle(builder, title);
        AdResult.addId(builder, id);
        AdResult.addFlag(builder, flag);
        return AdResult.endObject(builder);
    }
    public static void addDetail(FlatBufferBuilder builder, int detail) {
        builder.addInt(4, detail, 0);
    }
    public static void addExtra(FlatBufferBuilder builder, int extra) {
        builder.addOffset(5, extra, 0);
    }
    public static void addUrl(FlatBufferBuilder builder, int url) {
        builder.addOffset(3, url, 0);
    }
    public static void addTitle(FlatBufferBuilder builder, int title) {
        builder.addOffset(1, title, 0);
    }
}
