/*
 * Reads a FlatBuffers task table that has no wrap of its own, so reset must supply the table
 * position and buffer before any getter is called. Absent fields yield null or 0.
 */
package app.cache7;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class TaskTable extends Table {
    public final String getTitle() {
        int o = __offset(6);
        if (o != 0) {
            return __string(this.bb_pos + o);
        }
        return null;
    }

    public final String getTagAt(int j) {
        int o = __offset(10);
        if (o != 0) {
            // Each tag is a 4-byte string offset, so tag j sits at the vector start plus 4 × j,
            // and j must stay below getTagCount.
            return __string(__vector(o) + (j * 4));
        }
        return null;
    }

    public final String getSummary() {
        int o = __offset(8);
        if (o != 0) {
            return __string(this.bb_pos + o);
        }
        return null;
    }

    public final TaskTable reset(int _i, ByteBuffer _bb) {
        // Returns this so one instance can be repositioned and reused.
        __reset(_i, _bb);
        return this;
    }

    public final String getId() {
        int o = __offset(4);
        if (o != 0) {
            return __string(this.bb_pos + o);
        }
        return null;
    }

    public final byte getPriority() {
        int o = __offset(14);
        if (o != 0) {
            return this.bb.get(this.bb_pos + o);
        }
        return 0;
    }

    public final long getPublishTime() {
        int o = __offset(12);
        if (o != 0) {
            return this.bb.getLong(o + this.bb_pos);
        }
        return 0;
    }

    public final int getTagCount() {
        int o = __offset(10);
        if (o != 0) {
            return __vector_len(o);
        }
        return 0;
    }
}
