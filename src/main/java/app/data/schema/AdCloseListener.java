/*
 * Builds a five-slot FlatBuffers table of one short and four longs. createAdCloseListener starts
 * the table, adds every field and ends it, so the add methods only work between startTable and
 * endObject.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class AdCloseListener extends Table {
   public static void addType(FlatBufferBuilder builder, short type) {
       builder.addShort(1, type, 0);
   }
   public static void addId(FlatBufferBuilder builder, long id) {
       builder.addLong(0, id, 0L);
   }
   public static void addStamp(FlatBufferBuilder builder, long stamp) {
       builder.addLong(2, stamp, 0L);
   }
   public static int endObject(FlatBufferBuilder builder) {
       return builder.endTable();
   }
   /**
    * The four 8-byte fields go in before the short, which keeps alignment padding low. A field
    * equal to its default 0 is not written unless the builder forces defaults.
    */
   public static int createAdCloseListener(FlatBufferBuilder builder, long id, short type, long stamp, long delay, long extra) {
       builder.startTable(5);
       addExtra(builder, extra);
       addDelay(builder, delay);
       addStamp(builder, stamp);
       addId(builder, id);
       addType(builder, type);
       return endObject(builder);
   }
    public static void addExtra(FlatBufferBuilder builder, long extra) {
        builder.addLong(4, extra, 0L);
    }
    public static void addDelay(FlatBufferBuilder builder, long delay) {
        builder.addLong(3, delay, 0L);
    }
}
