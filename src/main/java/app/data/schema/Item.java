/*
 * Writes a three-slot table with offsets in slots 0 and 1 and a byte in slot 2. createItem runs
 * the whole start, add and end sequence and returns the table's offset.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class Item extends Table {

  public static int endItem(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static void addField0(FlatBufferBuilder builder, int field0Offset) { builder.addOffset(0, field0Offset, 0); }
  public static void addField1(FlatBufferBuilder builder, int field1Offset) { builder.addOffset(1, field1Offset, 0); }
  public static void addField2(FlatBufferBuilder builder, byte field2) { builder.addByte(2, field2, 0); }
  public static int createItem(FlatBufferBuilder builder,
      int field0Offset,
      int field1Offset,
      byte field2) {
    builder.startTable(3);
    // Both objects named by these offsets must already be finished in this builder, because a
    // table cannot be started while another object is still open.
    addField1(builder, field1Offset);
    addField0(builder, field0Offset);
    addField2(builder, field2);
    return endItem(builder);
  }
}
