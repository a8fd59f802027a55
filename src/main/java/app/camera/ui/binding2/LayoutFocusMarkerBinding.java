/*
 * Binds nc_camerax_layout_focus_marker: inflate builds the tree and passes its root to bind, which
 * requires the focus_marker ImageView and a FrameLayout root. Its ids come from app.camera.ui.R,
 * while the other binding2 classes import app.camerax.R.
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

import app.camera.ui.R;

/**
 * Binding for the tap-to-focus marker drawn over the camera preview.
 */
public final class LayoutFocusMarkerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView focusMarker;

    public LayoutFocusMarkerBinding(@NonNull FrameLayout rootView, @NonNull ImageView focusMarker) {
        this.rootView = rootView;
        this.focusMarker = focusMarker;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFocusMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are dropped and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFocusMarkerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nc_camerax_layout_focus_marker, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFocusMarkerBinding bind(@NonNull View rootView) {
        int id = R.id.focus_marker;
        // A view under this id that is not an ImageView fails the implicit cast with
        // ClassCastException instead of giving null.
        ImageView focusMarker = rootView.findViewById(id);
        if (focusMarker == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast to FrameLayout only after the marker is found.
        return new LayoutFocusMarkerBinding((FrameLayout) rootView, focusMarker);
    }
}
