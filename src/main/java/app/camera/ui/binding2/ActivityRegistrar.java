/*
 * Wraps a RelativeLayout screen that holds a TextureView, four seek bars and four buttons in one
 * object with a typed field for each view. Both inflate overloads inflate
 * nc_camerax_fragment_video_enhance and pass its root to bind. Callers can also call bind on a
 * view they inflated themselves. bind looks up all nine children in a fixed order and builds the
 * holder only if every one is found; otherwise it throws and names the first id that is missing.
 */
package app.camera.ui.binding2;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camerax.R;

public final class ActivityRegistrar implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button cropButton;

    @NonNull
    public final Button flipButton;

    @NonNull
    public final SeekBar picSkBrightness;

    @NonNull
    public final SeekBar picSkContrast;

    @NonNull
    public final SeekBar picSkSaturation;

    @NonNull
    public final SeekBar picSkVignette;

    @NonNull
    public final Button rotationButton;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final TextureView texture;

    /**
     * Stores the views as given and checks none of them, so bind is the only path here that has
     * confirmed each field is non-null.
     */
    public ActivityRegistrar(@NonNull RelativeLayout rootView, @NonNull Button cropButton,
            @NonNull Button flipButton, @NonNull SeekBar picSkBrightness,
            @NonNull SeekBar picSkContrast, @NonNull SeekBar picSkSaturation,
            @NonNull SeekBar picSkVignette, @NonNull Button rotationButton,
            @NonNull Button saveButton, @NonNull TextureView texture) {
        this.rootView = rootView;
        this.cropButton = cropButton;
        this.flipButton = flipButton;
        this.picSkBrightness = picSkBrightness;
        this.picSkContrast = picSkContrast;
        this.picSkSaturation = picSkSaturation;
        this.picSkVignette = picSkVignette;
        this.rotationButton = rotationButton;
        this.saveButton = saveButton;
        this.texture = texture;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegistrar inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater ignores the root's layout_ attributes and attaches it
        // nowhere, so the caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegistrar inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the inflated root rather than parent, while a
        // non-null parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.nc_camerax_fragment_video_enhance, parent, false);
        // Attaching is done by hand, so parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegistrar bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block and skips the return, leaving id at the failing
        // lookup. For example, if crop_button is found but flip_button is not, id is
        // R.id.flip_button when the throw runs.
        missingId: {
            id = R.id.crop_button;
            Button cropButton = rootView.findViewById(id);
            if (cropButton == null) {
                break missingId;
            }

            id = R.id.flip_button;
            Button flipButton = rootView.findViewById(id);
            if (flipButton == null) {
                break missingId;
            }

            id = R.id.pic_sk_brightness;
            SeekBar picSkBrightness = rootView.findViewById(id);
            if (picSkBrightness == null) {
                break missingId;
            }

            id = R.id.pic_sk_contrast;
            SeekBar picSkContrast = rootView.findViewById(id);
            if (picSkContrast == null) {
                break missingId;
            }

            id = R.id.pic_sk_saturation;
            SeekBar picSkSaturation = rootView.findViewById(id);
            if (picSkSaturation == null) {
                break missingId;
            }

            id = R.id.pic_sk_vignette;
            SeekBar picSkVignette = rootView.findViewById(id);
            if (picSkVignette == null) {
                break missingId;
            }

            id = R.id.rotation_button;
            Button rotationButton = rootView.findViewById(id);
            if (rotationButton == null) {
                break missingId;
            }

            id = R.id.save_button;
            Button saveButton = rootView.findViewById(id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.texture;
            TextureView texture = rootView.findViewById(id);
            if (texture == null) {
                break missingId;
            }

            // The cast runs only after all nine lookups succeed, so a root that is not a
            // RelativeLayout fails here with ClassCastException, not the missing-view error.
            return new ActivityRegistrar((RelativeLayout) rootView, cropButton, flipButton,
                    picSkBrightness, picSkContrast, picSkSaturation, picSkVignette, rotationButton,
                    saveButton, texture);
        }
        // Reached only through break; getResourceName turns the numeric id into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
