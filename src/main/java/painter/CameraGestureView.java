/*
 * A camera preview screen that layers a CameraX PreviewView, a grid overlay and a focus marker in
 * one FrameLayout, and turns touches into camera actions. Every touch goes to three detectors at
 * once: a pinch scales the current zoom ratio, and a single tap both animates the marker at the
 * touch point and asks the camera to autofocus there. Zoom and focus need a Camera passed in
 * through setCamera$camerax_release first; while mCamera is null those gestures are ignored. The
 * preview's surface provider is exposed so the Preview use case can render into this view.
 */
package painter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.camera.core.Camera;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.ZoomState;
import androidx.camera.view.PreviewView;

import runtime.support.internal.TextUtils2;

import app.ui.util.size.PageResult;

import app.editor.option.GridMode;
import app.camera.ui.binding2.LayoutFocusMarkerBinding;
import feature.camera.widget.grid.GridLinesLayout;

public final class CameraGestureView extends FrameLayout {

    public final PreviewView previewView;
    public final GridLinesLayout mGridLinesLayout;
    public final LayoutFocusMarkerBinding mFocusMarkerBinding;
    public Camera mCamera;
    public GestureDetector mGestureDetector;
    public GestureDetector mGestureDetectorFocus;
    public ScaleGestureDetector mScaleGestureDetector;
    /**
     * One shared Runnable instance, so removeCallbacks in the tap handler matches and cancels the
     * hide posted by an earlier tap.
     */
    private final Runnable mHideFocusMarker = this::hideFocusMarker;

    public CameraGestureView(final Context context, final AttributeSet attrs, final int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        previewView = new PreviewView(context);
        mGridLinesLayout = new GridLinesLayout(context);

        mFocusMarkerBinding = LayoutFocusMarkerBinding.inflate(LayoutInflater.from(context));
        // Children are added bottom to top (preview, grid, marker), so later ones draw over
        // earlier ones; -1 is MATCH_PARENT for both dimensions.
        CameraGestureView.this.addView(previewView, -1, -1);
        CameraGestureView.this.addView(mGridLinesLayout, -1, -1);
        CameraGestureView.this.addView(mFocusMarkerBinding.getRoot(), PageResult.total(50.0F), PageResult.total(50.0F));
        // The marker stays hidden until the first tap.
        mFocusMarkerBinding.getRoot().setVisibility(GONE);


        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {

                // Copies the marker's current params so the width and height given in addView are
                // kept and only the margins change.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mFocusMarkerBinding.getRoot().getLayoutParams());

                // Puts the marker's top-left corner 60 px up and left of the touch; for example, a
                // tap at (200, 300) gives margins (140, 240, 0, 0), and a tap within 60 px of an
                // edge gives a negative margin.
                params.setMargins(((int) e.getX() - 60), (int) e.getY() - 60, 0, 0);
                mFocusMarkerBinding.getRoot().setLayoutParams(params);
                mFocusMarkerBinding.getRoot().setVisibility(View.VISIBLE); // Make the marker visible

                // Shrinks the marker from three times its size to normal size around its own
                // centre over the same 800 ms the hide is delayed.
                ScaleAnimation scaleAnimation = new ScaleAnimation(3f, 1f, 3f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(800);
                mFocusMarkerBinding.getRoot().startAnimation(scaleAnimation);

                // Hide the marker after some delay
                mFocusMarkerBinding.getRoot().removeCallbacks(mHideFocusMarker);
                // The earlier pending hide is removed first; without that, a second tap soon after
                // the first would have its marker hidden early by the first tap's timer.
                mFocusMarkerBinding.getRoot().postDelayed(mHideFocusMarker, 800);

                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

        });

        // This second detector sees the same events as the marker detector, so one tap both draws
        // the marker and starts focusing.
        mGestureDetectorFocus = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {


                // Local copy so the null check and the calls below use the same Camera even if
                // setCamera is called again.
                Camera camera = mCamera;
                if (camera == null) {
                    return false;
                }

                // Taken from the preview on every tap, so view-pixel touch coordinates map to a
                // metering point that accounts for rotation, crop and resizing.
                final MeteringPointFactory factory = previewView.getMeteringPointFactory();
                final MeteringPoint autoFocusPoint =
                        factory.createPoint(event.getX(), event.getY());

                // The point is used for autofocus only, and disableAutoCancel keeps it in effect
                // until a later focus action replaces it, instead of ending after CameraX's
                // default timeout.
                camera.getCameraControl().startFocusAndMetering(
                        new FocusMeteringAction.Builder(autoFocusPoint, FocusMeteringAction.FLAG_AF)
                                .disableAutoCancel()
                                .build());
                return true; // Indicate the gesture has been processed
            }


            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });

        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Camera camera = mCamera;
                if (camera == null) {
                    return false;
                }

                // The LiveData value can be null before the camera has reported a zoom state, in
                // which case the gesture is not consumed.
                ZoomState zoomState = camera.getCameraInfo().getZoomState().getValue();
                Float currentZoomRatio = zoomState == null ? null : zoomState.getZoomRatio();
                if (currentZoomRatio != null) {
                    float delta = detector.getScaleFactor();
                    // Zoom follows the pinch multiplicatively; for example, a current ratio of 2.0
                    // and a scale factor of 1.1 request 2.2. The product is not clamped here.
                    float newZoomRatio = currentZoomRatio * delta;
                    camera.getCameraControl().setZoomRatio(newZoomRatio);
                    return true;
                }
                return false;
            }
        });
    }


    private void hideFocusMarker() {
        mFocusMarkerBinding.getRoot().setVisibility(GONE);
    }

    public CameraGestureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        mScaleGestureDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        mGestureDetectorFocus.onTouchEvent(event);
        return true;
    }

    public GridMode getGrid() {
        final GridMode gridMode = mGridLinesLayout.getGridMode();
        TextUtils2.checkNotNullExpressionValue(gridMode, "mGridLinesLayout.gridMode");
        return gridMode;
    }

    /**
     * Rejects a null mode before it reaches the grid layout.
     */
    public void setGrid(GridMode gridMode) {
        TextUtils2.checkNotNullParameter(gridMode, "gridMode");
        mGridLinesLayout.setGridMode(gridMode);
    }


    public int getGridColor() {
        return mGridLinesLayout.getGridColor();
    }

    public void setGridColor(@ColorInt int i) {
        mGridLinesLayout.setGridColor(i);
    }

    /**
     * Passing null turns zoom and focus gestures off again.
     */
    public final void setCamera$camerax_release(Camera cameraViewModel) {
        this.mCamera = cameraViewModel;
    }

    public Preview.SurfaceProvider getSurfaceProvider$camerax_release() {
        Preview.SurfaceProvider surfaceProvider = previewView.getSurfaceProvider();
        TextUtils2.checkNotNullExpressionValue(surfaceProvider, "mPreviewView.surfaceProvider");
        return surfaceProvider;
    }


}
