/*
 * Builds a seven-slot statistics table. The total is a long in slot 0, written with addLong. Six
 * int fields in slots 1 to 6 go through addOffset, so those arguments are taken as offsets from
 * the same builder, and any that are 0 are skipped.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class StatsTable2 extends Table {
  public static void addTotal(FlatBufferBuilder builder, long total) { builder.addLong(0, total, 0L); }
  public static void addCount(FlatBufferBuilder builder, int count) { builder.addOffset(1, count, 0); }
  public static void addMin(FlatBufferBuilder builder, int min) { builder.addOffset(2, min, 0); }
  public static int endStats(FlatBufferBuilder builder) { return builder.endTable(); }
  /**
   * total goes first because it is eight bytes, so the builder aligns to eight once before any int
   * is written. The other fields follow from slot 6 down to slot 1.
   */
  public static int createStats(FlatBufferBuilder builder, long total, int count, int min, int max, int mean, int variance, int deviation) {
    builder.startTable(7);
    StatsTable2.addTotal(builder, total);
    StatsTable2.addDeviation(builder, deviation);
    StatsTable2.addVariance(builder, variance);
    StatsTable2.addMean(builder, mean);
    StatsTable2.addMax(builder, max);
    StatsTable2.addMin(builder, min);
    StatsTable2.addCount(builder, count);
    return StatsTable2.endStats(builder);
  }
  public static void addVariance(FlatBufferBuilder builder, int variance) { builder.addOffset(5, variance, 0); }
  public static void addDeviation(FlatBufferBuilder builder, int deviation) { builder.addOffset(6, deviation, 0); }
  public static void addMax(FlatBufferBuilder builder, int max) { builder.addOffset(3, max, 0); }
  public static void addMean(FlatBufferBuilder builder, int mean) { builder.addOffset(4, mean, 0); }
}
