/*
 * Binds a screen layout to typed fields. The layout holds a refresh layout with a footer, an
 * empty-state text, several image views and a recycler list. inflate creates the tree and passes
 * its root to bind. bind checks fourteen child ids in a fixed order and builds the binding only
 * when every one of them resolves. Because each lookup overwrites id before its null check, the
 * error path always reports the id that failed.
 */
package app.camera.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.camera.ui.IdRes2;
import app.camera.ui.R;

public final class MineFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClassicsFooter footer;

  @NonNull
  public final ConstraintLayout autoLayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivPerson;

  @NonNull
  public final ImageView personImage;

  @NonNull
  public final ImageView ivThird;

  @NonNull
  public final ImageView ivUserAgreement;

  @NonNull
  public final RecyclerView recyclerView;

  public MineFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ClassicsFooter footer,
      @NonNull ConstraintLayout autoLayout, @NonNull LinearLayout concentrationLayout,
      @NonNull TextView tvEmpty, @NonNull ImageView topBackground1,
      @NonNull ImageView topBackground2, @NonNull ImageView topBackground3,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView ivAbout,
      @NonNull ImageView ivPerson, @NonNull ImageView personImage, @NonNull ImageView ivThird,
      @NonNull ImageView ivUserAgreement, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.footer = footer;
    this.autoLayout = autoLayout;
    this.tvEmpty = tvEmpty;
    this.refreshLayout = refreshLayout;
    this.ivAbout = ivAbout;
    this.ivPerson = ivPerson;
    this.personImage = personImage;
    this.ivThird = ivThird;
    this.ivUserAgreement = ivUserAgreement;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the new root instead of parent, and bind
    // needs that root. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.adwm_camera_fragment_non_commercial_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which id a failure reports. For example, if the footer
      // and ly_auto are found but ly_concentration is not, the block exits with id set to
      // IdRes2.ly_concentration and the message names only that view, even if later ones are also
      // absent.
      id = IdRes2.footer;
      ClassicsFooter footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = IdRes2.ly_auto;
      ConstraintLayout autoLayout = rootView.findViewById(id);
      if (autoLayout == null) {
        break missingId;
      }

      // The concentration layout and the three top background images have no field of their own. A
      // layout lacking any of them still makes bind throw, so removing one of these views from the
      // layout also means removing its lookup here.
      id = IdRes2.ly_concentration;
      LinearLayout concentrationLayout = rootView.findViewById(id);
      if (concentrationLayout == null) {
        break missingId;
      }

      id = IdRes2.ly_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = IdRes2.ly_top_bg_1;
      ImageView topBackground1 = rootView.findViewById(id);
      if (topBackground1 == null) {
        break missingId;
      }

      id = IdRes2.ly_top_bg_2;
      ImageView topBackground2 = rootView.findViewById(id);
      if (topBackground2 == null) {
        break missingId;
      }

      id = IdRes2.ly_top_bg_3;
      ImageView topBackground3 = rootView.findViewById(id);
      if (topBackground3 == null) {
        break missingId;
      }

      // The refresh layout comes from the SmartRefresh library; the footer found above is a
      // separate lookup and is not read from this view.
      id = IdRes2.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = IdRes2.rl_about;
      ImageView ivAbout = rootView.findViewById(id);
      if (ivAbout == null) {
        break missingId;
      }

      id = IdRes2.rl_person;
      ImageView ivPerson = rootView.findViewById(id);
      if (ivPerson == null) {
        break missingId;
      }

      id = IdRes2.rl_privacy;
      ImageView personImage = rootView.findViewById(id);
      if (personImage == null) {
        break missingId;
      }

      id = IdRes2.rl_third;
      ImageView ivThird = rootView.findViewById(id);
      if (ivThird == null) {
        break missingId;
      }

      id = IdRes2.rl_user_agreement;
      ImageView ivUserAgreement = rootView.findViewById(id);
      if (ivUserAgreement == null) {
        break missingId;
      }

      id = IdRes2.rlv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown. The arguments must follow the constructor's parameter order, because several of
      // them share the ImageView type and a swap would still compile.
      return new MineFragmentBinding((ConstraintLayout) rootView, footer, autoLayout,
          concentrationLayout, tvEmpty, topBackground1, topBackground2, topBackground3,
          refreshLayout, ivAbout, ivPerson, personImage, ivThird, ivUserAgreement, recyclerView);
    }
    // Reached only through a break, so id holds the first lookup that returned null.
    // getResourceName converts it to a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
