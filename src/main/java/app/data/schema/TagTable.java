/*
 * Builds a one-slot table whose only field, id, goes through addOffset. id must therefore be an
 * offset already written by the same builder, and a value of 0 is skipped.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class TagTable extends Table {
  public static void addId(FlatBufferBuilder builder, int id) { builder.addOffset(0, id, 0); }
  public static int endTag(FlatBufferBuilder builder) { return builder.endTable(); }
  public static int createTag(FlatBufferBuilder builder, int id) {
    builder.startTable(1);
    TagTable.addId(builder, id);
    return TagTable.endTag(builder);
  }
}
