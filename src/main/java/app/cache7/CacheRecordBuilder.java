/*
 * Writes cache-record tables and int vectors into a FlatBufferBuilder. Any string, vector or table
 * passed to createCacheRecord as an int offset must be built before the call, because FlatBuffers
 * does not allow nested objects to be started while a table is open. The vector helpers return
 * offsets that can then be passed into such a table.
 */
package app.cache7;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class CacheRecordBuilder extends Table {
    public static int createCacheRecord (FlatBufferBuilder builder,
                                         int name,
                                         long key,
                                         short status,
                                         int count,
                                         int border,
                                         int offensive,
                                         int level,
                                         int advertisement,
                                         int kind,
                                         long createdTime,
                                         long validTime,
                                         int statusMsg,
                                         int type,
                                         int url,
                                         int title,
                                         int foreground,
                                         int background,
                                         int field18,
                                         int darkCount,
                                         int lightCount,
                                         int field21,
                                         int field22,
                                         int field23,
                                         int field24,
                                         int field25,
                                         int field26,
                                         int field27) {
        // Opens a table with 28 vtable slots. Fields go in largest-first: the 8-byte longs, then
        // the 4-byte offsets and ints, and the 2-byte short last, which keeps alignment padding
        // down. Each add call names its slot explicitly, so this write order does not change how
        // the fields are read back.
        builder.startTable(28);
        builder.addLong(11, validTime, 0L);
        builder.addLong(10, createdTime, 0L);
        builder.addLong(2, key, 0L);
        builder.addOffset(27, field27, 0);
        builder.addOffset(26, field26, 0);
        builder.addOffset(25, field25, 0);
        builder.addOffset(24, field24, 0);
        builder.addOffset(23, field23, 0);
        builder.addOffset(22, field22, 0);
        builder.addOffset(21, field21, 0);
        builder.addOffset(20, lightCount, 0);
        builder.addOffset(19, darkCount, 0);
        builder.addInt(18, field18, 0);
        builder.addInt(17, background, 0);
        builder.addOffset(16, foreground, 0);
        builder.addOffset(15, title, 0);
        builder.addOffset(14, url, 0);
        builder.addOffset(13, type, 0);
        builder.addOffset(12, statusMsg, 0);
        builder.addOffset(9, kind, 0);
        builder.addInt(8, advertisement, 0);
        builder.addOffset(7, level, 0);
        builder.addOffset(6, offensive, 0);
        builder.addOffset(5, border, 0);
        builder.addOffset(4, count, 0);
        // Slot 1 is given 0, the same as its default. The builder skips a value equal to its
        // default unless forceDefaults is set, so this slot normally stays absent and reads as 0.
        builder.addOffset(1, 0, 0);
        builder.addOffset(0, name, 0);
        builder.addShort(3, status, 0);
        // Closes the table and returns its offset within the builder, for use as a root or as a
        // field of another table.
        return builder.endTable();
    }
    public static int createFirstIntVector(FlatBufferBuilder builder, int[] data) {
        // Opens a vector of one 4-byte element with 4-byte alignment. The loop body runs only for
        // i = 0, so it writes data[0] alone and ignores any further elements. An empty array
        // throws ArrayIndexOutOfBoundsException.
        builder.startVector(4, 1, 4);
        for (int i = 0; i >= 0; i--) builder.addInt(data[0]);
        return builder.endVector();
    }

    public static int createIntVector(FlatBufferBuilder builder, int[] data) {
        // The builder fills its buffer from the back, so elements are added last to first, and
        // data[0] ends up first. For {1, 2, 3} it adds 3, 2, 1, and the vector reads back as 1, 2,
        // 3. An empty array gives a zero-length vector.
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]);
        return builder.endVector();
    }

    public static int createIntArrayVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]);
        return builder.endVector();
    }

    public static int createIntListVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]);
        return builder.endVector();
    }

}
