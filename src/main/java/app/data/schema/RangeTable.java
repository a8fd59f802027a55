/*
 * Builds a four-slot table of plain ints: start, end, step and scale in slots 0 to 3, all written
 * by addInt with 0 as the default.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class RangeTable extends Table {
  public static void addEnd(FlatBufferBuilder builder, int value) { builder.addInt(1, value, 0); }
  public static void addStart(FlatBufferBuilder builder, int value) { builder.addInt(0, value, 0); }
  public static void addStep(FlatBufferBuilder builder, int value) { builder.addInt(2, value, 0); }
  public static int endRange(FlatBufferBuilder builder) { return builder.endTable(); }
  /**
   * Adds from slot 3 down to 0. A 0 argument is skipped, and a reader gets the default 0 for that
   * field either way.
   */
  public static int createRange(FlatBufferBuilder builder, int start, int end, int step, int scale) {
    builder.startTable(4);
    RangeTable.addScale(builder, scale);
    RangeTable.addStep(builder, step);
    RangeTable.addEnd(builder, end);
    RangeTable.addStart(builder, start);
    return RangeTable.endRange(builder);
  }
  public static void addScale(FlatBufferBuilder builder, int scale) { builder.addInt(3, scale, 0); }
}
