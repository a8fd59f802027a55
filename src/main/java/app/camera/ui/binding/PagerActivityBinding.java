/*
 * Binds a layout with a nested table view and a view pager to typed fields. Both inflate and bind
 * use raw numeric resource ids. bind checks that the table's root view exists, hands it to
 * FlatTableTwentyFive.bind, and then looks up the pager. Both steps must succeed before the
 * binding is built.
 */
package app.camera.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FlatTableTwentyFive flatTable;

  @NonNull
  public final ViewPager2 pager;

  public PagerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlatTableTwentyFive flatTable, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.flatTable = flatTable;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named by a raw numeric id. Inflating without attaching returns the new root
    // rather than parent. attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(2131559107, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = 2131363629;
      View flatTableView = rootView.findViewById(id);
      if (flatTableView == null) {
        break missingId;
      }
      // Only the null check above leads to the missing-id message. Any exception thrown from
      // FlatTableTwentyFive.bind propagates unchanged, because nothing here catches it.
      FlatTableTwentyFive flatTable = FlatTableTwentyFive.bind(flatTableView);

      id = 2131363843;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise ClassCastException is thrown.
      return new PagerActivityBinding((ConstraintLayout) rootView, flatTable, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
