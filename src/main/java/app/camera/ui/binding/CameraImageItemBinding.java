/*
 * Binds the camera image item layout, a FrameLayout root holding one RoundedImageView, to a typed
 * holder. inflate builds the tree from the layout resource and passes its root to bind. bind finds
 * the media view by id and either wraps the root and child in a new binding or throws, naming the
 * missing id.
 */
package app.camera.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import app.camera.ui.IdRes2;
import app.camera.ui.LayoutRes;

public final class CameraImageItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RoundedImageView media;

    public CameraImageItemBinding(@NonNull FrameLayout rootView,
            @NonNull RoundedImageView media) {
        this.rootView = rootView;
        this.media = media;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraImageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is this item's root. A caller asking for
        // attachment gets addView on the parent below, and that parent must then be non-null.
        View root = inflater.inflate(LayoutRes.adwm_camera_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraImageItemBinding bind(@NonNull View rootView) {
        int id;
        // With a single required view the labeled block has one exit. Breaking out leaves id at
        // IdRes2.media for the error message.
        missingId: {
            id = IdRes2.media;
            RoundedImageView media = rootView.findViewById(id);
            if (media == null) {
                break missingId;
            }

            // The root is cast to FrameLayout without a check, so any other root type throws
            // ClassCastException.
            return new CameraImageItemBinding((FrameLayout) rootView, media);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
