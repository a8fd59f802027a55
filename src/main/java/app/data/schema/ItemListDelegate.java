/*
 * Builds a three-slot FlatBuffers table with one offset and two single-byte fields.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class ItemListDelegate extends Table {
    public static void addId(FlatBufferBuilder builder, int id) {
        builder.addOffset(0, id, 0);
    }
    public static void addKind(FlatBufferBuilder builder, byte kind) {
        builder.addByte(1, kind, 0);
    }
    public static void addLevel(FlatBufferBuilder builder, byte level) {
        builder.addByte(2, level, 0);
    }
    public static int endObject(FlatBufferBuilder builder) {
        return builder.endTable();
    }
    /**
     * The offset is added before the bytes so that it stays aligned. Kind and level keep slots 1
     * and 2 whatever the call order, and a 0 byte is left out under the default rule.
     */
    public static int createItemListDelegate(FlatBufferBuilder builder, int id, byte kind, byte level) {
        builder.startTable(3);
        ItemListDelegate.addId(builder, id);
        ItemListDelegate.addLevel(builder, level);
        ItemListDelegate.addKind(builder, kind);
        return ItemListDelegate.endObject(builder);
    }
}
