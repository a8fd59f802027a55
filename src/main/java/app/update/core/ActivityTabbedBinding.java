package app.update.core;

import app.cache5.CachedPackageInfo;
import android.app.Notification;
import android.content.Context;

public interface ActivityTabbedBinding {
  long getDelay();

  /**
   * 构建系统通知
   *
   * @param context 上下文
   * @param info    数据集合
   * @return 通知对象
   */
  Notification buildNotification(Context context,
      CachedPackageInfo.UpdateInfo info);
}
