/*
 * Binds the camera main layout, a ConstraintLayout root with text views and a RecyclerView, to a
 * typed holder. inflate builds the tree from a layout given by a raw resource number and passes
 * its root to bind. bind looks up five views by raw id, in order, and either builds the binding or
 * throws with the resource name of the first id not found. The ids are plain numbers rather than
 * named constants, so they must match the resource table of the build they run in.
 */
package app.camera.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CameraMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * The arguments come in bind's lookup order, not the field declaration order. Callers must
     * therefore pass subtitleText second and the RecyclerView last.
     */
    public CameraMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView infoText,
            @NonNull TextView subtitleText, @NonNull TextView welcomeText,
            @NonNull TextView titleText, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.infoText = infoText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. The inflated root is returned, and is attached
        // if asked by addView below, which needs a non-null parent.
        View root = inflater.inflate(2131559113, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraMainBinding bind(@NonNull View rootView) {
        int id;
        // Five lookups run in this order, each setting id first. The first null ends the block, so
        // a tree missing both the second and fourth views reports only the second id.
        missingId: {
            id = 2131362031;
            TextView infoText = rootView.findViewById(id);
            if (infoText == null) {
                break missingId;
            }

            id = 2131362185;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131362384;
            TextView welcomeText = rootView.findViewById(id);
            if (welcomeText == null) {
                break missingId;
            }

            id = 2131363325;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363343;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when all five views exist. The root must be a ConstraintLayout for the
            // cast to succeed.
            return new CameraMainBinding((ConstraintLayout) rootView, infoText, subtitleText,
                    welcomeText, titleText, recyclerView);
        }
        // getResourceName turns the raw id back into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
