package app.update.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import app.download.core.PageRecord;
import app.update.core.launch.LaunchManager;
import app.push.notify.SyncTask;
import app.ads.base.BaseProvider;

import java.util.List;

public class ActivityLauncher {
  public static boolean initialized;

  public static void init(Application context, BaseProvider provider) {
    synchronized (ActivityLauncher.class) {
      if (initialized) {
        return;
      }
      initialized = true;
    }

    LaunchManager.getInstance().init(context, provider);
  }

  public static void init() {
    LaunchManager.getInstance().init();
  }

  public static void launch(Context context) {
    launch(context, context.getPackageName(), new SyncTask(context), null,
        new LaunchManager.AdCallback(context));
  }

  public static void launch(Context context, String pkg,
                            @NonNull UpdateJob startTask,
                            DialogInfo<List<PageRecord>> callback,
                            @NonNull DialogInfo<Context> adCallback) {
    LaunchManager.getInstance().run(context, pkg, startTask, callback,
        adCallback);
  }

}
