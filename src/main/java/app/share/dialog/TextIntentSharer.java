/*
 * Hands the params text to ContactUtils.sendGroupSms together with params.context and a null third
 * argument. It has no activity results to handle.
 */
package app.share.dialog;

import android.content.Intent;
import android.text.TextUtils;

import app.social.share.ActivityLauncher;

import app.sms.ui.contacts.util.ContactUtils;

public class TextIntentSharer implements ShareHandler {

    public ActivityLauncher.PermissionCallback params;

    public TextIntentSharer(ActivityLauncher.PermissionCallback params) {
        this.params = params;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void share() throws Exception {

        String body = params.getText();

        // An empty or null body returns without calling sendGroupSms.
        if (TextUtils.isEmpty(body)) {
            return;
        }

        ContactUtils.sendGroupSms(params.context, body, null);

    }
}
