// Stand-in for androidx.camera.video.QualitySelector of CameraX (androidx.camera), which is not served here; no camera device is present.
package androidx.camera.video;

/**
 * Which video quality to record at.
 */
public final class QualitySelector {
    private final Quality quality;

    private QualitySelector(Quality quality) {
        this.quality = quality;
    }

    public static QualitySelector from(Quality quality) {
        return new QualitySelector(quality);
    }

    public Quality getQuality() {
        return quality;
    }
}
