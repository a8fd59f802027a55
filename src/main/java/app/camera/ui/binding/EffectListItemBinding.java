/*
 * Binds the effect list item layout, a CardView root with an image and a caption, to a typed
 * holder. Only the three-argument inflate exists, so callers always state a parent and whether to
 * attach. It inflates the layout, optionally adds it, and hands the root to bind. bind finds both
 * children by id or throws, naming the first missing one.
 */
package app.camera.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.camera.ui.IdRes2;
import app.camera.ui.LayoutRes;

public final class EffectListItemBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    public EffectListItemBinding(@NonNull CardView rootView, @NonNull ImageView image,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static EffectListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the card itself rather than the parent, and
        // the card is what bind must receive. If attachToParent is true, the parent must be
        // non-null.
        View root = inflater.inflate(LayoutRes.adwm_camera_item_effect_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EffectListItemBinding bind(@NonNull View rootView) {
        int id;
        // The image is checked before the text. When the block is left by break, id holds
        // whichever lookup failed.
        missingId: {
            id = IdRes2.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = IdRes2.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // Both children were found. The root is cast to CardView without a check.
            return new EffectListItemBinding((CardView) rootView, image, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
