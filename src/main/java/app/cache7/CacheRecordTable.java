package app.cache7;

import com.google.flatbuffers.Table;

/** An app entry of the sync answer, in the slot order of table aa's columns (CacheRecord). */
public class CacheRecordTable extends Table {
    private String str(int slot) {
        int o = __offset(slot);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    private int num(int slot) {
        int o = __offset(slot);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public final String getPackageName() { return str(4); }
    public final String getVersionName() { return str(6); }
    public final int getVersionCode() { return num(8); }
    public final String getDataUrl() { return str(10); }
    public final String getDataMd5() { return str(12); }
    public final int getDataSize() { return num(14); }
    public final String getMetaData() { return str(16); }
    public final String getTime1() { return str(18); }
    public final String getTime2() { return str(20); }
    public final String getItemUrl() { return str(22); }
    public final String getBundleKey() { return str(24); }
    public final String getAuthor() { return str(26); }
    public final int getFlags() { return num(28); }
    public final long getTimestamp() {
        int o = __offset(30);
        return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }
    public final String getNextItemUrl() { return str(32); }
    public final String getNextTime1() { return str(34); }
    public final String getNextTime2() { return str(36); }
    public final String getAdLabel() { return str(38); }
    public final String getAdId() { return str(40); }
    public final int getState() { return num(42); }
}
