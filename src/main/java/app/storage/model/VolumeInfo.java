package app.storage.model;

import android.content.Context;

/** A mounted storage volume: its path, type (0 not removable, 1 removable) and total and free bytes. */
public final class VolumeInfo {
    public final Context context;
    public final String path;
    public final int type;
    public final long totalBytes;
    public final long freeBytes;

    public VolumeInfo(Context context, String path, int type, long totalBytes, long freeBytes) {
        this.context = context;
        this.path = path;
        this.type = type;
        this.totalBytes = totalBytes;
        this.freeBytes = freeBytes;
    }
}
