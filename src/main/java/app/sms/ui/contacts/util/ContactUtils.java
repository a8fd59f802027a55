package app.sms.ui.contacts.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

/** Helpers of the SMS invite: sending one message to several numbers, sizes and backgrounds. */
public final class ContactUtils {
    private ContactUtils() {
    }

    /**
     * Opens the SMS app with body filled in, addressed to phoneNumbers (none: the user picks).
     * The app is started in a new task when context is not an activity.
     */
    public static void sendGroupSms(Context context, String body, List<String> phoneNumbers) {
        if (context == null) {
            return;
        }
        String to = phoneNumbers == null ? "" : TextUtils.join(";", phoneNumbers);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(to)));
        intent.putExtra("sms_body", body);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
            // No app handles SMS.
        }
    }

    /** dp to pixels on the system display. */
    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Gives the view a solid background of color with corners of radius pixels. */
    public static void setRoundedBackground(View view, int color, float radius) {
        if (view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
