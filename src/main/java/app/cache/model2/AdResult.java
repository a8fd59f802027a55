package app.cache.model2;

/** Download types that need DRM conversion. */
public final class AdResult {
    private AdResult() {
    }

    public static boolean isDrmMime(String mimeType) {
        return mimeType != null && mimeType.startsWith("application/vnd.oma.drm");
    }
}
