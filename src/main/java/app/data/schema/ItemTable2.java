/*
 * Static helpers write a thirty-slot table, and the int vectors that go with it, into a
 * FlatBufferBuilder. createItem sets every scalar slot in one call. Callers may instead use
 * startTable(30), the individual add methods and endItem. Slots 1 (index) and 27 (root) hold raw
 * ints through addInt, and slots 2, 3, 20 and 29 hold single bytes. The other 24 slots go through
 * addOffset, so those arguments must be offsets already written by the same builder. Vectors must
 * be built before the table is started, and each one returns an offset for the caller to keep.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class ItemTable2 extends Table {
  /**
   * Each element goes in through addOffset, so data holds offsets of objects written earlier. The
   * stored value is relative to the element's own position, not the number passed. The reverse
   * loop keeps data[0] first when read.
   */
  public static int createCodesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void addHeight(FlatBufferBuilder builder, int height) { builder.addOffset(5, height, 0); }
  public static void addLimit(FlatBufferBuilder builder, int limit) { builder.addOffset(14, limit, 0); }
  /**
   * Slot 28 is the highest addOffset slot, so createItem adds it first.
   */
  public static void addReserved(FlatBufferBuilder builder, int reserved) { builder.addOffset(28, reserved, 0); }
  public static void addFlags(FlatBufferBuilder builder, int flags) { builder.addOffset(18, flags, 0); }
  /**
   * addByte stores one byte at slot 2. A 0 byte is left out and reads back as 0.
   */
  public static void addActive(FlatBufferBuilder builder, byte active) { builder.addByte(2, active, 0); }
  public static void addTag(FlatBufferBuilder builder, int tag) { builder.addOffset(23, tag, 0); }
  /**
   * Plain int vector: values are written as given, four bytes each. The last element goes first so
   * the order is kept on read.
   */
  public static int createLabelsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addScale(FlatBufferBuilder builder, int scale) { builder.addOffset(15, scale, 0); }
  public static void addBase(FlatBufferBuilder builder, int base) { builder.addOffset(13, base, 0); }
  public static void addRank(FlatBufferBuilder builder, int rank) { builder.addOffset(19, rank, 0); }
  public static void addSize(FlatBufferBuilder builder, int size) { builder.addOffset(9, size, 0); }
  /**
   * Like the codes vector, each element is an offset stored relative to its own position.
   */
  public static int createIndicesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void addLeft(FlatBufferBuilder builder, int left) { builder.addOffset(7, left, 0); }
  public static int createBoundsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addGain(FlatBufferBuilder builder, int gain) { builder.addOffset(17, gain, 0); }
  public static void addExtra(FlatBufferBuilder builder, int extra) { builder.addOffset(24, extra, 0); }
  public static void addDepth(FlatBufferBuilder builder, int depth) { builder.addOffset(6, depth, 0); }
  public static void addStride(FlatBufferBuilder builder, int stride) { builder.addOffset(10, stride, 0); }
  public static void addColor(FlatBufferBuilder builder, int color) { builder.addOffset(21, color, 0); }
  public static void addTop(FlatBufferBuilder builder, int top) { builder.addOffset(8, top, 0); }
  public static void addWeight(FlatBufferBuilder builder, int weight) { builder.addOffset(26, weight, 0); }
  public static int createHashesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  /**
   * Also an offset vector: each data entry must be an offset already in this builder.
   */
  public static int createSlotsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  /**
   * Raw int vector built the same way as labels; an empty array gives length 0.
   */
  public static int createColsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addKind(FlatBufferBuilder builder, int kind) { builder.addOffset(0, kind, 0); }
  public static int createRowsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static int endItem(FlatBufferBuilder builder) { return builder.endTable(); }
  /**
   * Slot 20 sits among the int slots but holds one byte.
   */
  public static void addMode(FlatBufferBuilder builder, byte mode) { builder.addByte(20, mode, 0); }
  /**
   * Parameters line up with slots 0 to 29 in order, so a parameter's position in the list is its
   * slot number: kind is 0, index 1, active 2, and so on up to valid at 29.
   */
  public static int createItem(FlatBufferBuilder builder, int kind, int index, byte active, byte pending, int width, int height, int depth, int left, int top, int size, int stride, int count, int total, int base, int limit, int scale, int level, int gain, int flags, int rank, byte mode, int color, int code, int tag, int extra, int flag, int weight, int root, int reserved, byte valid) {
    // Thirty slots, 0 through 29, one per parameter. The table stays open until endItem.
    builder.startTable(30);
    // The four-byte fields are added first, from slot 28 down to 0, leaving out the byte slots. No
    // byte falls between two ints, so no padding is needed between them.
    ItemTable2.addReserved(builder, reserved);
    ItemTable2.addRoot(builder, root);
    ItemTable2.addWeight(builder, weight);
    ItemTable2.addFlag(builder, flag);
    ItemTable2.addExtra(builder, extra);
    ItemTable2.addTag(builder, tag);
    ItemTable2.addCode(builder, code);
    ItemTable2.addColor(builder, color);
    ItemTable2.addRank(builder, rank);
    ItemTable2.addFlags(builder, flags);
    ItemTable2.addGain(builder, gain);
    ItemTable2.addLevel(builder, level);
    ItemTable2.addScale(builder, scale);
    ItemTable2.addLimit(builder, limit);
    ItemTable2.addBase(builder, base);
    ItemTable2.addTotal(builder, total);
    ItemTable2.addCount(builder, count);
    ItemTable2.addStride(builder, stride);
    ItemTable2.addSize(builder, size);
    ItemTable2.addTop(builder, top);
    ItemTable2.addLeft(builder, left);
    ItemTable2.addDepth(builder, depth);
    ItemTable2.addHeight(builder, height);
    ItemTable2.addWidth(builder, width);
    ItemTable2.addIndex(builder, index);
    ItemTable2.addKind(builder, kind);
    // The four byte fields come last, packed next to each other: valid (29), mode (20), pending
    // (3), active (2).
    ItemTable2.addValid(builder, valid);
    ItemTable2.addMode(builder, mode);
    ItemTable2.addPending(builder, pending);
    ItemTable2.addActive(builder, active);
    return ItemTable2.endItem(builder);
  }
  public static int createPixelsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  /**
   * Raw int, not an offset; root at slot 27 is the only other one.
   */
  public static void addIndex(FlatBufferBuilder builder, int index) { builder.addInt(1, index, 0); }
  public static void addWidth(FlatBufferBuilder builder, int width) { builder.addOffset(4, width, 0); }
  public static int createKeysVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static int createWeightsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addPending(FlatBufferBuilder builder, byte pending) { builder.addByte(3, pending, 0); }
  public static void addLevel(FlatBufferBuilder builder, int level) { builder.addOffset(16, level, 0); }
  public static void addTotal(FlatBufferBuilder builder, int total) { builder.addOffset(12, total, 0); }
  public static int createSizesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static int createEntriesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addCount(FlatBufferBuilder builder, int count) { builder.addOffset(11, count, 0); }
  public static void addCode(FlatBufferBuilder builder, int code) { builder.addOffset(22, code, 0); }
  /**
   * Slot 29 is the last of the thirty.
   */
  public static void addValid(FlatBufferBuilder builder, byte valid) { builder.addByte(29, valid, 0); }
  /**
   * addInt, so root is stored as given rather than made relative.
   */
  public static void addRoot(FlatBufferBuilder builder, int root) { builder.addInt(27, root, 0); }
  public static void addFlag(FlatBufferBuilder builder, int flag) { builder.addOffset(25, flag, 0); }
  public static int createGroupsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
}
