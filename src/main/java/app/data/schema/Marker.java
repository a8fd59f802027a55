/*
 * Writes a three-slot table: slot 0 takes an offset, such as one returned by createVector0, slot 1
 * takes a plain int and slot 2 takes a byte.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class Marker extends Table {

  public static int endMarker(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static void addField0(FlatBufferBuilder builder, int field0Offset) { builder.addOffset(0, field0Offset, 0); }
  /**
   * Elements are added from last to first because the builder fills its buffer backwards, so
   * data[0] ends up first. Each entry must be an offset this builder returned earlier.
   */
  public static int createVector0(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  /**
   * The value is written with addInt, so it is stored exactly as given rather than turned into a
   * relative offset, and 0 is left out.
   */
  public static void addField1(FlatBufferBuilder builder, int field1Offset) { builder.addInt(1, field1Offset, 0); }
  public static void addField2(FlatBufferBuilder builder, byte field2) { builder.addByte(2, field2, 0); }
  public static int createMarker(FlatBufferBuilder builder,
      int field0Offset,
      int field1Offset,
      byte field2) {
    builder.startTable(3);
    addField1(builder, field1Offset);
    addField0(builder, field0Offset);
    addField2(builder, field2);
    return endMarker(builder);
  }
}
