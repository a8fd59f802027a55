/*
 * Wraps the photo-edit activity layout so callers reach its close button, complete button, content
 * container and progress overlay as typed fields instead of repeated view lookups. The inflate
 * overloads build the view tree and hand its root to bind. bind finds each required child by ID,
 * checks it, and builds the holder. Once built, the holder only keeps references, so each field
 * points at a view inside the tree returned by getRoot.
 */
package app.camera.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camera.ui.IdRes2;
import app.camera.ui.LayoutRes;

/**
 * ViewBinding for adwm_camera_activity_photo_edit.xml.
 */
public final class CameraActivityPhotoEditBinding implements ViewBinding {
    /**
     * Root of the layout as passed to bind; it must be a FrameLayout or the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final Button btnComplete;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RelativeLayout layoutProgress;

    /**
     * Takes views already looked up by bind; it does no checks of its own, so callers using it
     * directly must pass views from the same tree.
     */
    public CameraActivityPhotoEditBinding(@NonNull FrameLayout rootView,
            @NonNull Button btnComplete,
            @NonNull FrameLayout container,
            @NonNull ImageView ivClose,
            @NonNull RelativeLayout layoutProgress,
            @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.btnComplete = btnComplete;
        this.container = container;
        this.ivClose = ivClose;
        this.layoutProgress = layoutProgress;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent; that root is what bind needs, and the parent is still used to size its
        // layout params.
        View root = inflater.inflate(LayoutRes.adwm_camera_activity_photo_edit, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraActivityPhotoEditBinding bind(@NonNull View rootView) {
        // Children are checked in a fixed order, so when several IDs are absent, only the first
        // one missing (btn_complete, then container, iv_close, layout_progress, progress) appears
        // in the exception message.
        int id = IdRes2.btn_complete;
        Button btnComplete = (Button) rootView.findViewById(id);
        if (btnComplete == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = IdRes2.container;
        FrameLayout container = (FrameLayout) rootView.findViewById(id);
        if (container == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = IdRes2.iv_close;
        ImageView ivClose = (ImageView) rootView.findViewById(id);
        if (ivClose == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = IdRes2.layout_progress;
        RelativeLayout layoutProgress = (RelativeLayout) rootView.findViewById(id);
        if (layoutProgress == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The progress bar must exist for bind to succeed, just like the other four child views.
        id = IdRes2.progress;
        ProgressBar progress = (ProgressBar) rootView.findViewById(id);
        if (progress == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // All five lookups have passed by this point, so every non-null field is guaranteed for
        // the constructor.
        return new CameraActivityPhotoEditBinding((FrameLayout) rootView, btnComplete, container,ivClose,layoutProgress,progress);
    }
}
