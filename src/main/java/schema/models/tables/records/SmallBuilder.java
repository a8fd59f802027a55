/*
 * Builds a three-slot FlatBuffers table of offsets and offers a helper for int vectors;
 * createSmallRecord opens the table, writes slots 2, 1 and 0 and closes it.
 */
package schema.models.tables.records;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class SmallBuilder extends Table {

  public static void addIntSlot0(FlatBufferBuilder builder, int id) {
    builder.addOffset(0, id, 0);
  }

  /**
   * Writes elements in reverse so that data[0] reads first; call it before startTable, since a
   * vector cannot be built inside an open table.
   */
  public static int createIntVector(FlatBufferBuilder builder, int[] data) {
    builder.startVector(4, data.length, 4);
    for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]);
    return builder.endVector();
  }

  public static void addIntSlot1(FlatBufferBuilder builder, int petStoreID) {
    builder.addOffset(1, petStoreID, 0);
  }

  public static int endTable(FlatBufferBuilder builder) {
    return builder.endTable();
  }

  /**
   * petStoreID goes to slot 0, customerID to slot 1 and customer2ID to slot 2; a 0 argument leaves
   * that slot absent.
   */
  public static int createSmallRecord(FlatBufferBuilder builder, int petStoreID, int customerID, int customer2ID) {
    builder.startTable(3);
    SmallBuilder.addIntSlot2(builder, customer2ID);
    SmallBuilder.addIntSlot1(builder, customerID);
    SmallBuilder.addIntSlot0(builder, petStoreID);
    return endTable(builder);
  }

  public static void addIntSlot2(FlatBufferBuilder builder, int id) {
    builder.addOffset(2, id, 0);
  }
}
