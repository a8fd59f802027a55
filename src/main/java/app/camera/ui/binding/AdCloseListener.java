/*
 * Binds a layout holding a preview image and a recycler list to typed fields. inflate creates the
 * tree from the filter fragment layout and passes its root to bind. bind finds both children and
 * throws if either is missing. Callers reach the root through getRoot and the children through the
 * final fields.
 */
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

public final class AdCloseListener implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PreviewImageView preview;

  @NonNull
  public final RecyclerView recyclerView;

  public AdCloseListener(@NonNull LinearLayout rootView, @NonNull PreviewImageView preview,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.preview = preview;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdCloseListener inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdCloseListener inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root itself rather than parent. The manual
    // addView afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutRes.adwm_camera_fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdCloseListener bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so the message names the first view that is missing. For
      // example, with the image present but the recycler absent, id ends as IdRes2.recycler and
      // that name is reported.
      id = IdRes2.image;
      PreviewImageView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = IdRes2.recycler;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new AdCloseListener((LinearLayout) rootView, preview, recyclerView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
