/*
 * Writes and reads a ten-slot FlatBuffers table. The static add and create methods build it back
 * to front inside a FlatBufferBuilder. getRootAs binds an instance to a finished buffer, and the
 * accessors then look fields up through the table's vtable. A reader instance holds only the
 * buffer and position set by init, so it can be reused by calling getRootAs again with another
 * buffer.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FlatTableFour extends Table {
    public static int createNamesVector(FlatBufferBuilder builder, int[] values) {
        builder.startVector(4, values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) builder.addOffset(values[i]);
        return builder.endVector();
    }
    public static void addFlag(FlatBufferBuilder builder, byte flag) {
        builder.addByte(3, flag,0);
    }
    public static void addCount(FlatBufferBuilder builder, int count) {
        builder.addOffset(6, count, 0);
    }
    public static int createCodesVector(FlatBufferBuilder builder, int[] values) {
        builder.startVector(4, values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) builder.addOffset(values[i]);
        return builder.endVector();
    }
    public static void addIndex(FlatBufferBuilder builder, int index) {
        builder.addOffset(1, index, 0);
    }
    public static void addTotal(FlatBufferBuilder builder, int total) {
        builder.addOffset(7, total, 0);
    }
    public static void addLimit(FlatBufferBuilder builder, int limit) {
        builder.addOffset(5, limit, 0);
    }

    /**
     * Fields go in from widest to narrowest: the long stamp first, then the 4-byte offsets, then
     * the three bytes. flagSwitch goes to slot 2 and flag to slot 3.
     */
    public static int createFlatTableFour(FlatBufferBuilder builder, int id, int index, byte flagSwitch, byte flag, byte mode, int limit, int count, int total, long stamp, int extra) {
        builder.startTable(10);
        FlatTableFour.addStamp(builder, stamp);
        FlatTableFour.addExtra(builder, extra);
        FlatTableFour.addTotal(builder, total);
        FlatTableFour.addCount(builder, count);
        FlatTableFour.addLimit(builder, limit);
        FlatTableFour.addIndex(builder, index);
        FlatTableFour.addId(builder, id);
        FlatTableFour.addMode(builder, mode);
        FlatTableFour.addFlag(builder, flag);
        FlatTableFour.addSwitch(builder, flagSwitch);
        return FlatTableFour.endObject(builder);
    }
    public static void addId(FlatBufferBuilder builder, int id) {
        builder.addOffset(0, id, 0);
    }
    public static int endObject(FlatBufferBuilder builder) {
        return builder.endTable();
    }
    public static void addMode(FlatBufferBuilder builder, byte mode) {
        builder.addByte(4, mode, 0);
    }
    public static void addStamp(FlatBufferBuilder builder, long stamp) {
        builder.addLong(8, stamp, 0L);
    }
    public static void addSwitch(FlatBufferBuilder builder, byte flag) {
        builder.addByte(2, flag, 0);
    }

    /**
     * The first 4 bytes at the buffer position hold the offset to the root table, so for position
     * 0 and a stored value of 12 the table starts at byte 12. Setting the byte order to
     * little-endian changes the caller's buffer.
     */
    public static FlatTableFour getRootAs(ByteBuffer buffer, FlatTableFour table) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        table.init(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return table;
    }
    public static FlatTableFour getRootAs(ByteBuffer buffer) {
       return getRootAs(buffer, new FlatTableFour());
    }
    public static void addExtra(FlatBufferBuilder builder, int extra) {
        builder.addOffset(9, extra, 0);
    }
    public static int createTagsVector(FlatBufferBuilder builder, int[] values) {
        builder.startVector(4, values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) builder.addOffset(values[i]);
        return builder.endVector();
    }

    /**
     * The vtable entry for slot n sits at 4 + 2n, so __offset(18) reads slot 7. A zero result
     * means the field was never written, and null is returned.
     */
    public String label() {
        int offset = __offset(18);
        return offset != 0 ? __string(offset + bb_pos) : null;
    }
    public String names(int index) {
        int offset = __offset(14);
        // __vector gives the start of the element data and each element is a 4-byte offset, so
        // index 2 reads the entry 8 bytes in. The index is not range-checked here, so callers keep
        // it below namesLength().
        return offset != 0 ? __string(__vector(offset) + index * 4) : null;
    }
    public byte flag() {
        int offset = __offset(10);
        // An absent byte field reads as 0, the same default used when the field was written.
        return offset != 0 ? bb.get(offset + bb_pos) : 0;
    }
    public String note() {
        int offset = __offset(22);
        return offset != 0 ? __string(offset + bb_pos) : null;
    }
    public byte switchValue() {
        int offset = __offset(8);
        return offset != 0 ? bb.get(offset + bb_pos) : 0;
    }
    /**
     * Sets the position and buffer that every accessor uses. Nothing is checked, so position must
     * point at a table inside buffer.
     */
    public FlatTableFour init(int position, ByteBuffer buffer) {
        this.bb_pos = position;
        bb = buffer;
        return this;
    }
    public int namesLength() {
        int offset = __offset(14);
        return offset != 0 ? __vector_len(offset) : 0;
    }
    public int tagsLength() {
        int offset = __offset(6);
        return offset != 0 ? __vector_len(offset) : 0;
    }
    public String tags(int index) {
        int offset = __offset(6);
        return offset != 0 ? __string(__vector(offset) + index * 4) : null;
    }
    public String title() {
        int offset = __offset(16);
        return offset != 0 ? __string(offset + bb_pos) : null;
    }
    public long stamp() {
        int offset = __offset(20);
        return offset != 0 ? bb.getLong(offset + bb_pos) : 0;
    }
    public byte mode() {
        int offset = __offset(12);
        return offset != 0 ? bb.get(offset + bb_pos) : 0;
    }
}
