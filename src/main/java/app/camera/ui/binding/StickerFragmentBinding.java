/*
 * Binds the sticker screen layout: a LinearLayout root holding a PreviewImageView and a
 * RecyclerView. inflate builds the tree from the layout resource and passes its root to bind. bind
 * looks up the image first and then the list, throwing with the resource name of the first one
 * missing.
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

import app.camera.ui.IdRes2;
import app.camera.ui.LayoutRes;
import painter.PreviewImageView;

public final class StickerFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PreviewImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only stores the three references. bind is what guarantees they come from the same inflated
   * tree.
   */
  public StickerFragmentBinding(@NonNull LinearLayout rootView, @NonNull PreviewImageView image,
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
  public static StickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, so the returned view is the
    // sticker root. It is attached afterwards only if requested, and parent must then be non-null.
    View root = inflater.inflate(LayoutRes.adwm_camera_fragment_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and leaves id set to the failed lookup. If the
    // image is missing, the recycler is never checked and the message names the image ID.
    missingId: {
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

      // The root is cast only after both children are found. A root that is not a LinearLayout
      // throws a ClassCastException rather than the missing-view exception.
      return new StickerFragmentBinding((LinearLayout) rootView, image, recyclerView);
    }
    // getResourceName turns the integer ID into its resource name so the failure message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
