/*
 * Turns the fragment's visibility callbacks (resume, pause, hidden changes and the user-visible
 * hint) into one show/hide stream. dispatchVisible fires onPreShow, then onFirstShow the first
 * time or onShow after that, and passes the change down to child LazyLoadFragments.
 * dispatchInvisible fires onHide and does the same. The dispatched flag keeps a transition from
 * firing twice when several callbacks report it.
 */
package app.base.ui;

import androidx.fragment.app.Fragment;

import app.util.TextUtils2;

import app.camera.ui.StringHelper;

public class LazyLoadFragment extends Fragment implements VisibilityAware {

  public boolean dispatched;

  public boolean firstVisit = true;

  @Override
  public void onHiddenChanged(boolean hiddenChanged) {
    super.onHiddenChanged(hiddenChanged);

    if (hiddenChanged) {
      dispatchInvisible();
    } else {
      dispatchVisible();
    }
  }

  @Override
  public void onPause() {
    super.onPause();

    dispatchInvisible();
  }

  @Override
  public void onResume() {
    super.onResume();

    dispatchVisible();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    if (isVisibleToUser) {
      dispatchVisible();
    } else {
      dispatchInvisible();
    }
  }

  public final void dispatchVisible() {
    // A child stays hidden while its LazyLoadFragment parent is not shown, and the parent's own
    // dispatch reaches it later through dispatchChildrenVisible.
    if (getParentFragment() != null && getParentFragment() instanceof LazyLoadFragment) {
      if (!((LazyLoadFragment) getParentFragment()).isDispatched()) {
        return;
      }
    }
    // onShow
    if (isResumed() && !isHidden() && getUserVisibleHint() && !dispatched) {
      // Set before the hooks and the child loop so that the children pass the parent check above.
      dispatched = true;

      onPreShow();

      if (firstVisit) {
        firstVisit = false;
        onFirstShow();
      } else {
        onShow();
      }

      dispatchChildrenVisible();
    }
  }

  public boolean isDispatched() {
    return dispatched;
  }

  public void onShow() {
    Hooks.onShow(this);
  }

  public void onPreShow() {
    Hooks.onPreShow(this);
  }

  public void onHide() {
    Hooks.onHidden(this);
  }

  public void onFirstShow() {
    Hooks.onFirstShow(this);
  }

  public final void dispatchChildrenVisible() {
    Iterable<Fragment> fragments = getChildFragmentManager().getFragments();
    TextUtils2.checkValueNotNull(fragments, StringHelper.transform(""));

    for (Fragment fragment : fragments) {
      if (fragment instanceof LazyLoadFragment) {
        LazyLoadFragment visibilityAware = (LazyLoadFragment) fragment;
        visibilityAware.dispatchVisible();
      }
    }
  }

  public final void dispatchInvisible() {
    // Only a shown fragment can hide, so an onPause after onHiddenChanged(true) does nothing.
    if (dispatched) {
      dispatched = false;

      onHide();
      dispatchChildrenInvisible();
    }
  }

  public final void dispatchChildrenInvisible() {
    Iterable<Fragment> fragments = getChildFragmentManager().getFragments();
    TextUtils2.checkValueNotNull(fragments, StringHelper.transform(""));

    for (Fragment fragment : fragments) {
      if (fragment instanceof LazyLoadFragment) {
        LazyLoadFragment visibilityAware = (LazyLoadFragment) fragment;
        visibilityAware.dispatchInvisible();
      }
    }
  }
}
