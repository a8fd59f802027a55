/*
 * Writes one large table of 29 slots, numbered 0 to 28. Slots 14, 15, 16, 17 and 23 hold single
 * bytes, and every other slot holds an offset to an object already written in the same builder.
 * Those objects include the int vectors from createVector0 and createVector2 and the offset vector
 * from createVector1. createProfile runs the full sequence in one call; the alternative is
 * startTable(29), then the add methods, then endProfile.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class Profile extends Table {

  public static int endProfile(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static void addField0(FlatBufferBuilder builder, int field0Offset) { builder.addOffset(0, field0Offset, 0); }
  /**
   * Packs raw 32-bit ints, looping from the end because the builder writes backwards. data = {5,
   * 7, 9} is written 9, 7, 5 and reads back as 5, 7, 9. An empty array gives an empty vector.
   */
  public static int createVector0(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addField1(FlatBufferBuilder builder, int field1Offset) { builder.addOffset(1, field1Offset, 0); }
  /**
   * Uses the same layout as createVector0, but each element goes through addOffset. Each element
   * must therefore be an offset this builder returned earlier, and it is stored relative to its
   * own position.
   */
  public static int createVector1(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void addField2(FlatBufferBuilder builder, int field2Offset) { builder.addOffset(2, field2Offset, 0); }
  public static int createVector2(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addField3(FlatBufferBuilder builder, int field3Offset) { builder.addOffset(3, field3Offset, 0); }
  /**
   * Slots 4 to 8, 11, 18 to 20, 24 and 28 take parameters without the Offset suffix, but they are
   * still written with addOffset, so each value must be a builder offset. A value of zero leaves
   * the slot out.
   */
  public static void addField4(FlatBufferBuilder builder, int field4) { builder.addOffset(4, field4, 0); }
  public static void addField5(FlatBufferBuilder builder, int field5) { builder.addOffset(5, field5, 0); }
  public static void addField6(FlatBufferBuilder builder, int field6) { builder.addOffset(6, field6, 0); }
  public static void addField7(FlatBufferBuilder builder, int field7) { builder.addOffset(7, field7, 0); }
  public static void addField8(FlatBufferBuilder builder, int field8) { builder.addOffset(8, field8, 0); }
  public static void addField9(FlatBufferBuilder builder, int field9Offset) { builder.addOffset(9, field9Offset, 0); }
  public static void addEpsilon(FlatBufferBuilder builder, int epsilonOffset) { builder.addOffset(10, epsilonOffset, 0); }
  public static void addOrder(FlatBufferBuilder builder, int order) { builder.addOffset(11, order, 0); }
  public static void addField12(FlatBufferBuilder builder, int field12Offset) { builder.addOffset(12, field12Offset, 0); }
  public static void addField13(FlatBufferBuilder builder, int field13Offset) { builder.addOffset(13, field13Offset, 0); }
  /**
   * A byte equal to 0 matches the default and is not written, so a reader sees the same 0 whether
   * or not the byte was set.
   */
  public static void addField14(FlatBufferBuilder builder, byte field14) { builder.addByte(14, field14, 0); }
  public static void addFlag(FlatBufferBuilder builder, byte flag) { builder.addByte(15, flag, 0); }
  public static void addField16(FlatBufferBuilder builder, byte field16) { builder.addByte(16, field16, 0); }
  public static void addActive(FlatBufferBuilder builder, byte active) { builder.addByte(17, active, 0); }
  public static void addField18(FlatBufferBuilder builder, int field18) { builder.addOffset(18, field18, 0); }
  public static void addField19(FlatBufferBuilder builder, int field19) { builder.addOffset(19, field19, 0); }
  public static void addField20(FlatBufferBuilder builder, int field20) { builder.addOffset(20, field20, 0); }
  public static void addField21(FlatBufferBuilder builder, int field21Offset) { builder.addOffset(21, field21Offset, 0); }
  public static void addField22(FlatBufferBuilder builder, int field22Offset) { builder.addOffset(22, field22Offset, 0); }
  public static void addField23(FlatBufferBuilder builder, byte field23) { builder.addByte(23, field23, 0); }
  public static void addField24(FlatBufferBuilder builder, int field24) { builder.addOffset(24, field24, 0); }
  public static void addField25(FlatBufferBuilder builder, int field25Offset) { builder.addOffset(25, field25Offset, 0); }
  public static void addField26(FlatBufferBuilder builder, int field26Offset) { builder.addOffset(26, field26Offset, 0); }
  public static void addField27(FlatBufferBuilder builder, int field27Offset) { builder.addOffset(27, field27Offset, 0); }
  public static void addRank(FlatBufferBuilder builder, int rank) { builder.addOffset(28, rank, 0); }
  /**
   * Every offset argument must point to an object finished before this call. startTable opens a
   * table, and no other object can be built until endProfile closes it.
   */
  public static int createProfile(FlatBufferBuilder builder,
      int field0Offset,
      int field1Offset,
      int field2Offset,
      int field3Offset,
      int field4,
      int field5,
      int field6,
      int field7,
      int field8,
      int field9Offset,
      int epsilonOffset,
      int order,
      int field12Offset,
      int field13Offset,
      byte field14,
      byte flag,
      byte field16,
      byte active,
      int field18,
      int field19,
      int field20,
      int field21Offset,
      int field22Offset,
      byte field23,
      int field24,
      int field25Offset,
      int field26Offset,
      int field27Offset,
      int rank) {
    builder.startTable(29);
    // All 4-byte offsets are added first, from slot 28 down to 0, skipping the byte in slot 23.
    // The five bytes come last, so they do not force alignment padding in among the 4-byte values.
    addRank(builder, rank);
    addField27(builder, field27Offset);
    addField26(builder, field26Offset);
    addField25(builder, field25Offset);
    addField24(builder, field24);
    addField22(builder, field22Offset);
    addField21(builder, field21Offset);
    addField20(builder, field20);
    addField19(builder, field19);
    addField18(builder, field18);
    addField13(builder, field13Offset);
    addField12(builder, field12Offset);
    addOrder(builder, order);
    addEpsilon(builder, epsilonOffset);
    addField9(builder, field9Offset);
    addField8(builder, field8);
    addField7(builder, field7);
    addField6(builder, field6);
    addField5(builder, field5);
    addField4(builder, field4);
    addField3(builder, field3Offset);
    addField2(builder, field2Offset);
    addField1(builder, field1Offset);
    addField0(builder, field0Offset);
    addField23(builder, field23);
    addActive(builder, active);
    addField16(builder, field16);
    addFlag(builder, flag);
    addField14(builder, field14);
    // Returns the table's offset within the builder, ready to be stored in a parent table or
    // passed to finish.
    return endProfile(builder);
  }
}
