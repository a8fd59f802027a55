/*
 * Reads a little-endian FlatBuffers root table with two string fields: title in slot 0 and name in
 * slot 1.
 */
package schema.models.tables.records;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Record extends Table {
  public static Record getRootAsRecord(ByteBuffer _bb) { return getRootAsRecord(_bb, new Record()); }
  public static Record getRootAsRecord(ByteBuffer _bb, Record obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  /**
   * Vtable offset 6 is slot 1; __string follows the stored offset and decodes UTF-8, returning
   * null when the field was never written.
   */
  public String name() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public String title() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }

  public Record init(int _i, ByteBuffer _bb) {
    bb_pos = _i;
    bb = _bb;
    return this;
  }
}
