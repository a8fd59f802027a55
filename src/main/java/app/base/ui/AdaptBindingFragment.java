/*
 * Gives binding fragments extra top padding on the bound root view during initViews, plus AutoSize
 * settings that map the screen width to 360 dp.
 */
package app.base.ui;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.viewbinding.ViewBinding;

import me.jessyan.autosize.internal.CustomAdapt;

import app.util.TextUtils2;

import app.camera.ui.StringHelper;

public abstract class AdaptBindingFragment<T extends ViewBinding> extends
    BaseBindingFragment<T> implements AnalyticsTracker, CustomAdapt {

  public boolean isStatusBarPaddingEnabled() {
    return true;
  }

  @CallSuper
  @Override
  public void initViews(T binding, Bundle savedInstanceState) {
    TextUtils2.checkNotNull(binding, StringHelper.transform(""));

    if (isStatusBarPaddingEnabled()) {
      StatusBarPadding.applyStatusBarPadding(binding);
    }
  }

  @Override
  public float getSizeInDp() {
    // With width-based adaptation, a 1080 px wide screen gets a density of 1080 / 360 = 3.
    return 360.f;
  }

  @Override
  public boolean isBaseOnWidth() {
    return true;
  }
}
