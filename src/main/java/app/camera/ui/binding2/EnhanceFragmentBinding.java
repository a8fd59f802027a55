/*
 * Binds the image enhancement screen: three radio buttons in a tab group, three seek bars, and an
 * image view with its container, all found by id in the inflated layout. inflate builds the tree
 * and attaches it if asked, then hands off to bind, which either returns a binding with every
 * field set or throws, naming the first missing view. The root LinearLayout is also handed to the
 * constructor as layoutImage rather than found by id.
 */
package app.camera.ui.binding2;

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

import app.camerax.R;

/**
 * Fields are final and set once, so a binding always points at the views of the single tree it was
 * built from.
 */
public final class EnhanceFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton buttonBrightness;

  @NonNull
  public final RadioButton buttonContrast;

  @NonNull
  public final RadioButton buttonSaturation;

  @NonNull
  public final ImageView cropImageView;

  @NonNull
  public final RadioGroup layoutTab;

  @NonNull
  public final SeekBar seekbarBrightness;

  @NonNull
  public final SeekBar seekbarContrast;

  @NonNull
  public final SeekBar seekbarSaturation;

  /**
   * Parameter order must match bind's constructor call, which passes views in lookup order, with
   * layoutImage between cropImageView and layoutTab.
   */
  public EnhanceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton buttonBrightness, @NonNull RadioButton buttonContrast,
      @NonNull RadioButton buttonSaturation, @NonNull RelativeLayout contentContainer,
      @NonNull ImageView cropImageView, @NonNull LinearLayout layoutImage,
      @NonNull RadioGroup layoutTab, @NonNull SeekBar seekbarBrightness,
      @NonNull SeekBar seekbarContrast, @NonNull SeekBar seekbarSaturation) {
    this.rootView = rootView;
    this.buttonBrightness = buttonBrightness;
    this.buttonContrast = buttonContrast;
    this.buttonSaturation = buttonSaturation;
    this.cropImageView = cropImageView;
    this.layoutTab = layoutTab;
    this.seekbarBrightness = seekbarBrightness;
    this.seekbarContrast = seekbarContrast;
    this.seekbarSaturation = seekbarSaturation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnhanceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent with a null parent ends in a NullPointerException from addView, so pass
   * a parent whenever attaching.
   */
  @NonNull
  public static EnhanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false applies a non-null parent's layout params to the root
    // without adding it; the addView below does the attaching.
    View root = inflater.inflate(R.layout.nc_camerax_fragment_enhance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnhanceFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in place for the error below.
    int id;
    missingId: {
      id = R.id.button_brightness;
      RadioButton buttonBrightness = rootView.findViewById(id);
      if (buttonBrightness == null) {
        break missingId;
      }

      id = R.id.button_contrast;
      RadioButton buttonContrast = rootView.findViewById(id);
      if (buttonContrast == null) {
        break missingId;
      }

      id = R.id.button_saturation;
      RadioButton buttonSaturation = rootView.findViewById(id);
      if (buttonSaturation == null) {
        break missingId;
      }

      // content_container is required as well; if it is absent, binding stops here.
      id = R.id.content_container;
      RelativeLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      ImageView cropImageView = rootView.findViewById(id);
      if (cropImageView == null) {
        break missingId;
      }

      // Taken straight from the root with no id lookup, so it cannot trigger the missing-view
      // path; a root that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout layoutImage = (LinearLayout) rootView;

      id = R.id.layout_tab;
      RadioGroup layoutTab = rootView.findViewById(id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.seekbar_brightness;
      SeekBar seekbarBrightness = rootView.findViewById(id);
      if (seekbarBrightness == null) {
        break missingId;
      }

      id = R.id.seekbar_contrast;
      SeekBar seekbarContrast = rootView.findViewById(id);
      if (seekbarContrast == null) {
        break missingId;
      }

      id = R.id.seekbar_saturation;
      SeekBar seekbarSaturation = rootView.findViewById(id);
      if (seekbarSaturation == null) {
        break missingId;
      }

      return new EnhanceFragmentBinding((LinearLayout) rootView, buttonBrightness, buttonContrast,
          buttonSaturation, contentContainer, cropImageView, layoutImage, layoutTab,
          seekbarBrightness, seekbarContrast, seekbarSaturation);
    }
    // Converts the integer id of the failed lookup, for example R.id.seekbar_contrast, to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
