package app.update.core;

import app.cache5.CachedPackageInfo;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.camera.ui.StringHelper;

@SuppressLint("LongLogTag")
public interface PermissionCallback {
  boolean open(Context context, CachedPackageInfo.UpdateInfo info, String link);

  class UrlOpener implements PermissionCallback {
    @Override
    public boolean open(Context context, CachedPackageInfo.UpdateInfo info,
                        String target) {
      if (info.canOpenUri()) {
        Intent intent = new Intent(StringHelper.transform(""));
        intent.setData(Uri.parse(info.getUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
          context.startActivity(intent);
          return true;
        } catch (Exception ignore) {

        }
      }
      return false;
    }
  }

  class DownloadTask implements PermissionCallback {
    @Override
    public boolean open(Context context, CachedPackageInfo.UpdateInfo info,
                        String target) {
      if (info.isLinkedPackage()) {
        Intent intent = new Intent(StringHelper.transform(""));
        intent.setData(Uri.parse(target));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
          context.startActivity(intent);
          return true;
        } catch (Exception ignore) {

        }
      }
      return false;
    }
  }
}
