/*
 * Writes a seven-slot FlatBuffers table. Each static add method places one value into a numbered
 * slot of the table the builder currently has open, and createBundleTable opens the table, fills
 * every slot and closes it. Values passed to the offset slots must come from objects already
 * finished in the same builder, because nothing else can be built while this table is open.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class BundleTable extends Table {

  public static void addAlpha(FlatBufferBuilder builder, int alpha) {
    builder.addOffset(0, alpha, 0);
  }

  public static void addFlag(FlatBufferBuilder builder, byte flag) {
    builder.addByte(6, flag, 0);
  }

  public static void addSmall(FlatBufferBuilder builder, short small) {
    builder.addShort(3, small, 0);
  }

  public static int endBundleTable(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  public static int createBundleTable(
    FlatBufferBuilder builder,
    int alpha,
    int beta,
    int gamma,
    short small,
    int delta,
    int epsilon,
    byte flag
  ) {
    // Fields are added widest first (4-byte values, then the short, then the byte) so the builder
    // pads less. The slot numbers, not the call order, decide where readers find each field.
    builder.startTable(7);
    BundleTable.addEpsilon(builder, epsilon);
    BundleTable.addDelta(builder, delta);
    BundleTable.addGamma(builder, gamma);
    BundleTable.addBeta(builder, beta);
    BundleTable.addAlpha(builder, alpha);
    BundleTable.addSmall(builder, small);
    BundleTable.addFlag(builder, flag);
    return BundleTable.endBundleTable(builder);
  }

  public static void addDelta(FlatBufferBuilder builder, int delta) {
    builder.addInt(4, delta, 0);
  }

  public static void addEpsilon(FlatBufferBuilder builder, int epsilon) {
    builder.addInt(5, epsilon, 0);
  }

  public static void addGamma(FlatBufferBuilder builder, int gamma) {
    builder.addOffset(2, gamma, 0);
  }

  public static void addBeta(FlatBufferBuilder builder, int beta) {
    builder.addOffset(1, beta, 0);
  }
}
