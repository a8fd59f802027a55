package app.model.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/** The device record sent with a request: two reserved fields, the device id and the model. */
public final class RecordTable extends Table {
    /** Each argument is the offset of a finished object; 0 leaves that field out. */
    public static int createRecordTable(FlatBufferBuilder builder, int first, int second, int deviceId, int model) {
        builder.startTable(4);
        builder.addOffset(3, model, 0);
        builder.addOffset(2, deviceId, 0);
        builder.addOffset(1, second, 0);
        builder.addOffset(0, first, 0);
        return builder.endTable();
    }
}
