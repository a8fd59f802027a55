/*
 * Starts PainterActivity with string and boolean extras, either as a plain start from any Context
 * or for a result from an Activity. Each extra key comes from StringHelper.decode. The $default
 * variants reset chosen arguments to null, false or zero according to a bit mask, then delegate to
 * the matching launcher, so callers can leave trailing arguments unset.
 */
package app.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.camera.ui.StringHelper;
import painter.PainterActivity;

public final class ActivityLauncher {
    public static final void launch(Context context, String firstValue, boolean firstFlag, boolean secondFlag, String secondValue) {
        Intent intent = new Intent(context, PainterActivity.class);
        intent.putExtra(StringHelper.decode(""), firstValue);
        intent.putExtra(StringHelper.decode(""), firstFlag);
        intent.putExtra(StringHelper.decode(""), secondFlag);
        intent.putExtra(StringHelper.decode(""), secondValue);
        context.startActivity(intent);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public static void launch$default(
        Context context, String firstValue, boolean firstFlag, boolean secondFlag, String secondValue,
        int mask, Object marker
    ) {
        // Bit 1 stands for context and is never tested; for example mask 6 (bits 2 and 4) clears
        // firstValue to null and firstFlag to false, leaving the other arguments as passed.
        if ((mask & 2) != 0) firstValue = null;
        if ((mask & 4) != 0) firstFlag = false;
        if ((mask & 8) != 0) secondFlag = false;
        if ((mask & 16) != 0) secondValue = null;

        ActivityLauncher.launch(context, firstValue, firstFlag, secondFlag, secondValue);
    }

    public static final void launchForResult(
        Activity activity, String firstValue, String secondValue,
        int requestCode, boolean firstFlag, boolean secondFlag, boolean thirdFlag
    ) {
        Intent intent = new Intent(activity, PainterActivity.class);
        intent.putExtra(StringHelper.decode(""), firstValue);
        intent.putExtra(StringHelper.decode(""), secondValue);
        intent.putExtra(StringHelper.decode(""), secondFlag);
        intent.putExtra(StringHelper.decode(""), firstFlag);
        intent.putExtra(StringHelper.decode(""), thirdFlag);
        // The requestCode is handed back to this activity's onActivityResult along with the
        // result.
        activity.startActivityForResult(intent, requestCode);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public static void launchForResult$default(
        Activity activity, String firstValue, String secondValue,
        int requestCode, boolean firstFlag, boolean secondFlag, boolean thirdFlag,
        int mask, Object marker
    ) {
        if ((mask & 2) != 0) firstValue = null;
        if ((mask & 4) != 0) secondValue = null;
        // Mask 8 resets requestCode to 0; mask 72 (8 plus 64) also clears thirdFlag.
        if ((mask & 8) != 0) requestCode = 0;
        if ((mask & 16) != 0) firstFlag = false;
        if ((mask & 32) != 0) secondFlag = false;
        if ((mask & 64) != 0) thirdFlag = false;

        ActivityLauncher.launchForResult(activity, firstValue, secondValue, requestCode, firstFlag, secondFlag, thirdFlag);
    }
}
