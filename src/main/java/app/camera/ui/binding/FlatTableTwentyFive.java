/*
 * Binds an existing view tree holding two images, a divider and a tab layout into typed fields.
 * There is no inflate method, so the caller inflates the layout and passes its root to bind. bind
 * looks up each child by a numeric ID and, on the first one not found, leaves a labelled block and
 * throws once with the resource name of that ID.
 */
package app.camera.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Holder for a ConstraintLayout root and its four required children; it does nothing but keep
 * references.
 */
public final class FlatTableTwentyFive implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView firstImage;

    @NonNull
    public final AppCompatImageView secondImage;

    @NonNull
    public final View divider;

    @NonNull
    public final TabLayout tabLayout;

    public FlatTableTwentyFive(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView firstImage,
            @NonNull AppCompatImageView secondImage, @NonNull View divider, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.divider = divider;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlatTableTwentyFive bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, on break, it still holds the ID that
        // failed.
        int id;
        // Breaking out of this labelled block skips the return and falls through to the shared
        // throw below.
        missingId: {
            id = 2131363630;
            AppCompatImageView firstImage = rootView.findViewById(id);
            if (firstImage == null) {
                break missingId;
            }

            id = 2131363631;
            // The literal passed here equals the id just assigned, so the error path still names
            // the right resource.
            AppCompatImageView secondImage = rootView.findViewById(2131363631);
            if (secondImage == null) {
                break missingId;
            }

            id = 2131363632;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = 2131363633;
            TabLayout tabLayout = rootView.findViewById(2131363633);
            if (tabLayout == null) {
                break missingId;
            }
            // Reached only when all four lookups succeed; the root must be a ConstraintLayout or
            // the cast throws.
            return new FlatTableTwentyFive((ConstraintLayout) rootView, firstImage, secondImage, divider, tabLayout);
        }
        // Uses the last ID assigned before the break, e.g. if secondImage is null, id holds the
        // second literal and its name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
