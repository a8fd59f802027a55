/*
 * Reads and writes a two-slot table with a 64-bit long in slot 0 and a string offset in slot 1.
 * getRootAs finds the table through a finished buffer's root offset, and createToken writes a new
 * table and returns its offset.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Token extends Table {
  public static Token getRootAs(ByteBuffer _bb) { return getRootAs(_bb, new Token()); }
  public static Token getRootAs(ByteBuffer _bb, Token obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public Token init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public long field0() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Returns null when slot 1 is absent; otherwise it decodes the string that the stored offset
   * points to.
   */
  public String level() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }

  public static int endToken(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static void addField0(FlatBufferBuilder builder, long field0) { builder.addLong(0, field0, 0L); }
  public static void addLevel(FlatBufferBuilder builder, int level) { builder.addOffset(1, level, 0); }
  public static int createToken(FlatBufferBuilder builder,
      long field0,
      int level) {
    builder.startTable(2);
    // The 8-byte long is added before the 4-byte offset, which keeps alignment padding low.
    addField0(builder, field0);
    addLevel(builder, level);
    return endToken(builder);
  }
}
