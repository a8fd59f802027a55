/*
 * Runs a CameraX session that takes still photos or records video into the MediaStore, and feeds
 * preview frames to a CameraGestureView that is created lazily. startCamera clears the shared
 * state. Once the camera provider future completes on the main thread, bindCamera builds the
 * preview plus either an ImageCapture or a Recorder-backed VideoCapture, binds them to the
 * lifecycle owner and stores the resulting Camera. takePicture, startRecording, setLinearZoom and
 * setExposureFraction read those shared fields and return silently when the use case or camera
 * they need is null, so they only act after startCamera has set it up for the matching mode.
 * startRecording toggles: a second call stops the active recording, and finalize events report the
 * output Uri.
 */
package app.camera.capture;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Range;

import androidx.annotation.FloatRange;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ExposureState;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.MediaStoreOutputOptions;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoRecordEvent;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.text.SimpleDateFormat;
import java.util.Locale;

import painter.CameraGestureView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import common.util.media.storage.MediaFolders;

import app.editor.option.CameraFacing;
import app.editor.option.FlashMode;
import app.editor.option.MediaType2;

public final class CameraController {
    /**
     * Set by bindCamera only in PICTURE mode; startCamera nulls it first, so it is null in video
     * mode.
     */
    public ImageCapture imageCapture;
    /**
     * Set by bindCamera only in VIDEO mode; startRecording does nothing while this is null.
     */
    public VideoCapture<Recorder> videoCapture;
    /**
     * Non-null while a recording started here is active; startRecording uses it to decide between
     * starting and stopping.
     */
    public Recording recording;
    /**
     * Stored only after bindToLifecycle succeeds, so zoom and exposure calls before that point are
     * ignored.
     */
    public Camera camera;
    public final Context context;
    public final LifecycleOwner owner;
    public final Lazy previewView;

    public CameraController(Context context, LifecycleOwner owner, Function0<CameraGestureView> previewViewProvider) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(previewViewProvider, "previewViewProvider");
        this.context = context;
        this.owner = owner;
        // The provider is not called here; it runs once, on the first getPreviewView call, and
        // that view is reused afterwards.
        this.previewView = LazyKt.lazy(new FilterSelectListener(previewViewProvider));
    }

    public final CameraGestureView getPreviewView() {
        return (CameraGestureView) this.previewView.getValue();
    }

    /**
     * flashMode and onCameraReady may be null; flashMode matters only in PICTURE mode.
     */
    public final void startCamera(MediaType2 mode, CameraFacing facing, FlashMode flashMode, final Function1<? super PermissionItem, Unit> onCameraReady) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(facing, "facing");
        // Clearing every field before the asynchronous bind means capture, recording, zoom and
        // exposure calls made in between are no-ops rather than acting on the old session.
        this.imageCapture = null;
        this.videoCapture = null;
        this.recording = null;
        this.camera = null;
        getPreviewView().setCamera$camerax_release(null);
        final ListenableFuture<ProcessCameraProvider> processCameraProvider = ProcessCameraProvider.getInstance(this.context);
        Intrinsics.checkNotNullExpressionValue(processCameraProvider, "getInstance(context)");
        // The listener runs on the main executor once the provider is available, so the binding
        // and the onCameraReady callback happen on the main thread.
        processCameraProvider.addListener(() -> bindCamera(processCameraProvider, mode, this, flashMode, facing, onCameraReady), ContextCompat.getMainExecutor(this.context));
    }

    /**
     * Holds the body of the startCamera listener, taking the controller explicitly instead of
     * using this.
     */
    public static final void bindCamera(ListenableFuture cameraProviderFuture, MediaType2 mode, CameraController cameraController, FlashMode flashMode, CameraFacing facing, Function1 onCameraReady) {
        int flashModeValue;
        CameraSelector cameraSelector;
        Camera camera;
        Intrinsics.checkNotNullParameter(cameraProviderFuture, "$cameraProviderFuture");
        Intrinsics.checkNotNullParameter(mode, "$mode");
        Intrinsics.checkNotNullParameter(cameraController, "this$0");
        Intrinsics.checkNotNullParameter(facing, "$facing");
        Object obj;
        try {
            // A failed future surfaces here, usually wrapped in an ExecutionException, and is
            // rethrown unchecked out of the listener.
            obj = cameraProviderFuture.get();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
        Intrinsics.checkNotNullExpressionValue(obj, "cameraProviderFuture.get()");
        ProcessCameraProvider processCameraProvider = (ProcessCameraProvider) obj;
        Preview preview = new Preview.Builder().build();
        // Attaching the view's surface provider before binding lets preview frames start as soon
        // as the camera opens.
        preview.setSurfaceProvider(cameraController.getPreviewView().getSurfaceProvider$camerax_release());
        Intrinsics.checkNotNullExpressionValue(preview, "Builder()\n                .build()\n                .also {\n                    it.setSurfaceProvider(previewView.getSurfaceProvider())\n                }");
        switch (mode) {
            case PICTURE:
                ImageCapture.Builder builder = new ImageCapture.Builder();
                // Values are ImageCapture flash modes; a missing flash mode means off.
                if (flashMode == null) {
                    flashModeValue = 2;
                } else {
                    switch (flashMode) {
                        case OFF:
                            flashModeValue = 2;
                            break;
                        case ON:
                            flashModeValue = 1;
                            break;
                        case AUTO:
                            flashModeValue = 0;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
                cameraController.imageCapture = builder.setFlashMode(flashModeValue).build();
                break;
            case VIDEO:
                // Quality.HIGHEST asks the recorder for the best quality the selected camera
                // supports.
                Recorder recorder = new Recorder.Builder().setQualitySelector(QualitySelector.from(Quality.HIGHEST)).build();
                Intrinsics.checkNotNullExpressionValue(recorder, "Builder()\n                        .setQualitySelector(QualitySelector.from(Quality.HIGHEST))\n                        .build()");
                cameraController.videoCapture = VideoCapture.withOutput(recorder);
                break;
            default:
                // Other media types create no capture use case.
                break;
        }
        switch (facing) {
            case BACK:
                cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
                break;
            case FRONT:
                cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Intrinsics.checkNotNullExpressionValue(cameraSelector, "when (facing) {\n                Facing.BACK -> CameraSelector.DEFAULT_BACK_CAMERA // Select back camera as a default\n                Facing.FRONT -> CameraSelector.DEFAULT_FRONT_CAMERA // Select front camera as a default\n            }");
        try {
            // Unbinding everything first makes a repeated startCamera, for example after switching
            // facing or mode, replace the previous use cases instead of adding to them.
            processCameraProvider.unbindAll();
            // Any mode other than PICTURE or VIDEO reaches the default branch, whose exception is
            // caught below. In that case nothing is bound, camera stays null and onCameraReady is
            // not called.
            switch (mode) {
                case PICTURE:
                    camera = processCameraProvider.bindToLifecycle(cameraController.owner, cameraSelector, preview, cameraController.imageCapture);
                    break;
                case VIDEO:
                    camera = processCameraProvider.bindToLifecycle(cameraController.owner, cameraSelector, preview, cameraController.videoCapture);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            Camera boundCamera = camera;
            Intrinsics.checkNotNullExpressionValue(boundCamera, "when (mode) {\n                    Mode.PICTURE -> {\n                        cameraProvider.bindToLifecycle(\n                            owner, cameraSelector, preview, imageCapture\n                        )\n                    }\n                    Mode.VIDEO -> {\n                        cameraProvider.bindToLifecycle(\n                            owner, cameraSelector, preview, videoCapture\n                        )\n                    }\n                }");
            cameraController.camera = boundCamera;
            // The view receives the camera only after a successful bind, matching the null set in
            // startCamera.
            cameraController.getPreviewView().setCamera$camerax_release(boundCamera);
            if (onCameraReady != null) {
                // The callback receives the bound camera wrapped in a PermissionItem.
                onCameraReady.invoke(new PermissionItem(boundCamera));
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * Acts as a toggle. onRecordingPrepared is invoked whenever video mode is bound, both before
     * starting and before stopping.
     */
    public final void startRecording(Function0<Unit> onRecordingPrepared, final Function0<Unit> onRecordingStarted, final Function1<? super Uri, Unit> onRecordingFinalized) {
        Intrinsics.checkNotNullParameter(onRecordingPrepared, "onRecordingPrepared");
        Intrinsics.checkNotNullParameter(onRecordingStarted, "onRecordingStarted");
        Intrinsics.checkNotNullParameter(onRecordingFinalized, "onRecordingFinalized");
        VideoCapture<Recorder> videoCapture = this.videoCapture;
        if (videoCapture == null) {
            return;
        }
        onRecordingPrepared.invoke();
        if (this.recording != null) {
            Recording recording = this.recording;
            if (recording != null) {
                recording.stop();
            }
            // The field is nulled right after stop, so the next call starts a fresh recording; the
            // Finalize event for the stopped one still arrives later through onRecordingEvent.
            this.recording = null;
            return;
        }
        // The file name is a millisecond timestamp such as 2000-01-31-13-05-09-042. Locale.US
        // keeps the digits ASCII.
        String format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(Long.valueOf(System.currentTimeMillis()));
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", format);
        contentValues.put("mime_type", "video/mp4");
        // The relative_path column exists only from API 29; on older versions the MediaStore
        // chooses the default location.
        if (Build.VERSION.SDK_INT > 28) {
            contentValues.put("relative_path", "Movies/" + MediaFolders.getFolderName() + "-Video");
        }
        MediaStoreOutputOptions outputOptions = new MediaStoreOutputOptions.Builder(this.context.getContentResolver(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI).setContentValues(contentValues).build();
        Intrinsics.checkNotNullExpressionValue(outputOptions, "Builder(context.contentResolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)\n            .setContentValues(contentValues)\n            .build()");
        PendingRecording prepareRecording = videoCapture.getOutput().prepareRecording(this.context, outputOptions);
        // A result of 0 is PERMISSION_GRANTED. Without the audio permission the video is recorded
        // silently instead of failing.
        if (PermissionChecker.checkSelfPermission(this.context, "android.permission.RECORD_AUDIO") == 0) {
            prepareRecording.withAudioEnabled();
        }
        // Recording events are delivered on the main thread, so onRecordingEvent reads and writes
        // the recording field on the same thread as startRecording.
        this.recording = prepareRecording.start(ContextCompat.getMainExecutor(this.context), event -> onRecordingEvent(onRecordingStarted, this, onRecordingFinalized, event));
    }

    public static final void onRecordingEvent(Function0 onRecordingStarted, CameraController cameraController, Function1 onRecordingFinalized, VideoRecordEvent event) {
        Intrinsics.checkNotNullParameter(onRecordingStarted, "$onRecordingStarted");
        Intrinsics.checkNotNullParameter(cameraController, "this$0");
        Intrinsics.checkNotNullParameter(onRecordingFinalized, "$onRecordingFinalized");
        if (event instanceof VideoRecordEvent.Start) {
            onRecordingStarted.invoke();
        } else if (event instanceof VideoRecordEvent.Finalize) {
            VideoRecordEvent.Finalize finalizedEvent = (VideoRecordEvent.Finalize) event;
            // Only an error ends the recording here; a normal stop has already cleared the field
            // in startRecording.
            if (finalizedEvent.hasError()) {
                Recording recording = cameraController.recording;
                if (recording != null) {
                    recording.close();
                }
                cameraController.recording = null;
            }
            // The Uri is reported whether or not an error occurred, so callers must tolerate a
            // failed or partial output.
            onRecordingFinalized.invoke(finalizedEvent.getOutputResults().getOutputUri());
        }
    }

    public final void takePicture(final Function0<Unit> onError, final Function1<? super Uri, Unit> onImageSaved) {
        Intrinsics.checkNotNullParameter(onError, "onError");
        Intrinsics.checkNotNullParameter(onImageSaved, "onImageSaved");
        ImageCapture imageCapture = this.imageCapture;
        if (imageCapture == null) {
            return;
        }
        // Uses the same timestamp naming as startRecording, so the photo and video names sort by
        // capture time.
        String format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(Long.valueOf(System.currentTimeMillis()));
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", format);
        contentValues.put("mime_type", "image/jpeg");
        if (Build.VERSION.SDK_INT > 28) {
            contentValues.put("relative_path", "Pictures/" + MediaFolders.getFolderName() + "-Image");
        }
        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(this.context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues).build();
        Intrinsics.checkNotNullExpressionValue(outputOptions, "Builder(\n                context.contentResolver,\n                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,\n                contentValues\n            )\n            .build()");
        // The callbacks run on the main executor; onError discards the exception details.
        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(this.context), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onError(ImageCaptureException exc) {
                Intrinsics.checkNotNullParameter(exc, "exc");
                onError.invoke();
            }

            @Override
            public void onImageSaved(ImageCapture.OutputFileResults output) {
                Intrinsics.checkNotNullParameter(output, "output");
                Function1<? super Uri, Unit> callback = onImageSaved;
                Uri savedUri = output.getSavedUri();
                if (savedUri != null) {
                    callback.invoke(savedUri);
                    return;
                }
                // A MediaStore save should return a Uri; if it is null, this throws on the main
                // thread instead of calling the callback.
                throw new IllegalStateException("Required value was null.".toString());
            }
        });
    }

    /** Zooms on the 0..1 linear scale; ignored before a bind completes. */
    public final void setLinearZoom(@FloatRange(from = 0.0d, to = 1.0d) float linearZoom) {
        if (this.camera != null) {
            this.camera.getCameraControl().setLinearZoom(linearZoom);
        }
    }

    /**
     * The precondition check runs before the null camera check, so an out-of-range fraction throws
     * even while no camera is bound.
     */
    public final void setExposureFraction(@FloatRange(from = 0.0d, to = 1.0d) float newFraction) {
        if (!(((double) 0.0f) <= ((double) newFraction) && ((double) newFraction) <= 1.0d)) {
            throw new IllegalStateException("Check failed.".toString());
        }
        Camera camera = this.camera;
        if (camera == null) {
            return;
        }
        ExposureState exposureState = camera.getCameraInfo().getExposureState();
        Intrinsics.checkNotNullExpressionValue(exposureState, "camera.cameraInfo.exposureState");
        // Cameras without exposure compensation ignore the call.
        if (!exposureState.isExposureCompensationSupported()) {
            return;
        }
        Range<Integer> exposureCompensationRange = exposureState.getExposureCompensationRange();
        Intrinsics.checkNotNullExpressionValue(exposureCompensationRange, "exposureState.exposureCompensationRange");
        Integer lower = exposureCompensationRange.getLower();
        int intValue = exposureCompensationRange.getUpper().intValue();
        Intrinsics.checkNotNullExpressionValue(lower, "min");
        // Maps the fraction linearly onto the index range, truncating toward the lower end. With a
        // range of -12..12 and a fraction of 0.3, 24 * 0.3 = 7.2 truncates to 7, giving an index
        // of -5. A fraction of 0 gives the minimum and 1 gives the maximum.
        camera.getCameraControl().setExposureCompensationIndex((((int) ((intValue - lower.intValue()) * newFraction)) + lower.intValue()));
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
