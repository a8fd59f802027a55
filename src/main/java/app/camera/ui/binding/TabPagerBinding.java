/*
 * Binds a FrameLayout-rooted layout holding a view pager, a tab layout and a speech input view to
 * typed fields. inflate builds the tree from a raw layout id and passes its root to bind. bind
 * resolves three raw child ids in order and builds the binding only when all three are found.
 * Otherwise it throws, naming the first id that failed.
 */
package app.camera.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import painter.SpeechInputView;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SpeechInputView speechInput;

  public TabPagerBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout, @NonNull SpeechInputView speechInput) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.speechInput = speechInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root instead of parent. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(2131558458, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run pager, tab layout, speech input. For example, if the pager is found but the
      // tab layout is not, id keeps the tab layout's value and the message reports that resource
      // name.
      id = 2131362058;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = 2131363557;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131363862;
      SpeechInputView speechInput = rootView.findViewById(id);
      if (speechInput == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new TabPagerBinding((FrameLayout) rootView, pager, tabLayout, speechInput);
    }
    // getResourceName turns the failed numeric id into its package:type/entry name. It throws
    // Resources.NotFoundException if the id has no name in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
