package app.cache7;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/** One key/value property of a synced file entry (CacheRecord2.getItem). */
public final class ItemTable extends Table {
    public final ItemTable init(int position, ByteBuffer bb) {
        __reset(position, bb);
        return this;
    }

    public final String getKey() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public final String getValue() {
        int o = __offset(6);
        return o != 0 ? __string(o + bb_pos) : null;
    }
}
