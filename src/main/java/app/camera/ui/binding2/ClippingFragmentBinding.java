/*
 * Binds the image clipping screen: it inflates the layout or accepts an inflated tree, then finds
 * its radio buttons, radio groups, the clipping image view, a content container, a rotation layout
 * and four image buttons by id. Every path into a binding runs through bind, which checks each
 * lookup in a fixed order and throws on the first absent view, so a returned instance has every
 * field set. The root view serves twice: it is stored as rootView and is also passed on as
 * layoutImage without any lookup.
 */
package app.camera.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import painter.ClippingImageView;
import app.camerax.R;

/**
 * getRoot returns the LinearLayout root; callers reach child views through the public final fields
 * rather than through lookups of their own.
 */
public final class ClippingFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton button1_1;

  @NonNull
  public final RadioButton button16_9;

  @NonNull
  public final RadioButton button3_4;

  @NonNull
  public final RadioButton button4_3;

  @NonNull
  public final RadioButton button9_16;

  @NonNull
  public final RadioButton buttonCrop;

  @NonNull
  public final ClippingImageView clippingImageView;

  /**
   * Holds the RadioGroup found under the id layout_crop, not one with an id matching this field's
   * name.
   */
  @NonNull
  public final RadioGroup layoutRatio;

  @NonNull
  public final LinearLayout layoutRotation;

  @NonNull
  public final RadioGroup layoutTab;

  /**
   * The names of these four fields follow the ids ratation_left, ratation_right, ratation_updown
   * and ratation_vertical one for one.
   */
  @NonNull
  public final ImageButton ratationLeft;

  @NonNull
  public final ImageButton ratationRight;

  @NonNull
  public final ImageButton ratationUpdown;

  @NonNull
  public final ImageButton ratationVertical;

  /**
   * Receives views that bind has already checked, in the order bind passes them; keep the
   * parameter order and bind's constructor call in step when adding or removing a view.
   */
  public ClippingFragmentBinding(@NonNull LinearLayout rootView, @NonNull RadioButton button1_1,
      @NonNull RadioButton button16_9, @NonNull RadioButton button3_4, @NonNull RadioButton button4_3,
      @NonNull RadioButton button9_16, @NonNull RadioButton buttonCrop,
      @NonNull RadioButton buttonRotation, @NonNull ClippingImageView clippingImageView,
      @NonNull RelativeLayout contentContainer, @NonNull RadioGroup layoutRatio,
      @NonNull LinearLayout layoutImage, @NonNull LinearLayout layoutRotation,
      @NonNull RadioGroup layoutTab, @NonNull ImageButton ratationLeft,
      @NonNull ImageButton ratationRight, @NonNull ImageButton ratationUpdown,
      @NonNull ImageButton ratationVertical) {
    this.rootView = rootView;
    this.button1_1 = button1_1;
    this.button16_9 = button16_9;
    this.button3_4 = button3_4;
    this.button4_3 = button4_3;
    this.button9_16 = button9_16;
    this.buttonCrop = buttonCrop;
    this.clippingImageView = clippingImageView;
    this.layoutRatio = layoutRatio;
    this.layoutRotation = layoutRotation;
    this.layoutTab = layoutTab;
    this.ratationLeft = ratationLeft;
    this.ratationRight = ratationRight;
    this.ratationUpdown = ratationUpdown;
    this.ratationVertical = ratationVertical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClippingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since the root is added to it by addView
   * after inflation rather than by the inflater.
   */
  @NonNull
  public static ClippingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag still lets a non-null parent supply layout params for the inflated root,
    // while attaching is left to the step below.
    View root = inflater.inflate(R.layout.nc_camerax_fragment_clipping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup calls findViewById on rootView, which matches rootView itself or any descendant
   * that has that id.
   */
  @NonNull
  public static ClippingFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in place for the error below.
    int id;
    missingId: {
      id = R.id.button1_1;
      RadioButton button1_1 = rootView.findViewById(id);
      if (button1_1 == null) {
        break missingId;
      }

      id = R.id.button16_9;
      RadioButton button16_9 = rootView.findViewById(id);
      if (button16_9 == null) {
        break missingId;
      }

      id = R.id.button3_4;
      RadioButton button3_4 = rootView.findViewById(id);
      if (button3_4 == null) {
        break missingId;
      }

      id = R.id.button4_3;
      RadioButton button4_3 = rootView.findViewById(id);
      if (button4_3 == null) {
        break missingId;
      }

      id = R.id.button9_16;
      RadioButton button9_16 = rootView.findViewById(id);
      if (button9_16 == null) {
        break missingId;
      }

      id = R.id.button_crop;
      RadioButton buttonCrop = rootView.findViewById(id);
      if (buttonCrop == null) {
        break missingId;
      }

      // button_rotation, like content_container below, must be present for binding to succeed.
      id = R.id.button_rotation;
      RadioButton buttonRotation = rootView.findViewById(id);
      if (buttonRotation == null) {
        break missingId;
      }

      id = R.id.clippingImageView;
      ClippingImageView clippingImageView = rootView.findViewById(id);
      if (clippingImageView == null) {
        break missingId;
      }

      id = R.id.content_container;
      RelativeLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.layout_crop;
      RadioGroup layoutRatio = rootView.findViewById(id);
      if (layoutRatio == null) {
        break missingId;
      }

      // No lookup happens here, so this step can never break out; a root that is not a
      // LinearLayout fails this cast with ClassCastException instead of raising the missing-view
      // error.
      LinearLayout layoutImage = (LinearLayout) rootView;

      id = R.id.layout_rotation;
      LinearLayout layoutRotation = rootView.findViewById(id);
      if (layoutRotation == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      RadioGroup layoutTab = rootView.findViewById(id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.ratation_left;
      ImageButton ratationLeft = rootView.findViewById(id);
      if (ratationLeft == null) {
        break missingId;
      }

      id = R.id.ratation_right;
      ImageButton ratationRight = rootView.findViewById(id);
      if (ratationRight == null) {
        break missingId;
      }

      id = R.id.ratation_updown;
      ImageButton ratationUpdown = rootView.findViewById(id);
      if (ratationUpdown == null) {
        break missingId;
      }

      id = R.id.ratation_vertical;
      ImageButton ratationVertical = rootView.findViewById(id);
      if (ratationVertical == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; rootView is cast again here to become
      // the binding's root.
      return new ClippingFragmentBinding((LinearLayout) rootView, button1_1, button16_9, button3_4,
          button4_3, button9_16, buttonCrop, buttonRotation, clippingImageView, contentContainer,
          layoutRatio, layoutImage, layoutRotation, layoutTab, ratationLeft, ratationRight,
          ratationUpdown, ratationVertical);
    }
    // For example, if ratation_updown is absent, id still holds R.id.ratation_updown, and its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
