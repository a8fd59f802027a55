/*
 * Writes and reads an eight-slot FlatBuffers table. The static adders store seven long values and
 * one offset, and createStatsTable calls them between startTable and endTable. getRootAsStatsTable
 * attaches a StatsTable to the root of a finished buffer, and the getters read fields by vtable
 * position, returning 0L or null for absent ones.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StatsTable extends Table {

  public static void addTotal(FlatBufferBuilder builder, long total) {
    builder.addLong(0, total, 0);
  }

  public static void addMin(FlatBufferBuilder builder, long min) {
    builder.addLong(1, min, 0);
  }

  public static void addSum(FlatBufferBuilder builder, long sum) {
    builder.addLong(2, sum, 0);
  }

  public static void addMean(FlatBufferBuilder builder, long mean) {
    builder.addLong(3, mean, 0);
  }

  public static void addVariance(FlatBufferBuilder builder, long variance) {
    builder.addLong(4, variance, 0);
  }

  public static void addMedian(FlatBufferBuilder builder, long median) {
    builder.addLong(5, median, 0);
  }

  public static void addMode(FlatBufferBuilder builder, long mode) {
    builder.addLong(6, mode, 0);
  }

  public static void addKind(FlatBufferBuilder builder, int kind) {
    builder.addOffset(7, kind, 0);
  }

  public static int createStatsTable(
    FlatBufferBuilder builder,
    long total,
    long min,
    long sum,
    long mean,
    long variance,
    long median,
    long mode,
    int kind
  ) {
    // All seven 8-byte longs are added before the 4-byte kind offset, which keeps the padding
    // between them small. kind must be an offset created before startTable.
    builder.startTable(8);
    StatsTable.addMode(builder, mode);
    StatsTable.addMedian(builder, median);
    StatsTable.addVariance(builder, variance);
    StatsTable.addMean(builder, mean);
    StatsTable.addSum(builder, sum);
    StatsTable.addMin(builder, min);
    StatsTable.addTotal(builder, total);
    StatsTable.addKind(builder, kind);
    return StatsTable.endStatsTable(builder);
  }

  public static int endStatsTable(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  public static StatsTable getRootAsStatsTable(ByteBuffer _bb) {
    return getRootAsStatsTable(_bb, new StatsTable());
  }

  public StatsTable init(int _i, ByteBuffer _bb) {
    bb_pos = _i;
    bb = _bb;
    return this;
  }

  public long getCount() {
    // Position 12 maps to slot 4 by the rule position = 4 + 2 × slot. A zero from __offset means
    // the field is absent, so 0L is returned.
    int o = __offset(12);
    return o != 0 ? bb.getLong(o + bb_pos) : 0L;
  }

  public long getRange() {
    int o = __offset(14);
    return o != 0 ? bb.getLong(o + bb_pos) : 0L;
  }

  public long getVariance() {
    int o = __offset(4);
    return o != 0 ? bb.getLong(o + bb_pos) : 0L;
  }

  public long getSpread() {
    int o = __offset(16);
    return o != 0 ? bb.getLong(o + bb_pos) : 0L;
  }

  public long getRatio() {
    int o = __offset(8);
    return o != 0 ? bb.getLong(o + bb_pos) : 0L;
  }

  public long getMode() {
    int o = __offset(6);
    return o != 0 ? bb.getLong(o + bb_pos) : 0L;
  }

  public String getLabel() {
    // Position 18 is slot 7, computed as 4 + 2 × 7. A missing string gives null rather than an
    // empty string.
    int o = __offset(18);
    return o != 0 ? __string(o + bb_pos) : null;
  }

  /**
   * Sets little-endian order on the passed buffer, a change the caller keeps. It then adds the
   * root offset stored at the buffer's position to that position to find the table.
   */
  public static StatsTable getRootAsStatsTable(ByteBuffer _bb, StatsTable obj) {
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    return obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb);
  }

  public long getExtra() {
    int o = __offset(10);
    return o != 0 ? bb.getLong(o + bb_pos) : 0L;
  }
}
