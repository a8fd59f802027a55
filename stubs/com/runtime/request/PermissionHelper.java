// Stands in for the helper of the outside runtime-permission library (com.runtime.request), which cannot be had.
package com.runtime.request;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import support.permissions.check.PermissionState;

/** Reads whether runtime permissions are held, through the platform's own check. */
public final class PermissionHelper {
    private final Context context;

    private PermissionHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PermissionHelper getInstance(Context context) {
        return new PermissionHelper(context);
    }

    public static PermissionHelper with(Context context) {
        return new PermissionHelper(context);
    }

    /** Opens the app's settings page, where the user grants permissions, for the given request code. */
    public void request(Context from, int requestCode) {
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", context.getPackageName(), null));
        if (from instanceof android.app.Activity) {
            ((android.app.Activity) from).startActivityForResult(intent, requestCode);
        } else {
            from.startActivity(intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private String[] permissions = new String[0];
    private AbstractDispatcher callback;

    public void setPermissions(String[] permissions) {
        this.permissions = permissions == null ? new String[0] : permissions;
    }

    public void setCallback(AbstractDispatcher callback) {
        this.callback = callback;
    }

    /** Answers the callback from the permissions already held; the stand-in shows no system prompt. */
    public void start() {
        java.util.List<String> denied = new java.util.ArrayList<>();
        for (String p : permissions) {
            if (checkState(p) != PermissionState.GRANTED) {
                denied.add(p);
            }
        }
        if (callback == null) {
            return;
        }
        if (denied.isEmpty()) {
            callback.onGranted(permissions);
        } else {
            callback.onDenied(denied.toArray(new String[0]));
        }
    }

    public PermissionState checkState(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
                ? PermissionState.GRANTED : PermissionState.DENIED;
    }

    /** Same as start(). */
    public void request() {
        start();
    }

    /** Opens the app's settings page for the given request code. */
    public void openSettings(Context from, int requestCode) {
        request(from, requestCode);
    }

    public runtime.request.core.PermissionStatus check(String permission) {
        return checkState(permission) == PermissionState.GRANTED
                ? runtime.request.core.PermissionStatus.GRANTED : runtime.request.core.PermissionStatus.DENIED;
    }

    /** GRANTED when every permission of the set is held. */
    public Companion checkPermission(String[] permissions) {
        for (String p : permissions) {
            if (checkState(p) != PermissionState.GRANTED) {
                return Companion.DENIED;
            }
        }
        return Companion.GRANTED;
    }
}
