package app.camera.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import painter.PreviewImageView;

import app.camera.ui.IdRes2;
import app.camera.ui.LayoutRes;

/**
 * Binds R.layout.adwm_camera_fragment_filter: the effect fragment's preview image and effect list.
 */
public final class FilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PreviewImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  public FilterBinding(@NonNull LinearLayout rootView, @NonNull PreviewImageView image,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.image = image;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the new root rather than parent, which bind then casts.
    View root = inflater.inflate(LayoutRes.adwm_camera_fragment_filter, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // A view under IdRes2.image that is not a PreviewImageView fails the cast here at runtime.
      id = IdRes2.image;
      PreviewImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = IdRes2.recycler;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout or the cast throws.
      return new FilterBinding((LinearLayout) rootView, image, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
