// Stand-in for androidx.camera.video.OutputResults of CameraX (androidx.camera), which is not served here; no camera device is present.
package androidx.camera.video;

import android.net.Uri;

/**
 * Where a finished recording was written; Uri.EMPTY when nothing was.
 */
public final class OutputResults {
    private final Uri outputUri;

    OutputResults(Uri outputUri) {
        this.outputUri = outputUri == null ? Uri.EMPTY : outputUri;
    }

    public Uri getOutputUri() {
        return outputUri;
    }
}
