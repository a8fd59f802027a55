package app.cache7;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * FlatBuffers table accessor. Each getter looks up its vtable slot and returns null or 0 when that
 * field is absent from the buffer.
 */
public final class StatRecord extends Table {

    public final String getKey() {
        int offset = __offset(4);
        if (offset != 0) return __string(offset + bb_pos);
        return null;
    }

    public final byte getFlags() {
        int offset = __offset(6);
        return offset != 0 ? bb.get(offset + bb_pos) : (byte) 0;
    }

    public final String getLabel() {
        int offset = __offset(8);
        if (offset != 0) return __string(offset + bb_pos);
        return null;
    }

    /**
     * Slots do not follow the getter order: count uses slot 12, extra uses 10 and source uses 14.
     * Keep each offset matched to the schema, not to the method order.
     */
    public final int getCount() {
        int offset = __offset(12);
        return offset != 0 ? bb.getInt(offset + bb_pos) : 0;
    }

    public final String getExtra() {
        int offset = __offset(10);
        if (offset != 0) return __string(offset + bb_pos);
        return null;
    }

    public final String getDetail() {
        int offset = __offset(16);
        if (offset != 0) return __string(offset + bb_pos);
        return null;
    }

    public final long getTimestamp() {
        int offset = __offset(18);
        return offset != 0 ? bb.getLong(offset + bb_pos) : 0L;
    }

    public final String getSource() {
        int offset = __offset(14);
        if (offset != 0) return __string(offset + bb_pos);
        return null;
    }

    // Points this table at the given position of the buffer.
    public final StatRecord assign(int bb_pos, ByteBuffer bb) {
        // Re-pointing an existing object lets one instance read many records without allocating.
        __reset(bb_pos, bb);
        return this;
    }

    // The file entry's names for the slots above (FileRecord).
    public final String getFileName() { return getKey(); }
    public final int getFileSize() { return getCount(); }
    public final String getDownloadUrl() { return getLabel(); }
    public final String getDigest() { return getExtra(); }
    public final int getDownloadState() { return getFlags(); }
    public final String getTag() { return getDetail(); }
    public final long getPublishTime() { return getTimestamp(); }
}
