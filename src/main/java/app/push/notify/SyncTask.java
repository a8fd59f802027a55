package app.push.notify;

import android.content.Context;

import app.cache5.CachedPackageInfo;
import app.guide.PromptActivity;
import app.update.core.UpdateJob;
import app.update.core.launch.LaunchManager;

/** The update job of a check the user asked for: a ready update opens the update prompt. */
public class SyncTask extends UpdateJob {

    public SyncTask(Context context) {
        super(context, context.getPackageName());
    }

    @Override
    public void onUpdateReady(CachedPackageInfo.UpdateInfo info) {
        CachedPackageInfo payload = LaunchManager.getInstance().getPayload(info.packageName);
        if (payload != null) {
            PromptActivity.launch(context, payload, "manual");
        }
    }
}
