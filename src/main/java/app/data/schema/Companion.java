/*
 * Builds a two-slot FlatBuffers table. createCompanion adds name as a raw int in slot 1 and id as
 * an offset in slot 0, then closes the table and returns its offset.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class Companion extends Table {
    public static void addName(FlatBufferBuilder builder, int name) {
        builder.addInt(1, name, 0);
    }
    public static void addId(FlatBufferBuilder builder, int id) {
        builder.addOffset(0, id, 0);
    }
    public static int endObject(FlatBufferBuilder builder) {
        return builder.endTable();
    }
    public static int createCompanion(FlatBufferBuilder builder, int id, int name) {
        builder.startTable(2);
        Companion.addName(builder, name);
        Companion.addId(builder, id);
        return Companion.endObject(builder);
    }
}
