/*
 * Writes and reads a three-slot FlatBuffers table. createHeaderTable fills the slots through the
 * static adders. getRootAsHeaderTable wraps a finished buffer in a HeaderTable whose getters look
 * up fields through the vtable and fall back to 0 or null when a field is absent.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class HeaderTable extends Table {

  public static int createHeaderTable(
    FlatBufferBuilder builder,
    int magic,
    int version,
    long timestamp
  ) {
    builder.startTable(3);
    HeaderTable.addTimestamp(builder, timestamp);
    HeaderTable.addVersion(builder, version);
    HeaderTable.addMagic(builder, magic);
    return HeaderTable.endHeaderTable(builder);
  }

  public static HeaderTable getRootAsHeaderTable(ByteBuffer _bb) {
    return getRootAsHeaderTable(_bb, new HeaderTable());
  }

  public static void addVersion(FlatBufferBuilder builder, int version) {
    builder.addOffset(1, version, 0);
  }

  public static int endHeaderTable(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  public static void addTimestamp(FlatBufferBuilder builder, long timestamp) {
    builder.addLong(2, timestamp, 0L);
  }

  public static void addMagic(FlatBufferBuilder builder, int magic) {
    builder.addInt(0, magic, 0);
  }

  public HeaderTable init(int _i, ByteBuffer _bb) {
    bb_pos = _i;
    bb = _bb;
    return this;
  }

  public int getVersion() {
    int o = __offset(4);
    return o != 0 ? bb.getInt(o + bb_pos) : 0;
  }

  /**
   * Forces little-endian order on the caller's buffer, a change the caller keeps. It then reads
   * the root offset stored at the buffer's current position and adds that position to get the
   * table's absolute start. Passing obj lets a caller reuse one instance.
   */
  public static HeaderTable getRootAsHeaderTable(ByteBuffer _bb, HeaderTable obj) {
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    return obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb);
  }

  public long getTimestamp() {
    // Vtable position 8 equals 4 + 2 × 2, which is the entry for slot 2.
    int o = __offset(8);
    return o != 0 ? bb.getLong(o + bb_pos) : 0L;
  }

  public String getName() {
    int o = __offset(6);
    return o != 0 ? __string(o + bb_pos) : null;
  }
}
