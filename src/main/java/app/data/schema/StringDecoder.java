/*
 * Builds and reads a FlatBuffers table. The static add methods write fields between startTable(4)
 * and endObject, and createStringDecoder chains them into one call that returns the finished
 * table's offset. The instance accessors look each field up through the vtable and return a
 * default when the field is absent. getRootAs points a reader at the root table of a little-endian
 * buffer.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StringDecoder extends Table {
    public static void addCode(FlatBufferBuilder builder, int code) {
        // Slot 1 is vtable offset 6; under the builder's default settings a value equal to 0 is
        // not written.
        builder.addOffset(1, code, 0);
    }
    public static int createStringDecoder(FlatBufferBuilder builder, int id, int code, long size, int limit) {
        builder.startTable(4);
        StringDecoder.addSize(builder, size);
        StringDecoder.addLimit(builder, limit);
        StringDecoder.addCode(builder, code);
        StringDecoder.addId(builder, id);
        return StringDecoder.endObject(builder);
    }
    public static void addLimit(FlatBufferBuilder builder, int limit) {
        builder.addOffset(3, limit, 0);
    }
    public static int endObject(FlatBufferBuilder builder) {
        return builder.endTable();
    }
    public static int createValuesVector(FlatBufferBuilder builder, float[] values) {
        // Elements are pushed last to first because the builder writes backwards, so index 0 ends
        // up first; {1,2,3} pushes 3, 2, 1.
        builder.startVector(4, values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) builder.addFloat(values[i]);
        return builder.endVector();
    }
    public static void addSize(FlatBufferBuilder builder, long size) {
     // Slot 2 is vtable offset 8; a size of 0L is omitted under default settings.
     builder.addLong(2, size, 0L);
    }
    public static StringDecoder getRootAs(ByteBuffer buffer, StringDecoder decoder) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // The int at the current position is the root table's offset relative to that position:
        // position 0 holding 12 puts the table at byte 12.
        decoder.init(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return decoder;
    }
    public static void addId(FlatBufferBuilder builder, int id) {
        builder.addOffset(0, id, 0);
    }
    public static StringDecoder getRootAs(ByteBuffer buffer) {
        return getRootAs(buffer, new StringDecoder());
    }
    public static int createWeightsVector(FlatBufferBuilder builder, float[] weights) {
        builder.startVector(4, weights.length, 4);
        for (int i = weights.length - 1; i >= 0; i--) builder.addFloat(weights[i]);
        return builder.endVector();
    }
    public long size() {
        // __offset yields 0 when the vtable lacks the field, which selects the default.
        int offset = __offset(8);
        return offset != 0 ? bb.getLong(offset + bb_pos) : 0;
    }
    public String code() {
        int offset = __offset(6);
        return offset != 0 ? __string(offset + bb_pos) : null;
    }
    public int valuesLength() {
        int offset = __offset(6);
        return offset != 0 ? __vector_len(offset) : 0;
    }
    public float weights(int index) {
        int offset = __offset(4);
        // Reads at index * 4 from the vector start; index is not checked against weightsLength.
        return offset != 0 ? bb.getFloat(__vector(offset) + index * 4) : 0.0f;
    }
    public int weightsLength() {
        int offset = __offset(4);
        return offset != 0 ? __vector_len(offset) : 0;
    }
    public float values(int index) {
        int offset = __offset(6);
        return offset != 0 ? bb.getFloat(__vector(offset) + index * 4) : 0.0f;
    }
    public StringDecoder init(int position, ByteBuffer byteBuffer) {
        this.bb_pos = position;
        bb = byteBuffer;
        return this;
    }
}
