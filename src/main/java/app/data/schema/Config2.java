/*
 * Gives read access to one table in a finished little-endian buffer, which it finds through the
 * root offset stored at the buffer's current position.
 */
package app.data.schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Config2 extends Table {
  public static Config2 getRootAs(ByteBuffer _bb) { return getRootAs(_bb, new Config2()); }
  public static Config2 getRootAs(ByteBuffer _bb, Config2 obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public Config2 init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * Slot 1 holds a 32-bit int, and a field that is absent reads as 0.
   */
  public int count() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
}
