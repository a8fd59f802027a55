package app.permission.data.model;

import android.content.Context;

import com.ai.app.CameraApp;

/** Names the app in texts that ask the user for consent. */
public final class PermissionItem {
    private PermissionItem() {
    }

    /** The app's label as the launcher shows it. */
    public static String getAppName() {
        final Context context = CameraApp.getGlobalContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
