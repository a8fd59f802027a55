/*
 * Reads the root of a little-endian FlatBuffers buffer and, through recordData, a nested
 * RecordData table that shares the same buffer.
 */
package schema.models.tables.records;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Container extends Table {
  public static Container getRootAsContainer(ByteBuffer _bb) { return getRootAsContainer(_bb, new Container()); }
  /**
   * Sets the buffer's byte order, then adds the root offset to the position: a buffer at position
   * 8 holding 16 there puts the table at 24.
   */
  public static Container getRootAsContainer(ByteBuffer _bb, Container obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public RecordData recordData() { return recordData(new RecordData()); }
  public RecordData recordData(RecordData obj) { int o = __offset(10); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }

  public Container init(int _i, ByteBuffer _bb) {
    bb_pos = _i;
    bb = _bb;
    return this;
  }
}
