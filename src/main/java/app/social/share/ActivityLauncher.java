package app.social.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.share.dialog.ShareHandler;

/**
 * One share request: what to share ({@link #info}) and the sharer that carries it out, which
 * hears the result of the share screen it opened.
 */
public class ActivityLauncher {

    public PermissionCallback info;

    public ShareHandler sharer;

    public ActivityLauncher(PermissionCallback info) {
        this.info = info;
    }

    /** Hands the result of the share screen on to the sharer. */
    public void onResult(int requestCode, int resultCode, Intent data) {
        if (sharer != null) {
            sharer.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** What is shared, where to, and from which context. */
    public static class PermissionCallback {
        public Context context;
        /** Target platform; chooses the sharer. */
        public String platform;
        public String title;
        public String description;
        public String url;
        /** MIME type of the shared content; a plain-text type when empty. */
        public String type;
        /** Package of the app to share to; the system chooser when empty. */
        public String packageName;
        public Uri imageUri;
        public String text;

        public PermissionCallback(Context context) {
            this.context = context;
        }

        /** The text body of the share. */
        public String getText() {
            return text;
        }
    }
}
