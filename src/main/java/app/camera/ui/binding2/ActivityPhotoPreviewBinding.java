/*
 * Gives typed access to the photo preview screen: inflate builds activity_photo_preview and hands
 * the root to bind, which requires the iv_photo child and keeps it with the root in final fields.
 */
package app.camera.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camerax.R;

/**
 * Binds R.layout.activity_photo_preview: the photo shown full screen.
 */
public final class ActivityPhotoPreviewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivPhoto;

    public ActivityPhotoPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPhoto) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so inflate returns the layout root; any attaching is done
        // afterwards by addView.
        View root = inflater.inflate(R.layout.activity_photo_preview, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhotoPreviewBinding bind(@NonNull View rootView) {
        int id = R.id.iv_photo;
        ImageView ivPhoto = rootView.findViewById(id);
        if (ivPhoto == null) {
            // getResourceName turns the numeric id into a readable package:type/entry name for the
            // message; it throws Resources.NotFoundException if these resources do not know the
            // id.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a FrameLayout or the cast throws ClassCastException; the child check
        // runs first, so a missing iv_photo is reported before a wrong root type.
        return new ActivityPhotoPreviewBinding((FrameLayout) rootView, ivPhoto);
    }
}
