/*
 * Shares a link (title, description and URL) through the Facebook SDK's MessageDialog for the
 * given Activity. share() needs a non-null Activity, builds ShareLinkContent from params, and
 * checks that the dialog can show it. It then registers callback on a CallbackManager under
 * request code 102. The host has to pass its onActivityResult calls through to this handler so the
 * manager can deliver the outcome.
 */
package app.share.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;

import app.camera.ui.StringHelper;

import app.social.share.ActivityLauncher;

public class MessageDialogSharer implements ShareHandler {

    public ActivityLauncher.PermissionCallback params;
    /**
     * Created lazily on the first share() and reused by later calls; it stays null until then.
     */
    public CallbackManager callbackManager;
    public Activity activity;

    public MessageDialogSharer(Activity activity, ActivityLauncher.PermissionCallback params) {
        this.params = params;
        this.activity = activity;
    }

    /**
     * All three outcomes have empty bodies, so success, cancel and error look the same to whoever
     * called share().
     */
    public FacebookCallback<Sharer.Result> callback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException error) {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before the first share() are dropped because no manager exists yet.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void share() throws Exception {

        if (activity == null) {
            throw new Exception(StringHelper.transform(""));
        }

        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }

        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
        builder.setContentTitle(params.title);
        builder.setContentDescription(params.description);

        String url = params.url;

        builder.setContentUrl(Uri.parse(url));

        MessageDialog shareDialog = new MessageDialog(activity);
        ShareLinkContent shareLinkContent = builder.build();

        // When the dialog cannot show this content, share() throws before registering the callback
        // or showing anything.
        if (!shareDialog.canShow(shareLinkContent)) {
            throw new Exception(StringHelper.transform(""));
        }

        shareDialog.registerCallback(callbackManager, callback, 102);
        shareDialog.show(shareLinkContent);

    }
}
