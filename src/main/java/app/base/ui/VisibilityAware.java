/*
 * Marks show/hide-aware types and holds Hooks, the default bodies behind LazyLoadFragment's
 * onShow, onPreShow, onHide and onFirstShow.
 */
package app.base.ui;

import app.util.TextUtils2;

import app.camera.ui.StringHelper;

public interface VisibilityAware {

  /**
   * Each hook only passes self to TextUtils2.checkNotNull. A fragment that overrides the matching
   * method without calling super skips it.
   */
  final class Hooks {

    public static void onFirstShow(VisibilityAware self) {
      TextUtils2.checkNotNull(self, StringHelper.transform(""));
    }

    public static void onShow(VisibilityAware self) {
      TextUtils2.checkNotNull(self, StringHelper.transform(""));
    }

    public static void onHidden(VisibilityAware self) {
      TextUtils2.checkNotNull(self, StringHelper.transform(""));
    }

    public static void onPreShow(VisibilityAware self) {
      TextUtils2.checkNotNull(self, StringHelper.transform(""));
    }
  }
}
