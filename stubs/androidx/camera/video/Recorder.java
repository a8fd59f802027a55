// Stand-in for androidx.camera.video.Recorder of CameraX (androidx.camera), which is not served here; no camera device is present.
package androidx.camera.video;

import android.content.Context;

/**
 * Video output of a VideoCapture.
 */
public final class Recorder {
    private final QualitySelector qualitySelector;

    Recorder(QualitySelector qualitySelector) {
        this.qualitySelector = qualitySelector;
    }

    public QualitySelector getQualitySelector() {
        return qualitySelector;
    }

    public PendingRecording prepareRecording(Context context, MediaStoreOutputOptions options) {
        return new PendingRecording(options);
    }

    public static final class Builder {
        private QualitySelector qualitySelector = QualitySelector.from(Quality.HIGHEST);

        public Builder setQualitySelector(QualitySelector qualitySelector) {
            this.qualitySelector = qualitySelector;
            return this;
        }

        public Recorder build() {
            return new Recorder(qualitySelector);
        }
    }
}
