/*
 * Builds an Android share Intent from the PermissionCallback fields and launches it, either
 * through a system chooser or straight at one package. onActivityResult does nothing here, and any
 * exception raised while sharing is caught and discarded, so share() returns normally.
 */
package app.share.dialog;

import android.content.Intent;
import android.text.TextUtils;

import app.camera.ui.StringHelper;

import app.social.share.ActivityLauncher;
import app.social.share.R;

public class IntentSharer implements ShareHandler {

    public ActivityLauncher.PermissionCallback params;

    public IntentSharer(ActivityLauncher.PermissionCallback params) {
        this.params = params;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void share() throws Exception {

        try {
            String shareBody = params.getText();

            // An empty or null text body ends share() without launching anything.
            if (TextUtils.isEmpty(shareBody)) {
                return;
            }

            Intent sharingIntent = new Intent(StringHelper.transform(""));

            // Falls back to a fixed MIME type from StringHelper when params.type is empty or null.
            if (TextUtils.isEmpty(params.type)) {
                sharingIntent.setType(StringHelper.transform(""));
            } else {
                sharingIntent.setType(params.type);
            }

            sharingIntent.putExtra(StringHelper.transform(""), params.title);
            sharingIntent.putExtra(StringHelper.transform(""), shareBody);

            if (params.imageUri != null) {
                sharingIntent.putExtra(StringHelper.transform(""), params.imageUri);
            }

            // FLAG_ACTIVITY_NEW_TASK lets params.context start the activity even when it is not an
            // Activity context.
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (TextUtils.isEmpty(params.packageName)) { // Simply open ShareVia dialog
                String share = params.context.getString(R.string.share);
                params.context.startActivity(Intent.createChooser(sharingIntent, share));
            } else { // Open app directly.
                // setPackage limits resolution to that one app, so no chooser is shown.
                sharingIntent.setPackage(params.packageName);
                params.context.startActivity(sharingIntent);
            }

        } catch (Exception ignored) {
        }

    }
}
