/*
 * Wraps a LinearLayout screen that holds a PreviewImageView and a RecyclerView. The inflate
 * overloads inflate nc_camerax_fragment_effect and hand its root to bind. bind can also be called
 * directly on a view inflated elsewhere. Both children must be present, or bind throws naming the
 * first one it could not find.
 */
package app.camera.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.camerax.R;
import painter.PreviewImageView;

public final class BrilaTra implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final PreviewImageView image;

    @NonNull
    public final RecyclerView recycler;

    public BrilaTra(@NonNull LinearLayout rootView, @NonNull PreviewImageView image,
            @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.image = image;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrilaTra inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrilaTra inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nc_camerax_fragment_effect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrilaTra bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The lookups run in the order image, then recycler. If both are missing, id is still
        // R.id.image when the break happens, so the message names image alone.
        missingId: {
            id = R.id.image;
            PreviewImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            // The cast runs only after both lookups succeed; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new BrilaTra((LinearLayout) rootView, image, recycler);
        }
        // getResourceName turns the id left by the failed lookup into a readable name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
