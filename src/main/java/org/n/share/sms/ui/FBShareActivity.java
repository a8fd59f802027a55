/*
 * Runs a short-lived screen that shares content through a static ActivityLauncher, which the
 * caller must store with setShareInfo before start. onCreate finishes at once if none is set;
 * otherwise it picks a sharer by platform name and falls back to an intent share on failure.
 * Results are forwarded to the launcher before the screen closes, and onDestroy clears it, so each
 * share needs a fresh setShareInfo.
 */
package org.n.share.sms.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.RequestFilter.Decoders.StringDecoder;
import app.social.share.ActivityLauncher;
import sdk.modules.share.ActivityTabbedBinding;
import sdk.modules.share.ShareIds;
import sdk.modules.share.ShareLayouts;
import app.share.dialog.IntentSharer;
import app.share.dialog.MessageDialogSharer;
import app.share.dialog.ShareDialogSharer;
import app.share.ShareActivities;

public class FBShareActivity extends Activity {
    public static final String TAG = StringDecoder.transform("");

    public static ActivityLauncher launcher;

    public static void setShareInfo(ActivityLauncher launcher1) {
        launcher = launcher1;
    }

    /**
     * From an Activity the screen starts for a result with request code 1000; from any other
     * context it needs a new task and no result returns. Start failures are only logged.
     */
    public static void start(Context context) {
        Intent it = new Intent(context, ShareActivities.getShareActivity());
        try {
            if (context instanceof Activity) {
                (((Activity) context)).startActivityForResult(it, 1000);
            } else {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            }
        } catch (Exception e) {
            Log.e(TAG, StringDecoder.transform(""), e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (launcher != null) {
            launcher.onResult(requestCode, resultCode, data);
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ShareLayouts.aty_fb_share);
        if (launcher == null) {
            finish();
            return;
        }
        TextView tv = (TextView) findViewById(ShareIds.platform_tv);
        // platform stays null when the name matches neither label, so the formatted text receives
        // null.
        String platform = null;
        if (TextUtils.equals(launcher.info.platform, StringDecoder.transform(""))) {
            platform = StringDecoder.transform("");
        } else if (TextUtils.equals(launcher.info.platform, StringDecoder.transform(""))) {
            platform = StringDecoder.transform("");
        }
        tv.setText(getString(ActivityTabbedBinding.share_with, platform));
        String str2 = launcher.info.platform;
        byte b = -1;
        // b is set only when both the hash and the exact string match; any other platform leaves b
        // at -1, so launcher.sharer keeps what it held before, possibly null, which then throws
        // inside the try and takes the fallback.
        switch (str2.hashCode()) {
            case 714499313:
                if (str2.equals(StringDecoder.transform(""))) {
                    b = 0;
                }
                break;
            case 908140028:
                if (str2.equals(StringDecoder.transform(""))) {
                    b = 1;
                }
                break;
        }
        switch (b) {
            case 0:
                launcher.sharer = new ShareDialogSharer(this, launcher.info);
                break;
            case 1:
                launcher.sharer = new MessageDialogSharer(this, launcher.info);
                break;
        }
        try {
            launcher.sharer.share();
        } catch (Exception e) {
            // Fall back to a plain intent share when the selected sharer fails
            try {
                // Only the fallback finishes here; after a successful sharer the screen stays open
                // until onActivityResult.
                new IntentSharer(launcher.info).share();
                finish();
            } catch (Exception ee) {
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A later start without setShareInfo therefore finishes immediately in onCreate.
        launcher = null;
    }
}
