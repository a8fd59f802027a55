/*
 * Returns FBShareActivity as the Activity class that callers use for sharing.
 */
package app.share;

import android.app.Activity;

import org.n.share.sms.ui.FBShareActivity;

public class ShareActivities {

    public static Class<? extends Activity> getShareActivity() {
        return FBShareActivity.class;
    }
}
