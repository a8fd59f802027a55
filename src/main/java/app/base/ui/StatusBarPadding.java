/*
 * Adds the height from OffsetHelper.getStatusBarHeight to a binding root's top padding and keeps
 * its other padding.
 */
package app.base.ui;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.util.TextUtils2;

import app.camera.ui.StringHelper;

import app.view.offset.OffsetHelper;

public final class StatusBarPadding {

  public static final <T extends ViewBinding> void applyStatusBarPadding(T binding) {
    TextUtils2.checkNotNull(binding, StringHelper.transform(""));

    final View view = binding.getRoot();
    // The height is added, not set, so calling this twice on one view adds it twice.
    view.setPadding(
        view.getPaddingLeft(),
        view.getPaddingTop() + OffsetHelper.getStatusBarHeight(view.getContext()),
        view.getPaddingRight(),
        view.getPaddingBottom()
    );
  }
}
