package app.update.core;

import app.cache5.CachedPackageInfo;
import android.content.Context;

public interface ActivityResolver {
  void resolve(Context context, CachedPackageInfo.UpdateInfo info);
}
