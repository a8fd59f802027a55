package app.device.check;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.webkit.URLUtil;

import painter.WebViewActivity;

/**
 * Opens web addresses that a page hands over in the app's own web page.
 */
public final class ConfigFacade {

    private ConfigFacade() {
    }

    /**
     * True for http and https addresses.
     */
    public static boolean isWebUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    /**
     * Shows url in WebViewActivity, without the pay bridge. newTask starts it in a new task, which
     * is also done whenever context is not an activity; an activity plays enterAnim and exitAnim
     * (0 for none). Returns true when the page was started.
     */
    public static boolean getConfigBoolean(Context context, String url, boolean newTask, int enterAnim, int exitAnim) {
        if (context == null || !isWebUrl(url)) {
            return false;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_tag", false);
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }
        return true;
    }
}
