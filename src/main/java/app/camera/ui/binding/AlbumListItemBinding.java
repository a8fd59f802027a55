/*
 * Binds the album list item layout to typed fields. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up each child by id and either returns a binding
 * holding all of them or throws, naming the first id it could not find. The fields are final and
 * set once in the constructor, so a binding keeps the views it was built with.
 */
package app.camera.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camera.ui.IdRes2;
import app.camera.ui.LayoutRes;

public final class AlbumListItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final TextView duration;

    @NonNull
    public final ImageView media;

    public AlbumListItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content,
            @NonNull TextView duration,
            @NonNull ImageView media) {
        this.rootView = rootView;
        this.content = content;
        this.duration = duration;
        this.media = media;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // attachToRoot is false, so the call returns the inflated root itself, which bind needs,
        // rather than the parent.
        View root = inflater.inflate(LayoutRes.adwm_camera_item_album_list, parent, false);
        // Attaching is done by hand here. A true flag with a null parent fails on addView, so
        // callers who want attachment must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlbumListItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching. A break out of this labeled block therefore
        // leaves id on the view that was missing, and the lookups stop at the first null.
        missingId: {
            id = IdRes2.content;
            FrameLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = IdRes2.duration;
            TextView duration = rootView.findViewById(id);
            if (duration == null) {
                break missingId;
            }

            id = IdRes2.media;
            ImageView media = rootView.findViewById(id);
            if (media == null) {
                break missingId;
            }

            // The root is cast without a check, so a root of another type throws
            // ClassCastException instead of the missing-view error.
            return new AlbumListItemBinding((FrameLayout) rootView, content, duration, media);
        }
        // Reached only through a break. For example, a layout that has content but no duration
        // view fails here with id set to IdRes2.duration, and its resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
