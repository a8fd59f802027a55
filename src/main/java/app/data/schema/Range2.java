/*
 * Writes a three-slot table with offsets in slots 0 and 1 and a plain int in slot 2. createRange
 * does the whole build and returns the table's offset.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class Range2 extends Table {

  public static int endRange(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static void addField0(FlatBufferBuilder builder, int field0) { builder.addOffset(0, field0, 0); }
  public static void addField1(FlatBufferBuilder builder, int field1) { builder.addOffset(1, field1, 0); }
  /**
   * The value is written with addInt, so it is kept as given rather than turned into a relative
   * offset, and 0 is left out.
   */
  public static void addField2(FlatBufferBuilder builder, int field2Offset) { builder.addInt(2, field2Offset, 0); }
  public static int createRange(FlatBufferBuilder builder,
      int field0,
      int field1,
      int field2Offset) {
    builder.startTable(3);
    addField2(builder, field2Offset);
    addField1(builder, field1);
    addField0(builder, field0);
    return endRange(builder);
  }
}
