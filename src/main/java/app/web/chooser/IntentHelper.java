/*
 * Starts an activity from any context with a typed intent, adding text as an extra only when it is
 * non-empty.
 */
package app.web.chooser;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.camera.ui.StringDecoder;

public class IntentHelper {
    public static void startWithText(Context context, String text) {
        boolean textProvided = !(TextUtils.isEmpty(text));
        Intent intent = new Intent(StringDecoder.transform(""));
        intent.setType(StringDecoder.transform(""));
        if (textProvided) {
            intent.putExtra(StringDecoder.transform(""), text);
        }
        // NEW_TASK allows starting from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Any launch failure, such as no matching activity, is silently ignored.
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

}
