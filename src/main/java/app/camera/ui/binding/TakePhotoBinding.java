/*
 * Binds the photo-taking layout: a LinearLayout root holding an ImageView capture button and a
 * CameraGestureView preview. inflate builds the tree from the layout resource and passes its root
 * to bind. bind finds both children in order and throws with the resource name of the first one
 * missing.
 */
package app.camera.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camera.ui.IdRes2;
import app.camera.ui.LayoutRes;
import painter.CameraGestureView;

public final class TakePhotoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageCaptureButton;

  @NonNull
  public final CameraGestureView previewView;

  /**
   * Only stores the references. The two child views are expected to belong to the given root, as
   * bind ensures.
   */
  public TakePhotoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCaptureButton, @NonNull CameraGestureView previewView) {
    this.rootView = rootView;
    this.imageCaptureButton = imageCaptureButton;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that inflate returns this layout's root rather than the
    // parent. addView below attaches it on request and needs a non-null parent.
    View root = inflater.inflate(LayoutRes.adwm_camera_activity_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakePhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in order, capture button then preview. A break leaves id at the one that failed,
    // so the exception reports the first absent view and skips any remaining lookups.
    missingId: {
      id = IdRes2.image_capture_button;
      ImageView imageCaptureButton = rootView.findViewById(id);
      if (imageCaptureButton == null) {
        break missingId;
      }

      id = IdRes2.preview;
      // A view with the preview ID that is not a CameraGestureView makes this assignment throw a
      // ClassCastException instead of taking the missing-view path.
      CameraGestureView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      // The root cast runs last, so missing children are reported before a root of the wrong type
      // is detected.
      return new TakePhotoBinding((LinearLayout) rootView, imageCaptureButton, previewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
