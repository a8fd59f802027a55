/*
 * Builds a five-slot FlatBuffers table. Slots 0 and 3 hold plain ints, and slots 1, 2 and 4 hold
 * offsets to objects created earlier in the same builder. createCounterTable opens the table, adds
 * all five values and returns the offset from endTable.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class CounterTable extends Table {

  public static void addSecond(FlatBufferBuilder builder, int second) {
    builder.addOffset(1, second, 0);
  }

  public static void addFirst(FlatBufferBuilder builder, int first) {
    builder.addInt(0, first, 0);
  }

  public static void addThird(FlatBufferBuilder builder, int third) {
    builder.addOffset(2, third, 0);
  }

  public static int endCounterTable(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  public static int createCounterTable(
    FlatBufferBuilder builder,
    int first,
    int second,
    int third,
    int fourth,
    int fifth
  ) {
    // The call order does not change where fields land, because each add names its own slot, so
    // fifth through first still map to slots 4 down to 0.
    builder.startTable(5);
    CounterTable.addFifth(builder, fifth);
    CounterTable.addFourth(builder, fourth);
    CounterTable.addThird(builder, third);
    CounterTable.addSecond(builder, second);
    CounterTable.addFirst(builder, first);
    return CounterTable.endCounterTable(builder);
  }

  public static void addFifth(FlatBufferBuilder builder, int fifth) {
    builder.addOffset(4, fifth, 0);
  }

  public static void addFourth(FlatBufferBuilder builder, int fourth) {
    builder.addInt(3, fourth, 0);
  }
}
