/*
 * Binds the camera activity layout, whose ConstraintLayout root holds one child that has a binding
 * of its own. inflate builds the tree and calls bind. bind finds that child by ID, passes it to
 * CameraContentBinding.bind, and wraps the root together with the nested binding.
 */
package app.camera.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CameraActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CameraContentBinding cameraContent;

  public CameraActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraContentBinding cameraContent) {
    this.rootView = rootView;
    this.cameraContent = cameraContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and addView runs separately so that
    // bind receives the inflated root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adwm_camera_activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraActivityBinding bind(@NonNull View rootView) {
    @Nullable
    View cameraContent = rootView.findViewById(R.id.camera_content);
    // Only the container itself is checked here. A missing view inside it makes
    // CameraContentBinding.bind throw with that inner ID instead.
    if (cameraContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.camera_content)));
    }
    CameraContentBinding binding_cameraContent = CameraContentBinding.bind(cameraContent);

    // The root is cast only after the nested binding succeeds, so a missing inner view is reported
    // before a wrong root type can cause a ClassCastException.
    return new CameraActivityBinding((ConstraintLayout) rootView, binding_cameraContent);
  }
}
