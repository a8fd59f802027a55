/*
 * Builds a three-slot FlatBuffers table: createEntry opens the table, writes slots 1, 0 and 2, and
 * closes it, returning the table's offset.
 */
package schema.models.tables.records;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class EntryHelper extends Table {
  /**
   * A false flag is skipped unless the builder forces defaults, so readers get false as the
   * default either way.
   */
  public static void addFlag(FlatBufferBuilder builder, boolean flag) { builder.addBoolean(2, flag, false); }
  public static void addCount(FlatBufferBuilder builder, int count) { builder.addOffset(0, count, 0); }
  public static void addTitle(FlatBufferBuilder builder, int title) { builder.addOffset(1, title, 0); }
  public static int endEntry(FlatBufferBuilder builder) {
    return builder.endTable();
  }
  /**
   * titleOffset must already be built, since nothing else may be serialized while this table is
   * open.
   */
  public static int createEntry(FlatBufferBuilder builder, int count, int titleOffset, boolean flag) {
    builder.startTable(3);
    EntryHelper.addTitle(builder, titleOffset);
    EntryHelper.addCount(builder, count);
    EntryHelper.addFlag(builder, flag);
    return endEntry(builder);
  }
}
