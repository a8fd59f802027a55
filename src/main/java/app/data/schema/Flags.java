/*
 * Writes a five-slot table with single bytes in slots 0, 1 and 3 and offsets in slots 2 and 4.
 * createFlags runs startTable, the add methods and endFlags in one call and returns the new
 * table's offset.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class Flags extends Table {

  public static int endFlags(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static void addFlagA(FlatBufferBuilder builder, byte flagA) { builder.addByte(0, flagA, 0); }
  public static void addFlagB(FlatBufferBuilder builder, byte flagB) { builder.addByte(1, flagB, 0); }
  public static void addField2(FlatBufferBuilder builder, int field2) { builder.addOffset(2, field2, 0); }
  public static void addFlagC(FlatBufferBuilder builder, byte flagC) { builder.addByte(3, flagC, 0); }
  public static void addField4(FlatBufferBuilder builder, int field4) { builder.addOffset(4, field4, 0); }
  public static int createFlags(FlatBufferBuilder builder,
      byte flagA,
      byte flagB,
      int field2,
      byte flagC,
      int field4) {
    builder.startTable(5);
    // The two 4-byte offsets go in before the bytes so that less alignment padding is needed. A
    // zero byte or zero offset equals the default and is left out of the table.
    addField4(builder, field4);
    addField2(builder, field2);
    addFlagC(builder, flagC);
    addFlagB(builder, flagB);
    addFlagA(builder, flagA);
    return endFlags(builder);
  }
}
