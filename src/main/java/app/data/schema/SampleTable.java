/*
 * Holds both the write side and the read side of a table. Static methods build float vectors and a
 * six-slot table whose slots 0 to 3 and 5 go through addOffset, and whose slot 4 goes through
 * addLong. getRootAs or initTable then positions an instance on a finished buffer. The getters
 * read through the vtable and return 0, a length of 0 or null when a field is absent.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class SampleTable extends Table {
  public static void addId(FlatBufferBuilder builder, int id) { builder.addOffset(1, id, 0); }
  /**
   * The eight-byte time goes in first, so the four-byte fields that follow do not force padding in
   * front of it. endSample then closes the table.
   */
  public static int createSampleTable(FlatBufferBuilder builder, int base, int id, int start, int count, long time, int mode) {
    builder.startTable(6);
    SampleTable.addTime(builder, time);
    SampleTable.addMode(builder, mode);
    SampleTable.addCount(builder, count);
    SampleTable.addStart(builder, start);
    SampleTable.addId(builder, id);
    SampleTable.addBase(builder, base);
    return SampleTable.endSample(builder);
  }
  public static void addCount(FlatBufferBuilder builder, int count) { builder.addOffset(3, count, 0); }
  public static void addStart(FlatBufferBuilder builder, int start) { builder.addOffset(2, start, 0); }
  /**
   * Floats are written four bytes each, last first, so data[0] reads back first.
   */
  public static int createLevelsVector(FlatBufferBuilder builder, float[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addFloat(data[i]); return builder.endVector(); }
  public static void addMode(FlatBufferBuilder builder, int mode) { builder.addOffset(5, mode, 0); }
  public static int endSample(FlatBufferBuilder builder) { return builder.endTable(); }
  public static int createRatiosVector(FlatBufferBuilder builder, float[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addFloat(data[i]); return builder.endVector(); }
  public static void addTime(FlatBufferBuilder builder, long time) { builder.addLong(4, time, 0); }
  /**
   * Switches the given buffer itself to little-endian, then reads the root offset stored at its
   * position and adds that position. For a buffer at position 0 whose first int is 12, the table
   * starts at byte 12.
   */
  public static SampleTable initTable(ByteBuffer _bb, SampleTable obj) {
    ByteBuffer bb = _bb;
    bb.order(ByteOrder.LITTLE_ENDIAN);
    return obj.init(bb.getInt(bb.position()) + bb.position(), bb);
  }
  public static void addBase(FlatBufferBuilder builder, int base) { builder.addOffset(0, base, 0); }
  /**
   * Allocates a new instance on each call. Calling initTable with an instance you keep avoids
   * that.
   */
  public static SampleTable getRootAs(ByteBuffer _bb) { SampleTable result = new SampleTable(); SampleTable.initTable(_bb, result); return result; }
  public static int createOffsetsVector(FlatBufferBuilder builder, float[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addFloat(data[i]); return builder.endVector(); }
  public static int createScoresVector(FlatBufferBuilder builder, float[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addFloat(data[i]); return builder.endVector(); }
  /**
   * Vtable offset 8. Element j is at the vector start plus j*4, so j=2 reads 8 bytes in. Keep j
   * below scoresLength(), since the read does not compare them.
   */
  public float getScore(int j) { int o = __offset(8); return o != 0 ? bb.getFloat(__vector(o) + j * 4) : 0; }
  public int scoresLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }
  public int ratesLength() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }
  public int offsetsLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  /**
   * Reads eight bytes at the field's position from the table start; returns 0 when the field is
   * absent.
   */
  public long getTime() { int o = __offset(12); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public float getLevels(int j) { int o = __offset(4); return o != 0 ? bb.getFloat(__vector(o) + j * 4) : 0; }
  public int levelsLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }
  public float getRates(int j) { int o = __offset(10); return o != 0 ? bb.getFloat(__vector(o) + j * 4) : 0; }
  public float getOffset(int j) { int o = __offset(6); return o != 0 ? bb.getFloat(__vector(o) + j * 4) : 0; }
  /**
   * __string follows the stored offset to a length-prefixed UTF-8 string. Returns null, not an
   * empty string, when the field is absent.
   */
  public String getName() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Repoints this instance at another table, so one object can be reused across reads.
   */
  public SampleTable init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }
}
