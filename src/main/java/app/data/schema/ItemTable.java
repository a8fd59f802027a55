/*
 * Writes and reads a FlatBuffers table of numeric fields. The static adders put floats, a double,
 * ints, a long and one offset into slots 0 to 8, and createItemTable calls them between
 * startTable(9) and endTable. On the read side, getRootAsItemTable positions an ItemTable on the
 * root of a finished buffer. Each getter turns a vtable position into a slot (position = 4 + 2 ×
 * slot) and returns 0 or null when that field was not written.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ItemTable extends Table {

  public static void addCode(FlatBufferBuilder builder, int code) {
    builder.addInt(5, code, 0);
  }

  public static void addLevel(FlatBufferBuilder builder, int level) {
    builder.addInt(6, level, 0);
  }

  public static int createItemTable(
    FlatBufferBuilder builder,
    float base,
    float ratio,
    double score,
    int kind,
    int count,
    int code,
    int level,
    long serial,
    int rank
  ) {
    // The 8-byte serial and score come first, then the 4-byte values, so the builder inserts as
    // little padding as it can.
    builder.startTable(9);
    ItemTable.addSerial(builder, serial);
    ItemTable.addScore(builder, score);
    ItemTable.addRank(builder, rank);
    ItemTable.addLevel(builder, level);
    ItemTable.addCode(builder, code);
    ItemTable.addCount(builder, count);
    ItemTable.addKind(builder, kind);
    ItemTable.addRatio(builder, ratio);
    ItemTable.addBase(builder, base);
    return ItemTable.endItemTable(builder);
  }

  public static void addRatio(FlatBufferBuilder builder, float ratio) {
    // addFloat takes a double default, so a ratio of exactly 0.0f compares equal to it and is left
    // out of the buffer.
    builder.addFloat(1, ratio, 0.0);
  }

  public static ItemTable getRootAsItemTable(ByteBuffer _bb) {
    return getRootAsItemTable(_bb, new ItemTable());
  }

  public static void addSerial(FlatBufferBuilder builder, long serial) {
    builder.addLong(7, serial, 0);
  }

  public static int endItemTable(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  public static void addRank(FlatBufferBuilder builder, int rank) {
    builder.addOffset(8, rank, 0);
  }

  public static void addBase(FlatBufferBuilder builder, float base) {
    builder.addFloat(0, base, 0.0);
  }

  public double getRank() {
    int o = __offset(8);
    // Returns 0 when __offset finds no entry, which happens when the slot was never written or
    // lies beyond this buffer's vtable.
    return o != 0 ? bb.getDouble(o + bb_pos) : 0;
  }

  public static void addKind(FlatBufferBuilder builder, int kind) {
    builder.addInt(3, kind, 0);
  }

  public static void addCount(FlatBufferBuilder builder, int count) {
    builder.addInt(4, count, 0);
  }

  public static void addScore(FlatBufferBuilder builder, double score) {
    builder.addDouble(2, score, 0.0);
  }

  public ItemTable init(int _i, ByteBuffer _bb) {
    bb_pos = _i;
    bb = _bb;
    return this;
  }

  public long getSerial() {
    int o = __offset(18);
    return o != 0 ? bb.getLong(o + bb_pos) : 0L;
  }

  public int getCount() {
    int o = __offset(12);
    return o != 0 ? bb.getInt(o + bb_pos) : 0;
  }

  public static ItemTable getRootAsItemTable(ByteBuffer _bb, ItemTable obj) {
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    return obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb);
  }

  public int getSize() {
    int o = __offset(10);
    return o != 0 ? bb.getInt(o + bb_pos) : 0;
  }

  public int getStock() {
    int o = __offset(14);
    return o != 0 ? bb.getInt(o + bb_pos) : 0;
  }

  public String getName() {
    // Position 20 is slot 8. __string follows the stored offset to a length-prefixed UTF-8 string
    // and decodes it.
    int o = __offset(20);
    return o != 0 ? __string(o + bb_pos) : null;
  }

  public float getPrice() {
    int o = __offset(4);
    return o != 0 ? bb.getFloat(o + bb_pos) : 0;
  }

  public float getDiscount() {
    int o = __offset(6);
    return o != 0 ? bb.getFloat(o + bb_pos) : 0;
  }

  public int getQuantity() {
    int o = __offset(16);
    return o != 0 ? bb.getInt(o + bb_pos) : 0;
  }
}
