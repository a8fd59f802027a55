package app.config.launch;

import android.content.Context;

import org.n.share.sms.ui.FBShareActivity;

/**
 * Opens the share screen (FBShareActivity) for a share that a page asked for through the Reward plugin
 * (app.ads.config2.AdConfigParser): the options become the share's info.
 */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static Options create(Context context) {
        return new Options(context);
    }

    public static void launch(Options options) {
        app.social.share.ActivityLauncher.PermissionCallback info = new app.social.share.ActivityLauncher.PermissionCallback(options.context);
        info.platform = options.adUnitId;
        info.url = options.placement;
        info.text = options.name;
        info.type = options.type;
        info.title = options.title;
        FBShareActivity.setShareInfo(new app.social.share.ActivityLauncher(info));
        FBShareActivity.start(options.context);
        if (options.listener != null) {
            options.listener.onResult(options.context, info.platform);
        }
    }

    /** One share: the platform (adUnitId), link (placement), text (name), MIME type and title. */
    public static final class Options {
        public final Context context;
        public String adUnitId;
        public String placement;
        public String name;
        public String type;
        public String title;
        public LaunchCallback listener;

        public Options(Context context) {
            this.context = context;
        }

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public void setPlacement(String placement) {
            this.placement = placement;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setListener(LaunchCallback listener) {
            this.listener = listener;
        }
    }
}
