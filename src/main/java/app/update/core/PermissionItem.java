package app.update.core;

import app.cache5.CachedPackageInfo;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public interface PermissionItem {
  void onAfter(Callback2<Context> contextCb);

  Dialog createDialog(Activity ctx, CachedPackageInfo.UpdateInfo info);

  long getDelay();

  void onShown(Callback2<Context> contextCb);

  void onDismiss(Callback2<Context> contextCb);

  void onBefore(Callback2<Context> contextCb);
}
