/*
 * Builds a two-int FlatBuffers table: createPairTable opens two slots, writes second into slot 1
 * and first into slot 0, and returns the offset from endTable. A value equal to 0 is omitted from
 * the buffer.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class PairTable extends Table {

  public static void addSecond(FlatBufferBuilder builder, int second) {
    builder.addInt(1, second, 0);
  }

  public static void addFirst(FlatBufferBuilder builder, int first) {
    builder.addInt(0, first, 0);
  }

  public static int endPairTable(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  public static int createPairTable(FlatBufferBuilder builder, int first, int second) {
    builder.startTable(2);
    PairTable.addSecond(builder, second);
    PairTable.addFirst(builder, first);
    return PairTable.endPairTable(builder);
  }
}
