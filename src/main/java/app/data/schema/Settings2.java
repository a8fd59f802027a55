/*
 * Writes an eight-slot table in which every slot holds an offset to an object written earlier in
 * the same builder, such as a vector from one of the seven createVector methods. createSettings
 * runs startTable(8), adds slots 7 down to 0 and closes the table. Any argument of 0 leaves its
 * slot absent.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class Settings2 extends Table {

  public static int endSettings(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static void addField0(FlatBufferBuilder builder, int field0) { builder.addOffset(0, field0, 0); }
  public static void addField1(FlatBufferBuilder builder, int field1) { builder.addOffset(1, field1, 0); }
  public static void addField2(FlatBufferBuilder builder, int field2) { builder.addOffset(2, field2, 0); }
  public static void addField3(FlatBufferBuilder builder, int field3) { builder.addOffset(3, field3, 0); }
  /**
   * Slots 4 and 5 are written with addOffset like the others, so widthSlot4 and width must each be
   * a builder offset.
   */
  public static void addWidthSlot4(FlatBufferBuilder builder, int widthSlot4) { builder.addOffset(4, widthSlot4, 0); }
  public static void addWidth(FlatBufferBuilder builder, int width) { builder.addOffset(5, width, 0); }
  public static void addField6(FlatBufferBuilder builder, int field6) { builder.addOffset(6, field6, 0); }
  public static void addField7(FlatBufferBuilder builder, int field7) { builder.addOffset(7, field7, 0); }
  /**
   * All seven createVector methods build the same thing: a vector of 4-byte offsets filled from
   * the last element back, because the builder writes toward lower addresses. As a result data[0]
   * comes first when read, so with data = {a, b}, b is written first and a ends at the start of
   * the vector. Each element must come from this builder, and an empty array gives an empty
   * vector.
   */
  public static int createVector0(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int createVector1(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int createVector2(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int createVector3(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int createVector4(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int createVector5(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int createVector6(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int createSettings(FlatBufferBuilder builder,
      int field0,
      int field1,
      int field2,
      int field3,
      int widthSlot4,
      int width,
      int field6,
      int field7) {
    // Any vector or other object passed in must be finished before this point, because the builder
    // allows only one object under construction at a time.
    builder.startTable(8);
    addField7(builder, field7);
    addField6(builder, field6);
    addWidth(builder, width);
    addWidthSlot4(builder, widthSlot4);
    addField3(builder, field3);
    addField2(builder, field2);
    addField1(builder, field1);
    addField0(builder, field0);
    return endSettings(builder);
  }
}
