/*
 * Reads and writes a table holding two bytes and a 64-bit long. The writers put field0, field1 and
 * field2 in slots 0, 1 and 2, and the accessors read the same slots back at vtable offsets 4, 6
 * and 8. Each accessor returns 0 when its field was left out.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Sample extends Table {
  public static Sample getRootAs(ByteBuffer _bb) { return getRootAs(_bb, new Sample()); }
  /**
   * Sets the buffer to little-endian, then adds the root offset stored at the current position to
   * that position. With position 0 and a stored 16, the table starts at byte 16.
   */
  public static Sample getRootAs(ByteBuffer _bb, Sample obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public Sample init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public byte field0() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public long field1() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public byte field2() { int o = __offset(8); return o != 0 ? bb.get(o + bb_pos) : 0; }

  public static int endSample(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static void addField0(FlatBufferBuilder builder, byte field0) { builder.addByte(0, field0, 0); }
  public static void addField1(FlatBufferBuilder builder, long field1) { builder.addLong(1, field1, 0L); }
  public static void addField2(FlatBufferBuilder builder, byte field2) { builder.addByte(2, field2, 0); }
  public static int createSample(FlatBufferBuilder builder,
      byte field0,
      long field1,
      byte field2) {
    builder.startTable(3);
    // The long goes in first so that its 8-byte alignment is dealt with before the single bytes
    // are added.
    addField1(builder, field1);
    addField2(builder, field2);
    addField0(builder, field0);
    return endSample(builder);
  }
}
