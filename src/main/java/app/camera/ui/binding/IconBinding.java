/*
 * Turns the tab_icon layout into typed references: either inflate overload builds the view tree
 * and passes its root to bind, which finds the icon child and stores root and icon in final
 * fields. bind also works on a tree inflated elsewhere, as long as it has the same shape.
 */
package app.camera.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Icon-only tab binding: a FrameLayout holding the icon, so the icon takes FrameLayout params.
 */
public final class IconBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView icon;

    public IconBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no container to apply to and are
        // dropped, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate from attaching, so it returns the new root rather than
        // parent.
        View root = inflater.inflate(R.layout.tab_icon, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconBinding bind(@NonNull View rootView) {
        int id = R.id.icon;
        ImageView icon = rootView.findViewById(id);
        if (icon == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException unless the layout root is a FrameLayout.
        return new IconBinding((FrameLayout) rootView, icon);
    }
}
