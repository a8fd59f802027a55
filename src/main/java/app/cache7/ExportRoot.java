package app.cache7;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ExportRoot extends Table {
    public static ExportRoot getRootAsExportRoot(ByteBuffer byteBuffer) {
        ExportRoot exportRoot = new ExportRoot();
        // Sets the caller's buffer to little-endian. The root offset is read at the buffer's
        // current position and is relative to it.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        exportRoot.__reset(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
        return exportRoot;
    }

    public final String getName() {
        // Field slots 4 through 16 hold fields 0 through 6. A field that is absent returns null or
        // 0.
        int i = __offset(4);
        if (i != 0) {
            return __string(i + this.bb_pos);
        }
        return null;
    }

    public final short getVersion() {
        int i = __offset(6);
        if (i != 0) {
            return this.bb.getShort(i + this.bb_pos);
        }
        return (short) 0;
    }

    public final short getType() {
        int i = __offset(8);
        if (i != 0) {
            return this.bb.getShort(i + this.bb_pos);
        }
        return (short) 0;
    }

    public final int getChildCount() {
        int i = __offset(10);
        if (i != 0) {
            return __vector_len(i);
        }
        return 0;
    }

    public final DeviceStrings getChild(int i) {
        DeviceStrings deviceStrings = new DeviceStrings();
        int i2 = __offset(10);
        if (i2 != 0) {
            // Each vector element is a 4-byte offset to a table. i must be in [0,
            // getChildCount()). Returns null when the vector is absent.
            deviceStrings.init(__indirect(__vector(i2) + (i * 4)), this.bb);
            return deviceStrings;
        }
        return null;
    }

    public final int getRecordsLength() {
        int i = __offset(12);
        if (i != 0) {
            return __vector_len(i);
        }
        return 0;
    }

    public final CacheRecord2 getRecord(int i) {
        // Allocates a new wrapper on each call. i must be in [0, getRecordsLength()).
        CacheRecord2 record = new CacheRecord2();
        int i2 = __offset(12);
        if (i2 != 0) {
            record.init(__indirect(__vector(i2) + (i * 4)), this.bb);
            return record;
        }
        return null;
    }

    public final int getFlags() {
        int i = __offset(14);
        if (i != 0) {
            return this.bb.getInt(i + this.bb_pos);
        }
        return 0;
    }

    public final long getTimestamp() {
        int i = __offset(16);
        if (i != 0) {
            return this.bb.getLong(i + this.bb_pos);
        }
        return 0;
    }

    // The sync answer's names for the slots above (UpdateLoader).
    public static ExportRoot wrap(ByteBuffer byteBuffer) { return getRootAsExportRoot(byteBuffer); }
    public final String getHeader() { return getName(); }
    public final short getErrorCode() { return getVersion(); }
    public final short getIntervalMinutes() { return getType(); }
    public final int getDataCount() { return getFlags(); }
    public final int getFileCount() { return getRecordsLength(); }
    public final long getServerTime() { return getTimestamp(); }
    public final CacheRecord2 getFileAt(int i) { return getRecord(i); }
}
