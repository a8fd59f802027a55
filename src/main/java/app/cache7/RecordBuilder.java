/*
 * Builds a four-field FlatBuffers table with offsets in slots 0 and 2, an int in slot 1 and false
 * in slot 3.
 */
package app.cache7;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class RecordBuilder extends Table {
    public static int createRecord(FlatBufferBuilder flatBufferBuilder, int startTime, int endTime, int eventCount) {
        flatBufferBuilder.startTable(4);
        flatBufferBuilder.addOffset(2, eventCount, 0);
        flatBufferBuilder.addInt(1, endTime, 0);
        // startTime and eventCount must be offsets of objects already finished in this builder.
        flatBufferBuilder.addOffset(0, startTime, 0);
        flatBufferBuilder.addBoolean(3, false, false);
        return flatBufferBuilder.endTable();
    }
}
