/*
 * Wraps the adjust screen's inflated view tree in typed references: a LinearLayout root, a tab
 * RadioGroup with three radio buttons, an ImageView and three SeekBars. inflate builds the tree
 * from the layout resource and hands its root to bind. bind resolves each required child by ID in
 * a fixed order and stops at the first one it cannot find, throwing with that ID's resource name.
 * Instances come only from bind or from a direct constructor call, and the final fields never
 * change after construction.
 */
package app.camera.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camera.ui.IdRes2;
import app.camera.ui.LayoutRes;

public final class AdjustFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton brightnessButton;

  @NonNull
  public final RadioButton contrastButton;

  @NonNull
  public final RadioButton saturationButton;

  @NonNull
  public final ImageView cropImageView;

  @NonNull
  public final RadioGroup layoutTab;

  @NonNull
  public final SeekBar brightnessSeekBar;

  @NonNull
  public final SeekBar contrastSeekBar;

  @NonNull
  public final SeekBar saturationSeekBar;

  /**
   * Arguments must come in the order bind passes them. Several share a type, so swapping two
   * RadioButton or SeekBar arguments still compiles but binds the wrong widget to a field.
   */
  public AdjustFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton brightnessButton, @NonNull RadioButton contrastButton,
      @NonNull RadioButton saturationButton, @NonNull RelativeLayout contentContainer,
      @NonNull ImageView cropImageView, @NonNull LinearLayout root,
      @NonNull RadioGroup layoutTab, @NonNull SeekBar brightnessSeekBar,
      @NonNull SeekBar contrastSeekBar, @NonNull SeekBar saturationSeekBar) {
    this.rootView = rootView;
    this.brightnessButton = brightnessButton;
    this.contrastButton = contrastButton;
    this.saturationButton = saturationButton;
    this.cropImageView = cropImageView;
    this.layoutTab = layoutTab;
    this.brightnessSeekBar = brightnessSeekBar;
    this.contrastSeekBar = contrastSeekBar;
    this.saturationSeekBar = saturationSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout attributes have no container to build LayoutParams from,
   * and the root is left unattached.
   */
  @NonNull
  public static AdjustFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdjustFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach. The parent then only
    // supplies layout params, and inflate returns the new root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(LayoutRes.adwm_camera_fragment_adjust, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdjustFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the return, so control reaches the
    // exception code only with id holding the ID that was not found. Because lookups run in this
    // order, the first missing view in the sequence is the one reported.
    missingId: {
      id = IdRes2.button_brightness;
      RadioButton brightnessButton = rootView.findViewById(id);
      if (brightnessButton == null) {
        break missingId;
      }

      id = IdRes2.button_contrast;
      RadioButton contrastButton = rootView.findViewById(id);
      if (contrastButton == null) {
        break missingId;
      }

      id = IdRes2.button_saturation;
      RadioButton saturationButton = rootView.findViewById(id);
      if (saturationButton == null) {
        break missingId;
      }

      id = IdRes2.content_container;
      RelativeLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = IdRes2.cropImageView;
      ImageView cropImageView = rootView.findViewById(id);
      if (cropImageView == null) {
        break missingId;
      }

      // The root is cast partway through the lookups. If any of the five lookups above fails, a
      // NullPointerException is reported. If all five succeed and the root is not a LinearLayout,
      // a ClassCastException is thrown before the tab and seek bar lookups run.
      LinearLayout root = (LinearLayout) rootView;

      id = IdRes2.layout_tab;
      RadioGroup layoutTab = rootView.findViewById(id);
      if (layoutTab == null) {
        break missingId;
      }

      id = IdRes2.seekbar_brightness;
      SeekBar brightnessSeekBar = rootView.findViewById(id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = IdRes2.seekbar_contrast;
      SeekBar contrastSeekBar = rootView.findViewById(id);
      if (contrastSeekBar == null) {
        break missingId;
      }

      id = IdRes2.seekbar_saturation;
      SeekBar saturationSeekBar = rootView.findViewById(id);
      if (saturationSeekBar == null) {
        break missingId;
      }

      return new AdjustFragmentBinding((LinearLayout) rootView, brightnessButton, contrastButton,
          saturationButton, contentContainer, cropImageView, root, layoutTab, brightnessSeekBar,
          contrastSeekBar, saturationSeekBar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
