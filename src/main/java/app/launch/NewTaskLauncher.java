/*
 * Opens OrderPayActivity from any Context.
 */
package app.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import painter.OrderPayActivity;

public final class NewTaskLauncher {
    public static final void launch(Context context) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        // Only a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, since it has no task to start
        // the activity in.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
