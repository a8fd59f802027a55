/*
 * Builds a two-slot FlatBuffers table holding two offsets, written slot 1 then slot 0 and closed
 * with endTable.
 */
package schema.models.tables.records;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class PairBuilder extends Table {

  public static void addIntSlot1(FlatBufferBuilder builder, int petStoreID) {
    builder.addOffset(1, petStoreID, 0);
  }

  public static void addIntSlot0(FlatBufferBuilder builder, int id) {
    builder.addOffset(0, id, 0);
  }

  public static int endTable(FlatBufferBuilder builder) {
    return builder.endTable();
  }

  /**
   * The petStoreID argument lands in slot 0 and customerID in slot 1, whatever the helpers'
   * parameter names say; both must be offsets built beforehand.
   */
  public static int createPairRecord(FlatBufferBuilder builder, int petStoreID, int customerID) {
    builder.startTable(2);
    PairBuilder.addIntSlot1(builder, customerID);
    PairBuilder.addIntSlot0(builder, petStoreID);
    return endTable(builder);
  }
}
