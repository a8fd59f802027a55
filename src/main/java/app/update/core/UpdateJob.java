package app.update.core;

import app.cache5.CachedPackageInfo;
import android.content.Context;
import android.text.TextUtils;

import app.download.core.FileLocator;
import app.download.core.PageRecord;
import app.download.core.PrefsStore;
import app.download.core.RecordRepository;
import app.apk.ApkFiles;
import app.store.StoreUtil;
import app.device.check.PackageHelper;

import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.util.concurrent.Callable;

public abstract class UpdateJob {
  public final Context context;

  public long startTime = System.currentTimeMillis();

  public String packageName;

  public UpdateJob(Context context, String packageName) {
    this.context = context;
    this.packageName = packageName;
  }

  public boolean process(final CachedPackageInfo.UpdateInfo info) {
    if (info.flags == -1) {
      return false;
    }
    if (!info.isUpdatable()) {
      return false;
    }
    final boolean needs = needsUpdate(info);
    if (needs) {
      FileLocator loader = FileLocator.getInstance(context);
      loader.cancelDownload(context, info.packageName);
      loader.tryStart(info.packageName, info.version, info.flags, getPackageName());
    } else {
      showDialog(context, info);
    }
    return needs;
  }

  public final void showDialog(Context context, CachedPackageInfo.UpdateInfo info) {
    PageRecord refer = RecordRepository.find(context, info.packageName);
    if (refer.status == -1) {
      return;
    }

    PrefsStore.StoreEntry entry = PrefsStore.fromRecord(refer);
    PrefsStore.getInstance(context).save(entry);
  }

  public final void handle(CachedPackageInfo.UpdateInfo info) {
    process(info);
  }

  public final boolean isAllowed(Context context, CachedPackageInfo.UpdateInfo info) {
    return !info.requiresCheck() || StoreUtil.isAllowed(context, info);
  }

  public final boolean needsUpdate(CachedPackageInfo.UpdateInfo info) {
    if (TextUtils.isEmpty(info.storeUrl)) {
      if (!isAllowed(context, info)) {
        return false;
      }
    }
    if (!PackageHelper.isPackageInstalled(context, info.packageName)) {
      // 检测本地已缓存的apk
      File apk = ApkFiles.getApkFile(context, info);
      if (apk != null && apk.exists()) {
        return info.version >= ApkFiles.getArchiveVersion(context,
            apk.getAbsolutePath());
      }
      return true;
    }
    final int version = info.version;
    if (version >= PackageHelper.getInstalledVersion(context,
        info.packageName)) {
      // 检测本地已缓存的apk
      File apk = ApkFiles.getApkFile(context, info);
      if (apk != null && apk.exists()) {
        String origin =
            ApkFiles.getApkSignature(context, info.packageName);
        String target =
            ApkFiles.getFileSignature(context, apk.getAbsolutePath());
        if (origin != null && target != null
            && origin.equals(target)) {
          return version >= ApkFiles.getArchiveVersion(context,
              apk.getAbsolutePath());
        }
      }
      return true;
    }
    return false;
  }

  public String getPackageName() {
    return packageName;
  }

  public long getStartTime() {
    return startTime;
  }

  public final void runInBackground(final CachedPackageInfo.UpdateInfo info) {
    Task.callInBackground(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        return process(info);
      }
    }).continueWith(new Continuation<Boolean, Void>() {
      @Override
      public Void then(Task<Boolean> task) throws Exception {
        if (task.getResult()) {
          onUpdateReady(info);
        }
        return null;
      }
    }, Task.UI_THREAD_EXECUTOR);
  }

  public abstract void onUpdateReady(CachedPackageInfo.UpdateInfo info);
}
