/*
 * Refreshes the VIP status on a Bolts background thread so the caller is not blocked; the task
 * yields null.
 */
package app.core.ui.agreement;

import android.content.Context;

import bolts.Task;

import app.account.login.VipStatusManager;

public final class BackgroundInit {

    public static final BackgroundInit instance = new BackgroundInit();

    public final void initAsync(final Context context) {
        Task.callInBackground(() -> {
            VipStatusManager.INSTANCE.refresh(context);
            return null;
        });
    }
}
