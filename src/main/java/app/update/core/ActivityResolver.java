package app.update.core;

import android.content.Context;

public interface ActivityResolver {
  void resolve(Context context, CachedPackageInfo.UpdateInfo info);
}
