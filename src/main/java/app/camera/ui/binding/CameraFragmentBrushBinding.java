/*
 * Wraps the brush fragment layout, with its drawing board, brush and eraser tabs, colour view and
 * size seek bars, as typed fields. The inflate overloads inflate the layout without attaching,
 * optionally add it to a parent, then pass the root to bind. bind looks up every required child in
 * a fixed order and throws on the first one missing, so a returned binding always has all its
 * fields set. The root itself serves as the root-layout argument, so no separate lookup is made
 * for it.
 */
package app.camera.ui.binding;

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

import weight.CustomDrawingBoardView;

import app.camera.ui.IdRes2;
import app.camera.ui.LayoutRes;

/**
 * ViewBinding for adwm_camera_fragment_brush.xml.
 */
public final class CameraFragmentBrushBinding implements ViewBinding {
    /**
     * Same object as the rootLayout that bind passes in; bind casts the inflated root to
     * LinearLayout to get it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout brushLayout;

    /**
     * Held as a plain View, so the layout may use any view type for this ID.
     */
    @NonNull
    public final View brushViewColor;

    @NonNull
    public final RadioButton buttonBrush;

    @NonNull
    public final RadioButton buttonEraser;

    /**
     * Custom drawing board found under the drawView ID; bind casts to this exact type, so the
     * layout must declare it.
     */
    @NonNull
    public final CustomDrawingBoardView drawView;

    @NonNull
    public final LinearLayout eraserLayout;

    @NonNull
    public final SeekBar seekbarBrush;

    @NonNull
    public final SeekBar seekbarEraser;

    /**
     * The constructor takes thirteen views, but only those assigned below become fields; the rest
     * are taken to match what bind passes.
     */
    public CameraFragmentBrushBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout brushLayout,
            @NonNull View brushViewColor,
            @NonNull RadioButton buttonBrush,
            @NonNull RadioButton buttonEraser,
            @NonNull RelativeLayout contentContainer,
            @NonNull LinearLayout drawLayout,
            @NonNull CustomDrawingBoardView drawView,
            @NonNull LinearLayout eraserLayout,
            @NonNull LinearLayout rootLayout,
            @NonNull RadioGroup layoutTab,
            @NonNull SeekBar seekbarBrush,
            @NonNull SeekBar seekbarEraser) {
        this.rootView = rootView;
        this.brushLayout = brushLayout;
        this.brushViewColor = brushViewColor;
        this.buttonBrush = buttonBrush;
        this.buttonEraser = buttonEraser;
        this.drawView = drawView;
        this.eraserLayout = eraserLayout;
        this.seekbarBrush = seekbarBrush;
        this.seekbarEraser = seekbarEraser;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraFragmentBrushBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching; the caller must add getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraFragmentBrushBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout root itself; with true it would return the
        // parent, and bind would then search the wrong view.
        View root = inflater.inflate(LayoutRes.adwm_camera_fragment_brush, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraFragmentBrushBinding bind(@NonNull View rootView) {
        // Lookups run in the order of the constructor's parameters; the first ID not found is the
        // one named in the exception.
        int id = IdRes2.brush_layout;
        LinearLayout brushLayout = (LinearLayout) rootView.findViewById(id);
        if (brushLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = IdRes2.brush_view_color;
        // No cast is needed since the field is typed View.
        View brushViewColor = rootView.findViewById(id);
        if (brushViewColor == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = IdRes2.button_brush;
        RadioButton buttonBrush = (RadioButton) rootView.findViewById(id);
        if (buttonBrush == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = IdRes2.button_eraser;
        RadioButton buttonEraser = (RadioButton) rootView.findViewById(id);
        if (buttonEraser == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = IdRes2.content_container;
        RelativeLayout contentContainer = (RelativeLayout) rootView.findViewById(id);
        if (contentContainer == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // This resource ID is camelCase (drawLayout), unlike the snake_case IDs around it, so it
        // must be renamed here if the layout renames it.
        id = IdRes2.drawLayout;
        LinearLayout drawLayout = (LinearLayout) rootView.findViewById(id);
        if (drawLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = IdRes2.drawView;
        CustomDrawingBoardView drawView = (CustomDrawingBoardView) rootView.findViewById(id);
        if (drawView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = IdRes2.eraser_layout;
        LinearLayout eraserLayout = (LinearLayout) rootView.findViewById(id);
        if (eraserLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast after the eight child checks above, so a missing earlier view is
        // reported before a root that is not a LinearLayout raises ClassCastException.
        LinearLayout rootLayout = (LinearLayout) rootView;
        id = IdRes2.layout_tab;
        // The tab group must be present for bind to succeed, even though the binding keeps no
        // field for it.
        RadioGroup layoutTab = (RadioGroup) rootView.findViewById(id);
        if (layoutTab == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = IdRes2.seekbar_brush;
        SeekBar seekbarBrush = (SeekBar) rootView.findViewById(id);
        if (seekbarBrush == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = IdRes2.seekbar_eraser;
        SeekBar seekbarEraser = (SeekBar) rootView.findViewById(id);
        if (seekbarEraser == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // rootLayout is passed twice, as both rootView and rootLayout, because the layout root is
        // the root layout.
        return new CameraFragmentBrushBinding(
                rootLayout,
                brushLayout,
                brushViewColor,
                buttonBrush,
                buttonEraser,
                contentContainer,
                drawLayout,
                drawView,
                eraserLayout,
                rootLayout,
                layoutTab,
                seekbarBrush,
                seekbarEraser);
    }
}
