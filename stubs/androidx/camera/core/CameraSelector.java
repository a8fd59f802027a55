// Stand-in for androidx.camera.core.CameraSelector of CameraX (androidx.camera), which is not served here; no camera device is present.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Which lens to use.
 */
public final class CameraSelector {
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;

    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(LENS_FACING_BACK);
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector(LENS_FACING_FRONT);

    private final int lensFacing;
    private final List<CameraFilter> filters = new ArrayList<>();

    private CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    /** Hands the cameras through each filter in turn. */
    public List<CameraInfo> filter(List<CameraInfo> cameraInfos) {
        // Lens facing takes no part here, unlike CameraX, whose DEFAULT_BACK_CAMERA and
        // DEFAULT_FRONT_CAMERA hold a lens-facing filter; these pass every camera through.
        List<CameraInfo> result = new ArrayList<>(cameraInfos);
        for (CameraFilter cameraFilter : filters) {
            result = cameraFilter.filter(result);
        }
        return result;
    }

    public static final class Builder {
        private final List<CameraFilter> filters = new ArrayList<>();

        public Builder addCameraFilter(CameraFilter cameraFilter) {
            filters.add(cameraFilter);
            return this;
        }

        public CameraSelector build() {
            CameraSelector selector = new CameraSelector(LENS_FACING_BACK);
            selector.filters.addAll(filters);
            return selector;
        }
    }

    public int getLensFacing() {
        return lensFacing;
    }
}
