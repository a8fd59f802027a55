/*
 * Holds one cached file's metadata, filled from a sync entry, a StatRecord or a database row.
 * toValues writes the keys the Cursor constructor reads, plus f_f_n from storedName, so a stored
 * record can be reloaded. getFile maps fileName into the AssetLoader folder and refuses names that
 * escape it.
 */
package app.cache7;

import android.content.ContentValues;
import android.database.Cursor;

import app.cache.strings.AppSdk;

import java.io.File;
import java.io.IOException;

public final class FileRecord {
    public final String downloadUrl;
    public String signature;
    public int downloadState;
    public int fileSize;
    public long publishTime;
    public String tag;
    public String metaDigest;
    public String storedName;
    public final String digest;
    /**
     * Only the StatRecord constructor sets this to 1.
     */
    public int hasProperties = 0;
    public final String fileName;
    public int status;
    public long receiveTime;
    // Where the file was saved, once it is in place (status 64), and its download's priority.
    public String path;
    public int priority;

    /**
     * Starts at status 0, with the entry's signature and the caller's receiveTime.
     */
    public FileRecord(CacheRecord2 entry, long receiveTime) {
        fileName = entry.getFileName();
        fileSize = entry.getFileSize();
        downloadUrl = entry.getDownloadUrl();
        digest = entry.getDigest();
        downloadState = entry.getStatus();
        metaDigest = entry.getMetaDigest();
        tag = entry.getTag();
        publishTime = entry.getPublishTime();
        this.status = 0;
        this.signature = entry.getSignature();
        this.receiveTime = receiveTime;
    }


    /**
     * Differs from the entry form: metaDigest takes the stat's source, signature is empty and
     * hasProperties is 1.
     */
    public FileRecord(StatRecord stat, long epoch) {
        fileName = stat.getFileName();
        fileSize = stat.getFileSize();
        downloadUrl = stat.getDownloadUrl();
        digest = stat.getDigest();
        downloadState = stat.getDownloadState();
        metaDigest = stat.getSource();
        tag = stat.getTag();
        publishTime = stat.getPublishTime();
        this.status = 0;
        signature = "";
        receiveTime = epoch;
        hasProperties = 1;
    }

    /**
     * Fields without a column here, such as signature, publishTime, receiveTime and storedName,
     * keep their Java defaults of null or 0.
     */
    public FileRecord(Cursor cursor) {
        fileName = cursor.getString(cursor.getColumnIndex("f_n"));
        fileSize = cursor.getInt(cursor.getColumnIndex("fs"));
        downloadUrl = cursor.getString(cursor.getColumnIndex("d_u"));
        digest = cursor.getString(cursor.getColumnIndex("d_m"));
        downloadState = cursor.getInt(cursor.getColumnIndex("d_s"));
        metaDigest = cursor.getString(cursor.getColumnIndex("m_d"));
        tag = cursor.getString(cursor.getColumnIndex("a"));
        status = cursor.getInt(cursor.getColumnIndex("st"));
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    public final File getFile() {
        AssetLoader loader = AssetLoader.INSTANCE;
        File dir = AssetLoader.resolveDir(AppSdk.getContext());
        File file = new File(dir, fileName);
        // With dir /d/cache, a fileName of a/../../x resolves to /d/x and throws
        // IllegalStateException.
        if (!isInsideDir(dir, file)) {
            throw new IllegalStateException("File name outside cache folder: " + fileName);
        }
        return file;
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            // Canonical paths resolve .. and symbolic links before the prefix test, and appending
            // the separator stops /d/cache2 from passing for /d/cache. An IOException counts as
            // outside.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public final ContentValues toValues() {
        ContentValues values = new ContentValues();
        values.put("f_n", fileName);
        values.put("f_f_n", storedName);
        values.put("fs", fileSize);
        values.put("st", status);
        values.put("d_u", downloadUrl);
        values.put("d_m", digest);
        values.put("d_s", downloadState);
        values.put("m_d", metaDigest);
        values.put("a", tag);
        return values;
    }
}
