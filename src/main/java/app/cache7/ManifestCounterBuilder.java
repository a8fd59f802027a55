/*
 * Writes a two-field FlatBuffers table of object offsets; both offsets must be built before
 * startTable, and a zero offset is left out.
 */
package app.cache7;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class ManifestCounterBuilder extends Table {
    public static int addCounters(FlatBufferBuilder builder, int success, int failed) {
        builder.startTable(2);
        builder.addOffset(1, failed, 0);
        builder.addOffset(0, success, 0);
        return builder.endTable();
    }
}
