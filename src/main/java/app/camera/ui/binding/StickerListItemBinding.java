/*
 * Binds the sticker list item layout, a RelativeLayout root holding one image, to a typed holder.
 * The three-argument inflate builds the tree, optionally attaches it, and passes the root to bind.
 * bind returns a binding if the image is found and otherwise throws, naming its id.
 */
package app.camera.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camera.ui.IdRes2;
import app.camera.ui.LayoutRes;

/**
 * Sticker list item
 */
public final class StickerListItemBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView image;

    public StickerListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StickerListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view at the item root. When attachToParent is
        // true, the parent must not be null.
        View root = inflater.inflate(LayoutRes.adwm_camera_item_sticker_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StickerListItemBinding bind(@NonNull View rootView) {
        int id;
        // There is a single lookup. A null image breaks out with id still at IdRes2.image for the
        // message.
        missingId: {
            id = IdRes2.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout.
            return new StickerListItemBinding((RelativeLayout) rootView, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
