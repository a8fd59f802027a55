/*
 * Read-only view of a nested FlatBuffers table, positioned by init as Container.recordData does,
 * over a shared buffer. Its accessors read fields at fixed vtable offsets and fall back to null or
 * zero when a field is absent.
 */
package schema.models.tables.records;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class RecordData extends Table {
  /**
   * Each accessor's number is its vtable offset, so the slot is number/2 - 2: offset 28 is slot
   * 12.
   */
  public String stringField28() { int o = __offset(28); return o != 0 ? __string(o + bb_pos) : null; }
  public String stringField8() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public String stringField30() { int o = __offset(30); return o != 0 ? __string(o + bb_pos) : null; }
  public String stringField36() { int o = __offset(36); return o != 0 ? __string(o + bb_pos) : null; }
  public String stringField34() { int o = __offset(34); return o != 0 ? __string(o + bb_pos) : null; }
  public String stringField32() { int o = __offset(32); return o != 0 ? __string(o + bb_pos) : null; }
  public String stringField40() { int o = __offset(40); return o != 0 ? __string(o + bb_pos) : null; }
  public String stringField6() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public String stringField24() { int o = __offset(24); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * A missing long reads as 0L, so an absent field and a stored zero look the same.
   */
  public long longField10() { int o = __offset(10); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public String stringField4() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public String stringField20() { int o = __offset(20); return o != 0 ? __string(o + bb_pos) : null; }

  /**
   * Re-points this view at table position _i in _bb and returns it, so one object can be reused
   * across tables instead of allocating a new one.
   */
  public RecordData init(int _i, ByteBuffer _bb) {

    bb_pos = _i;
    bb = _bb;
    return this;
  }

  public String stringField38() { int o = __offset(38); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * An absent short reads as 0, just like the long field.
   */
  public short shortField16() { int o = __offset(16); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  public String stringField22() { int o = __offset(22); return o != 0 ? __string(o + bb_pos) : null; }
  public short shortField18() { int o = __offset(18); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  public String stringField14() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public short shortField12() { int o = __offset(12); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  public String stringField26() { int o = __offset(26); return o != 0 ? __string(o + bb_pos) : null; }
}
