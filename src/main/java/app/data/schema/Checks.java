/*
 * Builds a three-slot FlatBuffers table of an offset and two longs, plus a standalone vector of
 * 8-byte longs aligned on 8 bytes.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class Checks extends Table {
   public static void addId(FlatBufferBuilder builder, int id) {
       builder.addOffset(0, id, 0);
   }
   public static int createValuesVector(FlatBufferBuilder builder, long[] values) {
       builder.startVector(8, values.length, 8);
       for (int i = values.length - 1; i >= 0; i--) builder.addLong(values[i]);
       return builder.endVector();
   }
   public static void addTotal(FlatBufferBuilder builder, long total) {
       builder.addLong(1, total, 0L);
   }
   public static int endObject(FlatBufferBuilder builder) {
       return builder.endTable();
   }
   /**
    * Both longs are added before the 4-byte offset so that 8-byte alignment needs little padding.
    * Each field's place in the vtable is set by its slot number, not by call order.
    */
   public static int createChecks(FlatBufferBuilder builder, int id, long total, long stamp) {
       builder.startTable(3);
       Checks.addStamp(builder, stamp);
       Checks.addTotal(builder, total);
       Checks.addId(builder, id);
       return Checks.endObject(builder);
   }
   public static void addStamp(FlatBufferBuilder builder, long stamp) {
       builder.addLong(2, stamp, 0L);
   }
}
