/*
 * Binds the camera content layout that CameraActivityBinding reaches through its container view.
 * It exposes a ConstraintLayout root, a RecyclerView, an OverlayView and a ViewPager2. There is no
 * inflate method; the only entry is bind on an already inflated view. bind checks four child IDs
 * in turn and throws with the name of the first one missing.
 */
package app.camera.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import painter.OverlayView;

public final class CameraContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final OverlayView overlayView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Arguments follow bind's lookup order, with the capture button passed as a plain View.
   */
  public CameraContentBinding(@NonNull ConstraintLayout rootView, @NonNull View imageCaptureButton,
      @NonNull RecyclerView recyclerView, @NonNull OverlayView overlayView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.overlayView = overlayView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraContentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // All four lookups are required. A layout without the capture button fails here just as one
    // without the pager does, and the exception below names whichever ID was checked last.
    missingId: {
      id = R.id.image_capture_button;
      View imageCaptureButton = rootView.findViewById(id);
      if (imageCaptureButton == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.overlay;
      OverlayView overlayView = rootView.findViewById(id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before a wrong root type would raise a ClassCastException.
      return new CameraContentBinding((ConstraintLayout) rootView, imageCaptureButton,
          recyclerView, overlayView, viewPager);
    }
    // The message uses the resource name of the failing ID, for example package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
