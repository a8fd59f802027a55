package app.cache7;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The batch answer (BatchReportTask): prefix, status, interval in minutes, data count, file records,
 * event lists and the server time, in slots 0 to 6.
 */
public final class RecordReader extends Table {
    public static RecordReader wrap(ByteBuffer buffer) {
        RecordReader reader = new RecordReader();
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        reader.__reset(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return reader;
    }

    public final String skipPrefix() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public final short readStatus() {
        int o = __offset(6);
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }

    public final short readIntervalMinutes() {
        int o = __offset(8);
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }

    public final int readDataCount() {
        int o = __offset(10);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public final int readRecordCount() {
        int o = __offset(12);
        return o != 0 ? __vector_len(o) : 0;
    }

    public final StatRecord getStat(int i) {
        return new StatRecord().assign(__indirect(__vector(__offset(12)) + i * 4), bb);
    }

    public final int readEventCount() {
        int o = __offset(14);
        return o != 0 ? __vector_len(o) : 0;
    }

    public final EventList getEventList(int i) {
        return new EventList().init(__indirect(__vector(__offset(14)) + i * 4), bb);
    }

    public final long readTimestamp() {
        int o = __offset(16);
        return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }
}
