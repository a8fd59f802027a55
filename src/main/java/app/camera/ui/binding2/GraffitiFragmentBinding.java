/*
 * Wraps a LinearLayout screen for drawing, with a DrawView, brush and eraser radio buttons, a
 * colour swatch view and a seek bar for each tool. The inflate overloads inflate
 * nc_camerax_fragment_graffiti and pass the root to bind. bind needs ten child views, checked in a
 * fixed order, and casts the root itself to LinearLayout partway through. It builds the holder
 * only when every step succeeds. Otherwise it throws for the first missing id, or fails the cast
 * if the root has the wrong type.
 */
package app.camera.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camerax.R;
import painter.DrawView;

public final class GraffitiFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout brushLayout;

    @NonNull
    public final View brushViewColor;

    @NonNull
    public final RadioButton buttonBrush;

    @NonNull
    public final RadioButton buttonEraser;

    @NonNull
    public final DrawView drawView;

    @NonNull
    public final SeekBar seekbarBrush;

    @NonNull
    public final SeekBar seekbarEraser;

    /**
     * The constructor stores rootView, brushLayout, brushViewColor, the two radio buttons,
     * drawView and both seek bars; it does not check them for null.
     */
    public GraffitiFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout brushLayout,
            @NonNull View brushViewColor, @NonNull RadioButton buttonBrush,
            @NonNull RadioButton buttonEraser, @NonNull RelativeLayout contentContainer,
            @NonNull LinearLayout drawLayout, @NonNull DrawView drawView,
            @NonNull LinearLayout rootLayout, @NonNull RadioGroup layoutTab,
            @NonNull SeekBar seekbarBrush, @NonNull SeekBar seekbarEraser) {
        this.rootView = rootView;
        this.brushLayout = brushLayout;
        this.brushViewColor = brushViewColor;
        this.buttonBrush = buttonBrush;
        this.buttonEraser = buttonEraser;
        this.drawView = drawView;
        this.seekbarBrush = seekbarBrush;
        this.seekbarEraser = seekbarEraser;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GraffitiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GraffitiFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root for bind; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.nc_camerax_fragment_graffiti, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GraffitiFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each break leaves id at the lookup that just failed. For example, if button_brush is
        // missing, the message names it even when later views are missing too.
        missingId: {
            id = R.id.brush_layout;
            LinearLayout brushLayout = rootView.findViewById(id);
            if (brushLayout == null) {
                break missingId;
            }

            id = R.id.brush_view_color;
            View brushViewColor = rootView.findViewById(id);
            if (brushViewColor == null) {
                break missingId;
            }

            id = R.id.button_brush;
            RadioButton buttonBrush = rootView.findViewById(id);
            if (buttonBrush == null) {
                break missingId;
            }

            id = R.id.button_eraser;
            RadioButton buttonEraser = rootView.findViewById(id);
            if (buttonEraser == null) {
                break missingId;
            }

            // content_container, drawLayout and layout_tab are required just like the other views:
            // if any one is absent, bind throws.
            id = R.id.content_container;
            RelativeLayout contentContainer = rootView.findViewById(id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.drawLayout;
            LinearLayout drawLayout = rootView.findViewById(id);
            if (drawLayout == null) {
                break missingId;
            }

            id = R.id.drawView;
            DrawView drawView = rootView.findViewById(id);
            if (drawView == null) {
                break missingId;
            }

            // The root cast comes before the layout_tab and seek bar lookups, so a root that is
            // not a LinearLayout raises ClassCastException even if those later views are also
            // missing.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.layout_tab;
            RadioGroup layoutTab = rootView.findViewById(id);
            if (layoutTab == null) {
                break missingId;
            }

            id = R.id.seekbar_brush;
            SeekBar seekbarBrush = rootView.findViewById(id);
            if (seekbarBrush == null) {
                break missingId;
            }

            id = R.id.seekbar_eraser;
            SeekBar seekbarEraser = rootView.findViewById(id);
            if (seekbarEraser == null) {
                break missingId;
            }

            // rootLayout is the cast root; it is passed both as the holder's root and as the
            // rootLayout argument.
            return new GraffitiFragmentBinding(rootLayout, brushLayout, brushViewColor,
                    buttonBrush, buttonEraser, contentContainer, drawLayout, drawView, rootLayout,
                    layoutTab, seekbarBrush, seekbarEraser);
        }
        // Reached only through break, with id set to the first required view that could not be
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
