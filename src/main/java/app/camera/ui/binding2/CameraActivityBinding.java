/*
 * Wraps the camera screen layout: it inflates the layout or takes an already inflated tree, finds
 * each required child view by id, and keeps them in final fields so callers need no findViewById
 * calls of their own. The one-argument inflate delegates to the three-argument one, which
 * inflates, attaches if asked, and then hands the tree to bind, so every path ends in bind's
 * lookups. bind either returns a binding with every field set or throws, naming the first absent
 * id; it never returns a partial binding.
 */
package app.camera.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUISlider;

import app.camerax.R;
import painter.CameraGestureView;

/**
 * Every field is assigned once in the constructor and never reset, so a binding stays tied to the
 * single view tree it was built from.
 */
public final class CameraActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Spinner facingSpinner;

  @NonNull
  public final Spinner flashSpinner;

  @NonNull
  public final Button galleryButton;

  @NonNull
  public final Button gridColorPicker;

  @NonNull
  public final Spinner gridSpinner;

  @NonNull
  public final Button imageCaptureButton;

  @NonNull
  public final CameraGestureView preview;

  /**
   * Holds the spinner found under the id mode_spinner, not under an id matching this field's name.
   */
  @NonNull
  public final Spinner spinnerRatio;

  @NonNull
  public final QMUISlider slider;

  @NonNull
  public final Button videoCaptureButton;

  /**
   * Called by bind only after every lookup has succeeded, so all arguments are non-null there;
   * line1 is among the views bind requires to exist.
   */
  public CameraActivityBinding(@NonNull LinearLayout rootView, @NonNull Spinner facingSpinner,
      @NonNull Spinner flashSpinner, @NonNull Button galleryButton,
      @NonNull Button gridColorPicker, @NonNull Spinner gridSpinner,
      @NonNull Button imageCaptureButton, @NonNull LinearLayout line1,
      @NonNull Spinner spinnerRatio, @NonNull CameraGestureView preview,
      @NonNull QMUISlider slider, @NonNull Button videoCaptureButton) {
    this.rootView = rootView;
    this.facingSpinner = facingSpinner;
    this.flashSpinner = flashSpinner;
    this.galleryButton = galleryButton;
    this.gridColorPicker = gridColorPicker;
    this.gridSpinner = gridSpinner;
    this.imageCaptureButton = imageCaptureButton;
    this.spinnerRatio = spinnerRatio;
    this.preview = preview;
    this.slider = slider;
    this.videoCaptureButton = videoCaptureButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because the attach step calls addView
   * on it.
   */
  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root itself, while a non-null parent
    // still supplies the root's layout params; any attaching is done by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.nc_camerax_activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants. rootView must itself be a LinearLayout, or
   * the cast at construction throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static CameraActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in place for the error below.
    int id;
    missingId: {
      id = R.id.facing_spinner;
      Spinner facingSpinner = rootView.findViewById(id);
      if (facingSpinner == null) {
        break missingId;
      }

      id = R.id.flash_spinner;
      Spinner flashSpinner = rootView.findViewById(id);
      if (flashSpinner == null) {
        break missingId;
      }

      id = R.id.gallery_button;
      Button galleryButton = rootView.findViewById(id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.grid_color_picker;
      Button gridColorPicker = rootView.findViewById(id);
      if (gridColorPicker == null) {
        break missingId;
      }

      id = R.id.grid_spinner;
      Spinner gridSpinner = rootView.findViewById(id);
      if (gridSpinner == null) {
        break missingId;
      }

      id = R.id.image_capture_button;
      Button imageCaptureButton = rootView.findViewById(id);
      if (imageCaptureButton == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.mode_spinner;
      Spinner spinnerRatio = rootView.findViewById(id);
      if (spinnerRatio == null) {
        break missingId;
      }

      id = R.id.preview;
      CameraGestureView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.slider;
      QMUISlider slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.video_capture_button;
      Button videoCaptureButton = rootView.findViewById(id);
      if (videoCaptureButton == null) {
        break missingId;
      }

      return new CameraActivityBinding((LinearLayout) rootView, facingSpinner, flashSpinner,
          galleryButton, gridColorPicker, gridSpinner, imageCaptureButton, line1, spinnerRatio,
          preview, slider, videoCaptureButton);
    }
    // Turns the numeric id left by the failed step into its full resource name, so a missing flash
    // spinner reports the name of R.id.flash_spinner rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
