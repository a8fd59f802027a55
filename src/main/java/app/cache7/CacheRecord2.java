/*
 * Reads fields of a FlatBuffers table, once init has pointed it at a table start in a ByteBuffer.
 * Each getter asks the vtable for its slot and returns 0 or null when the field is absent.
 */
package app.cache7;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class CacheRecord2 extends Table {
    public final byte getKind() {
        // __offset takes a vtable byte offset, so slot 6 is field (6 - 4) / 2 = 1; a result of 0
        // means the field is absent.
        int o = __offset(6);
        return o != 0 ? bb.get(o + bb_pos) : 0;
    }
    public final String getName() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }
    public final int getItemsLength() {
        int o = __offset(22);
        return o != 0 ? __vector_len(o) : 0;
    }
    public final String getKey() {
        int o = __offset(8);
        return o != 0 ? __string(o + bb_pos) : null;
    }
    /**
     * Call this before any getter, because every read adds bb_pos within bb.
     */
    public final CacheRecord2 init(int postion, ByteBuffer bb) {
        __reset(postion, bb);
        return this;
    }
    public final long getTime() {
        int o = __offset(18);
        if (o != 0) return bb.getLong(o + bb_pos);
        return 0;
    }

    /**
     * Each call builds a new ItemTable. j must stay below getItemsLength. The vector holds 4-byte
     * offsets, so j * 4 reaches the j-th entry, and __indirect follows it to the item.
     */
    public final ItemTable getItem(int j) {
        ItemTable obj = new ItemTable();
        int o = __offset(22);
        if (o != 0) {
            obj.init(__indirect(__vector(o) + j * 4), bb);
            return obj;
        }
        return null;
    }

    public final String getUrl() {
        int o = __offset(14);
        return o != 0 ? __string(o + bb_pos) : null;
    }
    public final int getCount() {
        int o = __offset(20);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public final String getEtag() {
        int o = __offset(16);
        return o != 0 ? __string(o + bb_pos) : null;
    }
    public final int getStatus() {
        int o = __offset(12);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }
    public final String getTitle() {
        int o = __offset(10);
        return o != 0 ? __string(o + bb_pos) : null;
    }
    public final String getSource() {
        int o = __offset(24);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    // The file entry's names for the slots above (FileRecord, UpdateLoader).
    public final String getFileName() { return getName(); }
    /**
     * These aliases share slots, so getFileSize reads the same int in slot 20 as getCount.
     */
    public final int getFileSize() { return getCount(); }
    public final String getDownloadUrl() { return getUrl(); }
    public final String getDigest() { return getKey(); }
    public final String getMetaDigest() { return getEtag(); }
    public final String getTag() { return getTitle(); }
    public final long getPublishTime() { return getTime(); }
    public final String getSignature() { return getSource(); }
    public final byte getMode() { return getKind(); }
}
