package app.cache7;

import java.nio.ByteBuffer;

/** An app entry table of the export root (UpdateLoader reads it as a CacheRecordTable). */
public final class DeviceStrings extends CacheRecordTable {
    public final DeviceStrings init(int position, ByteBuffer bb) {
        __reset(position, bb);
        return this;
    }
}
