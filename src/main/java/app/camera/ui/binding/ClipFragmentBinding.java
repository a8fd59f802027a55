/*
 * Binds the clip screen layout to typed references. These are three RadioGroups (tab, crop and
 * rotation), five aspect-ratio buttons, crop and rotation buttons, four rotation-direction buttons
 * and a ClippingImageView under a LinearLayout root. inflate builds the tree and passes its root
 * to bind. bind looks up fifteen children in a fixed order and casts the root along the way. The
 * first child not found makes it throw with that ID's resource name, and no later lookups run.
 */
package app.camera.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camera.ui.IdRes2;
import app.camera.ui.LayoutRes;
import painter.ClippingImageView;

public final class ClipFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton ratio1x1Button;

  @NonNull
  public final RadioButton ratio16x9Button;

  @NonNull
  public final RadioButton ratio3x4Button;

  @NonNull
  public final RadioButton ratio4x3Button;

  @NonNull
  public final RadioButton ratio9x16Button;

  @NonNull
  public final RadioButton cropButton;

  @NonNull
  public final RadioButton rotationButton;

  @NonNull
  public final ClippingImageView clippingImageView;

  @NonNull
  public final RadioGroup layoutCrop;

  @NonNull
  public final RadioGroup layoutRotation;

  @NonNull
  public final RadioGroup layoutTab;

  @NonNull
  public final RadioButton rotationLeftButton;

  @NonNull
  public final RadioButton rotationRightButton;

  @NonNull
  public final RadioButton rotationUpDownButton;

  @NonNull
  public final RadioButton rotationVerticalButton;

  /**
   * The eighteen parameters must be given in the order bind supplies them. Eleven are RadioButtons
   * and three are RadioGroups, so transposed arguments of the same type compile and silently
   * attach, for example, the 4:3 view to the 3:4 field.
   */
  public ClipFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton ratio1x1Button, @NonNull RadioButton ratio16x9Button,
      @NonNull RadioButton ratio3x4Button, @NonNull RadioButton ratio4x3Button,
      @NonNull RadioButton ratio9x16Button, @NonNull RadioButton cropButton,
      @NonNull RadioButton rotationButton, @NonNull ClippingImageView clippingImageView,
      @NonNull RelativeLayout contentContainer, @NonNull RadioGroup layoutCrop,
      @NonNull LinearLayout root, @NonNull RadioGroup layoutRotation,
      @NonNull RadioGroup layoutTab, @NonNull RadioButton rotationLeftButton,
      @NonNull RadioButton rotationRightButton, @NonNull RadioButton rotationUpDownButton,
      @NonNull RadioButton rotationVerticalButton) {
    this.rootView = rootView;
    this.ratio1x1Button = ratio1x1Button;
    this.ratio16x9Button = ratio16x9Button;
    this.ratio3x4Button = ratio3x4Button;
    this.ratio4x3Button = ratio4x3Button;
    this.ratio9x16Button = ratio9x16Button;
    this.cropButton = cropButton;
    this.rotationButton = rotationButton;
    this.clippingImageView = clippingImageView;
    this.layoutCrop = layoutCrop;
    this.layoutRotation = layoutRotation;
    this.layoutTab = layoutTab;
    this.rotationLeftButton = rotationLeftButton;
    this.rotationRightButton = rotationRightButton;
    this.rotationUpDownButton = rotationUpDownButton;
    this.rotationVerticalButton = rotationVerticalButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ClipFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that inflate returns the clip layout's own root, not the
    // parent. Attachment, when requested, is done separately below.
    View root = inflater.inflate(LayoutRes.adwm_camera_fragment_clip, parent, false);
    // attachToParent set to true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id holding the ID that failed. For example,
    // if layout_crop is absent but all nine earlier views exist, id equals IdRes2.layout_crop when
    // control reaches the exception, the message names that resource, and the rotation and tab
    // views are never looked up.
    missingId: {
      // The five aspect-ratio buttons are checked first, so a layout missing one of them fails
      // before any group or image lookup.
      id = IdRes2.button1_1;
      RadioButton ratio1x1Button = rootView.findViewById(id);
      if (ratio1x1Button == null) {
        break missingId;
      }

      id = IdRes2.button16_9;
      RadioButton ratio16x9Button = rootView.findViewById(id);
      if (ratio16x9Button == null) {
        break missingId;
      }

      id = IdRes2.button3_4;
      RadioButton ratio3x4Button = rootView.findViewById(id);
      if (ratio3x4Button == null) {
        break missingId;
      }

      id = IdRes2.button4_3;
      RadioButton ratio4x3Button = rootView.findViewById(id);
      if (ratio4x3Button == null) {
        break missingId;
      }

      id = IdRes2.button9_16;
      RadioButton ratio9x16Button = rootView.findViewById(id);
      if (ratio9x16Button == null) {
        break missingId;
      }

      id = IdRes2.button_crop;
      RadioButton cropButton = rootView.findViewById(id);
      if (cropButton == null) {
        break missingId;
      }

      id = IdRes2.button_rotation;
      RadioButton rotationButton = rootView.findViewById(id);
      if (rotationButton == null) {
        break missingId;
      }

      // A view with this ID that is not a ClippingImageView makes the assignment from the generic
      // findViewById throw a ClassCastException here, instead of reaching the missing-view path.
      id = IdRes2.clippingImageView;
      ClippingImageView clippingImageView = rootView.findViewById(id);
      if (clippingImageView == null) {
        break missingId;
      }

      id = IdRes2.content_container;
      RelativeLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = IdRes2.layout_crop;
      RadioGroup layoutCrop = rootView.findViewById(id);
      if (layoutCrop == null) {
        break missingId;
      }

      // The root cast sits after ten successful lookups. Those lookups report a missing view
      // first; a root that is not a LinearLayout then throws a ClassCastException before the
      // rotation and tab groups are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = IdRes2.layout_rotation;
      RadioGroup layoutRotation = rootView.findViewById(id);
      if (layoutRotation == null) {
        break missingId;
      }

      id = IdRes2.layout_tab;
      RadioGroup layoutTab = rootView.findViewById(id);
      if (layoutTab == null) {
        break missingId;
      }

      // The four rotation-direction buttons are looked up last, so any of them missing is reported
      // only after every other view has been found.
      id = IdRes2.ratation_left;
      RadioButton rotationLeftButton = rootView.findViewById(id);
      if (rotationLeftButton == null) {
        break missingId;
      }

      id = IdRes2.ratation_right;
      RadioButton rotationRightButton = rootView.findViewById(id);
      if (rotationRightButton == null) {
        break missingId;
      }

      id = IdRes2.ratation_updown;
      RadioButton rotationUpDownButton = rootView.findViewById(id);
      if (rotationUpDownButton == null) {
        break missingId;
      }

      id = IdRes2.ratation_vertical;
      RadioButton rotationVerticalButton = rootView.findViewById(id);
      if (rotationVerticalButton == null) {
        break missingId;
      }

      // The root is passed twice, once cast here and once as the earlier root local, and both
      // refer to the same view.
      return new ClipFragmentBinding((LinearLayout) rootView, ratio1x1Button, ratio16x9Button,
          ratio3x4Button, ratio4x3Button, ratio9x16Button, cropButton, rotationButton,
          clippingImageView, contentContainer, layoutCrop, root, layoutRotation, layoutTab,
          rotationLeftButton, rotationRightButton, rotationUpDownButton, rotationVerticalButton);
    }
    // getResourceName converts the failing numeric ID into a readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
