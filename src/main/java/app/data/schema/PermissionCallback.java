/*
 * Writes and reads a seven-slot FlatBuffers table. createPermissionCallback fills slots 0 to 6 in
 * one builder session. getRootAs, or the static init, binds an instance to a finished
 * little-endian buffer. The accessors then read each slot through the vtable and return 0 or null
 * when a field is absent.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PermissionCallback extends Table {
    public static void addUpdated(FlatBufferBuilder builder, long updated) {
        builder.addLong(3, updated, 0L);
    }
    public static PermissionCallback getRootAs(ByteBuffer buffer) {
        PermissionCallback permission = new PermissionCallback();
        init(buffer, permission);
        return permission;
    }
    public static void addCode(FlatBufferBuilder builder, int code) {
        builder.addOffset(6, code, 0);
    }
    /**
     * Reads the root offset stored at the buffer's current position and adds that position, so a
     * buffer at position 16 that holds 20 there gives a table at byte 36. The buffer's byte order
     * is changed to little-endian.
     */
    public static PermissionCallback init(ByteBuffer buffer, PermissionCallback permission) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        permission.init(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return permission;
    }
    public static int endObject(FlatBufferBuilder builder) {
        return builder.endTable();
    }
    public static void addTitle(FlatBufferBuilder builder, int title) {
        builder.addInt(4, title, 0);
    }
    /**
     * The three longs go in first and the 4-byte values after them, so the 8-byte fields need the
     * least padding. count, stamp and updated occupy slots 1, 2 and 3.
     */
    public static int createPermissionCallback(FlatBufferBuilder builder, int id, long count, long stamp, long updated, int title, int mark, int code) {
       builder.startTable(7);
       PermissionCallback.addUpdated(builder, updated);
       PermissionCallback.addStamp(builder, stamp);
       PermissionCallback.addCount(builder, count);
       PermissionCallback.addCode(builder, code);
       PermissionCallback.addMark(builder, mark);
       PermissionCallback.addTitle(builder, title);
       PermissionCallback.addId(builder, id);
       return PermissionCallback.endObject(builder);
    }
   public static void addCount(FlatBufferBuilder builder, long count) {
       builder.addLong(1, count, 0L);
   }
   public static void addStamp(FlatBufferBuilder builder, long stamp) {
       builder.addLong(2, stamp, 0L);
   }
   public static void addId(FlatBufferBuilder builder, int id) {
       builder.addOffset(0, id, 0);
   }
   public static void addMark(FlatBufferBuilder builder, int mark) {
       builder.addInt(5, mark, 0);
   }
   /**
    * __offset(10) is the vtable entry for slot 3, since slot n lives at 4 + 2n.
    */
   public long updated() {
       int offset = __offset(10);
       return offset != 0 ? bb.getLong(offset + bb_pos) : 0L;
   }
   public int mark() {
       int offset = __offset(14);
       return offset != 0 ? bb.getInt(offset + bb_pos) : 0;
   }
   public int title() {
       int offset = __offset(12);
       return offset != 0 ? bb.getInt(offset + bb_pos) : 0;
   }
   public PermissionCallback init(int position, ByteBuffer buffer) {
       bb = buffer;
       this.bb_pos = position;
       return this;
   }
   public long stamp() {
       int offset = __offset(8);
       return offset != 0 ? bb.getLong(offset + bb_pos) : 0;
   }
   /**
    * Returns null when slot 6 was not written. A present value is decoded as a string through
    * __string.
    */
   public String code() {
       int offset = __offset(16);
       return offset != 0 ? __string(offset + bb_pos) : null;
   }
   public long count() {
       int offset = __offset(6);
       return offset != 0 ? bb.getLong(offset + bb_pos) : 0;
   }
   public String id() {
       int offset = __offset(4);
       return offset != 0 ? __string(offset + bb_pos) : null;
   }
}
