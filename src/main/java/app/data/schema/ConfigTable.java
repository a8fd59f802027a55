/*
 * Builds a seventeen-slot FlatBuffers table and an int vector that can be stored in one of its
 * offset slots. Each add method writes one value into a fixed slot of the table the builder has
 * open. createConfigTable runs startTable, every add and endTable in one pass, and returns the
 * finished table's offset. Any offset argument, such as the result of createValuesVector, must be
 * created before the table is started, because the builder cannot nest objects.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class ConfigTable extends Table {

  public static void addWidth(FlatBufferBuilder builder, int width) {
    builder.addOffset(7, width, 0);
  }

  public static void addFlag(FlatBufferBuilder builder, byte flag) {
    builder.addByte(14, flag, 0);
  }

  public static void addDepth(FlatBufferBuilder builder, int depth) {
    builder.addOffset(8, depth, 0);
  }

  public static void addMargin(FlatBufferBuilder builder, int margin) {
    builder.addOffset(13, margin, 0);
  }

  public static void addPadding(FlatBufferBuilder builder, int padding) {
    builder.addOffset(10, padding, 0);
  }

  public static void addBorder(FlatBufferBuilder builder, int border) {
    builder.addOffset(9, border, 0);
  }

  public static void addShift(FlatBufferBuilder builder, int shift) {
    builder.addOffset(16, shift, 0);
  }

  /**
   * startVector takes element size 4, the element count and alignment 4. An empty array still
   * yields a valid zero-length vector. Example: data {7, 8, 9} is pushed as 9, 8, 7 and reads back
   * as 7, 8, 9.
   */
  public static int createValuesVector(FlatBufferBuilder builder, int[] data) {
    builder.startVector(4, data.length, 4);
    // Vectors are built back to front.
    for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]);
    return builder.endVector();
  }

  public static void addPriority(FlatBufferBuilder builder, int priority) {
    builder.addOffset(5, priority, 0);
  }

  public static void addIdentifier(FlatBufferBuilder builder, int identifier) {
    builder.addOffset(0, identifier, 0);
  }

  /**
   * endTable writes the vtable that records which slots were set and returns the table's offset,
   * which a parent table or a finish call then uses.
   */
  public static int endConfigTable(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  public static void addMode(FlatBufferBuilder builder, int mode) {
    builder.addOffset(3, mode, 0);
  }

  public static int createConfigTable(
    FlatBufferBuilder builder,
    int identifier,
    int height,
    int limit,
    int mode,
    int sizes,
    int priority,
    int capacity,
    int width,
    int depth,
    int border,
    int padding,
    long stamp,
    long timeout,
    int margin,
    byte flag,
    int tail,
    int shift
  ) {
    // The two 8-byte longs go first and the single byte goes last so that alignment padding stays
    // small; every other argument is 4 bytes wide.
    builder.startTable(17);
    ConfigTable.addTimeout(builder, timeout);
    ConfigTable.addStamp(builder, stamp);
    ConfigTable.addShift(builder, shift);
    ConfigTable.addTail(builder, tail);
    ConfigTable.addMargin(builder, margin);
    ConfigTable.addPadding(builder, padding);
    ConfigTable.addBorder(builder, border);
    ConfigTable.addDepth(builder, depth);
    ConfigTable.addWidth(builder, width);
    ConfigTable.addCapacity(builder, capacity);
    ConfigTable.addPriority(builder, priority);
    ConfigTable.addSizes(builder, sizes);
    ConfigTable.addMode(builder, mode);
    ConfigTable.addLimit(builder, limit);
    ConfigTable.addHeight(builder, height);
    ConfigTable.addIdentifier(builder, identifier);
    ConfigTable.addFlag(builder, flag);
    return ConfigTable.endConfigTable(builder);
  }

  public static void addTail(FlatBufferBuilder builder, int tail) {
    builder.addOffset(15, tail, 0);
  }

  /**
   * As with the other add methods, a value equal to the default 0 is not written, and readers then
   * get the default back.
   */
  public static void addTimeout(FlatBufferBuilder builder, long timeout) {
    builder.addLong(12, timeout, 0);
  }

  public static void addSizes(FlatBufferBuilder builder, int sizes) {
    builder.addOffset(4, sizes, 0);
  }

  public static void addLimit(FlatBufferBuilder builder, int limit) {
    builder.addInt(2, limit, 0);
  }

  public static void addHeight(FlatBufferBuilder builder, int height) {
    builder.addOffset(1, height, 0);
  }

  public static void addStamp(FlatBufferBuilder builder, long stamp) {
    builder.addLong(11, stamp, 0);
  }

  public static void addCapacity(FlatBufferBuilder builder, int capacity) {
    builder.addOffset(6, capacity, 0);
  }
}
