/*
 * Builds a four-slot header table: version as a plain int, format and length through addOffset,
 * and a one-byte flag.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class HeaderTable2 extends Table {
  /**
   * addInt stores the number itself, unlike the offset-based adders here. A version of 0 is
   * skipped and reads back as 0.
   */
  public static void addVersion(FlatBufferBuilder builder, int version) { builder.addInt(0, version, 0); }
  public static void addFlag(FlatBufferBuilder builder, byte flag) { builder.addByte(3, flag, 0); }
  public static void addFormat(FlatBufferBuilder builder, int format) { builder.addOffset(1, format, 0); }
  public static int endHeader(FlatBufferBuilder builder) { return builder.endTable(); }
  public static int createHeader(FlatBufferBuilder builder, int vno, int format, int length, byte flag) {
    builder.startTable(4);
    // The three four-byte fields go in before the byte, so no alignment padding is needed between
    // them.
    HeaderTable2.addLength(builder, length);
    HeaderTable2.addFormat(builder, format);
    HeaderTable2.addVersion(builder, vno);
    HeaderTable2.addFlag(builder, flag);
    return HeaderTable2.endHeader(builder);
  }
  public static void addLength(FlatBufferBuilder builder, int length) { builder.addOffset(2, length, 0); }
}
