/*
 * Shows a dialog pinned to the bottom of the screen with three buttons: lock screen, wallpaper and
 * both. Each click dismisses the dialog, then invokes the matching callback if its setter was
 * called. Button views come from findView, which caches them per id until onDestroyView clears the
 * cache.
 */
package app.livewallpaper.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.lanrotra.main.R;

public final class SetWallpaperDialog extends DialogFragment {
  public Function0<Unit> lockScreenCallback;
  public Function0<Unit> bothCallback;
  public Function0<Unit> wallpaperCallback;
  /**
   * Cache for findView, keyed by view id; cleared in onDestroyView so a recreated view is not
   * served children of the old one.
   */
  public Map<Integer, View> viewCache = new LinkedHashMap();

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    final Dialog dialog = getDialog();
    if (dialog == null) {
      return;
    }
    final Window window = dialog.getWindow();
    if (window == null) {
      return;
    }
    final WindowManager.LayoutParams layoutParams = window.getAttributes();
    if (layoutParams == null) {
      return;
    }
    // Full width, content height and bottom gravity; the transparent window background leaves only
    // the inflated layout visible.
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    layoutParams.gravity = Gravity.BOTTOM;
    window.setAttributes(layoutParams);
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment attaches the returned view to the dialog itself.
    final View view = inflater.inflate(2131559071, container, false);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // 设置锁屏壁纸按钮点击
    TextView tvSetLockScreen = (TextView) findView(R.id.tv_set_lock_screen);
    // If an id is absent from the inflated layout, findView returns null and setOnClickListener
    // throws a NullPointerException.
    tvSetLockScreen.setOnClickListener(v -> onSetLockScreenClick(SetWallpaperDialog.this,v));

    // 设置为壁纸按钮点击
    TextView tvSetAsWallpaper = (TextView) findView(R.id.tv_set_as_wallpaper);
    tvSetAsWallpaper.setOnClickListener(v -> onSetAsWallpaperClick(SetWallpaperDialog.this,v));

    // 同时设置按钮点击
    TextView tvSetBoth = (TextView) findView(R.id.tv_set_both);
    tvSetBoth.setOnClickListener(v -> onSetBothClick(SetWallpaperDialog.this,v));

  }

  @Override public void show(FragmentManager manager, String tag) {
    // An already added dialog returns early, so a repeated call adds no second fragment;
    // commitAllowingStateLoss lets the add go through even after the host has saved its state.
    if (isAdded()) {
      return;
    }
    final FragmentTransaction fragmentTransaction = manager.beginTransaction();
    fragmentTransaction.add(this, tag);
    fragmentTransaction.commitAllowingStateLoss();

  }

  public final void setLockScreenCallback(final Function0<Unit> lockScreenCallback) {
    this.lockScreenCallback = lockScreenCallback;
  }

  public final void setBothCallback(final Function0<Unit> bothCallback) {
    this.bothCallback = bothCallback;
  }

  public final void setWallpaperCallback(final Function0<Unit> wallpaperCallback) {
    this.wallpaperCallback = wallpaperCallback;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    clearViews();
  }

  public View findView(int id) {
    // On a cache miss it searches the current root view and stores only non-null results, so a
    // lookup before the view exists, or for an absent id, returns null and is retried on the next
    // call.
    if (viewCache.get(id) == null) {
      View view = getView();
      if (view != null) {
        View targetView = view.findViewById(id);
        if (targetView != null) {
          viewCache.put(id, targetView);
          return targetView;
        }
      }
    }
    return viewCache.get(id);
  }

  public void clearViews() {
    viewCache.clear();
  }

  public static final void onSetAsWallpaperClick(final SetWallpaperDialog setWallpaperDialog,View view) {
    // Dismissal is requested before the callback runs; with no callback set, a click only closes
    // the dialog.
    setWallpaperDialog.dismissAllowingStateLoss();
    if (setWallpaperDialog.wallpaperCallback != null) {
      setWallpaperDialog.wallpaperCallback.invoke();
    }

  }

  public static final void onSetBothClick(final SetWallpaperDialog setWallpaperDialog,View view) {
    setWallpaperDialog.dismissAllowingStateLoss();
    if (setWallpaperDialog.bothCallback != null) {
      setWallpaperDialog.bothCallback.invoke();
    }

  }

  public static final void onSetLockScreenClick(final SetWallpaperDialog setWallpaperDialog,View view) {
    setWallpaperDialog.dismissAllowingStateLoss();
    if (setWallpaperDialog.lockScreenCallback != null) {
      setWallpaperDialog.lockScreenCallback.invoke();
    }

  }
}
