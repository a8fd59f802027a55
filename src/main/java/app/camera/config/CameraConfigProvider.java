/*
 * Returns null for every camera and context, ignoring both arguments, so callers get no
 * configuration object.
 */
package app.camera.config;

import android.content.Context;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraConfig;

public final class CameraConfigProvider {
    public static CameraConfig getCameraConfig(CameraInfo cameraInfo, Context context) {
        return null;
    }
}
