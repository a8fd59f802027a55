/*
 * Writes a two-field FlatBuffers table from two offsets already created in the same builder and
 * returns the table's offset.
 */
package app.cache7;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class RecordTable extends Table  {
    // Builds a table with two fields; field 1 is written before field 0.
    public static int createRecord(FlatBufferBuilder record15Builder, int record15THistoryOffset, int recordExpiredEventsRecord15IdentityOffset) {
        record15Builder.startTable(2);
        record15Builder.addOffset(1, recordExpiredEventsRecord15IdentityOffset, 0);
        // With a default of 0, a zero offset is not stored unless the builder forces defaults.
        record15Builder.addOffset(0, record15THistoryOffset, 0);
        return record15Builder.endTable();
    }
}
