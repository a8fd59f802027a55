package app.cache7;

import android.database.Cursor;

/** One app entry of the sync answer, a row of table aa. */
public final class CacheRecord {
    public String packageName;
    public String versionName;
    public int versionCode;
    public String dataUrl;
    public String dataMd5;
    public int dataSize;
    public String metaData;
    public String time1;
    public String time2;
    public String itemUrl;
    public String bundleKey;
    public String author;
    public int flags;
    public long timestamp;
    public String nextItemUrl;
    public String nextTime1;
    public String nextTime2;
    public String adLabel;
    public String adId;
    public int state;

    public CacheRecord() {
    }

    public CacheRecord(CacheRecordTable t) {
        packageName = t.getPackageName();
        versionName = t.getVersionName();
        versionCode = t.getVersionCode();
        dataUrl = t.getDataUrl();
        dataMd5 = t.getDataMd5();
        dataSize = t.getDataSize();
        metaData = t.getMetaData();
        time1 = t.getTime1();
        time2 = t.getTime2();
        itemUrl = t.getItemUrl();
        bundleKey = t.getBundleKey();
        author = t.getAuthor();
        flags = t.getFlags();
        timestamp = t.getTimestamp();
        nextItemUrl = t.getNextItemUrl();
        nextTime1 = t.getNextTime1();
        nextTime2 = t.getNextTime2();
        adLabel = t.getAdLabel();
        adId = t.getAdId();
        state = t.getState();
    }

    public CacheRecord(Cursor c) {
        packageName = c.getString(c.getColumnIndex("p"));
        versionName = c.getString(c.getColumnIndex("vn"));
        versionCode = c.getInt(c.getColumnIndex("vc"));
        dataUrl = c.getString(c.getColumnIndex("d_u"));
        dataMd5 = c.getString(c.getColumnIndex("d_m"));
        dataSize = c.getInt(c.getColumnIndex("d_s"));
        metaData = c.getString(c.getColumnIndex("m_d"));
        time1 = c.getString(c.getColumnIndex("t1"));
        time2 = c.getString(c.getColumnIndex("t2"));
        itemUrl = c.getString(c.getColumnIndex("i_u"));
        bundleKey = c.getString(c.getColumnIndex("b"));
        author = c.getString(c.getColumnIndex("a"));
        flags = c.getInt(c.getColumnIndex("f"));
        timestamp = c.getLong(c.getColumnIndex("ts"));
        nextItemUrl = c.getString(c.getColumnIndex("n_i_u"));
        nextTime1 = c.getString(c.getColumnIndex("n_t1"));
        nextTime2 = c.getString(c.getColumnIndex("n_t2"));
        adLabel = c.getString(c.getColumnIndex("a_l"));
        adId = c.getString(c.getColumnIndex("a_i"));
        state = c.getInt(c.getColumnIndex("s"));
    }
}
