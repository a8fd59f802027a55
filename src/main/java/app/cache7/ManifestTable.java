/*
 * Reads a FlatBuffers manifest table: wrap locates the root table, and each getter looks up its
 * vtable slot, returning 0 or null when the field is absent.
 */
package app.cache7;

import com.google.flatbuffers.Table;

import app.data.schema.ItemTable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ManifestTable extends Table {
    public static ManifestTable wrap(ByteBuffer buffer) {
        ManifestTable manifest = new ManifestTable();
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // The int at the buffer's position is the root offset relative to that position, so
        // position 0 holding 12 puts the table at byte 12.
        manifest.__reset(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return manifest;
    }

    public final short getCode() {
        int offset = __offset(6);
        return offset != 0 ? bb.getShort(offset + bb_pos) : 0;
    }

    public final String getName() {
        int offset = __offset(4);
        return offset != 0 ? __string(offset + bb_pos) : null;
    }

    public final int getEntryCount() {
        int offset = __offset(8);
        return offset != 0 ? __vector_len(offset) : 0;
    }

    public final ItemTable getEntry(int index) {
        ItemTable item = new ItemTable();
        int offset = __offset(8);
        if (offset != 0) {
            // Entries are 4-byte offsets that are followed with __indirect, and index must stay
            // below getEntryCount.
            item.init(__indirect(__vector(offset) + (index * 4)), bb);
            return item;
        }
        return null;
    }

    public final int getRevision() {
        int offset = __offset(10);
        return offset != 0 ? bb.getInt(offset + bb_pos) : 0;
    }
}
