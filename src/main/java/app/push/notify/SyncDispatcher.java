package app.push.notify;

import android.content.Context;

import app.cache5.CachedPackageInfo;
import app.update.core.ActivityLauncher;
import app.update.core.DialogInfo;
import app.update.core.UpdateJob;

/** Update checks that run in the background, without a screen to answer on. */
public final class SyncDispatcher {

    private SyncDispatcher() {
    }

    /** The "no update" answer of a background check: nothing is shown. */
    public static class EmptyCallback extends DialogInfo<Context> {

        public EmptyCallback(Context context) {
            super(context);
        }

        @Override
        public void onShow(Context ctx, Context context) {
        }

        /**
         * Asks the back-end for the package's update info again; a newer version is fetched as the
         * update job decides, and nothing is shown. A null offer is skipped.
         */
        public void syncPackage(CachedPackageInfo info) {
            Context context = contextRef.get();
            if (info == null || !info.isValid() || context == null) {
                return;
            }
            ActivityLauncher.launch(context, info.packageName, new UpdateJob(context, info.packageName) {
                @Override
                public void onUpdateReady(CachedPackageInfo.UpdateInfo update) {
                }
            }, null, this);
        }
    }
}
