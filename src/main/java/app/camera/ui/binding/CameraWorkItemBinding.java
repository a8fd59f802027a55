/*
 * Wraps a single work-item layout with one photo ImageView inside a RelativeLayout root. inflate
 * builds the row, attaches it if asked, then calls bind, which checks for the iv_photo child and
 * returns the holder. It has only the three-argument inflate, so each caller states parent and
 * attach choice.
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
 * ViewBinding for adwm_camera_work_item.xml.
 */
public final class CameraWorkItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivPhoto;

    /**
     * Keeps the root and the photo view together so each row's photo view is found once, then
     * reached through the field.
     */
    public CameraWorkItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPhoto) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraWorkItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attaching lets inflate return this item's root, and parent still supplies its layout
        // params, as list rows need.
        View root = inflater.inflate(LayoutRes.adwm_camera_work_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraWorkItemBinding bind(@NonNull View rootView) {
        // If iv_photo is absent, the exception names the ID through getResourceName.
        int id = IdRes2.iv_photo;
        ImageView ivPhoto = (ImageView) rootView.findViewById(id);
        if (ivPhoto == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        return new CameraWorkItemBinding((RelativeLayout) rootView, ivPhoto);
    }
}
