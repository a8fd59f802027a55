package app.cache.model2;

import android.content.Context;

/** DRM-protected downloads: no DRM engine in this app, so none can be opened. */
public class DrmConverter {
    public static DrmConverter open(Context context, String mimeType) {
        return null;
    }

    public byte[] decrypt(byte[] data, int length) {
        return null;
    }
}
