/*
 * Wraps one sticker list row: inflate builds nc_camerax_item_sticker_list and bind finds the
 * image, then the indicator. Only the three-argument inflate exists, so a caller passes a parent
 * or null; a non-null parent supplies the row's layout params even when the row is not attached.
 */
package app.camera.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camerax.R;

/**
 * Binds R.layout.nc_camerax_item_sticker_list: a sticker's image and the bar under it that marks
 * the chosen one.
 */
public final class ItemStickerListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View indicator;

  public ItemStickerListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull View indicator) {
    this.rootView = rootView;
    this.image = image;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nc_camerax_item_sticker_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerListBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so after a break the message names the first missing
    // child; image is checked before indicator.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }
      id = R.id.indicator;
      // Typed as plain View, so a view of any class under this id is accepted.
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }
      // Reached only when both children exist; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new ItemStickerListBinding((RelativeLayout) rootView, image, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
