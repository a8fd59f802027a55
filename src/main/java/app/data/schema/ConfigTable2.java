/*
 * Static helpers write one ten-slot table into a FlatBufferBuilder and build int vectors for it. A
 * caller creates any vectors first. It then either calls createConfig, or calls startTable(10),
 * the add methods in any order, and endConfig. Each int returned by a create or end method is an
 * offset into that same builder. Every add method stores its value through addOffset, so each
 * argument is taken as an offset already written by the builder, and a value of 0 is skipped.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class ConfigTable2 extends Table {
  /**
   * Slot 5. addOffset stores flags relative to the position it is written at, so flags must come
   * from an earlier call on this builder.
   */
  public static void addFlags(FlatBufferBuilder builder, int flags) { builder.addOffset(5, flags, 0); }
  public static void addId(FlatBufferBuilder builder, int id) { builder.addOffset(0, id, 0); }
  /**
   * The builder writes back to front, so looping from the last element leaves data[0] first when
   * the vector is read: for {7, 8, 9} the adds go 9, 8, 7. Elements are four bytes with four-byte
   * alignment, and an empty array still yields a zero-length vector. Call this before startTable,
   * since the builder cannot write a vector while a table is open.
   */
  public static int createTagsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addHeight(FlatBufferBuilder builder, int height) { builder.addOffset(7, height, 0); }
  /**
   * Same layout as the tags vector: raw ints kept in the order given.
   */
  public static int createGroupsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addWidth(FlatBufferBuilder builder, int width) { builder.addOffset(6, width, 0); }
  public static void addTimeout(FlatBufferBuilder builder, int timeout) { builder.addOffset(9, timeout, 0); }
  public static int createNamesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addLevel(FlatBufferBuilder builder, int level) { builder.addOffset(4, level, 0); }
  public static int createFilesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  /**
   * Closes the table opened by startTable and returns its offset. A field skipped because its
   * value was 0 reads back as the default.
   */
  public static int endConfig(FlatBufferBuilder builder) { return builder.endTable(); }
  public static void addEnd(FlatBufferBuilder builder, int end) { builder.addOffset(3, end, 0); }
  public static void addStart(FlatBufferBuilder builder, int start) { builder.addOffset(2, start, 0); }
  public static int createIdsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static int createAliasesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static int createUsersVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addType(FlatBufferBuilder builder, int type) { builder.addOffset(1, type, 0); }
  public static int createRolesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  /**
   * Sets all ten fields in one call. The parameters after type run start, end, level, flags,
   * width, height, depth, timeout, matching slots 2 to 9.
   */
  public static int createConfig(FlatBufferBuilder builder, int id, int type, int start, int end, int level, int flags, int width, int height, int depth, int timeout) {
    // Ten slots, indices 0 through 9, which are the slots the add methods use.
    builder.startTable(10);
    // Fields go in from slot 9 down to slot 0. All are four bytes, so this order adds no padding.
    ConfigTable2.addTimeout(builder, timeout);
    ConfigTable2.addDepth(builder, depth);
    ConfigTable2.addHeight(builder, height);
    ConfigTable2.addWidth(builder, width);
    ConfigTable2.addFlags(builder, flags);
    ConfigTable2.addLevel(builder, level);
    ConfigTable2.addEnd(builder, end);
    ConfigTable2.addStart(builder, start);
    ConfigTable2.addType(builder, type);
    ConfigTable2.addId(builder, id);
    return ConfigTable2.endConfig(builder);
  }
  /**
   * Slot 8, between height at 7 and timeout at 9.
   */
  public static void addDepth(FlatBufferBuilder builder, int depth) { builder.addOffset(8, depth, 0); }
}
