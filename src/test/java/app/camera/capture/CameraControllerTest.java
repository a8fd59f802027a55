/*
 * Checks CameraController. takePicture does nothing before startCamera has bound a camera.
 * Starting in PICTURE mode reports the camera once, sets camera and imageCapture, and leaves
 * videoCapture null. A capture after binding fails under the test runtime, and only the error
 * callback runs.
 */
package app.camera.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;

import app.editor.option.CameraFacing;
import app.editor.option.FlashMode;
import app.editor.option.MediaType2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import painter.CameraGestureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Camera engine: startCamera binds the picture use case and reports the camera; a failed capture reaches onError only. */
@RunWith(RobolectricTestRunner.class)
public class CameraControllerTest {

    @Test
    public void boundCameraTakesPicturesAndReportsFailures() {
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        CameraGestureView preview = new CameraGestureView(host, null);
        // The activity serves as both arguments, and the preview view is supplied lazily through a
        // lambda.
        CameraController controller = new CameraController(host, host, () -> preview);
        List<Object> ready = new ArrayList<>();
        List<String> results = new ArrayList<>();

        // The callbacks return Unit.INSTANCE because they are Kotlin function types seen from
        // Java.
        controller.takePicture(() -> { results.add("error"); return Unit.INSTANCE; }, uri -> { results.add("saved"); return Unit.INSTANCE; });
        assertEquals("no capture before the camera is bound", 0, results.size());

        controller.startCamera(MediaType2.PICTURE, CameraFacing.BACK, FlashMode.OFF, item -> { ready.add(item); return Unit.INSTANCE; });
        // Binding completes through the main looper, so it is idled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ready.size());
        assertNotNull(controller.camera);
        assertNotNull(controller.imageCapture);
        // In PICTURE mode no video use case is bound.
        assertNull(controller.videoCapture);

        controller.takePicture(() -> { results.add("error"); return Unit.INSTANCE; }, uri -> { results.add("saved"); return Unit.INSTANCE; });
        // The capture result is delivered on the main looper, which is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one "error" and no "saved" shows the failure reached only the error callback.
        assertEquals(List.of("error"), results);
    }
}
